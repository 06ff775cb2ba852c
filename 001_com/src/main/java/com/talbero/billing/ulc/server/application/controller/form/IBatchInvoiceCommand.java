/*
 * Declares the two calls for registering and clearing extra parameter widgets by key.
 */
package com.talbero.billing.ulc.server.application.controller.form;

import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;

public interface IBatchInvoiceCommand {
    void clearParameters();

    void addParameter(String inKey, IFormWidget inFormWidget);
}
