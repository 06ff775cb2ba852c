package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.presentation.command.ICommand;
import com.solvozo.base.application.ApplicationContext;

/**
 * Ends the ULC session. Terminating the application stops it, which tells the session lifecycle listener that
 * the session will stop.
 */
public final class ExitCommand implements ICommand {

    public ExitCommand() {
    }

    @Override
    public void execute() {
        ApplicationContext.terminate();
    }
}
