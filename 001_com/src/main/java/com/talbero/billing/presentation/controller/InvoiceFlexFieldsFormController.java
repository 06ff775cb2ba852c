/*
 * Points the form at the entity picked in the parent command: when the form's "parent" attribute
 * is a VariformUiCommand, the first key in that command's "source" list becomes the form's entity
 * key.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.FormController;

import java.io.Serializable;
import java.util.List;

public class InvoiceFlexFieldsFormController extends FormController {

    @Override
    protected void configure() {
        Object parent = getAttribute("parent"); // parent uicommand
        if (parent != null && parent instanceof VariformUiCommand) {
            List<Serializable> invoiceGkeys = (List<Serializable>) ((VariformUiCommand) parent).getAttribute("source");
            setEntityGkey(invoiceGkeys.get(0));
        }
    }
}
