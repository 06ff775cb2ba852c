package com.talbero.billing;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Shared MetafieldId keys, built once from their string names. A MetafieldId is an object, not a
 * compile-time constant, so touching any one field initializes the interface and runs every
 * valueOf call below. Only the string passed to valueOf is the key; renaming a Java constant
 * leaves the key unchanged, but editing a string changes it. No two entries share a string, and
 * each string starts with the group prefix its constant name starts with.
 */
public interface BillingBizMetafield {

    /**
     * The Ib keys from service id to carrier line id mirror the last seven Ob keys, suffix for
     * suffix. Keep the two lists in step when one side gains or loses a field.
     */
    public static final MetafieldId ITEM_BEXU_IB_SERVICE_ID = MetafieldIdFactory.valueOf("itemBexuIbServiceId");
    /**
     * The constant name is the key string with an underscore before every capital letter, then
     * upper-cased. So "itemBexuIbCarrierETA" becomes ITEM_BEXU_IB_CARRIER_E_T_A, not ..._ETA.
     * Apply the same rule when adding a key so the name can still be read back to its string.
     */
    public static final MetafieldId ITEM_BEXU_IB_CARRIER_E_T_A = MetafieldIdFactory.valueOf("itemBexuIbCarrierETA");
    public static final MetafieldId ITEM_BEXU_IB_CARRIER_A_T_A = MetafieldIdFactory.valueOf("itemBexuIbCarrierATA");
    public static final MetafieldId ITEM_BEXU_IB_CARRIER_A_T_D = MetafieldIdFactory.valueOf("itemBexuIbCarrierATD");
    public static final MetafieldId ITEM_BEXU_IB_VESSEL_TYPE = MetafieldIdFactory.valueOf("itemBexuIbVesselType");
    public static final MetafieldId ITEM_BEXU_IB_CARRIER_LINE_ID = MetafieldIdFactory.valueOf("itemBexuIbCarrierLineId");
    /**
     * These five Ob keys, from location type to call number, have no Ib counterpart here.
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
    public static final MetafieldId ITEM_BEXU_EVENT_START_TIME = MetafieldIdFactory.valueOf("itemBexuEventStartTime");
    public static final MetafieldId ITEM_BEXU_EVENT_END_TIME = MetafieldIdFactory.valueOf("itemBexuEventEndTime");
    public static final MetafieldId ITEM_BEXU_FIRST_AVAILABILITY = MetafieldIdFactory.valueOf("itemBexuFirstAvailability");
    public static final MetafieldId ITEM_BEXU_QUAY_CHE_ID = MetafieldIdFactory.valueOf("itemBexuQuayCheId");
    /**
     * Fm and To keys come in matching pairs: location type, location id, and later slot and name.
     * Each Fm key has a To key with the same suffix.
     */
    public static final MetafieldId ITEM_BEXU_FM_POS_LOC_TYPE = MetafieldIdFactory.valueOf("itemBexuFmPosLocType");
    public static final MetafieldId ITEM_BEXU_TO_POS_LOC_TYPE = MetafieldIdFactory.valueOf("itemBexuToPosLocType");
    public static final MetafieldId ITEM_BEXU_FM_POS_LOC_ID = MetafieldIdFactory.valueOf("itemBexuFmPosLocId");
    public static final MetafieldId ITEM_BEXU_TO_POS_LOC_ID = MetafieldIdFactory.valueOf("itemBexuToPosLocId");
    public static final MetafieldId ITEM_BEXU_SERVICE_ORDER = MetafieldIdFactory.valueOf("itemBexuServiceOrder");
    public static final MetafieldId ITEM_BEXU_RESTOW_REASON = MetafieldIdFactory.valueOf("itemBexuRestowReason");
    public static final MetafieldId ITEM_BEXU_RESTOW_ACCOUNT = MetafieldIdFactory.valueOf("itemBexuRestowAccount");
    public static final MetafieldId ITEM_BEXU_REHANDLE_COUNT = MetafieldIdFactory.valueOf("itemBexuRehandleCount");
    /**
     * A quantity key and its unit key sit side by side here, and again for cargo quantity and for
     * the invoiceParmBexm quantity. Each pair shares a stem and differs only by the "Unit" suffix.
     */
    public static final MetafieldId ITEM_BEXU_QUANTITY = MetafieldIdFactory.valueOf("itemBexuQuantity");
    public static final MetafieldId ITEM_BEXU_QUANTITY_UNIT = MetafieldIdFactory.valueOf("itemBexuQuantityUnit");

