/*
 * Context menu command that opens the delete form for the topology node the user selected. The
 * constructor tags the command with the framework delete user action and a delete icon. At
 * execution, the selected tree node is taken from the argument map. Only a TopologyTreeNode is
 * handled; anything else is logged as an error.
 */
package com.talbero.argo.presentation;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.util.FrameworkUserActions;

import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class TopologyNodeDeleteCommand extends AbstractBaseCommand {

    public TopologyNodeDeleteCommand() {
        setAttribute("userAction", FrameworkUserActions.DELETE);
        setAttribute("iconId", "/images/delete_16x16.png");
    }

    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        ITreeNode treeNode = (ITreeNode) inArguments.get("selectedTreeNode");
        // The instanceof test also rules out a null or missing "selectedTreeNode" entry, which
        // then reaches the error branch.
        if (treeNode instanceof TopologyTreeNode) {
            TopologyTreeNode cfgNode = (TopologyTreeNode) treeNode;
            // The node's delete command is cast to ShowDeleteFormCommand. It is run with the
            // node's entity name and a one-element array holding its gkey.
            ShowDeleteFormCommand deleteCommand = (ShowDeleteFormCommand) cfgNode.createDeleteCommand();
            deleteCommand.execute(cfgNode.getEntityId().getEntityName(), new Serializable[]{cfgNode.getEntityGkey()});
        } else {
            LOGGER.error("selected node is null or not a gate config node " + treeNode);
        }
        return null;
    }

    private static final Logger LOGGER = Logger.getLogger(TopologyNodeDeleteCommand.class);
}
