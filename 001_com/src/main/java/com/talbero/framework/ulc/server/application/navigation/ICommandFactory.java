package com.talbero.framework.ulc.server.application.navigation;

import com.talbero.framework.presentation.command.ICommand;

/**
 * Creates the command of a dynamically added navigation node.
 */
public interface ICommandFactory {

    ICommand createCommand();
}
