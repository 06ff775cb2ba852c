package com.talbero.framework.presentation.ui;

public interface IStatusBarService {

	void setStatusBarMessage(String inMessage);

	void setFlag(String inFlag, boolean inImportant, boolean inAnimate);
}
