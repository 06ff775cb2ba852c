/*
 * Keeps the selected node of a tree-aware form controller in step with entity changes that arrive
 * as UI events. Only entity events are handled. A delete goes straight to the node, while a create
 * or update goes through only if the node reports that the entity belongs to it. Nothing happens
 * when the controller is not tree-aware or when no node is selected.
 */
package com.talbero.argo.presentation.controller.tree;

import com.talbero.argo.presentation.controller.AbstractArgoTreeAwareFormController;
import com.talbero.argo.presentation.ui.IDefaultArgoTreeAwareNode;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.event.ICarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.ICarinaUIEventListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;

/**
 * Updates the selected tree node in response to entity create, update and delete ui events.
 */
public class DefaultArgoTreeNodeUiListener implements ICarinaUIEventListener {

  /**
   * Its type is checked on every event rather than at construction, so any form controller can be
   * passed in.
   */
  private IFormController _formController;

  public DefaultArgoTreeNodeUiListener(IFormController inFormController) {
    _formController = inFormController;
  }

  public void onCarinaUIEvent(ICarinaUIEvent inEvent) {
    if(inEvent instanceof CarinaEntityUIEvent) {
      CarinaEntityUIEvent event = (CarinaEntityUIEvent) inEvent;
      String sourceEntityName = event.getEntityName();
      EntityId entityId = EntityIdFactory.valueOf(sourceEntityName);
      if (_formController instanceof AbstractArgoTreeAwareFormController) {
        AbstractArgoTreeAwareFormController formController = (AbstractArgoTreeAwareFormController) _formController;
        IDefaultArgoTreeAwareNode selectedNode = formController.getSelectedNode();
        if (selectedNode != null) {
          UserAction sourceAction = event.getAction();
          if (FrameworkUserActions.DELETE.equals(sourceAction)) {
            // Deletes skip the belonging check. Here and below only the first primary key of the
            // event is used, so an event with an empty key array would throw.
            selectedNode.deleteEntityNodeInResponseToUiEvent(event.getPrimaryKeys()[0]);
          } else if(selectedNode.doesEntityBelong(entityId, event.getPrimaryKeys()[0])) {
            if (FrameworkUserActions.CREATE.equals(sourceAction)) {
              selectedNode.addEntityNodeInResponseToUiEvent(event.getPrimaryKeys()[0], event.getEntityName());
            } else if (FrameworkUserActions.UPDATE.equals(sourceAction)) {
              selectedNode.updateEntityNodeInResponseToUiEvent(event.getPrimaryKeys()[0], event.getEntityName());
            }
          }
        }
      }
    }
  }
}
