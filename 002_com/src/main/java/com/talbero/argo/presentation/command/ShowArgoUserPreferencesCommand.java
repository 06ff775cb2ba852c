package com.talbero.argo.presentation.command;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/*
 * This command invokes a form which shows the user preferences in a dialog
 */
public class ShowArgoUserPreferencesCommand extends AbstractBaseCommand {

	/**
	 * default constructor
	 */
	public ShowArgoUserPreferencesCommand() {
	}

	/**
	 * Opens the user preferences form as a dialog. The arguments are not used, and the method
	 * always returns null.
	 */
	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		VariformUiCommand command = new VariformUiCommand("FORM_ARGO_SEC_USER_PREFERENCES");
		command.setDestination(DestinationEnum.DIALOG);
		command.execute();
		return null;
	}
}
