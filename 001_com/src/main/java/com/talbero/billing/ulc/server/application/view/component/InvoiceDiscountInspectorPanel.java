package com.talbero.billing.ulc.server.application.view.component;

import com.talbero.argo.ulc.server.application.view.component.AbstractChildTableViewInspectorPanel;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.ulc.server.application.view.ViewHelper;

import java.io.Serializable;

/**
 * Invoice discounts inspector panel
 */
public class InvoiceDiscountInspectorPanel extends AbstractChildTableViewInspectorPanel {

	/**
	 * A constructor.
	 *
	 * @param inBlGkey bill of lading gkey
	 */
	public InvoiceDiscountInspectorPanel(Serializable inBlGkey) {
		// The key is handed only to the parent as the master key. Nothing further is set on the
		// discount controller here.
		super(inBlGkey, null, lookupChildTableViewController("invoiceDiscountChildTableViewController"));
	}

	/**
	 * Returns inspector panel name
	 *
	 * @return Inspector panel name
	 */
	public String getInspectorName() {
		return ViewHelper.getTranslation(BillingPropertyKeys.INVOICE_DISCOUNTS);
	}

}
