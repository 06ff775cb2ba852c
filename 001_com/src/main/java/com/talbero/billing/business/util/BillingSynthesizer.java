/*
 * Computes derived billing field values on request. synthesizeFieldValue picks one of three
 * helpers by metafield id, and each helper reads its source fields from the ValueSource. The
 * exchange-rate helper rounds the rate to the from-currency's significant-digit count and returns
 * it as a string. The two discount helpers load the first archived invoice discount and return its
 * type id or its type description. Any other id is logged as an error and yields null.
 */
package com.talbero.billing.business.util;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.billing.BillingArchiveBizMetafield;
import com.talbero.billing.BillingArchiveField;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.model.ArchiveInvoiceDiscount;
import com.talbero.billing.business.model.Currency;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.synthesizer.AbstractFieldSynthesizer;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class BillingSynthesizer extends AbstractFieldSynthesizer {
    private static final Logger LOGGER = Logger.getLogger(BillingSynthesizer.class);

    @Override
    public Object synthesizeFieldValue(MetafieldId inMetafieldId, MetafieldIdList inDependentFields, ValueSource inValueSource) {

        if (BillingBizMetafield.XRATE_RATE_SIGNIFICANT_VALUE.equals(inMetafieldId)) {
            return getXrateSignificantValue(inValueSource);
        }
        if (BillingArchiveBizMetafield.AR_INVOICE_DISCOUNT_ID.equals(inMetafieldId)) {
            return getInvoiceDiscountId(inValueSource);
        }
        if (BillingArchiveBizMetafield.AR_INVOICE_DISCOUNT_DESC.equals(inMetafieldId)) {
            return getInvoiceDiscountDesc(inValueSource);
        } else {
            LOGGER.error(inMetafieldId + " not Handled by BillingSynthesizer");
        }
        return null;

    }

    private String getXrateSignificantValue(final ValueSource inValueSource) {

        // The rate must arrive as a Double and the from-currency as a Long gkey, or the casts
        // throw ClassCastException.
        final Double value = (Double) inValueSource.getFieldValue(BillingField.XRATE_RATE);
        final Currency fromCurrency = Currency.loadByGkey((Long) inValueSource.getFieldValue(BillingField.XRATE_FROM_CURRENCY));
        // The currency's significant-digit count sets how many decimal digits roundDecimalDigits
        // keeps.
        int sigDigits = fromCurrency.getCurrencySignificantDigits().intValue();
        return String.valueOf(ArgoUtils.roundDecimalDigits(value.doubleValue(), sigDigits));
    }
    
    private String getInvoiceDiscountId(final ValueSource inValueSource) {
    	// AR_INVOICE_DISCOUNTS is read as an array of keys; a null or empty array yields null.
    	Serializable[] invoiceDiscounts = (Serializable[])inValueSource.getFieldValue(BillingArchiveField.AR_INVOICE_DISCOUNTS);
    	if (invoiceDiscounts != null && invoiceDiscounts.length > 0) {
        	// Only element 0 is loaded, so with several discounts the id always comes from the
        	// first key.
        	ArchiveInvoiceDiscount archiveInvoiceDiscount = HibernateApi.getInstance().load(ArchiveInvoiceDiscount.class, invoiceDiscounts[0]);
        	return archiveInvoiceDiscount.getArInvdisDiscountTypeId();
        }
    	return null;
    }
    
    private String getInvoiceDiscountDesc(final ValueSource inValueSource) {
    	// Same lookup as getInvoiceDiscountId, returning the description of the first discount
    	// instead of its type id.
    	Serializable[] invoiceDiscounts = (Serializable[])inValueSource.getFieldValue(BillingArchiveField.AR_INVOICE_DISCOUNTS);
    	if (invoiceDiscounts != null && invoiceDiscounts.length > 0) {
        	ArchiveInvoiceDiscount archiveInvoiceDiscount = HibernateApi.getInstance().load(ArchiveInvoiceDiscount.class, invoiceDiscounts[0]);
        	return archiveInvoiceDiscount.getArInvdisDiscountTypeDesc();
        }
    	return null;    	
    }
}
