/*
 * Supplies a table controller whose create action opens a form and, when the form is saved, adds
 * the session's topology key to the submitted field changes. createCreateCommand returns a
 * ShowCreateFormCommand whose createCommand hook builds a CreateFormDataCommand, and that
 * command's getFieldChanges override adds the key after the form's own values are collected.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;
import java.util.Map;

/***
 * Table controller for sequences. A sequence created from this table gets the current topology
 * (the facility, or the complex when there is no facility) populated automatically.
 */
public class ArgoSequenceTableViewController extends ArgoDefaultVariformTableViewController {

    /**
     * Each constructor only passes its arguments to the matching superclass constructor; no extra
     * state is kept here.
     */
    public ArgoSequenceTableViewController(TableVariform inTable) {
       super(inTable);
    }

    public ArgoSequenceTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    public ArgoSequenceTableViewController(String inTableVariformId) {
        super(inTableVariformId);
    }

    public ArgoSequenceTableViewController(String inTableVariformId, Map inActionVariformMap) {
        super(inTableVariformId, inActionVariformMap);
    }


    /**
     * Creates the command that opens the create form and fills in the sequence topology on save.
     *
     * @param inFormId the form to open
     * @param inTableView the table view
     */
    @Override
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        // The nested anonymous subclasses change only the field-change step, while form display
        // and submission stay with the framework commands.
        return new ShowCreateFormCommand(inFormId) {
            protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
                CreateFormDataCommand createCommand;
                createCommand = new CreateFormDataCommand(inMetafieldFormView, inFormWindow) {
                    protected FieldChanges getFieldChanges() throws BizViolation {
                        // The form's own changes are gathered first, so the topology entry is
                        // added to them rather than replacing them.
                        FieldChanges fieldChanges = super.getFieldChanges();
                        Serializable topologyKey = ContextHelper.getFacilityKey(getUlcRequestContext());
                        // The facility key takes precedence; the complex key is read only when no
                        // facility is set in the request context, and if both are null the
                        // topology field is set to null.
                        if(topologyKey == null){
                            topologyKey = ContextHelper.getComplexKey(getUlcRequestContext());
                        }
                        fieldChanges.setFieldChange(ArgoField.SEQ_TOPOLOGY_GKEY, topologyKey);
                        return fieldChanges;
                    }
                };
                return createCommand;
            }
        };
    }
}
