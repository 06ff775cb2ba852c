/*
 * Names the elements and attributes of the XML form of an invoice. These cover the invoice's own
 * attributes first, then the nested charges, taxes, parameters, payments, credits and discounts.
 * Every member is a String constant, except that none here are methods, so a class implementing
 * the interface can use the names unqualified. Several constants hold the same string under
 * different names, so a rename has to be checked against each of them.
 */
package com.talbero.billing.business.reference;

/**
 * Constants prefixed E_ are element names and constants prefixed A_ are attribute names.
 */
public interface SnxInvoiceBase {
	/**
	 * This is the root element, and the A_ constants up to the totals describe attributes on it.
	 */
	public static final String E_INVOICE                = "invoice";
	/**
	 * An invoice carries both a draft number and a final number. Parent and related draft numbers
	 * further down also refer to draft numbers.
	 */
	public static final String A_DRAFT_NBR              = "draft-number";
	public static final String A_FINAL_NBR              = "final-number";
	public static final String A_FINALIZED_DATE         = "finalized-date";
	public static final String A_REVENUE_MONTH          = "revenue-month";
	public static final String A_EFFECTIVE_DATE         = "effective-date";
	public static final String A_INTERFACE_ID           = "interface-id";
	public static final String A_NOTES                  = "notes";
	public static final String A_CUSTOMER_REFERENCE     = "customer-reference";
	public static final String A_CURRENCY               = "currency";
	public static final String A_DUE_DATE               = "due-date";
	/**
	 * A customer is named by an id together with a role, matching how the customer importer looks
	 * customers up by id and role.
	 */
	public static final String A_PAYEE_CUSTOMER_ID      = "payee-customer-id";
	public static final String A_PAYEE_CUSTOMER_ROLE    = "payee-customer-role";
	public static final String A_CONTRACT_CUSTOMER_ID   = "contract-customer-id";
	public static final String A_CONTRACT_CUSTOMER_ROLE = "contract-customer-role";
	public static final String A_INVOICE_TYPE_ID        = "invoice-type-id";
	/**
	 * Flex names here have a hyphen before the number, as in "flex-string-01", unlike the
	 * customer's "flex-string01". There are ten strings but only five dates and five longs.
	 */
	public static final String A_FLEX_STRING01          = "flex-string-01";
	public static final String A_FLEX_STRING02          = "flex-string-02";
	public static final String A_FLEX_STRING03          = "flex-string-03";
	public static final String A_FLEX_STRING04          = "flex-string-04";
	public static final String A_FLEX_STRING05          = "flex-string-05";
	public static final String A_FLEX_STRING06          = "flex-string-06";
	public static final String A_FLEX_STRING07          = "flex-string-07";
	public static final String A_FLEX_STRING08          = "flex-string-08";
	public static final String A_FLEX_STRING09          = "flex-string-09";
	public static final String A_FLEX_STRING10          = "flex-string-10";
	public static final String A_FLEX_DATE01            = "flex-date-01";
	public static final String A_FLEX_DATE02            = "flex-date-02";
	public static final String A_FLEX_DATE03            = "flex-date-03";
	public static final String A_FLEX_DATE04            = "flex-date-04";
	public static final String A_FLEX_DATE05            = "flex-date-05";
	public static final String A_FLEX_LONG01            = "flex-long-01";
	public static final String A_FLEX_LONG02            = "flex-long-02";
	public static final String A_FLEX_LONG03            = "flex-long-03";
	public static final String A_FLEX_LONG04            = "flex-long-04";
	public static final String A_FLEX_LONG05            = "flex-long-05";
	/**
	 * Key words are numbered 1 to 3, with no hyphen before the digit.
	 */
	public static final String A_KEY_WORD1              = "key-word1";
	public static final String A_KEY_WORD2              = "key-word2";
	public static final String A_KEY_WORD3              = "key-word3";
	public static final String A_CONTACT_NAME           = "contact-name";
	public static final String A_ADDRESS_LINE1          = "address-line-1";
	public static final String A_ADDRESS_LINE2          = "address-line-2";
	public static final String A_ADDRESS_LINE3          = "address-line-3";
	public static final String A_CITY                   = "city";
	public static final String A_MAIL_CODE              = "mail-code";
	public static final String A_EMAIL_ADDRESS          = "email-address";
	public static final String A_FACILITY_ID            = "facility-id";
	public static final String A_FACILITY_NAME          = "facility-name";
	public static final String A_COMPLEX_ID             = "complex-id";
	public static final String A_COMPLEX_NAME           = "complex-name";
	public static final String A_CREATED                = "created";
	public static final String A_CREATOR                = "creator";
	public static final String A_CHANGED                = "changed";
	public static final String A_CHANGER                = "changer";
    /**
     * The totals are invoice-level amounts such as charges, discounts, taxes, credits, paid and
     * owed.
     */
    public static final String A_TOTAL_CHARGES          = "total-charges";
    public static final String A_TOTAL_DISCOUNTS        = "total-discounts";
    public static final String A_TOTAL_TAXABLE          = "total-taxable";
    public static final String A_TOTAL_TAXES            = "total-taxes";
    public static final String A_TOTAL_TOTAL            = "total-total";
    public static final String A_TOTAL_CREDITS          = "total-credits";
    public static final String A_TOTAL_CREDIT_TAXES     = "total-credit-taxes";
    public static final String A_TOTAL_PAID             = "total-paid";
    public static final String A_TOTAL_OWED             = "total-owed";
    /**
     * The value "total-un-rounded" does not repeat the "total-total" stem that its constant name
     * suggests.
     */
    public static final String A_TOTAL_TOTAL_UN_ROUNDED = "total-un-rounded";

