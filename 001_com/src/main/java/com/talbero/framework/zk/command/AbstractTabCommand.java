package com.talbero.framework.zk.command;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.zk.navigation.ZkNavigationManager;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zul.Tab;

/**
 * Base for the tab commands. All of them act through the session's ZkNavigationManager and the tab
 * it last recorded as selected.
 */
public abstract class AbstractTabCommand extends AbstractBaseCommand {
    /**
     * Returns the NavigationManager for the current user session
     *
     * @return ZkNavigationManager for the user session
     */
    @NotNull
    protected ZkNavigationManager getNavigationManager() {
        // Never returns null. A missing session bean is logged and raised as a BizFailure, so
        // callers need no null check.
        ZkNavigationManager navigationManager = (ZkNavigationManager) FrameworkPresentationUtils.getSessionLocalBean("navigationManager");
        if (navigationManager == null) {
            LOGGER.error("Couldn't find navigation manager for the user session");
            throw BizFailure.create("Could not find the Navigation manager for the user session");
        }
        return navigationManager;
    }

    /**
     * Returns the last selected tab as tracked by the session's SessionTabManager.
     *
     * @return Tab, or null if none is tracked
     */
    @Nullable
    protected Tab getLastSelectedTab() {
        ZkNavigationManager navigationManager = getNavigationManager();
        SessionTabManager sessionTabManager = navigationManager.getSessionTabManager();
        return sessionTabManager.getLastSelectedTab();
    }

    /**
     * Closes the selected tab
     */
    public void closeLastSelectedTab() {
        // Does nothing when no tab has been tracked as selected yet.
        Tab selectedTab = getLastSelectedTab();
        if (selectedTab != null) {
            getNavigationManager().closeTab(selectedTab);
        }
    }

    private static final Logger LOGGER = Logger.getLogger(AbstractTabCommand.class);
}
