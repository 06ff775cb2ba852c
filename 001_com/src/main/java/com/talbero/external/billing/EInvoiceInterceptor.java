package com.talbero.external.billing;

import com.talbero.billing.extension.handlers.BillingExtensionContext;

/**
 * Joins the pre, post and discount hooks so that one extension can implement all three.
 */
public interface EInvoiceInterceptor
		extends EInvoicePostInterceptor, EInvoicePreInterceptor, EInvoiceDiscountInterceptor {

	// Dispatches to the before, after or discount hook by the context's trigger point.
	void interceptInvoiceGeneration(BillingExtensionContext inContext);
}
