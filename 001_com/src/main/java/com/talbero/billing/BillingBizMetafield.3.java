package com.talbero.billing;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Billing metafield identifiers for payment-item parameters and credit parameters,
 * created through MetafieldIdFactory.
 */
public interface BillingBizMetafield {

	/**
	 * Fields in an interface are implicitly static and final. These are not compile-time
	 * constants, because each one calls valueOf. So the first read of any of them initializes the
	 * whole interface, and that runs valueOf for every entry here in textual order. The BEXM
	 * payment-item group starts here.
	 */
	public static final MetafieldId PAYITM_PARM_BEXM_VV_A_T_D = MetafieldIdFactory.valueOf("payitmParmBexmVvATD");
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_ID = MetafieldIdFactory.valueOf("payitmParmBexmVslId");
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_NAME = MetafieldIdFactory.valueOf("payitmParmBexmVslName");
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_CLASS_ID = MetafieldIdFactory.valueOf("payitmParmBexmVslClassId");
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_TYPE_ID = MetafieldIdFactory.valueOf("payitmParmBexmVslTypeId");
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_OPERATOR_ID = MetafieldIdFactory.valueOf("payitmParmBexmVslOperatorId");

	/**
	 * The Cm suffix appears in both the key and the constant name. Renaming only one side breaks
	 * the name-to-key match every entry here keeps.
	 */
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_BEAM_CM = MetafieldIdFactory.valueOf("payitmParmBexmVslBeamCm");
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_LOA_CM = MetafieldIdFactory.valueOf("payitmParmBexmVslLoaCm");
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_IS_SELF_SUSTAINING = MetafieldIdFactory.valueOf("payitmParmBexmVslIsSelfSustaining");
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_GROSS_REVENUE_TONS = MetafieldIdFactory.valueOf("payitmParmBexmVslGrossRevenueTons");
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_OPERATOR_NAME = MetafieldIdFactory.valueOf("payitmParmBexmVslOperatorName");
	public static final MetafieldId PAYITM_PARM_BEXM_VSL_NET_REVENUE_TONS = MetafieldIdFactory.valueOf("payitmParmBexmVslNetRevenueTons");
	/**
	 * Voyage and call numbers come as inbound/outbound pairs. A new field in one direction needs
	 * its twin in the other to keep the pairs complete.
	 */
	public static final MetafieldId PAYITM_PARM_BEXM_IB_VOY_NBR = MetafieldIdFactory.valueOf("payitmParmBexmIbVoyNbr");
	public static final MetafieldId PAYITM_PARM_BEXM_IB_CALL_NBR = MetafieldIdFactory.valueOf("payitmParmBexmIbCallNbr");
	public static final MetafieldId PAYITM_PARM_BEXM_OB_VOY_NBR = MetafieldIdFactory.valueOf("payitmParmBexmObVoyNbr");
	public static final MetafieldId PAYITM_PARM_BEXM_OB_CALL_NBR = MetafieldIdFactory.valueOf("payitmParmBexmObCallNbr");

