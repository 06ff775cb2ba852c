/*
 * Opens a dialog where the user picks a health instrument update scope, then broadcasts the update
 * for the selected instrument keys. execute sets a title and the dialog destination before
 * delegating. createComponents builds the option chooser with LOCAL_NODE preselected and this
 * command as the callback, so process receives the user's choice when the dialog ends. process
 * logs an error only when a response came back and the local node did not succeed.
 */
package com.talbero.services.presentation.command;

import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractCustomUiCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.ui.IDialogCallback;
import com.talbero.framework.presentation.ui.OptionChooserDialog;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.util.FrameworkComponentUtils;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.business.atoms.HealthInstrumentUpdateTypeEnum;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class BroadcastHealthInstrumentUpdateCommand extends AbstractCustomUiCommand implements IDialogCallback<Map<String, Object>> {

	@Override
	public Object createComponents(Map<String, Object> inArguments) {
		// Keeps the caller's arguments as attributes of this command.
		getAttributes().putAll(inArguments);
		return OptionChooserDialog.create(
				HealthInstrumentUpdateTypeEnum.class,
				HealthInstrumentUpdateTypeEnum.LOCAL_NODE,
				ServicesPropertyKeys.DIALOG__HEALTH_INSTRUMENT_PREFACE,
				ServicesPropertyKeys.DIALOG__HEALTH_INSTRUMENT_UPDATE,
				ButtonTypes.OK_CANCEL,
				this);
	}

	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		setTitle(FrameworkPresentationUtils.getTranslation(ServicesPropertyKeys.DIALOG__HEALTH_INSTRUMENT_UPDATE));
		setDestination(DestinationEnum.DIALOG);
		return super.execute(inArguments);
	}

	@Override
	public void process(Map<String, Object> inData) {
		ComponentEventMessageResponse resp = broadcastChange(inData);
		if (resp != null && !resp.isLocalNodeSuccess()) {
			LOGGER.error("Health Instrument update refresh failed for local node.");
		}
	}

	@Override
	public int getPrimaryKeySupport() {
		return 7;
	}

	@Nullable
	protected ComponentEventMessageResponse broadcastChange(Map<String, Object> inComponents) {
		// The map stays null when there is no source selection, so the broadcast then gets null
		// rather than an empty map. Keys are each gkey's string form, so two keys with the same
		// text collapse into one entry.
		Map<String, Serializable> map = null;
		Serializable[] selectedInstrumentGkeys = getSourceAsArray();
		if (selectedInstrumentGkeys != null) {
			for (Serializable instrumentGkey : selectedInstrumentGkeys) {
				if (map == null) {
					map = new HashMap<String, Serializable>();
				}
				map.put(instrumentGkey.toString(), instrumentGkey);
			}
		}

		ComponentEventMessageResponse resp = null;
		ButtonType selectedButton = (ButtonType) inComponents.get("buttonType");
		// A broadcast happens only when OK is pressed and an option was chosen; cancel or a
		// missing selection returns null, which process treats as nothing to report. The boolean
		// passed is true only for LOCAL_NODE.
		if (ButtonType.OK == selectedButton) {
			HealthInstrumentUpdateTypeEnum option = (HealthInstrumentUpdateTypeEnum) inComponents.get("selectedValue");
			if (option != null) {
				resp = FrameworkComponentUtils.broadcastInstrumentUpdate(FrameworkPresentationUtils.getUserContext(),
						HealthInstrumentUpdateTypeEnum.LOCAL_NODE == option, map);
			}
		}
		// The dialog is closed on every path, including cancel.
		close();
		return resp;
	}

	private static final Logger LOGGER = Logger.getLogger(BroadcastHealthInstrumentUpdateCommand.class);
}
