package com.talbero.framework.presentation.command;

import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Base class of commands that show diagnostic information (of a form, panel, gadget ...) in a dialog. Subclasses give
 * the title and the text, and show them with the dialog of their ui toolkit in {@link #execute()}.
 */
public abstract class AbstractInfoBaseCommand extends AbstractBaseCommand implements ICommand {

	/**
	 * Shows the information; run through the command manager the command only merges its arguments first.
	 */
	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		if (inArguments != null && inArguments != getAttributes()) {
			mergeAttributes(inArguments);
		}
		execute();
		return null;
	}

	/**
	 * Shows the dialog with the information.
	 */
	@Override
	public abstract void execute();

	/**
	 * The title of the dialog.
	 */
	public abstract PropertyKey getDialogTitle();

	/**
	 * The information shown.
	 */
	public abstract String getInfoMessageString();
}
