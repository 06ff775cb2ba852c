package com.talbero.billing;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Shared names for billing metadata. The String constants are compile-time constants, so Java
 * copies their values into every class that reads them, and a changed value takes effect there
 * only after those classes are recompiled. The MetafieldId fields are not constants in that sense.
 * They are built when the interface is first initialized, and reading a String constant alone does
 * not trigger that.
 */
public interface BillingBizMetafield
{
	/**
	 * CATEGORY_INVOICE and GROUP_INVOICE hold the same string, so any comparison of the value
	 * alone treats them as equal and cannot tell which constant produced it.
	 */
	public static final String        CATEGORY_INVOICE                     = "invoice";
	public static final String        GROUP_INVOICE                        = "invoice";

	/**
	 * GROUP_OTHER and GROUP_OTHERS differ only by the trailing "s". They are separate values, and
	 * String.equals never matches one against the other.
	 */
	public static final String        GROUP_OTHER                          = "other";
	public static final String        GROUP_AMOUNTS                        = "amounts";
	public static final String        GROUP_DETAILS                        = "details";
	public static final String        GROUP_ADDRESS                        = "address";
	public static final String        GROUP_OTHERS                         = "others";

	public static final String        CATEGORY_INV_ITEMS                   = "invItems";
	/**
	 * Several groups come in two spellings, such as "invitemamounts" here and "invItemAmounts" on
	 * the next line. String.equals is case-sensitive, so each spelling is its own key and the two
	 * constants of a pair are not interchangeable. The same holds for the item event and item
	 * others pairs and for the customer address, others and details pairs.
	 */
	public static final String        GROUP_INVITEMAMOUNTS                 = "invitemamounts";
	public static final String        GROUP_INV_ITEM_AMOUNTS               = "invItemAmounts";
	public static final String        GROUP_INVITEMEVENT                   = "invitemevent";
	public static final String        GROUP_INV_ITEM_EVENT                 = "invItemEvent";
	public static final String        GROUP_INVITEMDETAILS                 = "invitemdetails";
	public static final String        GROUP_INVITEMOTHERS                  = "invitemothers";
	public static final String        GROUP_INV_ITEM_OTHERS                = "invItemOthers";

	public static final String        CATEGORY_BILL                        = "bill";
	public static final String        GROUP_BILUNIT                        = "bilunit";
	public static final String        GROUP_BILCARGO                       = "bilcargo";
	public static final String        GROUP_BILVESSEL_ACTUAL               = "bilvesselActual";
	public static final String        GROUP_BILVESSEL_INTENDED             = "bilvesselIntended";

	//this is groupg for storing the String type Flex field values of the selected billable collection Bill values.
	public static final String        GROUP_BILFLEXSTRINGFIELD             = "bilflexstringfield";
	
	//this is groupg for storing the Flex field values of the selected billable collection Bill values.
	public static final String        GROUP_BILFLEXFIELD                   = "bilflexfield";
	
	public static final String        GROUP_BILDATE                        = "bildate";
	
	public static final String GROUP_BILEVENT    = "bilevent";
	
	public static final String GROUP_BILOTHER    = "bilother";
	
	public static final String        CATEGORY_CUSTOMER                    = "customer";
	public static final String        GROUP_CUSTADDRESS                    = "custaddress";
	public static final String        GROUP_CUST_ADDRESS                   = "custAddress";
	public static final String        GROUP_CUSTDETAILS                    = "custdetails";
	public static final String        GROUP_CUSTFLEX 	                   = "custflex";
	public static final String        GROUP_CUSTOTHERS                     = "custothers";
	public static final String        GROUP_CUST_OTHERS                    = "custOthers";
	public static final String        GROUP_CUST_DETAILS 				   = "custDetails";

	/**
	 * The unit category and its groups use short lowercase values, like the invoice, bill and
	 * customer ones.
	 */
	public static final String        CATEGORY_UNIT                        = "unit";
	public static final String        GROUP_EQUIPMENT                      = "equipment";
	public static final String        GROUP_TIMESTAMP                      = "timestamp";
	public static final String        GROUP_PHYSICAL                       = "physical";

	/**
	 * Unlike the categories above, the unit EDI and vessel categories and their groups start with
	 * capitals. Matching on these values is case-sensitive, so the capitalisation is part of the
	 * value.
	 */
	public static final String        CATEGORY_UNIT_EDI                    = "UnitEdi";
	public static final String        GROUP_ROUTING                        = "Routing";

