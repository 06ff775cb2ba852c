package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.message.OptionDialog;

/**
 * @brief Entity metadata specific credit item form controller
 */
public class CreditItemFormController extends FormController {

    /**
     * Adds no behaviour. The constructor, initForm and configure only defer to the superclass.
     */
    public CreditItemFormController(){
    }

    @Override
    public boolean initForm(){
        // the Credit Items node lists the items of every credit, and has none to add to
        if (getEntityGkey() == null && getAttribute("masterRefFieldValue") == null) {
            OptionDialog.showError(BillingPropertyKeys.CREDIT_ITEM_ADD_NEEDS_CREDIT, FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
            return false;
        }
        return super.initForm();
    }

    @Override
    protected void configure(){
        super.configure();
    }
}
