package com.talbero.billing.presentation.controller;

import com.talbero.framework.presentation.ui.FormController;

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
        return super.initForm();
    }

    @Override
    protected void configure(){
        super.configure();
    }
}