	/**
	 * BEXM has five flex slots each for string, date and long. Suffixes are two-digit and
	 * zero-padded, so a sixth string slot would be FlexString06 / FLEX_STRING06.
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
	public static final MetafieldId PAYITM_PARM_BEXU_NOTES = MetafieldIdFactory.valueOf("payitmParmBexuNotes");

	public static final MetafieldId PAYITM_PARM_BEXU_CARGO_QUANTITY = MetafieldIdFactory.valueOf("payitmParmBexuCargoQuantity");
	public static final MetafieldId PAYITM_PARM_BEXU_CARGO_QUANTITY_UNIT = MetafieldIdFactory.valueOf("payitmParmBexuCargoQuantityUnit");

	public static final MetafieldId PAYITM_PARM_BEXU_FACILITY_ID = MetafieldIdFactory.valueOf("payitmParmBexuFacilityId");
	public static final MetafieldId PAYITM_PARM_BEXU_FINAL_DESTINATION = MetafieldIdFactory.valueOf("payitmParmBexuFinalDestination");
	public static final MetafieldId PAYITM_PARM_BEXU_FIRE_CODE = MetafieldIdFactory.valueOf("payitmParmBexuFireCode");
	public static final MetafieldId PAYITM_PARM_BEXU_FIRE_CODE_CLASS = MetafieldIdFactory.valueOf("payitmParmBexuFireCodeClass");

	public static final MetafieldId PAYITM_PARM_BEXU_COMPLEX_ID = MetafieldIdFactory.valueOf("payitmParmBexuComplexId");
	public static final MetafieldId PAYITM_PARM_BEXU_TERMINAL_OPERATOR = MetafieldIdFactory.valueOf("payitmParmBexuTerminalOperator");
	/**
	 * A trailing single capital still gets its own segment: "TempRequiredC" maps to
	 * TEMP_REQUIRED_C.
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_TEMP_REQUIRED_C = MetafieldIdFactory.valueOf("payitmParmBexuTempRequiredC");

	/**
	 * This key and PAYITM_PARM_BEXU_DISCHARGE_COMPLETE further down are separate metafields. Code
	 * reading one does not see a value set under the other.
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_TIME_DISCHARGE_COMPLETE = MetafieldIdFactory.valueOf("payitmParmBexuTimeDischargeComplete");
	public static final MetafieldId PAYITM_PARM_BEXU_TIME_FIRST_FREE_DAY = MetafieldIdFactory.valueOf("payitmParmBexuTimeFirstFreeDay");
	public static final MetafieldId PAYITM_PARM_BEXU_TIME_OF_LOADING = MetafieldIdFactory.valueOf("payitmParmBexuTimeOfLoading");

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
	 * Digits stay attached to the preceding word and do not open a new segment: "Pod1" maps to
	 * POD1, not POD_1.
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_POD1 = MetafieldIdFactory.valueOf("payitmParmBexuPod1");
	public static final MetafieldId PAYITM_PARM_BEXU_POL1 = MetafieldIdFactory.valueOf("payitmParmBexuPol1");

	public static final MetafieldId PAYITM_PARM_BEXU_BUNDLE_UNIT_ID = MetafieldIdFactory.valueOf("payitmParmBexuBundleUnitId");

	/**
	 * The inbound block mirrors the outbound block below. Both have eleven fields with the same
	 * suffixes in the same order, so keep the two in step when adding or reordering.
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_IB_LOC_TYPE = MetafieldIdFactory.valueOf("payitmParmBexuIbLocType");
	public static final MetafieldId PAYITM_PARM_BEXU_IB_ID = MetafieldIdFactory.valueOf("payitmParmBexuIbId");
	public static final MetafieldId PAYITM_PARM_BEXU_IB_VISIT_ID = MetafieldIdFactory.valueOf("payitmParmBexuIbVisitId");
	public static final MetafieldId PAYITM_PARM_BEXU_IB_CARRIER_NAME = MetafieldIdFactory.valueOf("payitmParmBexuIbCarrierName");
	public static final MetafieldId PAYITM_PARM_BEXU_IB_CALL_NBR = MetafieldIdFactory.valueOf("payitmParmBexuIbCallNbr");
	public static final MetafieldId PAYITM_PARM_BEXU_IB_SERVICE_ID = MetafieldIdFactory.valueOf("payitmParmBexuIbServiceId");
	/**
	 * Worked example of the naming rule: "IbCarrierETA" splits into IB, CARRIER, E, T, A, which
	 * gives PAYITM_PARM_BEXU_IB_CARRIER_E_T_A.
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_IB_CARRIER_E_T_A = MetafieldIdFactory.valueOf("payitmParmBexuIbCarrierETA");
	public static final MetafieldId PAYITM_PARM_BEXU_IB_CARRIER_A_T_A = MetafieldIdFactory.valueOf("payitmParmBexuIbCarrierATA");
	public static final MetafieldId PAYITM_PARM_BEXU_IB_CARRIER_A_T_D = MetafieldIdFactory.valueOf("payitmParmBexuIbCarrierATD");
	public static final MetafieldId PAYITM_PARM_BEXU_IB_VESSEL_TYPE = MetafieldIdFactory.valueOf("payitmParmBexuIbVesselType");
	public static final MetafieldId PAYITM_PARM_BEXU_IB_CARRIER_LINE_ID = MetafieldIdFactory.valueOf("payitmParmBexuIbCarrierLineId");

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
	/**
	 * This generic quantity and the cargo quantity above are distinct keys, and each has its own
	 * unit field. A quantity read under one key is not found under the other.
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_QUANTITY = MetafieldIdFactory.valueOf("payitmParmBexuQuantity");
	public static final MetafieldId PAYITM_PARM_BEXU_QUANTITY_UNIT = MetafieldIdFactory.valueOf("payitmParmBexuQuantityUnit");
	public static final MetafieldId PAYITM_PARM_BEXU_IS_LOCKED = MetafieldIdFactory.valueOf("payitmParmBexuIsLocked");
	public static final MetafieldId PAYITM_PARM_BEXU_BATCH_ID = MetafieldIdFactory.valueOf("payitmParmBexuBatchId");
	public static final MetafieldId PAYITM_PARM_BEXU_BL_NBR = MetafieldIdFactory.valueOf("payitmParmBexuBlNbr");
	public static final MetafieldId PAYITM_PARM_BEXU_BOOKING_NBR = MetafieldIdFactory.valueOf("payitmParmBexuBookingNbr");

	public static final MetafieldId PAYITM_PARM_BEXU_GUARANTEE_PARTY = MetafieldIdFactory.valueOf("payitmParmBexuGuaranteeParty");
	/**
	 * The guarantee pair sits apart from PAID_THRU_DAY. The three are independent keys, with no
	 * value derived from another in this interface.
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_GUARANTEE_THRU_DAY = MetafieldIdFactory.valueOf("payitmParmBexuGuaranteeThruDay");

	public static final MetafieldId PAYITM_PARM_BEXU_RESTOW_TYPE = MetafieldIdFactory.valueOf("payitmParmBexuRestowType");
	public static final MetafieldId PAYITM_PARM_BEXU_FM_POSITION_SLOT = MetafieldIdFactory.valueOf("payitmParmBexuFmPositionSlot");
	public static final MetafieldId PAYITM_PARM_BEXU_FM_POSITION_NAME = MetafieldIdFactory.valueOf("payitmParmBexuFmPositionName");
	public static final MetafieldId PAYITM_PARM_BEXU_TO_POSITION_SLOT = MetafieldIdFactory.valueOf("payitmParmBexuToPositionSlot");
	public static final MetafieldId PAYITM_PARM_BEXU_TO_POSITION_NAME = MetafieldIdFactory.valueOf("payitmParmBexuToPositionName");

	public static final MetafieldId PAYITM_PARM_BEXU_UFV_TIME_IN = MetafieldIdFactory.valueOf("payitmParmBexuUfvTimeIn");
	public static final MetafieldId PAYITM_PARM_BEXU_UFV_TIME_OUT = MetafieldIdFactory.valueOf("payitmParmBexuUfvTimeOut");
	/**
	 * This key differs from TIME_DISCHARGE_COMPLETE only by the missing Time segment. Choose
	 * carefully when referencing either.
	 */
	public static final MetafieldId PAYITM_PARM_BEXU_DISCHARGE_COMPLETE = MetafieldIdFactory.valueOf("payitmParmBexuDischargeComplete");

