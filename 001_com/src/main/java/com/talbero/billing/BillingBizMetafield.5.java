package com.talbero.billing;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * An interface that has metafieldIds.
 *
 */
public interface BillingBizMetafield {

    // Discount Parm metafields

    public static final MetafieldId DISCOUNT_PARM_BEXU_ISO_CODE = MetafieldIdFactory.valueOf("discountParmBexuIsoCode");
    /**
     * Each constant is built only from the string given to MetafieldIdFactory.valueOf, so that
     * string identifies the field and the Java name does not. Renaming a constant affects only
     * Java callers. Editing the string changes which field the constant refers to. Every id in
     * this block starts with "discountParmBexu" followed by the field name in camel case.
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
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_LOC_TYPE = MetafieldIdFactory.valueOf("discountParmBexuIbLocType");
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_ID = MetafieldIdFactory.valueOf("discountParmBexuIbId");
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_VISIT_ID = MetafieldIdFactory.valueOf("discountParmBexuIbVisitId");
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_CARRIER_NAME = MetafieldIdFactory.valueOf("discountParmBexuIbCarrierName");
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_CALL_NBR = MetafieldIdFactory.valueOf("discountParmBexuIbCallNbr");
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_SERVICE_ID = MetafieldIdFactory.valueOf("discountParmBexuIbServiceId");
    /**
     * Acronyms in the string become one underscore-separated word per letter in the constant name.
     * For example, "discountParmBexuIbCarrierETA" becomes IB_CARRIER_E_T_A. Searching for the
     * string finds uses that a search for "ETA" in constant names would miss.
     */
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_CARRIER_E_T_A = MetafieldIdFactory.valueOf("discountParmBexuIbCarrierETA");
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_CARRIER_A_T_A = MetafieldIdFactory.valueOf("discountParmBexuIbCarrierATA");
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_CARRIER_A_T_D = MetafieldIdFactory.valueOf("discountParmBexuIbCarrierATD");
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_VESSEL_TYPE = MetafieldIdFactory.valueOf("discountParmBexuIbVesselType");
    public static final MetafieldId DISCOUNT_PARM_BEXU_IB_CARRIER_LINE_ID = MetafieldIdFactory.valueOf("discountParmBexuIbCarrierLineId");
    /**
     * This outbound block repeats the inbound block suffix for suffix and in the same order. There
     * are eleven entries each, from LOC_TYPE through CARRIER_LINE_ID, differing only in "Ib"
     * versus "Ob". Code that treats the two sides alike can rely on each inbound id having an
     * outbound counterpart here.
     */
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
    public static final MetafieldId DISCOUNT_PARM_BEXU_EVENT_START_TIME = MetafieldIdFactory.valueOf("discountParmBexuEventStartTime");
    public static final MetafieldId DISCOUNT_PARM_BEXU_EVENT_END_TIME = MetafieldIdFactory.valueOf("discountParmBexuEventEndTime");
    public static final MetafieldId DISCOUNT_PARM_BEXU_FIRST_AVAILABILITY = MetafieldIdFactory.valueOf("discountParmBexuFirstAvailability");
    public static final MetafieldId DISCOUNT_PARM_BEXU_QUAY_CHE_ID = MetafieldIdFactory.valueOf("discountParmBexuQuayCheId");
    /**
     * From and to positions come in pairs: location type, then location id. The slot and name
     * pairs appear further down. Each "Fm" id has a matching "To" id with the same remaining
     * suffix.
     */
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
    public static final MetafieldId DISCOUNT_PARM_BEXU_DISCHARGE_COMPLETE = MetafieldIdFactory.valueOf("discountParmBexuDischargeComplete");
    /**
     * The discount parameter flex strings run from 01 to 10, while the flex dates and longs below
     * stop at 05. Every suffix is two digits with a leading zero, so the ids sort in numeric order
     * as text.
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
    /**
     * There are five flex dates and five flex longs, numbered 01 to 05 in the same two-digit form
     * as the flex strings.
     */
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
     * Item ids use the prefix "itemBexu" instead of "discountParmBexu", so they form a separate
     * set from the discount parameter ids above. Vessel class and Lloyds ids appear once for the
     * inbound side and once for the outbound side.
     */
    public static final MetafieldId ITEM_BEXU_RULE_END_DAY = MetafieldIdFactory.valueOf("itemBexuRuleEndDay");
    public static final MetafieldId ITEM_BEXU_IMDG_CLASS = MetafieldIdFactory.valueOf("itemBexuImdgClass");
    public static final MetafieldId ITEM_BEXU_PAYEE_CUSTOMER_ID = MetafieldIdFactory.valueOf("itemBexuPayeeCustomerId");
    public static final MetafieldId ITEM_BEXU_IB_VESSEL_CLASS_ID = MetafieldIdFactory.valueOf("itemBexuIbVesselClassId");
    public static final MetafieldId ITEM_BEXU_IB_VESSEL_LLOYDS_ID = MetafieldIdFactory.valueOf("itemBexuIbVesselLloydsId");
    public static final MetafieldId ITEM_BEXU_OB_VESSEL_CLASS_ID = MetafieldIdFactory.valueOf("itemBexuObVesselClassId");
    public static final MetafieldId ITEM_BEXU_OB_VESSEL_LLOYDS_ID = MetafieldIdFactory.valueOf("itemBexuObVesselLloydsId");
    public static final MetafieldId ITEM_BEXU_IS_HAZARDOUS = MetafieldIdFactory.valueOf("itemBexuIsHazardous");
    public static final MetafieldId ITEM_BEXU_IS_BUNDLE = MetafieldIdFactory.valueOf("itemBexuIsBundle");
    public static final MetafieldId ITEM_BEXU_IS_REFRIGERATED = MetafieldIdFactory.valueOf("itemBexuIsRefrigerated");
    public static final MetafieldId ITEM_BEXU_EQ_OWNER_ID = MetafieldIdFactory.valueOf("itemBexuEqOwnerId");

    //Credit metafields
    public static final MetafieldId CREDIT_FLEX_STRING01 = MetafieldIdFactory.valueOf("creditFlexString01");
    /**
     * The credit, credit item, payment and payment item blocks share one layout: five flex
     * strings, five flex dates, then five flex longs, each numbered 01 to 05. Only the prefix of
     * the string differs between blocks. Code that builds these names from a prefix and a number
     * depends on that layout staying the same.
     */
    public static final MetafieldId CREDIT_FLEX_STRING02 = MetafieldIdFactory.valueOf("creditFlexString02");
    public static final MetafieldId CREDIT_FLEX_STRING03 = MetafieldIdFactory.valueOf("creditFlexString03");
    public static final MetafieldId CREDIT_FLEX_STRING04 = MetafieldIdFactory.valueOf("creditFlexString04");
    public static final MetafieldId CREDIT_FLEX_STRING05 = MetafieldIdFactory.valueOf("creditFlexString05");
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
     * Credit item ids use the prefix "crditm" exactly as written, not "creditItem". Any name built
     * from a prefix has to use this spelling.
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
     * Payment ids use the prefix "pay". The field part after the prefix matches the credit blocks
     * exactly.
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
     * Payment item ids use the prefix "payitm". The full string, such as "payitmFlexString01",
     * shares no leading text with the payment ids apart from "pay". A match on "pay" alone
     * therefore picks up both blocks.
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
     * This id and the console printer key do not follow the flex layout and carry no entity
     * prefix. Each one stands alone, with its camel-case string matching the constant name word
     * for word.
     */
    public static final MetafieldId AUTO_INV_TABLE_KEY = MetafieldIdFactory.valueOf("autoInvTableKey");

}
