package com.talbero.billing.ulc.server.application.view.component;

import com.talbero.argo.ulc.server.application.view.component.AbstractChildTableViewInspectorPanel;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.ulc.server.application.controller.table.InvoiceItemSummaryChildTableViewController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;

import java.io.Serializable;

/**
 * Summary counterpart of InvoiceChargeInspectorPanel. Its controller takes the invoice key through
 * setInvoiceId rather than setInvoiceGkey.
 */
public class InvoiceChargeSummaryInspectorPanel extends AbstractChildTableViewInspectorPanel {

	/**
	 * A constructor.
	 *
	 * @param inInvoiceGkey invoice gkey
	 */
	public InvoiceChargeSummaryInspectorPanel(Serializable inInvoiceGkey) {
		super(inInvoiceGkey, null, lookupChildTableViewController("invoiceChargeSummaryChildTableViewController"));
		// set invoice gkey into controller.  controller will use it to populate child table
		InvoiceItemSummaryChildTableViewController controller = (InvoiceItemSummaryChildTableViewController) getChildTableViewController();
		// The cast requires "invoiceChargeSummaryChildTableViewController" to resolve to an
		// InvoiceItemSummaryChildTableViewController, or construction throws a ClassCastException.
		controller.setInvoiceId(inInvoiceGkey);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void attachMasterPrimaryKey() {
		// Keeps the parent's master key attachment unchanged.
		super.attachMasterPrimaryKey();
	}

	/**
	 * Returns inspector panel name
	 *
	 * @return Inspector panel name
	 */
	public String getInspectorName() {
		return ViewHelper.getTranslation(BillingPropertyKeys.INVOICE_ITEMS_SUMMARY);
	}

}
