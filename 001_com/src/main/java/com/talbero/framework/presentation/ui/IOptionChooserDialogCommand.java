package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.command.IBaseCommand;

/**
 * Shows a dialog in which the user picks an option.
 */
public interface IOptionChooserDialogCommand extends IBaseCommand {
}
