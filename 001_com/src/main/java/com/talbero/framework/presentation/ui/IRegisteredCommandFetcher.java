package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.util.UserAction;

/**
 * Finds the commands registered for a view.
 */
public interface IRegisteredCommandFetcher {

	IBaseCommand fetchRegisteredCommand(UserAction inUserAction);
}
