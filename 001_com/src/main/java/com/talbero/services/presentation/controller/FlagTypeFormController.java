/*
 * Form controller for flag types. It hides the covert hold option from users without covert
 * access, and it filters the apply and veto event type lists by the logical entity the flag type
 * applies to. configure runs the parent setup, applies the access check once, and then registers
 * the applies-to listener.
 */
package com.talbero.services.presentation.controller;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.security.ArgoSecurityHelper;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.services.ServicesField;
import com.talbero.services.presentation.EventTypesForFlagTypeLovKey;
import com.talbero.services.presentation.ServicesLovFactory;

public class FlagTypeFormController extends FormController {

    @Override
    protected void configure() {
        super.configure();

        // Without covert access, the field is both disabled and hidden, so it can be neither seen
        // nor edited. Users with access see it as configured.
        if (!ArgoSecurityHelper.covertAccess()) {
            ICarinaWidget widget = getFormWidget(ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED);
            if (widget != null) {
                widget.setEnabled(false);
                widget.setVisible(false);
            }
        }

        createAppliesToListener();
    }

    /**
     * Set up listener for appliesTo widget. When the selection changes, the apply and veto event type LOVs
     * are filtered by the selected logical entity.
     */
    private void createAppliesToListener() {

        // The applies-to widget must be on the form, as the listener is attached to it without a
        // null check.
        final ICarinaWidget appliesToWidget = getFormWidget(ServicesField.FLGTYP_APPLIES_TO);

        appliesToWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            @Override
            protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                // Each change builds a separate list key from the same entity for each of the two
                // event type lists. For example, choosing UNIT sets both keys with UNIT. A null
                // selection is passed into the keys unchanged.
                LogicalEntityEnum appliesTo = (LogicalEntityEnum) appliesToWidget.getValue();
                ICarinaLovWidget applyEventTypeWidget = (ICarinaLovWidget)getFormWidget(ServicesField.FLGTYP_APPLY_EVENT_TYPE);
                // Set up filter by LogicalEntity here
                LovKey applyEventlovKey = new EventTypesForFlagTypeLovKey(ServicesLovFactory.EVENT_TYPES_FOR_FLAG_TYPE_KEY, appliesTo);
                applyEventTypeWidget.setLovKey(applyEventlovKey);

                // Like the apply widget, the veto widget is cast to a list widget and must be
                // present.
                ICarinaLovWidget vetoEventTypeWidget = (ICarinaLovWidget)getFormWidget(ServicesField.FLGTYP_VETO_EVENT_TYPE);
                // Set up filter by LogicalEntity here
                LovKey vetoEventlovKey = new EventTypesForFlagTypeLovKey(ServicesLovFactory.EVENT_TYPES_FOR_FLAG_TYPE_KEY, appliesTo);
                vetoEventTypeWidget.setLovKey(vetoEventlovKey);
            }
        });
    }

}
