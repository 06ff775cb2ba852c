/*
 * Tree node controller for EDI mailboxes that builds node labels from the mailbox's direction. It
 * also supplies mailbox-specific create and update commands. The label reads the natural key and
 * the EDIMLBX_DIRECTION value from the row's ValueHolder and translates the direction's
 * description key through ViewHelper.
 */
package com.talbero.edi.ulc.server.application.controller.tree;

import com.talbero.community.ulc.server.application.controller.tree.EntityTreeNodeController;
import com.talbero.community.ulc.server.application.controller.tree.IEntityTreeController;
import com.talbero.edi.EdiField;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.ulc.server.application.controller.form.EdiMailboxShowCreateFormCommand;
import com.talbero.edi.ulc.server.application.view.form.EdiMailboxMetafieldFormViewFactory;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

public class EdiMailboxTreeNodeController extends EntityTreeNodeController {

    public EdiMailboxTreeNodeController(IEntityTreeController inTreeController,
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
        EdiMessageDirectionEnum type = (EdiMessageDirectionEnum)inProperties.getFieldValue(EdiField.EDIMLBX_DIRECTION);
        String nodeTypeName = getNodeDescription();
        // Without a direction the description and id are joined with no separator, e.g. "Mailbox"
        // and "M1" give "MailboxM1". With a direction whose translated description is "In", the
        // label is "Mailbox (In) M1".
        if (type == null) {
            return nodeTypeName + id;
        } else {
            return nodeTypeName + " (" +  ViewHelper.getTranslation(type.getDescriptionPropertyKey()) +  ") " + id;
        }
    }

    @Override
    protected IEntityCommand createCreateCommand(String inFormId, Serializable inParentPrimaryKey, final MetafieldId inPathToParent) {

        // The parent path argument is ignored; the mailbox create form is built from the form id
        // and the parent key only.
        return new EdiMailboxShowCreateFormCommand(inFormId, inParentPrimaryKey);
    }

    @Override
    protected IEntityCommand createUpdateCommand(String inFormId) {

            // Anonymous ShowUpdateFormCommand whose only change is to build the form with
            // EdiMailboxMetafieldFormViewFactory, passing false as its third argument, instead of
            // the inherited factory.
            return new ShowUpdateFormCommand(inFormId) {

                protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                    return new EdiMailboxMetafieldFormViewFactory(inForm, inFormAction, false);
                }
            };
    }

}
