package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.command.IBaseCommand;

/**
 * Shows a text in a dialog.
 */
public interface ITextDialogCommand extends IBaseCommand {
}
