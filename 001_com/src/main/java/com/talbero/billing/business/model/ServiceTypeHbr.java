/*
 * Abstract persistent base that holds the service type's columns and associations as plain fields.
 * Most setters are protected, but the lifecycle-state setter is public. Identity comes from the
 * gkey: equals, hashCode and getPrimaryKey all read it, and ServiceType adds the behaviour on top.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.model.Complex;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

public abstract class ServiceTypeHbr extends HibernatingEntity implements Serializable {
    /**
     * The gkey is not set by ServiceType's constructor or by createService; while it is null,
     * equals and hashCode fall back to object identity.
     */
    private Long srvctypeGkey;
    private String srvctypeId;
    private String srvctypeDescription;
    private ExtractEntityEnum srvctypeAppliesTo;
    private String srvctypePredicateMetafield;
    private String srvctypeFlexString01;
    private String srvctypeFlexString02;
    private String srvctypeFlexString03;

    /**
     * Nullable Boolean; the ServiceType constructor sets it to FALSE.
     */
    private Boolean srvctypeUseTieredFieldAsQuantity;
    private Date srvctypeCreated;
    private String srvctypeCreator;
    private Date srvctypeChanged;
    private String srvctypeChanger;
    /**
     * ServiceType's constructor sets this to ACTIVE, and its LifeCycleState accessors read and
     * write this field.
     */
    private LifeCycleStateEnum srvctypeLifeCycleState;

    /**
     * When unset, the complex is filled from the thread's complex before each insert or update.
     */
    private Complex srvctypeComplex;
    /**
     * Raw set of tariffs; ServiceType casts each element to Tariff when copying.
     */
    private Set srvctypeTariffs;
    private Set srvctypeTariffRules;


    public Serializable getPrimaryKey() {
        return this.getSrvctypeGkey();
    }

    @Override
    public boolean equals(Object other) {
        // An instance equals itself even before it has a gkey. Otherwise it is equal only to
        // another ServiceTypeHbr, of any subclass, with the same non-null gkey.
        if (this == other) {
            return true;
        }
        Object id = this.getSrvctypeGkey();
        if (id == null) {
            return false;
        }
        if (!(other instanceof ServiceTypeHbr)) {
            return false;
        }
        ServiceTypeHbr that = (ServiceTypeHbr) other;
        return id.equals(that.getSrvctypeGkey());
    }

    @Override
    public int hashCode() {
        Object id = this.getSrvctypeGkey();
        // Before a gkey exists the identity hash is used, and afterwards the gkey's hash, so an
        // unsaved instance's hash changes once its gkey is assigned.
        return (id == null) ? System.identityHashCode(this) : id.hashCode();
    }

    public Long getSrvctypeGkey() {
        return srvctypeGkey;
    }

    protected void setSrvctypeGkey(Long srvctypeGkey) {
        this.srvctypeGkey = srvctypeGkey;
    }

    public String getSrvctypeId() {
        return srvctypeId;
    }

    protected void setSrvctypeId(String srvctypeId) {
        this.srvctypeId = srvctypeId;
    }

    public String getSrvctypeDescription() {
        return srvctypeDescription;
    }

    protected void setSrvctypeDescription(String srvctypeDescription) {
        this.srvctypeDescription = srvctypeDescription;
    }

    public ExtractEntityEnum getSrvctypeAppliesTo() {
        return srvctypeAppliesTo;
    }

    protected void setSrvctypeAppliesTo(ExtractEntityEnum srvctypeAppliesTo) {
        this.srvctypeAppliesTo = srvctypeAppliesTo;
    }

    public String getSrvctypePredicateMetafield() {
        return srvctypePredicateMetafield;
    }

    protected void setSrvctypePredicateMetafield(String srvctypePredicateMetafield) {
        this.srvctypePredicateMetafield = srvctypePredicateMetafield;
    }

    public String getSrvctypeFlexString01() {
        return srvctypeFlexString01;
    }

    protected void setSrvctypeFlexString01(String srvctypeFlexString01) {
        this.srvctypeFlexString01 = srvctypeFlexString01;
    }

    public String getSrvctypeFlexString02() {
        return srvctypeFlexString02;
    }

    protected void setSrvctypeFlexString02(String srvctypeFlexString02) {
        this.srvctypeFlexString02 = srvctypeFlexString02;
    }

    public String getSrvctypeFlexString03() {
        return srvctypeFlexString03;
    }

    protected void setSrvctypeFlexString03(String srvctypeFlexString03) {
        this.srvctypeFlexString03 = srvctypeFlexString03;
    }

    public Boolean getSrvctypeUseTieredFieldAsQuantity() {
        return srvctypeUseTieredFieldAsQuantity;
    }

    protected void setSrvctypeUseTieredFieldAsQuantity(Boolean srvctypeUseTieredFieldAsQuantity) {
        this.srvctypeUseTieredFieldAsQuantity = srvctypeUseTieredFieldAsQuantity;
    }

    public Date getSrvctypeCreated() {
        return srvctypeCreated;
    }

    protected void setSrvctypeCreated(Date srvctypeCreated) {
        this.srvctypeCreated = srvctypeCreated;
    }

    public String getSrvctypeCreator() {
        return srvctypeCreator;
    }

    protected void setSrvctypeCreator(String srvctypeCreator) {
        this.srvctypeCreator = srvctypeCreator;
    }

    public Date getSrvctypeChanged() {
        return srvctypeChanged;
    }

    protected void setSrvctypeChanged(Date srvctypeChanged) {
        this.srvctypeChanged = srvctypeChanged;
    }

    public String getSrvctypeChanger() {
        return srvctypeChanger;
    }

    protected void setSrvctypeChanger(String srvctypeChanger) {
        this.srvctypeChanger = srvctypeChanger;
    }

    public LifeCycleStateEnum getSrvctypeLifeCycleState() {
        return srvctypeLifeCycleState;
    }

    /**
     * Public, unlike the other setters, because ServiceType's setLifeCycleState and its
     * constructor call it.
     */
    public void setSrvctypeLifeCycleState(LifeCycleStateEnum srvctypeLifeCycleState) {
        this.srvctypeLifeCycleState = srvctypeLifeCycleState;
    }

    public Complex getSrvctypeComplex() {
        return srvctypeComplex;
    }

    protected void setSrvctypeComplex(Complex srvctypeComplex) {
        this.srvctypeComplex = srvctypeComplex;
    }

    public Set getSrvctypeTariffs() {
        return srvctypeTariffs;
    }

    protected void setSrvctypeTariffs(Set srvctypeTariffs) {
        this.srvctypeTariffs = srvctypeTariffs;
    }

    public Set getSrvctypeTariffRules() {
        return srvctypeTariffRules;
    }

    protected void setSrvctypeTariffRules(Set srvctypeTariffRules) {
        this.srvctypeTariffRules = srvctypeTariffRules;
    }
}
