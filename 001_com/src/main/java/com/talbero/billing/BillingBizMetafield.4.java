package com.talbero.billing;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Holds only metafield id constants; nothing here declares behaviour. Fields of an interface are
 * implicitly public, static and final, so the explicit modifiers change nothing. Because each
 * value comes from a method call rather than a compile-time constant, every field is created when
 * the interface is first initialized, on the first read of any one of them.
 */
public interface BillingBizMetafield {

    //Metafields for creditParms
    static final MetafieldId CREDIT_PARM_BEXM_VV_A_T_A =  MetafieldIdFactory.valueOf("creditParmBexmVvATA");
    static final MetafieldId CREDIT_PARM_BEXM_VV_A_T_D =  MetafieldIdFactory.valueOf("creditParmBexmVvATD");

    /**
     * Every key in this Bexm group uses the "creditParmBexm" prefix. Keep that prefix on additions
     * so they sort and match with their neighbours.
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
     /**
      * The indentation differs from the surrounding lines, but these are ordinary members of the
      * same group.
      */
     static final MetafieldId CREDIT_PARM_BEXM_VSL_OPERATOR_NAME =  MetafieldIdFactory.valueOf("creditParmBexmVslOperatorName");
     static final MetafieldId CREDIT_PARM_BEXM_VSL_NET_REVENUE_TONS =  MetafieldIdFactory.valueOf("creditParmBexmVslNetRevenueTons");

    /**
     * Inbound (Ib) and outbound (Ob) keys come in matching pairs and differ only in that segment
     * of the key.
     */
    static final MetafieldId CREDIT_PARM_BEXM_IB_VOY_NBR =  MetafieldIdFactory.valueOf("creditParmBexmIbVoyNbr");
    static final MetafieldId CREDIT_PARM_BEXM_IB_CALL_NBR =  MetafieldIdFactory.valueOf("creditParmBexmIbCallNbr");
    static final MetafieldId CREDIT_PARM_BEXM_OB_VOY_NBR =  MetafieldIdFactory.valueOf("creditParmBexmObVoyNbr");
    static final MetafieldId CREDIT_PARM_BEXM_OB_CALL_NBR =  MetafieldIdFactory.valueOf("creditParmBexmObCallNbr");

    /**
     * The Bexm flex keys run 01 to 05 for strings, dates and longs, with the number always
     * zero-padded to two digits. A new slot would follow the same pattern, for example
     * "creditParmBexmFlexString06".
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
    * The Bexu group begins here. Its keys all use the "creditParmBexu" prefix, distinct from the
    * Bexm prefix above, so a Bexu and a Bexm constant with the same suffix are still different
    * keys.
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
   /**
    * The extra spaces before the semicolon have no effect on the value.
    */
   static final MetafieldId CREDIT_PARM_BEXU_EQ_ID = MetafieldIdFactory.valueOf("creditParmBexuEqId")                           ;
   static final MetafieldId CREDIT_PARM_BEXU_EQ_SUB_CLASS = MetafieldIdFactory.valueOf("creditParmBexuEqSubClass");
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
   static final MetafieldId CREDIT_PARM_BEXU_IB_LOC_TYPE = MetafieldIdFactory.valueOf("creditParmBexuIbLocType");
   static final MetafieldId CREDIT_PARM_BEXU_IB_ID = MetafieldIdFactory.valueOf("creditParmBexuIbId");
   static final MetafieldId CREDIT_PARM_BEXU_IB_VISIT_ID = MetafieldIdFactory.valueOf("creditParmBexuIbVisitId");
   static final MetafieldId CREDIT_PARM_BEXU_IB_CARRIER_NAME = MetafieldIdFactory.valueOf("creditParmBexuIbCarrierName");
   static final MetafieldId CREDIT_PARM_BEXU_IB_CALL_NBR = MetafieldIdFactory.valueOf("creditParmBexuIbCallNbr");
   static final MetafieldId CREDIT_PARM_BEXU_IB_SERVICE_ID = MetafieldIdFactory.valueOf("creditParmBexuIbServiceId");
   /**
    * As in the Bexm group, "ETA", "ATA" and "ATD" in the key appear as E_T_A, A_T_A and A_T_D in
    * the constant name.
    */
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
   static final MetafieldId CREDIT_PARM_BEXU_EVENT_START_TIME = MetafieldIdFactory.valueOf("creditParmBexuEventStartTime");
   static final MetafieldId CREDIT_PARM_BEXU_EVENT_END_TIME = MetafieldIdFactory.valueOf("creditParmBexuEventEndTime");
   static final MetafieldId CREDIT_PARM_BEXU_FIRST_AVAILABILITY = MetafieldIdFactory.valueOf("creditParmBexuFirstAvailability");
   static final MetafieldId CREDIT_PARM_BEXU_QUAY_CHE_ID = MetafieldIdFactory.valueOf("creditParmBexuQuayCheId");
   /**
    * "Fm" and "To" keys come in pairs that differ only in that segment. The LOC_TYPE and LOC_ID
    * pairs use "PosLoc" in the key, while the slot and name pairs further down use "Position".
    */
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
    * This key is separate from CREDIT_PARM_BEXU_TIME_DISCHARGE_COMPLETE above; the two strings
    * differ, so they name different fields.
    */
   static final MetafieldId CREDIT_PARM_BEXU_DISCHARGE_COMPLETE = MetafieldIdFactory.valueOf("creditParmBexuDischargeComplete");

