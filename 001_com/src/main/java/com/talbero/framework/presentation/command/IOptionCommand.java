package com.talbero.framework.presentation.command;

/**
 * Runs with the option the user picked in a dialog.
 */
public interface IOptionCommand {

	void execute(Object inOption);
}
