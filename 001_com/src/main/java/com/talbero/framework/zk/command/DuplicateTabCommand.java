/*
 * Opens a copy of the currently selected navigation node as a new node. It does nothing when no
 * node is selected, and it always returns null.
 */
package com.talbero.framework.zk.command;

import com.talbero.framework.ulc.server.application.navigation.INavigation;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class DuplicateTabCommand extends AbstractTabCommand {

    @Nullable
    public Object execute(@Nullable Map<String, Object> inAttrs) {
        // The selection comes from the navigation manager's own node, not from the tab that
        // SessionTabManager tracks.
        INavigation selectedNode = getNavigationManager().getSelectedNode();
        if (selectedNode != null) {
            INavigation duplicatedNode = selectedNode.duplicate();
            getNavigationManager().openNode(duplicatedNode);
        }
        return null;
    }

    private static final Logger LOGGER = Logger.getLogger(DuplicateTabCommand.class);
}
