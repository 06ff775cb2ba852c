/*
 * Receives UI events, keeps only entity events, and passes each one to every node controller that
 * the tree controller returns for the event's entity, once for each primary key in the event.
 * Deletes are forwarded for every key with no membership check. Creates and updates go only to
 * controllers that report the entity belongs to them.
 */
package com.talbero.community.ulc.server.application.controller.tree;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.event.IUiListener;
import com.talbero.framework.ulc.server.application.event.UiEvent;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * An Entity UiEvent listener for the tree view. This listener will receive Entity events and pass them down
 * to the appropriate TreeNodeControllers.
 */
public class EntityTreeEntityUiListener implements IUiListener {

    /**
     * Tree controller that supplies, for each entity id, the node controllers that display that
     * entity.
     */
    private final IEntityTreeController _treeViewController;

    public EntityTreeEntityUiListener(IEntityTreeController inTableViewController) {
        _treeViewController = inTableViewController;
    }

    @Override
    public void onUiEvent(UiEvent inEvent) {
        if (inEvent instanceof EntityUiEvent) {
            EntityUiEvent entityEvent = (EntityUiEvent) inEvent;
            Serializable[] pks = entityEvent.getPrimaryKeys();
            String sourceEntityName = entityEvent.getEntityName();
            EntityId entityId = EntityIdFactory.valueOf(sourceEntityName);
            // The list is raw, and its elements are cast to EntityTreeNodeController below. Null
            // entries are skipped.
            List treeNodeControllers = _treeViewController.getEntityNodeControllers(entityId);
            Iterator it = treeNodeControllers.iterator();
            while (it.hasNext()) {
                EntityTreeNodeController entityTreeNodeController = (EntityTreeNodeController) it.next();
                if (entityTreeNodeController != null) {
                    UserAction sourceAction = entityEvent.getAction();
                    for (int i = 0; i < pks.length; i++) {
                        Serializable primaryKey = pks[i];
                        // doesEntityBelong does not gate delete, so each controller is asked to
                        // remove the key whether or not it holds it. Actions other than create,
                        // update and delete are ignored.
                        if (FrameworkUserActions.DELETE.equals(sourceAction)) {
                            entityTreeNodeController.deleteEntityNodeInResponseToUiEvent(primaryKey);
                        } else if (entityTreeNodeController.doesEntityBelong(entityId, primaryKey)) {
                            if (FrameworkUserActions.CREATE.equals(sourceAction)) {
                                entityTreeNodeController.addEntityNodeInResponseToUiEvent(primaryKey);
                            } else if (FrameworkUserActions.UPDATE.equals(sourceAction)) {
                                entityTreeNodeController.updateEntityNodeInResponseToUiEvent(primaryKey);
                            }
                        }
                    }
                }
            }
        }
    }
}
