/*
 * Lets the user choose how far a reportable-entity refresh spreads, then broadcasts that refresh
 * once the choice is confirmed. execute sets the dialog title and destination, then hands off to
 * the superclass. createComponents builds an option chooser with OK and Cancel buttons and passes
 * this object as its callback. The dialog result arrives as a map in process, which calls
 * executeReset. executeReset closes the dialog and, only after OK with a chosen option, sends the
 * broadcast. On a failed local-node response an error is logged; on any other response a
 * status-bar message is shown.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoUtils;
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

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class ConfigReportableEntityPublishCommand extends AbstractCustomUiCommand implements IDialogCallback<Map<String, Object>> {
  private static final Logger LOGGER = Logger.getLogger(ConfigReportableEntityPublishCommand.class);

  public Object createComponents(Map<String, Object> inArguments) {
    // Merges the incoming arguments into the command's own attributes before the dialog is built.
    getAttributes().putAll(inArguments);
    // Offers every propagation enum value, with LOCAL_NODE preselected.
    return OptionChooserDialog.create(ComponentEventUpdatePropagationTypeEnum.class,
            ComponentEventUpdatePropagationTypeEnum.LOCAL_NODE,
            FrameworkUiPropertyKeys.INFO__PROPAGATE_EVENT,
            ArgoPropertyKeys.REP_ENTITY_PUBLISH, ButtonTypes.OK_CANCEL,
            this);
  }

  public Object execute(@Nullable Map<String, Object> inArguments) {
    // Title and destination are set before super.execute so that the superclass sees them when it
    // shows the dialog.
    setTitle(FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.REP_ENTITY_PUBLISH));
    setDestination(DestinationEnum.DIALOG);
    return super.execute(inArguments);
  }

  public void process(Map<String, Object> inData) {
    final ComponentEventMessageResponse resp = executeReset(inData);
    // A null response, from Cancel or no chosen option, shows no status message.
    if (resp != null && !resp.isLocalNodeSuccess()) {
      LOGGER.error("Report Entity refresh failed for local node.");
    } else if (resp != null) {
      FrameworkPresentationUtils.setStatusBarMessage(ArgoPropertyKeys.REP_ENTITY_PUBLISH_SUCCESSFUL);
    }
  }

  @Override
  public int getPrimaryKeySupport() {
    return 7;
  }

  @Nullable
  protected ComponentEventMessageResponse executeReset(Map<String, Object> inComponents) {
    ComponentEventMessageResponse resp = null;
    // Reads the "buttonType" and "selectedValue" entries from the dialog's result map; either may
    // be absent.
    ButtonType selectedButton = (ButtonType) inComponents.get("buttonType");
    if (ButtonType.OK == selectedButton) {
	    final ComponentEventUpdatePropagationTypeEnum option = (ComponentEventUpdatePropagationTypeEnum) inComponents.get("selectedValue");
	    if (option != null) {
		    // The flag is true only for LOCAL_NODE; every other option passes false.
		    resp = ArgoUtils.broadcastReportEntityRefresh(FrameworkPresentationUtils.getUserContext(), (ComponentEventUpdatePropagationTypeEnum.LOCAL_NODE == option), null);
	    }
    }
    // Runs on every path, including Cancel, so the dialog closes before the response, possibly
    // null, is returned.
    close();
    return resp;
  }

}
