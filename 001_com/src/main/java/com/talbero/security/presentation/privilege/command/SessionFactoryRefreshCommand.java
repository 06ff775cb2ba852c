/*
 * Asks the user where a metafield dictionary refresh should propagate and, on confirmation, runs
 * it and reloads the source table. execute stores the arguments as attributes and shows an option
 * chooser with this command as its handler. process then receives the chooser's result and passes
 * it to executeReset, which acts on the chosen button and option. The table is refreshed only when
 * the local node reports success.
 */
package com.talbero.security.presentation.privilege.command;

import com.talbero.carina.metafields.presentation.command.ResetMetafieldProviderCommand;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.ComponentEventUpdatePropagationTypeEnum;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.OptionChooserDialog;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.FrameworkComponentUtils;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class SessionFactoryRefreshCommand extends ResetMetafieldProviderCommand {
    private static final Logger LOGGER = Logger.getLogger(SessionFactoryRefreshCommand.class);

    @Override
    public Object execute(@Nullable final Map<String, Object> inArguments) {
        // Copying the arguments into the attributes lets getTableManager find
        // sourceTableSharedUiManager later, when process runs.
        getAttributes().putAll(inArguments);
        OptionChooserDialog.show(ComponentEventUpdatePropagationTypeEnum.class,
                ComponentEventUpdatePropagationTypeEnum.LOCAL_NODE,
                FrameworkUiPropertyKeys.INFO__PROPAGATE_EVENT,
                FrameworkUiPropertyKeys.DIALOG__FIELDS_RESET,
                ButtonTypes.OK_CANCEL, this);
        return null;
    }

    @Override
    public void process(Map<String, Object> inData) {
        ComponentEventMessageResponse resp = executeReset(inData);
        // A null response means the user cancelled or chose no option, so nothing is refreshed or
        // logged.
        if (resp != null) {
            if (resp.isLocalNodeSuccess()) {
                getTableManager().getTableController().refresh();
            } else {
                LOGGER.error("Metafield Refresh failed for local node.");
            }
        }
    }

    @Override
    @Nullable
    protected ComponentEventMessageResponse executeReset(Map<String, Object> inComponents) {
        ComponentEventMessageResponse resp = null;

        // The chooser's result map supplies the pressed button under buttonType and the chosen
        // option under selectedValue.
        ButtonType selectedButton = (ButtonType) inComponents.get("buttonType");
        if (ButtonType.OK == selectedButton) {
            ComponentEventUpdatePropagationTypeEnum option =
                    (ComponentEventUpdatePropagationTypeEnum) inComponents.get("selectedValue");
            if (option != null) {
                // The flag passed is true only when LOCAL_NODE is chosen; any other option passes
                // false.
                resp = FrameworkComponentUtils.refreshMetafieldDictionary(FrameworkPresentationUtils.getUserContext(),
                        ComponentEventUpdatePropagationTypeEnum.LOCAL_NODE == option);
            }
        }
        // The dialog is closed on every path, including cancel.
        close();
        return resp;
    }

    public ISharedUiTableManager getTableManager() {
        return (ISharedUiTableManager) getAttribute("sourceTableSharedUiManager");
    }
}
