/*
 * Declares five metafield ids, each built by MetafieldIdFactory.valueOf from a camel-case name
 * that begins with "ar".
 */
package com.talbero.billing;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

public interface BillingArchiveBizMetafield {
    /**
     * These come from a method call, so they are not compile-time constants; each is set when the
     * interface is first initialized.
     */
    MetafieldId AR_INVOICE_INSPECTOR_CURRENCY = MetafieldIdFactory.valueOf("arInvoiceInspectorCurrency");

    MetafieldId AR_INVOICE_FACILITY_ID = MetafieldIdFactory.valueOf("arInvoiceFacilityId");

    MetafieldId AR_INV_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("arInvEffectiveDate");    

    MetafieldId AR_INVOICE_DISCOUNT_ID = MetafieldIdFactory.valueOf("arInvoiceDiscountId");

    MetafieldId AR_INVOICE_DISCOUNT_DESC = MetafieldIdFactory.valueOf("arInvoiceDiscountDesc");   

} // BillingArchiveBizMetafield
