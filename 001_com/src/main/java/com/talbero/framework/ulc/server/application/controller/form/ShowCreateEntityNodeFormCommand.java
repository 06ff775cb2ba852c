package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;

/**
 * Command pattern implementation for launching a create form, which
 * posts data to the persistence layer. This subclass is used exclusively for
 * creating new entity "nodes", which by definition require another
 * entity's primary key showing their logical parentage according
 * to nesting/composition semantics of the entity model and metadata
 * contract.
 *
 */
public class ShowCreateEntityNodeFormCommand extends ShowCreateFormCommand {

    private final Serializable _parentPrimaryKey;

    private final MetafieldId _parentMetafieldId;

    /**
     * The parent key and metafield are stored as given and not checked. They fix the parent of
     * every node created through this command.
     */
    public ShowCreateEntityNodeFormCommand(String inFormId, Serializable inParentPrimaryKey, MetafieldId inParentMetafieldId) {
        super(inFormId);

        _parentPrimaryKey = inParentPrimaryKey;
        _parentMetafieldId = inParentMetafieldId;
    }

    /**
     * @see ShowCreateFormCommand#createCommand
     */
    @Override
    protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
        return new CreateFormDataCommand(inMetafieldFormView, inFormWindow) {

            @Override
            protected FieldChanges getFieldChanges() throws BizViolation {
                // The parent link is set after the form's own changes are gathered. So each
                // created node is posted with the parent key given at construction, whatever
                // fields the form shows.
                FieldChanges fieldChanges = super.getFieldChanges();
                fieldChanges.setFieldChange(_parentMetafieldId, _parentPrimaryKey);
                return fieldChanges;
            }
        };
    }

    /**
     * Parent's primary key for use during form posting
     *
     * @return Primary Key of parent entity node in the bizobject hierarchy
     */
    public Serializable getParentPrimaryKey() {
        return _parentPrimaryKey;
    }

    /**
     * Parent's {@code MetafieldId}
     *
     * @return Metafield ID for parent
     */
    public MetafieldId getParentMetafieldId() {
        return _parentMetafieldId;
    }
}
