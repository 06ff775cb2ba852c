/*
 * Declares a registry of CarinaButton objects keyed by UserAction, placed in the LEFT_PANE or
 * RIGHT_PANE of FormButtonPlacementEnum and readable per pane or as a whole.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.util.UserAction;

import java.util.Map;

/**
 * The buttons of a form, kept by user action in a left and a right pane.
 */
public interface IFormButtonView {

	int size();

	CarinaButton getButton(UserAction inKey);

	CarinaButton[] getButtons();

	CarinaButton[] getButtons(FormButtonPlacementEnum inPane);

	/**
	 * Four addButton forms place a button by default, by pane, relative to another CarinaButton,
	 * or relative to the button of another UserAction.
	 */
	void addButton(UserAction inKey, CarinaButton inButton);

	void addButton(UserAction inKey, CarinaButton inButton, FormButtonPlacementEnum inPlace);

	void addButton(UserAction inKey, CarinaButton inButton, CarinaButton inRelativeTo);

	void addButton(UserAction inKey, CarinaButton inButton, UserAction inRelativeTo);

	void removeButton(UserAction inKey);

	void removeAllButtons(FormButtonPlacementEnum inPane);

	void removeAllButtons();

	UserAction getUserActionForButton(CarinaButton inButton);

	/**
	 * Placement is looked up by either key or button.
	 */
	FormButtonPlacementEnum getButtonPlacement(UserAction inKey);

	FormButtonPlacementEnum getButtonPlacement(CarinaButton inButton);

	Map<UserAction, CarinaButton> getRightPaneButtonMap();

	Map<UserAction, CarinaButton> getLeftPaneButtonMap();
}
