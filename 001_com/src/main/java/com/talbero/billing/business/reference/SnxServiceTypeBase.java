/*
 * Constants holding the element and attribute names of a service-type SNX XML document, covering
 * the service type, its tariffs, tariff taxes and tax rates, and tariff rules; by their prefixes,
 * E_ names are elements and A_ names are attributes.
 */
package com.talbero.billing.business.reference;

public interface SnxServiceTypeBase {

    String E_SRVC_TYPE = "service-type";

    /**
     * Several values recur under different elements: "id" and "description" for service types,
     * tariffs and taxes, and "effective-date" for tax rates and tariff rules. Each has its own
     * constant.
     */
    String A_ID = "id";
    String A_DESC = "description";
    String A_APPLIES_TO = "applies-to";
    String A_COMPLEX = "complex";
    String A_USE_TIERED_FIELD_AS_QUANTITY = "is-use-tiered-field-as-quantity";
    String A_PREDICATE_METAFIELD = "predicate-metafield";

    String E_TARIFFS = "tariffs";
    String E_TARIFF = "tariff";
    String A_TARIFF_ID = "id";
    String A_TARIFF_DESC = "description";
    String A_TARIFF_LONG_DESC = "long-description";
    String A_TARIFF_GL_CODE = "gl-code";
    String A_TARIFF_NOTES = "notes";
    String A_TARIFF_FLEX_STRING01 = "flex-string-01";
    String A_TARIFF_FLEX_STRING02 = "flex-string-02";
    String A_TARIFF_FLEX_STRING03 = "flex-string-03";
    String A_TARIFF_FLEX_STRING04 = "flex-string-04";
    String A_TARIFF_FLEX_STRING05 = "flex-string-05";
    String A_TARIFF_FLEX_DOUBLE01 = "flex-double-01";
    String A_TARIFF_FLEX_DOUBLE02 = "flex-double-02";
    String A_TARIFF_FLEX_DOUBLE03 = "flex-double-03";
    String A_TARIFF_FLEX_DOUBLE04 = "flex-double-04";
    String A_TARIFF_FLEX_DOUBLE05 = "flex-double-05";
    String A_TARIFF_FLEX_DATE01 = "flex-date-01";
    String A_TARIFF_FLEX_DATE02 = "flex-date-02";
    String A_TARIFF_FLEX_DATE03 = "flex-date-03";
    String A_TARIFF_FLEX_DATE04 = "flex-date-04";
    String A_TARIFF_FLEX_DATE05 = "flex-date-05";
    String A_TARIFF_ADD_INVC_ITEM_IF_ZERO = "is-add-invoice-item-if-zero";
    String A_TARIFF_COMPLEX = "complex";
    String E_INCL_TARIFFS = "included-tariffs";
    String E_TARIFF_TAXES = "taxes";
    String E_TAX = "tax";
    String A_TAX_ID = "id";
    String A_TAX_DESC = "description";
    String A_TAX_GL_CODE = "gl-code";
    String E_TAX_RATES = "tax-rates";
    String E_TAX_RATE = "tax-rate";
    String A_RATE_EFF_DATE = "effective-date";
    String A_RATE_RATE = "rate";
    String A_RATE_NOTES = "notes";
    String E_TARIFF_RULES = "tariff-rules";
    String E_TARIFF_RULE = "tariff-rule";
    String A_TARIFF_RULE_EFFECTIVE_DATE = "effective-date";
    /**
     * Tariff rule predicates use the element name "rule", not a name derived from the constant's
     * name.
     */
    String E_TARIFF_RULE_PREDICATES = "rule";

}