   /**
    * Unlike the Bexm group, the Bexu flex strings run 01 to 10, while flex dates and longs still
    * stop at 05.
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
    * The keys from here on do not carry the "creditParm" prefix.
    */
   static final MetafieldId INVOICE_CONTRACT_NAME = MetafieldIdFactory.valueOf("invoiceContractName");
   static final MetafieldId PAY_BALANCE = MetafieldIdFactory.valueOf("payBalance");
   /**
    * The payitm key and the one below differ only by the "payitm" prefix, so they are separate
    * fields even though their constant names end the same way.
    */
   static final MetafieldId PAYITM_PAYMENT_SEQUENCE_NBR = MetafieldIdFactory.valueOf("payitmPaymentSequenceNbr");
   static final MetafieldId PAYMENT_SEQUENCE_NBR = MetafieldIdFactory.valueOf("paymentSequenceNbr");
   static final MetafieldId PAYITM_PAID_AMOUNT = MetafieldIdFactory.valueOf("payitmPaidAmount");

   static final MetafieldId RATE_PREDICATE_METAFIELD = MetafieldIdFactory.valueOf("ratePredicateMetafield");
   static final MetafieldId ITEM_BILLING_DATE = MetafieldIdFactory.valueOf("itemBillingDate");
   static final MetafieldId ITEM_EXCHANGE_RATE_VALUE = MetafieldIdFactory.valueOf("itemExchangeRateValue");
   static final MetafieldId ITEM_QUANTITY_UNIT_VALUE = MetafieldIdFactory.valueOf("itemQuantityUnitValue");
   static final MetafieldId ITEM_TARIFF = MetafieldIdFactory.valueOf("itemTariff");
   static final MetafieldId ITEM_AMOUNT = MetafieldIdFactory.valueOf("itemAmount");
   static final MetafieldId ITEM_TAX_TOTAL = MetafieldIdFactory.valueOf("itemTaxTotal");
   static final MetafieldId IS_ITEM_MERGED = MetafieldIdFactory.valueOf("isItemMerged");

   /**
    * CREDIT_ITEM_TAX_TOTAL and CRDITM_TAX_TOTAL are distinct keys ("creditItemTaxTotal" versus
    * "crditmTaxTotal"), so one cannot stand in for the other.
    */
   static final MetafieldId CREDIT_ITEM_TOTAL = MetafieldIdFactory.valueOf("creditItemTotal");
   static final MetafieldId CREDIT_ITEM_TAX_TOTAL = MetafieldIdFactory.valueOf("creditItemTaxTotal");
   static final MetafieldId CRDITM_TAX_TOTAL = MetafieldIdFactory.valueOf("crditmTaxTotal");

   /**
    * These two keys end in "TableKey" and are defined next to each other, but their strings are
    * independent of each other.
    */
   static final MetafieldId CURRENCY_TABLE_KEY = MetafieldIdFactory.valueOf("currencyTableKey");
   static final MetafieldId SRVCTYPE_TARIFF_TABLE_KEY = MetafieldIdFactory.valueOf("srvctypeTariffTableKey");

}