	public static final String        CATEGORY_VESSEL                      = "Vessel";
	public static final String        GROUP_VISIT_VOYAGE                   = "VisitVoyage";
	public static final String        GROUP_ESTIMATES                      = "Estimates";
	public static final String        GROUP_MISCELLANEOUS                  = "Miscellaneous";
	public static final String        GROUP_ADVANCE_VESSEL_VISIT           = "AdvanceVesselVisit";

	/**
	 * These vessel-visit groups use lowercase values, unlike the capitalised vessel groups above,
	 * so they cannot be matched against those by value.
	 */
	public static final String        GROUP_VVDETAILS                      = "vvdetails";
	public static final String        GROUP_VVTIMESTAMP                    = "vvtimestamp";
	public static final String        GROUP_VVVOYAGE                       = "vvvoyage";

	/**
	 * Each MetafieldId comes from the exact string passed to MetafieldIdFactory.valueOf, and that
	 * string, not the Java field name, is what identifies the field. Renaming a constant only
	 * affects Java code. Editing the quoted text makes the constant refer to a different field.
	 * The text is case-sensitive, so "itemBexmVvATA" and "itemBexmVvAta" would be two different
	 * names.
	 */
	public static final MetafieldId TARIFF_RULE_TARIFF_GKEY               = MetafieldIdFactory.valueOf("tariffRuleTariffGkey");
	public static final MetafieldId SERVICE_TARIFF_RULE_DTO               = MetafieldIdFactory.valueOf("serviceTariffRuleDto");
	public static final MetafieldId INVOICE_TYPE_FILTER_VAO               = MetafieldIdFactory.valueOf("invoiceTypeFilterVao");
	public static final MetafieldId TARIFF_RATE_VALUE                     = MetafieldIdFactory.valueOf("tariffRateValue");
	public static final MetafieldId TARIFF_RATE_DESCRIPTION               = MetafieldIdFactory.valueOf("tariffRateDescription");
	public static final MetafieldId TARIFF_RATE_GLCODE                     = MetafieldIdFactory.valueOf("tariffRateGlcode");
	/**
	 * These two names differ only by "Base" and resolve to separate ids.
	 */
	public static final MetafieldId RATE_CUSTOMER_BASE_CONTRACT_NAMES = MetafieldIdFactory.valueOf("rateCustomerBaseContractNames");
	public static final MetafieldId RATE_CUSTOMER_CONTRACT_NAMES      = MetafieldIdFactory.valueOf("rateCustomerContractNames");
	public static final MetafieldId PREDICATE_PARM_VALUES            = MetafieldIdFactory.valueOf("predicateParmValues");

	public static final MetafieldId INVOICE_TOTAL_CHARGES                 = MetafieldIdFactory.valueOf("invoiceTotalCharges");
	public static final MetafieldId INVOICE_TOTAL_DISCOUNTS               = MetafieldIdFactory.valueOf("invoiceTotalDiscounts");
	public static final MetafieldId INVOICE_TOTAL_TAXABLE                 = MetafieldIdFactory.valueOf("invoiceTotalTaxable");
	public static final MetafieldId INVOICE_TOTAL_TAXES                   = MetafieldIdFactory.valueOf("invoiceTotalTaxes");
	public static final MetafieldId INVOICE_TOTAL_TOTAL                   = MetafieldIdFactory.valueOf("invoiceTotalTotal");
	public static final MetafieldId INVOICE_TOTAL_CREDITS                 = MetafieldIdFactory.valueOf("invoiceTotalCredits");
	public static final MetafieldId INVOICE_TOTAL_CREDIT_TAXES            = MetafieldIdFactory.valueOf("invoiceTotalCreditTaxes");
	public static final MetafieldId INVOICE_TOTAL_PAID                    = MetafieldIdFactory.valueOf("invoiceTotalPaid");
	public static final MetafieldId INVOICE_TOTAL_OWED                    = MetafieldIdFactory.valueOf("invoiceTotalOwed");
	public static final MetafieldId INVOICE_TOTAL_IN_WORDS                = MetafieldIdFactory.valueOf("invoiceTotalInWords");

	/**
	 * This is a separate name from INVOICE_TOTAL_TOTAL and resolves to its own id. A value stored
	 * under one is not found under the other.
	 */
	public static final MetafieldId INVOICE_TOTAL_TOTAL_UN_ROUNDED        = MetafieldIdFactory.valueOf("invoiceTotalTotalUnRounded");
	public static final MetafieldId INVOICE_FINAL_NBR_SELECT              = MetafieldIdFactory.valueOf("invoiceFinalNbrSelect");

