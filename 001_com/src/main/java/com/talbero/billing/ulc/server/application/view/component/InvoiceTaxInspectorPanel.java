package com.talbero.billing.ulc.server.application.view.component;

import com.talbero.argo.ulc.server.application.view.component.AbstractChildTableViewInspectorPanel;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.ulc.server.application.view.ViewHelper;

import java.io.Serializable;

/**
 * Invoice taxes inspector panel
 *
 */
public class InvoiceTaxInspectorPanel extends AbstractChildTableViewInspectorPanel {

        /**
     * Constructor.
     *
     * @param inBlGkey bill of lading gkey
     */
    public InvoiceTaxInspectorPanel(Serializable inBlGkey) {
        // The key is handed only to the parent as the master key. Nothing further is set on the
        // tax controller here.
        super(inBlGkey, null, lookupChildTableViewController("invoiceTaxChildTableViewController"));
    }

	/**
	 * Returns inspector panel name
	 *
	 * @return Inspector panel name
	 */
	public String getInspectorName() {
		return ViewHelper.getTranslation(BillingPropertyKeys.INVOICE_TAXES);
	}

}
