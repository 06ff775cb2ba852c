package com.talbero.framework.presentation.help;

import com.talbero.framework.presentation.command.IBaseCommand;

/**
 * Shows the online help.
 */
public interface IDisplayHelpCommand extends IBaseCommand {
}
