package com.talbero.billing.ulc.server.application.view.component;

import com.talbero.argo.ulc.server.application.view.component.AbstractChildTableViewInspectorPanel;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.ulc.server.application.controller.table.InvoiceItemChildTableViewController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;

import java.io.Serializable;

/**
 * Inspector tab that lists the charges (invoice items) of one invoice. It uses the controller
 * registered as "invoiceChargeChildTableViewController".
 */
public class InvoiceChargeInspectorPanel extends AbstractChildTableViewInspectorPanel {

	/**
	 * A constructor.
	 *
	 * @param inInvoiceGkey invoice gkey
	 */
	public InvoiceChargeInspectorPanel(Serializable inInvoiceGkey) {
		super(inInvoiceGkey, null, lookupChildTableViewController("invoiceChargeChildTableViewController"));
		// Set invoice gkey into the child table view controller,
		// which uses it to populate the invoice items of the particular invoice in the table
		InvoiceItemChildTableViewController childTableViewController = (InvoiceItemChildTableViewController) getChildTableViewController();
		// The cast works only while that registered name resolves to an
		// InvoiceItemChildTableViewController. Any other controller type fails here with a
		// ClassCastException.
		childTableViewController.setInvoiceGkey(inInvoiceGkey);
	}

	/**
	 * Returns inspector panel name
	 *
	 * @return Inspector panel name
	 */
	public String getInspectorName() {
		return ViewHelper.getTranslation(BillingPropertyKeys.INVOICE_ITEMS);
	}
}
