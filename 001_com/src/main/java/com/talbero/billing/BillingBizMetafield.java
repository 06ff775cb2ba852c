/*
 * Declares the billing code's shared names: plain String labels for metadata categories and
 * groups, then several hundred MetafieldId keys, each made by passing one string to
 * MetafieldIdFactory.valueOf. The interface has no methods, so it holds no changing state and no
 * logic beyond building those keys. The keys fall into families marked by their string prefix:
 * tariff and invoice totals, invoice flex slots, item fields under itemBexm, itemBexu and
 * itemGnte, and parameter sets under invoiceParm, payitmParm, creditParm and discountParm. After
 * those come the credit, payment, invoice-header, contract, discount and table keys. The
 * MetafieldId initializers run once, top to bottom, so if any valueOf call fails, the whole
 * interface fails to initialize.
 */
package com.talbero.billing;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Shared names for billing metadata. The String constants are compile-time constants, so Java
 * copies their values into every class that reads them, and a changed value takes effect there
 * only after those classes are recompiled. The MetafieldId fields are not constants in that sense.
 * They are built when the interface is first initialized, and reading a String constant alone does
 * not trigger that.
 *
 * Shared MetafieldId keys, built once from their string names. A MetafieldId is an object, not a
 * compile-time constant, so touching any one field initializes the interface and runs every
 * valueOf call below. Only the string passed to valueOf is the key; renaming a Java constant
 * leaves the key unchanged, but editing a string changes it. No two entries share a string, and
 * each string starts with the group prefix its constant name starts with.
 *
 * Billing metafield identifiers for payment-item parameters and credit parameters,
 * created through MetafieldIdFactory.
 *
 * Holds only metafield id constants; nothing here declares behaviour. Fields of an interface are
 * implicitly public, static and final, so the explicit modifiers change nothing. Because each
 * value comes from a method call rather than a compile-time constant, every field is created when
 * the interface is first initialized, on the first read of any one of them.
 *
 * An interface that has metafieldIds.
 */
public interface BillingBizMetafield
{
	/**
	 * CATEGORY_INVOICE and GROUP_INVOICE hold the same text, "invoice", so a string comparison
	 * cannot tell a category from a group. Only the code that reads the value knows which role it
	 * plays. Both constants lead to identical behaviour wherever their values are compared with
	 * equals.
	 */
	public static final String        CATEGORY_INVOICE                     = "invoice";
	/**
	 * Because both this and CATEGORY_INVOICE are the compile-time constant "invoice", a switch on
	 * a String cannot use both of them as case labels. Java rejects two case labels with the same
	 * value as a compile error. Code that must branch on category and group separately has to test
	 * them in separate places.
	 */
	public static final String        GROUP_INVOICE                        = "invoice";

	/**
	 * GROUP_OTHER ("other") and GROUP_OTHERS ("others") differ by one trailing letter. They are
	 * distinct keys for equals, hashing and switch, so data stored under one is not found under
	 * the other. Pick the constant by name rather than by retyping the text.
	 */
	public static final String        GROUP_OTHER                          = "other";
	/**
	 * These plain group values carry no category prefix, so nothing in the strings ties them to
	 * CATEGORY_INVOICE. Any pairing of a group with a category exists only in the code that passes
	 * both values together.
	 */
	public static final String        GROUP_AMOUNTS                        = "amounts";
	public static final String        GROUP_DETAILS                        = "details";
	public static final String        GROUP_ADDRESS                        = "address";
	public static final String        GROUP_OTHERS                         = "others";

	/**
	 * Unlike the all-lowercase "invoice" and "bill", this category value is camel case. A
	 * case-sensitive comparison with "invitems" fails.
	 */
	public static final String        CATEGORY_INV_ITEMS                   = "invItems";
	/**
	 * GROUP_INVITEMAMOUNTS ("invitemamounts") and GROUP_INV_ITEM_AMOUNTS ("invItemAmounts") differ
	 * only in letter case. String.equals and HashMap lookups keep them apart. Normalising case
	 * merges them: "invItemAmounts".toLowerCase() gives "invitemamounts". Any code that lowercases
	 * group names before comparing would treat the two groups as one.
	 */
	public static final String        GROUP_INVITEMAMOUNTS                 = "invitemamounts";
	public static final String        GROUP_INV_ITEM_AMOUNTS               = "invItemAmounts";
	/**
	 * Same case-only pairing as the amounts groups. "invitemevent" and "invItemEvent" are distinct
	 * under equals but collide under equalsIgnoreCase or after toLowerCase.
	 */
	public static final String        GROUP_INVITEMEVENT                   = "invitemevent";
	public static final String        GROUP_INV_ITEM_EVENT                 = "invItemEvent";
	/**
	 * Only an all-lowercase form of this group exists. There is no camel-case "invItemDetails"
	 * counterpart, so a lookup built by camel-casing the other group names finds nothing for
	 * details.
	 */
	public static final String        GROUP_INVITEMDETAILS                 = "invitemdetails";
	/**
	 * A third case-only pair, with "invitemothers" and "invItemOthers" below. Like the amounts and
	 * event pairs, they stay separate only while comparisons remain case-sensitive.
	 */
	public static final String        GROUP_INVITEMOTHERS                  = "invitemothers";
	public static final String        GROUP_INV_ITEM_OTHERS                = "invItemOthers";

	/**
	 * The bill groups that follow each start with "bil", with a single l, not with the full
	 * category text "bill". A prefix test with startsWith("bill") would match none of them.
	 * startsWith("bil") matches all nine.
	 */
	public static final String        CATEGORY_BILL                        = "bill";
	public static final String        GROUP_BILUNIT                        = "bilunit";
	public static final String        GROUP_BILCARGO                       = "bilcargo";
	/**
	 * The bil vessel groups switch to camel case after the prefix ("bilvesselActual",
	 * "bilvesselIntended"), while the other bil groups stay all lowercase. The constant names
	 * split the words differently from the values, so spell them from the constant, not by
	 * analogy.
	 */
	public static final String        GROUP_BILVESSEL_ACTUAL               = "bilvesselActual";
	public static final String        GROUP_BILVESSEL_INTENDED             = "bilvesselIntended";

	//this is groupg for storing the String type Flex field values of the selected billable collection Bill values.
	public static final String        GROUP_BILFLEXSTRINGFIELD             = "bilflexstringfield";
	
	//this is groupg for storing the Flex field values of the selected billable collection Bill values.
	public static final String        GROUP_BILFLEXFIELD                   = "bilflexfield";
	
	/**
	 * GROUP_BILDATE and the two bil flex groups just above are separate keys. A date value filed
	 * under "bildate" is not visible under "bilflexfield" or "bilflexstringfield".
	 */
	public static final String        GROUP_BILDATE                        = "bildate";
	
	/**
	 * These two are spaced differently from their neighbours, but they are ordinary compile-time
	 * String constants like the rest of the bil groups. "bilevent" and "bilother" do not collide
	 * with the invoice-level "other" or the "invitemevent" groups.
	 */
	public static final String GROUP_BILEVENT    = "bilevent";
	
	/**
	 * "bilother" is the only other-style group under the bil prefix. It is distinct from both
	 * "other" and "others", so each of the three groups holds its own entries.
	 */
	public static final String GROUP_BILOTHER    = "bilother";
	
	/**
	 * The customer groups repeat the case-only pattern of the invoice item groups. Several pairs
	 * below collide only if a comparison ignores letter case.
	 */
	public static final String        CATEGORY_CUSTOMER                    = "customer";
	/**
	 * "custaddress" and "custAddress" differ only in case. They stay apart under equals, but
	 * toLowerCase turns "custAddress" into "custaddress", so the two merge if names are
	 * normalised.
	 */
	public static final String        GROUP_CUSTADDRESS                    = "custaddress";
	public static final String        GROUP_CUST_ADDRESS                   = "custAddress";
	/**
	 * The camel-case partner of "custdetails" is GROUP_CUST_DETAILS, declared a few entries
	 * further down rather than next to it. Search for both spellings when changing either.
	 */
	public static final String        GROUP_CUSTDETAILS                    = "custdetails";
	/**
	 * Only the lowercase "custflex" exists. No camel-case partner is declared, unlike the address,
	 * details and others groups.
	 */
	public static final String        GROUP_CUSTFLEX 	                   = "custflex";
	/**
	 * "custothers" pairs with "custOthers" just below. Both are distinct from the invoice-level
	 * "others" and from "invitemothers".
	 */
	public static final String        GROUP_CUSTOTHERS                     = "custothers";
	public static final String        GROUP_CUST_OTHERS                    = "custOthers";
	public static final String        GROUP_CUST_DETAILS 				   = "custDetails";

	/**
	 * The unit groups carry no "unit" prefix. "timestamp" is distinct from "vvtimestamp", and
	 * "equipment" and "physical" appear nowhere else in this interface, so these values mean
	 * something only together with CATEGORY_UNIT.
	 */
	public static final String        CATEGORY_UNIT                        = "unit";
	public static final String        GROUP_EQUIPMENT                      = "equipment";
	public static final String        GROUP_TIMESTAMP                      = "timestamp";
	public static final String        GROUP_PHYSICAL                       = "physical";

	/**
	 * This category and the vessel names that follow start with a capital letter, unlike the
	 * lowercase values above. A case-sensitive test against "unitEdi" or "vessel" fails. Copy the
	 * exact value from the constant.
	 */
	public static final String        CATEGORY_UNIT_EDI                    = "UnitEdi";
	public static final String        GROUP_ROUTING                        = "Routing";

	/**
	 * "Vessel" and the capitalised vessel groups are unrelated to the bil vessel groups.
	 * "bilvesselActual" neither starts with nor equals "Vessel", so a prefix test on one family
	 * never matches the other.
	 */
	public static final String        CATEGORY_VESSEL                      = "Vessel";
	public static final String        GROUP_VISIT_VOYAGE                   = "VisitVoyage";
	public static final String        GROUP_ESTIMATES                      = "Estimates";
	public static final String        GROUP_MISCELLANEOUS                  = "Miscellaneous";
	/**
	 * GROUP_ADVANCE_VESSEL_VISIT is the only four-word vessel group. Its value
	 * "AdvanceVesselVisit" keeps the capitalised style of the other vessel groups.
	 */
	public static final String        GROUP_ADVANCE_VESSEL_VISIT           = "AdvanceVesselVisit";

	/**
	 * These three vv groups are lowercase, while the vessel groups just above are capitalised.
	 * Their values ("vvdetails", "vvtimestamp", "vvvoyage") differ from "VisitVoyage" in more than
	 * case, so even a case-insensitive lookup keeps them apart.
	 */
	public static final String        GROUP_VVDETAILS                      = "vvdetails";
	public static final String        GROUP_VVTIMESTAMP                    = "vvtimestamp";
	public static final String        GROUP_VVVOYAGE                       = "vvvoyage";

	/**
	 * MetafieldId fields begin here. They are not constant variables, so readers fetch them at run
	 * time. A class compiled against this interface sees an edited key string once only this
	 * interface is recompiled. Also, initializing a class that implements this method-less
	 * interface does not by itself initialize the interface. Only reading one of these fields
	 * does.
	 */
	public static final MetafieldId TARIFF_RULE_TARIFF_GKEY               = MetafieldIdFactory.valueOf("tariffRuleTariffGkey");
	public static final MetafieldId SERVICE_TARIFF_RULE_DTO               = MetafieldIdFactory.valueOf("serviceTariffRuleDto");
	public static final MetafieldId INVOICE_TYPE_FILTER_VAO               = MetafieldIdFactory.valueOf("invoiceTypeFilterVao");
	/**
	 * The three tariffRate keys share the prefix "tariffRate" with no other key here, so a
	 * startsWith("tariffRate") test over these keys returns exactly these three.
	 */
	public static final MetafieldId TARIFF_RATE_VALUE                     = MetafieldIdFactory.valueOf("tariffRateValue");
	public static final MetafieldId TARIFF_RATE_DESCRIPTION               = MetafieldIdFactory.valueOf("tariffRateDescription");
	public static final MetafieldId TARIFF_RATE_GLCODE                     = MetafieldIdFactory.valueOf("tariffRateGlcode");
	/**
	 * The two rate-customer keys differ only by "Base": "rateCustomerBaseContractNames" and
	 * "rateCustomerContractNames". Neither string is a prefix of the other, so prefix matching
	 * cannot confuse them.
	 */
	public static final MetafieldId RATE_CUSTOMER_BASE_CONTRACT_NAMES = MetafieldIdFactory.valueOf("rateCustomerBaseContractNames");
	public static final MetafieldId RATE_CUSTOMER_CONTRACT_NAMES      = MetafieldIdFactory.valueOf("rateCustomerContractNames");
	/**
	 * PREDICATE_PARM_VALUES ("predicateParmValues") and RATE_PREDICATE_METAFIELD
	 * ("ratePredicateMetafield"), declared further down, are separate keys despite the shared
	 * word.
	 */
	public static final MetafieldId PREDICATE_PARM_VALUES            = MetafieldIdFactory.valueOf("predicateParmValues");

	/**
	 * The invoiceTotal keys run from here through the un-rounded total: ten in this run plus
	 * "invoiceTotalTotalUnRounded", eleven in all. A filter on startsWith("invoiceTotal") over
	 * this interface's keys selects exactly those eleven.
	 */
	public static final MetafieldId INVOICE_TOTAL_CHARGES                 = MetafieldIdFactory.valueOf("invoiceTotalCharges");
	public static final MetafieldId INVOICE_TOTAL_DISCOUNTS               = MetafieldIdFactory.valueOf("invoiceTotalDiscounts");
	public static final MetafieldId INVOICE_TOTAL_TAXABLE                 = MetafieldIdFactory.valueOf("invoiceTotalTaxable");
	public static final MetafieldId INVOICE_TOTAL_TAXES                   = MetafieldIdFactory.valueOf("invoiceTotalTaxes");
	/**
	 * "invoiceTotalTotal" is itself a prefix of "invoiceTotalTotalUnRounded". A
	 * startsWith("invoiceTotalTotal") test matches both keys. Only an exact equals picks out the
	 * rounded total alone.
	 */
	public static final MetafieldId INVOICE_TOTAL_TOTAL                   = MetafieldIdFactory.valueOf("invoiceTotalTotal");
	public static final MetafieldId INVOICE_TOTAL_CREDITS                 = MetafieldIdFactory.valueOf("invoiceTotalCredits");
	/**
	 * INVOICE_TOTAL_CREDIT_TAXES and INVOICE_TOTAL_TAXES are separate keys. "invoiceTotalTaxes"
	 * does not start with "invoiceTotalCredit", so credit-tax and tax totals never match one
	 * another by prefix.
	 */
	public static final MetafieldId INVOICE_TOTAL_CREDIT_TAXES            = MetafieldIdFactory.valueOf("invoiceTotalCreditTaxes");
	public static final MetafieldId INVOICE_TOTAL_PAID                    = MetafieldIdFactory.valueOf("invoiceTotalPaid");
	public static final MetafieldId INVOICE_TOTAL_OWED                    = MetafieldIdFactory.valueOf("invoiceTotalOwed");
	public static final MetafieldId INVOICE_TOTAL_IN_WORDS                = MetafieldIdFactory.valueOf("invoiceTotalInWords");

	/**
	 * The un-rounded total has its own key rather than a variant of INVOICE_TOTAL_TOTAL. Both
	 * values can sit side by side under the two strings.
	 */
	public static final MetafieldId INVOICE_TOTAL_TOTAL_UN_ROUNDED        = MetafieldIdFactory.valueOf("invoiceTotalTotalUnRounded");
	/**
	 * INVOICE_FINAL_NBR_SELECT breaks the invoiceTotal prefix. A filter for invoice totals by
	 * prefix skips it.
	 */
	public static final MetafieldId INVOICE_FINAL_NBR_SELECT              = MetafieldIdFactory.valueOf("invoiceFinalNbrSelect");

	//flex fields
	public static final MetafieldId INVOICE_FLEX_STRING01         	= MetafieldIdFactory.valueOf("invoiceFlexString01");
	/**
	 * The invoice string flex slots run 01 through 10, each number padded to two digits. A key
	 * built as "invoiceFlexString" + String.format("%02d", 2) gives "invoiceFlexString02", which
	 * matches this field. Without padding, "invoiceFlexString2" matches none.
	 */
	public static final MetafieldId INVOICE_FLEX_STRING02         	= MetafieldIdFactory.valueOf("invoiceFlexString02");
	public static final MetafieldId INVOICE_FLEX_STRING03         	= MetafieldIdFactory.valueOf("invoiceFlexString03");
	public static final MetafieldId INVOICE_FLEX_STRING04         	= MetafieldIdFactory.valueOf("invoiceFlexString04");
	public static final MetafieldId INVOICE_FLEX_STRING05         	= MetafieldIdFactory.valueOf("invoiceFlexString05");
	public static final MetafieldId INVOICE_FLEX_STRING06         	= MetafieldIdFactory.valueOf("invoiceFlexString06");
	public static final MetafieldId INVOICE_FLEX_STRING07         	= MetafieldIdFactory.valueOf("invoiceFlexString07");
	public static final MetafieldId INVOICE_FLEX_STRING08         	= MetafieldIdFactory.valueOf("invoiceFlexString08");
	public static final MetafieldId INVOICE_FLEX_STRING09         	= MetafieldIdFactory.valueOf("invoiceFlexString09");
	public static final MetafieldId INVOICE_FLEX_STRING10         	= MetafieldIdFactory.valueOf("invoiceFlexString10");
	/**
	 * The invoice date slots run only 01 through 05. Building "invoiceFlexDate06" from a loop
	 * sized for the ten string slots yields a key that no field here holds.
	 */
	public static final MetafieldId INVOICE_FLEX_DATE01          	= MetafieldIdFactory.valueOf("invoiceFlexDate01");
	public static final MetafieldId INVOICE_FLEX_DATE02          	= MetafieldIdFactory.valueOf("invoiceFlexDate02");
	public static final MetafieldId INVOICE_FLEX_DATE03          	= MetafieldIdFactory.valueOf("invoiceFlexDate03");
	public static final MetafieldId INVOICE_FLEX_DATE04          	= MetafieldIdFactory.valueOf("invoiceFlexDate04");
	public static final MetafieldId INVOICE_FLEX_DATE05          	= MetafieldIdFactory.valueOf("invoiceFlexDate05");
	/**
	 * The invoice long slots also stop at 05. This family has string, date and long slots but no
	 * double slots, unlike the itemBexm and itemBexu flex families further down.
	 */
	public static final MetafieldId INVOICE_FLEX_LONG01           	= MetafieldIdFactory.valueOf("invoiceFlexLong01");
	public static final MetafieldId INVOICE_FLEX_LONG02           	= MetafieldIdFactory.valueOf("invoiceFlexLong02");
	public static final MetafieldId INVOICE_FLEX_LONG03           	= MetafieldIdFactory.valueOf("invoiceFlexLong03");
	public static final MetafieldId INVOICE_FLEX_LONG04           	= MetafieldIdFactory.valueOf("invoiceFlexLong04");
	public static final MetafieldId INVOICE_FLEX_LONG05           	= MetafieldIdFactory.valueOf("invoiceFlexLong05");

