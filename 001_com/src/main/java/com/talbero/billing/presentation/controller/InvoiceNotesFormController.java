package com.talbero.billing.presentation.controller;

import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.FormController;

import java.io.Serializable;
import java.util.List;

/**
 * Sets the form's entity to the first invoice passed as source by the parent command.
 */
public class InvoiceNotesFormController extends FormController {


    @Override
    protected void configure() {
        // Only a VariformUiCommand parent is used. Its "source" list must hold at least one
        // invoice gkey; only the first is taken. With no such parent the entity gkey stays
        // unchanged.
        Object parent = getAttribute("parent");
        if (parent != null) {
            if (parent instanceof VariformUiCommand) {
                List<Serializable> invoiceGkeys = (List<Serializable>) ((VariformUiCommand) parent).getAttribute("source");
                setEntityGkey(invoiceGkeys.get(0));
            }
        }
    }
}
