package com.talbero.framework.presentation.command;

/**
 * A command run without arguments.
 */
public interface ICommand {

	void execute();
}