	/**
	 * INVOICE_CONTRACT ("invoiceContract") is a prefix of INVOICE_CONTRACT_NAME
	 * ("invoiceContractName"), declared much later. A startsWith("invoiceContract") test matches
	 * both.
	 */
	public static final MetafieldId INVOICE_CONTRACT    			= MetafieldIdFactory.valueOf("invoiceContract");
	public static final MetafieldId	INVOICE_REVENUE_MONTH   		= MetafieldIdFactory.valueOf("invoiceRevenueMonth");
	
	/**
	 * Despite sharing the word "Event", "itemEventEntityIdEdit" does not start with "itemBexm" or
	 * "itemBexu". Prefix filters for those item families leave this key out.
	 */
	public static final MetafieldId	ITEM_EVENT_ENTITY_ID_EDIT   		= MetafieldIdFactory.valueOf("itemEventEntityIdEdit");
	/**
	 * The remaining-credit amount and quantity keys form a pair that differs only in the last
	 * word. Together they sit outside every itemBex prefix.
	 */
	public static final MetafieldId	ITEM_REMAINING_CREDIT_AMOUNT   		= MetafieldIdFactory.valueOf("itemRemainingCreditAmount");
	public static final MetafieldId	ITEM_REMAINING_CREDIT_QUANTITY   	= MetafieldIdFactory.valueOf("itemRemainingCreditQuantity");

	/**
	 * The itemBexm item keys start here. Each is the word "itemBexm" followed by a field name in
	 * camel case, and the constant name is that text in upper case with underscores.
	 */
	public static final MetafieldId	ITEM_BEXM_EVENT_TYPE_ID   			= MetafieldIdFactory.valueOf("itemBexmEventTypeId");
	public static final MetafieldId	ITEM_BEXM_NOTES   					= MetafieldIdFactory.valueOf("itemBexmNotes");
	public static final MetafieldId	ITEM_BEXM_BATCH_ID   				= MetafieldIdFactory.valueOf("itemBexmBatchId");
	public static final MetafieldId	ITEM_BEXM_PERFORMED   				= MetafieldIdFactory.valueOf("itemBexmPerformed");
	public static final MetafieldId	ITEM_BEXM_IS_LOCKED   				= MetafieldIdFactory.valueOf("itemBexmIsLocked");
	public static final MetafieldId	ITEM_BEXM_FACILITY_ID   			= MetafieldIdFactory.valueOf("itemBexmFacilityId");
	public static final MetafieldId	ITEM_BEXM_COMPLEX_ID   				= MetafieldIdFactory.valueOf("itemBexmComplexId");
	public static final MetafieldId	ITEM_BEXM_OPERATOR_ID   			= MetafieldIdFactory.valueOf("itemBexmOperatorId");
	/**
	 * ITEM_BEXM_QUANTITY ("itemBexmQuantity") is a prefix of "itemBexmQuantityUnit". A startsWith
	 * test on the quantity key also matches the unit key, so compare whole strings when exactness
	 * matters.
	 */
	public static final MetafieldId	ITEM_BEXM_QUANTITY   				= MetafieldIdFactory.valueOf("itemBexmQuantity");
	public static final MetafieldId	ITEM_BEXM_QUANTITY_UNIT   			= MetafieldIdFactory.valueOf("itemBexmQuantityUnit");

	/**
	 * In the constant names the letters of ATA and ATD are split by underscores (VV_A_T_A), but
	 * the keys keep them together: "itemBexmVvATA". Searching source for the key text "VvATA"
	 * finds the string, not the constant.
	 */
	public static final MetafieldId	ITEM_BEXM_VV_ID   					= MetafieldIdFactory.valueOf("itemBexmVvId");
	public static final MetafieldId	ITEM_BEXM_VV_A_T_A   				= MetafieldIdFactory.valueOf("itemBexmVvATA");
	public static final MetafieldId	ITEM_BEXM_VV_A_T_D   				= MetafieldIdFactory.valueOf("itemBexmVvATD");

	/**
	 * The vessel keys all start "itemBexmVsl". A startsWith("itemBexmVsl") test over these keys
	 * matches exactly the eleven from VslId through VslNetRevenueTons.
	 */
	public static final MetafieldId	ITEM_BEXM_VSL_ID   					= MetafieldIdFactory.valueOf("itemBexmVslId");
	public static final MetafieldId	ITEM_BEXM_VSL_NAME   				= MetafieldIdFactory.valueOf("itemBexmVslName");
	public static final MetafieldId	ITEM_BEXM_VSL_CLASS_ID   			= MetafieldIdFactory.valueOf("itemBexmVslClassId");
	public static final MetafieldId	ITEM_BEXM_VSL_TYPE_ID   			= MetafieldIdFactory.valueOf("itemBexmVslTypeId");
	public static final MetafieldId	ITEM_BEXM_VSL_OPERATOR_ID   		= MetafieldIdFactory.valueOf("itemBexmVslOperatorId");
	public static final MetafieldId	ITEM_BEXM_VSL_BEAM_CM   			= MetafieldIdFactory.valueOf("itemBexmVslBeamCm");
	public static final MetafieldId	ITEM_BEXM_VSL_LOA_CM   				= MetafieldIdFactory.valueOf("itemBexmVslLoaCm");
	public static final MetafieldId	ITEM_BEXM_VSL_IS_SELF_SUSTAINING   	= MetafieldIdFactory.valueOf("itemBexmVslIsSelfSustaining");
	public static final MetafieldId	ITEM_BEXM_VSL_GROSS_REVENUE_TONS   	= MetafieldIdFactory.valueOf("itemBexmVslGrossRevenueTons");
	public static final MetafieldId	ITEM_BEXM_VSL_OPERATOR_NAME   		= MetafieldIdFactory.valueOf("itemBexmVslOperatorName");
	public static final MetafieldId	ITEM_BEXM_VSL_NET_REVENUE_TONS   	= MetafieldIdFactory.valueOf("itemBexmVslNetRevenueTons");
	/**
	 * Inbound voyage number sits here, while inbound call number and both outbound numbers come a
	 * few entries later. All four follow the same Ib/Ob pattern: "itemBexmIbVoyNbr" and
	 * "itemBexmObVoyNbr" differ only in those two letters.
	 */
	public static final MetafieldId	ITEM_BEXM_IB_VOY_NBR   				= MetafieldIdFactory.valueOf("itemBexmIbVoyNbr");

	public static final MetafieldId	ITEM_BEXM_VV_TIME_START_WORK   			= MetafieldIdFactory.valueOf("itemBexmVvTimeStartWork");
	public static final MetafieldId	ITEM_BEXM_VV_TIME_END_WORK   			= MetafieldIdFactory.valueOf("itemBexmVvTimeEndWork");
	/**
	 * The itemBexm free-day key is "itemBexmInboundFirstFreeDay", spelled differently from the
	 * itemBexu counterpart, which is "itemBexuTimeFirstFreeDay". Swapping only the family prefix
	 * gives "itemBexuInboundFirstFreeDay", and no field here holds that.
	 */
	public static final MetafieldId	ITEM_BEXM_INBOUND_FIRST_FREE_DAY   		= MetafieldIdFactory.valueOf("itemBexmInboundFirstFreeDay");
	public static final MetafieldId	ITEM_BEXM_TIME_DISCHARGE_COMPLETE   	= MetafieldIdFactory.valueOf("itemBexmTimeDischargeComplete");
	public static final MetafieldId	ITEM_BEXM_STATUS   						= MetafieldIdFactory.valueOf("itemBexmStatus");
	/**
	 * "itemBexmLastDraftInvNbr" abbreviates invoice as "Inv". A search for "Invoice" does not find
	 * this key.
	 */
	public static final MetafieldId	ITEM_BEXM_LAST_DRAFT_INV_NBR   			= MetafieldIdFactory.valueOf("itemBexmLastDraftInvNbr");
	public static final MetafieldId	ITEM_BEXM_PAYEE_CUSTOMER_ID   			= MetafieldIdFactory.valueOf("itemBexmPayeeCustomerId");
	public static final MetafieldId	ITEM_BEXM_SERVICE_ORDER   				= MetafieldIdFactory.valueOf("itemBexmServiceOrder");

	/**
	 * This key's prefix is "itemBexa", not "itemBexm". A startsWith("itemBexm") filter skips it
	 * even though it is declared among the itemBexm keys. It is distinct from "itemBexmNotes" and
	 * "itemBexuNotes".
	 */
	public static final MetafieldId	ITEM_BEXA_NOTES    					= MetafieldIdFactory.valueOf("itemBexaNotes");
	public static final MetafieldId	ITEM_BEXM_SERVICE_ID    				= MetafieldIdFactory.valueOf("itemBexmServiceId");
	public static final MetafieldId	ITEM_BEXM_IB_CALL_NBR    				= MetafieldIdFactory.valueOf("itemBexmIbCallNbr");
	public static final MetafieldId	ITEM_BEXM_OB_VOY_NBR    				= MetafieldIdFactory.valueOf("itemBexmObVoyNbr");
	public static final MetafieldId	ITEM_BEXM_OB_CALL_NBR    				= MetafieldIdFactory.valueOf("itemBexmObCallNbr");

	/**
	 * The itemBexm flex slots come in four types of five: string, date, long and double, each
	 * numbered 01 to 05 with two digits. For example, the third long slot is "itemBexmFlexLong03".
	 */
	public static final MetafieldId	ITEM_BEXM_FLEX_STRING01    				= MetafieldIdFactory.valueOf("itemBexmFlexString01");
	public static final MetafieldId	ITEM_BEXM_FLEX_STRING02    				= MetafieldIdFactory.valueOf("itemBexmFlexString02");
	public static final MetafieldId	ITEM_BEXM_FLEX_STRING03    				= MetafieldIdFactory.valueOf("itemBexmFlexString03");
	public static final MetafieldId	ITEM_BEXM_FLEX_STRING04    				= MetafieldIdFactory.valueOf("itemBexmFlexString04");
	public static final MetafieldId	ITEM_BEXM_FLEX_STRING05    				= MetafieldIdFactory.valueOf("itemBexmFlexString05");
	public static final MetafieldId	ITEM_BEXM_FLEX_DATE01    				= MetafieldIdFactory.valueOf("itemBexmFlexDate01");
	public static final MetafieldId	ITEM_BEXM_FLEX_DATE02    				= MetafieldIdFactory.valueOf("itemBexmFlexDate02");
	public static final MetafieldId	ITEM_BEXM_FLEX_DATE03    				= MetafieldIdFactory.valueOf("itemBexmFlexDate03");
	public static final MetafieldId	ITEM_BEXM_FLEX_DATE04    				= MetafieldIdFactory.valueOf("itemBexmFlexDate04");
	public static final MetafieldId	ITEM_BEXM_FLEX_DATE05    				= MetafieldIdFactory.valueOf("itemBexmFlexDate05");
	public static final MetafieldId	ITEM_BEXM_FLEX_LONG01    				= MetafieldIdFactory.valueOf("itemBexmFlexLong01");
	public static final MetafieldId	ITEM_BEXM_FLEX_LONG02    				= MetafieldIdFactory.valueOf("itemBexmFlexLong02");
	public static final MetafieldId	ITEM_BEXM_FLEX_LONG03    				= MetafieldIdFactory.valueOf("itemBexmFlexLong03");
	public static final MetafieldId	ITEM_BEXM_FLEX_LONG04    				= MetafieldIdFactory.valueOf("itemBexmFlexLong04");
	public static final MetafieldId	ITEM_BEXM_FLEX_LONG05    				= MetafieldIdFactory.valueOf("itemBexmFlexLong05");
	/**
	 * The double slots exist for the itemBexm family but not for the invoice, payitmParm,
	 * creditParm or discountParm flex sets. Building "payitmParmBexmFlexDouble01" by analogy
	 * yields a key that no field here holds.
	 */
	public static final MetafieldId	ITEM_BEXM_FLEX_DOUBLE01    				= MetafieldIdFactory.valueOf("itemBexmFlexDouble01");
	public static final MetafieldId	ITEM_BEXM_FLEX_DOUBLE02    				= MetafieldIdFactory.valueOf("itemBexmFlexDouble02");
	public static final MetafieldId	ITEM_BEXM_FLEX_DOUBLE03    				= MetafieldIdFactory.valueOf("itemBexmFlexDouble03");
	public static final MetafieldId	ITEM_BEXM_FLEX_DOUBLE04    				= MetafieldIdFactory.valueOf("itemBexmFlexDouble04");
	public static final MetafieldId	ITEM_BEXM_FLEX_DOUBLE05    				= MetafieldIdFactory.valueOf("itemBexmFlexDouble05");

	

	/**
	 * The itemBexu keys start here, using the prefix "itemBexu". Many field names repeat in the
	 * payitmParmBexu, creditParmBexu and discountParmBexu families, where the mapping is a prefix
	 * swap: "itemBexuFireCode" becomes "payitmParmBexuFireCode".
	 */
	public static final MetafieldId	ITEM_BEXU_EVENT_TYPE    				= MetafieldIdFactory.valueOf("itemBexuEventType");
	public static final MetafieldId	ITEM_BEXU_FACILITY_ID    				= MetafieldIdFactory.valueOf("itemBexuFacilityId");
	public static final MetafieldId	ITEM_BEXU_FINAL_DESTINATION    			= MetafieldIdFactory.valueOf("itemBexuFinalDestination");
	public static final MetafieldId	ITEM_BEXU_FIRE_CODE    					= MetafieldIdFactory.valueOf("itemBexuFireCode");
	public static final MetafieldId	ITEM_BEXU_FIRE_CODE_CLASS    			= MetafieldIdFactory.valueOf("itemBexuFireCodeClass");
	public static final MetafieldId	ITEM_BEXU_COMPLEX_ID    				= MetafieldIdFactory.valueOf("itemBexuComplexId");
	public static final MetafieldId	ITEM_BEXU_TERMINAL_OPERATOR    			= MetafieldIdFactory.valueOf("itemBexuTerminalOperator");
	public static final MetafieldId	ITEM_BEXU_TEMP_REQUIRED_C    			= MetafieldIdFactory.valueOf("itemBexuTempRequiredC");
	/**
	 * "itemBexuTimeDischargeComplete" is the only discharge-complete key in the itemBexu family.
	 * The payitm, credit and discount parameter families each have both a TimeDischargeComplete
	 * and a separate DischargeComplete key.
	 */
	public static final MetafieldId	ITEM_BEXU_TIME_DISCHARGE_COMPLETE    	= MetafieldIdFactory.valueOf("itemBexuTimeDischargeComplete");
	public static final MetafieldId	ITEM_BEXU_TIME_FIRST_FREE_DAY    		= MetafieldIdFactory.valueOf("itemBexuTimeFirstFreeDay");
	public static final MetafieldId	ITEM_BEXU_TIME_OF_LOADING    			= MetafieldIdFactory.valueOf("itemBexuTimeOfLoading");
	/**
	 * EQ_ID and EQ_SUB_CLASS share the prefix "itemBexuEq" with EQ_OWNER_ID, which is declared
	 * near the end. A startsWith("itemBexuEq") test matches all three.
	 */
	public static final MetafieldId	ITEM_BEXU_EQ_ID    			   			= MetafieldIdFactory.valueOf("itemBexuEqId");
	public static final MetafieldId	ITEM_BEXU_CONSIGNEE_ID    				= MetafieldIdFactory.valueOf("itemBexuConsigneeId");
	public static final MetafieldId	ITEM_BEXU_SHIPPER_ID    				= MetafieldIdFactory.valueOf("itemBexuShipperId");
	public static final MetafieldId	ITEM_BEXU_EQ_SUB_CLASS    				= MetafieldIdFactory.valueOf("itemBexuEqSubClass");
	public static final MetafieldId	ITEM_BEXU_LINE_OPERATOR_ID    			= MetafieldIdFactory.valueOf("itemBexuLineOperatorId");
	public static final MetafieldId	ITEM_BEXU_LINE_OPERATOR_NAME    		= MetafieldIdFactory.valueOf("itemBexuLineOperatorName");
	public static final MetafieldId	ITEM_BEXU_FREIGHT_KIND    				= MetafieldIdFactory.valueOf("itemBexuFreightKind");
	public static final MetafieldId	ITEM_BEXU_ISO_CODE    					= MetafieldIdFactory.valueOf("itemBexuIsoCode");
	public static final MetafieldId	ITEM_BEXU_ISO_GROUP    					= MetafieldIdFactory.valueOf("itemBexuIsoGroup");
	public static final MetafieldId	ITEM_BEXU_ISO_LENGTH    				= MetafieldIdFactory.valueOf("itemBexuIsoLength");
	public static final MetafieldId	ITEM_BEXU_ISO_HEIGHT    				= MetafieldIdFactory.valueOf("itemBexuIsoHeight");
	/**
	 * Despite its name, ITEM_BEXU_CATEGORY is a MetafieldId key, "itemBexuCategory". It has no
	 * link to the String CATEGORY_ constants at the top, which are plain labels compared by their
	 * text.
	 */
	public static final MetafieldId	ITEM_BEXU_CATEGORY    					= MetafieldIdFactory.valueOf("itemBexuCategory");
	/**
	 * PAID_THRU_DAY ("itemBexuPaidThruDay") and GUARANTEE_THRU_DAY ("itemBexuGuaranteeThruDay"),
	 * declared further down, are separate keys. A value under one is not read through the other.
	 */
	public static final MetafieldId	ITEM_BEXU_PAID_THRU_DAY    				= MetafieldIdFactory.valueOf("itemBexuPaidThruDay");
	public static final MetafieldId	ITEM_BEXU_DRAY_STATUS    				= MetafieldIdFactory.valueOf("itemBexuDrayStatus");
	public static final MetafieldId	ITEM_BEXU_IS_OOG    					= MetafieldIdFactory.valueOf("itemBexuIsOog");
	public static final MetafieldId	ITEM_BEXU_NOTES    						= MetafieldIdFactory.valueOf("itemBexuNotes");
	public static final MetafieldId	ITEM_BEXU_COMMODITY_ID    				= MetafieldIdFactory.valueOf("itemBexuCommodityId");
	public static final MetafieldId	ITEM_BEXU_SPECIAL_STOW    				= MetafieldIdFactory.valueOf("itemBexuSpecialStow");
	/**
	 * POD1 and POL1 each have extra keys for place name and country code:
	 * "itemBexuPod1UnlocPlaceName" and "itemBexuPod1CntryCode". These start with the base key, so
	 * startsWith("itemBexuPod1") matches all three port-of-discharge keys.
	 */
	public static final MetafieldId	ITEM_BEXU_POD1    						= MetafieldIdFactory.valueOf("itemBexuPod1");
	public static final MetafieldId	ITEM_BEXU_POL1    						= MetafieldIdFactory.valueOf("itemBexuPol1");
	/**
	 * The bexu-prefixed place and country keys near the end ("bexuPol1UnlocPlaceName" and the
	 * like) lack the leading "item". They are different strings from these, and a value stored
	 * under one is not found under the other.
	 */
	public static final MetafieldId	ITEM_BEXU_POL1_UNLOC_PLACE_NAME    		= MetafieldIdFactory.valueOf("itemBexuPol1UnlocPlaceName");
	public static final MetafieldId	ITEM_BEXU_POL1_CNTRY_CODE    			= MetafieldIdFactory.valueOf("itemBexuPol1CntryCode");
	public static final MetafieldId	ITEM_BEXU_POD1_UNLOC_PLACE_NAME    		= MetafieldIdFactory.valueOf("itemBexuPod1UnlocPlaceName");
	public static final MetafieldId	ITEM_BEXU_POD1_CNTRY_CODE    			= MetafieldIdFactory.valueOf("itemBexuPod1CntryCode");
	public static final MetafieldId	ITEM_BEXU_BUNDLE_UNIT_ID    			= MetafieldIdFactory.valueOf("itemBexuBundleUnitId");
	/**
	 * The inbound keys here and the outbound keys below mirror each other. Replacing "Ib" with
	 * "Ob" in any inbound key gives its outbound partner, as in "itemBexuIbCarrierETA" to
	 * "itemBexuObCarrierETA". Both sides hold eleven keys, from LocType through CarrierLineId.
	 */
	public static final MetafieldId	ITEM_BEXU_IB_LOC_TYPE    				= MetafieldIdFactory.valueOf("itemBexuIbLocType");
	public static final MetafieldId	ITEM_BEXU_IB_ID    						= MetafieldIdFactory.valueOf("itemBexuIbId");
	public static final MetafieldId	ITEM_BEXU_IB_VISIT_ID    				= MetafieldIdFactory.valueOf("itemBexuIbVisitId");
	public static final MetafieldId	ITEM_BEXU_IB_CARRIER_NAME    			= MetafieldIdFactory.valueOf("itemBexuIbCarrierName");
	public static final MetafieldId	ITEM_BEXU_IB_CALL_NBR    				= MetafieldIdFactory.valueOf("itemBexuIbCallNbr");

