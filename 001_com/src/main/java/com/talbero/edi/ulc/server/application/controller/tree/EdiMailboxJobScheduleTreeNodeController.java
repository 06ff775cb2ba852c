/*
 * Job schedule controller for schedules hung under a mailbox. It inherits the session-aware forms
 * of EdiJobScheduleTreeNodeController and only changes how the tree decides whether an entity
 * belongs under this node. That decision reads the schedule's mailbox reference from the stored
 * entity.
 */
package com.talbero.edi.ulc.server.application.controller.tree;

import com.talbero.community.ulc.server.application.controller.tree.EntityTreeNodeController;
import com.talbero.community.ulc.server.application.controller.tree.IEntityTreeController;
import com.talbero.edi.EdiField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;

import java.io.Serializable;

public class EdiMailboxJobScheduleTreeNodeController extends EdiJobScheduleTreeNodeController {

    public EdiMailboxJobScheduleTreeNodeController(IEntityTreeController inTreeController,
                                                   EntityTreeNodeController inNodeParent,
                                                   final MetafieldId inNodeIdField,
                                                   final MetafieldId inNodeParentField,
                                                   final String inNodeTableId,
                                                   final String inNodeFormId) {

        super(inTreeController, inNodeParent, inNodeIdField, inNodeParentField, inNodeTableId, inNodeFormId);
    }

    @Override
    protected boolean doesEntityBelong(EntityId inEntityId, Serializable inPrimaryKey) {

        boolean belongs = false;
        // An entity belongs only if three things hold. It has this node's entity id, its stored
        // mailbox reference is non-null, and this node's parent reference field is
        // EDIJOBSCH_MAILBOX. The mailbox key itself is not compared with any particular parent,
        // and any other entity type returns false without a lookup.
        if (inEntityId.equals(getEntityId())) {
            final Serializable ownerMailboxGkey = (Serializable)ViewHelper.getEntityFieldValue(inEntityId.getEntityName(), inPrimaryKey, EdiField.EDIJOBSCH_MAILBOX);
            if (ownerMailboxGkey != null && EdiField.EDIJOBSCH_MAILBOX.equals(getParentReferenceFieldId())) {
                belongs = true;
            }
        }
        return belongs;
    }

}
