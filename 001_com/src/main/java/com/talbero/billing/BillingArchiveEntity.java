/*
 * Names archive entities as string constants. Each value is "Archive" followed by the matching
 * name in BillingEntity; for example, ARCHIVE_INVOICE_ITEM holds "ArchiveInvoiceItem" beside
 * INVOICE_ITEM's "InvoiceItem".
 */
package com.talbero.billing;

public interface BillingArchiveEntity {

    /**
     * These are compile-time constants, so classes that read them keep the text they were compiled
     * with until they are rebuilt.
     */
    public static final String ARCHIVE_INVOICE_ITEM = "ArchiveInvoiceItem";
    public static final String ARCHIVE_INVOICE_ITEM_TAX = "ArchiveInvoiceItemTax";
    public static final String ARCHIVE_INVOICE = "ArchiveInvoice";

    public static final String ARCHIVE_PAYMENT = "ArchivePayment";
    public static final String ARCHIVE_PAYMENT_ITEM = "ArchivePaymentItem";

    public static final String ARCHIVE_CREDIT = "ArchiveCredit";
    public static final String ARCHIVE_CREDIT_ITEM = "ArchiveCreditItem";
    public static final String ARCHIVE_CREDIT_ITEM_TAX = "ArchiveCreditItemTax";

    public static final String ARCHIVE_INVOICE_PARM_VALUE = "ArchiveInvoiceParmValue";
    public static final String ARCHIVE_INVOICE_MESSAGE = "ArchiveInvoiceMessage";
    
    public static final String ARCHIVE_INVOICE_DISCOUNT = "ArchiveInvoiceDiscount";


    public static final String ARCHIVE_BATCH_INVOICE = "ArchiveBatchInvoice";

}  // end interface BillingArchiveEntity
