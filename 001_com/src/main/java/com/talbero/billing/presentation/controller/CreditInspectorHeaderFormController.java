/*
 * Once field values are assigned, replaces the values of the credit date and finalized date
 * widgets with text translated in the current user's translation context. Widgets that are missing
 * or hold no value are left unchanged. The details and icon controllers inherit this behaviour.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.util.internationalization.TranslationUtils;

public class CreditInspectorHeaderFormController extends FormController {

    @Override
    protected void afterValuesAssigned() {
        // The base class assigns the values first, so the translation works on the value just set.
        super.afterValuesAssigned();
        for (MetafieldId dateMfid : CREDIT_DATE_FIELDS) {
            ICarinaWidget dateWidget = getFormWidget(dateMfid);
            if (dateWidget != null && dateWidget.getValue() != null) {
                String date = MessageTranslatorUtils.translateParameter(TranslationUtils.getTranslationContext(FrameworkPresentationUtils.getUserContext()), dateWidget.getValue());
                dateWidget.setValue(date);
            }
        }
    }

    /**
     * Only these two fields are translated; a field added here has its value rewritten the same
     * way.
     */
    private static MetafieldId[] CREDIT_DATE_FIELDS = new MetafieldId[]{BillingField.CREDIT_DATE, BillingField.CREDIT_FINALIZED_DATE};

}
