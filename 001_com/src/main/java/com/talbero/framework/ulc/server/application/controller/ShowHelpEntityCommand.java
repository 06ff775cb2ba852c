package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.solvozo.base.application.ULCAbstractButton;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Entity command whose only work is enabling help for the given context on a button in handle().
 */
public final class ShowHelpEntityCommand extends AbstractEntityCommand implements IButtonAware {

	/**
	 * @param inContext the help context enabled on the button passed to {@link #handle(ULCAbstractButton)}.
	 */
	public ShowHelpEntityCommand(String inContext) {
		super();
		_context = inContext;
	}

	public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
		// nothing to do here; help is enabled on the button in handle()
	}

	public int getPrimaryKeySupport() {
		return 7;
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

	private static final Logger LOGGER = Logger.getLogger(ShowHelpEntityCommand.class);
}
