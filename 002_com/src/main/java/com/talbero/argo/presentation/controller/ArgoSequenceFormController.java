/*
 * Fills in the topology key when a sequence is created. The key is the current user's facility
 * key, or the complex key when the context has no facility. Other form actions return the
 * superclass field changes unchanged.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;

public class ArgoSequenceFormController extends FormController {
    @Override
    public FieldChanges getFieldChanges(final boolean inValidate) throws BizViolation {
        FieldChanges fieldChanges = super.getFieldChanges(inValidate);
        if (getFormAction().equals(FormAction.CREATE)) {
            Serializable topologyKey =  ContextHelper.getFacilityKey(FrameworkPresentationUtils.getUserContext());
            // Falls back to the complex level when no facility is in the user context; if both are
            // null, null is still written as the field change.
            if (topologyKey == null) {
                topologyKey = ContextHelper.getComplexKey(FrameworkPresentationUtils.getUserContext());
            }
            fieldChanges.setFieldChange(ArgoField.SEQ_TOPOLOGY_GKEY, topologyKey);
        }
        return fieldChanges;
    }
}