	//flex fields
	public static final MetafieldId INVOICE_FLEX_STRING01         	= MetafieldIdFactory.valueOf("invoiceFlexString01");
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
	 * The invoice flex slots are numbered from 01 with two digits: ten strings and five each of
	 * dates and longs. The zero padding is part of each name, so "invoiceFlexDate1" would not
	 * match "invoiceFlexDate01".
	 */
	public static final MetafieldId INVOICE_FLEX_DATE01          	= MetafieldIdFactory.valueOf("invoiceFlexDate01");
	public static final MetafieldId INVOICE_FLEX_DATE02          	= MetafieldIdFactory.valueOf("invoiceFlexDate02");
	public static final MetafieldId INVOICE_FLEX_DATE03          	= MetafieldIdFactory.valueOf("invoiceFlexDate03");
	public static final MetafieldId INVOICE_FLEX_DATE04          	= MetafieldIdFactory.valueOf("invoiceFlexDate04");
	public static final MetafieldId INVOICE_FLEX_DATE05          	= MetafieldIdFactory.valueOf("invoiceFlexDate05");
	public static final MetafieldId INVOICE_FLEX_LONG01           	= MetafieldIdFactory.valueOf("invoiceFlexLong01");
	public static final MetafieldId INVOICE_FLEX_LONG02           	= MetafieldIdFactory.valueOf("invoiceFlexLong02");
	public static final MetafieldId INVOICE_FLEX_LONG03           	= MetafieldIdFactory.valueOf("invoiceFlexLong03");
	public static final MetafieldId INVOICE_FLEX_LONG04           	= MetafieldIdFactory.valueOf("invoiceFlexLong04");
	public static final MetafieldId INVOICE_FLEX_LONG05           	= MetafieldIdFactory.valueOf("invoiceFlexLong05");

	public static final MetafieldId INVOICE_CONTRACT    			= MetafieldIdFactory.valueOf("invoiceContract");
	public static final MetafieldId	INVOICE_REVENUE_MONTH   		= MetafieldIdFactory.valueOf("invoiceRevenueMonth");
	
	/**
	 * Item-level fields that sit outside the bexm and bexu sets. Each name starts with "item" and
	 * must stay distinct from every bexm and bexu name below, since a repeated string would
	 * resolve to the same field.
	 */
	public static final MetafieldId	ITEM_EVENT_ENTITY_ID_EDIT   		= MetafieldIdFactory.valueOf("itemEventEntityIdEdit");
	public static final MetafieldId	ITEM_REMAINING_CREDIT_AMOUNT   		= MetafieldIdFactory.valueOf("itemRemainingCreditAmount");
	public static final MetafieldId	ITEM_REMAINING_CREDIT_QUANTITY   	= MetafieldIdFactory.valueOf("itemRemainingCreditQuantity");

	/**
	 * The bexm item fields all share the "itemBexm" prefix, which keeps them apart from
	 * invoice-level names such as INVOICE_FLEX_STRING01 even where the attribute part matches.
	 */
	public static final MetafieldId	ITEM_BEXM_EVENT_TYPE_ID   			= MetafieldIdFactory.valueOf("itemBexmEventTypeId");
	public static final MetafieldId	ITEM_BEXM_NOTES   					= MetafieldIdFactory.valueOf("itemBexmNotes");
	public static final MetafieldId	ITEM_BEXM_BATCH_ID   				= MetafieldIdFactory.valueOf("itemBexmBatchId");
	public static final MetafieldId	ITEM_BEXM_PERFORMED   				= MetafieldIdFactory.valueOf("itemBexmPerformed");
	public static final MetafieldId	ITEM_BEXM_IS_LOCKED   				= MetafieldIdFactory.valueOf("itemBexmIsLocked");
	public static final MetafieldId	ITEM_BEXM_FACILITY_ID   			= MetafieldIdFactory.valueOf("itemBexmFacilityId");
	public static final MetafieldId	ITEM_BEXM_COMPLEX_ID   				= MetafieldIdFactory.valueOf("itemBexmComplexId");
	public static final MetafieldId	ITEM_BEXM_OPERATOR_ID   			= MetafieldIdFactory.valueOf("itemBexmOperatorId");
	public static final MetafieldId	ITEM_BEXM_QUANTITY   				= MetafieldIdFactory.valueOf("itemBexmQuantity");
	public static final MetafieldId	ITEM_BEXM_QUANTITY_UNIT   			= MetafieldIdFactory.valueOf("itemBexmQuantityUnit");

