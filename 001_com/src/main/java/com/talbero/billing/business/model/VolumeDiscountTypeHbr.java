/*
 * Holds the persisted fields of a volume discount type: key, id, description, counting flags by
 * TEU and by tariff id, a TEU equivalent for 45, a predicate metafield kept as text, audit stamps,
 * a life-cycle state, a complex and a raw set of rules. Identity rests only on the gkey, because
 * equals and hashCode read it through its getter. All setters are protected except the life-cycle
 * one, which VolumeDiscountType calls from its constructor and its setLifeCycleState.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.model.Complex;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * The class is abstract, so VolumeDiscountType is the class that gets instantiated.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class VolumeDiscountTypeHbr
        extends HibernatingEntity
        implements Serializable {

    // Primary key. It is null until assigned, and it is also the value used as the rule table key.
    private Long volmtypeGkey;
    private String volmtypeId;
    private String volmtypeDescription;
    // This is a Boolean wrapper, so it can be null. The VolumeDiscountType constructor sets it to
    // false, while the tariff-id flag gets no default.
    private Boolean volmtypeIsCountByTeu;
    private Double volmtypeTeuEquivalentFor45;
    // Stored as a string. VolumeDiscountType.getPredicateMetafieldId turns it into a MetafieldId,
    // and null stays null.
    private String volmtypePredicateMetafield;
    private Boolean volmtypeIsCountByTariffId;
    private Date volmtypeCreated;
    private String volmtypeCreator;
    private Date volmtypeChanged;
    private String volmtypeChanger;
    private LifeCycleStateEnum volmtypeLifeCycleState;
    // VolumeDiscountType checks this for null before insert or update, and fills it from the
    // thread's complex if it is missing.
    private Complex volmtypeComplex;
    // An untyped Set, so the type of its elements is not enforced here.
    private Set volmtypefRules;

    // Returns the gkey as the entity's primary key, which is null for an instance without a key.
    public Serializable getPrimaryKey() {
        return getVolmtypeGkey();
    }

    // Objects are equal when they are this type or a subclass and have equal gkeys. For example,
    // two instances with gkey 3 are equal even if their ids differ. An instance without a gkey
    // equals only itself.
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Object id = getVolmtypeGkey();
        if (id == null) {
            return false;
        }
        if (!(other instanceof VolumeDiscountTypeHbr)) {
            return false;
        }
        VolumeDiscountTypeHbr that = (VolumeDiscountTypeHbr) other;
        return id.equals(that.getVolmtypeGkey());
    }

    // Follows equals: the identity hash is used until the gkey is set, and the gkey's hash
    // afterwards. Set the gkey before storing an instance in a hash-based collection, or its hash
    // will change while it is stored.
    public int hashCode() {
        Object id = getVolmtypeGkey();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    public Long getVolmtypeGkey() {
        return this.volmtypeGkey;
    }

    protected void setVolmtypeGkey(Long inVolmtypeGkey) {
        this.volmtypeGkey = inVolmtypeGkey;
    }

    public String getVolmtypeId() {
        return this.volmtypeId;
    }

    protected void setVolmtypeId(String inVolmtypeId) {
        this.volmtypeId = inVolmtypeId;
    }

    public String getVolmtypeDescription() {
        return this.volmtypeDescription;
    }

    protected void setVolmtypeDescription(String inVolmtypeDescription) {
        this.volmtypeDescription = inVolmtypeDescription;
    }

    public Boolean getVolmtypeIsCountByTeu() {
        return this.volmtypeIsCountByTeu;
    }

    protected void setVolmtypeIsCountByTeu(Boolean inVolmtypeIsCountByTeu) {
        this.volmtypeIsCountByTeu = inVolmtypeIsCountByTeu;
    }

    public Double getVolmtypeTeuEquivalentFor45() {
        return this.volmtypeTeuEquivalentFor45;
    }

    protected void setVolmtypeTeuEquivalentFor45(Double inVolmtypeTeuEquivalentFor45) {
        this.volmtypeTeuEquivalentFor45 = inVolmtypeTeuEquivalentFor45;
    }

    public String getVolmtypePredicateMetafield() {
        return this.volmtypePredicateMetafield;
    }

    protected void setVolmtypePredicateMetafield(String inVolmtypePredicateMetafield) {
        this.volmtypePredicateMetafield = inVolmtypePredicateMetafield;
    }

    public Boolean getVolmtypeIsCountByTariffId() {
        return this.volmtypeIsCountByTariffId;
    }

    protected void setVolmtypeIsCountByTariffId(Boolean inVolmtypeIsCountByTariffId) {
        this.volmtypeIsCountByTariffId = inVolmtypeIsCountByTariffId;
    }

    public Date getVolmtypeCreated() {
        return this.volmtypeCreated;
    }

    protected void setVolmtypeCreated(Date inVolmtypeCreated) {
        this.volmtypeCreated = inVolmtypeCreated;
    }

    public String getVolmtypeCreator() {
        return this.volmtypeCreator;
    }

    protected void setVolmtypeCreator(String inVolmtypeCreator) {
        this.volmtypeCreator = inVolmtypeCreator;
    }

    public Date getVolmtypeChanged() {
        return this.volmtypeChanged;
    }

    protected void setVolmtypeChanged(Date inVolmtypeChanged) {
        this.volmtypeChanged = inVolmtypeChanged;
    }

    public String getVolmtypeChanger() {
        return this.volmtypeChanger;
    }

    protected void setVolmtypeChanger(String inVolmtypeChanger) {
        this.volmtypeChanger = inVolmtypeChanger;
    }

    public LifeCycleStateEnum getVolmtypeLifeCycleState() {
        return this.volmtypeLifeCycleState;
    }

    public void setVolmtypeLifeCycleState(LifeCycleStateEnum inVolmtypeLifeCycleState) {
        this.volmtypeLifeCycleState = inVolmtypeLifeCycleState;
    }

    public Complex getVolmtypeComplex() {
        return this.volmtypeComplex;
    }

    protected void setVolmtypeComplex(Complex inVolmtypeComplex) {
        this.volmtypeComplex = inVolmtypeComplex;
    }

    public Set getVolmtypefRules() {
        return this.volmtypefRules;
    }

    protected void setVolmtypefRules(Set inVolmtypefRules) {
        this.volmtypefRules = inVolmtypefRules;
    }
}
