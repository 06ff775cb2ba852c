/*
 * Holds only string constants, the XML names for a payment, its items and the invoice details
 * attached to them, with no behaviour of its own. A class that implements it can use the names
 * unqualified, as the GL code classes do with their own base interface.
 */
package com.talbero.billing.business.model;

/**
 * Element and attribute names for payment information in XML
 *
 */

public interface SnxPaymentBase {

    /**
     * Element names, as opposed to the A_ attribute names below.
     */
    public static final String E_BIL_PAYMENT = "payment";

    public static final String E_BIL_PAYMENT_ITEMS = "payment-items";

    public static final String E_BIL_PAYMENT_ITEM = "payment-item";

    /**
     * Some constants share one string, such as A_PAY_AMOUNT and A_INVOICE_AMOUNT, both amount;
     * which one applies depends only on the element being read.
     */
    public static final String A_PAY_AMOUNT = "amount";

    public static final String A_PAY_BALANCE = "balance";

    public static final String A_PAY_BANK_NAME = "bank-name";

    public static final String A_PAY_CC_AUTH_NBR = "cc-auth-nbr";

    public static final String A_PAY_CHEQUE_DATE = "check-date";

    public static final String A_PAY_CHEQUE_NUMBER = "check-number";

    public static final String A_PAY_CHEQUE_RTTN = "check-rttn";

    public static final String A_PAY_CURRENCY = "currency";

    public static final String A_PAY_CUSTOMER_NAME = "customer-name";

    public static final String A_PAY_CUSTOMER_ROLE = "customer-role";
    
    public static final String A_PAY_CUSTOMER_ID = "customer-id";

    public static final String A_PAY_MONEY_ORDER_DATE = "money-order-date";

    public static final String A_PAY_MONEY_ORDER_NUMBER = "money-order-number";

    public static final String A_PAY_NOTES = "notes";

    /**
     * Three distinct interface attribute names exist, interface, interface-id and
     * invoice-interface, and they are not interchangeable.
     */
    public static final String A_PAY_INTERFACE = "interface";

    public static final String A_PAY_SEQUENCE_NUMBER = "sequence-nbr";

    public static final String A_PAY_TYPE = "type";
    
    public static final String A_PAY_DATE = "date";
    
     public static final String A_PAYITM_INTERFACE = "interface-id";
     
    /**
     * The payment flex names are the same strings as the payment-item flex names further down, so
     * the two sets differ only by the element they are applied to.
     */
    public static final String A_PAY_FLEX_STRING01 = "flex_string01";
    public static final String A_PAY_FLEX_STRING02 = "flex_string02";
    public static final String A_PAY_FLEX_STRING03 = "flex_string03";
    public static final String A_PAY_FLEX_STRING04 = "flex_string04";
    public static final String A_PAY_FLEX_STRING05 = "flex_string05";

    public static final String A_PAY_FLEX_DATE01 = "flex_date01";
    public static final String A_PAY_FLEX_DATE02 = "flex_date02";
    public static final String A_PAY_FLEX_DATE03 = "flex_date03";
    public static final String A_PAY_FLEX_DATE04 = "flex_date04";
    public static final String A_PAY_FLEX_DATE05 = "flex_date05";

    public static final String A_PAY_FLEX_LONG01 = "flex_long01";
    public static final String A_PAY_FLEX_LONG02 = "flex_long02";
    public static final String A_PAY_FLEX_LONG03 = "flex_long03";
    public static final String A_PAY_FLEX_LONG04 = "flex_long04";
    public static final String A_PAY_FLEX_LONG05 = "flex_long05";

    /**
     * The invoice names carry an invoice- prefix except amount and total-paid.
     */
    public static final String A_INVOICE_DRAFT_NUMBER = "invoice-draft-number";
    public static final String A_INVOICE_FINAL_NUMBER = "invoice-final-number";
    public static final String A_INVOICE_PAYEE_NUMBER = "invoice-payee-name";
    public static final String A_INVOICE_AMOUNT = "amount";
    public static final String A_INVOICE_TOTAL_PAID = "total-paid";
    public static final String A_INVOICE_OWED = "invoice-owed";
    public static final String A_INVOICE_INTERFACE = "invoice-interface";
    
    /**
     * Five of each flex kind, numbered 01 to 05, mirroring the payment-level set.
     */
    public static final String A_PAYITM_FLEX_STRING01 = "flex_string01";
    public static final String A_PAYITM_FLEX_STRING02 = "flex_string02";
    public static final String A_PAYITM_FLEX_STRING03 = "flex_string03";
    public static final String A_PAYITM_FLEX_STRING04 = "flex_string04";
    public static final String A_PAYITM_FLEX_STRING05 = "flex_string05";

    public static final String A_PAYITM_FLEX_DATE01 = "flex_date01";
    public static final String A_PAYITM_FLEX_DATE02 = "flex_date02";
    public static final String A_PAYITM_FLEX_DATE03 = "flex_date03";
    public static final String A_PAYITM_FLEX_DATE04 = "flex_date04";
    public static final String A_PAYITM_FLEX_DATE05 = "flex_date05";

    public static final String A_PAYITM_FLEX_LONG01 = "flex_long01";
    public static final String A_PAYITM_FLEX_LONG02 = "flex_long02";
    public static final String A_PAYITM_FLEX_LONG03 = "flex_long03";
    public static final String A_PAYITM_FLEX_LONG04 = "flex_long04";
    public static final String A_PAYITM_FLEX_LONG05 = "flex_long05";
}
