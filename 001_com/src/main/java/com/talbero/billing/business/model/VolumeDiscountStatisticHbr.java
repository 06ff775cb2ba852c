/*
 * Holds the persisted fields of a volume discount statistic: a key, one Double count, Long
 * counters named for sizes 20, 40 and 45 plus an other-TEU counter, audit stamps, a life-cycle
 * state, and links to a VolumeDiscountType, a Contract and a Tariff. Identity rests on the key
 * alone, because equals and hashCode both read it through getVoldsGkey. Setters are protected
 * except the life-cycle one. Other code in the package or in subclasses therefore does the
 * writing.
 */
package com.talbero.billing.business.model;

import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * The class is abstract, so it is only used through a concrete subclass.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class VolumeDiscountStatisticHbr
        extends HibernatingEntity
        implements Serializable {

    // Primary key. It is null until assigned, and while it is null the object's equality falls
    // back to the instance itself.
    private Long voldsGkey;
    // This is the only count kept as a Double. The other counters are Long, so only this value can
    // hold a fraction.
    private Double voldsGeneralCount;
    private Long voldsCount20;
    private Long voldsCount40;
    private Long voldsCount45;
    private Long voldsOtherTeuCount;
    private Date voldsCreated;
    private String voldsCreator;
    private Date voldsChanged;
    private String voldsChanger;
    private LifeCycleStateEnum voldsLifeCycleState;
    private VolumeDiscountType voldsVolumeDiscountType;
    private Contract voldsContract;
    private Tariff voldsTariff;

    // Returns the key as the entity's primary key, which is null before a key is assigned.
    public Serializable getPrimaryKey() {
        return getVoldsGkey();
    }

    // Two objects are equal when both are this type or a subclass and their keys are equal; other
    // fields are ignored. For example, two instances with key 7 are equal even if their counts
    // differ. An instance without a key equals only itself.
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Object id = getVoldsGkey();
        if (id == null) {
            return false;
        }
        if (!(other instanceof VolumeDiscountStatisticHbr)) {
            return false;
        }
        VolumeDiscountStatisticHbr that = (VolumeDiscountStatisticHbr) other;
        return id.equals(that.getVoldsGkey());
    }

    // Follows equals: before the key is set the identity hash is used, and afterwards the key's
    // hash. Set the key before placing an instance in a hash-based collection, or its hash will
    // change while it is stored.
    public int hashCode() {
        Object id = getVoldsGkey();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    public Long getVoldsGkey() {
        return this.voldsGkey;
    }

    protected void setVoldsGkey(Long inVoldsGkey) {
        this.voldsGkey = inVoldsGkey;
    }

    public Double getVoldsGeneralCount() {
        return voldsGeneralCount;
    }

    protected void setVoldsGeneralCount(Double voldsGeneralCount) {
        this.voldsGeneralCount = voldsGeneralCount;
    }

    public Long getVoldsCount20() {
        return voldsCount20;
    }

    protected void setVoldsCount20(Long voldsCount20) {
        this.voldsCount20 = voldsCount20;
    }

    public Long getVoldsCount40() {
        return voldsCount40;
    }

    protected void setVoldsCount40(Long voldsCount40) {
        this.voldsCount40 = voldsCount40;
    }

    public Long getVoldsCount45() {
        return voldsCount45;
    }

    protected void setVoldsCount45(Long voldsCount45) {
        this.voldsCount45 = voldsCount45;
    }

    public Long getVoldsOtherTeuCount() {
        return voldsOtherTeuCount;
    }

    protected void setVoldsOtherTeuCount(Long voldsOtherTeuCount) {
        this.voldsOtherTeuCount = voldsOtherTeuCount;
    }

    public Date getVoldsCreated() {
        return voldsCreated;
    }

    protected void setVoldsCreated(Date voldsCreated) {
        this.voldsCreated = voldsCreated;
    }

    public String getVoldsCreator() {
        return voldsCreator;
    }

    protected void setVoldsCreator(String voldsCreator) {
        this.voldsCreator = voldsCreator;
    }

    public Date getVoldsChanged() {
        return voldsChanged;
    }

    protected void setVoldsChanged(Date voldsChanged) {
        this.voldsChanged = voldsChanged;
    }

    public String getVoldsChanger() {
        return voldsChanger;
    }

    protected void setVoldsChanger(String voldsChanger) {
        this.voldsChanger = voldsChanger;
    }

    public LifeCycleStateEnum getVoldsLifeCycleState() {
        return voldsLifeCycleState;
    }

    // This setter is public, unlike the others, so any caller may change the life-cycle state.
    public void setVoldsLifeCycleState(LifeCycleStateEnum voldsLifeCycleState) {
        this.voldsLifeCycleState = voldsLifeCycleState;
    }

    public VolumeDiscountType getVoldsVolumeDiscountType() {
        return voldsVolumeDiscountType;
    }

    protected void setVoldsVolumeDiscountType(VolumeDiscountType voldsVolumeDiscountType) {
        this.voldsVolumeDiscountType = voldsVolumeDiscountType;
    }

    public Contract getVoldsContract() {
        return voldsContract;
    }

    protected void setVoldsContract(Contract voldsContract) {
        this.voldsContract = voldsContract;
    }

    public Tariff getVoldsTariff() {
        return voldsTariff;
    }

    protected void setVoldsTariff(Tariff voldsTariff) {
        this.voldsTariff = voldsTariff;
    }
}
