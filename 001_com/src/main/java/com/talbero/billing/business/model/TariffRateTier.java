package com.talbero.billing.business.model;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Each TariffRateTier houses declarations for the amount to charge per unit of owed quantity in that tier.
 */
public class TariffRateTier
        extends TariffRateTierHbr implements Cloneable {

    /**
     * A divisor of 1 makes the per-unit charge equal quantity times rate. For example, quantity 10
     * at 2.5 per unit gives 25.
     */
    public TariffRateTier() {
        setTierQtyDivisor(1D);
        //by default a tier is not forced into a single invoice item
        setTierIsOneInvoiceItem(Boolean.FALSE);
    }

    /**
     * Tiers should be unique for a given tariff rate + minquantity combination. So if there is a given tier,
     * return it, else create one.
     */
    public static TariffRateTier findOrCreateTariffRateTier(TariffRate inTariffRate, Double inMinQty, Double inFlatRateAmount, Double inAmountPerUnit, Double inQtyDivisor,
                                                            String inDescription, String inGlCode) {
        // Looking up before creating keeps the rate and min-quantity pair unique. When a tier
        // already exists, it is returned unchanged and the amount, divisor, description and GL
        // code arguments are ignored.
        TariffRateTier tier = findTariffRateTier(inTariffRate, inMinQty);
        if (tier == null) {
            tier = createTariffRateTier(inTariffRate, inMinQty, inFlatRateAmount, inAmountPerUnit, inQtyDivisor, inDescription, inGlCode);
        }
        return tier;
    }

    private static TariffRateTier createTariffRateTier(TariffRate inTariffRate, Double inMinQuantity, Double inFlatRateAmount, Double inAmountPerUnit, Double inQtyDivisor, String inDescription,
                                                       String inGlCode) {
        TariffRateTier tier = new TariffRateTier();
        tier.setTierTariffRate(inTariffRate);
        tier.setTierMinQuantity(inMinQuantity);
        tier.setTierFlatRateAmount(inFlatRateAmount);
        tier.setTierAmountPerUnit(inAmountPerUnit);
        tier.setTierQtyDivisor(inQtyDivisor);
        tier.setTierDescription(inDescription);
        tier.setTierGlCode(inGlCode);
        HibernateApi.getInstance().save(tier);
        return tier;
    }

    /**
     * Query and return a TariffRateTier with given tariff rate & minQuantity. Return null if no match
     */
    @Nullable
    public static TariffRateTier findTariffRateTier(TariffRate inRate, Double inMinQuantity) {
        // Relies on there being at most one tier per rate and min quantity, the pairing that
        // validateChanges enforces.
        DomainQuery dq =
            QueryUtils.createDomainQuery("TariffRateTier").addDqPredicate(PredicateFactory.eq(BillingField.TIER_TARIFF_RATE, inRate.getRateGkey())).
                addDqPredicate(PredicateFactory.eq(BillingField.TIER_MIN_QUANTITY, inMinQuantity));
        return (TariffRateTier) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);

    }

    /**
     * Returns a clone of the given TariffRateTier, attached to the given new tariff rate.
     *
     * @return the newly cloned TariffRateTier
     */
    public static TariffRateTier cloneTierToTariffRate(TariffRateTier inRateTier, TariffRate inNewRate) {
        TariffRateTier newTier = inRateTier.deepClone();
        newTier._remainingTiers = null;
        newTier._pastTiers = null;
        newTier.updateParentTariffRate(inNewRate);
        return newTier;
    }

    /**
     * Returns a shallow clone of this instance, with its primary key cleared.
     *
     * @return - a clone of this instance.
     */
    public TariffRateTier deepClone() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            throw BizFailure.wrap(e);
        }
    }

    @Override
    public TariffRateTier clone() throws CloneNotSupportedException {
        // Object.clone copies every field, including the cached neighbour-tier lists. Clearing the
        // key makes the copy persist as a new row, and under key-based equals it stops being equal
        // to its source.
        TariffRateTier copyTier = (TariffRateTier) super.clone();
        copyTier.setPrimaryKey(null);
        return copyTier;
    }

    public void updateParentTariffRate(TariffRate inNewRate) {
        // Refusing null keeps every tier attached to a rate. Several methods here dereference
        // getTierTariffRate without checking it.
        if (inNewRate == null) {
            throw (BizFailure.create("Update TariffRateTier ParentTariffRate is called with null value for new parent tariffrate. This is not a valid entry!"));
        }
        setTierTariffRate(inNewRate);
    }

    /**
     * Function to find the MaxQuantity for the Tier, which is MinQuantity for just next Tier
     *
     * @return Max Quantity applicable for this Tier
     */
    public Double findTierMaxQuantity() {
        Double max = 9.9999999E07;    //Default Max Quantity
        // The upper bound is the smallest min quantity strictly above this tier's. For tiers at 0,
        // 100 and 500, the tier at 100 gets 500 and the tier at 500 keeps the default.
        DomainQuery dq = QueryUtils.createDomainQuery("TariffRateTier").
            addDqPredicate(PredicateFactory.eq(BillingField.TIER_TARIFF_RATE, getTierTariffRate().getRateGkey())).
            addDqPredicate(PredicateFactory.gt(BillingField.TIER_MIN_QUANTITY, getTierMinQuantity())).
            addDqOrdering(Ordering.asc(BillingField.TIER_MIN_QUANTITY));
        // Only keys are fetched, and only the first one is hydrated.
        Serializable[] tierKeys = Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(dq);
        if (tierKeys.length > 0) {
            TariffRateTier tier = hydrate(tierKeys[0]);
            max = tier.getTierMinQuantity();
        }

        return max;
    }

    /**
     * Checks for required fields & unique rate.
     *
     * @param inChanges the field changes being validated
     * @return the accumulated BizViolation, or null if none
     */

    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);
        Double flatAmount = (Double) getFieldValue(BillingField.TIER_FLAT_RATE_AMOUNT);
        Double unitAmount = (Double) getFieldValue(BillingField.TIER_AMOUNT_PER_UNIT);
        // At least one of the flat amount and the per-unit amount must be set. Both may be set.
        if (flatAmount == null && unitAmount == null) {
            bv = BizViolation.createFieldViolation(BillingPropertyKeys.TIER_FLAT_RATE_OR_UNIT_RATE_MANDATORY, bv, null, BillingField.TIER_FLAT_RATE_AMOUNT, BillingField.TIER_AMOUNT_PER_UNIT);
        }
        // Min quantity must be unique per rate, tariff and rate effective date.
        // findOrCreateTariffRateTier depends on this.
        MetafieldIdList uniqueFields = new MetafieldIdList();
        uniqueFields.add(BillingField.TIER_TARIFF_RATE);
        uniqueFields.add(BillingField.TIER_MIN_QUANTITY);
        uniqueFields.add(BillingCompoundField.TIER_RATE_TARIFF);
        uniqueFields.add(BillingCompoundField.TIER_RATE_EFFECTIVE_DATE);
        if (!isUniqueInClass(uniqueFields)) {
            bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_TIER, bv, null, getTierMinQuantity());
        }

        return bv;
    }

    /**
     * @param inOwedQty
     * @return the computed flat rate amount for the given qty in this tariffratetier
     */
    public Double computeFlatRateAmount(double inOwedQty) {
        Double amount = 0d;
        // A null flat amount contributes 0.
        if (getTierFlatRateAmount() != null) {
            amount += getTierFlatRateAmount();
        }
        return amount;
    }

    /**
     * @param inOwedQty
     * @return the computed per unit amount for the given qty in this tariffratetier
     */
    public Double computePerUnitAmount(double inOwedQty) {
        double amount = 0;

        // A null per-unit amount gives 0. For example, quantity 250 with divisor 100 at 4 per unit
        // gives 2.5 × 4 = 10.
        if (getTierAmountPerUnit() != null) {
            double divisor = getNullSafeQtyDivisor();
            double multiplier = inOwedQty / divisor;
            amount += multiplier * getNullSafeAmountPerUnit();
        }

        return amount;
    }

    /**
     * Gets the stored qty divisor, return 1 for null or zero.
     */
    public double getNullSafeQtyDivisor() {
        Double divisor = getTierQtyDivisor();
        double divisorValue = 0D;
        if (divisor != null) {
            divisorValue = divisor;
        }
        // Treating zero as 1 keeps double division from producing Infinity or NaN.
        return divisorValue == 0D ? 1D : divisorValue;
    }

    /**
     * Gets the stored qty amount per unit, return 0 for null
     */
    public double getNullSafeAmountPerUnit() {
        Double amount = getTierAmountPerUnit();
        return amount == null ? 0d : amount;
    }


    public double getNullSafeFlatRateAmountUnit() {
        Double amount = getTierFlatRateAmount();
        return amount == null ? 0d : amount;
    }

    public double getNullSafeTierMinAmount() {
        Double amount = getTierMinAmount();
        return amount == null ? 0d : amount;
    }

    public double getNullSafeTierMaxAmount() {
        Double amount = getTierMaxAmount();
        // A null max reads as 0, the same as a stored max of 0, so callers cannot tell the two
        // apart.
        return amount == null ? 0d : amount;

    }

    @Override
    public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
        //audit attach to contract.
        if (getTierTariffRate() != null && getTierTariffRate().getRateContract() != null) {
            // Requires the rate to have a tariff whenever it has a contract, because the tariff id
            // is read without a null check.
            getTierTariffRate().getRateContract().recordFieldChangeEvent(inChanges, "Update to Invoice item for Tier min quantity " + getTierMinQuantity()
                + " for tariff " + getTierTariffRate().getRateTariff().getTariffId());
        }
    }

    /**
     * Returns gl code of this tier if one exists or from parent tariffRate or tariff.
     */
    public String getTierOrRateOrTariffGlCode() {
        // Returns the first non-null of tier, rate and tariff GL codes. When the tier has no code,
        // the parent rate must be set, and when the rate has none either, its tariff must be set.
        if (getTierGlCode() != null) {
            return getTierGlCode();
        } else if (getTierTariffRate().getRateGlCode() != null) {
            return getTierTariffRate().getRateGlCode();
        }
        return getTierTariffRate().getRateTariff().getTariffGlCode();
    }

    /**
     * Hydrates the specified TariffRateTier
     */
    public static TariffRateTier hydrate(final Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(TariffRateTier.class, inPrimaryKey);
    }

    public List<TariffRateTier> getRemainingTiers() {
        // Loaded once and never refreshed. Tiers added later, or a changed min quantity, are not
        // reflected in this instance.
        if (_remainingTiers == null) {
            DomainQuery dq = QueryUtils.createDomainQuery("TariffRateTier").
                addDqPredicate(PredicateFactory.eq(BillingField.TIER_TARIFF_RATE, getTierTariffRate().getRateGkey())).
                addDqPredicate(PredicateFactory.gt(BillingField.TIER_MIN_QUANTITY, getTierMinQuantity())).
                addDqOrdering(Ordering.asc(BillingField.TIER_MIN_QUANTITY));
            _remainingTiers = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        }
        return _remainingTiers;
    }

    /**
     * Returns null for the highest tier of the rate.
     */
    public TariffRateTier nextTier() {
        List<TariffRateTier> remainingTiers = getRemainingTiers();
        if (remainingTiers == null || remainingTiers.isEmpty()) {
            return null;
        }
        return remainingTiers.get(0);
    }


    public List<TariffRateTier> getPastTiers() {
        if (_pastTiers == null) {
            // Sorted in descending order so that element 0 is the nearest lower tier.
            DomainQuery dq = QueryUtils.createDomainQuery("TariffRateTier").
                addDqPredicate(PredicateFactory.eq(BillingField.TIER_TARIFF_RATE, getTierTariffRate().getRateGkey())).
                addDqPredicate(PredicateFactory.lt(BillingField.TIER_MIN_QUANTITY, getTierMinQuantity())).
                addDqOrdering(Ordering.desc(BillingField.TIER_MIN_QUANTITY));
            _pastTiers = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);

        }
        return _pastTiers;
    }


    /**
     * Returns null for the lowest tier of the rate.
     */
    public TariffRateTier previousTier() {
        List<TariffRateTier> pastTiers = getPastTiers();
        if (pastTiers == null || pastTiers.isEmpty()) {
            return null;
        }
        return pastTiers.get(0);
    }


    private List<TariffRateTier> _remainingTiers = null;

    private List<TariffRateTier> _pastTiers = null;

}
