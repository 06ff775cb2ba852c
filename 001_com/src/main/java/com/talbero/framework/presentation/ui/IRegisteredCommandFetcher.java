package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.util.UserAction;

public interface IRegisteredCommandFetcher {

	IBaseCommand fetchRegisteredCommand(UserAction inUserAction);
}
