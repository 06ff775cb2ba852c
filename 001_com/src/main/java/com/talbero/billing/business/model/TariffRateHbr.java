/*
 * Holds the persisted state of a tariff rate as plain fields: a Long surrogate key, effective date
 * and rate type, an amount with optional minimum and maximum and a flat-rate flag, a GL code and
 * other identifiers, and five each of string, date and double flex slots. It also holds creation
 * and change audit values, plus links to a currency, contract, tariff, step-rule predicate and a
 * set of tiers. Every getter is public and returns the field as stored. Every setter is protected,
 * so only subclasses and classes in this package can change a value. Identity for equals and
 * hashCode comes solely from the key.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.model.EntityMappingPredicate;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

@SuppressWarnings({"UnusedDeclaration", "UnusedAssignment"})
public abstract class TariffRateHbr
        extends HibernatingEntity
        implements Serializable {

    //============================ Serializable ==============================

    public Serializable getPrimaryKey() {
        // The primary key is the same rateGkey that drives equals and hashCode, so it is null
        // until a key has been assigned.
        return getRateGkey();
    }

    // Two rates are equal only when both carry the same non-null rateGkey; for example two loaded
    // copies with key 42 compare equal even if their other fields differ.
    public boolean equals(Object o) {
        // The identity check comes first so an unsaved instance is still equal to itself, which
        // keeps equals reflexive when the key is null.
        if (this == o) {
            return true;
        }
        Object key = getRateGkey();
        // A null key means no saved identity yet, so the instance matches nothing but itself, not
        // even another unsaved rate with identical field values.
        if (key == null) {
            return false;
        }
        // The instanceof test accepts any subclass of this type and also returns false when o is
        // null.
        if (!(o instanceof TariffRateHbr)) {
            return false;
        }
        TariffRateHbr that = (TariffRateHbr) o;
        // The key is compared by value through Long.equals; a null key on the other side gives
        // false.
        return key.equals(that.getRateGkey());
    }

    // Mirrors equals: a keyed instance hashes by its key, so equal instances hash alike; with key
    // 42 the result is Long.hashCode(42), which is 42.
    public int hashCode() {
        Object key = getRateGkey();
        // Without a key the identity hash stays consistent with equals, which then matches only
        // the same object. Once a key is assigned the hash changes, so an instance placed in a
        // hash-based collection before that point must be re-added to be found.
        if (key == null) {
            return System.identityHashCode(this);
        }
        return key.hashCode();
    }

    //============================== Fields ==================================

    private Long rateGkey;
    // Effective date is a mutable java.util.Date and the getter returns this same object, so a
    // caller that modifies it changes this rate's state.
    private Date rateEffectiveDate;
    private RateTypeEnum rateType;
    private String rateDescription;
    // Amount and its optional minimum and maximum are Double wrappers: null means unset, and
    // unboxing a null into a double throws NullPointerException.
    private Double rateAmount;
    // Boolean wrapper, so null is a third state distinct from false; callers using it in a
    // condition must check for null first.
    private Boolean rateIsFlatRate;
    private Double rateMinAmount;
    private Double rateMaxAmount;
    // TariffRateTier.getTierOrRateOrTariffGlCode uses this GL code when the tier has none, and
    // falls back to the tariff's GL code only when this is also null.
    private String rateGlCode;
    private String rateCustomerTariffId;
    private String rateCustomRateExtensionName;
    // Flex slots come as five each of String, Date and Double, and this class gives them no
    // meaning of its own.
    private String rateFlexString01;
    private String rateFlexString02;
    private String rateFlexString03;
    private String rateFlexString04;
    private String rateFlexString05;
    private Date rateFlexDate01;
    private Date rateFlexDate02;
    private Date rateFlexDate03;
    private Date rateFlexDate04;
    private Date rateFlexDate05;
    private Double rateFlexDouble01;
    private Double rateFlexDouble02;
    private Double rateFlexDouble03;
    private Double rateFlexDouble04;
    private Double rateFlexDouble05;
    // Creation and change audit values are held as plain fields; no code in this class sets them.
    private Date rateCreated;
    private String rateCreator;
    private Date rateChanged;
    private String rateChanger;
    private Currency rateCurrency;
    private EntityMappingPredicate rateStepRules;
    // TariffRateTier.preProcessUpdate records tier changes on this contract only when it is
    // non-null. In that case it also reads the tariff's id, so a rate with a contract must also
    // have a tariff set.
    private Contract rateContract;
    private Tariff rateTariff;
    // Raw Set with no element type, so callers must cast the elements they take from it.
    private Set rateTiers;

    //============================ Accessors ===================================

     public Long getRateGkey() {
         // rateGkey is the identity used by getPrimaryKey, equals and hashCode, and TariffRateTier
         // queries select a rate's tiers by this value.
         return rateGkey;
     }

     // Changing the key changes the results of equals and hashCode for this instance.
     protected void setRateGkey(Long inRateGkey) {
         this.rateGkey = inRateGkey;
     }

     public Date getRateEffectiveDate() {
         return rateEffectiveDate;
     }

     protected void setRateEffectiveDate(Date inRateEffectiveDate) {
         this.rateEffectiveDate = inRateEffectiveDate;
     }

     public RateTypeEnum getRateType() {
         return rateType;
     }

     protected void setRateType(RateTypeEnum inRateType) {
         this.rateType = inRateType;
     }

     public String getRateDescription() {
         return rateDescription;
     }

     protected void setRateDescription(String inRateDescription) {
         this.rateDescription = inRateDescription;
     }

     public Double getRateAmount() {
         return rateAmount;
     }

     protected void setRateAmount(Double inRateAmount) {
         this.rateAmount = inRateAmount;
     }

     public Boolean getRateIsFlatRate() {
         return rateIsFlatRate;
     }

     protected void setRateIsFlatRate(Boolean inRateIsFlatRate) {
         this.rateIsFlatRate = inRateIsFlatRate;
     }

     public Double getRateMinAmount() {
         return rateMinAmount;
     }

     protected void setRateMinAmount(Double inRateMinAmount) {
         this.rateMinAmount = inRateMinAmount;
     }

     public Double getRateMaxAmount() {
         return rateMaxAmount;
     }

     protected void setRateMaxAmount(Double inRateMaxAmount) {
         this.rateMaxAmount = inRateMaxAmount;
     }

     public String getRateGlCode() {
         return rateGlCode;
     }

     protected void setRateGlCode(String inRateGlCode) {
         this.rateGlCode = inRateGlCode;
     }

     public String getRateCustomerTariffId() {
         return rateCustomerTariffId;
     }

     protected void setRateCustomerTariffId(String inRateCustomerTariffId) {
         this.rateCustomerTariffId = inRateCustomerTariffId;
     }

     public String getRateCustomRateExtensionName() {
         return rateCustomRateExtensionName;
     }

     protected void setRateCustomRateExtensionName(String inRateCustomRateExtensionName) {
         this.rateCustomRateExtensionName = inRateCustomRateExtensionName;
     }

     public String getRateFlexString01() {
         return rateFlexString01;
     }

     protected void setRateFlexString01(String inRateFlexString01) {
         this.rateFlexString01 = inRateFlexString01;
     }

     public String getRateFlexString02() {
         return rateFlexString02;
     }

     protected void setRateFlexString02(String inRateFlexString02) {
         this.rateFlexString02 = inRateFlexString02;
     }

     public String getRateFlexString03() {
         return rateFlexString03;
     }

     protected void setRateFlexString03(String inRateFlexString03) {
         this.rateFlexString03 = inRateFlexString03;
     }

     public String getRateFlexString04() {
         return rateFlexString04;
     }

     protected void setRateFlexString04(String inRateFlexString04) {
         this.rateFlexString04 = inRateFlexString04;
     }

     public String getRateFlexString05() {
         return rateFlexString05;
     }

     protected void setRateFlexString05(String inRateFlexString05) {
         this.rateFlexString05 = inRateFlexString05;
     }

     public Date getRateFlexDate01() {
         return rateFlexDate01;
     }

     protected void setRateFlexDate01(Date inRateFlexDate01) {
         this.rateFlexDate01 = inRateFlexDate01;
     }

     public Date getRateFlexDate02() {
         return rateFlexDate02;
     }

     protected void setRateFlexDate02(Date inRateFlexDate02) {
         this.rateFlexDate02 = inRateFlexDate02;
     }

     public Date getRateFlexDate03() {
         return rateFlexDate03;
     }

     protected void setRateFlexDate03(Date inRateFlexDate03) {
         this.rateFlexDate03 = inRateFlexDate03;
     }

     public Date getRateFlexDate04() {
         return rateFlexDate04;
     }

     protected void setRateFlexDate04(Date inRateFlexDate04) {
         this.rateFlexDate04 = inRateFlexDate04;
     }

     public Date getRateFlexDate05() {
         return rateFlexDate05;
     }

     protected void setRateFlexDate05(Date inRateFlexDate05) {
         this.rateFlexDate05 = inRateFlexDate05;
     }

     public Double getRateFlexDouble01() {
         return rateFlexDouble01;
     }

     protected void setRateFlexDouble01(Double inRateFlexDouble01) {
         this.rateFlexDouble01 = inRateFlexDouble01;
     }

     public Double getRateFlexDouble02() {
         return rateFlexDouble02;
     }

     protected void setRateFlexDouble02(Double inRateFlexDouble02) {
         this.rateFlexDouble02 = inRateFlexDouble02;
     }

     public Double getRateFlexDouble03() {
         return rateFlexDouble03;
     }

     protected void setRateFlexDouble03(Double inRateFlexDouble03) {
         this.rateFlexDouble03 = inRateFlexDouble03;
     }

     public Double getRateFlexDouble04() {
         return rateFlexDouble04;
     }

     protected void setRateFlexDouble04(Double inRateFlexDouble04) {
         this.rateFlexDouble04 = inRateFlexDouble04;
     }

     public Double getRateFlexDouble05() {
         return rateFlexDouble05;
     }

     protected void setRateFlexDouble05(Double inRateFlexDouble05) {
         this.rateFlexDouble05 = inRateFlexDouble05;
     }

     public Date getRateCreated() {
         return rateCreated;
     }

     protected void setRateCreated(Date inRateCreated) {
         this.rateCreated = inRateCreated;
     }

     public String getRateCreator() {
         return rateCreator;
     }

     protected void setRateCreator(String inRateCreator) {
         this.rateCreator = inRateCreator;
     }

     public Date getRateChanged() {
         return rateChanged;
     }

     protected void setRateChanged(Date inRateChanged) {
         this.rateChanged = inRateChanged;
     }

     public String getRateChanger() {
         return rateChanger;
     }

     protected void setRateChanger(String inRateChanger) {
         this.rateChanger = inRateChanger;
     }

     public Currency getRateCurrency() {
         return rateCurrency;
     }

     protected void setRateCurrency(Currency inRateCurrency) {
         this.rateCurrency = inRateCurrency;
     }

     public EntityMappingPredicate getRateStepRules() {
         return rateStepRules;
     }

     protected void setRateStepRules(EntityMappingPredicate inRateStepRules) {
         this.rateStepRules = inRateStepRules;
     }

     public Contract getRateContract() {
         return rateContract;
     }

     protected void setRateContract(Contract inRateContract) {
         this.rateContract = inRateContract;
     }

     public Tariff getRateTariff() {
         return rateTariff;
     }

     protected void setRateTariff(Tariff inRateTariff) {
         this.rateTariff = inRateTariff;
     }

     // Returns the stored set itself, so any change a caller makes to it acts on this rate's set.
     public Set getRateTiers() {
         return rateTiers;
     }

     protected void setRateTiers(Set inRateTiers) {
         this.rateTiers = inRateTiers;
     }

}
