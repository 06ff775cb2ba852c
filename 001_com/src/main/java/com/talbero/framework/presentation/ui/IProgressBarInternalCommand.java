package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.command.IBaseCommand;

/**
 * Shows a progress bar while a command runs.
 */
public interface IProgressBarInternalCommand extends IBaseCommand {
}