    /**
     * This group repeats suffixes used elsewhere, such as IsLocked, BatchId and Quantity. The
     * itemBexu prefix keeps each key distinct from its invoiceParmBexm counterpart.
     */
    public static final MetafieldId ITEM_BEXU_IS_LOCKED = MetafieldIdFactory.valueOf("itemBexuIsLocked");
    public static final MetafieldId ITEM_BEXU_BATCH_ID = MetafieldIdFactory.valueOf("itemBexuBatchId");
    public static final MetafieldId ITEM_BEXU_BL_NBR = MetafieldIdFactory.valueOf("itemBexuBlNbr");
    public static final MetafieldId ITEM_BEXU_BOOKING_NBR = MetafieldIdFactory.valueOf("itemBexuBookingNbr");
    public static final MetafieldId ITEM_BEXU_GUARANTEE_PARTY = MetafieldIdFactory.valueOf("itemBexuGuaranteeParty");
    public static final MetafieldId ITEM_BEXU_GUARANTEE_THRU_DAY = MetafieldIdFactory.valueOf("itemBexuGuaranteeThruDay");

    public static final MetafieldId ITEM_BEXU_RESTOW_TYPE = MetafieldIdFactory.valueOf("itemBexuRestowType");
    public static final MetafieldId ITEM_BEXU_FM_POSITION_SLOT = MetafieldIdFactory.valueOf("itemBexuFmPositionSlot");
    public static final MetafieldId ITEM_BEXU_FM_POSITION_NAME = MetafieldIdFactory.valueOf("itemBexuFmPositionName");
    public static final MetafieldId ITEM_BEXU_TO_POSITION_SLOT = MetafieldIdFactory.valueOf("itemBexuToPositionSlot");
    public static final MetafieldId ITEM_BEXU_TO_POSITION_NAME = MetafieldIdFactory.valueOf("itemBexuToPositionName");

    public static final MetafieldId ITEM_BEXU_UFV_TIME_IN = MetafieldIdFactory.valueOf("itemBexuUfvTimeIn");
    public static final MetafieldId ITEM_BEXU_UFV_TIME_OUT = MetafieldIdFactory.valueOf("itemBexuUfvTimeOut");
    public static final MetafieldId ITEM_BEXU_CARGO_QUANTITY = MetafieldIdFactory.valueOf("itemBexuCargoQuantity");
    public static final MetafieldId ITEM_BEXU_CARGO_QUANTITY_UNIT = MetafieldIdFactory.valueOf("itemBexuCargoQuantityUnit");

