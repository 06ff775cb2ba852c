package com.talbero.framework.presentation.ui;

public interface IParentWindowAware {

	void setParentWindow(Object inParentWindow);
}
