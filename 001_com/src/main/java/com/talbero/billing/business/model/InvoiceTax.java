/*
 * Builds invoice-level tax totals by reading the invoice's item taxes ordered by tax type and
 * saving one InvoiceTax for each run of rows that share a tax type id.
 */
package com.talbero.billing.business.model;

import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.List;

public class InvoiceTax extends InvoiceTaxHbr {

	/**
	 * The record is saved at once with the given amount; later changes to the amount go onto this
	 * saved object.
	 */
	public static InvoiceTax createInvoiceTax(final Invoice inInvoice, final TaxRate inTaxRate, final Double inAmount) {
		InvoiceTax tax = new InvoiceTax();
		tax.setInvtaxInvoice(inInvoice);
		tax.setInvtaxTaxRate(inTaxRate);
		tax.setInvtaxAmount(inAmount);
		HibernateApi.getInstance().save(tax);
		return tax;
	}

	/**
	 * Sums the item taxes of the invoice per tax type, creating one InvoiceTax for each.
	 */
	public static void generateAllInvoiceTaxes(final Invoice inInvoice) {
         // Ordering by tax type is what lets the loop group rows by comparing each one only with
         // the previous row's tax id.
         final DomainQuery dq1 = QueryUtils.createDomainQuery("InvoiceItemTax")
			      .addDqPredicate(PredicateFactory.eq(BillingCompoundField.ITEMTAX_INVOICE, inInvoice.getInvoiceGkey()))
			      .addDqOrdering(Ordering.asc(BillingCompoundField.ITEMTAX_TAX_TYPE));
         List<InvoiceItemTax> results = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq1);
		 double total = 0;
		 String taxId = null;
		 InvoiceTax invoiceTax = null;
		// For rows of type A 10, A 5 and B 3, the loop creates A at 10, raises it to 15, then
		// creates B at 3; each total keeps the tax rate of its first row, and no rows create
		// nothing.
		for (InvoiceItemTax eventTax : results) {
				final double eventAmount = eventTax.getItemtaxAmount();
				final String thisTaxId = eventTax.getItemtaxTaxRate().getTaxrateTaxType().getTaxId();
				if(null == invoiceTax) {
					taxId = thisTaxId;
					total = eventAmount;
					invoiceTax = createInvoiceTax(inInvoice, eventTax.getItemtaxTaxRate(), total);
				} else if(thisTaxId.equals(taxId)) {
					total += eventAmount;
					invoiceTax.setInvtaxAmount(new Double(total));
				} else {
					taxId = thisTaxId;
					total = eventAmount;
					invoiceTax = createInvoiceTax(inInvoice, eventTax.getItemtaxTaxRate(), total);
				}	
	        }
	}
}
