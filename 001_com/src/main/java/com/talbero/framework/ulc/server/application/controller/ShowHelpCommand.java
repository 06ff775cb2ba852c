/*
 * Command whose effect comes from being bound to a button: handle asks HelpManager for the help
 * object and enables help on that button for the context, while execute does nothing.
 */
package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.solvozo.base.application.ULCAbstractButton;

import org.apache.log4j.Logger;

public final class ShowHelpCommand implements ICommand, IButtonAware {

	public ShowHelpCommand() {
		// Without a context, help is enabled on the button with a null context.
		_context = null;
	}

	public ShowHelpCommand(String inContext) {
		_context = inContext;
	}

	public void execute() {
		// nothing to do here; help is enabled on the button in handle()
	}

	public void handle(ULCAbstractButton inButton) {
		try {
			ULCHelp help = HelpManager.getHelp();
			help.enableHelpOnButton(inButton, _context);
		} catch (Exception e) {
			LOGGER.error("Help bean not defined.");
		}
	}

	private final String _context;

	private static final Logger LOGGER = Logger.getLogger(ShowHelpCommand.class);
}