    /**
     * The ETA, ATA and ATD constant names again split the letters with underscores, while the keys
     * keep them joined, as in "itemBexuIbCarrierETA". Type the key from the constant rather than
     * from the name's spelling.
     */
    public static final MetafieldId ITEM_BEXU_IB_SERVICE_ID = MetafieldIdFactory.valueOf("itemBexuIbServiceId");
    public static final MetafieldId ITEM_BEXU_IB_CARRIER_E_T_A = MetafieldIdFactory.valueOf("itemBexuIbCarrierETA");
    public static final MetafieldId ITEM_BEXU_IB_CARRIER_A_T_A = MetafieldIdFactory.valueOf("itemBexuIbCarrierATA");
    public static final MetafieldId ITEM_BEXU_IB_CARRIER_A_T_D = MetafieldIdFactory.valueOf("itemBexuIbCarrierATD");
    public static final MetafieldId ITEM_BEXU_IB_VESSEL_TYPE = MetafieldIdFactory.valueOf("itemBexuIbVesselType");
    public static final MetafieldId ITEM_BEXU_IB_CARRIER_LINE_ID = MetafieldIdFactory.valueOf("itemBexuIbCarrierLineId");
    /**
     * The outbound run is the exact "Ob" mirror of the inbound run above. Changing a field name on
     * one side alone breaks that symmetry for any code that derives one key from the other by
     * swapping the two letters.
     */
    public static final MetafieldId ITEM_BEXU_OB_LOC_TYPE = MetafieldIdFactory.valueOf("itemBexuObLocType");
    public static final MetafieldId ITEM_BEXU_OB_ID = MetafieldIdFactory.valueOf("itemBexuObId");
    public static final MetafieldId ITEM_BEXU_OB_VISIT_ID = MetafieldIdFactory.valueOf("itemBexuObVisitId");
    public static final MetafieldId ITEM_BEXU_OB_CARRIER_NAME = MetafieldIdFactory.valueOf("itemBexuObCarrierName");
    public static final MetafieldId ITEM_BEXU_OB_CALL_NBR = MetafieldIdFactory.valueOf("itemBexuObCallNbr");
    public static final MetafieldId ITEM_BEXU_OB_SERVICE_ID = MetafieldIdFactory.valueOf("itemBexuObServiceId");
    public static final MetafieldId ITEM_BEXU_OB_CARRIER_E_T_A = MetafieldIdFactory.valueOf("itemBexuObCarrierETA");
    public static final MetafieldId ITEM_BEXU_OB_CARRIER_A_T_A = MetafieldIdFactory.valueOf("itemBexuObCarrierATA");
    public static final MetafieldId ITEM_BEXU_OB_CARRIER_A_T_D = MetafieldIdFactory.valueOf("itemBexuObCarrierATD");
    public static final MetafieldId ITEM_BEXU_OB_VESSEL_TYPE = MetafieldIdFactory.valueOf("itemBexuObVesselType");
    public static final MetafieldId ITEM_BEXU_OB_CARRIER_LINE_ID = MetafieldIdFactory.valueOf("itemBexuObCarrierLineId");
    /**
     * EVENT_START_TIME and EVENT_END_TIME share the prefix "itemBexuEvent" with
     * "itemBexuEventType". A startsWith("itemBexuEvent") filter returns all three.
     */
    public static final MetafieldId ITEM_BEXU_EVENT_START_TIME = MetafieldIdFactory.valueOf("itemBexuEventStartTime");
    public static final MetafieldId ITEM_BEXU_EVENT_END_TIME = MetafieldIdFactory.valueOf("itemBexuEventEndTime");
    public static final MetafieldId ITEM_BEXU_FIRST_AVAILABILITY = MetafieldIdFactory.valueOf("itemBexuFirstAvailability");
    public static final MetafieldId ITEM_BEXU_QUAY_CHE_ID = MetafieldIdFactory.valueOf("itemBexuQuayCheId");
    /**
     * The from and to position keys use "Fm" and "To": "itemBexuFmPosLocType" and
     * "itemBexuToPosLocType". Searching for "From" finds none of them.
     */
    public static final MetafieldId ITEM_BEXU_FM_POS_LOC_TYPE = MetafieldIdFactory.valueOf("itemBexuFmPosLocType");
    public static final MetafieldId ITEM_BEXU_TO_POS_LOC_TYPE = MetafieldIdFactory.valueOf("itemBexuToPosLocType");
    public static final MetafieldId ITEM_BEXU_FM_POS_LOC_ID = MetafieldIdFactory.valueOf("itemBexuFmPosLocId");
    public static final MetafieldId ITEM_BEXU_TO_POS_LOC_ID = MetafieldIdFactory.valueOf("itemBexuToPosLocId");
    public static final MetafieldId ITEM_BEXU_SERVICE_ORDER = MetafieldIdFactory.valueOf("itemBexuServiceOrder");
    /**
     * Restow data is spread across three keys: reason and account here, and "itemBexuRestowType" a
     * few entries later. Filtering on startsWith("itemBexuRestow") gathers all three.
     */
    public static final MetafieldId ITEM_BEXU_RESTOW_REASON = MetafieldIdFactory.valueOf("itemBexuRestowReason");
    public static final MetafieldId ITEM_BEXU_RESTOW_ACCOUNT = MetafieldIdFactory.valueOf("itemBexuRestowAccount");
    public static final MetafieldId ITEM_BEXU_REHANDLE_COUNT = MetafieldIdFactory.valueOf("itemBexuRehandleCount");
    /**
     * ITEM_BEXU_QUANTITY and ITEM_BEXU_CARGO_QUANTITY, declared further down, are separate key
     * pairs, each with its own unit key. "itemBexuQuantity" is not a prefix of
     * "itemBexuCargoQuantity", so they never match each other.
     */
    public static final MetafieldId ITEM_BEXU_QUANTITY = MetafieldIdFactory.valueOf("itemBexuQuantity");
    public static final MetafieldId ITEM_BEXU_QUANTITY_UNIT = MetafieldIdFactory.valueOf("itemBexuQuantityUnit");

    /**
     * The lock and batch keys mirror the itemBexm ones: swapping "Bexu" and "Bexm" turns
     * "itemBexuIsLocked" into "itemBexmIsLocked", and both exist here.
     */
    public static final MetafieldId ITEM_BEXU_IS_LOCKED = MetafieldIdFactory.valueOf("itemBexuIsLocked");
    public static final MetafieldId ITEM_BEXU_BATCH_ID = MetafieldIdFactory.valueOf("itemBexuBatchId");
    public static final MetafieldId ITEM_BEXU_BL_NBR = MetafieldIdFactory.valueOf("itemBexuBlNbr");
    public static final MetafieldId ITEM_BEXU_BOOKING_NBR = MetafieldIdFactory.valueOf("itemBexuBookingNbr");
    public static final MetafieldId ITEM_BEXU_GUARANTEE_PARTY = MetafieldIdFactory.valueOf("itemBexuGuaranteeParty");
    public static final MetafieldId ITEM_BEXU_GUARANTEE_THRU_DAY = MetafieldIdFactory.valueOf("itemBexuGuaranteeThruDay");

    public static final MetafieldId ITEM_BEXU_RESTOW_TYPE = MetafieldIdFactory.valueOf("itemBexuRestowType");
    /**
     * Slot and name for each of the from and to positions make four keys. They are separate from
     * the FmPosLoc and ToPosLoc keys above, and "itemBexuFmPositionSlot" does not start with
     * "itemBexuFmPosLoc".
     */
    public static final MetafieldId ITEM_BEXU_FM_POSITION_SLOT = MetafieldIdFactory.valueOf("itemBexuFmPositionSlot");
    public static final MetafieldId ITEM_BEXU_FM_POSITION_NAME = MetafieldIdFactory.valueOf("itemBexuFmPositionName");
    public static final MetafieldId ITEM_BEXU_TO_POSITION_SLOT = MetafieldIdFactory.valueOf("itemBexuToPositionSlot");
    public static final MetafieldId ITEM_BEXU_TO_POSITION_NAME = MetafieldIdFactory.valueOf("itemBexuToPositionName");

    /**
     * UFV_TIME_IN and UFV_TIME_OUT share the prefix "itemBexuUfvTime". UFV is left as written.
     */
    public static final MetafieldId ITEM_BEXU_UFV_TIME_IN = MetafieldIdFactory.valueOf("itemBexuUfvTimeIn");
    public static final MetafieldId ITEM_BEXU_UFV_TIME_OUT = MetafieldIdFactory.valueOf("itemBexuUfvTimeOut");
    public static final MetafieldId ITEM_BEXU_CARGO_QUANTITY = MetafieldIdFactory.valueOf("itemBexuCargoQuantity");
    public static final MetafieldId ITEM_BEXU_CARGO_QUANTITY_UNIT = MetafieldIdFactory.valueOf("itemBexuCargoQuantityUnit");

    /**
     * The itemBexu string flex slots run continuously from 01 to 40 across four runs of ten, each
     * padded to two digits. Slot 7 is "itemBexuFlexString07", and slot 40 is the highest. A key
     * built for slot 41 matches no field here.
     */
    public static final MetafieldId ITEM_BEXU_FLEX_STRING01 = MetafieldIdFactory.valueOf("itemBexuFlexString01");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING02 = MetafieldIdFactory.valueOf("itemBexuFlexString02");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING03 = MetafieldIdFactory.valueOf("itemBexuFlexString03");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING04 = MetafieldIdFactory.valueOf("itemBexuFlexString04");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING05 = MetafieldIdFactory.valueOf("itemBexuFlexString05");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING06 = MetafieldIdFactory.valueOf("itemBexuFlexString06");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING07 = MetafieldIdFactory.valueOf("itemBexuFlexString07");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING08 = MetafieldIdFactory.valueOf("itemBexuFlexString08");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING09 = MetafieldIdFactory.valueOf("itemBexuFlexString09");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING10 = MetafieldIdFactory.valueOf("itemBexuFlexString10");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING11 = MetafieldIdFactory.valueOf("itemBexuFlexString11");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING12 = MetafieldIdFactory.valueOf("itemBexuFlexString12");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING13 = MetafieldIdFactory.valueOf("itemBexuFlexString13");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING14 = MetafieldIdFactory.valueOf("itemBexuFlexString14");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING15 = MetafieldIdFactory.valueOf("itemBexuFlexString15");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING16 = MetafieldIdFactory.valueOf("itemBexuFlexString16");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING17 = MetafieldIdFactory.valueOf("itemBexuFlexString17");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING18 = MetafieldIdFactory.valueOf("itemBexuFlexString18");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING19 = MetafieldIdFactory.valueOf("itemBexuFlexString19");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING20 = MetafieldIdFactory.valueOf("itemBexuFlexString20");

    /**
     * Slots 21 to 30 continue the same numbering. The blank lines between runs of ten change
     * nothing about the keys.
     */
    public static final MetafieldId ITEM_BEXU_FLEX_STRING21 = MetafieldIdFactory.valueOf("itemBexuFlexString21");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING22 = MetafieldIdFactory.valueOf("itemBexuFlexString22");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING23 = MetafieldIdFactory.valueOf("itemBexuFlexString23");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING24 = MetafieldIdFactory.valueOf("itemBexuFlexString24");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING25 = MetafieldIdFactory.valueOf("itemBexuFlexString25");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING26 = MetafieldIdFactory.valueOf("itemBexuFlexString26");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING27 = MetafieldIdFactory.valueOf("itemBexuFlexString27");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING28 = MetafieldIdFactory.valueOf("itemBexuFlexString28");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING29 = MetafieldIdFactory.valueOf("itemBexuFlexString29");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING30 = MetafieldIdFactory.valueOf("itemBexuFlexString30");

    /**
     * The last run ends at 40. Other families have only ten or five string slots, so a loop sized
     * for the itemBexu count overruns them.
     */
    public static final MetafieldId ITEM_BEXU_FLEX_STRING31 = MetafieldIdFactory.valueOf("itemBexuFlexString31");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING32 = MetafieldIdFactory.valueOf("itemBexuFlexString32");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING33 = MetafieldIdFactory.valueOf("itemBexuFlexString33");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING34 = MetafieldIdFactory.valueOf("itemBexuFlexString34");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING35 = MetafieldIdFactory.valueOf("itemBexuFlexString35");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING36 = MetafieldIdFactory.valueOf("itemBexuFlexString36");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING37 = MetafieldIdFactory.valueOf("itemBexuFlexString37");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING38 = MetafieldIdFactory.valueOf("itemBexuFlexString38");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING39 = MetafieldIdFactory.valueOf("itemBexuFlexString39");
    public static final MetafieldId ITEM_BEXU_FLEX_STRING40 = MetafieldIdFactory.valueOf("itemBexuFlexString40");

    /**
     * Beside the forty string slots, this family has five each of date, long and double slots,
     * numbered 01 to 05.
     */
    public static final MetafieldId ITEM_BEXU_FLEX_DATE01 = MetafieldIdFactory.valueOf("itemBexuFlexDate01");
    public static final MetafieldId ITEM_BEXU_FLEX_DATE02 = MetafieldIdFactory.valueOf("itemBexuFlexDate02");
    public static final MetafieldId ITEM_BEXU_FLEX_DATE03 = MetafieldIdFactory.valueOf("itemBexuFlexDate03");
    public static final MetafieldId ITEM_BEXU_FLEX_DATE04 = MetafieldIdFactory.valueOf("itemBexuFlexDate04");
    public static final MetafieldId ITEM_BEXU_FLEX_DATE05 = MetafieldIdFactory.valueOf("itemBexuFlexDate05");

    public static final MetafieldId ITEM_BEXU_FLEX_LONG01 = MetafieldIdFactory.valueOf("itemBexuFlexLong01");
    public static final MetafieldId ITEM_BEXU_FLEX_LONG02 = MetafieldIdFactory.valueOf("itemBexuFlexLong02");
    public static final MetafieldId ITEM_BEXU_FLEX_LONG03 = MetafieldIdFactory.valueOf("itemBexuFlexLong03");
    public static final MetafieldId ITEM_BEXU_FLEX_LONG04 = MetafieldIdFactory.valueOf("itemBexuFlexLong04");
    public static final MetafieldId ITEM_BEXU_FLEX_LONG05 = MetafieldIdFactory.valueOf("itemBexuFlexLong05");

    public static final MetafieldId ITEM_BEXU_FLEX_DOUBLE01 = MetafieldIdFactory.valueOf("itemBexuFlexDouble01");
    public static final MetafieldId ITEM_BEXU_FLEX_DOUBLE02 = MetafieldIdFactory.valueOf("itemBexuFlexDouble02");
    public static final MetafieldId ITEM_BEXU_FLEX_DOUBLE03 = MetafieldIdFactory.valueOf("itemBexuFlexDouble03");
    public static final MetafieldId ITEM_BEXU_FLEX_DOUBLE04 = MetafieldIdFactory.valueOf("itemBexuFlexDouble04");
    public static final MetafieldId ITEM_BEXU_FLEX_DOUBLE05 = MetafieldIdFactory.valueOf("itemBexuFlexDouble05");

