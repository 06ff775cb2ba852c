/*
 * Moves the selection to the tab before the session's last selected tab. It first checks that the
 * desktop has a "pageHome" page, so it neither reads the session tab state nor calls the
 * navigation manager until that page exists.
 */
package com.talbero.framework.zk.command;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Page;
import org.zkoss.zul.Tab;

public class SelectPreviousTabCommand extends AbstractTabCommand {

    @Nullable
    public Object execute(@Nullable Map<String, Object> inAttrs) {
        // Ignore the request while the home page is not loaded
        final Page page = Executions.getCurrent().getDesktop().getPage("pageHome");
        // Returning here means the navigation manager is never looked up, so the BizFailure for a
        // missing manager cannot occur at this stage.
        if (page == null) {
            return null;
        }

        Tab selectedTab = getLastSelectedTab();
        if (selectedTab != null) {
            getNavigationManager().selectPreviousTab(selectedTab);
        }
        return null;
    }

    private static final Logger LOGGER = Logger.getLogger(SelectPreviousTabCommand.class);
}
