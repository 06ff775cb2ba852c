package com.talbero.framework.presentation.ui;

/**
 * Toolkit side of a progress bar.
 */
public interface IAdapterProgressBar extends IAdapterComponent {

	int getValue();

	void setValue(int inValue);

	CarinaProgressBar getParentCarinaProgressBar();
}