    /**
     * The itemGnte keys start here, using the prefix "itemGnte". The word Gnte is used as written.
     */
    public static final MetafieldId ITEM_GNTE_APPLIED_TO_CLASS = MetafieldIdFactory.valueOf("itemGnteAppliedToClass");
    public static final MetafieldId ITEM_GNTE_APPLIED_TO_PRIMARY_KEY = MetafieldIdFactory.valueOf("itemGnteAppliedToPrimaryKey");
    public static final MetafieldId ITEM_GNTE_APPLIED_TO_NATURAL_KEY = MetafieldIdFactory.valueOf("itemGnteAppliedToNaturalKey");
    public static final MetafieldId ITEM_GNTE_GUARANTEE_ID = MetafieldIdFactory.valueOf("itemGnteGuaranteeId");
    public static final MetafieldId ITEM_GNTE_N4_USER_ID = MetafieldIdFactory.valueOf("itemGnteN4UserId");
    public static final MetafieldId ITEM_GNTE_GUARANTEE_TYPE = MetafieldIdFactory.valueOf("itemGnteGuaranteeType");
    /**
     * The start-day and end-day keys form a pair. They are distinct from the rule start and end
     * keys near the end ("itemBexuRuleStartDay" and "itemBexuRuleEndDay"), which carry a different
     * prefix.
     */
    public static final MetafieldId ITEM_GNTE_GUARANTEE_START_DAY = MetafieldIdFactory.valueOf("itemGnteGuaranteeStartDay");
    public static final MetafieldId ITEM_GNTE_GUARANTEE_END_DAY = MetafieldIdFactory.valueOf("itemGnteGuaranteeEndDay");
    public static final MetafieldId ITEM_GNTE_QUANTITY = MetafieldIdFactory.valueOf("itemGnteQuantity");
    public static final MetafieldId ITEM_GNTE_GUARANTEE_AMOUNT = MetafieldIdFactory.valueOf("itemGnteGuaranteeAmount");
    /**
     * One key, "itemGnteVoidedOrExpiredDate", covers both voided and expired. There is no separate
     * key for each case.
     */
    public static final MetafieldId ITEM_GNTE_VOIDED_OR_EXPIRED_DATE = MetafieldIdFactory.valueOf("itemGnteVoidedOrExpiredDate");
    public static final MetafieldId ITEM_GNTE_NOTES = MetafieldIdFactory.valueOf("itemGnteNotes");
    public static final MetafieldId ITEM_GNTE_PAYMENT_TYPE = MetafieldIdFactory.valueOf("itemGntePaymentType");
    public static final MetafieldId ITEM_GNTE_PAYMENT_NBR = MetafieldIdFactory.valueOf("itemGntePaymentNbr");
    public static final MetafieldId ITEM_GNTE_PAYMENT_DATE = MetafieldIdFactory.valueOf("itemGntePaymentDate");
    public static final MetafieldId ITEM_GNTE_CHECK_ROUTING_NBR = MetafieldIdFactory.valueOf("itemGnteCheckRoutingNbr");
    public static final MetafieldId ITEM_GNTE_BANK_NAME = MetafieldIdFactory.valueOf("itemGnteBankName");
    public static final MetafieldId ITEM_GNTE_AUTHORIZATION_NBR = MetafieldIdFactory.valueOf("itemGnteAuthorizationNbr");
    public static final MetafieldId ITEM_GNTE_AUTHORIZATION_EXPIRATION = MetafieldIdFactory.valueOf("itemGnteAuthorizationExpiration");
    public static final MetafieldId ITEM_GNTE_TRANSACTION_REFERENCE = MetafieldIdFactory.valueOf("itemGnteTransactionReference");
    public static final MetafieldId ITEM_GNTE_CUSTOMER_REFERENCE_ID = MetafieldIdFactory.valueOf("itemGnteCustomerReferenceId");
    public static final MetafieldId ITEM_GNTE_GUARANTEE_CUSTOMER = MetafieldIdFactory.valueOf("itemGnteGuaranteeCustomer");
    public static final MetafieldId ITEM_GNTE_EXTERNAL_USER_ID = MetafieldIdFactory.valueOf("itemGnteExternalUserId");
    public static final MetafieldId ITEM_GNTE_EXTERNAL_CONTACT_NAME = MetafieldIdFactory.valueOf("itemGnteExternalContactName");
    /**
     * The three address lines are numbered 1 to 3 without zero padding, unlike the flex slots.
     * "itemGnteExternalAddress" + 1 gives "itemGnteExternalAddress1", while a padded
     * "itemGnteExternalAddress01" matches nothing.
     */
    public static final MetafieldId ITEM_GNTE_EXTERNAL_ADDRESS1 = MetafieldIdFactory.valueOf("itemGnteExternalAddress1");
    public static final MetafieldId ITEM_GNTE_EXTERNAL_ADDRESS2 = MetafieldIdFactory.valueOf("itemGnteExternalAddress2");
    public static final MetafieldId ITEM_GNTE_EXTERNAL_ADDRESS3 = MetafieldIdFactory.valueOf("itemGnteExternalAddress3");
    public static final MetafieldId ITEM_GNTE_EXTERNAL_CITY = MetafieldIdFactory.valueOf("itemGnteExternalCity");
    public static final MetafieldId ITEM_GNTE_EXTERNAL_STATE = MetafieldIdFactory.valueOf("itemGnteExternalState");
    /**
     * ITEM_GNTE_EXTERNAL_COUNTRY ("itemGnteExternalCountry") and GNTE_EXTERNAL_COUNTRY_NAME
     * ("gnteExternalCountryName"), declared near the end, differ in both prefix and suffix. The
     * two never match by prefix.
     */
    public static final MetafieldId ITEM_GNTE_EXTERNAL_COUNTRY = MetafieldIdFactory.valueOf("itemGnteExternalCountry");
    public static final MetafieldId ITEM_GNTE_EXTERNAL_TELEPHONE = MetafieldIdFactory.valueOf("itemGnteExternalTelephone");
    public static final MetafieldId ITEM_GNTE_EXTERNAL_FAX = MetafieldIdFactory.valueOf("itemGnteExternalFax");
    public static final MetafieldId ITEM_GNTE_EXTERNAL_EMAIL_ADDRESS = MetafieldIdFactory.valueOf("itemGnteExternalEmailAddress");
    public static final MetafieldId ITEM_GNTE_OVERRIDE_VALUE_TYPE = MetafieldIdFactory.valueOf("itemGnteOverrideValueType");
    /**
     * The four keys from Created to Changer come in pairs that differ by their last letters:
     * "itemGnteCreated" and "itemGnteCreator", then "itemGnteChanged" and "itemGnteChanger". A
     * single mistyped letter picks the other member of the pair.
     */
    public static final MetafieldId ITEM_GNTE_CREATED = MetafieldIdFactory.valueOf("itemGnteCreated");
    public static final MetafieldId ITEM_GNTE_CREATOR = MetafieldIdFactory.valueOf("itemGnteCreator");
    public static final MetafieldId ITEM_GNTE_CHANGED = MetafieldIdFactory.valueOf("itemGnteChanged");
    public static final MetafieldId ITEM_GNTE_CHANGER = MetafieldIdFactory.valueOf("itemGnteChanger");


    /**
     * The invoiceParmBexm keys map from the itemBexm ones by a prefix swap: "itemBexmVslBeamCm"
     * becomes "invoiceParmBexmVslBeamCm". This run goes from EventTypeId through VslBeamCm.
     */
    public static final MetafieldId INVOICE_PARM_BEXM_EVENT_TYPE_ID = MetafieldIdFactory.valueOf("invoiceParmBexmEventTypeId");
    public static final MetafieldId INVOICE_PARM_BEXM_NOTES = MetafieldIdFactory.valueOf("invoiceParmBexmNotes");
    public static final MetafieldId INVOICE_PARM_BEXM_BATCH_ID = MetafieldIdFactory.valueOf("invoiceParmBexmBatchId");
    public static final MetafieldId INVOICE_PARM_BEXM_PERFORMED = MetafieldIdFactory.valueOf("invoiceParmBexmPerformed");
    public static final MetafieldId INVOICE_PARM_BEXM_IS_LOCKED = MetafieldIdFactory.valueOf("invoiceParmBexmIsLocked");
    public static final MetafieldId INVOICE_PARM_BEXM_FACILITY_ID = MetafieldIdFactory.valueOf("invoiceParmBexmFacilityId");
    public static final MetafieldId INVOICE_PARM_BEXM_COMPLEX_ID = MetafieldIdFactory.valueOf("invoiceParmBexmComplexId");
    public static final MetafieldId INVOICE_PARM_BEXM_OPERATOR_ID = MetafieldIdFactory.valueOf("invoiceParmBexmOperatorId");
    public static final MetafieldId INVOICE_PARM_BEXM_QUANTITY = MetafieldIdFactory.valueOf("invoiceParmBexmQuantity");
    public static final MetafieldId INVOICE_PARM_BEXM_QUANTITY_UNIT = MetafieldIdFactory.valueOf("invoiceParmBexmQuantityUnit");

    /**
     * The vessel-visit and vessel keys in this run use the same joined ATA and ATD spelling as the
     * item family, as in "invoiceParmBexmVvATA".
     */
    public static final MetafieldId INVOICE_PARM_BEXM_VV_ID = MetafieldIdFactory.valueOf("invoiceParmBexmVvId");
    public static final MetafieldId INVOICE_PARM_BEXM_VV_A_T_A = MetafieldIdFactory.valueOf("invoiceParmBexmVvATA");
    public static final MetafieldId INVOICE_PARM_BEXM_VV_A_T_D = MetafieldIdFactory.valueOf("invoiceParmBexmVvATD");
    public static final MetafieldId INVOICE_PARM_BEXM_VSL_ID = MetafieldIdFactory.valueOf("invoiceParmBexmVslId");
    public static final MetafieldId INVOICE_PARM_BEXM_VSL_NAME = MetafieldIdFactory.valueOf("invoiceParmBexmVslName");
    public static final MetafieldId INVOICE_PARM_BEXM_VSL_CLASS_ID = MetafieldIdFactory.valueOf("invoiceParmBexmVslClassId");
    public static final MetafieldId INVOICE_PARM_BEXM_VSL_TYPE_ID = MetafieldIdFactory.valueOf("invoiceParmBexmVslTypeId");
    public static final MetafieldId INVOICE_PARM_BEXM_VSL_OPERATOR_ID = MetafieldIdFactory.valueOf("invoiceParmBexmVslOperatorId");
    public static final MetafieldId INVOICE_PARM_BEXM_VSL_BEAM_CM = MetafieldIdFactory.valueOf("invoiceParmBexmVslBeamCm");

	/**
	 * The payitmParmBexm keys use the prefix "payitmParmBexm". This run starts at VvATD, for
	 * example "payitmParmBexmVvATD", which corresponds to "itemBexmVvATD".
	 */
	public static final MetafieldId PAYITM_PARM_BEXM_VV_A_T_D = MetafieldIdFactory.valueOf("payitmParmBexmVvATD");
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_ID = MetafieldIdFactory.valueOf("payitmParmBexmVslId");
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_NAME = MetafieldIdFactory.valueOf("payitmParmBexmVslName");
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_CLASS_ID = MetafieldIdFactory.valueOf("payitmParmBexmVslClassId");
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_TYPE_ID = MetafieldIdFactory.valueOf("payitmParmBexmVslTypeId");
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_OPERATOR_ID = MetafieldIdFactory.valueOf("payitmParmBexmVslOperatorId");

	/**
	 * The vessel measurements and tonnage keys follow the item family's names exactly after the
	 * prefix. "payitmParmBexmVslLoaCm" corresponds to "itemBexmVslLoaCm".
	 */
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_BEAM_CM = MetafieldIdFactory.valueOf("payitmParmBexmVslBeamCm");
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_LOA_CM = MetafieldIdFactory.valueOf("payitmParmBexmVslLoaCm");
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_IS_SELF_SUSTAINING = MetafieldIdFactory.valueOf("payitmParmBexmVslIsSelfSustaining");
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_GROSS_REVENUE_TONS = MetafieldIdFactory.valueOf("payitmParmBexmVslGrossRevenueTons");
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_OPERATOR_NAME = MetafieldIdFactory.valueOf("payitmParmBexmVslOperatorName");
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_NET_REVENUE_TONS = MetafieldIdFactory.valueOf("payitmParmBexmVslNetRevenueTons");
	/**
	 * The voyage and call numbers for both directions sit together here, unlike in the itemBexm
	 * family, where they are split. Swapping "Ib" for "Ob" maps each inbound key to its outbound
	 * partner.
	 */
	public static final MetafieldId PAYITM_PARM_BEXM_IB_VOY_NBR = MetafieldIdFactory.valueOf("payitmParmBexmIbVoyNbr");
	public static final MetafieldId PAYITM_PARM_BEXM_IB_CALL_NBR = MetafieldIdFactory.valueOf("payitmParmBexmIbCallNbr");
	public static final MetafieldId PAYITM_PARM_BEXM_OB_VOY_NBR = MetafieldIdFactory.valueOf("payitmParmBexmObVoyNbr");
	public static final MetafieldId PAYITM_PARM_BEXM_OB_CALL_NBR = MetafieldIdFactory.valueOf("payitmParmBexmObCallNbr");

	/**
	 * The payitmParmBexm flex slots are five each of string, date and long. There are no double
	 * slots, so "payitmParmBexmFlexDouble01" matches no key.
	 */
	public static final MetafieldId PAYITM_PARM_BEXM_FLEX_STRING01 = MetafieldIdFactory.valueOf("payitmParmBexmFlexString01");
	public static final MetafieldId PAYITM_PARM_BEXM_FLEX_STRING02 = MetafieldIdFactory.valueOf("payitmParmBexmFlexString02");
	public static final MetafieldId PAYITM_PARM_BEXM_FLEX_STRING03 = MetafieldIdFactory.valueOf("payitmParmBexmFlexString03");
	public static final MetafieldId PAYITM_PARM_BEXM_FLEX_STRING04 = MetafieldIdFactory.valueOf("payitmParmBexmFlexString04");
	public static final MetafieldId PAYITM_PARM_BEXM_FLEX_STRING05 = MetafieldIdFactory.valueOf("payitmParmBexmFlexString05");

	public static final MetafieldId PAYITM_PARM_BEXM_FLEX_DATE01 = MetafieldIdFactory.valueOf("payitmParmBexmFlexDate01");
	public static final MetafieldId PAYITM_PARM_BEXM_FLEX_DATE02 = MetafieldIdFactory.valueOf("payitmParmBexmFlexDate02");
	public static final MetafieldId PAYITM_PARM_BEXM_FLEX_DATE03 = MetafieldIdFactory.valueOf("payitmParmBexmFlexDate03");
	public static final MetafieldId PAYITM_PARM_BEXM_FLEX_DATE04 = MetafieldIdFactory.valueOf("payitmParmBexmFlexDate04");
	public static final MetafieldId PAYITM_PARM_BEXM_FLEX_DATE05 = MetafieldIdFactory.valueOf("payitmParmBexmFlexDate05");

