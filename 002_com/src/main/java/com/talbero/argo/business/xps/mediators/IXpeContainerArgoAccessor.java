/*
 * Exposes a container record through read-only getters: keys and timestamps, Boolean status flags,
 * Long weights and over-dimensions, Float reefer temperatures, single-character Q codes, many
 * String reference and free-text fields, dated flex fields, housekeeping data and a Point3D
 * location. Every scalar return type is boxed, so any getter may return null. Hazards and flex
 * strings come back as String arrays and bundle slaves as a raw Collection, whose sizes the
 * interface does not fix. IXpeContainerArgoMutator declares a setter for each of these getters.
 */
package com.talbero.argo.business.xps.mediators;

import com.talbero.community.bento.datatypes.Point3D;

import java.util.Collection;
import java.util.Date;

/**
 * Read side of the fields that IXpeContainerArgoMutator writes.
 */
public interface IXpeContainerArgoAccessor
{

    /**
     * Gkey, Pkey and the bundle key are three separate Long getters; nothing here ties the bundle
     * key to either of the other two.
     */
    public Long getContainerargoGkey();

    public Long getContainerargoPkey();

    public Long getContainerargoBundleKey();

    public Date getContainerargoUpdateTime();

    public Date getContainerargoLastMoveTime();

    public Boolean getContainerargoPreferCelsiusTemp();

    public Boolean getContainerargoDesiredOnPowerState();

    public Boolean getContainerargoSentReeferRequest();

    /**
     * The getters from here to getContainerargoRailRASPriorityContainer all return boxed Boolean,
     * so callers testing a flag must allow for null before unboxing.
     */
    public Boolean getContainerargoOD();

    public Boolean getContainerargoTynes();

    public Boolean getContainerargoLiveReefer();

    public Boolean getContainerargoDamage();

    public Boolean getContainerargoHold1();

    public Boolean getContainerargoHold2();

    public Boolean getContainerargoHold3();

    public Boolean getContainerargoChanged();

    public Boolean getContainerargoFolded();

    public Boolean getContainerargoCOU();

    public Boolean getContainerargoUnVerified();

    public Boolean getContainerargoMultHazard();

    public Boolean getContainerargoOnPower();

    public Boolean getContainerargoWasDelivered();

    public Boolean getContainerargoAddSlaveHeights();

    public Boolean getContainerargoTransferableRelease();

    public Boolean getContainerargoValidateReleaseGroup();

    public Boolean getContainerargoWheeledCare();

    public Boolean getContainerargoMustPlanToWheels();

    public Boolean getContainerargoSpecialBox();

    public Boolean getContainerargoAddSlaveWeights();

    public Boolean getContainerargoVerifiedLoadList();

    public Boolean getContainerargoPlugProjection();

    public Boolean getContainerargoDirectHandling();

    public Boolean getContainerargoRailRASPriorityContainer();

    /**
     * Returns a Long, the same type IXpeCheMutator.setCheId takes.
     */
    public Long getContainerargoReservedForCheId();

    public Boolean getContainerargoStop();

    public Long getContainerargoEquipmentHeight();

    /**
     * The plain weight and the advised, gate-measured and yard-measured weights are four separate
     * Long getters; the interface marks none of them as the one to prefer.
     */
    public Long getContainerargoWeight();

    public Long getContainerargoWeightAdvised();

    public Long getContainerargoWeightGateMeasured();

    public Long getContainerargoWeightYardMeasured();

    /**
     * Reefer temperatures are boxed Float values, so a null return is possible and differs from a
     * reading of zero.
     */
    public Float getContainerargoReeferTemp();

    public Float getContainerargoUpperReeferTemp();

    public Float getContainerargoLowerReeferTemp();

    /**
     * The five over-dimension sides (top, right, left, front, back) each have their own Long
     * getter.
     */
    public Long getContainerargoOverdimensionTop();

    public Long getContainerargoOverdimensionRight();

