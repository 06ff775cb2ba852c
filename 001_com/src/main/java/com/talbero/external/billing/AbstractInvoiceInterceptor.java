/*
 * Routes one invoice generation callback to the before, after or discount hook, chosen by the
 * context's trigger point. The three hooks do nothing and return false by default. The dispatcher
 * discards their results, so a subclass acts only through side effects on the invoice or discount.
 */
package com.talbero.external.billing;

import com.talbero.billing.business.atoms.BillingTriggerPointEnum;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceDiscount;
import com.talbero.billing.extension.handlers.BillingExtensionContext;
import com.talbero.external.framework.AbstractExtensionCallback;

/**
 * Inherited by invoicing code extensions. Delegates to component methods based on the enumerated
 * trigger point supplied by the context and the current invoice state.
 *
 */
public abstract class AbstractInvoiceInterceptor extends AbstractExtensionCallback
		implements EInvoiceInterceptor {

	@Override
	public boolean calculateInvoiceDiscount(InvoiceDiscount inInvoiceDiscount) {
		return false;
	}

	@Override
	public boolean afterGenerateInvoice(Invoice inInvoice) {
		return false;
	}

	@Override
	public boolean beforeGenerateInvoice(Invoice inInvoice) {
		return false;
	}

	/**
	 * Invoice and discount checks are independent: with both present and trigger DISCOUNT, only
	 * the discount hook runs, because neither BEFORE nor AFTER matches.
	 */
	@Override
	public void interceptInvoiceGeneration(BillingExtensionContext inContext) {
		Invoice invoice = inContext.getInvoice();
		InvoiceDiscount invoiceDiscount = inContext.getInvoiceDiscount();

		if (invoice != null) {
			if (BillingTriggerPointEnum.BEFORE.equals(inContext.getTriggerPointEnum())) {
				beforeGenerateInvoice(invoice);
			} else if (BillingTriggerPointEnum.AFTER.equals(inContext.getTriggerPointEnum())) {
				afterGenerateInvoice(invoice);
			}
		}

		// A null discount skips the hook even at the DISCOUNT trigger point.
		if (invoiceDiscount != null && BillingTriggerPointEnum.DISCOUNT.equals(inContext.getTriggerPointEnum())) {
			calculateInvoiceDiscount(invoiceDiscount);
		}
	}
}