	public static final MetafieldId PAYITM_PARM_BEXM_FLEX_LONG01 = MetafieldIdFactory.valueOf("payitmParmBexmFlexLong01");
	public static final MetafieldId PAYITM_PARM_BEXM_FLEX_LONG02 = MetafieldIdFactory.valueOf("payitmParmBexmFlexLong02");
	public static final MetafieldId PAYITM_PARM_BEXM_FLEX_LONG03 = MetafieldIdFactory.valueOf("payitmParmBexmFlexLong03");
	public static final MetafieldId PAYITM_PARM_BEXM_FLEX_LONG04 = MetafieldIdFactory.valueOf("payitmParmBexmFlexLong04");
	public static final MetafieldId PAYITM_PARM_BEXM_FLEX_LONG05 = MetafieldIdFactory.valueOf("payitmParmBexmFlexLong05");
    ////////// BEXU metafields ////////////
	public static final MetafieldId PAYITM_PARM_BEXU_EVENT_TYPE = MetafieldIdFactory.valueOf("payitmParmBexuEventType");
	/**
	 * "payitmParmBexuNotes" is distinct from "payitmParmBexmNotes". That second key is not
	 * declared here, so only the Bexu notes key exists in the payitm parameter families.
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_NOTES = MetafieldIdFactory.valueOf("payitmParmBexuNotes");

	/**
	 * Cargo quantity and its unit sit at the top of the payitmParmBexu run, while the plain
	 * quantity pair comes later. As in the item family, "payitmParmBexuQuantity" does not prefix
	 * "payitmParmBexuCargoQuantity".
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_CARGO_QUANTITY = MetafieldIdFactory.valueOf("payitmParmBexuCargoQuantity");
	public static final MetafieldId PAYITM_PARM_BEXU_CARGO_QUANTITY_UNIT = MetafieldIdFactory.valueOf("payitmParmBexuCargoQuantityUnit");

	/**
	 * From here the payitmParmBexu names follow the itemBexu names after a prefix swap, as in
	 * "itemBexuFacilityId" to "payitmParmBexuFacilityId".
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_FACILITY_ID = MetafieldIdFactory.valueOf("payitmParmBexuFacilityId");
	public static final MetafieldId PAYITM_PARM_BEXU_FINAL_DESTINATION = MetafieldIdFactory.valueOf("payitmParmBexuFinalDestination");
	public static final MetafieldId PAYITM_PARM_BEXU_FIRE_CODE = MetafieldIdFactory.valueOf("payitmParmBexuFireCode");
	public static final MetafieldId PAYITM_PARM_BEXU_FIRE_CODE_CLASS = MetafieldIdFactory.valueOf("payitmParmBexuFireCodeClass");

	public static final MetafieldId PAYITM_PARM_BEXU_COMPLEX_ID = MetafieldIdFactory.valueOf("payitmParmBexuComplexId");
	public static final MetafieldId PAYITM_PARM_BEXU_TERMINAL_OPERATOR = MetafieldIdFactory.valueOf("payitmParmBexuTerminalOperator");
	public static final MetafieldId PAYITM_PARM_BEXU_TEMP_REQUIRED_C = MetafieldIdFactory.valueOf("payitmParmBexuTempRequiredC");

	/**
	 * TIME_DISCHARGE_COMPLETE here and DISCHARGE_COMPLETE further down are two separate keys.
	 * "payitmParmBexuDischargeComplete" is not the same string as
	 * "payitmParmBexuTimeDischargeComplete".
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_TIME_DISCHARGE_COMPLETE = MetafieldIdFactory.valueOf("payitmParmBexuTimeDischargeComplete");
	public static final MetafieldId PAYITM_PARM_BEXU_TIME_FIRST_FREE_DAY = MetafieldIdFactory.valueOf("payitmParmBexuTimeFirstFreeDay");
	public static final MetafieldId PAYITM_PARM_BEXU_TIME_OF_LOADING = MetafieldIdFactory.valueOf("payitmParmBexuTimeOfLoading");

	/**
	 * EQ_ID and EQ_SUB_CLASS map from the item keys of the same name. The item family's consignee
	 * and shipper keys have no payitmParm form here.
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_EQ_ID = MetafieldIdFactory.valueOf("payitmParmBexuEqId");
	public static final MetafieldId PAYITM_PARM_BEXU_EQ_SUB_CLASS = MetafieldIdFactory.valueOf("payitmParmBexuEqSubClass");
	public static final MetafieldId PAYITM_PARM_BEXU_LINE_OPERATOR_ID = MetafieldIdFactory.valueOf("payitmParmBexuLineOperatorId");
	public static final MetafieldId PAYITM_PARM_BEXU_LINE_OPERATOR_NAME = MetafieldIdFactory.valueOf("payitmParmBexuLineOperatorName");
	public static final MetafieldId PAYITM_PARM_BEXU_FREIGHT_KIND = MetafieldIdFactory.valueOf("payitmParmBexuFreightKind");
	public static final MetafieldId PAYITM_PARM_BEXU_ISO_CODE = MetafieldIdFactory.valueOf("payitmParmBexuIsoCode");
	public static final MetafieldId PAYITM_PARM_BEXU_ISO_GROUP = MetafieldIdFactory.valueOf("payitmParmBexuIsoGroup");
	public static final MetafieldId PAYITM_PARM_BEXU_ISO_LENGTH = MetafieldIdFactory.valueOf("payitmParmBexuIsoLength");
	public static final MetafieldId PAYITM_PARM_BEXU_ISO_HEIGHT = MetafieldIdFactory.valueOf("payitmParmBexuIsoHeight");
	public static final MetafieldId PAYITM_PARM_BEXU_CATEGORY = MetafieldIdFactory.valueOf("payitmParmBexuCategory");
	public static final MetafieldId PAYITM_PARM_BEXU_PAID_THRU_DAY = MetafieldIdFactory.valueOf("payitmParmBexuPaidThruDay");
	public static final MetafieldId PAYITM_PARM_BEXU_DRAY_STATUS = MetafieldIdFactory.valueOf("payitmParmBexuDrayStatus");
	public static final MetafieldId PAYITM_PARM_BEXU_IS_OOG = MetafieldIdFactory.valueOf("payitmParmBexuIsOog");
	public static final MetafieldId PAYITM_PARM_BEXU_COMMODITY_ID = MetafieldIdFactory.valueOf("payitmParmBexuCommodityId");
	public static final MetafieldId PAYITM_PARM_BEXU_SPECIAL_STOW = MetafieldIdFactory.valueOf("payitmParmBexuSpecialStow");
	/**
	 * Only the plain POD1 and POL1 keys exist in this family. "payitmParmBexuPod1UnlocPlaceName"
	 * is not declared, so a prefix-swapped lookup from the item family's place-name key finds
	 * nothing.
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_POD1 = MetafieldIdFactory.valueOf("payitmParmBexuPod1");
	public static final MetafieldId PAYITM_PARM_BEXU_POL1 = MetafieldIdFactory.valueOf("payitmParmBexuPol1");

	public static final MetafieldId PAYITM_PARM_BEXU_BUNDLE_UNIT_ID = MetafieldIdFactory.valueOf("payitmParmBexuBundleUnitId");

	/**
	 * The inbound and outbound runs mirror each other by "Ib" and "Ob", as in the item family.
	 * "payitmParmBexuIbCarrierLineId" pairs with "payitmParmBexuObCarrierLineId".
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_IB_LOC_TYPE = MetafieldIdFactory.valueOf("payitmParmBexuIbLocType");
	public static final MetafieldId PAYITM_PARM_BEXU_IB_ID = MetafieldIdFactory.valueOf("payitmParmBexuIbId");
	public static final MetafieldId PAYITM_PARM_BEXU_IB_VISIT_ID = MetafieldIdFactory.valueOf("payitmParmBexuIbVisitId");
	public static final MetafieldId PAYITM_PARM_BEXU_IB_CARRIER_NAME = MetafieldIdFactory.valueOf("payitmParmBexuIbCarrierName");
	public static final MetafieldId PAYITM_PARM_BEXU_IB_CALL_NBR = MetafieldIdFactory.valueOf("payitmParmBexuIbCallNbr");
	public static final MetafieldId PAYITM_PARM_BEXU_IB_SERVICE_ID = MetafieldIdFactory.valueOf("payitmParmBexuIbServiceId");
	public static final MetafieldId PAYITM_PARM_BEXU_IB_CARRIER_E_T_A = MetafieldIdFactory.valueOf("payitmParmBexuIbCarrierETA");
	public static final MetafieldId PAYITM_PARM_BEXU_IB_CARRIER_A_T_A = MetafieldIdFactory.valueOf("payitmParmBexuIbCarrierATA");
	public static final MetafieldId PAYITM_PARM_BEXU_IB_CARRIER_A_T_D = MetafieldIdFactory.valueOf("payitmParmBexuIbCarrierATD");
	public static final MetafieldId PAYITM_PARM_BEXU_IB_VESSEL_TYPE = MetafieldIdFactory.valueOf("payitmParmBexuIbVesselType");
	public static final MetafieldId PAYITM_PARM_BEXU_IB_CARRIER_LINE_ID = MetafieldIdFactory.valueOf("payitmParmBexuIbCarrierLineId");

	/**
	 * The outbound side holds the same eleven field names as the inbound run above, in the same
	 * order.
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_OB_LOC_TYPE = MetafieldIdFactory.valueOf("payitmParmBexuObLocType");
	public static final MetafieldId PAYITM_PARM_BEXU_OB_ID = MetafieldIdFactory.valueOf("payitmParmBexuObId");
	public static final MetafieldId PAYITM_PARM_BEXU_OB_VISIT_ID = MetafieldIdFactory.valueOf("payitmParmBexuObVisitId");
	public static final MetafieldId PAYITM_PARM_BEXU_OB_CARRIER_NAME = MetafieldIdFactory.valueOf("payitmParmBexuObCarrierName");
	public static final MetafieldId PAYITM_PARM_BEXU_OB_CALL_NBR = MetafieldIdFactory.valueOf("payitmParmBexuObCallNbr");
	public static final MetafieldId PAYITM_PARM_BEXU_OB_SERVICE_ID = MetafieldIdFactory.valueOf("payitmParmBexuObServiceId");
	public static final MetafieldId PAYITM_PARM_BEXU_OB_CARRIER_E_T_A = MetafieldIdFactory.valueOf("payitmParmBexuObCarrierETA");
	public static final MetafieldId PAYITM_PARM_BEXU_OB_CARRIER_A_T_A = MetafieldIdFactory.valueOf("payitmParmBexuObCarrierATA");
	public static final MetafieldId PAYITM_PARM_BEXU_OB_CARRIER_A_T_D = MetafieldIdFactory.valueOf("payitmParmBexuObCarrierATD");
	public static final MetafieldId PAYITM_PARM_BEXU_OB_VESSEL_TYPE = MetafieldIdFactory.valueOf("payitmParmBexuObVesselType");
	public static final MetafieldId PAYITM_PARM_BEXU_OB_CARRIER_LINE_ID = MetafieldIdFactory.valueOf("payitmParmBexuObCarrierLineId");

	/**
	 * The keys from EventStartTime through BookingNbr repeat the item family's sequence. Each name
	 * matches its "itemBexu" counterpart after the prefix swap.
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_EVENT_START_TIME = MetafieldIdFactory.valueOf("payitmParmBexuEventStartTime");
	public static final MetafieldId PAYITM_PARM_BEXU_EVENT_END_TIME = MetafieldIdFactory.valueOf("payitmParmBexuEventEndTime");
	public static final MetafieldId PAYITM_PARM_BEXU_FIRST_AVAILABILITY = MetafieldIdFactory.valueOf("payitmParmBexuFirstAvailability");
	public static final MetafieldId PAYITM_PARM_BEXU_QUAY_CHE_ID = MetafieldIdFactory.valueOf("payitmParmBexuQuayCheId");
	public static final MetafieldId PAYITM_PARM_BEXU_FM_POS_LOC_TYPE = MetafieldIdFactory.valueOf("payitmParmBexuFmPosLocType");
	public static final MetafieldId PAYITM_PARM_BEXU_TO_POS_LOC_TYPE = MetafieldIdFactory.valueOf("payitmParmBexuToPosLocType");
	public static final MetafieldId PAYITM_PARM_BEXU_FM_POS_LOC_ID = MetafieldIdFactory.valueOf("payitmParmBexuFmPosLocId");
	public static final MetafieldId PAYITM_PARM_BEXU_TO_POS_LOC_ID = MetafieldIdFactory.valueOf("payitmParmBexuToPosLocId");
	public static final MetafieldId PAYITM_PARM_BEXU_SERVICE_ORDER = MetafieldIdFactory.valueOf("payitmParmBexuServiceOrder");
	public static final MetafieldId PAYITM_PARM_BEXU_RESTOW_REASON = MetafieldIdFactory.valueOf("payitmParmBexuRestowReason");
	public static final MetafieldId PAYITM_PARM_BEXU_RESTOW_ACCOUNT = MetafieldIdFactory.valueOf("payitmParmBexuRestowAccount");
	public static final MetafieldId PAYITM_PARM_BEXU_REHANDLE_COUNT = MetafieldIdFactory.valueOf("payitmParmBexuRehandleCount");
	public static final MetafieldId PAYITM_PARM_BEXU_QUANTITY = MetafieldIdFactory.valueOf("payitmParmBexuQuantity");
	public static final MetafieldId PAYITM_PARM_BEXU_QUANTITY_UNIT = MetafieldIdFactory.valueOf("payitmParmBexuQuantityUnit");
	public static final MetafieldId PAYITM_PARM_BEXU_IS_LOCKED = MetafieldIdFactory.valueOf("payitmParmBexuIsLocked");
	public static final MetafieldId PAYITM_PARM_BEXU_BATCH_ID = MetafieldIdFactory.valueOf("payitmParmBexuBatchId");
	public static final MetafieldId PAYITM_PARM_BEXU_BL_NBR = MetafieldIdFactory.valueOf("payitmParmBexuBlNbr");
	public static final MetafieldId PAYITM_PARM_BEXU_BOOKING_NBR = MetafieldIdFactory.valueOf("payitmParmBexuBookingNbr");

	/**
	 * Guarantee party and thru-day here are payitm parameters. They are distinct from the itemGnte
	 * guarantee keys, which use another prefix.
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_GUARANTEE_PARTY = MetafieldIdFactory.valueOf("payitmParmBexuGuaranteeParty");
	public static final MetafieldId PAYITM_PARM_BEXU_GUARANTEE_THRU_DAY = MetafieldIdFactory.valueOf("payitmParmBexuGuaranteeThruDay");

	/**
	 * The restow type and the four position slot and name keys sit apart from the restow reason
	 * and account keys above. A startsWith("payitmParmBexuRestow") test still gathers all three
	 * restow keys.
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_RESTOW_TYPE = MetafieldIdFactory.valueOf("payitmParmBexuRestowType");
	public static final MetafieldId PAYITM_PARM_BEXU_FM_POSITION_SLOT = MetafieldIdFactory.valueOf("payitmParmBexuFmPositionSlot");
	public static final MetafieldId PAYITM_PARM_BEXU_FM_POSITION_NAME = MetafieldIdFactory.valueOf("payitmParmBexuFmPositionName");
	public static final MetafieldId PAYITM_PARM_BEXU_TO_POSITION_SLOT = MetafieldIdFactory.valueOf("payitmParmBexuToPositionSlot");
	public static final MetafieldId PAYITM_PARM_BEXU_TO_POSITION_NAME = MetafieldIdFactory.valueOf("payitmParmBexuToPositionName");

	public static final MetafieldId PAYITM_PARM_BEXU_UFV_TIME_IN = MetafieldIdFactory.valueOf("payitmParmBexuUfvTimeIn");
	public static final MetafieldId PAYITM_PARM_BEXU_UFV_TIME_OUT = MetafieldIdFactory.valueOf("payitmParmBexuUfvTimeOut");
	/**
	 * This DischargeComplete key has no itemBexu counterpart. The item family has only
	 * "itemBexuTimeDischargeComplete".
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_DISCHARGE_COMPLETE = MetafieldIdFactory.valueOf("payitmParmBexuDischargeComplete");

	/**
	 * The payitmParmBexu flex slots are ten strings (01 to 10), then five dates and five longs,
	 * each padded to two digits. Slot 10 is "payitmParmBexuFlexString10".
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_FLEX_STRING01 = MetafieldIdFactory.valueOf("payitmParmBexuFlexString01");
	public static final MetafieldId PAYITM_PARM_BEXU_FLEX_STRING02 = MetafieldIdFactory.valueOf("payitmParmBexuFlexString02");
	public static final MetafieldId PAYITM_PARM_BEXU_FLEX_STRING03 = MetafieldIdFactory.valueOf("payitmParmBexuFlexString03");
	public static final MetafieldId PAYITM_PARM_BEXU_FLEX_STRING04 = MetafieldIdFactory.valueOf("payitmParmBexuFlexString04");
	public static final MetafieldId PAYITM_PARM_BEXU_FLEX_STRING05 = MetafieldIdFactory.valueOf("payitmParmBexuFlexString05");
	public static final MetafieldId PAYITM_PARM_BEXU_FLEX_STRING06 = MetafieldIdFactory.valueOf("payitmParmBexuFlexString06");
	public static final MetafieldId PAYITM_PARM_BEXU_FLEX_STRING07 = MetafieldIdFactory.valueOf("payitmParmBexuFlexString07");
	public static final MetafieldId PAYITM_PARM_BEXU_FLEX_STRING08 = MetafieldIdFactory.valueOf("payitmParmBexuFlexString08");
	public static final MetafieldId PAYITM_PARM_BEXU_FLEX_STRING09 = MetafieldIdFactory.valueOf("payitmParmBexuFlexString09");
	public static final MetafieldId PAYITM_PARM_BEXU_FLEX_STRING10 = MetafieldIdFactory.valueOf("payitmParmBexuFlexString10");

	/**
	 * The date slots stop at 05, and so do the long slots below. No double slots are declared for
	 * this family.
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_FLEX_DATE01 = MetafieldIdFactory.valueOf("payitmParmBexuFlexDate01");
	public static final MetafieldId PAYITM_PARM_BEXU_FLEX_DATE02 = MetafieldIdFactory.valueOf("payitmParmBexuFlexDate02");
	public static final MetafieldId PAYITM_PARM_BEXU_FLEX_DATE03 = MetafieldIdFactory.valueOf("payitmParmBexuFlexDate03");
	public static final MetafieldId PAYITM_PARM_BEXU_FLEX_DATE04 = MetafieldIdFactory.valueOf("payitmParmBexuFlexDate04");
	public static final MetafieldId PAYITM_PARM_BEXU_FLEX_DATE05 = MetafieldIdFactory.valueOf("payitmParmBexuFlexDate05");

	public static final MetafieldId PAYITM_PARM_BEXU_FLEX_LONG01 = MetafieldIdFactory.valueOf("payitmParmBexuFlexLong01");
	public static final MetafieldId PAYITM_PARM_BEXU_FLEX_LONG02 = MetafieldIdFactory.valueOf("payitmParmBexuFlexLong02");
	public static final MetafieldId PAYITM_PARM_BEXU_FLEX_LONG03 = MetafieldIdFactory.valueOf("payitmParmBexuFlexLong03");
	public static final MetafieldId PAYITM_PARM_BEXU_FLEX_LONG04 = MetafieldIdFactory.valueOf("payitmParmBexuFlexLong04");
	public static final MetafieldId PAYITM_PARM_BEXU_FLEX_LONG05 = MetafieldIdFactory.valueOf("payitmParmBexuFlexLong05");

    ////////// End BEXU metafields ////////////

	/////////// credit parameter metafields /////////////////

	public static final MetafieldId CREDIT_PARM_BEXM_EVENT_TYPE_ID = MetafieldIdFactory.valueOf("creditParmBexmEventTypeId");
	/**
	 * The creditParmBexm keys use the prefix "creditParmBexm" and map from the item keys by a
	 * prefix swap, as in "itemBexmBatchId" to "creditParmBexmBatchId".
	 */
	public static final MetafieldId CREDIT_PARM_BEXM_BATCH_ID = MetafieldIdFactory.valueOf("creditParmBexmBatchId");
	public static final MetafieldId CREDIT_PARM_BEXM_PERFORMED = MetafieldIdFactory.valueOf("creditParmBexmPerformed");
	public static final MetafieldId CREDIT_PARM_BEXM_IS_LOCKED = MetafieldIdFactory.valueOf("creditParmBexmIsLocked");
	public static final MetafieldId CREDIT_PARM_BEXM_FACILITY_ID = MetafieldIdFactory.valueOf("creditParmBexmFacilityId");
	public static final MetafieldId CREDIT_PARM_BEXM_COMPLEX_ID = MetafieldIdFactory.valueOf("creditParmBexmComplexId");

	public static final MetafieldId CREDIT_PARM_BEXM_OPERATOR_ID = MetafieldIdFactory.valueOf("creditParmBexmOperatorId");
	public static final MetafieldId CREDIT_PARM_BEXM_QUANTITY = MetafieldIdFactory.valueOf("creditParmBexmQuantity");
	public static final MetafieldId CREDIT_PARM_BEXM_QUANTITY_UNIT = MetafieldIdFactory.valueOf("creditParmBexmQuantityUnit");
	/**
	 * CREDIT_PARM_BEXM_VV_ID starts the vessel-visit keys, which continue below, where the
	 * declarations drop the public modifier.
	 */
	public static final MetafieldId CREDIT_PARM_BEXM_VV_ID = MetafieldIdFactory.valueOf("creditParmBexmVvId");

    //Metafields for creditParms
    static final MetafieldId CREDIT_PARM_BEXM_VV_A_T_A =  MetafieldIdFactory.valueOf("creditParmBexmVvATA");
    /**
     * Dropping public here does not narrow access. Every field of an interface is implicitly
     * public, static and final, so these are as visible as the explicitly public ones above.
     */
    static final MetafieldId CREDIT_PARM_BEXM_VV_A_T_D =  MetafieldIdFactory.valueOf("creditParmBexmVvATD");

    /**
     * The creditParmBexm vessel keys mirror the payitmParmBexm ones after swapping "payitm" for
     * "credit", as in "payitmParmBexmVslName" to "creditParmBexmVslName".
     */
    static final MetafieldId CREDIT_PARM_BEXM_VSL_ID =  MetafieldIdFactory.valueOf("creditParmBexmVslId");
    static final MetafieldId CREDIT_PARM_BEXM_VSL_NAME =  MetafieldIdFactory.valueOf("creditParmBexmVslName");
    static final MetafieldId CREDIT_PARM_BEXM_VSL_CLASS_ID =  MetafieldIdFactory.valueOf("creditParmBexmVslClassId");
    static final MetafieldId CREDIT_PARM_BEXM_VSL_TYPE_ID =  MetafieldIdFactory.valueOf("creditParmBexmVslTypeId");
    static final MetafieldId CREDIT_PARM_BEXM_VSL_OPERATOR_ID =  MetafieldIdFactory.valueOf("creditParmBexmVslOperatorId");
    static final MetafieldId CREDIT_PARM_BEXM_VSL_BEAM_CM =  MetafieldIdFactory.valueOf("creditParmBexmVslBeamCm");
    static final MetafieldId CREDIT_PARM_BEXM_VSL_LOA_CM =  MetafieldIdFactory.valueOf("creditParmBexmVslLoaCm");
    static final MetafieldId CREDIT_PARM_BEXM_VSL_IS_SELF_SUSTAINING =  MetafieldIdFactory.valueOf("creditParmBexmVslIsSelfSustaining");
    static final MetafieldId CREDIT_PARM_BEXM_VSL_GROSS_REVENUE_TONS =  MetafieldIdFactory.valueOf("creditParmBexmVslGrossRevenueTons");
     static final MetafieldId CREDIT_PARM_BEXM_VSL_OPERATOR_NAME =  MetafieldIdFactory.valueOf("creditParmBexmVslOperatorName");
     static final MetafieldId CREDIT_PARM_BEXM_VSL_NET_REVENUE_TONS =  MetafieldIdFactory.valueOf("creditParmBexmVslNetRevenueTons");

    /**
     * The inbound and outbound voyage and call keys pair by "Ib" and "Ob", as in
     * "creditParmBexmIbCallNbr" and "creditParmBexmObCallNbr".
     */
    static final MetafieldId CREDIT_PARM_BEXM_IB_VOY_NBR =  MetafieldIdFactory.valueOf("creditParmBexmIbVoyNbr");
    static final MetafieldId CREDIT_PARM_BEXM_IB_CALL_NBR =  MetafieldIdFactory.valueOf("creditParmBexmIbCallNbr");
    static final MetafieldId CREDIT_PARM_BEXM_OB_VOY_NBR =  MetafieldIdFactory.valueOf("creditParmBexmObVoyNbr");
    static final MetafieldId CREDIT_PARM_BEXM_OB_CALL_NBR =  MetafieldIdFactory.valueOf("creditParmBexmObCallNbr");

    /**
     * The creditParmBexm flex slots are five each of string, date and long, numbered 01 to 05.
     * There are no double slots.
     */
    static final MetafieldId CREDIT_PARM_BEXM_FLEX_STRING01 =  MetafieldIdFactory.valueOf("creditParmBexmFlexString01");
    static final MetafieldId CREDIT_PARM_BEXM_FLEX_STRING02 =  MetafieldIdFactory.valueOf("creditParmBexmFlexString02");
    static final MetafieldId CREDIT_PARM_BEXM_FLEX_STRING03 =  MetafieldIdFactory.valueOf("creditParmBexmFlexString03");
    static final MetafieldId CREDIT_PARM_BEXM_FLEX_STRING04 =  MetafieldIdFactory.valueOf("creditParmBexmFlexString04");
    static final MetafieldId CREDIT_PARM_BEXM_FLEX_STRING05 =  MetafieldIdFactory.valueOf("creditParmBexmFlexString05");

