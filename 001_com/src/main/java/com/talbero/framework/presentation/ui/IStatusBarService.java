package com.talbero.framework.presentation.ui;

/**
 * Shows messages in the status bar.
 */
public interface IStatusBarService {

	void setStatusBarMessage(String inMessage);

	void setFlag(String inFlag, boolean inImportant, boolean inAnimate);
}
