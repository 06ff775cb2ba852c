/*
 * String keys and names shared by billing presentation code, grouped by the inline comments into
 * amount conversion, credit, payment and auto-invoice sections. The interface declares only
 * constants, so classes can reference them directly or by implementing it. Code must look the keys
 * up through these constants, because several values differ from the constant names.
 */
package com.talbero.billing.presentation;

public interface BillingPresentationConstants {
    /**
     * The value is camel case, not the constant's own upper-case name.
     */
    public static final String CUSTOMER_VAO_FROM_TABLE_MODEL = "CustomerVaoFromTableModel";

    //For Amount Conversion
    public static final String AMOUNT_ARGS = "AM_ARGS";
    /**
     * The in and out amount keys carry the same spelling as their parameter-style values.
     */
    public static final String IN_AMOUNT = "inAmount";
    public static final String OUT_AMOUNT = "outAmount";
    /**
     * The value "round" is a method name rather than a map key.
     */
    public static final String ROUNDING_CUSTOM_CODE_METHOD_NAME = "round";

    //For Credit Section
    public static final String IN_INVOICE = "inInvoice";
    public static final String IN_TARIFF_RATE = "inTariffRate";
    public static final String IN_EXTRACT_EVENT = "inExtractEvent";
    public static final String INV_ITEM_CHANGES = "invItemChanges";
    /**
     * The gkey keys for customer, credit and invoice use camel-case values.
     */
    public static final String CUST_GKEY = "custGkey";
    public static final String CREDIT_GKEY = "creditGkey";
    public static final String INVOICE_GKEY = "invoiceGkey";
    /**
     * The value is "itemGkeys", which is shorter than the constant name suggests.
     */
    public static final String INVOICE_ITEM_GKEYS = "itemGkeys";
    public static final String CREDIT_PARTIAL_FORM_CONTROLLER = "creditPartialFormController";

    //For Payment Page
    public static final String PAYMENT_ARGS = "PAYMENT_ARGS";
    /**
     * The value "PAY_GKEY" differs from the constant name PAYMENT_GKEY.
     */
    public static final String PAYMENT_GKEY = "PAY_GKEY";
    public static final String PAY_REQUEST_ELEMENT = "PAY_REQUEST_ELEMENT";

    public static final String IN_AUTOINVOICE = "inAutoInvoice"; // automate autoinvoice
    public static final String AUTOINVOICE_PRE_VALIDATE_RESULT = "AUTOINVOICE_PRE_VALIDATE_RESULT"; // automate autoinvoice
    public static final String AUTOINVOICE_RESPONSE_MSG = "AUTOINVOICE_RESPONSE_MSG"; // automate autoinvoice
    public static final String AUTOINVOICE_ARGS = "AUTOINVOICE_ARGS"; // automate autoinvoice
    /**
     * From here to the end, each value equals its constant's name.
     */
    public static final String AUTOINVOICE_EXT_STATUS = "AUTOINVOICE_EXT_STATUS";
    public static final String AUTOINVOICE_VISITS = "AUTOINVOICE_VISITS";
    public static final String AUTOINVOICE_CUSTOM_BILLTO_PARTY = "AUTOINVOICE_CUSTOM_BILLTO_PARTY";
    public static final String AUTOINVOICE_CUSTOM_BILLTO_PARTY_ROLE = "AUTOINVOICE_CUSTOM_BILLTO_PARTY_ROLE";
    public static final String INVOICE_DRAFT_NBR = "INVOICE_DRAFT_NBR";
    public static final String AUTOINVOICE_CONTRACT_CUSTOMER_ID = "AUTOINVOICE_CONTRACT_CUSTOMER_ID";
    public static final String AUTOINVOICE_CONTRACT_CUSTOMER_ROLE = "AUTOINVOICE_CONTRACT_CUSTOMER_ROLE";
}