    static final MetafieldId CREDIT_PARM_BEXM_FLEX_DATE01 =  MetafieldIdFactory.valueOf("creditParmBexmFlexDate01");
    static final MetafieldId CREDIT_PARM_BEXM_FLEX_DATE02 =  MetafieldIdFactory.valueOf("creditParmBexmFlexDate02");
    static final MetafieldId CREDIT_PARM_BEXM_FLEX_DATE03 =  MetafieldIdFactory.valueOf("creditParmBexmFlexDate03");
    static final MetafieldId CREDIT_PARM_BEXM_FLEX_DATE04 =  MetafieldIdFactory.valueOf("creditParmBexmFlexDate04");
    static final MetafieldId CREDIT_PARM_BEXM_FLEX_DATE05 =  MetafieldIdFactory.valueOf("creditParmBexmFlexDate05");

    static final MetafieldId CREDIT_PARM_BEXM_FLEX_LONG01 =  MetafieldIdFactory.valueOf("creditParmBexmFlexLong01");
    static final MetafieldId CREDIT_PARM_BEXM_FLEX_LONG02 =  MetafieldIdFactory.valueOf("creditParmBexmFlexLong02");
    static final MetafieldId CREDIT_PARM_BEXM_FLEX_LONG03 =  MetafieldIdFactory.valueOf("creditParmBexmFlexLong03");
    static final MetafieldId CREDIT_PARM_BEXM_FLEX_LONG04 =  MetafieldIdFactory.valueOf("creditParmBexmFlexLong04");
    static final MetafieldId CREDIT_PARM_BEXM_FLEX_LONG05 =  MetafieldIdFactory.valueOf("creditParmBexmFlexLong05");


   /**
    * The creditParmBexu keys use the prefix "creditParmBexu". Most names match the item and payitm
    * families after the prefix swap, and this family has no cargo-quantity keys.
    */
   static final MetafieldId CREDIT_PARM_BEXU_EVENT_TYPE = MetafieldIdFactory.valueOf("creditParmBexuEventType");
   static final MetafieldId CREDIT_PARM_BEXU_FACILITY_ID = MetafieldIdFactory.valueOf("creditParmBexuFacilityId");
   static final MetafieldId CREDIT_PARM_BEXU_FINAL_DESTINATION = MetafieldIdFactory.valueOf("creditParmBexuFinalDestination");
   static final MetafieldId CREDIT_PARM_BEXU_FIRE_CODE = MetafieldIdFactory.valueOf("creditParmBexuFireCode");
   static final MetafieldId CREDIT_PARM_BEXU_FIRE_CODE_CLASS = MetafieldIdFactory.valueOf("creditParmBexuFireCodeClass");
   static final MetafieldId CREDIT_PARM_BEXU_COMPLEX_ID = MetafieldIdFactory.valueOf("creditParmBexuComplexId");
   static final MetafieldId CREDIT_PARM_BEXU_TERMINAL_OPERATOR = MetafieldIdFactory.valueOf("creditParmBexuTerminalOperator");
   static final MetafieldId CREDIT_PARM_BEXU_TEMP_REQUIRED_C = MetafieldIdFactory.valueOf("creditParmBexuTempRequiredC");
   static final MetafieldId CREDIT_PARM_BEXU_TIME_DISCHARGE_COMPLETE = MetafieldIdFactory.valueOf("creditParmBexuTimeDischargeComplete");
   static final MetafieldId CREDIT_PARM_BEXU_TIME_FIRST_FREE_DAY = MetafieldIdFactory.valueOf("creditParmBexuTimeFirstFreeDay");
   static final MetafieldId CREDIT_PARM_BEXU_TIME_OF_LOADING = MetafieldIdFactory.valueOf("creditParmBexuTimeOfLoading");
   static final MetafieldId CREDIT_PARM_BEXU_EQ_ID = MetafieldIdFactory.valueOf("creditParmBexuEqId")                           ;
   static final MetafieldId CREDIT_PARM_BEXU_EQ_SUB_CLASS = MetafieldIdFactory.valueOf("creditParmBexuEqSubClass");
   /**
    * Only LINE_OPERATOR_ID is declared in this family. "creditParmBexuLineOperatorName" is not
    * declared, so a prefix-swapped lookup from the payitm name key finds nothing.
    */
   static final MetafieldId CREDIT_PARM_BEXU_LINE_OPERATOR_ID = MetafieldIdFactory.valueOf("creditParmBexuLineOperatorId");
   static final MetafieldId CREDIT_PARM_BEXU_FREIGHT_KIND = MetafieldIdFactory.valueOf("creditParmBexuFreightKind");
   static final MetafieldId CREDIT_PARM_BEXU_ISO_CODE = MetafieldIdFactory.valueOf("creditParmBexuIsoCode");
   static final MetafieldId CREDIT_PARM_BEXU_ISO_GROUP = MetafieldIdFactory.valueOf("creditParmBexuIsoGroup");
   static final MetafieldId CREDIT_PARM_BEXU_ISO_LENGTH = MetafieldIdFactory.valueOf("creditParmBexuIsoLength");
   static final MetafieldId CREDIT_PARM_BEXU_ISO_HEIGHT = MetafieldIdFactory.valueOf("creditParmBexuIsoHeight");
   static final MetafieldId CREDIT_PARM_BEXU_CATEGORY = MetafieldIdFactory.valueOf("creditParmBexuCategory");
   static final MetafieldId CREDIT_PARM_BEXU_PAID_THRU_DAY = MetafieldIdFactory.valueOf("creditParmBexuPaidThruDay");
   static final MetafieldId CREDIT_PARM_BEXU_DRAY_STATUS = MetafieldIdFactory.valueOf("creditParmBexuDrayStatus");
   static final MetafieldId CREDIT_PARM_BEXU_IS_OOG = MetafieldIdFactory.valueOf("creditParmBexuIsOog");
   static final MetafieldId CREDIT_PARM_BEXU_COMMODITY_ID = MetafieldIdFactory.valueOf("creditParmBexuCommodityId");
   static final MetafieldId CREDIT_PARM_BEXU_SPECIAL_STOW = MetafieldIdFactory.valueOf("creditParmBexuSpecialStow");
   static final MetafieldId CREDIT_PARM_BEXU_POD1 = MetafieldIdFactory.valueOf("creditParmBexuPod1");
   static final MetafieldId CREDIT_PARM_BEXU_POL1 = MetafieldIdFactory.valueOf("creditParmBexuPol1");
   static final MetafieldId CREDIT_PARM_BEXU_BUNDLE_UNIT_ID = MetafieldIdFactory.valueOf("creditParmBexuBundleUnitId");
   /**
    * The inbound keys from IbLocType through IbCarrierLineId mirror the outbound ones by "Ib" and
    * "Ob", as in the other Bexu families.
    */
   static final MetafieldId CREDIT_PARM_BEXU_IB_LOC_TYPE = MetafieldIdFactory.valueOf("creditParmBexuIbLocType");
   static final MetafieldId CREDIT_PARM_BEXU_IB_ID = MetafieldIdFactory.valueOf("creditParmBexuIbId");
   static final MetafieldId CREDIT_PARM_BEXU_IB_VISIT_ID = MetafieldIdFactory.valueOf("creditParmBexuIbVisitId");
   static final MetafieldId CREDIT_PARM_BEXU_IB_CARRIER_NAME = MetafieldIdFactory.valueOf("creditParmBexuIbCarrierName");
   static final MetafieldId CREDIT_PARM_BEXU_IB_CALL_NBR = MetafieldIdFactory.valueOf("creditParmBexuIbCallNbr");
   static final MetafieldId CREDIT_PARM_BEXU_IB_SERVICE_ID = MetafieldIdFactory.valueOf("creditParmBexuIbServiceId");
   static final MetafieldId CREDIT_PARM_BEXU_IB_CARRIER_E_T_A = MetafieldIdFactory.valueOf("creditParmBexuIbCarrierETA");
   static final MetafieldId CREDIT_PARM_BEXU_IB_CARRIER_A_T_A = MetafieldIdFactory.valueOf("creditParmBexuIbCarrierATA");
   static final MetafieldId CREDIT_PARM_BEXU_IB_CARRIER_A_T_D = MetafieldIdFactory.valueOf("creditParmBexuIbCarrierATD");
   static final MetafieldId CREDIT_PARM_BEXU_IB_VESSEL_TYPE = MetafieldIdFactory.valueOf("creditParmBexuIbVesselType");
   static final MetafieldId CREDIT_PARM_BEXU_IB_CARRIER_LINE_ID = MetafieldIdFactory.valueOf("creditParmBexuIbCarrierLineId");
   static final MetafieldId CREDIT_PARM_BEXU_OB_LOC_TYPE = MetafieldIdFactory.valueOf("creditParmBexuObLocType");
   static final MetafieldId CREDIT_PARM_BEXU_OB_ID = MetafieldIdFactory.valueOf("creditParmBexuObId");
   static final MetafieldId CREDIT_PARM_BEXU_OB_VISIT_ID = MetafieldIdFactory.valueOf("creditParmBexuObVisitId");
   static final MetafieldId CREDIT_PARM_BEXU_OB_CARRIER_NAME = MetafieldIdFactory.valueOf("creditParmBexuObCarrierName");
   static final MetafieldId CREDIT_PARM_BEXU_OB_CALL_NBR = MetafieldIdFactory.valueOf("creditParmBexuObCallNbr");
   static final MetafieldId CREDIT_PARM_BEXU_OB_SERVICE_ID = MetafieldIdFactory.valueOf("creditParmBexuObServiceId");
   static final MetafieldId CREDIT_PARM_BEXU_OB_CARRIER_E_T_A = MetafieldIdFactory.valueOf("creditParmBexuObCarrierETA");
   static final MetafieldId CREDIT_PARM_BEXU_OB_CARRIER_A_T_A = MetafieldIdFactory.valueOf("creditParmBexuObCarrierATA");
   static final MetafieldId CREDIT_PARM_BEXU_OB_CARRIER_A_T_D = MetafieldIdFactory.valueOf("creditParmBexuObCarrierATD");
   static final MetafieldId CREDIT_PARM_BEXU_OB_VESSEL_TYPE = MetafieldIdFactory.valueOf("creditParmBexuObVesselType");
   static final MetafieldId CREDIT_PARM_BEXU_OB_CARRIER_LINE_ID = MetafieldIdFactory.valueOf("creditParmBexuObCarrierLineId");
   /**
    * From EventStartTime through BookingNbr, the names match the payitmParmBexu run after
    * replacing "payitm" with "credit".
    */
   static final MetafieldId CREDIT_PARM_BEXU_EVENT_START_TIME = MetafieldIdFactory.valueOf("creditParmBexuEventStartTime");
   static final MetafieldId CREDIT_PARM_BEXU_EVENT_END_TIME = MetafieldIdFactory.valueOf("creditParmBexuEventEndTime");
   static final MetafieldId CREDIT_PARM_BEXU_FIRST_AVAILABILITY = MetafieldIdFactory.valueOf("creditParmBexuFirstAvailability");
   static final MetafieldId CREDIT_PARM_BEXU_QUAY_CHE_ID = MetafieldIdFactory.valueOf("creditParmBexuQuayCheId");
   static final MetafieldId CREDIT_PARM_BEXU_FM_POS_LOC_TYPE = MetafieldIdFactory.valueOf("creditParmBexuFmPosLocType");
   static final MetafieldId CREDIT_PARM_BEXU_TO_POS_LOC_TYPE = MetafieldIdFactory.valueOf("creditParmBexuToPosLocType");
   static final MetafieldId CREDIT_PARM_BEXU_FM_POS_LOC_ID = MetafieldIdFactory.valueOf("creditParmBexuFmPosLocId");
   static final MetafieldId CREDIT_PARM_BEXU_TO_POS_LOC_ID = MetafieldIdFactory.valueOf("creditParmBexuToPosLocId");
   static final MetafieldId CREDIT_PARM_BEXU_SERVICE_ORDER = MetafieldIdFactory.valueOf("creditParmBexuServiceOrder");
   static final MetafieldId CREDIT_PARM_BEXU_RESTOW_REASON = MetafieldIdFactory.valueOf("creditParmBexuRestowReason");
   static final MetafieldId CREDIT_PARM_BEXU_RESTOW_ACCOUNT = MetafieldIdFactory.valueOf("creditParmBexuRestowAccount");
   static final MetafieldId CREDIT_PARM_BEXU_REHANDLE_COUNT = MetafieldIdFactory.valueOf("creditParmBexuRehandleCount");
   static final MetafieldId CREDIT_PARM_BEXU_QUANTITY = MetafieldIdFactory.valueOf("creditParmBexuQuantity");
   static final MetafieldId CREDIT_PARM_BEXU_QUANTITY_UNIT = MetafieldIdFactory.valueOf("creditParmBexuQuantityUnit");
   static final MetafieldId CREDIT_PARM_BEXU_IS_LOCKED = MetafieldIdFactory.valueOf("creditParmBexuIsLocked");
   static final MetafieldId CREDIT_PARM_BEXU_BATCH_ID = MetafieldIdFactory.valueOf("creditParmBexuBatchId");
   static final MetafieldId CREDIT_PARM_BEXU_BL_NBR = MetafieldIdFactory.valueOf("creditParmBexuBlNbr");
   static final MetafieldId CREDIT_PARM_BEXU_BOOKING_NBR = MetafieldIdFactory.valueOf("creditParmBexuBookingNbr");
   static final MetafieldId CREDIT_PARM_BEXU_GUARANTEE_PARTY = MetafieldIdFactory.valueOf("creditParmBexuGuaranteeParty");
   static final MetafieldId CREDIT_PARM_BEXU_GUARANTEE_THRU_DAY = MetafieldIdFactory.valueOf("creditParmBexuGuaranteeThruDay");
   static final MetafieldId CREDIT_PARM_BEXU_RESTOW_TYPE = MetafieldIdFactory.valueOf("creditParmBexuRestowType");
   static final MetafieldId CREDIT_PARM_BEXU_FM_POSITION_SLOT = MetafieldIdFactory.valueOf("creditParmBexuFmPositionSlot");
   static final MetafieldId CREDIT_PARM_BEXU_FM_POSITION_NAME = MetafieldIdFactory.valueOf("creditParmBexuFmPositionName");
   static final MetafieldId CREDIT_PARM_BEXU_TO_POSITION_SLOT = MetafieldIdFactory.valueOf("creditParmBexuToPositionSlot");
   static final MetafieldId CREDIT_PARM_BEXU_TO_POSITION_NAME = MetafieldIdFactory.valueOf("creditParmBexuToPositionName");
   static final MetafieldId CREDIT_PARM_BEXU_UFV_TIME_IN = MetafieldIdFactory.valueOf("creditParmBexuUfvTimeIn");
   static final MetafieldId CREDIT_PARM_BEXU_UFV_TIME_OUT = MetafieldIdFactory.valueOf("creditParmBexuUfvTimeOut");
   /**
    * As in the payitm family, DischargeComplete and TimeDischargeComplete are two distinct credit
    * parameter keys.
    */
   static final MetafieldId CREDIT_PARM_BEXU_DISCHARGE_COMPLETE = MetafieldIdFactory.valueOf("creditParmBexuDischargeComplete");

   /**
    * The creditParmBexu flex slots are ten strings (01 to 10), five dates and five longs, each
    * padded to two digits.
    */
   static final MetafieldId CREDIT_PARM_BEXU_FLEX_STRING01 = MetafieldIdFactory.valueOf("creditParmBexuFlexString01");
   static final MetafieldId CREDIT_PARM_BEXU_FLEX_STRING02 = MetafieldIdFactory.valueOf("creditParmBexuFlexString02");
   static final MetafieldId CREDIT_PARM_BEXU_FLEX_STRING03 = MetafieldIdFactory.valueOf("creditParmBexuFlexString03");
   static final MetafieldId CREDIT_PARM_BEXU_FLEX_STRING04 = MetafieldIdFactory.valueOf("creditParmBexuFlexString04");
   static final MetafieldId CREDIT_PARM_BEXU_FLEX_STRING05 = MetafieldIdFactory.valueOf("creditParmBexuFlexString05");
   static final MetafieldId CREDIT_PARM_BEXU_FLEX_STRING06 = MetafieldIdFactory.valueOf("creditParmBexuFlexString06");
   static final MetafieldId CREDIT_PARM_BEXU_FLEX_STRING07 = MetafieldIdFactory.valueOf("creditParmBexuFlexString07");
   static final MetafieldId CREDIT_PARM_BEXU_FLEX_STRING08 = MetafieldIdFactory.valueOf("creditParmBexuFlexString08");
   static final MetafieldId CREDIT_PARM_BEXU_FLEX_STRING09 = MetafieldIdFactory.valueOf("creditParmBexuFlexString09");
   static final MetafieldId CREDIT_PARM_BEXU_FLEX_STRING10 = MetafieldIdFactory.valueOf("creditParmBexuFlexString10");

   static final MetafieldId CREDIT_PARM_BEXU_FLEX_DATE01 = MetafieldIdFactory.valueOf("creditParmBexuFlexDate01");
   static final MetafieldId CREDIT_PARM_BEXU_FLEX_DATE02 = MetafieldIdFactory.valueOf("creditParmBexuFlexDate02");
   static final MetafieldId CREDIT_PARM_BEXU_FLEX_DATE03 = MetafieldIdFactory.valueOf("creditParmBexuFlexDate03");
   static final MetafieldId CREDIT_PARM_BEXU_FLEX_DATE04 = MetafieldIdFactory.valueOf("creditParmBexuFlexDate04");
   static final MetafieldId CREDIT_PARM_BEXU_FLEX_DATE05 = MetafieldIdFactory.valueOf("creditParmBexuFlexDate05");

   static final MetafieldId CREDIT_PARM_BEXU_FLEX_LONG01 = MetafieldIdFactory.valueOf("creditParmBexuFlexLong01");
   static final MetafieldId CREDIT_PARM_BEXU_FLEX_LONG02 = MetafieldIdFactory.valueOf("creditParmBexuFlexLong02");
   static final MetafieldId CREDIT_PARM_BEXU_FLEX_LONG03 = MetafieldIdFactory.valueOf("creditParmBexuFlexLong03");
   static final MetafieldId CREDIT_PARM_BEXU_FLEX_LONG04 = MetafieldIdFactory.valueOf("creditParmBexuFlexLong04");
   static final MetafieldId CREDIT_PARM_BEXU_FLEX_LONG05 = MetafieldIdFactory.valueOf("creditParmBexuFlexLong05");

   /**
    * Several loose keys follow that belong to no prefix family. Each stands alone, so renaming the
    * string affects only code using that one field.
    */
   static final MetafieldId INVOICE_CONTRACT_NAME = MetafieldIdFactory.valueOf("invoiceContractName");
   /**
    * PAY_BALANCE ("payBalance") starts with "pay", as do the payFlex, payitm and
    * paymentSequenceNbr keys. A startsWith("pay") filter catches all of them, not just
    * payment-level fields.
    */
   static final MetafieldId PAY_BALANCE = MetafieldIdFactory.valueOf("payBalance");
   /**
    * "payitmPaymentSequenceNbr" and "paymentSequenceNbr" are separate keys. The first belongs to
    * the payitm prefix, the second to none.
    */
   static final MetafieldId PAYITM_PAYMENT_SEQUENCE_NBR = MetafieldIdFactory.valueOf("payitmPaymentSequenceNbr");
   static final MetafieldId PAYMENT_SEQUENCE_NBR = MetafieldIdFactory.valueOf("paymentSequenceNbr");
   static final MetafieldId PAYITM_PAID_AMOUNT = MetafieldIdFactory.valueOf("payitmPaidAmount");

