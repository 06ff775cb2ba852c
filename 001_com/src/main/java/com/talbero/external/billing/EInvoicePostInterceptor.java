package com.talbero.external.billing;

import com.talbero.argo.com.navis.external.argo.EArgoInterceptor;
import com.talbero.billing.business.model.Invoice;

/**
 * AbstractInvoiceInterceptor calls this only for the AFTER trigger with a non-null invoice.
 */
public interface EInvoicePostInterceptor extends EArgoInterceptor {

	/**
	 * This interceptor point is invoked after invoice generation.
	 */
	boolean afterGenerateInvoice(Invoice inInvoice);

}
