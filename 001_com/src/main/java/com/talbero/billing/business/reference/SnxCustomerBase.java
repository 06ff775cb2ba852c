/*
 * Holds the XML names used when reading customer data. E_ constants name elements and A_ constants
 * name attributes, grouped for the customer itself, its customer contracts and its invoice types.
 */
package com.talbero.billing.business.reference;

/**
 * Holds only constants, so an importer can implement it and use the names without a prefix.
 */
public interface SnxCustomerBase {

    /*-------------------------------------------------------------------
     *
     * CONSTANTS
     *
     *-------------------------------------------------------------------*/

    public static final String E_CUSTOMER                       = "customer";
    /**
     * Names the element that describes one customer invoice type; the A_CUSTINVTYPE attributes
     * below belong to it.
     */
    public static final String E_CUST_INV_TYPES                 = "customer-invoice-type";

    public static final String A_CURRENCY                       = "currency";
    /**
     * Unlike its neighbours, this is a bracketed text value rather than an element or attribute
     * name.
     */
    public static final String NO_NAME_PROVIDED                 = "[none provided]";
    public static final String A_TAX_GROUP                      = "tax-group";
    public static final String A_ROLE                           = "role";
    public static final String A_CREDIT_STATUS                  = "credit-status";
    public static final String A_DUE_DATE_RULE                  = "due-date-rule";
    public static final String A_DUE_DATE_VALUE                 = "due-date-value";
    public static final String A_CUSTINVTYPE_INV_CLASS          = "invoice-class";
    public static final String A_CUSTINVTYPE_INV_TYPE_ID        = "invoice-type-id";
    public static final String A_CUSTINVTYPE_CATEGORY           = "category";
    public static final String A_CUSTINVTYPE_FREIGHT_KIND       = "freight-kind";
    public static final String A_ID                             = "id";
    public static final String A_NAME                           = "name";
    public static final String A_TAX_ID                         = "tax-id";
    public static final String A_BIC                            = "bic";
    public static final String A_SCAC                           = "scac";
    public static final String A_NOTES                          = "notes";
    public static final String A_DEBIT_CODE                     = "debit-code";
    /**
     * These customer flex names put no hyphen before the digits ("flex-string01"), unlike the
     * "flex-string-01" form the contract importer reads, so each spelling must match its own XML.
     */
    public static final String A_FLEX_STRING01                  = "flex-string01";
    public static final String A_FLEX_STRING02                  = "flex-string02";
    public static final String A_FLEX_STRING03                  = "flex-string03";
    public static final String A_FLEX_STRING04                  = "flex-string04";
    public static final String A_FLEX_STRING05                  = "flex-string05";
    public static final String A_FLEX_DATE01                    = "flex-date01";
    public static final String A_FLEX_DATE02                    = "flex-date02";
    public static final String A_FLEX_DATE03                    = "flex-date03";
    public static final String A_FLEX_DATE04                    = "flex-date04";
    public static final String A_FLEX_DATE05                    = "flex-date05";
    public static final String A_FLEX_DOUBLE01                  = "flex-double01";
    public static final String A_FLEX_DOUBLE02                  = "flex-double02";
    public static final String A_FLEX_DOUBLE03                  = "flex-double03";
    public static final String A_FLEX_DOUBLE04                  = "flex-double04";
    public static final String A_FLEX_DOUBLE05                  = "flex-double05";

    // Customer Contracts

    public static final String E_CUSTOMER_CONTRACTS             = "customer-contracts";
    /**
     * One entry inside the customer-contracts wrapper, linking the customer to a base contract and
     * an optional addendum.
     */
    public static final String E_CUSTOMER_CONTRACT              = "customer-contract";
    public static final String A_CC_EFFECTIVE_DATE              = "effective-date";
    public static final String A_CC_BASE_CONTRACT               = "base-contract";
    public static final String A_CC_CONTRACT_ADD                = "contract-addendum";
    /**
     * Read as a plain string here; these constants do not define which values it may take.
     */
    public static final String A_CC_VOL_COUNT_RULE              = "volume-count-rule";
    public static final String A_CC_FACILITY                    = "facility";
    /**
     * Holds the same text as A_NOTES; the separate constant keeps the customer-contract attribute
     * apart from the customer's own.
     */
    public static final String A_CC_NOTES                       = "notes";

    // Customer Invoice Types

    public static final String   E_INVOICE_TYPE                   = "invoice-type";
    /**
     * An element name, like E_INVOICE_TYPE, in the invoice type group; no attribute constants for
     * it appear here.
     */
    public static final String   E_CURRENCY_EXCHANGE_RULE         = "currency-exchange-rule";


}
