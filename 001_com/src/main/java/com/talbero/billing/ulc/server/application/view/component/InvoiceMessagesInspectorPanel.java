/*
 * Shows the messages of one invoice as a child table: the invoice key and a controller looked up
 * by name go to the parent panel, which fills the table, and the tab title is translated.
 */
package com.talbero.billing.ulc.server.application.view.component;

import com.talbero.argo.ulc.server.application.view.component.AbstractChildTableViewInspectorPanel;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.ulc.server.application.view.ViewHelper;

import java.io.Serializable;

public class InvoiceMessagesInspectorPanel extends AbstractChildTableViewInspectorPanel {

	public InvoiceMessagesInspectorPanel(Serializable inInvoiceGkey) {
		super(inInvoiceGkey, null, lookupChildTableViewController("invoiceMessagesChildTableViewController"));

	}

	/**
	 * {@inheritDoc}
	 */
	public String getInspectorName() {
		return ViewHelper.getTranslation(BillingPropertyKeys.INVOICE_MESSAGES);
	}

}
