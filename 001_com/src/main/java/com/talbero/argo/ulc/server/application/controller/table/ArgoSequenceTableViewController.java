/*
 * Extends the default variform table controller by replacing only the create command. A
 * ShowCreateFormCommand subclass builds a CreateFormDataCommand. That command's getFieldChanges
 * takes the changes collected from the form and then adds SEQ_TOPOLOGY_GKEY from the request
 * context. The four constructors only pass their arguments to the matching superclass
 * constructors.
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

/**
 * Table view controller for sequences; new sequences get the facility, or else the complex, as their topology.
 *
 * @see IMetafieldTableView
 */
public class ArgoSequenceTableViewController extends ArgoDefaultVariformTableViewController {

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

    @Override
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowCreateFormCommand(inFormId) {
            @Override
            protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
                CreateFormDataCommand createCommand = new CreateFormDataCommand(inMetafieldFormView, inFormWindow) {
                    @Override
                    protected FieldChanges getFieldChanges() throws BizViolation {
                        FieldChanges fieldChanges = super.getFieldChanges();
                        // The facility key is tried first. The complex key is used only when no
                        // facility key is available. With a facility of key 3, the topology is 3.
                        // With no facility and a complex of key 1, it is 1.
                        Serializable topologyKey = ContextHelper.getFacilityKey(getUlcRequestContext());
                        if (topologyKey == null) {
                            topologyKey = ContextHelper.getComplexKey(getUlcRequestContext());
                        }
                        // The topology is set after the form's changes are collected. Any topology
                        // value already present in fieldChanges is overwritten by the context key,
                        // which may itself be null when neither key is found.
                        fieldChanges.setFieldChange(ArgoField.SEQ_TOPOLOGY_GKEY, topologyKey);
                        return fieldChanges;
                    }
                };
                return createCommand;
            }
        };
    }
}
