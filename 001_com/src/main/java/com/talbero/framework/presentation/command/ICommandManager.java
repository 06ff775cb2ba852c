package com.talbero.framework.presentation.command;

public interface ICommandManager {

	void closeAllOpenTabs();
}
