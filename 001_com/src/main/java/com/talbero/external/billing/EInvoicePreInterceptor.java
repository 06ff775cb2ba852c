package com.talbero.external.billing;

import com.talbero.argo.com.navis.external.argo.EArgoInterceptor;
import com.talbero.billing.business.model.Invoice;

/**
 * AbstractInvoiceInterceptor calls this only for the BEFORE trigger with a non-null invoice.
 */
public interface EInvoicePreInterceptor extends EArgoInterceptor{
	/**
	 * This interceptor point is invoked before invoice generation.
	 */
	boolean beforeGenerateInvoice(Invoice inInvoice);
}
