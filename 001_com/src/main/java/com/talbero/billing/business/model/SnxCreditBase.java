/*
 * Names the XML elements and attributes used by the credit export, so the exporter below, which
 * implements this interface, can use them unqualified. The elements nest as credit, then
 * credit-items, then credit-item, then credit-item-taxes, then tax. Several constants share a
 * string, such as notes, date, type and the flex names. They never collide, because the exporter
 * writes each of them onto a different element. Changing a value here changes the exported
 * document itself.
 */
package com.talbero.billing.business.model;

/**
 * Base constant values for billing Credit elements and attributes.
 *
 */
public interface SnxCreditBase {

    /**
     * Main elements.
     */
    public static final String E_BIL_CREDIT = "credit";
    /**
     * Wrapper around the credit-item elements; the exporter adds it to the credit element only
     * when the credit has at least one item.
     */
    public static final String E_BIL_CREDIT_ITEMS = "credit-items";
    public static final String E_BIL_CREDIT_ITEM = "credit-item";
    public static final String E_BIL_CREDIT_TARIFF_RATE = "tariff-rate";
    /**
     * Wrapper for the tax elements inside one credit-item, likewise added only when that item has
     * taxes.
     */
    public static final String E_BIL_CREDIT_ITEM_TAXES = "credit-item-taxes";
    public static final String E_BIL_CREDIT_ITEM_TAX = "tax";


    /**
     * Credit attributes. Names of the Credit elements and their attributes.
     */
    public static final String A_CREDIT_CURRENCY = "currency";
    /**
     * Customer and currency attributes are filled from BillingCompoundField metafields, while the
     * other credit attributes use BillingField or BillingBizMetafield.
     */
    public static final String A_CREDIT_CUSTOMER_NAME = "customer-name";
    public static final String A_CREDIT_CUSTOMER_ID = "customer-id";
    public static final String A_CREDIT_CUSTOMER_ROLE = "customer-role";
    public static final String A_CREDIT_DATE = "date";
    public static final String A_CREDIT_DRAFT_NUMBER = "draft-number";
    public static final String A_CREDIT_FINAL_NUMBER = "final-number";
    public static final String A_CREDIT_FINALIZED_DATE = "finalized-date";
    public static final String A_CREDIT_INTERFACE_ID = "interface-id";
    public static final String A_CREDIT_IS_OPEN_CREDIT = "open-credit";
    public static final String A_CREDIT_NOTES = "notes";
    public static final String A_CREDIT_STATUS = "status";
    /**
     * total is filled from the overall credit total, whereas total-tax-credit below and
     * total-credit further down carry the item tax total and the item total.
     */
    public static final String A_CREDIT_TOTAL = "total";
    public static final String A_CREDIT_TAX_TOTAL = "total-tax-credit";
    public static final String A_CREDIT_TYPE = "type";

    /**
     * Optional attributes.
     */
    public static final String A_CREDIT_FLEX_STRING01 = "flex_string01";
    /**
     * Credit-level flex attributes map one to one onto the CREDIT_FLEX fields with the same
     * suffix.
     */
    public static final String A_CREDIT_FLEX_STRING02 = "flex_string02";
    public static final String A_CREDIT_FLEX_STRING03 = "flex_string03";
    public static final String A_CREDIT_FLEX_STRING04 = "flex_string04";
    public static final String A_CREDIT_FLEX_STRING05 = "flex_string05";
    public static final String A_CREDIT_FLEX_DATE01 = "flex_date01";
    public static final String A_CREDIT_FLEX_DATE02 = "flex_date02";
    public static final String A_CREDIT_FLEX_DATE03 = "flex_date03";
    public static final String A_CREDIT_FLEX_DATE04 = "flex_date04";
    public static final String A_CREDIT_FLEX_DATE05 = "flex_date05";
    public static final String A_CREDIT_FLEX_LONG01 = "flex_long01";
    public static final String A_CREDIT_FLEX_LONG02 = "flex_long02";
    public static final String A_CREDIT_FLEX_LONG03 = "flex_long03";
    public static final String A_CREDIT_FLEX_LONG04 = "flex_long04";
    public static final String A_CREDIT_FLEX_LONG05 = "flex_long05";

