package com.talbero.billing.ulc.server.application.view.component;

import com.talbero.argo.ulc.server.application.view.component.AbstractChildTableViewInspectorPanel;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.ulc.server.application.view.ViewHelper;

import java.io.Serializable;

/**
 * Invoice payments inspector panel
 */
public class InvoicePaymentInspectorPanel extends AbstractChildTableViewInspectorPanel {

  /**
   * Constructor.
   *
   * @param inInvoiceGkey  Invoice gkey
   */
  public InvoicePaymentInspectorPanel(Serializable inInvoiceGkey) {
    // The invoice gkey is handed to the parent as the master key. The payment controller gets no
    // separate key here.
    super(inInvoiceGkey, null, lookupChildTableViewController("invoicePaymentChildTableViewController"));
  }

    /**
	 * Returns inspector panel name
	 *
	 * @return Inspector panel name
	 */
	public String getInspectorName() {
		return ViewHelper.getTranslation(BillingPropertyKeys.INVOICE_PAYMENTS);
	}

}
