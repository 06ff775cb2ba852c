package com.talbero.framework.presentation.ui.message;

import com.talbero.framework.presentation.command.IBaseCommand;

/**
 * Shows a message dialog.
 */
public interface IMessageDialogCommand extends IBaseCommand {
}
