/*
 * Command that asks in a dialog how a license refresh should be propagated, then performs it.
 * execute sets the title and a dialog destination and defers to the superclass. createComponents
 * stores the arguments as attributes and builds an OptionChooserDialog over the propagation enum,
 * preselecting LOCAL_NODE with OK and Cancel buttons. The dialog calls back into process, which
 * refreshes on OK and reports the outcome.
 */
package com.talbero.carina.licenses.presentation.command;

import com.talbero.framework.FrameworkPropertyKeys;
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
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.util.FrameworkComponentUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class ResetLicenseCommand extends AbstractCustomUiCommand implements IDialogCallback<Map<String, Object>> {
	@Override
	public Object createComponents(Map<String, Object> inArguments) {
		// The incoming arguments are copied into the attributes before the dialog is built.
		getAttributes().putAll(inArguments);
		// Passing this as the callback makes the dialog deliver its result map to process.
		return OptionChooserDialog.create(ComponentEventUpdatePropagationTypeEnum.class,
				ComponentEventUpdatePropagationTypeEnum.LOCAL_NODE,
				FrameworkUiPropertyKeys.INFO__PROPAGATE_EVENT,
				FrameworkUiPropertyKeys.DIALOG__LICENSE_RESET,
				ButtonTypes.OK_CANCEL,
				this);
	}

	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		// Title and destination are set before delegating to the superclass execute.
		setTitle(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.DIALOG__LICENSE_RESET));
		setDestination(DestinationEnum.DIALOG);
		return super.execute(inArguments);
	}

	@Override
	public void process(Map<String, Object> inData) {
		// executeReset always closes the dialog and returns null when Cancel was pressed or no
		// option was chosen.
		ComponentEventMessageResponse resp = executeReset(inData);

		// A null response means no refresh ran, so nothing is logged or shown.
		if (resp != null) {
			// A local-node failure is only logged; on success an INFO message that the licenses
			// were reloaded is shown.
			if (!resp.isLocalNodeSuccess()) {
				LOGGER.error("License Refresh failed for local node.");
			} else {
				MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
				msgCollector.appendMessage(MessageLevel.INFO, FrameworkPropertyKeys.INFO__LICENSES_RELOADED, null, null);
				MessageDialog.showMessageDialog(msgCollector, null, FrameworkUiPropertyKeys.DIALOG__LICENSE_RESET_INFO);
			}
		}
	}

	@Override
	public int getPrimaryKeySupport() {
		return 7;
	}

	@Nullable
	protected ComponentEventMessageResponse executeReset(Map<String, Object> inComponents) {
		ComponentEventMessageResponse resp = null;
		// The button and the chosen option are read from the "buttonType" and "selectedValue" keys
		// of the dialog data.
		ButtonType selectedButton = (ButtonType) inComponents.get("buttonType");

		if (ButtonType.OK == selectedButton) {
			ComponentEventUpdatePropagationTypeEnum option = (ComponentEventUpdatePropagationTypeEnum) inComponents.get("selectedValue");
			if (option != null) {
				// The flag is true only when LOCAL_NODE was chosen; any other option passes false.
				resp = FrameworkComponentUtils.refreshLicenses(FrameworkPresentationUtils.getUserContext(),
						ComponentEventUpdatePropagationTypeEnum.LOCAL_NODE == option);
			}
		}

		// close runs on every path, including Cancel, before the response is returned.
		close();
		return resp;
	}

	private static final Logger LOGGER = Logger.getLogger(ResetLicenseCommand.class);

}
