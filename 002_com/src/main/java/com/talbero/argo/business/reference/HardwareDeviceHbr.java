/*
 * Abstract persistent state for a hardware device: plain fields with getters and setters, plus
 * identity based on the generated key hwGkey. getPrimaryKey, equals and hashCode all read that
 * key, so an instance's identity changes once the key is assigned. The concrete HardwareDevice
 * adds lookups and insert rules on top of these fields.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.HardwareDeviceTypeEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class HardwareDeviceHbr extends HibernatingEntity implements Serializable {


    /**
     * Returns the entity's primary key (GKey).
     *
     * @return this entry's primary key (GKey)
     */
    public Serializable getPrimaryKey() {
        return this.getHwGkey();
    }

    /**
     * Two objects are equal only when this one has a non-null key and the other is a
     * HardwareDeviceHbr with an equal key. Unsaved instances therefore equal only themselves. For
     * example, two devices with key 5 are equal, while two with null keys are not, even if their
     * other fields match.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        Object id = this.getHwGkey();
        if (id == null) return false;
        if (!(other instanceof HardwareDeviceHbr)) return false;
        final HardwareDeviceHbr that = (HardwareDeviceHbr) other;
        return id.equals(that.getHwGkey());
    }

    public int hashCode() {
        Object id = this.getHwGkey();
        // Until the key is set, the identity hash is used; once the key is assigned the hash
        // becomes the key's hash. An unsaved instance placed in a hashed collection will not be
        // found there by its new hash after saving.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    /**
     * Generated primary key, returned by getPrimaryKey and used as the sole basis of equality and
     * hashing.
     */
    private Long hwGkey;
    private HardwareDeviceTypeEnum hwSubType;
    /**
     * Natural key; HardwareDevice queries on it and rejects an insert when another stored device
     * already has the same value.
     */
    private String hwId;
    private String hwLocation;
    private String hwHostAddress;
    private Date hwCreated;
    private String hwCreator;
    private Date hwChanged;
    private String hwChanger;
    /**
     * HardwareDevice sets this to ACTIVE in its constructor and maps its life-cycle accessors onto
     * this field.
     */
    private LifeCycleStateEnum hwLifeCycleState;
    private EntitySet hwScope;
    private Complex hwComplex;


    public Long getHwGkey() {
        return hwGkey;
    }

    public void setHwGkey(Long hwGkey) {
        this.hwGkey = hwGkey;
    }

    /**
     * MultiSubType: Hardware Device sub type
     */
    public HardwareDeviceTypeEnum getHwSubType() {
        return hwSubType;
    }

    public void setHwSubType(HardwareDeviceTypeEnum hwSubType) {
        this.hwSubType = hwSubType;
    }

    /**
     * Mutable: client ID, provided at creation time
     */
    public String getHwId() {
        return hwId;
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
    }

    /**
     * Mutable: Device location
     */
    public String getHwLocation() {
        return hwLocation;
    }

    public void setHwLocation(String hwLocation) {
        this.hwLocation = hwLocation;
    }

    /**
     * Mutable: host address
     */
    public String getHwHostAddress() {
        return hwHostAddress;
    }

    public void setHwHostAddress(String hwHostAddress) {
        this.hwHostAddress = hwHostAddress;
    }

    /**
     * Immutable: time of creation in NavisWorks
     */
    public Date getHwCreated() {
        return hwCreated;
    }

    public void setHwCreated(Date hwCreated) {
        this.hwCreated = hwCreated;
    }

    /**
     * Immutable: creator
     */
    public String getHwCreator() {
        return hwCreator;
    }

    public void setHwCreator(String hwCreator) {
        this.hwCreator = hwCreator;
    }

    /**
     * Change: time of change in NavisWorks
     */
    public Date getHwChanged() {
        return hwChanged;
    }

    public void setHwChanged(Date hwChanged) {
        this.hwChanged = hwChanged;
    }

    /**
     * Change: who changed it
     */
    public String getHwChanger() {
        return hwChanger;
    }

    public void setHwChanger(String hwChanger) {
        this.hwChanger = hwChanger;
    }

    /**
     * Multi: Hardware Device's life cycle state
     */
    public LifeCycleStateEnum getHwLifeCycleState() {
        return hwLifeCycleState;
    }

    public void setHwLifeCycleState(LifeCycleStateEnum hwLifeCycleState) {
        this.hwLifeCycleState = hwLifeCycleState;
    }

    public EntitySet getHwScope() {
        return hwScope;
    }

    public void setHwScope(EntitySet hwScope) {
        this.hwScope = hwScope;
    }

    public Complex getHwComplex() {
        return hwComplex;
    }

    public void setHwComplex(Complex hwComplex) {
        this.hwComplex = hwComplex;
    }

}