	public static final MetafieldId	ITEM_BEXM_VV_ID   					= MetafieldIdFactory.valueOf("itemBexmVvId");
	/**
	 * The constant name splits the letters with underscores, but the field name keeps them
	 * together as "ATA", and as "ATD" on the next line. When adding a sibling, copy the quoted
	 * text's form, not the constant name's.
	 */
	public static final MetafieldId	ITEM_BEXM_VV_A_T_A   				= MetafieldIdFactory.valueOf("itemBexmVvATA");
	public static final MetafieldId	ITEM_BEXM_VV_A_T_D   				= MetafieldIdFactory.valueOf("itemBexmVvATD");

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
	public static final MetafieldId	ITEM_BEXM_IB_VOY_NBR   				= MetafieldIdFactory.valueOf("itemBexmIbVoyNbr");

	public static final MetafieldId	ITEM_BEXM_VV_TIME_START_WORK   			= MetafieldIdFactory.valueOf("itemBexmVvTimeStartWork");
	public static final MetafieldId	ITEM_BEXM_VV_TIME_END_WORK   			= MetafieldIdFactory.valueOf("itemBexmVvTimeEndWork");
	public static final MetafieldId	ITEM_BEXM_INBOUND_FIRST_FREE_DAY   		= MetafieldIdFactory.valueOf("itemBexmInboundFirstFreeDay");
	public static final MetafieldId	ITEM_BEXM_TIME_DISCHARGE_COMPLETE   	= MetafieldIdFactory.valueOf("itemBexmTimeDischargeComplete");
	public static final MetafieldId	ITEM_BEXM_STATUS   						= MetafieldIdFactory.valueOf("itemBexmStatus");
	public static final MetafieldId	ITEM_BEXM_LAST_DRAFT_INV_NBR   			= MetafieldIdFactory.valueOf("itemBexmLastDraftInvNbr");
	public static final MetafieldId	ITEM_BEXM_PAYEE_CUSTOMER_ID   			= MetafieldIdFactory.valueOf("itemBexmPayeeCustomerId");
	public static final MetafieldId	ITEM_BEXM_SERVICE_ORDER   				= MetafieldIdFactory.valueOf("itemBexmServiceOrder");

	/**
	 * This one uses the "itemBexa" prefix although it sits among the "itemBexm" fields. It is its
	 * own name and does not resolve to the same id as ITEM_BEXM_NOTES.
	 */
	public static final MetafieldId	ITEM_BEXA_NOTES    					= MetafieldIdFactory.valueOf("itemBexaNotes");
	public static final MetafieldId	ITEM_BEXM_SERVICE_ID    				= MetafieldIdFactory.valueOf("itemBexmServiceId");
	public static final MetafieldId	ITEM_BEXM_IB_CALL_NBR    				= MetafieldIdFactory.valueOf("itemBexmIbCallNbr");
	public static final MetafieldId	ITEM_BEXM_OB_VOY_NBR    				= MetafieldIdFactory.valueOf("itemBexmObVoyNbr");
	public static final MetafieldId	ITEM_BEXM_OB_CALL_NBR    				= MetafieldIdFactory.valueOf("itemBexmObCallNbr");

