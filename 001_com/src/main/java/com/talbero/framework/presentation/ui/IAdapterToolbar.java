package com.talbero.framework.presentation.ui;

public interface IAdapterToolbar {

	void init();
}
