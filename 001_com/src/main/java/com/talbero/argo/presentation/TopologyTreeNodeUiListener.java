/*
 * Adds an entity node to the topology tree when an entity is created from a tree node. It acts
 * only when all of these hold: the form controller is a TopologyTreeFormController with a selected
 * node, the event is a CarinaEntityUIEvent, its source is a TopologyTreeNode, and the action is
 * CREATE. Every other event is ignored.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.presentation.ui.IDefaultArgoTreeAwareNode;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.event.ICarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.ICarinaUIEventListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;

public class TopologyTreeNodeUiListener implements ICarinaUIEventListener {
    /**
     * Set at construction; its type is checked on each event, not here.
     */
    IFormController _formController;

    public TopologyTreeNodeUiListener(IFormController inFormController) {
        _formController = inFormController;
    }

    @Override
    public void onCarinaUIEvent(ICarinaUIEvent inEvent){
        if (inEvent instanceof CarinaEntityUIEvent) {
            CarinaEntityUIEvent event = (CarinaEntityUIEvent) inEvent;
            if (_formController instanceof TopologyTreeFormController){
                TopologyTreeFormController formController = (TopologyTreeFormController)_formController;
                IDefaultArgoTreeAwareNode selectedNode = formController.getSelectedNode();
                // The selected node only gates the work; the new entry goes to the event's source
                // node.
                if (selectedNode != null) {
                    UserAction sourceAction = event.getAction();
                    if (event.getSource() instanceof TopologyTreeNode) {
                        TopologyTreeNode sourceNode = (TopologyTreeNode)event.getSource();
                        if (FrameworkUserActions.CREATE.equals(sourceAction)) {
                            // Only the first primary key is used, so an event with an empty key
                            // array throws ArrayIndexOutOfBoundsException.
                            sourceNode.addEntityNodeInResponseToUiEvent(event.getPrimaryKeys()[0], event.getEntityName());
                        }
                    }
                }
            }

        }
    }
}
