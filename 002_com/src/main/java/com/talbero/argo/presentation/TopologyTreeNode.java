/*
 * Tree node for the topology tree that narrows the base node's context menus and natural key
 * choice. Under an operator node it offers a command that adds a complex, using this node's gkey
 * as the master value. Its delete entry uses a topology delete command and appears only when
 * isDeleteAllowed permits. The natural key field it reports depends on the kind of its parent.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.presentation.command.TopologyComplexVariformUiCommand;
import com.talbero.argo.presentation.ui.IDefaultArgoTreeAwareNode;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.ITreeNode;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class TopologyTreeNode extends DefaultArgoTreeNode {

    /**
     * Constructor
     *
     * @param inEntityGkey
     * @param inLabel
     * @param inParentNode
     * @param inVariformId
     * @param inViewVariformId
     * @param inChildVariformId
     * @param inChildViewVariformid
     * @param inParentMetafieldId
     * @param inPathToParentMetafieldId
     * @param inNaturalKeyFieldId
     * @param inSortFieldId
     * @param inShowAll
     * @param inFormController
     */
    public TopologyTreeNode(Serializable inEntityGkey,
                            String inLabel,
                            ITreeNode inParentNode,
                            @Nullable String inVariformId,
                            @Nullable String inViewVariformId,
                            String inChildVariformId,
                            String inChildViewVariformid,
                            @Nullable MetafieldId inParentMetafieldId,
                            @Nullable MetafieldId inPathToParentMetafieldId,
                            MetafieldId inNaturalKeyFieldId,
                            MetafieldId inSortFieldId,
                            boolean inShowAll,
                            IFormController inFormController) {
        // All arguments go straight to the base node; this class keeps no state of its own.
        super(inEntityGkey, inLabel, inParentNode, inVariformId, inViewVariformId, inChildVariformId,
              inChildViewVariformid, inParentMetafieldId, inPathToParentMetafieldId,
              inNaturalKeyFieldId, inSortFieldId, inShowAll, inFormController);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addCustomChildContextMenu(IDefaultArgoTreeAwareNode inNode, List<IBaseCommand> inContextMenu) {
        // Only operator nodes get the add-complex entry; for any other node the menu is left
        // unchanged.
        if (inNode instanceof TopologyOperatorNode) {
            // The command's master reference value is this node's entity gkey, not the gkey of
            // inNode.
            inContextMenu.add(new TopologyComplexVariformUiCommand("ARG051",
                    ArgoPropertyKeys.TOPOLOGY_ADD_COMPLEX,
                    getEntityGkey()));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void addDeleteContextMenu(DefaultArgoTreeNode inNode, List<IBaseCommand> inContextMenu) {
        // The node passed in is not consulted; whether delete is offered depends only on this
        // node's own permission check.
        if (isDeleteAllowed()) {

            TopologyNodeDeleteCommand deleteCommand = new TopologyNodeDeleteCommand();
            deleteCommand.setUserAction("DELETE");
            // The label is looked up as translated text, so the menu shows the user's language
            // rather than the raw key.
            deleteCommand.setLabel(FrameworkPresentationUtils.getTranslation(
                    FrameworkPropertyKeys.LABEL_ACTION_DELETE));
            inContextMenu.add(deleteCommand);
        }
    }

    /**
     * Get Natural Field ID based on node / parent level.
     *
     * @return Metafield ID
     */
    @Override
    protected MetafieldId getNaturalFieldId() {

        // OPR_ID stays the result when the parent is null or is of a type not checked below.
        MetafieldId naturalField = ArgoField.OPR_ID;

        final TopologyTreeNode parent = (TopologyTreeNode) getParent();
        // A node under a complex or operator node returns that parent's natural key field, while a
        // node under a facility node returns its own.
        if (parent instanceof TopologyComplexTreeNode || parent instanceof TopologyOperatorNode) {
            naturalField = parent.getNaturalKeyFieldId();
        } else if (parent instanceof TopologyFacilityTreeNode) {
            naturalField = getNaturalKeyFieldId();
        }

        return (naturalField);
    }

}
