/*
 * Runs the framework form configuration, then sets the form's help id to BIL111.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.framework.presentation.ui.FormController;

public class CustomerInvoiceFormController extends FormController {


    public void configure() {
        super.configure();
        getFormUiProcessor().setHelpId("BIL111");

    }

}