   /**
    * The item keys from ItemBillingDate to IsItemMerged carry no Bexu or Bexm part. A
    * startsWith("itemBexu") filter skips them, while startsWith("item") picks them up along with
    * every item family.
    */
   static final MetafieldId RATE_PREDICATE_METAFIELD = MetafieldIdFactory.valueOf("ratePredicateMetafield");
   static final MetafieldId ITEM_BILLING_DATE = MetafieldIdFactory.valueOf("itemBillingDate");
   static final MetafieldId ITEM_EXCHANGE_RATE_VALUE = MetafieldIdFactory.valueOf("itemExchangeRateValue");
   static final MetafieldId ITEM_QUANTITY_UNIT_VALUE = MetafieldIdFactory.valueOf("itemQuantityUnitValue");
   static final MetafieldId ITEM_TARIFF = MetafieldIdFactory.valueOf("itemTariff");
   static final MetafieldId ITEM_AMOUNT = MetafieldIdFactory.valueOf("itemAmount");
   static final MetafieldId ITEM_TAX_TOTAL = MetafieldIdFactory.valueOf("itemTaxTotal");
   /**
    * IS_ITEM_MERGED ("isItemMerged") and IS_INVOICE_MERGED ("isInvoiceMerged"), declared further
    * down, differ only in the middle word and are distinct keys.
    */
   static final MetafieldId IS_ITEM_MERGED = MetafieldIdFactory.valueOf("isItemMerged");

   /**
    * "creditItemTaxTotal" and "crditmTaxTotal" are two keys for similar-sounding values, spelled
    * "creditItem" and "crditm". Neither string matches the other, so a value stored under one is
    * not read through the other.
    */
   static final MetafieldId CREDIT_ITEM_TOTAL = MetafieldIdFactory.valueOf("creditItemTotal");
   static final MetafieldId CREDIT_ITEM_TAX_TOTAL = MetafieldIdFactory.valueOf("creditItemTaxTotal");
   static final MetafieldId CRDITM_TAX_TOTAL = MetafieldIdFactory.valueOf("crditmTaxTotal");

   /**
    * Keys ending in "TableKey" appear here, in two more places further down, and in a final run of
    * twenty. An endsWith("TableKey") test over this interface's keys matches twenty-four in all.
    */
   static final MetafieldId CURRENCY_TABLE_KEY = MetafieldIdFactory.valueOf("currencyTableKey");
   /**
    * "srvctypeTariffTableKey" and "srvctypeTariffRuleTableKey", declared near the end, differ only
    * by "Rule". The first is a prefix of neither, since "srvctypeTariffT…" and "srvctypeTariffR…"
    * part at that letter.
    */
   static final MetafieldId SRVCTYPE_TARIFF_TABLE_KEY = MetafieldIdFactory.valueOf("srvctypeTariffTableKey");

    // Discount Parm metafields

    public static final MetafieldId DISCOUNT_PARM_BEXU_ISO_CODE = MetafieldIdFactory.valueOf("discountParmBexuIsoCode");
    /**
     * The discountParmBexu keys map from the itemBexu ones by a prefix swap, as in
     * "itemBexuIsoGroup" to "discountParmBexuIsoGroup". This run starts with the ISO keys, and its
     * only ISO key declared without public is none: all here are explicitly public.
     */
    public static final MetafieldId DISCOUNT_PARM_BEXU_ISO_GROUP = MetafieldIdFactory.valueOf("discountParmBexuIsoGroup");
    public static final MetafieldId DISCOUNT_PARM_BEXU_ISO_LENGTH = MetafieldIdFactory.valueOf("discountParmBexuIsoLength");
    public static final MetafieldId DISCOUNT_PARM_BEXU_ISO_HEIGHT = MetafieldIdFactory.valueOf("discountParmBexuIsoHeight");
    public static final MetafieldId DISCOUNT_PARM_BEXU_CATEGORY = MetafieldIdFactory.valueOf("discountParmBexuCategory");
    public static final MetafieldId DISCOUNT_PARM_BEXU_PAID_THRU_DAY = MetafieldIdFactory.valueOf("discountParmBexuPaidThruDay");
    public static final MetafieldId DISCOUNT_PARM_BEXU_DRAY_STATUS = MetafieldIdFactory.valueOf("discountParmBexuDrayStatus");
    public static final MetafieldId DISCOUNT_PARM_BEXU_IS_OOG = MetafieldIdFactory.valueOf("discountParmBexuIsOog");
    public static final MetafieldId DISCOUNT_PARM_BEXU_COMMODITY_ID = MetafieldIdFactory.valueOf("discountParmBexuCommodityId");
    public static final MetafieldId DISCOUNT_PARM_BEXU_SPECIAL_STOW = MetafieldIdFactory.valueOf("discountParmBexuSpecialStow");
    public static final MetafieldId DISCOUNT_PARM_BEXU_POD1 = MetafieldIdFactory.valueOf("discountParmBexuPod1");
    public static final MetafieldId DISCOUNT_PARM_BEXU_POL1 = MetafieldIdFactory.valueOf("discountParmBexuPol1");
    public static final MetafieldId DISCOUNT_PARM_BEXU_BUNDLE_UNIT_ID = MetafieldIdFactory.valueOf("discountParmBexuBundleUnitId");
    /**
     * The inbound and outbound keys here mirror each other by "Ib" and "Ob", eleven on each side,
     * like the other Bexu families.
     */
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_LOC_TYPE = MetafieldIdFactory.valueOf("discountParmBexuIbLocType");
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_ID = MetafieldIdFactory.valueOf("discountParmBexuIbId");
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_VISIT_ID = MetafieldIdFactory.valueOf("discountParmBexuIbVisitId");
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_CARRIER_NAME = MetafieldIdFactory.valueOf("discountParmBexuIbCarrierName");
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_CALL_NBR = MetafieldIdFactory.valueOf("discountParmBexuIbCallNbr");
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_SERVICE_ID = MetafieldIdFactory.valueOf("discountParmBexuIbServiceId");
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_CARRIER_E_T_A = MetafieldIdFactory.valueOf("discountParmBexuIbCarrierETA");
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_CARRIER_A_T_A = MetafieldIdFactory.valueOf("discountParmBexuIbCarrierATA");
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_CARRIER_A_T_D = MetafieldIdFactory.valueOf("discountParmBexuIbCarrierATD");
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_VESSEL_TYPE = MetafieldIdFactory.valueOf("discountParmBexuIbVesselType");
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_CARRIER_LINE_ID = MetafieldIdFactory.valueOf("discountParmBexuIbCarrierLineId");
    public static final MetafieldId DISCOUNT_PARM_BEXU_OB_LOC_TYPE = MetafieldIdFactory.valueOf("discountParmBexuObLocType");
    public static final MetafieldId DISCOUNT_PARM_BEXU_OB_ID = MetafieldIdFactory.valueOf("discountParmBexuObId");
    public static final MetafieldId DISCOUNT_PARM_BEXU_OB_VISIT_ID = MetafieldIdFactory.valueOf("discountParmBexuObVisitId");
    public static final MetafieldId DISCOUNT_PARM_BEXU_OB_CARRIER_NAME = MetafieldIdFactory.valueOf("discountParmBexuObCarrierName");
    public static final MetafieldId DISCOUNT_PARM_BEXU_OB_CALL_NBR = MetafieldIdFactory.valueOf("discountParmBexuObCallNbr");
    public static final MetafieldId DISCOUNT_PARM_BEXU_OB_SERVICE_ID = MetafieldIdFactory.valueOf("discountParmBexuObServiceId");
    public static final MetafieldId DISCOUNT_PARM_BEXU_OB_CARRIER_E_T_A = MetafieldIdFactory.valueOf("discountParmBexuObCarrierETA");
    public static final MetafieldId DISCOUNT_PARM_BEXU_OB_CARRIER_A_T_A = MetafieldIdFactory.valueOf("discountParmBexuObCarrierATA");
    public static final MetafieldId DISCOUNT_PARM_BEXU_OB_CARRIER_A_T_D = MetafieldIdFactory.valueOf("discountParmBexuObCarrierATD");
    public static final MetafieldId DISCOUNT_PARM_BEXU_OB_VESSEL_TYPE = MetafieldIdFactory.valueOf("discountParmBexuObVesselType");
    public static final MetafieldId DISCOUNT_PARM_BEXU_OB_CARRIER_LINE_ID = MetafieldIdFactory.valueOf("discountParmBexuObCarrierLineId");
    /**
     * The keys from EventStartTime through DischargeComplete match the payitmParmBexu names after
     * replacing "payitm" with "discount".
     */
    public static final MetafieldId DISCOUNT_PARM_BEXU_EVENT_START_TIME = MetafieldIdFactory.valueOf("discountParmBexuEventStartTime");
    public static final MetafieldId DISCOUNT_PARM_BEXU_EVENT_END_TIME = MetafieldIdFactory.valueOf("discountParmBexuEventEndTime");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FIRST_AVAILABILITY = MetafieldIdFactory.valueOf("discountParmBexuFirstAvailability");
    public static final MetafieldId DISCOUNT_PARM_BEXU_QUAY_CHE_ID = MetafieldIdFactory.valueOf("discountParmBexuQuayCheId");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FM_POS_LOC_TYPE = MetafieldIdFactory.valueOf("discountParmBexuFmPosLocType");
    public static final MetafieldId DISCOUNT_PARM_BEXU_TO_POS_LOC_TYPE = MetafieldIdFactory.valueOf("discountParmBexuToPosLocType");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FM_POS_LOC_ID = MetafieldIdFactory.valueOf("discountParmBexuFmPosLocId");
    public static final MetafieldId DISCOUNT_PARM_BEXU_TO_POS_LOC_ID = MetafieldIdFactory.valueOf("discountParmBexuToPosLocId");
    public static final MetafieldId DISCOUNT_PARM_BEXU_SERVICE_ORDER = MetafieldIdFactory.valueOf("discountParmBexuServiceOrder");
    public static final MetafieldId DISCOUNT_PARM_BEXU_RESTOW_REASON = MetafieldIdFactory.valueOf("discountParmBexuRestowReason");
    public static final MetafieldId DISCOUNT_PARM_BEXU_RESTOW_ACCOUNT = MetafieldIdFactory.valueOf("discountParmBexuRestowAccount");
    public static final MetafieldId DISCOUNT_PARM_BEXU_REHANDLE_COUNT = MetafieldIdFactory.valueOf("discountParmBexuRehandleCount");
    public static final MetafieldId DISCOUNT_PARM_BEXU_QUANTITY = MetafieldIdFactory.valueOf("discountParmBexuQuantity");
    public static final MetafieldId DISCOUNT_PARM_BEXU_QUANTITY_UNIT = MetafieldIdFactory.valueOf("discountParmBexuQuantityUnit");
    public static final MetafieldId DISCOUNT_PARM_BEXU_IS_LOCKED = MetafieldIdFactory.valueOf("discountParmBexuIsLocked");
    public static final MetafieldId DISCOUNT_PARM_BEXU_BATCH_ID = MetafieldIdFactory.valueOf("discountParmBexuBatchId");
    public static final MetafieldId DISCOUNT_PARM_BEXU_BL_NBR = MetafieldIdFactory.valueOf("discountParmBexuBlNbr");
    public static final MetafieldId DISCOUNT_PARM_BEXU_BOOKING_NBR = MetafieldIdFactory.valueOf("discountParmBexuBookingNbr");
    public static final MetafieldId DISCOUNT_PARM_BEXU_GUARANTEE_PARTY = MetafieldIdFactory.valueOf("discountParmBexuGuaranteeParty");
    public static final MetafieldId DISCOUNT_PARM_BEXU_GUARANTEE_THRU_DAY = MetafieldIdFactory.valueOf("discountParmBexuGuaranteeThruDay");
    public static final MetafieldId DISCOUNT_PARM_BEXU_RESTOW_TYPE = MetafieldIdFactory.valueOf("discountParmBexuRestowType");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FM_POSITION_SLOT = MetafieldIdFactory.valueOf("discountParmBexuFmPositionSlot");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FM_POSITION_NAME = MetafieldIdFactory.valueOf("discountParmBexuFmPositionName");
    public static final MetafieldId DISCOUNT_PARM_BEXU_TO_POSITION_SLOT = MetafieldIdFactory.valueOf("discountParmBexuToPositionSlot");
    public static final MetafieldId DISCOUNT_PARM_BEXU_TO_POSITION_NAME = MetafieldIdFactory.valueOf("discountParmBexuToPositionName");
    public static final MetafieldId DISCOUNT_PARM_BEXU_UFV_TIME_IN = MetafieldIdFactory.valueOf("discountParmBexuUfvTimeIn");
    public static final MetafieldId DISCOUNT_PARM_BEXU_UFV_TIME_OUT = MetafieldIdFactory.valueOf("discountParmBexuUfvTimeOut");
    /**
     * As in the payitm and credit parameter families, discount has both
     * "discountParmBexuDischargeComplete" and "discountParmBexuTimeDischargeComplete".
     */
    public static final MetafieldId DISCOUNT_PARM_BEXU_DISCHARGE_COMPLETE = MetafieldIdFactory.valueOf("discountParmBexuDischargeComplete");
    /**
     * The discountParmBexu flex slots are ten strings (01 to 10), five dates and five longs, each
     * two digits. The runs follow one another without blank lines.
     */
    public static final MetafieldId DISCOUNT_PARM_BEXU_FLEX_STRING01 = MetafieldIdFactory.valueOf("discountParmBexuFlexString01");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FLEX_STRING02 = MetafieldIdFactory.valueOf("discountParmBexuFlexString02");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FLEX_STRING03 = MetafieldIdFactory.valueOf("discountParmBexuFlexString03");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FLEX_STRING04 = MetafieldIdFactory.valueOf("discountParmBexuFlexString04");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FLEX_STRING05 = MetafieldIdFactory.valueOf("discountParmBexuFlexString05");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FLEX_STRING06 = MetafieldIdFactory.valueOf("discountParmBexuFlexString06");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FLEX_STRING07 = MetafieldIdFactory.valueOf("discountParmBexuFlexString07");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FLEX_STRING08 = MetafieldIdFactory.valueOf("discountParmBexuFlexString08");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FLEX_STRING09 = MetafieldIdFactory.valueOf("discountParmBexuFlexString09");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FLEX_STRING10 = MetafieldIdFactory.valueOf("discountParmBexuFlexString10");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FLEX_DATE01 = MetafieldIdFactory.valueOf("discountParmBexuFlexDate01");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FLEX_DATE02 = MetafieldIdFactory.valueOf("discountParmBexuFlexDate02");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FLEX_DATE03 = MetafieldIdFactory.valueOf("discountParmBexuFlexDate03");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FLEX_DATE04 = MetafieldIdFactory.valueOf("discountParmBexuFlexDate04");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FLEX_DATE05 = MetafieldIdFactory.valueOf("discountParmBexuFlexDate05");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FLEX_LONG01 = MetafieldIdFactory.valueOf("discountParmBexuFlexLong01");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FLEX_LONG02 = MetafieldIdFactory.valueOf("discountParmBexuFlexLong02");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FLEX_LONG03 = MetafieldIdFactory.valueOf("discountParmBexuFlexLong03");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FLEX_LONG04 = MetafieldIdFactory.valueOf("discountParmBexuFlexLong04");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FLEX_LONG05 = MetafieldIdFactory.valueOf("discountParmBexuFlexLong05");

    // Item metafields

    public static final MetafieldId ITEM_BEXU_RULE_START_DAY = MetafieldIdFactory.valueOf("itemBexuRuleStartDay");
    /**
     * The rule end day pairs with "itemBexuRuleStartDay", just above. Both are itemBexu keys, so
     * the startsWith("itemBexu") filter includes them even though they are declared far from the
     * main itemBexu run.
     */
    public static final MetafieldId ITEM_BEXU_RULE_END_DAY = MetafieldIdFactory.valueOf("itemBexuRuleEndDay");
    /**
     * The keys from ImdgClass to EqOwnerId extend the itemBexu family. Any code that lists
     * itemBexu keys by hand must include them as well as the main run.
     */
    public static final MetafieldId ITEM_BEXU_IMDG_CLASS = MetafieldIdFactory.valueOf("itemBexuImdgClass");
    public static final MetafieldId ITEM_BEXU_PAYEE_CUSTOMER_ID = MetafieldIdFactory.valueOf("itemBexuPayeeCustomerId");
    /**
     * Vessel class and Lloyds id also mirror by "Ib" and "Ob": "itemBexuIbVesselLloydsId" pairs
     * with "itemBexuObVesselLloydsId".
     */
    public static final MetafieldId ITEM_BEXU_IB_VESSEL_CLASS_ID = MetafieldIdFactory.valueOf("itemBexuIbVesselClassId");
    public static final MetafieldId ITEM_BEXU_IB_VESSEL_LLOYDS_ID = MetafieldIdFactory.valueOf("itemBexuIbVesselLloydsId");
    public static final MetafieldId ITEM_BEXU_OB_VESSEL_CLASS_ID = MetafieldIdFactory.valueOf("itemBexuObVesselClassId");
    public static final MetafieldId ITEM_BEXU_OB_VESSEL_LLOYDS_ID = MetafieldIdFactory.valueOf("itemBexuObVesselLloydsId");
    /**
     * The three boolean-style keys here ("itemBexuIsHazardous", "itemBexuIsBundle",
     * "itemBexuIsRefrigerated") share the prefix "itemBexuIs" with "itemBexuIsOog" and
     * "itemBexuIsLocked".
     */
    public static final MetafieldId ITEM_BEXU_IS_HAZARDOUS = MetafieldIdFactory.valueOf("itemBexuIsHazardous");
    public static final MetafieldId ITEM_BEXU_IS_BUNDLE = MetafieldIdFactory.valueOf("itemBexuIsBundle");
    public static final MetafieldId ITEM_BEXU_IS_REFRIGERATED = MetafieldIdFactory.valueOf("itemBexuIsRefrigerated");
    public static final MetafieldId ITEM_BEXU_EQ_OWNER_ID = MetafieldIdFactory.valueOf("itemBexuEqOwnerId");

