/*
 * Lays out the flag type form as one pane of labelled fields, read from the supplied widget map by
 * field id. They appear in the order added: identity, applies-to and purpose first, then the
 * reference-id, hold and multiple-allowed settings, then the apply and veto event types, ending
 * with the hold permission view.
 */
package com.talbero.services.ulc.server.application.view.form;

import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.services.ServicesField;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class FlagTypeLayoutStrategy extends NullSafeLayoutStrategy {

    @Override
    public ULCComponent safeLayout(Map inOrderedFormWidgets) {
        // The pane has no tabs or title. Every field sits in this single column with its label,
        // and the method returns the panel's underlying component.
        MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inOrderedFormWidgets);
        pane.addFieldAndLabel(ServicesField.FLGTYP_ID);
        pane.addFieldAndLabel(ServicesField.FLGTYP_DESCRIPTION);
        pane.addFieldAndLabel(ServicesField.FLGTYP_APPLIES_TO);
        pane.addFieldAndLabel(ServicesField.FLGTYP_PURPOSE);
        pane.addFieldAndLabel(ServicesField.FLGTYP_IS_ADD_FLAG_REFERENCE_ID_REQUIRED);
        pane.addFieldAndLabel(ServicesField.FLGTYP_IS_FLAG_REFERENCE_ID_REQUIRED);
        pane.addFieldAndLabel(ServicesField.FLGTYP_IS_FLAG_REFERENCE_ID_UNIQUE);
        pane.addFieldAndLabel(ServicesField.FLGTYP_IS_BILLING_HOLD_REQUIRED);
        pane.addFieldAndLabel(ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED);
        pane.addFieldAndLabel(ServicesField.FLGTYP_IS_MULTIPLE_ALLOWED);
        pane.addFieldAndLabel(ServicesField.FLGTYP_IS_VETO_FLAG_REFERENCE_ID_REQUIRED);
        pane.addFieldAndLabel(ServicesField.FLGTYP_APPLY_EVENT_TYPE);
        pane.addFieldAndLabel(ServicesField.FLGTYP_VETO_EVENT_TYPE);
        pane.addFieldAndLabel(ServicesField.FLGTYP_HOLD_PERM_VIEW);
        return pane.getComponent();
    }
}