	/**
	 * The bexm item flex slots run 01 to 05 for each of four value types: strings, dates, longs
	 * and doubles. The invoice slots have ten strings and no doubles, so the two sets do not line
	 * up slot for slot.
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
	public static final MetafieldId	ITEM_BEXM_FLEX_DOUBLE01    				= MetafieldIdFactory.valueOf("itemBexmFlexDouble01");
	public static final MetafieldId	ITEM_BEXM_FLEX_DOUBLE02    				= MetafieldIdFactory.valueOf("itemBexmFlexDouble02");
	public static final MetafieldId	ITEM_BEXM_FLEX_DOUBLE03    				= MetafieldIdFactory.valueOf("itemBexmFlexDouble03");
	public static final MetafieldId	ITEM_BEXM_FLEX_DOUBLE04    				= MetafieldIdFactory.valueOf("itemBexmFlexDouble04");
	public static final MetafieldId	ITEM_BEXM_FLEX_DOUBLE05    				= MetafieldIdFactory.valueOf("itemBexmFlexDouble05");

	

	/**
	 * The bexu item fields follow the same pattern, "itemBexu" plus the attribute in camel case.
	 * Attributes present in both sets, such as facility id, complex id, notes, discharge-complete
	 * time and inbound call number, still have separate names and resolve to separate ids.
	 */
	public static final MetafieldId	ITEM_BEXU_EVENT_TYPE    				= MetafieldIdFactory.valueOf("itemBexuEventType");
	public static final MetafieldId	ITEM_BEXU_FACILITY_ID    				= MetafieldIdFactory.valueOf("itemBexuFacilityId");
	public static final MetafieldId	ITEM_BEXU_FINAL_DESTINATION    			= MetafieldIdFactory.valueOf("itemBexuFinalDestination");
	public static final MetafieldId	ITEM_BEXU_FIRE_CODE    					= MetafieldIdFactory.valueOf("itemBexuFireCode");
	public static final MetafieldId	ITEM_BEXU_FIRE_CODE_CLASS    			= MetafieldIdFactory.valueOf("itemBexuFireCodeClass");
	public static final MetafieldId	ITEM_BEXU_COMPLEX_ID    				= MetafieldIdFactory.valueOf("itemBexuComplexId");
	public static final MetafieldId	ITEM_BEXU_TERMINAL_OPERATOR    			= MetafieldIdFactory.valueOf("itemBexuTerminalOperator");
	public static final MetafieldId	ITEM_BEXU_TEMP_REQUIRED_C    			= MetafieldIdFactory.valueOf("itemBexuTempRequiredC");
	public static final MetafieldId	ITEM_BEXU_TIME_DISCHARGE_COMPLETE    	= MetafieldIdFactory.valueOf("itemBexuTimeDischargeComplete");
	public static final MetafieldId	ITEM_BEXU_TIME_FIRST_FREE_DAY    		= MetafieldIdFactory.valueOf("itemBexuTimeFirstFreeDay");
	public static final MetafieldId	ITEM_BEXU_TIME_OF_LOADING    			= MetafieldIdFactory.valueOf("itemBexuTimeOfLoading");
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
	public static final MetafieldId	ITEM_BEXU_CATEGORY    					= MetafieldIdFactory.valueOf("itemBexuCategory");
	public static final MetafieldId	ITEM_BEXU_PAID_THRU_DAY    				= MetafieldIdFactory.valueOf("itemBexuPaidThruDay");
	public static final MetafieldId	ITEM_BEXU_DRAY_STATUS    				= MetafieldIdFactory.valueOf("itemBexuDrayStatus");
	public static final MetafieldId	ITEM_BEXU_IS_OOG    					= MetafieldIdFactory.valueOf("itemBexuIsOog");
	public static final MetafieldId	ITEM_BEXU_NOTES    						= MetafieldIdFactory.valueOf("itemBexuNotes");
	public static final MetafieldId	ITEM_BEXU_COMMODITY_ID    				= MetafieldIdFactory.valueOf("itemBexuCommodityId");
	public static final MetafieldId	ITEM_BEXU_SPECIAL_STOW    				= MetafieldIdFactory.valueOf("itemBexuSpecialStow");
	/**
	 * POL1 and POD1 each have a place-name field and a country-code field declared below. These
	 * are independent ids that this interface does not derive from the POL1 or POD1 value.
	 */
	public static final MetafieldId	ITEM_BEXU_POD1    						= MetafieldIdFactory.valueOf("itemBexuPod1");
	public static final MetafieldId	ITEM_BEXU_POL1    						= MetafieldIdFactory.valueOf("itemBexuPol1");
	public static final MetafieldId	ITEM_BEXU_POL1_UNLOC_PLACE_NAME    		= MetafieldIdFactory.valueOf("itemBexuPol1UnlocPlaceName");
	public static final MetafieldId	ITEM_BEXU_POL1_CNTRY_CODE    			= MetafieldIdFactory.valueOf("itemBexuPol1CntryCode");
	public static final MetafieldId	ITEM_BEXU_POD1_UNLOC_PLACE_NAME    		= MetafieldIdFactory.valueOf("itemBexuPod1UnlocPlaceName");
	public static final MetafieldId	ITEM_BEXU_POD1_CNTRY_CODE    			= MetafieldIdFactory.valueOf("itemBexuPod1CntryCode");
	public static final MetafieldId	ITEM_BEXU_BUNDLE_UNIT_ID    			= MetafieldIdFactory.valueOf("itemBexuBundleUnitId");
	public static final MetafieldId	ITEM_BEXU_IB_LOC_TYPE    				= MetafieldIdFactory.valueOf("itemBexuIbLocType");
	public static final MetafieldId	ITEM_BEXU_IB_ID    						= MetafieldIdFactory.valueOf("itemBexuIbId");
	public static final MetafieldId	ITEM_BEXU_IB_VISIT_ID    				= MetafieldIdFactory.valueOf("itemBexuIbVisitId");
	public static final MetafieldId	ITEM_BEXU_IB_CARRIER_NAME    			= MetafieldIdFactory.valueOf("itemBexuIbCarrierName");
	public static final MetafieldId	ITEM_BEXU_IB_CALL_NBR    				= MetafieldIdFactory.valueOf("itemBexuIbCallNbr");
}
