/*
 * Reloads one ESB configuration through a dialog. createComponents stores the incoming arguments
 * in the command's attributes, including the configuration type under muleCtxKey. It then shows an
 * option chooser of propagation types with LOCAL_NODE preselected and this command as the
 * callback. process runs executeReset, which refreshes the Mule server only when OK was pressed
 * with an option chosen and then closes the dialog. process then reports failure or success in a
 * follow-up dialog.
 */
package com.talbero.framework.esb.presentation.command;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.ComponentEventUpdatePropagationTypeEnum;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractCustomUiCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.ui.IDialogCallback;
import com.talbero.framework.presentation.ui.OptionChooserDialog;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.FrameworkComponentUtils;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * This command will reload the selected ESB configuration.
 */
public class EsbReloadConfigurationsCommand extends AbstractCustomUiCommand implements IDialogCallback<Map<String, Object>> {

    public EsbReloadConfigurationsCommand() {
        // The command's components are shown as a dialog.
        setDestination(DestinationEnum.DIALOG);
    }

    @Override
    public Object createComponents(Map<String, Object> inArguments) {
        setTitle(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.DIALOG__ESB_CONFIGURATIONS_RESET));
        // executeReset later reads muleCtxKey from these attributes, not from the dialog data it
        // receives.
        getAttributes().putAll(inArguments);
        return OptionChooserDialog.create(ComponentEventUpdatePropagationTypeEnum.class,
                ComponentEventUpdatePropagationTypeEnum.LOCAL_NODE, FrameworkUiPropertyKeys.INFO__PROPAGATE_EVENT,
                FrameworkUiPropertyKeys.DIALOG__LICENSE_RESET, ButtonTypes.OK_CANCEL, this);
    }

    @Override
    public void process(Map<String, Object> inData) {
        ComponentEventMessageResponse resp = executeReset(inData);
        // The local-node failure is logged only when a response exists; a null response is not
        // treated as a failure.
        if (resp != null && !resp.isLocalNodeSuccess())
            LOGGER.error("License Refresh failed for local node.");

        // Cancel, or OK with no option chosen, ends here with no follow-up dialog.
        if (resp == null) {
            return;
        }
        // Any error in the collector shows the error dialog, even when the local node succeeded.
        if (resp.getMessageCollector().hasError()) {
            MessageDialog.showMessageDialog(resp.getMessageCollector(),
                    FrameworkUiPropertyKeys.ERROR__TITLE_UNABLE_TO_CREATE_MULE_CONTEXT,
                    FrameworkUiPropertyKeys.DIALOG__ERROR_MULE_SYSTEM_CONTEXT_RELOAD);
        } else {
            OptionDialog.showInformation(FrameworkUiPropertyKeys.LABEL__MULE_SERVER_REFRESHED_CONNECTORS,
                    FrameworkUiPropertyKeys.DIALOG__SUCCESS_MULE_SYSTEM_CONTEXT_RELOAD);
        }
    }

    @Nullable
    protected ComponentEventMessageResponse executeReset(Map<String, Object> inComponents) {
        ComponentEventMessageResponse resp = null;
        // The dialog data carries the pressed button under buttonType and the chosen option under
        // selectedValue.
        ButtonType selectedButton = (ButtonType) inComponents.get("buttonType");
        if (ButtonType.OK == selectedButton) {
            ComponentEventUpdatePropagationTypeEnum option = (ComponentEventUpdatePropagationTypeEnum) inComponents.get("selectedValue");
            if (option != null)
                resp = FrameworkComponentUtils.refreshESBMuleServer(FrameworkPresentationUtils.getUserContext(), (EsbConfigurationTypeEnum) getAttributes().get("muleCtxKey"), ComponentEventUpdatePropagationTypeEnum.LOCAL_NODE == option);
        }
        // The dialog is closed on every path, including cancel, before the response is returned.
        close();
        return resp;
    }

    private static final Logger LOGGER = Logger.getLogger(EsbReloadConfigurationsCommand.class);
    public static final String BEAN_ID = "esbReloadConfigurationsCommand";
}
