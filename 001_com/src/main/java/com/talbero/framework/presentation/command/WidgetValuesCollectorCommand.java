package com.talbero.framework.presentation.command;

import com.talbero.framework.presentation.ui.IDialogCallback;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Command to submit a form showing values not loaded from db, but provided by client
 */
public class WidgetValuesCollectorCommand extends VariformUiCommand {

	/**
	 * Neither callback nor initial values is stored, so both getters return null for a command
	 * built this way.
	 */
	public WidgetValuesCollectorCommand(@NotNull String inVariformId) {
		super(inVariformId);
	}

	/**
	 * The callback is kept under "actionCommand", the key getCallbackCommand and makeReusable read
	 * back.
	 */
	public WidgetValuesCollectorCommand(@NotNull String inVariformId, @Nullable IDialogCallback<Map<String, Object>> inCallbackCommand) {
		super(inVariformId);
		setAttribute("actionCommand", inCallbackCommand);
	}

	public WidgetValuesCollectorCommand(@NotNull String inVariformId, @Nullable IDialogCallback<Map<String, Object>> inCallbackCommand, @Nullable ValueHolder inInitialValues) {
		super(inVariformId);
		setAttribute("actionCommand", inCallbackCommand);
		setAttribute("formOriginalValues", inInitialValues);
	}

	/**
	 * Returns value holder with the initial values.
	 *
	 * @return - Value holder with the initial values.
	 */
	@Nullable
	public ValueHolder getInitialValues() {
		// An absent value yields null; any value of another type is a programming failure, not a
		// silent ClassCastException.
		if (getAttribute("formOriginalValues") instanceof ValueHolder) {
			return (ValueHolder) getAttribute("formOriginalValues");
		} else if (getAttribute("formOriginalValues") == null) {
			return null;
		} else
			throw BizFailure.createProgrammingFailure("Attribute PresentationConstants.FORM_ORIGINAL_VALUES is not an instance of ValueHolder");
	}

	/**
	 * Sets initial values for the form.
	 *
	 * @param inInitialValues - Value holder that contains the initial values.
	 */
	public void setInitialValues(ValueHolder inInitialValues) {
		setAttribute("formOriginalValues", inInitialValues);
	}

	/**
	 * Returns the Callback command.
	 *
	 * @return - Callback command.
	 */
	@Nullable
	public IDialogCallback<Map<String, Object>> getCallbackCommand() {
		// The instanceof check only sees the raw IDialogCallback type, so the Map type argument is
		// never verified.
		if (getAttribute("actionCommand") instanceof IDialogCallback) {
			return (IDialogCallback<Map<String, Object>>) getAttribute("actionCommand");
		} else if (getAttribute("actionCommand") == null) {
			return null;
		} else
			throw BizFailure.createProgrammingFailure("Attribute PresentationConstants.CALLBACK_COMMAND is not an instance of IDialogCallback");
	}

	/**
	 * Sets the Callback command.
	 *
	 * @param inCallbackCommand - Callback command.
	 */
	public void setCallbackCommand(IDialogCallback<Map<String, Object>> inCallbackCommand) {
		setAttribute("actionCommand", inCallbackCommand);
	}

	/**
	 * Changes this command so that it can be reused in another UI response.
	 * Subclasses should implement this by updating their return value.
	 *
	 * @return new copy of command, to send to client
	 */
	@Override
	public VariformUiCommand makeReusable() {
		super.makeReusable();
		// Plain casts here, so a wrong attribute type surfaces as ClassCastException rather than
		// the programming failure the getters raise.
		IDialogCallback<Map<String, Object>> callbackCommand = (IDialogCallback<Map<String, Object>>) getAttribute("actionCommand");
		ValueHolder initialValues = (ValueHolder) getAttribute("formOriginalValues");

		WidgetValuesCollectorCommand command = null;
		// The branch picks the constructor matching which values are set; a null callback with
		// initial values falls to the three-argument form, which stores the null callback.
		if (callbackCommand == null && initialValues == null) {
			command = new WidgetValuesCollectorCommand(getVariformId());
		} else if (callbackCommand != null && initialValues == null) {
			command = new WidgetValuesCollectorCommand(getVariformId(), callbackCommand);
		} else
			command = new WidgetValuesCollectorCommand(getVariformId(), callbackCommand, initialValues);
		// The result is a new command built from the same variform id, callback and initial
		// values, not this instance.
		return command;
	}
}
