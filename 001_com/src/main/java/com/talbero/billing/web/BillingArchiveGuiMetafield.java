package com.talbero.billing.web;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * A set of metafields for Gui Elements of archived billing data.
 */
public interface BillingArchiveGuiMetafield {

    public static final MetafieldId AR_INVOICE_PAYEE_CUSTOMER_ID = MetafieldIdFactory.valueOf("arInvoicePayeeCustomerId");
}

