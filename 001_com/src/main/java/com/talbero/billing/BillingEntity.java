/*
 * Names the billing data entities as string constants. Each value is its field name turned from
 * upper snake case into upper camel case; for example, TARIFF_RATE_TIER holds "TariffRateTier" and
 * GL_CODE_SPLIT holds "GlCodeSplit".
 */
package com.talbero.billing;

public interface BillingEntity {

    /**
     * These values are compile-time constants, copied into the classes that read them, so a
     * changed value reaches those classes only after they are rebuilt.
     */
    public static final String TARIFF = "Tariff";
    public static final String TARIFF_INCLUDED_TARIFF = "TariffIncludedTariff";
    public static final String TAX_TYPE = "TaxType";
    public static final String TAX_RATE = "TaxRate";
    public static final String TARIFF_TAX = "TariffTax";

    public static final String CURRENCY = "Currency";
    public static final String CURRENCY_EXCHANGE_RATE = "CurrencyExchangeRate";
    public static final String DISCOUNT_TYPE = "DiscountType";
    public static final String DISCOUNT_RATE = "DiscountRate";
    public static final String SERVICE_TYPE = "ServiceType";
    public static final String SERVICE_TARIFF_RULE = "ServiceTariffRule";
    public static final String CONTRACT = "Contract";

    public static final String CUSTOMER = "Customer";
    public static final String CUSTOMER_INVOICE_TYPE = "CustomerInvoiceType";
    public static final String TAX_GROUP = "TaxGroup";
    public static final String TAX_GROUP_TAX = "TaxGroupTax";

    public static final String CUSTOMER_CONTRACT = "CustomerContract";
    public static final String PRIMARY_CONTRACT = "PrimaryContract";
    public static final String ADDENDUM_CONTRACT = "AddendumContract";

    public static final String TARIFF_RATE = "TariffRate";
    public static final String TARIFF_RATE_TIER = "TariffRateTier";

    /**
     * Twelve names in this interface have an archive counterpart in BillingArchiveEntity, formed
     * by putting "Archive" in front, starting with InvoiceItem and InvoiceItemTax.
     */
    public static final String INVOICE_ITEM = "InvoiceItem";
    public static final String INVOICE_ITEM_TAX = "InvoiceItemTax";

    public static final String INVOICE_TYPE = "InvoiceType";
    
    public static final String INVOICE_TYPE_SAVED_FIELD = "InvoiceTypeSavedField";
    public static final String INVOICE_TYPE_ROLES_MAPPING = "InvoiceTypeRolesMapping";

    public static final String INVOICE = "Invoice";
    public static final String INVOICE_PARM_VALUE = "InvoiceParmValue";
    public static final String INVOICE_DISCOUNT = "InvoiceDiscount";
    /**
     * InvoiceTax is not among those twelve: BillingArchiveEntity has ArchiveInvoiceItemTax and
     * ArchiveCreditItemTax but no ArchiveInvoiceTax.
     */
    public static final String INVOICE_TAX = "InvoiceTax";

    public static final String PAYMENT = "Payment";
    public static final String PAYMENT_ITEM = "PaymentItem";

    public static final String CREDIT = "Credit";
    public static final String CREDIT_ITEM = "CreditItem";
    public static final String CREDIT_ITEM_TAX = "CreditItemTax";
    public static final String BILLING_SETTING = "BillingSetting";
    public static final String BILLING_ADDRESS = "BillingAddress";
    public static final String INVOICE_MESSAGE = "InvoiceMessage";

    /**
     * BatchInvoice also has an archive name, ArchiveBatchInvoice, which BillingArchiveEntity lists
     * apart from the others.
     */
    public static final String BATCH_INVOICE = "BatchInvoice";

    public static final String GL_CODE = "GlCode";

    public static final String GL_CODE_SPLIT = "GlCodeSplit";
    
    public static final String VOLUME_DISCOUNT_TYPE = "VolumeDiscountType";
    
    public static final String VOLUME_DISCOUNT_RULE = "VolumeDiscountRule";

    public static final String VOLUME_DISCOUNT_STATISTIC = "VolumeDiscountStatistic";

    public static final String CONSOLE = "Console";
    public static final String CONSOLE_PRINTER = "ConsolePrinter";

    public static final String AUTO_INVOICE = "AutoInvoice";
    public static final String AUTO_INVOICE_REQUEST_LOGS = "AutoInvoiceRequestLogs";

} // BillingEntity
