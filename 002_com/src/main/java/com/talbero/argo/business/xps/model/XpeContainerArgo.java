/*
 * Holds one container's state as a flat bean of boxed fields, read through the accessor interface
 * and written through the mutator interface it implements, and extends HibernatingEntity. Nearly
 * every setter stores its argument unchanged, and the paired getter returns that same reference
 * with no validation, conversion or copying, so a null passed in comes back out as null. A large
 * group of interface methods has no backing field: those getters return null, an empty array or a
 * fresh empty list, and those setters discard their argument. Identity rests on the Gkey field
 * alone: equals and hashCode compare only that key, and fall back to object identity while it is
 * null. A few getters derive their result, namely the hazard array built from a raw list and the
 * four flex strings gathered from letter-named user fields.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.mediators.IXpeContainerArgoAccessor;
import com.talbero.argo.business.xps.mediators.IXpeContainerArgoMutator;
import com.talbero.community.bento.datatypes.Point3D;
import com.talbero.framework.persistence.HibernatingEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Every field starts null because all are reference or boxed types and nothing initialises them,
 * so callers must handle null from each getter until the matching setter has run.
 */
public class XpeContainerArgo extends HibernatingEntity
        implements IXpeContainerArgoAccessor, IXpeContainerArgoMutator {

    /**
     * Performs following tasks:
     * 1) Checks self equality
     * 2) Checks to ensure that the key is not null
     * 3) Checks to ensure that the other object is of the same type
     * 4) Checks to see that they have the same key
     *
     * @param inOther Object to check against
     * @return true is the objects are equal, false otherwise
     */
    @Override
    public boolean equals(Object inOther) {
        // The same instance is equal even when its key is null; without this check a.equals(a)
        // would reach the null-key test below and return false for an unsaved object.
        if (this == inOther) {
            return true;
        }

        Object id = this.getContainerargoGkey();
        // With no key yet, this object equals nothing but itself, so two distinct unkeyed
        // instances with identical field values are unequal. Only this object's key is tested
        // here; a keyed object compared with an unkeyed one falls through to the last line, where
        // Long.equals(null) gives false.
        if (id == null) {
            return false;
        }

        // instanceof is false for null, so equals(null) returns false at this point; it also
        // accepts subclasses, so a subclass instance with the same key counts as equal.
        if (!(inOther instanceof XpeContainerArgo)) {
            return false;
        }

        XpeContainerArgo that = (XpeContainerArgo)inOther;
        // Example: keys 42L and 42L give true through Long.equals even for two different Long
        // objects, while 42L and 43L give false. No other field takes part, so two entities that
        // share a key but differ in every other value are equal.
        return id.equals(that.getContainerargoGkey());
    }

    /**
     * Returns a hashcode based on key
     *
     * @return A hashed code
     */
    @Override
    public int hashCode() {
        Object id = this.getContainerargoGkey();
        // Keeps hashCode consistent with equals: keyed objects hash by the Long value, so equal
        // keys give equal hashes, and unkeyed objects use the identity hash, matching
        // identity-only equality. The hash changes when the key goes from null to a value, so set
        // the key before placing the object in a HashSet or using it as a HashMap key, or later
        // lookups will search the wrong bucket.
        return (id == null) ? System.identityHashCode(this) : id.hashCode();
    }

    /**
     * Returns the key that equals and hashCode depend on; it stays null until setContainerargoGkey
     * is called.
     */
    @Override
    public Long getContainerargoGkey() {
        return _containerargoGkey;
    }

    /**
     * Assigning a new key changes this object's equality and hash code at once, so it must not
     * happen while the instance sits in a hash-based collection.
     */
    @Override
    public void setContainerargoGkey(Long inContainerargoGkey) {
        _containerargoGkey = inContainerargoGkey;
    }

    /**
     * A second Long key kept beside Gkey; unlike Gkey it plays no part in equals or hashCode, so
     * two objects with the same Pkey but different Gkeys are unequal.
     */
    @Override
    public Long getContainerargoPkey() {
        return _containerargoPkey;
    }

    @Override
    public void setContainerargoPkey(Long inContainerargoPkey) {
        _containerargoPkey = inContainerargoPkey;
    }

    /**
     * Stored independently of getContainerargoBundleSlaves, which always returns an empty list, so
     * setting a bundle key does not make any slaves appear.
     */
    @Override
    public Long getContainerargoBundleKey() {
        return _containerargoBundleKey;
    }

    @Override
    public void setContainerargoBundleKey(Long inContainerargoBundleKey) {
        _containerargoBundleKey = inContainerargoBundleKey;
    }

    @Override
    public Date getContainerargoUpdateTime() {
        return _containerargoUpdateTime;
    }

    /**
     * The Date is stored by reference, as in every Date setter in this class, so a caller that
     * later mutates the passed Date changes what the getter returns.
     */
    @Override
    public void setContainerargoUpdateTime(Date inContainerargoUpdateTime) {
        _containerargoUpdateTime = inContainerargoUpdateTime;
    }

    @Override
    public Date getContainerargoLastMoveTime() {
        return _containerargoLastMoveTime;
    }

    @Override
    public void setContainerargoLastMoveTime(Date inContainerargoLastMoveTime) {
        _containerargoLastMoveTime = inContainerargoLastMoveTime;
    }

    /**
     * Only a stored flag: the reefer temperature getters return the stored Float whatever this
     * flag holds, and nothing here converts between temperature scales.
     */
    @Override
    public Boolean getContainerargoPreferCelsiusTemp() {
        return _containerargoPreferCelsiusTemp;
    }

    @Override
    public void setContainerargoPreferCelsiusTemp(Boolean inContainerargoPreferCelsiusTemp) {
        _containerargoPreferCelsiusTemp = inContainerargoPreferCelsiusTemp;
    }

    /**
     * Kept apart from getContainerargoOnPower; setting either flag leaves the other unchanged, so
     * the two can hold different values.
     */
    @Override
    public Boolean getContainerargoDesiredOnPowerState() {
        return _containerargoDesiredOnPowerState;
    }

    @Override
    public void setContainerargoDesiredOnPowerState(Boolean inContainerargoDesiredOnPowerState) {
        _containerargoDesiredOnPowerState = inContainerargoDesiredOnPowerState;
    }

    @Override
    public Boolean getContainerargoSentReeferRequest() {
        return _containerargoSentReeferRequest;
    }

    @Override
    public void setContainerargoSentReeferRequest(Boolean inContainerargoSentReeferRequest) {
        _containerargoSentReeferRequest = inContainerargoSentReeferRequest;
    }

    /**
     * This and the other Boolean flags have three states: null when never set, which is distinct
     * from false, so unboxing one into a plain boolean throws NullPointerException until its
     * setter has run.
     */
    @Override
    public Boolean getContainerargoOD() {
        return _containerargoOD;
    }

    @Override
    public void setContainerargoOD(Boolean inContainerargoOD) {
        _containerargoOD = inContainerargoOD;
    }

    @Override
    public Boolean getContainerargoTynes() {
        return _containerargoTynes;
    }

    @Override
    public void setContainerargoTynes(Boolean inContainerargoTynes) {
        _containerargoTynes = inContainerargoTynes;
    }

    @Override
    public Boolean getContainerargoLiveReefer() {
        return _containerargoLiveReefer;
    }

    @Override
    public void setContainerargoLiveReefer(Boolean inContainerargoLiveReefer) {
        _containerargoLiveReefer = inContainerargoLiveReefer;
    }

    @Override
    public Boolean getContainerargoDamage() {
        return _containerargoDamage;
    }

    @Override
    public void setContainerargoDamage(Boolean inContainerargoDamage) {
        _containerargoDamage = inContainerargoDamage;
    }

    /**
     * Hold1, Hold2 and Hold3 are three independent flags with no combined accessor; each must be
     * read and set on its own.
     */
    @Override
    public Boolean getContainerargoHold1() {
        return _containerargoHold1;
    }

    @Override
    public void setContainerargoHold1(Boolean inContainerargoHold1) {
        _containerargoHold1 = inContainerargoHold1;
    }

    @Override
    public Boolean getContainerargoHold2() {
        return _containerargoHold2;
    }

    @Override
    public void setContainerargoHold2(Boolean inContainerargoHold2) {
        _containerargoHold2 = inContainerargoHold2;
    }

    @Override
    public Boolean getContainerargoHold3() {
        return _containerargoHold3;
    }

    @Override
    public void setContainerargoHold3(Boolean inContainerargoHold3) {
        _containerargoHold3 = inContainerargoHold3;
    }

    /**
     * No other method in this class writes this flag, so it reflects only what callers assign
     * through its setter; changing other fields does not set it.
     */
    @Override
    public Boolean getContainerargoChanged() {
        return _containerargoChanged;
    }

    @Override
    public void setContainerargoChanged(Boolean inContainerargoChanged) {
        _containerargoChanged = inContainerargoChanged;
    }

    @Override
    public Boolean getContainerargoFolded() {
        return _containerargoFolded;
    }

    @Override
    public void setContainerargoFolded(Boolean inContainerargoFolded) {
        _containerargoFolded = inContainerargoFolded;
    }

    @Override
    public Boolean getContainerargoCOU() {
        return _containerargoCOU;
    }

    @Override
    public void setContainerargoCOU(Boolean inContainerargoCOU) {
        _containerargoCOU = inContainerargoCOU;
    }

    @Override
    public Boolean getContainerargoUnVerified() {
        return _containerargoUnVerified;
    }

    @Override
    public void setContainerargoUnVerified(Boolean inContainerargoUnVerified) {
        _containerargoUnVerified = inContainerargoUnVerified;
    }

    @Override
    public Boolean getContainerargoMultHazard() {
        return _containerargoMultHazard;
    }

    @Override
    public void setContainerargoMultHazard(Boolean inContainerargoMultHazard) {
        _containerargoMultHazard = inContainerargoMultHazard;
    }

    @Override
    public Boolean getContainerargoOnPower() {
        return _containerargoOnPower;
    }

    @Override
    public void setContainerargoOnPower(Boolean inContainerargoOnPower) {
        _containerargoOnPower = inContainerargoOnPower;
    }

    @Override
    public Boolean getContainerargoWasDelivered() {
        return _containerargoWasDelivered;
    }

    @Override
    public void setContainerargoWasDelivered(Boolean inContainerargoWasDelivered) {
        _containerargoWasDelivered = inContainerargoWasDelivered;
    }

    /**
     * A stored flag only; this class holds no slave list, as getContainerargoBundleSlaves shows,
     * so no heights are added up here.
     */
    @Override
    public Boolean getContainerargoAddSlaveHeights() {
        return _containerargoAddSlaveHeights;
    }

    @Override
    public void setContainerargoAddSlaveHeights(Boolean inContainerargoAddSlaveHeights) {
        _containerargoAddSlaveHeights = inContainerargoAddSlaveHeights;
    }

    @Override
    public Boolean getContainerargoTransferableRelease() {
        return _containerargoTransferableRelease;
    }

    @Override
    public void setContainerargoTransferableRelease(Boolean inContainerargoTransferableRelease) {
        _containerargoTransferableRelease = inContainerargoTransferableRelease;
    }

    @Override
    public Boolean getContainerargoValidateReleaseGroup() {
        return _containerargoValidateReleaseGroup;
    }

    @Override
    public void setContainerargoValidateReleaseGroup(Boolean inContainerargoValidateReleaseGroup) {
        _containerargoValidateReleaseGroup = inContainerargoValidateReleaseGroup;
    }

    @Override
    public Boolean getContainerargoWheeledCare() {
        return _containerargoWheeledCare;
    }

    @Override
    public void setContainerargoWheeledCare(Boolean inContainerargoWheeledCare) {
        _containerargoWheeledCare = inContainerargoWheeledCare;
    }

    @Override
    public Boolean getContainerargoMustPlanToWheels() {
        return _containerargoMustPlanToWheels;
    }

    @Override
    public void setContainerargoMustPlanToWheels(Boolean inContainerargoMustPlanToWheels) {
        _containerargoMustPlanToWheels = inContainerargoMustPlanToWheels;
    }

    @Override
    public Boolean getContainerargoSpecialBox() {
        return _containerargoSpecialBox;
    }

    @Override
    public void setContainerargoSpecialBox(Boolean inContainerargoSpecialBox) {
        _containerargoSpecialBox = inContainerargoSpecialBox;
    }

    /**
     * Like AddSlaveHeights, a stored flag; getContainerargoWeight returns the stored weight
     * unchanged whatever this flag holds.
     */
    @Override
    public Boolean getContainerargoAddSlaveWeights() {
        return _containerargoAddSlaveWeights;
    }

    @Override
    public void setContainerargoAddSlaveWeights(Boolean inContainerargoAddSlaveWeights) {
        _containerargoAddSlaveWeights = inContainerargoAddSlaveWeights;
    }

    @Override
    public Boolean getContainerargoVerifiedLoadList() {
        return _containerargoVerifiedLoadList;
    }

    @Override
    public void setContainerargoVerifiedLoadList(Boolean inContainerargoVerifiedLoadList) {
        _containerargoVerifiedLoadList = inContainerargoVerifiedLoadList;
    }

    @Override
    public Boolean getContainerargoPlugProjection() {
        return _containerargoPlugProjection;
    }

    @Override
    public void setContainerargoPlugProjection(Boolean inContainerargoPlugProjection) {
        _containerargoPlugProjection = inContainerargoPlugProjection;
    }

    @Override
    public Boolean getContainerargoDirectHandling() {
        return _containerargoDirectHandling;
    }

    @Override
    public void setContainerargoDirectHandling(Boolean inContainerargoDirectHandling) {
        _containerargoDirectHandling = inContainerargoDirectHandling;
    }

    /**
     * The getter and setter for this flag are split by the reserved-CHE pair below, but both read
     * and write the same field.
     */
    @Override
    public Boolean getContainerargoRailRASPriorityContainer() {
        return _containerargoRailRASPriorityContainer;
    }

    /**
     * Gets the id of the CHE the container is reserved for.
     *
     * @return CHE id
     */
    @Override
    public Long getContainerargoReservedForCheId() {
        // Backed by _containerReservedForCHEid, whose prefix differs from the other fields, so a
        // search for the usual field prefix will not find it.
        return _containerReservedForCHEid;
    }

    @Override
    public void setContainerargoRailRASPriorityContainer(Boolean inContainerargoRailRASPriorityContainer) {
        _containerargoRailRASPriorityContainer = inContainerargoRailRASPriorityContainer;
    }

    /**
     * Sets the id of the CHE the container is reserved for.
     *
     * @param inReservedForCheId CHE id
     */
    @Override
    public void setContainerargoReservedForCheId(Long inReservedForCheId) {
        _containerReservedForCHEid = inReservedForCheId;
    }

    // Stop flag
    @Override
    public Boolean getContainerargoStop() {
        return _containerargoStop;
    }

    @Override
    public void setContainerargoStop(Boolean inContainerargoStop) {
        _containerargoStop = inContainerargoStop;
    }

    /**
     * A whole-number Long with no unit recorded and no range checked here; null means no height
     * was set, which is distinct from zero.
     */
    @Override
    public Long getContainerargoEquipmentHeight() {
        return _containerargoEquipmentHeight;
    }

    @Override
    public void setContainerargoEquipmentHeight(Long inContainerargoEquipmentHeight) {
        _containerargoEquipmentHeight = inContainerargoEquipmentHeight;
    }

    /**
     * Stored apart from the three weights below; none of the four is derived from another, so
     * updating a measured weight leaves this value as it was.
     */
    @Override
    public Long getContainerargoWeight() {
        return _containerargoWeight;
    }

    @Override
    public void setContainerargoWeight(Long inContainerargoWeight) {
        _containerargoWeight = inContainerargoWeight;
    }

    /**
     * Reads the field named for kilograms although the method name carries no unit; nothing in
     * this class converts or checks the unit.
     */
    @Override
    public Long getContainerargoWeightAdvised() {
        return _containerargoWeightKgAdvised;
    }

    @Override
    public Long getContainerargoWeightGateMeasured() {
        return _containerargoWeightKgGateMeasured;
    }

    @Override
    public Long getContainerargoWeightYardMeasured() {
        return _containerargoWeightKgYardMeasured;
    }

    /**
     * Each of the three weight setters writes only its own field, so advised, gate-measured and
     * yard-measured values can all be present at once and may differ; choosing among them is left
     * to callers.
     */
    @Override
    public void setContainerargoWeightAdvised(Long inGrossWeightKgAdvised) {
        _containerargoWeightKgAdvised = inGrossWeightKgAdvised;
    }

    @Override
    public void setContainerargoWeightGateMeasured(Long inGrossWeightKgGateMeasured) {
        _containerargoWeightKgGateMeasured = inGrossWeightKgGateMeasured;
    }

    @Override
    public void setContainerargoWeightYardMeasured(Long inGrossWeightKgYardMeasured) {
        _containerargoWeightKgYardMeasured = inGrossWeightKgYardMeasured;
    }

    /**
     * A Float, so null when unset; the upper and lower values below are stored separately, and
     * nothing here checks that this value lies between them or that lower is not above upper.
     */
    @Override
    public Float getContainerargoReeferTemp() {
        return _containerargoReeferTemp;
    }

    @Override
    public void setContainerargoReeferTemp(Float inContainerargoReeferTemp) {
        _containerargoReeferTemp = inContainerargoReeferTemp;
    }

    @Override
    public Float getContainerargoUpperReeferTemp() {
        return _containerargoUpperReeferTemp;
    }

    @Override
    public void setContainerargoUpperReeferTemp(Float inContainerargoUpperReeferTemp) {
        _containerargoUpperReeferTemp = inContainerargoUpperReeferTemp;
    }

    @Override
    public Float getContainerargoLowerReeferTemp() {
        return _containerargoLowerReeferTemp;
    }

    @Override
    public void setContainerargoLowerReeferTemp(Float inContainerargoLowerReeferTemp) {
        _containerargoLowerReeferTemp = inContainerargoLowerReeferTemp;
    }

    /**
     * The five overdimension values are independent Longs with no unit, sign or range enforced; a
     * null side means nothing was set, which is distinct from zero.
     */
    @Override
    public Long getContainerargoOverdimensionTop() {
        return _containerargoOverdimensionTop;
    }

    @Override
    public void setContainerargoOverdimensionTop(Long inContainerargoOverdimensionTop) {
        _containerargoOverdimensionTop = inContainerargoOverdimensionTop;
    }

    @Override
    public Long getContainerargoOverdimensionRight() {
        return _containerargoOverdimensionRight;
    }

    @Override
    public void setContainerargoOverdimensionRight(Long inContainerargoOverdimensionRight) {
        _containerargoOverdimensionRight = inContainerargoOverdimensionRight;
    }

    @Override
    public Long getContainerargoOverdimensionLeft() {
        return _containerargoOverdimensionLeft;
    }

    @Override
    public void setContainerargoOverdimensionLeft(Long inContainerargoOverdimensionLeft) {
        _containerargoOverdimensionLeft = inContainerargoOverdimensionLeft;
    }

    @Override
    public Long getContainerargoOverdimensionFront() {
        return _containerargoOverdimensionFront;
    }

    @Override
    public void setContainerargoOverdimensionFront(Long inContainerargoOverdimensionFront) {
        _containerargoOverdimensionFront = inContainerargoOverdimensionFront;
    }

    @Override
    public Long getContainerargoOverdimensionBack() {
        return _containerargoOverdimensionBack;
    }

    @Override
    public void setContainerargoOverdimensionBack(Long inContainerargoOverdimensionBack) {
        _containerargoOverdimensionBack = inContainerargoOverdimensionBack;
    }

    /**
     * Visit identifiers are free strings; no lookup or format check happens when they are stored.
     */
    @Override
    public String getContainerargoArriveVisit() {
        return _containerargoArriveVisit;
    }

    @Override
    public void setContainerargoArriveVisit(String inContainerargoArriveVisit) {
        _containerargoArriveVisit = inContainerargoArriveVisit;
    }

    @Override
    public String getContainerargoDepartVisit() {
        return _containerargoDepartVisit;
    }

    @Override
    public void setContainerargoDepartVisit(String inContainerargoDepartVisit) {
        _containerargoDepartVisit = inContainerargoDepartVisit;
    }

    /**
     * The Q-prefixed values are single boxed Characters, null when unset; no set of allowed
     * characters is enforced here.
     */
    @Override
    public Character getContainerargoQArrive() {
        return _containerargoQArrive;
    }

    @Override
    public void setContainerargoQArrive(Character inContainerargoQArrive) {
        _containerargoQArrive = inContainerargoQArrive;
    }

    @Override
    public Character getContainerargoQDepart() {
        return _containerargoQDepart;
    }

    @Override
    public void setContainerargoQDepart(Character inContainerargoQDepart) {
        _containerargoQDepart = inContainerargoQDepart;
    }

    @Override
    public Character getContainerargoQCategory() {
        return _containerargoQCategory;
    }

    @Override
    public void setContainerargoQCategory(Character inContainerargoQCategory) {
        _containerargoQCategory = inContainerargoQCategory;
    }

    @Override
    public Character getContainerargoQStatus() {
        return _containerargoQStatus;
    }

    @Override
    public void setContainerargoQStatus(Character inContainerargoQStatus) {
        _containerargoQStatus = inContainerargoQStatus;
    }

    @Override
    public Character getContainerargoQReeferType() {
        return _containerargoQReeferType;
    }

    @Override
    public void setContainerargoQReeferType(Character inContainerargoQReeferType) {
        _containerargoQReeferType = inContainerargoQReeferType;
    }

    @Override
    public Character getContainerargoQRehandle() {
        return _containerargoQRehandle;
    }

    @Override
    public void setContainerargoQRehandle(Character inContainerargoQRehandle) {
        _containerargoQRehandle = inContainerargoQRehandle;
    }

    @Override
    public Character getContainerargoQHazStowReq() {
        return _containerargoQHazStowReq;
    }

    @Override
    public void setContainerargoQHazStowReq(Character inContainerargoQHazStowReq) {
        _containerargoQHazStowReq = inContainerargoQHazStowReq;
    }

    @Override
    public Character getContainerargoQEquipmentType() {
        return _containerargoQEquipmentType;
    }

    @Override
    public void setContainerargoQEquipmentType(Character inContainerargoQEquipmentType) {
        _containerargoQEquipmentType = inContainerargoQEquipmentType;
    }

    /**
     * Held as given; this class neither computes it nor checks it against
     * getContainerargoEquipmentId.
     */
    @Override
    public Character getContainerargoQCheckDigit() {
        return _containerargoQCheckDigit;
    }

    @Override
    public void setContainerargoQCheckDigit(Character inContainerargoQCheckDigit) {
        _containerargoQCheckDigit = inContainerargoQCheckDigit;
    }

    @Override
    public Character getContainerargoQFtxQualifier() {
        return _containerargoQFtxQualifier;
    }

    @Override
    public void setContainerargoQFtxQualifier(Character inContainerargoQFtxQualifier) {
        _containerargoQFtxQualifier = inContainerargoQFtxQualifier;
    }

    /**
     * A plain String with no normalisation, so ids that differ only in case or whitespace are
     * stored as distinct values; it plays no part in equals, which compares Gkey alone.
     */
    @Override
    public java.lang.String getContainerargoEquipmentId() {
        return _containerargoEquipmentId;
    }

    @Override
    public void setContainerargoEquipmentId(java.lang.String inContainerargoEquipmentId) {
        _containerargoEquipmentId = inContainerargoEquipmentId;
    }

    @Override
    public java.lang.String getContainerargoBookingNumber() {
        return _containerargoBookingNumber;
    }

    @Override
    public void setContainerargoBookingNumber(java.lang.String inContainerargoBookingNumber) {
        _containerargoBookingNumber = inContainerargoBookingNumber;
    }

    @Override
    public java.lang.String getContainerargoService() {
        return _containerargoService;
    }

    @Override
    public void setContainerargoService(java.lang.String inContainerargoService) {
        _containerargoService = inContainerargoService;
    }

    /**
     * Independent of the Character returned by getContainerargoQEquipmentType; setting one leaves
     * the other untouched.
     */
    @Override
    public java.lang.String getContainerargoEquipmentType() {
        return _containerargoEquipmentType;
    }

    @Override
    public void setContainerargoEquipmentType(java.lang.String inContainerargoEquipmentType) {
        _containerargoEquipmentType = inContainerargoEquipmentType;
    }

    @Override
    public java.lang.String getContainerargoLoadPort() {
        return _containerargoLoadPort;
    }

    @Override
    public void setContainerargoLoadPort(java.lang.String inContainerargoLoadPort) {
        _containerargoLoadPort = inContainerargoLoadPort;
    }

    /**
     * Separate from the projected discharge port below; neither setter updates the other, so the
     * two can differ.
     */
    @Override
    public java.lang.String getContainerargoDischargePort() {
        return _containerargoDischargePort;
    }

    @Override
    public void setContainerargoDischargePort(java.lang.String inContainerargoDischargePort) {
        _containerargoDischargePort = inContainerargoDischargePort;
    }

    /**
     * Projected discharge port.
     * @return
     */
    @Override
    public String getContainerargoProjDischPort() {
        return _containerargoProjDischPort;
    }

    /**
     * Projected discharge port.
     */
    @Override
    public void setContainerargoProjDischPort(String inContainerargoProjDischPort) {
        _containerargoProjDischPort = inContainerargoProjDischPort;
    }


    /**
     * Destination is stored while origin, just below, is not, so only this one of the two getters
     * returns a value that was set.
     */
    @Override
    public java.lang.String getContainerargoDestination() {
        return _containerargoDestination;
    }

    // Origin is not held here; always returns null.
    @Override
    public String getContainerargoOrigin() {
        return null;
    }

    @Override
    public void setContainerargoDestination(java.lang.String inContainerargoDestination) {
        _containerargoDestination = inContainerargoDestination;
    }

    /**
     * The argument is dropped, so getContainerargoOrigin still returns null after this call.
     */
    @Override
    public void setContainerargoOrigin(String inOrigin) {

    }

    @Override
    public java.lang.String getContainerargoEquipmentFeature() {
        return _containerargoEquipmentFeature;
    }

    @Override
    public void setContainerargoEquipmentFeature(java.lang.String inContainerargoEquipmentFeature) {
        _containerargoEquipmentFeature = inContainerargoEquipmentFeature;
    }

    @Override
    public java.lang.String getContainerargoLineOperator() {
        return _containerargoLineOperator;
    }

    @Override
    public void setContainerargoLineOperator(java.lang.String inContainerargoLineOperator) {
        _containerargoLineOperator = inContainerargoLineOperator;
    }

    @Override
    public java.lang.String getContainerargoGroup() {
        return _containerargoGroup;
    }

    @Override
    public void setContainerargoGroup(java.lang.String inContainerargoGroup) {
        _containerargoGroup = inContainerargoGroup;
    }

    /**
     * Three independent stow strings with no ordering or fallback between them; an empty Stow1
     * does not make any getter return Stow2.
     */
    @Override
    public java.lang.String getContainerargoStow1() {
        return _containerargoStow1;
    }

    @Override
    public void setContainerargoStow1(java.lang.String inContainerargoStow1) {
        _containerargoStow1 = inContainerargoStow1;
    }

    @Override
    public java.lang.String getContainerargoStow2() {
        return _containerargoStow2;
    }

    @Override
    public void setContainerargoStow2(java.lang.String inContainerargoStow2) {
        _containerargoStow2 = inContainerargoStow2;
    }

    @Override
    public java.lang.String getContainerargoStow3() {
        return _containerargoStow3;
    }

    @Override
    public void setContainerargoStow3(java.lang.String inContainerargoStow3) {
        _containerargoStow3 = inContainerargoStow3;
    }

    @Override
    public java.lang.String getContainerargoCommodity() {
        return _containerargoCommodity;
    }

    @Override
    public void setContainerargoCommodity(java.lang.String inContainerargoCommodity) {
        _containerargoCommodity = inContainerargoCommodity;
    }

    @Override
    public java.lang.String getContainerargoRemarks() {
        return _containerargoRemarks;
    }

    @Override
    public void setContainerargoRemarks(java.lang.String inContainerargoRemarks) {
        _containerargoRemarks = inContainerargoRemarks;
    }

    /**
     * The five validated user strings are stored exactly as given; no check of their content
     * happens in this class.
     */
    @Override
    public java.lang.String getContainerargoUserValidated1() {
        return _containerargoUserValidated1;
    }

    @Override
    public void setContainerargoUserValidated1(java.lang.String inContainerargoUserValidated1) {
        _containerargoUserValidated1 = inContainerargoUserValidated1;
    }

    @Override
    public java.lang.String getContainerargoUserValidated2() {
        return _containerargoUserValidated2;
    }

    @Override
    public void setContainerargoUserValidated2(java.lang.String inContainerargoUserValidated2) {
        _containerargoUserValidated2 = inContainerargoUserValidated2;
    }

    @Override
    public java.lang.String getContainerargoUserValidated3() {
        return _containerargoUserValidated3;
    }

    @Override
    public void setContainerargoUserValidated3(java.lang.String inContainerargoUserValidated3) {
        _containerargoUserValidated3 = inContainerargoUserValidated3;
    }

    @Override
    public java.lang.String getContainerargoUserValidated4() {
        return _containerargoUserValidated4;
    }

    @Override
    public void setContainerargoUserValidated4(java.lang.String inContainerargoUserValidated4) {
        _containerargoUserValidated4 = inContainerargoUserValidated4;
    }

    @Override
    public java.lang.String getContainerargoUserValidated5() {
        return _containerargoUserValidated5;
    }

    @Override
    public void setContainerargoUserValidated5(java.lang.String inContainerargoUserValidated5) {
        _containerargoUserValidated5 = inContainerargoUserValidated5;
    }

    /**
     * The setter comes before the getter here, unlike most pairs; both use
     * _containerargoMnrStatus, whose lower-case r differs from the method names.
     */
    @Override
    public void setContainerargoMnRStatus(String inMnRStatus) {
        _containerargoMnrStatus = inMnRStatus;
    }

    @Override
    public String getContainerargoMnRStatus() {
        return _containerargoMnrStatus;
    }

    /**
     * User1 to User10 are independent free-text slots; none of them feeds
     * getContainerargoFlexStringsCntr, which reads letter-named user fields instead.
     */
    @Override
    public java.lang.String getContainerargoUser1() {
        return _containerargoUser1;
    }

    @Override
    public void setContainerargoUser1(java.lang.String inContainerargoUser1) {
        _containerargoUser1 = inContainerargoUser1;
    }

    @Override
    public java.lang.String getContainerargoUser2() {
        return _containerargoUser2;
    }

    @Override
    public void setContainerargoUser2(java.lang.String inContainerargoUser2) {
        _containerargoUser2 = inContainerargoUser2;
    }

    @Override
    public java.lang.String getContainerargoUser3() {
        return _containerargoUser3;
    }

    @Override
    public void setContainerargoUser3(java.lang.String inContainerargoUser3) {
        _containerargoUser3 = inContainerargoUser3;
    }

    @Override
    public java.lang.String getContainerargoUser4() {
        return _containerargoUser4;
    }

    @Override
    public void setContainerargoUser4(java.lang.String inContainerargoUser4) {
        _containerargoUser4 = inContainerargoUser4;
    }

    @Override
    public java.lang.String getContainerargoUser5() {
        return _containerargoUser5;
    }

    @Override
    public void setContainerargoUser5(java.lang.String inContainerargoUser5) {
        _containerargoUser5 = inContainerargoUser5;
    }

    @Override
    public java.lang.String getContainerargoUser6() {
        return _containerargoUser6;
    }

    @Override
    public void setContainerargoUser6(java.lang.String inContainerargoUser6) {
        _containerargoUser6 = inContainerargoUser6;
    }

    @Override
    public java.lang.String getContainerargoUser7() {
        return _containerargoUser7;
    }

    @Override
    public void setContainerargoUser7(java.lang.String inContainerargoUser7) {
        _containerargoUser7 = inContainerargoUser7;
    }

    @Override
    public java.lang.String getContainerargoUser8() {
        return _containerargoUser8;
    }

    @Override
    public void setContainerargoUser8(java.lang.String inContainerargoUser8) {
        _containerargoUser8 = inContainerargoUser8;
    }

    @Override
    public java.lang.String getContainerargoUser9() {
        return _containerargoUser9;
    }

    @Override
    public String getContainerargoUser10() {
        return _containerargoUser10;
    }

    @Override
    public void setContainerargoUser9(java.lang.String inContainerargoUser9) {
        _containerargoUser9 = inContainerargoUser9;
    }

    @Override
    public void setContainerargoUser10(String inContainerargoUser10) {
        _containerargoUser10 = inContainerargoUser10;
    }

    @Override
    public java.lang.String getContainerargoUserA() {
        return _containerargoUserA;
    }

    @Override
    public void setContainerargoUserA(java.lang.String inContainerargoUserA) {
        _containerargoUserA = inContainerargoUserA;
    }

    @Override
    public java.lang.String getContainerargoUserB() {
        return _containerargoUserB;
    }

    @Override
    public void setContainerargoUserB(java.lang.String inContainerargoUserB) {
        _containerargoUserB = inContainerargoUserB;
    }

    @Override
    public java.lang.String getContainerargoUserC() {
        return _containerargoUserC;
    }

    @Override
    public void setContainerargoUserC(java.lang.String inContainerargoUserC) {
        _containerargoUserC = inContainerargoUserC;
    }

    @Override
    public java.lang.String getContainerargoUserD() {
        return _containerargoUserD;
    }

    @Override
    public void setContainerargoUserD(java.lang.String inContainerargoUserD) {
        _containerargoUserD = inContainerargoUserD;
    }

    @Override
    public java.lang.String getContainerargoUserE() {
        return _containerargoUserE;
    }

    @Override
    public void setContainerargoUserE(java.lang.String inContainerargoUserE) {
        _containerargoUserE = inContainerargoUserE;
    }

    @Override
    public java.lang.String getContainerargoUserF() {
        return _containerargoUserF;
    }

    @Override
    public void setContainerargoUserF(java.lang.String inContainerargoUserF) {
        _containerargoUserF = inContainerargoUserF;
    }

    @Override
    public java.lang.String getContainerargoUserG() {
        return _containerargoUserG;
    }

    @Override
    public void setContainerargoUserG(java.lang.String inContainerargoUserG) {
        _containerargoUserG = inContainerargoUserG;
    }

    /**
     * A String kept apart from both Long keys; it takes no part in equals or hashCode, so two
     * objects with the same host key but different Gkeys are unequal.
     */
    @Override
    public java.lang.String getContainerargoHostKey() {
        return _containerargoHostKey;
    }

    @Override
    public void setContainerargoHostKey(java.lang.String inContainerargoHostKey) {
        _containerargoHostKey = inContainerargoHostKey;
    }

    @Override
    public java.lang.String getContainerargoChassis() {
        return _containerargoChassis;
    }

    @Override
    public void setContainerargoChassis(java.lang.String inContainerargoChassis) {
        _containerargoChassis = inContainerargoChassis;
    }

    /**
     * Its setter sits after the flex date getters, but it still writes this same field.
     */
    @Override
    public java.lang.String getContainerargoTransId() {
        return _containerargoTransId;
    }

    /**
     * None of the eight flex dates has a backing field: each getter returns null on every call,
     * whatever was passed to the matching setter.
     */
    @Override
    public java.util.Date getContainerargoUfvFlexDate1() {
        return null;
    }

    @Override
    public java.util.Date getContainerargoUfvFlexDate2() {
        return null;
    }

    @Override
    public java.util.Date getContainerargoUfvFlexDate3() {
        return null;
    }

    @Override
    public java.util.Date getContainerargoUfvFlexDate4() {
        return null;
    }

    @Override
    public java.util.Date getContainerargoUfvFlexDate5() {
        return null;
    }

    @Override
    public Date getContainerargoUfvFlexDate6() {
        return null;
    }

    @Override
    public Date getContainerargoUfvFlexDate7() {
        return null;
    }

    @Override
    public Date getContainerargoUfvFlexDate8() {
        return null;
    }

    @Override
    public void setContainerargoTransId(java.lang.String inContainerargoTransId) {
        _containerargoTransId = inContainerargoTransId;
    }

    /**
     * Each of the eight flex date setters has an empty body, so the argument is discarded without
     * being stored or checked, null included.
     */
    @Override
    public void setContainerargoUfvFlexDate1(Date inUfvFlexDate1) {
    }

    @Override
    public void setContainerargoUfvFlexDate2(Date inUfvFlexDate2) {
    }

    @Override
    public void setContainerargoUfvFlexDate3(Date inUfvFlexDate3) {
    }

    @Override
    public void setContainerargoUfvFlexDate4(Date inUfvFlexDate4) {
    }

    @Override
    public void setContainerargoUfvFlexDate5(Date inUfvFlexDate5) {
    }

    @Override
    public void setContainerargoUfvFlexDate6(Date inUfvFlexDate6) {
    }

    @Override
    public void setContainerargoUfvFlexDate7(Date inUfvFlexDate7) {
    }

    @Override
    public void setContainerargoUfvFlexDate8(Date inUfvFlexDate8) {
    }

    /**
     * Returned by reference like the other Date fields, so a caller that modifies the returned
     * Date alters this entity's state.
     */
    @Override
    public java.util.Date getContainerargoRnDTime() {
        return _containerargoRnDTime;
    }

    @Override
    public void setContainerargoRnDTime(java.util.Date inContainerargoRnDTime) {
        _containerargoRnDTime = inContainerargoRnDTime;
    }

    /**
     * Yard in and out times are independent; nothing checks that out follows in, and either can be
     * null.
     */
    @Override
    public java.util.Date getContainerargoYardInTime() {
        return _containerargoYardInTime;
    }

    @Override
    public void setContainerargoYardInTime(java.util.Date inContainerargoYardInTime) {
        _containerargoYardInTime = inContainerargoYardInTime;
    }

    @Override
    public java.util.Date getContainerargoYardOutTime() {
        return _containerargoYardOutTime;
    }

    @Override
    public void setContainerargoYardOutTime(java.util.Date inContainerargoYardOutTime) {
        _containerargoYardOutTime = inContainerargoYardOutTime;
    }

    @Override
    public java.util.Date getContainerargoAppointmentTime() {
        return _containerargoAppointmentTime;
    }

    @Override
    public void setContainerargoAppointmentTime(java.util.Date inContainerargoAppointmentTime) {
        _containerargoAppointmentTime = inContainerargoAppointmentTime;
    }

    @Override
    public java.util.Date getContainerargoUserTime() {
        return _containerargoUserTime;
    }

    @Override
    public void setContainerargoUserTime(java.util.Date inContainerargoUserTime) {
        _containerargoUserTime = inContainerargoUserTime;
    }

    /**
     * Paired by name with the last reefer temperature below, but each has its own setter, so
     * setting one does not update the other.
     */
    @Override
    public Date getContainerargoLastReeferTime() {
        return _containerargoLastReeferTime;
    }

    @Override
    public void setContainerargoLastReeferTime(Date inContainerargoLastReeferTime) {
        _containerargoLastReeferTime = inContainerargoLastReeferTime;
    }

    @Override
    public Float getContainerargoLastReeferTemp() {
        return _containerargoLastReeferTemp;
    }

    @Override
    public void setContainerargoLastReeferTemp(Float inContainerargoLastReeferTemp) {
        _containerargoLastReeferTemp = inContainerargoLastReeferTemp;
    }

    @Override
    public Date getContainerargoInventoryTime() {
        return _containerargoInventoryTime;
    }

    @Override
    public void setContainerargoInventoryTime(Date inContainerargoInventoryTime) {
        _containerargoInventoryTime = inContainerargoInventoryTime;
    }

    /**
     * A String separate from the Long bundle key; neither setter updates the other.
     */
    @Override
    public String getContainerargoBundledOn() {
        return _containerargoBundledOn;
    }

    @Override
    public void setContainerargoBundledOn(String inContainerargoBundledOn) {
        _containerargoBundledOn = inContainerargoBundledOn;
    }

    /**
     * Tare, payload and the weight fields are all stored independently, and no sum is computed or
     * compared here: setting a tare of 2000 and a payload of 28000 leaves getContainerargoWeight
     * at whatever was last set.
     */
    @Override
    public Long getContainerargoTareWeight() {
        return _containerargoTareWeight;
    }

    @Override
    public void setContainerargoTareWeight(Long inContainerargoTareWeight) {
        _containerargoTareWeight = inContainerargoTareWeight;
    }

    @Override
    public Long getContainerargoPayload() {
        return _containerargoPayload;
    }

    @Override
    public void setContainerargoPayload(Long inContainerargoPayload) {
        _containerargoPayload = inContainerargoPayload;
    }

    @Override
    public String getContainerargoEquipRequestId() {
        return _containerargoEquipRequestId;
    }

    @Override
    public void setContainerargoEquipRequestId(String inContainerargoEquipRequestId) {
        _containerargoEquipRequestId = inContainerargoEquipRequestId;
    }

    @Override
    public String getContainerargoNote() {
        return _containerargoNote;
    }

    @Override
    public void setContainerargoNote(String inContainerargoNote) {
        _containerargoNote = inContainerargoNote;
    }


    // Bundle slaves are not held here; always an empty collection.
    @Override
    public Collection getContainerargoBundleSlaves() {
        // A new list on each call, so elements a caller adds to it are lost and two calls never
        // return the same instance.
        return new ArrayList<>();
    }

    /**
     * Discards the collection, so the getter above keeps returning an empty list.
     */
    @Override
    public void setContainerargoBundleSlaves(Collection inBundleSlaves) {
    }


    /**
     * The only field used by equals and hashCode; while it is null, equality falls back to
     * identity.
     */
    private Long _containerargoGkey;
    private Long _containerargoPkey;
    private Long _containerargoBundleKey;
    /**
     * Date fields in this class hold the caller's Date object itself, not a copy.
     */
    private Date _containerargoUpdateTime;
    private Date _containerargoLastMoveTime;

    private Boolean _containerargoPreferCelsiusTemp;

    private Boolean _containerargoDesiredOnPowerState;
    private Boolean _containerargoSentReeferRequest;

    /**
     * Flags that start null; null is a third state apart from true and false.
     */
    private Boolean _containerargoOD;
    private Boolean _containerargoTynes;
    private Boolean _containerargoLiveReefer;
    private Boolean _containerargoDamage;
    private Boolean _containerargoHold1;
    private Boolean _containerargoHold2;
    private Boolean _containerargoHold3;
    private Boolean _containerargoChanged;
    private Boolean _containerargoFolded;
    private Boolean _containerargoCOU;
    private Boolean _containerargoUnVerified;
    private Boolean _containerargoMultHazard;
    private Boolean _containerargoOnPower;
    private Boolean _containerargoWasDelivered;
    private Boolean _containerargoAddSlaveHeights;

    private Boolean _containerargoTransferableRelease;
    private Boolean _containerargoValidateReleaseGroup;
    private Boolean _containerargoWheeledCare;
    private Boolean _containerargoMustPlanToWheels;
    private Boolean _containerargoSpecialBox;
    private Boolean _containerargoAddSlaveWeights;

    private Boolean _containerargoVerifiedLoadList;

    private Boolean _containerargoPlugProjection;

    private Boolean _containerargoDirectHandling;

    private Boolean _containerargoRailRASPriorityContainer;

    private Boolean _containerargoStop;
    // Id of the CHE the container is reserved for
    private Long _containerReservedForCHEid;
    private Long _containerargoEquipmentHeight;
    private Long _containerargoWeight;

    /**
     * Three separately sourced weights, each with its own getter and setter and no link to
     * _containerargoWeight.
     */
    private Long _containerargoWeightKgAdvised;
    private Long _containerargoWeightKgGateMeasured;
    private Long _containerargoWeightKgYardMeasured;

    private Float _containerargoReeferTemp;

    private Float _containerargoUpperReeferTemp;
    private Float _containerargoLowerReeferTemp;
    /**
     * Five sides of overdimension, stored as independent Longs.
     */
    private Long _containerargoOverdimensionTop;
    private Long _containerargoOverdimensionRight;
    private Long _containerargoOverdimensionLeft;
    private Long _containerargoOverdimensionFront;
    private Long _containerargoOverdimensionBack;
    private String _containerargoArriveVisit;
    private String _containerargoDepartVisit;
    /**
     * Single-character values, boxed so that unset is null rather than a default character.
     */
    private Character _containerargoQArrive;
    private Character _containerargoQDepart;
    private Character _containerargoQCategory;
    private Character _containerargoQStatus;
    private Character _containerargoQReeferType;
    private Character _containerargoQRehandle;
    private Character _containerargoQHazStowReq;
    private Character _containerargoQEquipmentType;

    private Character _containerargoQCheckDigit;

    private Character _containerargoQFtxQualifier;

    private String _containerargoEquipmentId;
    private String _containerargoBookingNumber;
    private String _containerargoService;
    private String _containerargoEquipmentType;
    private String _containerargoLoadPort;
    private String _containerargoDischargePort;
    private String _containerargoDestination;
    private String _containerargoEquipmentFeature;
    private String _containerargoLineOperator;
    private String _containerargoGroup;

    private String _containerargoStow1;
    private String _containerargoStow2;
    private String _containerargoStow3;

    private String _containerargoCommodity;
    private String _containerargoRemarks;

    private String _containerargoUserValidated1;
    private String _containerargoUserValidated2;
    private String _containerargoUserValidated3;
    private String _containerargoUserValidated4;
    private String _containerargoUserValidated5;

    private String _containerargoMnrStatus;

    private String _containerargoUser1;
    private String _containerargoUser2;
    private String _containerargoUser3;
    private String _containerargoUser4;
    private String _containerargoUser5;
    private String _containerargoUser6;
    private String _containerargoUser7;
    private String _containerargoUser8;

    private String _containerargoUser9;
    private String _containerargoUser10;

    /**
     * UserA to UserG; UserH to UserO are declared further down with their own accessors.
     */
    private String _containerargoUserA;
    private String _containerargoUserB;
    private String _containerargoUserC;
    private String _containerargoUserD;
    private String _containerargoUserE;
    private String _containerargoUserF;
    private String _containerargoUserG;

    private String _containerargoHostKey;
    private String _containerargoChassis;
    private String _containerargoTransId;

    /**
     * Timestamps that are each written only by their own setter; none is set as a side effect of
     * another method.
     */
    private Date _containerargoRnDTime;
    private Date _containerargoYardInTime;
    private Date _containerargoYardOutTime;
    private Date _containerargoAppointmentTime;
    private Date _containerargoUserTime;
    private Date _containerargoLastReeferTime;
    private Float _containerargoLastReeferTemp;

    private Date _containerargoInventoryTime;

    private String _containerargoBundledOn;
    private Long _containerargoTareWeight;
    private Long _containerargoPayload;

    private String _containerargoEquipRequestId;

    private String _containerargoNote;

    /**
     * Read and written only by getContainerargoYard and setContainerargoYard; no other method in
     * this class uses it.
     */
    private Yard _containerargoYard;

    /**
     * Housekeeping current and future slot, score and timestamp; each is written only by its own
     * setter, so storing a new future score does not refresh the timestamp.
     */
    private String _containerargoHousekeepingCurrentSlot;
    private String _containerargoHousekeepingFutureSlot;
    private Long _containerargoHousekeepingCurrentScore;
    private Long _containerargoHousekeepingFutureScore;
    private Date _containerArgoHousekeepingTimeStamp;
    /**
     * A raw List whose elements must be Strings, because getContainerargoHazards copies them into
     * a String array.
     */
    private List _containerargoHazards;

    private String _containerargoFacilityId;

    private String _containerargoUserH;
    private String _containerargoUserI;
    private String _containerargoUserJ;
    private String _containerargoUserK;
    private String _containerargoUserL;
    private String _containerargoUserM;
    private String _containerargoUserN;
    private String _containerargoUserO;


    /**
     * Stored and returned as the same Point3D reference with no copy.
     */
    private Point3D _containerLocPdsCoordinates;

    private String _containerargoChassisType;
    private String _containerargoChassisLineOp;

    private String _containerargoN4StowFactor;
    private String _containerargoN4StackingFactor;
    private String _containerargoN4SectionFactor;
    private String _containerargoN4SegregationFactor;

    private String _containerargoN4OptimalRailTZSlot;
    /**
     * Its name uses a different prefix from its accessors, getContainerargoEmptySelectionTime and
     * setContainerargoEmptySelectionTime.
     */
    private Date _containerEmptySelectionTime;
    private String _containerargoProjDischPort;

    /**
     * A Long with no set of allowed values checked here.
     */
    private Long _containerargoEqUnitRole;

    private String _containerargoArchCommodity;

    private Long _containerargoUnitCombo;

    private Boolean _containerargoAutoCheSuitable;

    @Override
    @Nullable
    public String getContainerargoChassisType() {
        return _containerargoChassisType;
    }

    @Override
    @Nullable
    public String getContainerargoChassisLineOp() {
        return _containerargoChassisLineOp;
    }

    @Override
    public void setContainerargoChassisType(String inChassisType) {
        _containerargoChassisType = inChassisType;
    }

    @Override
    public void setContainerargoChassisLineOp(String inChassisLineOp) {
        _containerargoChassisLineOp = inChassisLineOp;
    }

    @Override
    @Nullable
    public String getContainerargoN4StowFactor() {
        return _containerargoN4StowFactor;
    }

    @Override
    public void setContainerargoN4StowFactor(String inN4StowFactor) {
        _containerargoN4StowFactor = inN4StowFactor;
    }

    @Override
    @Nullable
    public String getContainerargoN4StackingFactor() {
        return _containerargoN4StackingFactor;
    }

    @Override
    public void setContainerargoN4StackingFactor(String inN4StackingFactor) {
        _containerargoN4StackingFactor = inN4StackingFactor;
    }

    @Override
    @Nullable
    public String getContainerargoN4SectionFactor() {
        return _containerargoN4SectionFactor;
    }

    @Override
    public void setContainerargoN4SectionFactor(String inN4SectionFactor) {
        _containerargoN4SectionFactor = inN4SectionFactor;
    }

    @Override
    @Nullable
    public String getContainerargoN4SegregationFactor() {
        return _containerargoN4SegregationFactor;
    }

    @Override
    public void setContainerargoN4SegregationFactor(String inN4SegregationFactor) {
        _containerargoN4SegregationFactor = inN4SegregationFactor;
    }

    /**
     * Tank rail type has no field: this getter returns null on every call and its setter below
     * discards the value.
     */
    @Override
    public Long getContainerargoTankRailType() {
        return null;
    }

    @Override
    public void setContainerargoTankRailType(Long inTankRailType) {
    }

    @Override
    public String getContainerargoN4OptimalRailTZSlot() {
        return _containerargoN4OptimalRailTZSlot;
    }

    @Override
    public void setContainerargoN4OptimalRailTZSlot(String inN4OptimalRailTZSlot) {
        _containerargoN4OptimalRailTZSlot = inN4OptimalRailTZSlot;
    }

    /**
     * Reads _containerEmptySelectionTime, the field whose prefix differs from its accessors.
     */
    @Override
    public Date getContainerargoEmptySelectionTime() {
        return _containerEmptySelectionTime;
    }

    @Override
    public void setContainerargoEmptySelectionTime(Date inEmptySelectionTime) {
        _containerEmptySelectionTime = inEmptySelectionTime;
    }

    /**
     * Always null; the setter below discards its argument, so no incompatibility reason can be
     * stored through this class.
     */
    @Override
    public Long getContainerargoCarrierIncompatibilityReason() {
        return null;
    }

    @Override
    public void setContainerargoCarrierIncompatibilityReason(Long inComaptibleEnum) {
    }

    @Override
    public String getContainerargoArchCommodity() {
        return _containerargoArchCommodity;
    }

    @Override
    public void setContainerargoArchCommodity(String inArchCommodity) {
        _containerargoArchCommodity = inArchCommodity;
    }

    /**
     * Both branches yield the field's value, so the result equals the field itself: a stored 5L
     * gives 5L and an unset field gives null.
     */
    @Override
    public Long getContainerargoUnitCombo() {
        if (_containerargoUnitCombo != null) {
            return _containerargoUnitCombo;
        }

        return null;
    }

    /**
     * Always null; setContainerargoRailConeStatus further down has an empty body, so the value
     * never changes.
     */
    @Override
    public Long getContainerargoRailConeStatus() {
        return null;
    }

    @Override
    public void setContainerargoUnitCombo(Long inContainerargoUnitCombo) {
        _containerargoUnitCombo = inContainerargoUnitCombo;
    }

    @Override
    public void setContainerargoRailConeStatus(Long inRailConeStatus) {
    }

    /**
     * Stored as given, with no check against any list of roles.
     */
    @Override
    public void setContainerargoEqUnitRole(Long inContainerargoEqUnitRole) {
        _containerargoEqUnitRole = inContainerargoEqUnitRole;
    }

    @Override
    public Long getContainerargoEqUnitRole() {
        return _containerargoEqUnitRole;
    }

    @Override
    public void setContainerargoAutoCheSuitable(Boolean inAutoCheSuitable) {
        _containerargoAutoCheSuitable = inAutoCheSuitable;
    }

    @Override
    public Boolean getContainerargoAutoCheSuitable() {
        return _containerargoAutoCheSuitable;
    }

    /**
     * These Yard accessors are the only methods that touch _containerargoYard.
     */
    public Yard getContainerargoYard() {
        return _containerargoYard;
    }

    public void setContainerargoYard(Yard inContainerargoYard) {
        _containerargoYard = inContainerargoYard;
    }

    @Override
    public String getContainerargoHousekeepingCurrentSlot() {
        return _containerargoHousekeepingCurrentSlot;
    }

    @Override
    public void setContainerargoHousekeepingCurrentSlot(String inContainerargoHousekeepingCurrentSlot) {
        _containerargoHousekeepingCurrentSlot = inContainerargoHousekeepingCurrentSlot;
    }

    @Override
    public String getContainerargoHousekeepingFutureSlot() {
        return _containerargoHousekeepingFutureSlot;
    }

    @Override
    public void setContainerargoHousekeepingFutureSlot(String inContainerargoHousekeepingFutureSlot) {
        _containerargoHousekeepingFutureSlot = inContainerargoHousekeepingFutureSlot;
    }

    @Override
    public Long getContainerargoHousekeepingCurrentScore() {
        return _containerargoHousekeepingCurrentScore;
    }

    @Override
    public void setContainerargoHousekeepingCurrentScore(Long inContainerargoHousekeepingCurrentScore) {
        _containerargoHousekeepingCurrentScore = inContainerargoHousekeepingCurrentScore;
    }

    @Override
    public Long getContainerargoHousekeepingFutureScore() {
        return _containerargoHousekeepingFutureScore;
    }

    @Override
    public void setContainerargoHousekeepingFutureScore(Long inContainerargoHousekeepingFutureScore) {
        _containerargoHousekeepingFutureScore = inContainerargoHousekeepingFutureScore;
    }

    @Override
    public Date getContainerargoHousekeepingTimeStamp() {
        return _containerArgoHousekeepingTimeStamp;
    }

    /**
     * Only the timestamp changes; the housekeeping slots and scores keep their values.
     */
    @Override
    public void setContainerargoHousekeepingTimeStamp(Date inContainerargoHousekeepingTimeStamp) {
        _containerArgoHousekeepingTimeStamp = inContainerargoHousekeepingTimeStamp;
    }

    // Returns an array of Strings as hazardCodes
    @Override
    public String[] getContainerargoHazards() {
        // Builds a new array on each call rather than exposing the stored list.
        String[] hazards;
        // A null list gives a zero-length array rather than null, so callers can loop over the
        // result without a null check.
        if (_containerargoHazards == null) {
            hazards = new String[0];
        } else {
            // The array is sized to the list, so toArray fills and returns it: a list holding "A"
            // and "B" yields a two-element array. Any element that is not a String makes toArray
            // throw ArrayStoreException. Writing into the returned array does not touch the stored
            // list.
            hazards = (String[])_containerargoHazards.toArray(new String[_containerargoHazards.size()]);
        }
        return hazards;
    }

    // Sets containerargoHazards
    @Override
    public void setContainerargoHazards(List inContainerargoHazards) {
        // Keeps the caller's list itself, so later changes to that list show up in the next
        // getContainerargoHazards call.
        _containerargoHazards = inContainerargoHazards;
    }

    /**
     * Always null; the Damage flag above is stored separately, but no damage code is kept.
     */
    @Override
    public String getContainerargoDamageCode() {
        return null;
    }

    @Override
    public String getContainerargoFacilityId() {
        return _containerargoFacilityId;
    }

    /**
     * Always null; the matching setter further down discards its argument.
     */
    @Override
    public Long getContainerargoLocOrientation() {
        return null;
    }

    @Override
    public void setContainerargoFacilityId(String inFacilityId) {
        _containerargoFacilityId = inFacilityId;
    }

    @Override
    public void setContainerargoLocOrientation(Long inLocOrientation) {
    }

    /**
     * These getters for visit, transit, dray, seal, truck, party, port and similar values have no
     * backing fields and each returns null on every call; their setters further down have empty
     * bodies.
     */
    @Override
    public Long getContainerargoVisitState() {
        return null;
    }

    @Override
    public Long getContainerargoTransitState() {
        return null;
    }

    @Override
    public String getContainerargoFireCode() {
        return null;
    }

    @Override
    public Long getContainerargoDrayStatus() {
        return null;
    }

    /**
     * The four seal getters all return null, so no seal value can be stored or read through this
     * class.
     */
    @Override
    public String getContainerargoSeal1() {
        return null;
    }

    @Override
    public String getContainerargoSeal2() {
        return null;
    }

    @Override
    public String getContainerargoSeal3() {
        return null;
    }

    @Override
    public String getContainerargoSeal4() {
        return null;
    }

    @Override
    public String getContainerargoPositionOnTruck() {
        return null;
    }

    @Override
    public String getContainerargoTruckLicense() {
        return null;
    }

    @Override
    public String getContainerargoTruckCompany() {
        return null;
    }

    @Override
    public String getContainerargoTruckDriver() {
        return null;
    }

    @Override
    public String getContainerargoCustomsAgent() {
        return null;
    }

    @Override
    public String getContainerargoShipper() {
        return null;
    }

    @Override
    public String getContainerargoConsignee() {
        return null;
    }

    @Override
    public String getContainerargoExchangeLane() {
        return null;
    }

    @Override
    public String getContainerargoContainerGrade() {
        return null;
    }

    @Override
    public String getContainerargoImportDelivGroup() {
        return null;
    }

    @Override
    public String getContainerargoECn() {
        return null;
    }

    /**
     * Returns null even though other reefer values are stored; reefer comments passed to the
     * setter are not kept.
     */
    @Override
    public String getContainerargoReeferComment() {
        return null;
    }

    @Override
    public String getContainerargoDeliveryTask() {
        return null;
    }

    @Override
    public String getContainerargoOpdPort1() {
        return null;
    }

    @Override
    public String getContainerargoOpdPort2() {
        return null;
    }

    @Override
    public String getContainerargoOpdPort3() {
        return null;
    }

    @Override
    public String getContainerargoBillOfLading() {
        return null;
    }

    @Override
    public String getContainerargoBoxStrength() {
        return null;
    }

    @Override
    public String getContainerargoLowBillOfLading() {
        return null;
    }

    @Override
    public String getContainerargoBookingRelease() {
        return null;
    }

    @Override
    public String getContainerargoContainerCondition() {
        return null;
    }

    /**
     * Every setter from here down to setContainerargoBookingRelease has an empty body, so each
     * discards its argument without checking it, null included.
     */
    @Override
    public void setContainerargoContainerCondition(String inCondition) {
    }

    @Override
    public void setContainerargoDamageCode(String inDamageCode) {
    }

    @Override
    public void setContainerargoVisitState(Long inVisitState) {
    }

    @Override
    public void setContainerargoTransitState(Long inTransitState) {
    }

    @Override
    public void setContainerargoFireCode(String inFireCode) {
    }

    @Override
    public void setContainerargoDrayStatus(Long inDrayStatus) {
    }

    @Override
    public void setContainerargoSeal1(String inSeal1) {
    }

    @Override
    public void setContainerargoSeal2(String inSeal2) {
    }

    @Override
    public void setContainerargoSeal3(String inSeal3) {
    }

    @Override
    public void setContainerargoSeal4(String inSeal4) {
    }

    @Override
    public void setContainerargoPositionOnTruck(String inPositionOnTruck) {
    }

    @Override
    public void setContainerargoTruckLicense(String inTruckLicense) {
    }

    @Override
    public void setContainerargoTruckCompany(String inTruckCompany) {
    }

    @Override
    public void setContainerargoTruckDriver(String inTruckDriver) {
    }

    @Override
    public void setContainerargoCustomsAgent(String inCustomsAgent) {
    }

    @Override
    public void setContainerargoShipper(String inShipper) {
    }

    @Override
    public void setContainerargoConsignee(String inConsignee) {
    }

    @Override
    public void setContainerargoExchangeLane(String inExchangeLane) {
    }

    @Override
    public void setContainerargoContainerGrade(String inContainerGrade) {
    }

    @Override
    public void setContainerargoImportDelivGroup(String inImportDelivGroup) {
    }

    @Override
    public void setContainerargoECn(String inECn) {
    }

    @Override
    public void setContainerargoReeferComment(String inReeferComment) {
    }

    @Override
    public void setContainerargoDeliveryTask(String inDeliveryTask) {
    }

    @Override
    public void setContainerargoOpdPort1(String inOpdPort1) {
    }

    @Override
    public void setContainerargoOpdPort2(String inOpdPort2) {
    }

    @Override
    public void setContainerargoOpdPort3(String inOpdPort3) {
    }

    @Override
    public void setContainerargoBillOfLading(String inBillOfLading) {
    }

    @Override
    public void setContainerargoBoxStrength(String inBillOfLading) {
    }

    @Override
    public void setContainerargoLowBillOfLading(String inLowBillOfLading) {
    }

    @Override
    public void setContainerargoBookingRelease(String inBookingRelease) {
    }

    // Flex strings are taken from user fields N, O, H and I
    @Override
    public String[] getContainerargoFlexStringsCntr() {

        // Always four entries in a fixed order, each possibly null: with UserN set to "x" and the
        // other three unset, the result is ["x", null, null, null]. A new array is built on each
        // call, so writing into it leaves the user fields unchanged.
        String[] flexArray = new String[4];
        flexArray[0] = _containerargoUserN;
        flexArray[1] = _containerargoUserO;
        flexArray[2] = _containerargoUserH;
        flexArray[3] = _containerargoUserI;

        return flexArray;
    }

    /**
     * Discards the list; to change what the flex getter returns, set UserN, UserO, UserH or UserI
     * one by one.
     */
    @Override
    public void setContainerargoFlexStringsCntr(List inFlexStringList) {
    }

    /**
     * Also returned as element 2 of getContainerargoFlexStringsCntr.
     */
    @Override
    public String getContainerargoUserH() {
        return _containerargoUserH;
    }

    /**
     * Also returned as element 3 of getContainerargoFlexStringsCntr.
     */
    @Override
    public String getContainerargoUserI() {
        return _containerargoUserI;
    }

    /**
     * UserJ, UserK, UserL and UserM are not part of the flex string array.
     */
    @Override
    public String getContainerargoUserJ() {
        return _containerargoUserJ;
    }

    @Override
    public String getContainerargoUserK() {
        return _containerargoUserK;
    }

    @Override
    public String getContainerargoUserL() {
        return _containerargoUserL;
    }

    @Override
    public String getContainerargoUserM() {
        return _containerargoUserM;
    }

    /**
     * Also returned as element 0 of getContainerargoFlexStringsCntr.
     */
    @Override
    public String getContainerargoUserN() {
        return _containerargoUserN;
    }

    /**
     * Also returned as element 1 of getContainerargoFlexStringsCntr.
     */
    @Override
    public String getContainerargoUserO() {
        return _containerargoUserO;
    }

    @Override
    public void setContainerargoUserH(String inUserH) {
        _containerargoUserH = inUserH;
    }

    @Override
    public void setContainerargoUserI(String inUserI) {
        _containerargoUserI = inUserI;
    }

    @Override
    public void setContainerargoUserJ(String inUserJ) {
        _containerargoUserJ = inUserJ;
    }

    @Override
    public void setContainerargoUserK(String inUserK) {
        _containerargoUserK = inUserK;
    }

    @Override
    public void setContainerargoUserL(String inUserL) {
        _containerargoUserL = inUserL;
    }

    @Override
    public void setContainerargoUserM(String inUserM) {
        _containerargoUserM = inUserM;
    }

    /**
     * Changes element 0 of the next flex string array built by getContainerargoFlexStringsCntr.
     */
    @Override
    public void setContainerargoUserN(String inUserN) {
        _containerargoUserN = inUserN;
    }

    /**
     * Changes element 1 of the next flex string array built by getContainerargoFlexStringsCntr.
     */
    @Override
    public void setContainerargoUserO(String inUserO) {
        _containerargoUserO = inUserO;
    }

    /**
     * Returns the same Point3D reference that was set, with no copy.
     */
    public Point3D getContainerargoLocPdsCoordinates() {
        return _containerLocPdsCoordinates;
    }

    public void setContainerargoLocPdsCoordinates(Point3D inLocPdsCoordinates) {
        _containerLocPdsCoordinates = inLocPdsCoordinates;
    }

}