	/**
	 * BEXU has ten string slots but only five date and five long slots. The two-digit numbering
	 * runs 01 to 10, so the next string slot would be FlexString11.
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
	 * Credit-parameter keys use the "creditParm" prefix instead of "payitmParm". A credit field
	 * and a payment-item field with the same suffix are still different metafields.
	 */
	public static final MetafieldId CREDIT_PARM_BEXM_BATCH_ID = MetafieldIdFactory.valueOf("creditParmBexmBatchId");
	public static final MetafieldId CREDIT_PARM_BEXM_PERFORMED = MetafieldIdFactory.valueOf("creditParmBexmPerformed");
	/**
	 * CREDIT_PARM_BEXM_IS_LOCKED and PAYITM_PARM_BEXU_IS_LOCKED are separate keys. Setting one has
	 * no effect on the other.
	 */
	public static final MetafieldId CREDIT_PARM_BEXM_IS_LOCKED = MetafieldIdFactory.valueOf("creditParmBexmIsLocked");
	public static final MetafieldId CREDIT_PARM_BEXM_FACILITY_ID = MetafieldIdFactory.valueOf("creditParmBexmFacilityId");
	public static final MetafieldId CREDIT_PARM_BEXM_COMPLEX_ID = MetafieldIdFactory.valueOf("creditParmBexmComplexId");

	public static final MetafieldId CREDIT_PARM_BEXM_OPERATOR_ID = MetafieldIdFactory.valueOf("creditParmBexmOperatorId");
	/**
	 * The credit quantity is paired with its own unit key, just as the payment-item quantities
	 * are. Keep the value and unit keys together when using or extending them.
	 */
	public static final MetafieldId CREDIT_PARM_BEXM_QUANTITY = MetafieldIdFactory.valueOf("creditParmBexmQuantity");
	public static final MetafieldId CREDIT_PARM_BEXM_QUANTITY_UNIT = MetafieldIdFactory.valueOf("creditParmBexmQuantityUnit");
	/**
	 * The "Vv" segment here matches the one in PAYITM_PARM_BEXM_VV_A_T_D, but the differing prefix
	 * keeps the two keys distinct.
	 */
	public static final MetafieldId CREDIT_PARM_BEXM_VV_ID = MetafieldIdFactory.valueOf("creditParmBexmVvId");

}
