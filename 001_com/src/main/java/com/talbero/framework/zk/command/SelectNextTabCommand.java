/*
 * Moves the selection to the tab after the session's last selected tab through the navigation
 * manager. It is skipped when no tab is tracked and always returns null.
 */
package com.talbero.framework.zk.command;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zul.Tab;

public class SelectNextTabCommand extends AbstractTabCommand {

    @Nullable
    public Object execute(@Nullable Map<String, Object> inAttrs) {
        Tab selectedTab = getLastSelectedTab();
        if (selectedTab != null) {
            getNavigationManager().selectNextTab(selectedTab);
        }
        return null;
    }

    private static final Logger LOGGER = Logger.getLogger(SelectNextTabCommand.class);
}
