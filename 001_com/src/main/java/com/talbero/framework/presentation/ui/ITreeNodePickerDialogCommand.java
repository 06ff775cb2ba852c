package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.command.IBaseCommand;

/**
 * Shows a dialog in which the user picks a node of a tree.
 */
public interface ITreeNodePickerDialogCommand extends IBaseCommand {
}
