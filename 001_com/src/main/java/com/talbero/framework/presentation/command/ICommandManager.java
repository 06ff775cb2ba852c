package com.talbero.framework.presentation.command;

/**
 * Runs the commands of a session.
 */
public interface ICommandManager {

	void closeAllOpenTabs();
}
