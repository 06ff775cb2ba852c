package com.talbero.external.billing;

import com.talbero.argo.com.navis.external.argo.EArgoInterceptor;
import com.talbero.billing.business.model.InvoiceDiscount;

/**
 * AbstractInvoiceInterceptor calls this only for the DISCOUNT trigger with a non-null discount.
 */
public interface EInvoiceDiscountInterceptor extends EArgoInterceptor {

	/**
	 * This interceptor point is invoked at the discount trigger point of invoice generation.
	 */
	boolean calculateInvoiceDiscount(InvoiceDiscount inInvoiceDiscount);

}
