/*
 * Holds the XML attribute names (A_ prefix) and element names (E_ prefix) for contract data,
 * including addendum contracts, tariff rates and rate tiers. As interface fields they are
 * implicitly public, static and final, so implementing classes can use them unqualified.
 */
package com.talbero.billing.business.reference;

public interface SnxContractBase
{
    //common attribute
	 String A_CHANGED = "changed";
	 String A_CHANGER = "changer";
	 String A_CREATED = "created";
	 String A_CREATOR = "creator";
	 String A_DESCRIPTION = "description";
	 String A_GL_CODE = "gl-code";
	 String A_MIN_AMOUNT = "min-amount";
	 String A_MAX_AMOUNT = "max-amount";
	 String A_EFFECTIVE_DATE = "effective-date";
	 String A_NOTES = "notes";
	 /**
	  * Each flex group has five slots, numbered 01 to 05 in both the constant name and its value.
	  */
	 String A_FLEX_DATE01 = "flex-date-01";
	 String A_FLEX_DATE02 = "flex-date-02";
	 String A_FLEX_DATE03 = "flex-date-03";
	 String A_FLEX_DATE04 = "flex-date-04";
	 String A_FLEX_DATE05 = "flex-date-05";
	 String A_FLEX_DOUBLE01 = "flex-double-01";
	 String A_FLEX_DOUBLE02 = "flex-double-02";
	 String A_FLEX_DOUBLE03 = "flex-double-03";
	 String A_FLEX_DOUBLE04 = "flex-double-04";
	 String A_FLEX_DOUBLE05 = "flex-double-05";
	 String A_FLEX_STRING01 = "flex-string-01";
	 String A_FLEX_STRING02 = "flex-string-02";
	 String A_FLEX_STRING03 = "flex-string-03";
	 String A_FLEX_STRING04 = "flex-string-04";
	 String A_FLEX_STRING05 = "flex-string-05";

	  //common reference attribute
     String E_CONTRACT = "contract";

     // contract elements
	 String A_CONTRACT_ID = "contract-id";
	 String A_CONTRACT_LIFE_CYCLE_STATE = "life-cycle-sate";
	 String A_CONTRACT_TYPE = "contract-type";
	 
	 //addendum contract elements
	 String E_ADDENDUM_CONTRACTS="addendum-contracts";
	 String E_ADDENDUM_CONTRACT="addendum-contract";
	 String A_ADDENDUM_EFFECTIVE_DATE="addendum-effective-date";
	 /**
	  * Has the same value as E_ADDENDUM_CONTRACT, so one string names both the element and the
	  * attribute. Changing either constant makes them differ.
	  */
	 String A_ADDENDUM_CONTRACT="addendum-contract";

	 //tariff rate elements
	 String E_TARIFF_RATES = "tariff-rates";
	 String E_TARIFF_RATE = "tariff-rate";
	 String A_RATE_AMOUNT = "rate-amount";
	 String A_RATE_TYPE = "rate-type";
	 String A_IS_FLAT_RATE="is-flat-rate";
	 String A_CUSTOMER_TARIFF_ID="customer-tariff-id";
	 String A_CUSTOM_RATE_EXTN_NAME="custom-rate-extn-name";
	 String A_RATE_CURRENCY="rate-currency";
	 String A_TARIFF = "tariff";
     String A_STEP_RULES = "step-rules";

	 // tariff rate tier elements
	 String E_TARIFF_RATE_TIERS = "tariff-rate-tiers";
	 String E_TARIFF_RATE_TIER = "tariff-rate-tier";
	 String A_MIN_QUANTITY = "min-quantity";
	 String A_UNIT_COST = "unit-cost";
	 String A_FLAT_COST = "flat-cost";
	 String A_IS_ONE_INVOICE_ITEM = "is-one-invoice-item";
	 String A_DIVISOR_QUANTITY = "divisor-quantity";

}
