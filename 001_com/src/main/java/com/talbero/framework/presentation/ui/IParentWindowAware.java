package com.talbero.framework.presentation.ui;

/**
 * Knows the window it is shown in or opens its dialogs over.
 */
public interface IParentWindowAware {

	void setParentWindow(Object inParentWindow);

	Object getParentWindow();
}
