package com.talbero.framework.presentation.command;

public interface ICommand {

	void execute();
}
