/*
 * Lets the user rebuild the metafield dictionary after picking, in a dialog, how far the refresh
 * event should spread. execute sets the title and the dialog destination, then hands off to the
 * base command. createComponents builds an option chooser over the propagation types and registers
 * this command as its callback, so the dialog's result map comes back through process. process
 * passes that map to executeReset, which refreshes only on OK with a chosen option, and then logs
 * a failed local refresh.
 */
package com.talbero.carina.metafields.presentation.command;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.ComponentEventUpdatePropagationTypeEnum;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractCustomUiCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.IDialogCallback;
import com.talbero.framework.presentation.ui.OptionChooserDialog;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.IFormProviderMutator;
import com.talbero.framework.util.FrameworkComponentUtils;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class ResetMetafieldProviderCommand extends AbstractCustomUiCommand implements IDialogCallback<Map<String, Object>> {


    public ResetMetafieldProviderCommand() {
    }

    @Override
    public Object createComponents(Map<String, Object> inArguments) {

        // Copies the caller's arguments onto the command's own attributes before the dialog
        // exists.
        getAttributes().putAll(inArguments);

        // LOCAL_NODE is the preselected option; passing this as callback routes the OK or Cancel
        // result into process.
        return OptionChooserDialog.create(ComponentEventUpdatePropagationTypeEnum.class, ComponentEventUpdatePropagationTypeEnum.LOCAL_NODE,
                FrameworkUiPropertyKeys.INFO__PROPAGATE_EVENT, FrameworkUiPropertyKeys.DIALOG__FIELDS_RESET, ButtonTypes.OK_CANCEL, this);
    }

    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        // Title and destination are set before super.execute so the base command sees them when it
        // opens the view.
        setTitle(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.DIALOG__FIELDS_RESET));
        setDestination(DestinationEnum.DIALOG);
        return super.execute(inArguments);
    }

    @Override
    public void process(Map<String, Object> inData) {
        ComponentEventMessageResponse resp = executeReset(inData);
        // A null response means Cancel or no selection; only a response that reports a failure on
        // the local node is logged.
        if (resp != null && (!resp.isLocalNodeSuccess())) {
            LOGGER.error("Metafield Refresh failed for local node.");
        }
    }

    @Override
    public int getPrimaryKeySupport() {
        // instanceof is false for a null provider, so a missing form provider also yields 0.
        FormProvider formProvider = PresentationContextUtils.getRequestContext().getFormProvider();
        // only available when the form provider can be changed
        return (formProvider instanceof IFormProviderMutator) ? 7 : 0;
    }

    @Nullable
    protected ComponentEventMessageResponse executeReset(Map<String, Object> inComponents) {
        ComponentEventMessageResponse resp = null;
        // Reads the dialog's result keys; a missing buttonType or selectedValue is null and skips
        // the refresh.
        ButtonType selectedButton = (ButtonType) inComponents.get("buttonType");
        if (ButtonType.OK == selectedButton) {
            ComponentEventUpdatePropagationTypeEnum option = (ComponentEventUpdatePropagationTypeEnum) inComponents.get("selectedValue");
            if (option != null) {
                // The boolean is true only for LOCAL_NODE; every other propagation option passes
                // false.
                resp = FrameworkComponentUtils.refreshMetafieldDictionary(FrameworkPresentationUtils.getUserContext(),
                        ComponentEventUpdatePropagationTypeEnum.LOCAL_NODE == option);
            }
        }
        // Runs on every path, so the dialog closes on Cancel as well as on OK.
        close();
        return resp;
    }


    private static final Logger LOGGER = Logger.getLogger(ResetMetafieldProviderCommand.class);
}
