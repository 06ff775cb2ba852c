/*
 * Live variant of the application table that keeps its parent's menu building with three changes:
 * the SNX export command is never registered, the actions menu is never rebuilt, and the display
 * menu keeps INFO as its only default item.
 */
package com.talbero.argo.zk.view;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class ArgoLiveZTable extends  ArgoZTable{

    protected void addExportSnxCommand() {
    }

    @Override
    protected void updateActionsMenu() {
    }

    /**
     * Rebuilds the display menu in this order: INFO (when the defaults contain it), then
     * application display items, then non-default items. All other default entries are dropped. A
     * later put on an existing key replaces its command but keeps its first position.
     */
    @Override
    protected void updateDisplayMenu() {
        if (!_displayMenu.isEmpty()) {
            Map<String, IBaseCommand> finalMenu = new LinkedHashMap<>();
            Map<String, IBaseCommand> defaultDisplayMenuItems = getDefaultMenuItemMap("displayMenu");

            final String infoCommandName  = Objects.requireNonNull(FrameworkUserActions.INFO).getName();
            if (defaultDisplayMenuItems.containsKey(infoCommandName)) {
                finalMenu.putIfAbsent(infoCommandName, defaultDisplayMenuItems.get(infoCommandName));
            }

            finalMenu.putAll(_displayAppMap);
            finalMenu.putAll(getNonDefaultMenuItemMap("displayMenu"));

            _displayMenu.clear();
            _displayMenu.putAll(finalMenu);
        }
    }
}
