/*
 * Limits the predicate-field list of a volume discount type form to numeric extract fields of the
 * INV entity type. After the base configuration, the predicate widget, if present, gets a list key
 * built from the extract-field list, INV and "NUMERIC".
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.presentation.BillingLovFactory;
import com.talbero.billing.presentation.PredicateFieldLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;

@SuppressWarnings("serial")
public class VolumeDiscountFormController extends FormController {

    @Override
    protected void configure() {
        super.configure();
        ICarinaLovWidget predicateFieldWidget =
                (ICarinaLovWidget) getFormWidget(BillingField.VOLMTYPE_PREDICATE_METAFIELD);

        if (predicateFieldWidget != null) {
            // The entity type is fixed here, unlike the service type form, where it follows the
            // applies-to field.
            ExtractEntityEnum currentEntityType = ExtractEntityEnum.INV;
            if (currentEntityType != null) {
                LovKey lovKey = new PredicateFieldLovKey(
                        BillingLovFactory.EXTRACT_FIELD, currentEntityType, "NUMERIC");
                predicateFieldWidget.setLovKey(lovKey);
            }
        }
    }
}