    public Long getContainerargoOverdimensionLeft();

    public Long getContainerargoOverdimensionFront();

    public Long getContainerargoOverdimensionBack();

    public String getContainerargoArriveVisit();

    public String getContainerargoDepartVisit();

    /**
     * The ten Q getters return boxed Character codes, so each may be null.
     */
    public Character getContainerargoQArrive();

    public Character getContainerargoQDepart();

    public Character getContainerargoQCategory();

    public Character getContainerargoQStatus();

    public Character getContainerargoQReeferType();

    public Character getContainerargoQRehandle();

    public Character getContainerargoQHazStowReq();

    public Character getContainerargoQEquipmentType();

    public Character getContainerargoQCheckDigit();

    public Character getContainerargoQFtxQualifier();

    /**
     * java.lang.String here is the same type as the plain String used elsewhere in this interface;
     * the two spellings make no difference to callers.
     */
    public java.lang.String getContainerargoEquipmentId();

    public java.lang.String getContainerargoBookingNumber();

    public java.lang.String getContainerargoService();

    public java.lang.String getContainerargoEquipmentType();

    public java.lang.String getContainerargoLoadPort();

    public java.lang.String getContainerargoDischargePort();

    public String getContainerargoProjDischPort();

    public java.lang.String getContainerargoDestination();

    public String getContainerargoOrigin();

    public java.lang.String getContainerargoEquipmentFeature();

    public java.lang.String getContainerargoLineOperator();

    public java.lang.String getContainerargoGroup();

    public java.lang.String getContainerargoStow1();

    public java.lang.String getContainerargoStow2();

    public java.lang.String getContainerargoStow3();

    public java.lang.String getContainerargoCommodity();

    public java.lang.String getContainerargoRemarks();

    /**
     * The user-validated fields 1 to 5, user fields 1 to 10 and user fields A to O are all
     * separate String getters, with no indexed access to the set.
     */
    public java.lang.String getContainerargoUserValidated1();

    public java.lang.String getContainerargoUserValidated2();

    public java.lang.String getContainerargoUserValidated3();

    public java.lang.String getContainerargoUserValidated4();

    public java.lang.String getContainerargoUserValidated5();

    public String getContainerargoMnRStatus();

    public java.lang.String getContainerargoUser1();

    public java.lang.String getContainerargoUser2();

    public java.lang.String getContainerargoUser3();

    public java.lang.String getContainerargoUser4();

    public java.lang.String getContainerargoUser5();

    public java.lang.String getContainerargoUser6();

    public java.lang.String getContainerargoUser7();

    public java.lang.String getContainerargoUser8();

    public java.lang.String getContainerargoUser9();

    public String getContainerargoUser10();

    public java.lang.String getContainerargoUserA();

    public java.lang.String getContainerargoUserB();

    public java.lang.String getContainerargoUserC();

    public java.lang.String getContainerargoUserD();

    public java.lang.String getContainerargoUserE();

    public java.lang.String getContainerargoUserF();

    public java.lang.String getContainerargoUserG();

    public java.lang.String getContainerargoHostKey();

    public java.lang.String getContainerargoChassis();

    public java.lang.String getContainerargoTransId();

    /**
     * The eight flex dates are separate java.util.Date getters and are set one by one through the
     * matching mutator methods.
     */
    public java.util.Date getContainerargoUfvFlexDate1();

    public java.util.Date getContainerargoUfvFlexDate2();

    public java.util.Date getContainerargoUfvFlexDate3();

    public java.util.Date getContainerargoUfvFlexDate4();

    public java.util.Date getContainerargoUfvFlexDate5();

    public Date getContainerargoUfvFlexDate6();

    public Date getContainerargoUfvFlexDate7();

    public Date getContainerargoUfvFlexDate8();

    public java.util.Date getContainerargoRnDTime();

    public java.util.Date getContainerargoYardInTime();

