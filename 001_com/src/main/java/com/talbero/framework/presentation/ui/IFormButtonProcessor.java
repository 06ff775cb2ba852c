/*
 * Declares how buttons keyed by UserAction are added to and removed from a form's ui, with special
 * buttons kept apart and each addition placed relative to another IAdapterButton.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.util.UserAction;

/**
 * Ui side of the buttons of a form.
 */
public interface IFormButtonProcessor {

	void addButton(UserAction inAction, IAdapterButton inButton, IAdapterButton inRelativeToButton);

	void removeButton(UserAction inAction);

	void removeSpecialButton(UserAction inAction);

	void addSpecialButton(UserAction inAction, IAdapterButton inButton, IAdapterButton inRelativeToButton);
}
