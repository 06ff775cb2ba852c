package com.talbero.billing.ulc.server.application.view.component;

import com.talbero.argo.ulc.server.application.view.component.AbstractChildTableViewInspectorPanel;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.ulc.server.application.view.ViewHelper;

import java.io.Serializable;

/**
 * Invoice credits panel, extending from AbstractChildTableViewInspectorPanel.
 *
 */
public class InvoiceCreditInspectorPanel extends AbstractChildTableViewInspectorPanel {

	/**
	 * A constructor.
	 *
	 * @param inInvoiceGkey invoice gkey
	 */
	public InvoiceCreditInspectorPanel(Serializable inInvoiceGkey) {
		// The invoice gkey goes only to the parent as the master key. Unlike the charge panels, no
		// key is pushed into the controller here.
		super(inInvoiceGkey, null, lookupChildTableViewController("invoiceCreditChildTableViewController"));
	}

	/**
	 * Returns inspector panel name
	 *
	 * @return Inspector panel name
	 */
	public String getInspectorName() {
		return ViewHelper.getTranslation(BillingPropertyKeys.INVOICE_CREDITS);
	}
}
