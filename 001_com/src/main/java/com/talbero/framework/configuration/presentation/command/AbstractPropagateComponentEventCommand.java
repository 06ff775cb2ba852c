/*
 * Drives a dialog that asks the user how far a component event should travel, then runs the
 * propagation a subclass supplies. execute sets a translated title and a dialog destination before
 * delegating. createComponents copies the arguments into the command's attributes and builds an
 * option chooser over ComponentEventUpdatePropagationTypeEnum, preselected to LOCAL_NODE, with
 * this command as callback. When the dialog answers, process runs executeReset, which closes the
 * command and calls propagateChanges only on OK with a chosen option, then routes the response to
 * handleFailure or handleSuccess.
 */
package com.talbero.framework.configuration.presentation.command;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.ComponentEventUpdatePropagationTypeEnum;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractCustomUiCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.ui.IDialogCallback;
import com.talbero.framework.presentation.ui.OptionChooserDialog;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageLevel;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractPropagateComponentEventCommand extends AbstractCustomUiCommand implements IDialogCallback<Map<String, Object>>
{
	private static final Logger LOGGER = Logger.getLogger(AbstractPropagateComponentEventCommand.class);

	@Override
	public Object createComponents(Map<String, Object> inArguments)
	{
		getAttributes().putAll(inArguments);
		return OptionChooserDialog.create(ComponentEventUpdatePropagationTypeEnum.class, ComponentEventUpdatePropagationTypeEnum.LOCAL_NODE,
				FrameworkUiPropertyKeys.INFO__PROPAGATE_EVENT, getDialogTitlePropertyKey(), ButtonTypes.OK_CANCEL, this);
	}

	@Override
	public Object execute(@Nullable Map<String, Object> inArguments)
	{
		setTitle(FrameworkPresentationUtils.getTranslation(getDialogTitlePropertyKey()));
		setDestination(DestinationEnum.DIALOG);
		return super.execute(inArguments);
	}

	@Override
	public final void process(Map<String, Object> inData)
	{
		ComponentEventMessageResponse response = executeReset(inData);
		// A null response also counts as failure, alongside a response whose local node did not
		// succeed; executeReset returns null on Cancel or when no option is chosen.
		if (response == null || !response.isLocalNodeSuccess())
		{
			handleFailure(response);
		}
		else
		{
			handleSuccess(response);
		}
	}

	protected void handleSuccess(ComponentEventMessageResponse inResponse) {
		LOGGER.error("Successfully propagated the component event");
	}

	protected void handleFailure(ComponentEventMessageResponse inResponse) {
		// Null here means no propagation ran, for example after Cancel; it is only logged and
		// nothing is shown to the user.
		if(inResponse == null) {
			LOGGER.error("Null ComponentEventMessageResponse returned.");
			return;
		}
		// The failure's messages are logged and the SEVERE ones shown to the user.
		if (!inResponse.isLocalNodeSuccess()) {
			LOGGER.error("Refresh/Reset failed for local node: " + inResponse.getMessageCollector());
			FrameworkPresentationUtils.displayMessagesIfNeeded(inResponse.getMessageCollector(), MessageLevel.SEVERE, null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
		}
	}

	@Override
	public int getPrimaryKeySupport()
	{
		return 7;
	}

	@Nullable
	protected ComponentEventMessageResponse executeReset(Map<String, Object> inComponents)
	{
		ComponentEventMessageResponse resp = null;
		// The dialog's answer arrives under the keys buttonType and selectedValue; anything other
		// than OK, including a missing key, skips propagation.
		ButtonType selectedButton = (ButtonType) inComponents.get("buttonType");
		if (ButtonType.OK == selectedButton)
		{
			ComponentEventUpdatePropagationTypeEnum option = (ComponentEventUpdatePropagationTypeEnum) inComponents.get("selectedValue");
			if (option != null)
			{
				resp = propagateChanges(option);
			}
		}
		// close runs on Cancel as well as on OK, so the dialog is dismissed whether or not
		// propagation happened.
		close();
		return resp;
	}

	/**
	 * The response returned here decides between handleSuccess and handleFailure; returning null
	 * is treated as a failure.
	 */
	protected abstract ComponentEventMessageResponse propagateChanges(ComponentEventUpdatePropagationTypeEnum inOption);

	protected abstract PropertyKey getDialogTitlePropertyKey();

}
