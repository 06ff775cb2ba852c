/*
 * Keeps the predicate-field list of a service type form in step with its applies-to field.
 * configure installs a listener on the applies-to widget. Each time that value changes, the
 * listener stores the chosen entity type and gives the predicate-field widget a new list key built
 * from the extract-field list, that entity type and "NUMERIC".
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.presentation.BillingLovFactory;
import com.talbero.billing.presentation.PredicateFieldLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;

@SuppressWarnings("serial")
public class ServiceTypeFormController extends FormController {

    /**
     * Last applies-to value seen by the listener; it stays null until the value first changes, and
     * becomes null again when the value is cleared.
     */
    private ExtractEntityEnum _currentEntityType;

    @Override
    protected void configure() {
        super.configure();
        // The listener is attached after the base configuration has run.
        createAppliesToListener();
    }

    private void createAppliesToListener() {
        final ICarinaWidget appliesToWidget = getFormWidget(BillingField.SRVCTYPE_APPLIES_TO);
        appliesToWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            public void safeValueChanged(CarinaFormValueEvent inEvent) {
                _currentEntityType = (ExtractEntityEnum) appliesToWidget.getValue();
                ICarinaLovWidget predicateFieldWidget =
                        (ICarinaLovWidget) getFormWidget(BillingField.SRVCTYPE_PREDICATE_METAFIELD);
                if (predicateFieldWidget != null) {
                    // When the value is cleared, the list key is left unchanged, so the previous
                    // entity type's fields stay selectable.
                    if (_currentEntityType != null) {
                        LovKey lovKey = new PredicateFieldLovKey(
                                BillingLovFactory.EXTRACT_FIELD, _currentEntityType, "NUMERIC");
                        predicateFieldWidget.setLovKey(lovKey);
                    }
                }
            }
        });
    }
}
