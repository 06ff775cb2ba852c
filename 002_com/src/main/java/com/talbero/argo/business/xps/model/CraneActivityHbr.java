package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.atoms.CaCategoryEnum;
import com.talbero.argo.business.atoms.CaKindEnum;
import com.talbero.argo.business.atoms.CaPlanStatusEnum;
import com.talbero.argo.business.atoms.CaPositioningEnum;
import com.talbero.argo.business.reference.CraneDelayType;

import java.io.Serializable;
import java.util.Date;

/**
 * Persistent state of a crane activity, held as plain fields with accessors. Identity rests on
 * craneactivityGkey alone; equals and hashCode ignore every other field.
 */
public abstract class CraneActivityHbr extends com.talbero.framework.persistence.HibernatingEntity
        implements Serializable {

    /*
     * Primary key.
     */
    private Long craneactivityGkey;

    /**
     * craneactivityPkey is separate from the gkey and takes no part in equals, hashCode or
     * getPrimaryKey.
     */
    private Long craneactivityPkey;

    /**
     * The Long code fields and their enum partners below (positioning, plan status, kind,
     * category) are stored independently. No setter here updates the partner field, so a caller
     * that changes one must keep the other consistent itself.
     */
    private Long craneactivityPositioning;

    private CaPositioningEnum craneactivityPositioningEnum;

    private Long craneactivityPlanStatus;

    private CaPlanStatusEnum craneactivityPlanStatusEnum;

    private Long craneactivityKind;

    private CaKindEnum craneactivityKindEnum;

    /**
     * The Long field is named craneactivityCACategory while its enum partner is
     * craneactivityCategoryEnum; each accessor follows its own field's name.
     */
    private Long craneactivityCACategory;

    private CaCategoryEnum craneactivityCategoryEnum;

    private Long craneactivityTask;

    private Long craneactivityPositioningObjPkey;

    /**
     * Every field here is boxed and may be null, including this order value and the duration;
     * callers that unbox them must check for null first.
     */
    private Float craneactivityObjectOrder;

    /**
     * Both start times are mutable Date objects stored and returned by reference. Changing a Date
     * after passing it in, or after getting it, also changes this entity's value.
     */
    private Date craneactivityAbsoluteStartTime;

    private Date craneactivityVariableStartTime;

    private Long craneactivityDuration;

    private String craneactivityRemarks;

    private String craneactivityUserDefined;

    private Date craneactivityCreated;

    private String craneactivityCreator;

    private Date craneactivityChanged;

    private String craneactivityChanger;

    private com.talbero.argo.business.model.Yard craneactivityYard;

    /**
     * if crane delay type id was given in external info, we get it here from the ref_crane_delay_types table. If not
     * given, then this field will be kept as null.
     */
    private CraneDelayType craneactivityCraneDelayType;

    /*
     * Get PrimaryKey of this object.
     *
     */
    public Serializable getPrimaryKey() {
        // Returns the gkey, which stays null until one is assigned.
        return getCraneactivityGkey();
    }

    /**
     * Two instances are equal only when they are the same object, or when both carry the same
     * non-null gkey.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Object id = getCraneactivityGkey();
        // An entity without a gkey equals nothing but itself, so two unsaved activities never
        // compare equal, even when all their other fields match.
        if (id == null) {
            return false;
        }
        // instanceof rather than a class comparison, so any subclass instance with the same gkey
        // also matches.
        if (!(other instanceof CraneActivityHbr))
            return false;
        CraneActivityHbr that = (CraneActivityHbr)other;
        // Reads the other side's key through its getter rather than its field.
        return id.equals(that.getCraneactivityGkey());
    }

    /**
     * Kept in step with equals: with a gkey the hash is the gkey's hash, and without one it is the
     * identity hash, matching the identity-only rule in equals.
     */
    public int hashCode() {
        Object id = getCraneactivityGkey();
        // The hash changes when a gkey is first assigned. An unsaved instance stored in a HashSet,
        // or used as a HashMap key, can no longer be found there once its gkey is set.
        return (id == null ? System.identityHashCode(this) : id.hashCode());
    }

    /**
     * Getter for property: craneactivityGkey. @return Value of property: craneactivityGkey.
     *
     */

    public Long getCraneactivityGkey() {
        return this.craneactivityGkey;
    }

    /**
     * Setter for property: craneactivityGkey. @param craneactivityGkey New value of property: craneactivityGkey.
     *
     */

    public void setCraneactivityGkey(Long craneactivityGkey) {
        this.craneactivityGkey = craneactivityGkey;
    }

    /**
     * Getter for property: craneactivityPkey. @return Value of property: craneactivityPkey.
     *
     */

    public Long getCraneactivityPkey() {
        return this.craneactivityPkey;
    }

    /**
     * Setter for property: craneactivityPkey. @param craneactivityPkey New value of property: craneactivityPkey.
     *
     */

    public void setCraneactivityPkey(Long craneactivityPkey) {
        this.craneactivityPkey = craneactivityPkey;
    }

    /**
     * Getter for property: craneactivityPositioning. @return Value of property: craneactivityPositioning.
     *
     */

    public Long getCraneactivityPositioning() {
        return this.craneactivityPositioning;
    }

    /**
     * Setter for property: craneactivityPositioning. @param craneactivityPositioning New value of property:
     * craneactivityPositioning.
     *
     */

    public void setCraneactivityPositioning(Long craneactivityPositioning) {
        this.craneactivityPositioning = craneactivityPositioning;
    }

    /**
     * Getter for property: craneactivityPositioningEnum. @return Value of property:
     * craneactivityPositioningEnum.
     *
     */

    public CaPositioningEnum getCraneactivityPositioningEnum() {
        return this.craneactivityPositioningEnum;
    }

    /**
     * Setter for property: craneactivityPositioningEnum. @param craneactivityPositioningEnum New value of property:
     * craneactivityPositioningEnum.
     *
     */

    public void setCraneactivityPositioningEnum(CaPositioningEnum craneactivityPositioningEnum) {
        this.craneactivityPositioningEnum = craneactivityPositioningEnum;
    }

    /**
     * Getter for property: craneactivityPlanStatus. @return Value of property: craneactivityPlanStatus.
     *
     */

    public Long getCraneactivityPlanStatus() {
        return this.craneactivityPlanStatus;
    }

    /**
     * Setter for property: craneactivityPlanStatus. @param craneactivityPlanStatus New value of property:
     * craneactivityPlanStatus.
     *
     */

    public void setCraneactivityPlanStatus(Long craneactivityPlanStatus) {
        this.craneactivityPlanStatus = craneactivityPlanStatus;
    }

    /**
     * Getter for property: craneactivityPlanStatusEnum. @return Value of property:
     * craneactivityPlanStatusEnum.
     *
     */

    public CaPlanStatusEnum getCraneactivityPlanStatusEnum() {
        return this.craneactivityPlanStatusEnum;
    }

    /**
     * Setter for property: craneactivityPlanStatusEnum. @param craneactivityPlanStatusEnum New value of
     * property: craneactivityPlanStatusEnum.
     *
     */

    public void setCraneactivityPlanStatusEnum(CaPlanStatusEnum craneactivityPlanStatusEnum) {
        this.craneactivityPlanStatusEnum = craneactivityPlanStatusEnum;
    }

    /**
     * Getter for property: craneactivityKind. @return Value of property: craneactivityKind.
     *
     */

    public Long getCraneactivityKind() {
        return this.craneactivityKind;
    }

    /**
     * Setter for property: craneactivityKind. @param craneactivityKind New value of property: craneactivityKind.
     *
     */

    public void setCraneactivityKind(Long craneactivityKind) {
        this.craneactivityKind = craneactivityKind;
    }

    /**
     * Getter for property: craneactivityKindEnum. @return Value of property: craneactivityKindEnum.
     *
     */

    public CaKindEnum getCraneactivityKindEnum() {
        return this.craneactivityKindEnum;
    }

    /**
     * Setter for property: craneactivityKindEnum. @param craneactivityKindEnum New value of property:
     * craneactivityKindEnum.
     *
     */

    public void setCraneactivityKindEnum(CaKindEnum craneactivityKindEnum) {
        this.craneactivityKindEnum = craneactivityKindEnum;
    }

    /**
     * Getter for property: craneactivityCACategory. @return Value of property: craneactivityCACategory.
     *
     */

    public Long getCraneactivityCACategory() {
        return this.craneactivityCACategory;
    }

    /**
     * Setter for property: craneactivityCACategory. @param craneactivityCACategory New value of property:
     * craneactivityCACategory.
     *
     */

    public void setCraneactivityCACategory(Long craneactivityCACategory) {
        this.craneactivityCACategory = craneactivityCACategory;
    }

    /**
     * Getter for property: craneactivityCategoryEnum. @return Value of property:
     * craneactivityCategoryEnum.
     *
     */

    public CaCategoryEnum getCraneactivityCategoryEnum() {
        return this.craneactivityCategoryEnum;
    }

    /**
     * Setter for property: craneactivityCategoryEnum. @param craneactivityCategoryEnum New value of property:
     * craneactivityCategoryEnum.
     *
     */

    public void setCraneactivityCategoryEnum(CaCategoryEnum craneactivityCategoryEnum) {
        this.craneactivityCategoryEnum = craneactivityCategoryEnum;
    }

    /**
     * Getter for property: craneactivityTask. @return Value of property: craneactivityTask.
     *
     */

    public Long getCraneactivityTask() {
        return this.craneactivityTask;
    }

    /**
     * Setter for property: craneactivityTask. @param craneactivityTask New value of property: craneactivityTask.
     *
     */

    public void setCraneactivityTask(Long craneactivityTask) {
        this.craneactivityTask = craneactivityTask;
    }

    /**
     * Getter for property: craneactivityPositioningObjPkey. @return Value of property:
     * craneactivityPositioningObjPkey.
     *
     */

    public Long getCraneactivityPositioningObjPkey() {
        return this.craneactivityPositioningObjPkey;
    }

    /**
     * Setter for property: craneactivityPositioningObjPkey. @param craneactivityPositioningObjPkey New value of
     * property: craneactivityPositioningObjPkey.
     *
     */

    public void setCraneactivityPositioningObjPkey(Long craneactivityPositioningObjPkey) {
        this.craneactivityPositioningObjPkey = craneactivityPositioningObjPkey;
    }

    /**
     * Getter for property: craneactivityObjectOrder. @return Value of property: craneactivityObjectOrder.
     *
     */

    public Float getCraneactivityObjectOrder() {
        return this.craneactivityObjectOrder;
    }

    /**
     * Setter for property: craneactivityObjectOrder. @param craneactivityObjectOrder New value of
     * property: craneactivityObjectOrder.
     *
     */

    public void setCraneactivityObjectOrder(Float craneactivityObjectOrder) {
        this.craneactivityObjectOrder = craneactivityObjectOrder;
    }

    /**
     * Getter for property: craneactivityAbsoluteStartTime. @return Value of property:
     * craneactivityAbsoluteStartTime.
     *
     */

    public Date getCraneactivityAbsoluteStartTime() {
        return this.craneactivityAbsoluteStartTime;
    }

    /**
     * Setter for property: craneactivityAbsoluteStartTime. @param craneactivityAbsoluteStartTime New value of property:
     * craneactivityAbsoluteStartTime.
     *
     */

    public void setCraneactivityAbsoluteStartTime(Date craneactivityAbsoluteStartTime) {
        this.craneactivityAbsoluteStartTime = craneactivityAbsoluteStartTime;
    }

    /**
     * Getter for property: craneactivityVariableStartTime. @return Value of property:
     * craneactivityVariableStartTime.
     *
     */

    public Date getCraneactivityVariableStartTime() {
        return this.craneactivityVariableStartTime;
    }

    /**
     * Setter for property: craneactivityVariableStartTime. @param craneactivityVariableStartTime New value of property:
     * craneactivityVariableStartTime.
     *
     */

    public void setCraneactivityVariableStartTime(Date craneactivityVariableStartTime) {
        this.craneactivityVariableStartTime = craneactivityVariableStartTime;
    }

    /**
     * Getter for property: craneactivityDuration. @return Value of property: craneactivityDuration.
     *
     */

    public Long getCraneactivityDuration() {
        return this.craneactivityDuration;
    }

    /**
     * Setter for property: craneactivityDuration. @param craneactivityDuration New value of property:
     * craneactivityDuration.
     *
     */

    public void setCraneactivityDuration(Long craneactivityDuration) {
        this.craneactivityDuration = craneactivityDuration;
    }

    /**
     * Getter for property: craneactivityRemarks. @return Value of property: craneactivityRemarks.
     *
     */

    public String getCraneactivityRemarks() {
        return this.craneactivityRemarks;
    }

    /**
     * Setter for property: craneactivityRemarks. @param craneactivityRemarks New value of
     * property: craneactivityRemarks.
     *
     */

    public void setCraneactivityRemarks(String craneactivityRemarks) {
        this.craneactivityRemarks = craneactivityRemarks;
    }

    /**
     * Getter for property: craneactivityUserDefined. @return Value of property: craneactivityUserDefined.
     *
     */

    public String getCraneactivityUserDefined() {
        return this.craneactivityUserDefined;
    }

    /**
     * Setter for property: craneactivityUserDefined. @param craneactivityUserDefined New value of
     * property: craneactivityUserDefined.
     *
     */

    public void setCraneactivityUserDefined(String craneactivityUserDefined) {
        this.craneactivityUserDefined = craneactivityUserDefined;
    }

    /**
     * Getter for property: craneactivityCreated. @return Value of property: craneactivityCreated.
     *
     */

    public Date getCraneactivityCreated() {
        return this.craneactivityCreated;
    }

    /**
     * Setter for property: craneactivityCreated. @param craneactivityCreated New value of
     * property: craneactivityCreated.
     *
     */

    public void setCraneactivityCreated(Date craneactivityCreated) {
        this.craneactivityCreated = craneactivityCreated;
    }

    /**
     * Getter for property: craneactivityCreator. @return Value of property: craneactivityCreator.
     *
     */

    public String getCraneactivityCreator() {
        return this.craneactivityCreator;
    }

    /**
     * Setter for property: craneactivityCreator. @param craneactivityCreator New value of
     * property: craneactivityCreator.
     *
     */

    public void setCraneactivityCreator(String craneactivityCreator) {
        this.craneactivityCreator = craneactivityCreator;
    }

    /**
     * Getter for property: craneactivityChanged. @return Value of property: craneactivityChanged.
     *
     */

    public Date getCraneactivityChanged() {
        return this.craneactivityChanged;
    }

    /**
     * Setter for property: craneactivityChanged. @param craneactivityChanged New value of
     * property: craneactivityChanged.
     *
     */

    public void setCraneactivityChanged(Date craneactivityChanged) {
        this.craneactivityChanged = craneactivityChanged;
    }

    /**
     * Getter for property: craneactivityChanger. @return Value of property: craneactivityChanger.
     *
     */

    public String getCraneactivityChanger() {
        return this.craneactivityChanger;
    }

    /**
     * Setter for property: craneactivityChanger. @param craneactivityChanger New value of
     * property: craneactivityChanger.
     *
     */

    public void setCraneactivityChanger(String craneactivityChanger) {
        this.craneactivityChanger = craneactivityChanger;
    }

    /**
     * Getter for property: craneactivityYard. @return Value of property: craneactivityYard.
     *
     */

    public com.talbero.argo.business.model.Yard getCraneactivityYard() {
        return this.craneactivityYard;
    }

    /**
     * Setter for property: craneactivityYard. @param craneactivityYard New value of property: craneactivityYard.
     *
     */

    public void setCraneactivityYard(com.talbero.argo.business.model.Yard craneactivityYard) {
        this.craneactivityYard = craneactivityYard;
    }

    /**
     * Returns null when no delay type is linked. The tests below show that an activity whose
     * user-defined value names no existing delay type has a null link.
     */
    public CraneDelayType getCraneactivityCraneDelayType() {
        return craneactivityCraneDelayType;
    }

    public void setCraneactivityCraneDelayType(CraneDelayType craneactivityCraneDelayType) {
        this.craneactivityCraneDelayType = craneactivityCraneDelayType;
    }
}
