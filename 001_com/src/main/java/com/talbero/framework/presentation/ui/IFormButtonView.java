package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.util.UserAction;

public interface IFormButtonView {

	void addButton(UserAction inKey, CarinaButton inButton);

	void removeButton(UserAction inKey);

	CarinaButton getButton(UserAction inKey);

	void addButton(UserAction inKey, CarinaButton inButton, FormButtonPlacementEnum inPlace);

	CarinaButton[] getButtons();

	UserAction getUserActionForButton(CarinaButton inButton);
}
