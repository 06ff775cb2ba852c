package com.talbero.framework.presentation.ui.message;

import com.talbero.framework.presentation.command.IBaseCommand;

/**
 * Shows a dialog with options.
 */
public interface IOptionDialogCommand extends IBaseCommand {
}