    /**
     * Each charge element sits inside the charges element, and the attributes below it describe
     * one charge.
     */
    public static final String E_CHARGES                  = "charges";
    public static final String E_CHARGE                   = "charge";
    /**
     * "gl-code" is shared with A_DISCOUNT_GL.
     */
    public static final String A_GL_CODE                  = "gl-code";
    public static final String A_CUSTOMER_TARIFF_ID       = "customer-tariff-id";
    public static final String A_SERVICE_EXTRACT_REF_ID   = "service-extract-ref-id";
    /**
     * The constant name ends in an underscore, but the value is plain "billing-date".
     */
    public static final String A_BILLING_DATE_            = "billing-date";
    public static final String A_ENTITY_ID                = "entity-id";
    public static final String A_EVENT_TYPE_ID            = "event-type-id";
    public static final String A_STATUS                   = "status";
    public static final String A_PARENT_DRAFT             = "parent-draft-number";
    public static final String A_IS_MERGED                = "is-merged";
    public static final String A_EVENT_PERFORMED_FROM     = "event-performed-from";
    public static final String A_EVENT_PERFORMED_TO       = "event-performed-to";
    public static final String A_EXCHANGE_RATE            = "exchange-rate";
    public static final String A_FLAT_RATE_AMOUNT         = "flat-rate-amount";
    public static final String A_QTY_DIVISOR              = "qty-divisor";
    public static final String A_QTY                      = "quantity";
    public static final String A_QTY_UNIT                 = "quantity-unit";
    /**
     * "amount" is shared with A_DISCOUNT_AMT.
     */
    public static final String A_AMOUNT                   = "amount";
    public static final String A_RELATED_INV_DRAFT_NUMBER = "related-invoice-draft-number";
    
    public static final String A_TOTAL_CHARGED            = "total-charged";
    public static final String A_DESCRIPTION              = "description";
    public static final String A_QUANTITY_BILLED          = "quantity-billed";
    public static final String A_IS_FLAT_RATE             = "is-flat-rate";
    public static final String A_RATE_MIN_AMOUNT          = "rate-min-amount";
    public static final String A_RATE_MAX_AMOUNT          = "rate-max-amount";
    public static final String A_RATE_BILLED              = "rate-billed";
    public static final String A_PAID_THRU_DAY            = "paid-thru-day";
    public static final String A_PREV_PAID_THRU_DAY       = "prev-paid-thru-day";
    public static final String A_EXTRACT_GKEY             = "extract-gkey";
    public static final String A_EXTRACT_CLASS            = "extract-class";
    public static final String A_TARIFF_ID                = "tariff-id";
    
    /**
     * Tax elements nest inside a charge's taxes element. A_RATE_TAX_ID is "tax-id", the same name
     * the customer importer reads as a customer attribute.
     */
    public static final String E_ITEM_TAXES               = "taxes";
    public static final String E_ITEM_TAX                 = "tax";
    public static final String E_TAX_RATE                 = "tax-rate";
    public static final String A_RATE                     = "rate";    
    public static final String A_RATE_TAX_ID              = "tax-id";
    
    /**
     * Each parameter carries a metafield id, a reportable field and a value.
     */
    public static final String E_PARAMS                   = "parameters";
    public static final String E_PARAM                    = "parameter";
    public static final String A_METAFIELD_ID             = "metafield-id";
    public static final String A_REPORTABLE_FIELD         = "reportable-field";
    public static final String A_VALUE                    = "value";
    
    /**
     * Payments and credits get only element names here and no attributes of their own.
     */
    public static final String E_PAYMENTS                 = "payments";
    public static final String E_PAYMENT                  = "payment";

    public static final String E_CREDITS                  = "credits";
    public static final String E_CREDIT                   = "credit";
    
    /**
     * Several discount attributes reuse existing values. "gl-code", "complex-id", "facility-id",
     * "amount" and "notes" equal A_GL_CODE, A_COMPLEX_ID, A_FACILITY_ID, A_AMOUNT and A_NOTES.
     */
    public static final String E_DISCOUNTS                = "discounts";
    public static final String E_DISCOUNT                 = "discount";
    public static final String A_DISCOUNT_ID              = "discount-id";
    public static final String A_DISCOUNT_DESC            = "discount-desc";
    public static final String A_DISCOUNT_GL              = "gl-code";
    public static final String A_DISCOUNT_CPX             = "complex-id";
    public static final String A_DISCOUNT_FAC             = "facility-id";
    public static final String A_DISCOUNT_CUST            = "customer";
    public static final String A_DISCOUNT_PER             = "percentage";
    public static final String A_DISCOUNT_AMT             = "amount";
    public static final String A_DISCOUNT_NOTES           = "notes";
    /**
     * "discount-amount" is a separate name from A_DISCOUNT_AMT's "amount".
     */
    public static final String A_DISCOUNT_AMOUNT          = "discount-amount";
}
