/*
 * Form controller for an auto-update rule. It keeps the rule's filter predicate fields in step
 * with the chosen event type. Whenever the event type value changes, the listener looks up the
 * logical entity that event type applies to and hands that entity's predicate field list to the
 * predicate widget. If the event type widget is not on the form, no listener is added, and the
 * predicate fields stay as the parent configured them.
 */
package com.talbero.services.presentation.controller;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IPredicateFormWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.services.ServicesBizMetafield;
import com.talbero.services.ServicesField;

import java.io.Serializable;

public class AutoUpdateRuleFormController extends FormController {

    @Override
    protected void configure() {
        super.configure();

        // Filter predicate fields on changing Logical Entity
        final ICarinaWidget eventTypeWidget = getFormWidget(ServicesField.AUTORL_EVENT_TYPE);
        if (eventTypeWidget != null) {
            eventTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {

                    // The event type value is the key for reading that event type's applies-to
                    // field. A null result skips the update and leaves the previous predicate
                    // fields in place.
                    LogicalEntityEnum entityType = (LogicalEntityEnum)
                            FrameworkPresentationUtils.getEntityFieldValue("EventType", (Serializable) eventTypeWidget.getValue(), ServicesField.EVNTTYPE_APPLIES_TO);
                    if (entityType != null) {
                        MetafieldIdList fields = entityType.getPredicateFields();

                        // Set Field List into predicate widget
                        final ICarinaWidget predicateWidget = getFormWidget(ServicesBizMetafield.AUTO_RULE_FILTER_VAO);
                        // When the cast yields null, the update is skipped. The predicate widget
                        // is looked up again on each change rather than held.
                        IPredicateFormWidget predicateFormWidget = IPredicateFormWidget.castPredicateFormWidget(predicateWidget);
                        if (predicateFormWidget != null) {
                            predicateFormWidget.setPredicateFields(fields, true);
                        }
                    }
                }
            });
        }

    }

}
