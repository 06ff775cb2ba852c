package com.talbero.argo.presentation.ui;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.ui.BaseTreeNode;
import com.talbero.framework.presentation.ui.DefaultTreeNodeFactory;
import com.talbero.framework.presentation.ui.ITreeNode;

import java.util.LinkedList;
import java.util.List;

/**
 * Context menus come from the tree nodes themselves, which must implement
 * IDefaultArgoTreeAwareNode.
 */
public class DefaultArgoConfigurationTreeNodeFactory extends DefaultTreeNodeFactory {

    public static String BEAN_ID = "argoTreeNodeFactory";
    public DefaultArgoConfigurationTreeNodeFactory( ) {
        super();
    }

    @Override
    protected void decorateNode(ITreeNode inNode) {
        super.decorateNode(inNode);
        // A value that is itself a BaseTreeNode must implement IDefaultArgoTreeAwareNode, or the
        // cast throws. The commands it adds become the context menu of inNode.
        if (inNode.getValue() instanceof BaseTreeNode) {
            List<IBaseCommand> contextMenu = new LinkedList<>();
            IDefaultArgoTreeAwareNode cfgNode = (IDefaultArgoTreeAwareNode)(inNode.getValue());
            cfgNode.addChildContextMenu(contextMenu);
            inNode.setContextMenu(contextMenu);
        } else {
            // Otherwise inNode itself is cast, and the commands it adds become its context menu.
            inNode.setContextMenu(getContextMenu((BaseTreeNode) inNode));
        }
    }

    /**
     * Create the appropriate context menu for the given node.
     *
     * @param inBaseTreeNode is expected to be of type IDefaultArgoTreeAwareNode
     * @return the context menu commands
     */
    public List<IBaseCommand> getContextMenu(BaseTreeNode inBaseTreeNode) {
        // A new list is built for each call, so nodes never share menu commands.
        List<IBaseCommand> contextMenu = new LinkedList<IBaseCommand>();
        IDefaultArgoTreeAwareNode baseNode = (IDefaultArgoTreeAwareNode) inBaseTreeNode;
        baseNode.addChildContextMenu(contextMenu);

        return contextMenu;
    }
}