    /**
     * The flex strings run from 01 to 40 with a two-digit, zero-padded suffix in both the name and
     * the key, as in "itemBexuFlexString01". A new slot 41 would follow as "itemBexuFlexString41";
     * dropping the padding would make a different key.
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
     * Typed flex slots run 01 to 05 for each of date, long and double, in the same zero-padded
     * form as the flex strings.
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
     * Keys from here on carry the itemGnte prefix. The block ends with the audit-style quartet
     * Created, Creator, Changed and Changer.
     */
    public static final MetafieldId ITEM_GNTE_APPLIED_TO_CLASS = MetafieldIdFactory.valueOf("itemGnteAppliedToClass");
    public static final MetafieldId ITEM_GNTE_APPLIED_TO_PRIMARY_KEY = MetafieldIdFactory.valueOf("itemGnteAppliedToPrimaryKey");
    public static final MetafieldId ITEM_GNTE_APPLIED_TO_NATURAL_KEY = MetafieldIdFactory.valueOf("itemGnteAppliedToNaturalKey");
    public static final MetafieldId ITEM_GNTE_GUARANTEE_ID = MetafieldIdFactory.valueOf("itemGnteGuaranteeId");
    /**
     * Digits take no underscore under the naming rule, because only capitals get one. So
     * "itemGnteN4UserId" gives ITEM_GNTE_N4_USER_ID, and "itemGnteExternalAddress1" further down
     * gives ..._ADDRESS1.
     */
    public static final MetafieldId ITEM_GNTE_N4_USER_ID = MetafieldIdFactory.valueOf("itemGnteN4UserId");
    public static final MetafieldId ITEM_GNTE_GUARANTEE_TYPE = MetafieldIdFactory.valueOf("itemGnteGuaranteeType");
    public static final MetafieldId ITEM_GNTE_GUARANTEE_START_DAY = MetafieldIdFactory.valueOf("itemGnteGuaranteeStartDay");
    public static final MetafieldId ITEM_GNTE_GUARANTEE_END_DAY = MetafieldIdFactory.valueOf("itemGnteGuaranteeEndDay");
    public static final MetafieldId ITEM_GNTE_QUANTITY = MetafieldIdFactory.valueOf("itemGnteQuantity");
    public static final MetafieldId ITEM_GNTE_GUARANTEE_AMOUNT = MetafieldIdFactory.valueOf("itemGnteGuaranteeAmount");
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
    public static final MetafieldId ITEM_GNTE_EXTERNAL_ADDRESS1 = MetafieldIdFactory.valueOf("itemGnteExternalAddress1");
    public static final MetafieldId ITEM_GNTE_EXTERNAL_ADDRESS2 = MetafieldIdFactory.valueOf("itemGnteExternalAddress2");
    public static final MetafieldId ITEM_GNTE_EXTERNAL_ADDRESS3 = MetafieldIdFactory.valueOf("itemGnteExternalAddress3");
    public static final MetafieldId ITEM_GNTE_EXTERNAL_CITY = MetafieldIdFactory.valueOf("itemGnteExternalCity");
    public static final MetafieldId ITEM_GNTE_EXTERNAL_STATE = MetafieldIdFactory.valueOf("itemGnteExternalState");
    public static final MetafieldId ITEM_GNTE_EXTERNAL_COUNTRY = MetafieldIdFactory.valueOf("itemGnteExternalCountry");
    public static final MetafieldId ITEM_GNTE_EXTERNAL_TELEPHONE = MetafieldIdFactory.valueOf("itemGnteExternalTelephone");
    public static final MetafieldId ITEM_GNTE_EXTERNAL_FAX = MetafieldIdFactory.valueOf("itemGnteExternalFax");
    public static final MetafieldId ITEM_GNTE_EXTERNAL_EMAIL_ADDRESS = MetafieldIdFactory.valueOf("itemGnteExternalEmailAddress");
    public static final MetafieldId ITEM_GNTE_OVERRIDE_VALUE_TYPE = MetafieldIdFactory.valueOf("itemGnteOverrideValueType");
    public static final MetafieldId ITEM_GNTE_CREATED = MetafieldIdFactory.valueOf("itemGnteCreated");
    public static final MetafieldId ITEM_GNTE_CREATOR = MetafieldIdFactory.valueOf("itemGnteCreator");
    public static final MetafieldId ITEM_GNTE_CHANGED = MetafieldIdFactory.valueOf("itemGnteChanged");
    public static final MetafieldId ITEM_GNTE_CHANGER = MetafieldIdFactory.valueOf("itemGnteChanger");


    /**
     * Keys from here to the end of the file use the invoiceParmBexm prefix rather than item. They
     * follow the same camel-case-to-underscore naming rule.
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
     * The Vv keys and Vsl keys form two sub-groups within the invoiceParmBexm set. Vv carries ATA
     * and ATD, written V_V_A_T_A style by the naming rule.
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

}