    /**
     * Credit Item attributes. Names of the Credit Item elements and their attributes.
     */


    public static final String A_CREDIT_AMOUNT_CREDITED = "amount-credited";
    /**
     * Credit-item attributes are read straight from CreditItem getters, not from the scalar query.
     */
    public static final String A_CREDIT_EFFECTIVE_DATE = "effective-date";
    /**
     * Same string as the credit notes attribute; the two never collide because this one is set on
     * credit-item elements.
     */
    public static final String A_CREDIT_ITEM_NOTES = "notes";
    public static final String A_CREDIT_QUANTITY = "quantity";
    public static final String A_CREDIT_RATE_CREDITED = "rate-credited";
    public static final String A_CREDIT_EXCHANGE_RATE = "exchange-rate";
    public static final String A_CREDIT_TAX_CREDITED = "tax-credited";
    /**
     * The invoice numbers and invoice-item-gkey are written only for items of a credit that is not
     * an open credit.
     */
    public static final String A_CREDIT_INVOICE_DRAFT_NUMBER = "invoice-draft-number";
    public static final String A_CREDIT_INVOICE_FINAL_NUMBER = "invoice-final-number";
    public static final String A_CREDIT_INVOICE_ITEM_NUMBER = "invoice-item-gkey";


    /**
     * These item flex names equal the credit flex names above and are set on credit-item elements.
     */
    public static final String A_CREDIT_ITEM_FLEX_STRING01 = "flex_string01";
    public static final String A_CREDIT_ITEM_FLEX_STRING02 = "flex_string02";
    public static final String A_CREDIT_ITEM_FLEX_STRING03 = "flex_string03";
    public static final String A_CREDIT_ITEM_FLEX_STRING04 = "flex_string04";
    public static final String A_CREDIT_ITEM_FLEX_STRING05 = "flex_string05";
    public static final String A_CREDIT_ITEM_FLEX_DATE01 = "flex_date01";
    public static final String A_CREDIT_ITEM_FLEX_DATE02 = "flex_date02";
    public static final String A_CREDIT_ITEM_FLEX_DATE03 = "flex_date03";
    public static final String A_CREDIT_ITEM_FLEX_DATE04 = "flex_date04";
    public static final String A_CREDIT_ITEM_FLEX_DATE05 = "flex_date05";
    public static final String A_CREDIT_ITEM_FLEX_LONG01 = "flex_long01";
    public static final String A_CREDIT_ITEM_FLEX_LONG02 = "flex_long02";
    public static final String A_CREDIT_ITEM_FLEX_LONG03 = "flex_long03";
    public static final String A_CREDIT_ITEM_FLEX_LONG04 = "flex_long04";
    public static final String A_CREDIT_ITEM_FLEX_LONG05 = "flex_long05";

    /**
     * Tariff Rate attributes
     */
    public static final String A_TARIFF_RATE_CONTRACT_ID = "contract-id";
    /**
     * Tariff-rate attributes are set on the credit-item element itself, and only when the item has
     * a tariff rate.
     */
    public static final String A_TARIFF_ID = "tariff-id";
    public static final String A_TARIFF_DESCRIPTION = "tariff-description";
    /**
     * type here holds the rate type key and shares its string with the credit type attribute on
     * the parent element.
     */
    public static final String A_TARIFF_RATE_TYPE = "type";
    public static final String A_TARIFF_CURRENCY = "tariff-currency";

    /**
     * Tax attributes
     */
    public static final String A_CREDIT_ITEM_TAX_ID = "tax-id";
    /**
     * Attributes of each tax element: id, rate and date come from the tax rate, and amount from
     * the item tax record.
     */
    public static final String A_CREDIT_ITEM_RATE = "rate";
    public static final String A_CREDIT_ITEM_DATE = "date";
    public static final String A_CREDIT_ITEM_AMOUNT = "amount";
    /**
     * credit-by is set on credit-item elements of non-open credits.
     */
    public static final String A_CREDIT_BY = "credit-by";
    /**
     * total-credit is set on the credit element from the credit item total.
     */
    public static final String A_CREDIT_TOTAL_CREDIT = "total-credit";

}
