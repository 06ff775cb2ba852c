/*
 * Closes every open node through the session's navigation manager. getNavigationManager throws a
 * BizFailure when the session has no manager, so this command fails instead of silently doing
 * nothing.
 */
package com.talbero.framework.zk.command;

import com.talbero.framework.zk.navigation.ZkNavigationManager;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class CloseAllTabsCommand extends AbstractTabCommand {

    @Nullable
    public Object execute(@Nullable Map<String, Object> inAttrs) {
        ZkNavigationManager navigationManager = getNavigationManager();
        navigationManager.closeAllNodes();
        return null;
    }

    private static final Logger LOGGER = Logger.getLogger(CloseAllTabsCommand.class);
}