    //Credit metafields
    public static final MetafieldId CREDIT_FLEX_STRING01 = MetafieldIdFactory.valueOf("creditFlexString01");
    /**
     * "creditFlex" keys are a separate family from the "creditParmBexuFlex" and
     * "creditParmBexmFlex" ones. "creditFlexString01" does not start with "creditParm", so the two
     * groups never overlap by prefix.
     */
    public static final MetafieldId CREDIT_FLEX_STRING02 = MetafieldIdFactory.valueOf("creditFlexString02");
    public static final MetafieldId CREDIT_FLEX_STRING03 = MetafieldIdFactory.valueOf("creditFlexString03");
    public static final MetafieldId CREDIT_FLEX_STRING04 = MetafieldIdFactory.valueOf("creditFlexString04");
    public static final MetafieldId CREDIT_FLEX_STRING05 = MetafieldIdFactory.valueOf("creditFlexString05");
    /**
     * Credit date and long slots run 01 to 05, like the string slots above.
     */
    public static final MetafieldId CREDIT_FLEX_DATE01 = MetafieldIdFactory.valueOf("creditFlexDate01");
    public static final MetafieldId CREDIT_FLEX_DATE02 = MetafieldIdFactory.valueOf("creditFlexDate02");
    public static final MetafieldId CREDIT_FLEX_DATE03 = MetafieldIdFactory.valueOf("creditFlexDate03");
    public static final MetafieldId CREDIT_FLEX_DATE04 = MetafieldIdFactory.valueOf("creditFlexDate04");
    public static final MetafieldId CREDIT_FLEX_DATE05 = MetafieldIdFactory.valueOf("creditFlexDate05");
    public static final MetafieldId CREDIT_FLEX_LONG01 = MetafieldIdFactory.valueOf("creditFlexLong01");
    public static final MetafieldId CREDIT_FLEX_LONG02 = MetafieldIdFactory.valueOf("creditFlexLong02");
    public static final MetafieldId CREDIT_FLEX_LONG03 = MetafieldIdFactory.valueOf("creditFlexLong03");
    public static final MetafieldId CREDIT_FLEX_LONG04 = MetafieldIdFactory.valueOf("creditFlexLong04");
    public static final MetafieldId CREDIT_FLEX_LONG05 = MetafieldIdFactory.valueOf("creditFlexLong05");

    //Credit Item metafields

    public static final MetafieldId CRDITM_FLEX_STRING01 = MetafieldIdFactory.valueOf("crditmFlexString01");
    /**
     * Credit item flex keys use the short prefix "crditm", not "creditItem". A
     * startsWith("creditItem") test misses these fifteen but catches "creditItemTotal" and
     * "creditItemTaxTotal".
     */
    public static final MetafieldId CRDITM_FLEX_STRING02 = MetafieldIdFactory.valueOf("crditmFlexString02");
    public static final MetafieldId CRDITM_FLEX_STRING03 = MetafieldIdFactory.valueOf("crditmFlexString03");
    public static final MetafieldId CRDITM_FLEX_STRING04 = MetafieldIdFactory.valueOf("crditmFlexString04");
    public static final MetafieldId CRDITM_FLEX_STRING05 = MetafieldIdFactory.valueOf("crditmFlexString05");
    public static final MetafieldId CRDITM_FLEX_DATE01 = MetafieldIdFactory.valueOf("crditmFlexDate01");
    public static final MetafieldId CRDITM_FLEX_DATE02 = MetafieldIdFactory.valueOf("crditmFlexDate02");
    public static final MetafieldId CRDITM_FLEX_DATE03 = MetafieldIdFactory.valueOf("crditmFlexDate03");
    public static final MetafieldId CRDITM_FLEX_DATE04 = MetafieldIdFactory.valueOf("crditmFlexDate04");
    public static final MetafieldId CRDITM_FLEX_DATE05 = MetafieldIdFactory.valueOf("crditmFlexDate05");
    public static final MetafieldId CRDITM_FLEX_LONG01 = MetafieldIdFactory.valueOf("crditmFlexLong01");
    public static final MetafieldId CRDITM_FLEX_LONG02 = MetafieldIdFactory.valueOf("crditmFlexLong02");
    public static final MetafieldId CRDITM_FLEX_LONG03 = MetafieldIdFactory.valueOf("crditmFlexLong03");
    public static final MetafieldId CRDITM_FLEX_LONG04 = MetafieldIdFactory.valueOf("crditmFlexLong04");
    public static final MetafieldId CRDITM_FLEX_LONG05 = MetafieldIdFactory.valueOf("crditmFlexLong05");

    //Payment metafields

    public static final MetafieldId PAY_FLEX_STRING01 = MetafieldIdFactory.valueOf("payFlexString01");
    /**
     * "payFlex" and "payitmFlex" are different prefixes. "payitmFlexString01" does not start with
     * "payFlex", so filtering by "payFlex" selects only these fifteen payment keys.
     */
    public static final MetafieldId PAY_FLEX_STRING02 = MetafieldIdFactory.valueOf("payFlexString02");
    public static final MetafieldId PAY_FLEX_STRING03 = MetafieldIdFactory.valueOf("payFlexString03");
    public static final MetafieldId PAY_FLEX_STRING04 = MetafieldIdFactory.valueOf("payFlexString04");
    public static final MetafieldId PAY_FLEX_STRING05 = MetafieldIdFactory.valueOf("payFlexString05");
    public static final MetafieldId PAY_FLEX_DATE01 = MetafieldIdFactory.valueOf("payFlexDate01");
    public static final MetafieldId PAY_FLEX_DATE02 = MetafieldIdFactory.valueOf("payFlexDate02");
    public static final MetafieldId PAY_FLEX_DATE03 = MetafieldIdFactory.valueOf("payFlexDate03");
    public static final MetafieldId PAY_FLEX_DATE04 = MetafieldIdFactory.valueOf("payFlexDate04");
    public static final MetafieldId PAY_FLEX_DATE05 = MetafieldIdFactory.valueOf("payFlexDate05");
    public static final MetafieldId PAY_FLEX_LONG01 = MetafieldIdFactory.valueOf("payFlexLong01");
    public static final MetafieldId PAY_FLEX_LONG02 = MetafieldIdFactory.valueOf("payFlexLong02");
    public static final MetafieldId PAY_FLEX_LONG03 = MetafieldIdFactory.valueOf("payFlexLong03");
    public static final MetafieldId PAY_FLEX_LONG04 = MetafieldIdFactory.valueOf("payFlexLong04");
    public static final MetafieldId PAY_FLEX_LONG05 = MetafieldIdFactory.valueOf("payFlexLong05");


    //Payment Item metafields

    public static final MetafieldId PAYITM_FLEX_STRING01 = MetafieldIdFactory.valueOf("payitmFlexString01");
    /**
     * The payitm flex keys ("payitmFlexString01" and onward) are distinct from
     * "payitmParmBexuFlexString01" and "payitmParmBexmFlexString01". A startsWith("payitmFlex")
     * test excludes the parameter slots.
     */
    public static final MetafieldId PAYITM_FLEX_STRING02 = MetafieldIdFactory.valueOf("payitmFlexString02");
    public static final MetafieldId PAYITM_FLEX_STRING03 = MetafieldIdFactory.valueOf("payitmFlexString03");
    public static final MetafieldId PAYITM_FLEX_STRING04 = MetafieldIdFactory.valueOf("payitmFlexString04");
    public static final MetafieldId PAYITM_FLEX_STRING05 = MetafieldIdFactory.valueOf("payitmFlexString05");
    public static final MetafieldId PAYITM_FLEX_DATE01 = MetafieldIdFactory.valueOf("payitmFlexDate01");
    public static final MetafieldId PAYITM_FLEX_DATE02 = MetafieldIdFactory.valueOf("payitmFlexDate02");
    public static final MetafieldId PAYITM_FLEX_DATE03 = MetafieldIdFactory.valueOf("payitmFlexDate03");
    public static final MetafieldId PAYITM_FLEX_DATE04 = MetafieldIdFactory.valueOf("payitmFlexDate04");
    public static final MetafieldId PAYITM_FLEX_DATE05 = MetafieldIdFactory.valueOf("payitmFlexDate05");
    public static final MetafieldId PAYITM_FLEX_LONG01 = MetafieldIdFactory.valueOf("payitmFlexLong01");
    public static final MetafieldId PAYITM_FLEX_LONG02 = MetafieldIdFactory.valueOf("payitmFlexLong02");
    public static final MetafieldId PAYITM_FLEX_LONG03 = MetafieldIdFactory.valueOf("payitmFlexLong03");
    public static final MetafieldId PAYITM_FLEX_LONG04 = MetafieldIdFactory.valueOf("payitmFlexLong04");
    public static final MetafieldId PAYITM_FLEX_LONG05 = MetafieldIdFactory.valueOf("payitmFlexLong05");

    // Console printer and auto-invoice table keys

    public static final MetafieldId CONSOLE_PRINTER_TABLE_KEY = MetafieldIdFactory.valueOf("consolePrinterTableKey");
    /**
     * AUTO_INV_TABLE_KEY uses the abbreviation "autoInv". Together with the console printer key,
     * it is among the twenty-four TableKey-suffixed keys.
     */
    public static final MetafieldId AUTO_INV_TABLE_KEY = MetafieldIdFactory.valueOf("autoInvTableKey");

    // Invoice header, merge and extract fields

    public static final MetafieldId INVOICE_PARM_BEXU_ISO_LENGTH = MetafieldIdFactory.valueOf("invoiceParmBexuIsoLength");
    /**
     * The interface stamp and re-extract flags are separate keys. "invoiceInterfaceStampFlag" and
     * "invoiceReExtractInterfaceFlag" share no prefix beyond "invoice".
     */
    public static final MetafieldId INVOICE_INTERFACE_STAMP_FLAG = MetafieldIdFactory.valueOf("invoiceInterfaceStampFlag");
    public static final MetafieldId INVOICE_RE_EXTRACT_INTERFACE_FLAG = MetafieldIdFactory.valueOf("invoiceReExtractInterfaceFlag");
    public static final MetafieldId INVOICE_GENERATE_TRACE_MODE = MetafieldIdFactory.valueOf("invoiceGenerateTraceMode");
    public static final MetafieldId INVOICE_EFFECTIVE_DATE_SELECTION = MetafieldIdFactory.valueOf("invoiceEffectiveDateSelection");
    /**
     * INVOICE_PRINTER ("invoicePrinter") is distinct from CONSOLE_PRINTER_TABLE_KEY
     * ("consolePrinterTableKey"), declared above.
     */
    public static final MetafieldId INVOICE_PRINTER = MetafieldIdFactory.valueOf("invoicePrinter");
    /**
     * "invoiceInvoiceTypeReportVao" repeats "Invoice" after the prefix. Searching for
     * "invoiceTypeReport" does not find it, and neither does a search for the similar
     * "invoiceTypeFilterVao".
     */
    public static final MetafieldId INVOICE_INVOICE_TYPE_REPORT_VAO = MetafieldIdFactory.valueOf("invoiceInvoiceTypeReportVao");
    public static final MetafieldId INVOICE_WITH_PAYEE_DETAILS_AND_TYPE = MetafieldIdFactory.valueOf("invoiceWithPayeeDetailsAndType");
    /**
     * INVOICE_TYPE_ROLES ("invoiceTypeRoles") is a prefix of no other key here.
     * "invoiceTypeFilterVao" and "invoiceTypeSavedFieldTableKey" also start with "invoiceType", so
     * a startsWith("invoiceType") test matches all three.
     */
    public static final MetafieldId INVOICE_TYPE_ROLES = MetafieldIdFactory.valueOf("invoiceTypeRoles");
    public static final MetafieldId IS_INVOICE_MERGED = MetafieldIdFactory.valueOf("isInvoiceMerged");
    /**
     * "mergeToInvoice" is a prefix of "mergeToInvoiceType". A startsWith test on the first key
     * also matches the type key, so use equals when the two must stay apart.
     */
    public static final MetafieldId MERGE_TO_INVOICE = MetafieldIdFactory.valueOf("mergeToInvoice");
    public static final MetafieldId MERGE_TO_INVOICE_TYPE = MetafieldIdFactory.valueOf("mergeToInvoiceType");
    public static final MetafieldId DELETE_MERGED_INVOICE = MetafieldIdFactory.valueOf("deleteMergedInvoice");

    // Credit fields

    public static final MetafieldId CRDITM_EXCHANGE_RATE_VALUE = MetafieldIdFactory.valueOf("crditmExchangeRateValue");
    /**
     * "creditInvoiceItemAmount" and "creditInvoiceItemRate" share the prefix "creditInvoiceItem",
     * which no other key uses.
     */
    public static final MetafieldId CREDIT_INVOICE_ITEM_AMOUNT = MetafieldIdFactory.valueOf("creditInvoiceItemAmount");
    public static final MetafieldId CREDIT_INVOICE_ITEM_RATE = MetafieldIdFactory.valueOf("creditInvoiceItemRate");
    public static final MetafieldId CREDIT_ITEM_TARIFF = MetafieldIdFactory.valueOf("creditItemTariff");
    /**
     * CREDIT_TOTAL_TOTAL ("creditTotalTotal") parallels INVOICE_TOTAL_TOTAL, but no other
     * creditTotal keys are declared here, so a startsWith("creditTotal") filter returns only this
     * one.
     */
    public static final MetafieldId CREDIT_TOTAL_TOTAL = MetafieldIdFactory.valueOf("creditTotalTotal");

    // Contract, customer, discount and exchange rate fields

    public static final MetafieldId CONTRACT_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("contractEffectiveDate");
    public static final MetafieldId CUST_CURRENCY_EXCHANGE_RULE_DTO = MetafieldIdFactory.valueOf("custCurrencyExchangeRuleDto");
    /**
     * DISCOUNT_RULE_TARIFF_GKEY ("discountRuleTariffGkey") and TARIFF_RULE_TARIFF_GKEY
     * ("tariffRuleTariffGkey"), declared at the start of the MetafieldId fields, end alike but
     * differ in their first word.
     */
    public static final MetafieldId DISCOUNT_RULE_TARIFF_GKEY = MetafieldIdFactory.valueOf("discountRuleTariffGkey");
    public static final MetafieldId VOLUME_DISCOUNT_RULE_DTO = MetafieldIdFactory.valueOf("volumeDiscountRuleDto");
    /**
     * "voldsCountTeu" has the prefix "volds", while the volume discount rule key is
     * "volumeDiscountRuleDto". The two share no common prefix beyond "vol".
     */
    public static final MetafieldId VOLDS_COUNT_TEU = MetafieldIdFactory.valueOf("voldsCountTeu");
    public static final MetafieldId XRATE_RATE_SIGNIFICANT_VALUE = MetafieldIdFactory.valueOf("xrateRateSignificantValue");
    /**
     * Like every MetafieldId here, this field holds only the name of a field as a key string. No
     * value for that field is kept in this interface.
     */
    public static final MetafieldId APEX_USER_PASSWORD = MetafieldIdFactory.valueOf("apexUserPassword");
    public static final MetafieldId LANGUAGE_CODE_LOV = MetafieldIdFactory.valueOf("languageCodeLov");

    // Synthesized unit event and guarantee fields

    public static final MetafieldId BEXU_LINE_OPERATOR_NAME = MetafieldIdFactory.valueOf("bexuLineOperatorName");
    public static final MetafieldId BEXU_POL1_UNLOC_PLACE_NAME = MetafieldIdFactory.valueOf("bexuPol1UnlocPlaceName");
    public static final MetafieldId BEXU_POL1_CNTRY_CODE = MetafieldIdFactory.valueOf("bexuPol1CntryCode");
    public static final MetafieldId BEXU_POD1_UNLOC_PLACE_NAME = MetafieldIdFactory.valueOf("bexuPod1UnlocPlaceName");
    public static final MetafieldId BEXU_POD1_CNTRY_CODE = MetafieldIdFactory.valueOf("bexuPod1CntryCode");
    /**
     * The country and state name keys use the prefix "gnte", not "itemGnte".
     * "gnteExternalCountryName" is distinct from "itemGnteExternalCountry".
     */
    public static final MetafieldId GNTE_EXTERNAL_COUNTRY_NAME = MetafieldIdFactory.valueOf("gnteExternalCountryName");
    public static final MetafieldId GNTE_EXTERNAL_STATE_NAME = MetafieldIdFactory.valueOf("gnteExternalStateName");

    // Table keys (same strings as the matching GUI metafields)

    public static final MetafieldId CONTRACT_ADDENDUM_TABLE_KEY = MetafieldIdFactory.valueOf("contractAddendumTableKey");
    public static final MetafieldId CONTRACT_TARIFF_RATE_TABLE_KEY = MetafieldIdFactory.valueOf("contractTariffRateTableKey");
    /**
     * "creditItemsTableKey" and "openCreditItemsTableKey" differ by the leading "open". The open
     * credit-item taxes key below uses "Crditm", not "CreditItem".
     */
    public static final MetafieldId CREDIT_ITEMS_TABLE_KEY = MetafieldIdFactory.valueOf("creditItemsTableKey");
    public static final MetafieldId OPEN_CREDIT_ITEMS_TABLE_KEY = MetafieldIdFactory.valueOf("openCreditItemsTableKey");
    public static final MetafieldId OPEN_CRDITM_TAXES_TABLE_KEY = MetafieldIdFactory.valueOf("openCrditmTaxesTableKey");
    public static final MetafieldId CUST_CONTRACT_TABLE_KEY = MetafieldIdFactory.valueOf("custContractTableKey");
    /**
     * "custInvoiceTableKey" and "custInvoiceTypeTableKey" both start with "custInvoice", so only
     * equals separates them.
     */
    public static final MetafieldId CUST_INVOICE_TABLE_KEY = MetafieldIdFactory.valueOf("custInvoiceTableKey");
    public static final MetafieldId CUST_INVOICE_TYPE_TABLE_KEY = MetafieldIdFactory.valueOf("custInvoiceTypeTableKey");
    public static final MetafieldId DISCOUNT_DISCOUNT_RATE_TABLE_KEY = MetafieldIdFactory.valueOf("discountDiscountRateTableKey");
    public static final MetafieldId GLCD_GL_CODE_SPLIT_TABLE_KEY = MetafieldIdFactory.valueOf("glcdGlCodeSplitTableKey");
    public static final MetafieldId INVOICE_TYPE_SAVED_FIELD_TABLE_KEY = MetafieldIdFactory.valueOf("invoiceTypeSavedFieldTableKey");
    public static final MetafieldId ITEM_SERVICE_EVENT_TAXES_TABLE_KEY = MetafieldIdFactory.valueOf("itemServiceEventTaxesTableKey");
    public static final MetafieldId PAY_PAYMENT_ITEMS_TABLE_KEY = MetafieldIdFactory.valueOf("payPaymentItemsTableKey");
    public static final MetafieldId RATE_TIER_TABLE_KEY = MetafieldIdFactory.valueOf("rateTierTableKey");
    public static final MetafieldId SRVCTYPE_TARIFF_RULE_TABLE_KEY = MetafieldIdFactory.valueOf("srvctypeTariffRuleTableKey");
    public static final MetafieldId TARIFF_INCLUDED_TABLE_KEY = MetafieldIdFactory.valueOf("tariffIncludedTableKey");
    /**
     * The three tax table keys start differently: "tariffTaxTableKey", "taxgrpTaxTableKey" and
     * "taxTaxRateTableKey". A startsWith("tax") test matches the last two only.
     */
    public static final MetafieldId TARIFF_TAX_TABLE_KEY = MetafieldIdFactory.valueOf("tariffTaxTableKey");
    public static final MetafieldId TAXGRP_TAX_TABLE_KEY = MetafieldIdFactory.valueOf("taxgrpTaxTableKey");
    public static final MetafieldId TAX_TAX_RATE_TABLE_KEY = MetafieldIdFactory.valueOf("taxTaxRateTableKey");
    /**
     * The last key in the run, "volmtypeRuleTableKey", uses the prefix "volmtype", not "volume" or
     * "volds". It completes the twenty-four keys that end in "TableKey".
     */
    public static final MetafieldId VOLMTYPE_RULE_TABLE_KEY = MetafieldIdFactory.valueOf("volmtypeRuleTableKey");
}