    public java.util.Date getContainerargoYardOutTime();

    public java.util.Date getContainerargoAppointmentTime();

    public java.util.Date getContainerargoUserTime();

    public Date getContainerargoLastReeferTime();

    public Float getContainerargoLastReeferTemp();

    public Date getContainerargoInventoryTime();

    public String getContainerargoBundledOn();

    public Long getContainerargoTareWeight();

    public Long getContainerargoPayload();

    public String getContainerargoEquipRequestId();

    public String getContainerargoNote();

    /**
     * Returns a raw Collection, so the element type is not checked by the compiler; the mutator's
     * setter also takes a raw Collection.
     */
    public Collection getContainerargoBundleSlaves();

    public String getContainerargoChassisType();

    public String getContainerargoChassisLineOp();

    public String getContainerargoN4StowFactor();

    public String getContainerargoN4StackingFactor();

    public String getContainerargoN4SectionFactor();

    public String getContainerargoN4SegregationFactor();

    public Long getContainerargoTankRailType();

    public String getContainerargoN4OptimalRailTZSlot();

    public Date getContainerargoEmptySelectionTime();

    public Long getContainerargoCarrierIncompatibilityReason();

    public String getContainerargoArchCommodity();

    public Long getContainerargoUnitCombo();

    public Long getContainerargoRailConeStatus();

    public Long getContainerargoEqUnitRole();

    public Boolean getContainerargoAutoCheSuitable();

    public String getContainerargoHousekeepingCurrentSlot();

    public String getContainerargoHousekeepingFutureSlot();

    public Long getContainerargoHousekeepingCurrentScore();

    public Long getContainerargoHousekeepingFutureScore();

    public Date getContainerargoHousekeepingTimeStamp();

    /**
     * Returns a String array, while setContainerargoHazards in the mutator takes a List, so the
     * two sides do not share a type.
     */
    public String[] getContainerargoHazards();

    public String getContainerargoDamageCode();

    public String getContainerargoFacilityId();

    public Long getContainerargoLocOrientation();

    public Long getContainerargoVisitState();

    public Long getContainerargoTransitState();

    public String getContainerargoFireCode();

    public Long getContainerargoDrayStatus();

    public String getContainerargoSeal1();

    public String getContainerargoSeal2();

    public String getContainerargoSeal3();

    public String getContainerargoSeal4();

    public String getContainerargoPositionOnTruck();

    public String getContainerargoTruckLicense();

    public String getContainerargoTruckCompany();

    public String getContainerargoTruckDriver();

    public String getContainerargoCustomsAgent();

    public String getContainerargoShipper();

    public String getContainerargoConsignee();

    public String getContainerargoExchangeLane();

    public String getContainerargoContainerGrade();

    public String getContainerargoImportDelivGroup();

    public String getContainerargoECn();

    public String getContainerargoReeferComment();

    public String getContainerargoDeliveryTask();

    public String getContainerargoOpdPort1();

    public String getContainerargoOpdPort2();

    public String getContainerargoOpdPort3();

    public String getContainerargoBillOfLading();

    public String getContainerargoBoxStrength();

    public String getContainerargoLowBillOfLading();

    public String getContainerargoBookingRelease();

    public String getContainerargoContainerCondition();

    /**
     * Returns a String array, while setContainerargoFlexStringsCntr takes a List, so values cross
     * from one type to the other between writing and reading.
     */
    public String[] getContainerargoFlexStringsCntr();

    public String getContainerargoUserH();

    public String getContainerargoUserI();

    public String getContainerargoUserJ();

    public String getContainerargoUserK();

    public String getContainerargoUserL();

    public String getContainerargoUserM();

    public String getContainerargoUserN();

    public String getContainerargoUserO();

    /**
     * Returns a Point3D from the bento datatypes package, the only non-platform type this
     * interface uses.
     */
    public Point3D getContainerargoLocPdsCoordinates();
}
