/*
 * Switches the metafield table to the filter mode chosen by a subclass, then refreshes its
 * controller so the rows reload under that filter. The table manager comes from the command's
 * sourceTableSharedUiManager attribute, or from the argument with the same key when the attribute
 * is absent.
 */
package com.talbero.security.presentation.privilege.command;

import com.talbero.carina.metafields.presentation.MetafieldFilterEnum;
import com.talbero.carina.metafields.presentation.MetafieldSharedUiTableManager;
import com.talbero.carina.metafields.presentation.command.ResetMetafieldProviderCommand;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractShowFieldsProviderCommand extends ResetMetafieldProviderCommand {

    protected abstract MetafieldFilterEnum getFilterMode();

    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        MetafieldSharedUiTableManager tableManager = getTableManager();
        if (tableManager == null) {
            tableManager = (MetafieldSharedUiTableManager) inArguments.get("sourceTableSharedUiManager");
        }
        tableManager.setFilterMode(getFilterMode());
        tableManager.getTableController().refresh();

        return null;
    }

    public MetafieldSharedUiTableManager getTableManager() {
        return (MetafieldSharedUiTableManager) getAttribute("sourceTableSharedUiManager");
    }
}
