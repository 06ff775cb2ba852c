/*
 * Form controller for an auto-update flag entry. It limits the flag type list to the flag types of
 * the logical entity that applies to the event type chosen on the form that opened it. The event
 * type is read through the 'sourceFormController' attribute, so that attribute must hold a
 * FormController whose event type widget exists when configure runs. The filter is set once during
 * configure, since no listener here refilters it.
 */
package com.talbero.services.presentation.controller;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.services.ServicesField;
import com.talbero.services.presentation.FlagTypesForRuleLovKey;
import com.talbero.services.presentation.ServicesLovFactory;

import java.io.Serializable;

public class AutoUpdateFlagFormController extends FormController {

    @Override
    protected void configure() {
        super.configure();
        ICarinaLovWidget flagTypeWidget = (ICarinaLovWidget)getFormWidget(ServicesField.AUTOFLAG_FLAG_TYPE);
        // Get logical entity from source form
        FormController sourceFormController = (FormController) getAttribute("sourceFormController");
        final ICarinaWidget eventTypeWidget = sourceFormController.getFormWidget(ServicesField.AUTORL_EVENT_TYPE);

        // Use the EventType to find the LogicalEntityEnum that the user selected
        LogicalEntityEnum logicalEntity = (LogicalEntityEnum)
                FrameworkPresentationUtils.getEntityFieldValue("EventType", (Serializable) eventTypeWidget.getValue(), ServicesField.EVNTTYPE_APPLIES_TO);

        // Set LOV with filter
        FlagTypesForRuleLovKey lovKey = new FlagTypesForRuleLovKey(ServicesLovFactory.FLAG_TYPES_FOR_AUTO_FLAG_RULE_KEY,
                null, logicalEntity, null);
        // The flag type widget must be a list widget on this form, since setLovKey is called on it
        // directly.
        flagTypeWidget.setLovKey(lovKey);

    }
}
