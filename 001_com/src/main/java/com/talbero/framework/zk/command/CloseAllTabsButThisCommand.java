/*
 * Limits the tab strip to the tab last selected in the session by asking the navigation manager to
 * close every other node. It does nothing when no tab is tracked.
 */
package com.talbero.framework.zk.command;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zul.Tab;

public class CloseAllTabsButThisCommand extends AbstractTabCommand {

    @Nullable
    public Object execute(@Nullable Map<String, Object> inAttrs) {
        Tab selectedTab = getLastSelectedTab();
        if (selectedTab != null) {
            getNavigationManager().closeAllNodesButThis(selectedTab);
        }
        return null;
    }

    private static final Logger LOGGER = Logger.getLogger(CloseAllTabsButThisCommand.class);
}
