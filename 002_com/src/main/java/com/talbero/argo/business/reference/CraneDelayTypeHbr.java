/*
 * Mapped base for the crane delay type entity: private fields with getters and mostly protected
 * setters, plus identity rules based on the generated crndlyGkey. Two instances are equal only
 * when both carry the same non-null key, and an instance without a key equals only itself and
 * hashes by identity. Because the hash switches to the key's hash once a key is set, an unsaved
 * instance placed in a hash-based collection is no longer found there after it gets its key.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.CraneDelayCategoryEnum;
import com.talbero.argo.business.atoms.SparcsCraneDelayCodeEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.ReferenceEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class CraneDelayTypeHbr  extends ReferenceEntity implements Serializable {

    @Override
    public Serializable getPrimaryKey() {
        // The generated key also serves as the primary key, and it is null until one is assigned.
        return getCrndlyGkey();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // A missing key means there is no stored identity, so an unsaved instance matches nothing
        // except itself, which the check above handles.
        Object id = getCrndlyGkey();

        if (id == null) {
            return false;
        }

        // Any subclass instance can match, so equality depends on the key alone and not on the
        // concrete class.
        if (!(other instanceof CraneDelayTypeHbr)) {
            return false;
        }

        CraneDelayTypeHbr that = (CraneDelayTypeHbr) other;
        return id.equals(that.getCrndlyGkey());
    }

    @Override
    public int hashCode() {
        Object id = getCrndlyGkey();
        // Mirrors equals: the key's hash when a key is set and the identity hash otherwise, so
        // equal objects share a hash.
        return (id == null) ? System.identityHashCode(this) : id.hashCode();
    }
    /**
     * Generated surrogate key, used as the identity in equals and hashCode.
     */
    private Long crndlyGkey;
    /**
     * Custom delay code; CraneDelayType uses it as the natural key, and crane activities store it
     * to refer to this type.
     */
    private String crndlyId;
    private String crndlyDescription;
    /**
     * Compared by findOrCreateCraneDelayType against the requested code before an existing type is
     * reused.
     */
    private SparcsCraneDelayCodeEnum crndlySparcsCode;
    /**
     * The flags are Boolean wrappers rather than primitives, so each may be null until set; the
     * builder fills all six.
     */
    private Boolean crndlyIsDispatchStopped;
    private Boolean crndlyIsForShift;
    private Boolean crndlyIsForQueue;
    private Boolean crndlyIsForN4Rdt;
    private Boolean crndlyIsStoppedByNewWork;
    private Boolean crndlyIsStopsAtEndTime;
    /**
     * Default duration; the builder sets zero unless withDefaultDuration supplies another value.
     */
    private Long crndlyDefaultDuration;
    private CraneDelayCategoryEnum crndlyDelayCategory;
    /**
     * Creation and change stamps; nothing in this class fills them.
     */
    private Date crndlyCreated;
    private String crndlyCreator;
    private Date crndlyChanged;
    private String crndlyChanger;
    /**
     * Backs getLifeCycleState and setLifeCycleState in CraneDelayType.
     */
    private LifeCycleStateEnum crndlyLifeCycleState;
    /**
     * Set only through the two-argument CraneDelayType constructor and reported as the scope field
     * by getScopeFieldId.
     */
    private EntitySet crndlyScope;

    public Long getCrndlyGkey() {
        return crndlyGkey;
    }

    protected void setCrndlyGkey(Long crndlyGkey) {
        this.crndlyGkey = crndlyGkey;
    }

    public String getCrndlyId() {
        return crndlyId;
    }

    protected void setCrndlyId(String crndlyId) {
        this.crndlyId = crndlyId;
    }

    public String getCrndlyDescription() {
        return crndlyDescription;
    }

    protected void setCrndlyDescription(String crndlyDescription) {
        this.crndlyDescription = crndlyDescription;
    }

    public SparcsCraneDelayCodeEnum getCrndlySparcsCode() {
        return crndlySparcsCode;
    }

    protected void setCrndlySparcsCode(SparcsCraneDelayCodeEnum crndlySparcsCode) {
        this.crndlySparcsCode = crndlySparcsCode;
    }

    public Boolean getCrndlyIsDispatchStopped() {
        return crndlyIsDispatchStopped;
    }

    protected void setCrndlyIsDispatchStopped(Boolean crndlyIsDispatchStopped) {
        this.crndlyIsDispatchStopped = crndlyIsDispatchStopped;
    }

    public Boolean getCrndlyIsForShift() {
        return crndlyIsForShift;
    }

    protected void setCrndlyIsForShift(Boolean crndlyIsForShift) {
        this.crndlyIsForShift = crndlyIsForShift;
    }

    public Boolean getCrndlyIsForQueue() {
        return crndlyIsForQueue;
    }

    protected void setCrndlyIsForQueue(Boolean crndlyIsForQueue) {
        this.crndlyIsForQueue = crndlyIsForQueue;
    }

    public Boolean getCrndlyIsForN4Rdt() {
        return crndlyIsForN4Rdt;
    }

    protected void setCrndlyIsForN4Rdt(Boolean crndlyIsForN4Rdt) {
        this.crndlyIsForN4Rdt = crndlyIsForN4Rdt;
    }

    public Boolean getCrndlyIsStoppedByNewWork() {
        return crndlyIsStoppedByNewWork;
    }

    protected void setCrndlyIsStoppedByNewWork(Boolean crndlyIsStoppedByNewWork) {
        this.crndlyIsStoppedByNewWork = crndlyIsStoppedByNewWork;
    }

    public Boolean getCrndlyIsStopsAtEndTime() {
        return crndlyIsStopsAtEndTime;
    }

    protected void setCrndlyIsStopsAtEndTime(Boolean crndlyIsStopsAtEndTime) {
        this.crndlyIsStopsAtEndTime = crndlyIsStopsAtEndTime;
    }

    public Long getCrndlyDefaultDuration() {
        return crndlyDefaultDuration;
    }

    protected void setCrndlyDefaultDuration(Long crndlyDefaultDuration) {
        this.crndlyDefaultDuration = crndlyDefaultDuration;
    }

    public CraneDelayCategoryEnum getCrndlyDelayCategory() {
        return crndlyDelayCategory;
    }

    protected void setCrndlyDelayCategory(CraneDelayCategoryEnum crndlyDelayCategory) {
        this.crndlyDelayCategory = crndlyDelayCategory;
    }

    public Date getCrndlyCreated() {
        return crndlyCreated;
    }

    protected void setCrndlyCreated(Date crndlyCreated) {
        this.crndlyCreated = crndlyCreated;
    }

    public String getCrndlyCreator() {
        return crndlyCreator;
    }

    protected void setCrndlyCreator(String crndlyCreator) {
        this.crndlyCreator = crndlyCreator;
    }

    public Date getCrndlyChanged() {
        return crndlyChanged;
    }

    protected void setCrndlyChanged(Date crndlyChanged) {
        this.crndlyChanged = crndlyChanged;
    }

    public String getCrndlyChanger() {
        return crndlyChanger;
    }

    protected void setCrndlyChanger(String crndlyChanger) {
        this.crndlyChanger = crndlyChanger;
    }

    public LifeCycleStateEnum getCrndlyLifeCycleState() {
        return crndlyLifeCycleState;
    }

    /**
     * Unlike the other setters, this one is public, so calling it directly skips the deletion
     * check that CraneDelayType.setLifeCycleState runs before OBSOLETE.
     */
    public void setCrndlyLifeCycleState(LifeCycleStateEnum crndlyLifeCycleState) {
        this.crndlyLifeCycleState = crndlyLifeCycleState;
    }

    public EntitySet getCrndlyScope() {
        return crndlyScope;
    }

    protected void setCrndlyScope(EntitySet crndlyScope) {
        this.crndlyScope = crndlyScope;
    }

}
