/*
 * Tree node controller for EDI sessions. It labels each node with its direction and routes create
 * and update actions to session-specific form commands. Labels are built from the natural key and
 * the EDISESS_DIRECTION value in the row's ValueHolder, with the direction's description key
 * translated through ViewHelper.
 */
package com.talbero.edi.ulc.server.application.controller.tree;

import com.talbero.community.ulc.server.application.controller.tree.EntityTreeNodeController;
import com.talbero.community.ulc.server.application.controller.tree.IEntityTreeController;
import com.talbero.edi.EdiField;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.ulc.server.application.controller.form.EdiSessionShowCreateFormCommand;
import com.talbero.edi.ulc.server.application.controller.form.EdiSessionShowUpdateFormCommand;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

public class EdiSessionTreeNodeController extends EntityTreeNodeController {

    public EdiSessionTreeNodeController(IEntityTreeController inTreeController,
                                        EntityTreeNodeController inNodeParent,
                                        final MetafieldId inNodeIdField,
                                        final MetafieldId inNodeParentField,
                                        final String inNodeTableId,
                                        final String inNodeFormId) {

        super(inTreeController, inNodeParent, inNodeIdField, inNodeIdField, inNodeParentField, inNodeTableId, inNodeFormId);
    }

    @Override
    protected String createNodeName(ValueHolder inProperties) {
        Object id = inProperties.getFieldValue(getNaturalKeyFieldId());
        EdiMessageDirectionEnum type = (EdiMessageDirectionEnum)inProperties.getFieldValue(EdiField.EDISESS_DIRECTION);
        String nodeTypeName = getNodeDescription();
        // A null direction joins description and id directly, e.g. "Session" and "S1" give
        // "SessionS1". A direction translated as "Out" gives "Session (Out) S1".
        if (type == null) {
            return nodeTypeName + id;
        } else {
            return nodeTypeName + " (" +  ViewHelper.getTranslation(type.getDescriptionPropertyKey()) +  ") " + id;
        }
    }

    @Override
    protected IEntityCommand createCreateCommand(String inFormId, Serializable inParentPrimaryKey, final MetafieldId inPathToParent) {

        // The parent path argument is dropped; the session create command gets the form id, the
        // parent key and false. The update command below is built with the same false flag.
        return new EdiSessionShowCreateFormCommand(inFormId, inParentPrimaryKey, false);
    }

    @Override
    protected IEntityCommand createUpdateCommand(String inFormId) {

            return new EdiSessionShowUpdateFormCommand(inFormId, false);

    }

}
