package com.talbero.framework.presentation.command;

import com.talbero.framework.presentation.ui.message.ButtonType;

/**
 * Runs when the user answers a message dialog.
 */
public interface IMessageCommand {

	void execute(ButtonType inOption);

	boolean closeOnExecute(ButtonType inOption);
}
