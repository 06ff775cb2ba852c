package com.talbero.framework.presentation.ui;

public interface IRefreshable {

	void refresh();
}
