/*
 * Opens the invoice credit form on the credit chosen by the launching command.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.FormController;

import java.io.Serializable;
import java.util.List;

public class InvoiceCreditFormController extends FormController {
    protected void configure() {
        // Without a command parent nothing is set here; with one, the first gkey of its "source"
        // list, which must be non-empty, becomes the form entity.
        Object parent = getAttribute("parent");
        if (parent != null
                && parent instanceof VariformUiCommand) {
            List<Serializable> invoiceCreditGkeys = (List<Serializable>) ((VariformUiCommand) parent).getAttribute("source");
            setEntityGkey(invoiceCreditGkeys.get(0));
        }
    }
}
