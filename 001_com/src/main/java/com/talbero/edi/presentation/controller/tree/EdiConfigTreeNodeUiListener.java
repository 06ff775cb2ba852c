/*
 * Keeps the selected node of the EDI config tree in step with entity UI events. A create action
 * adds a child entity node for the event's first primary key and entity name, and a delete action
 * removes the node for that key. Nothing happens unless the event is an entity event, the form
 * controller is the tree form controller and a node is selected.
 */
package com.talbero.edi.presentation.controller.tree;

import com.talbero.argo.presentation.ui.IDefaultArgoTreeAwareNode;
import com.talbero.edi.presentation.EdiConfigTreeNode;
import com.talbero.edi.presentation.controller.EdiConfigTreeFormController;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.event.ICarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.ICarinaUIEventListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;

public class EdiConfigTreeNodeUiListener implements ICarinaUIEventListener {

    /**
     * The controller is kept so each event can ask it for the currently selected tree node.
     */
    IFormController _formController;

    public EdiConfigTreeNodeUiListener(final IFormController inFormController) {
        _formController = inFormController;
    }

    public void onCarinaUIEvent(final ICarinaUIEvent inEvent) {
        if (inEvent instanceof CarinaEntityUIEvent) {
            CarinaEntityUIEvent event = (CarinaEntityUIEvent) inEvent;
            if (_formController instanceof EdiConfigTreeFormController) {
                EdiConfigTreeFormController formController = (EdiConfigTreeFormController) _formController;
                IDefaultArgoTreeAwareNode selectedNode = formController.getSelectedNode();
                if (selectedNode != null) {
                    UserAction sourceAction = event.getAction();
                    // The cast requires the selected node to be an EdiConfigTreeNode; any other
                    // node type throws ClassCastException.
                    EdiConfigTreeNode sourceNode = (EdiConfigTreeNode) selectedNode;
                    if (FrameworkUserActions.CREATE.equals(sourceAction)) {
                        // Only the first primary key is used, so an event with an empty key array
                        // throws ArrayIndexOutOfBoundsException here.
                        sourceNode.addEntityNodeInResponseToUiEvent(event.getPrimaryKeys()[0], event.getEntityName());
                    } else if (FrameworkUserActions.DELETE.equals(sourceAction)) {
                        sourceNode.deleteEntityNodeInResponseToUiEvent(event.getPrimaryKeys()[0]);
                    }
                }
            }
        }
    }
}
