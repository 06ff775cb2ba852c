package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * A dated rate for one DiscountType. No two rates may share the same discount type and effective
 * date, as validateChanges enforces.
 */
public class DiscountRate
    extends DiscountRateHbr
{

	public DiscountRate() {
    	super();
	}

	/**
	 * The method is used to add a custom validation to the DiscountRate. If there any InvoiceDiscount with the
     * DiscountRate, throws a BizViolation.
     *
	 * @return BizViolation - a Business Violation
	 */
    @Override
    @Nullable
    public BizViolation validateDeletion()
    {
        // The base violation is passed into any new one below, so problems found by the superclass
        // are still reported.
        BizViolation bv = super.validateDeletion();

        // If the delete was issued in the purge job, skip the check below.
        if (DataSourceEnum.PURGE_JOB.equals(ContextHelper.getThreadDataSource()))
            return bv;

        // Deletion is refused while any InvoiceDiscount still references this rate. Only the purge
        // job skips this check.
        if (hasInvoiceDiscount(this)) {
            bv = BizViolation.create(BillingPropertyKeys.CANNOT_DELETE_DISCOUNT_RATE_WHICH_HAS_DISCOUNT_RATES_INVOICE_DISCOUNTS, bv, getDisrateDiscountType().getDiscountId());
            return bv;
        }
        return bv;
    }

   /**
    * Checks whether DiscountRate has any Referenced InvoiceDiscounts
    * @param inDiscountRate the discount rate to check
    * @return true if any InvoiceDiscount references the discount rate
    */
    public static boolean hasInvoiceDiscount(DiscountRate inDiscountRate) {
        // Matches InvoiceDiscounts on the gkey of the given rate; only whether one exists is
        // returned.
        DomainQuery dq = QueryUtils.createDomainQuery("InvoiceDiscount")
                .addDqPredicate(PredicateFactory.eq(BillingField.INVDIS_DISCOUNT_RATE, inDiscountRate.getDisrateGkey()));
        HibernateApi hibernateApi = HibernateApi.getInstance();
        return hibernateApi.existsByDomainQuery(dq);
    }

    /**
	 * Checks for existing DiscountRate
	 * inEffectiveDate  -- Effective Date of a discount rate.
	 * @return the DiscountRate for discountType and effectiveDate. If one already exists with the same discount rate,
	 * use this discount rate so as not to create duplicates. If an object is found with a different rate, then
	 * must create the new rate. If none exists, must create the rate
	 *
	 * NOTE: This function is not transactionalized. The calling function should guarantee
	 * atomicity.
	 */
	public static DiscountRate findOrCreateDiscountRate(DiscountType inDiscountType, Date inEffectiveDate,Double inDiscountRate, Double inDiscountAmount, Currency inCurrency) {
		// This is the latest rate dated on or before inEffectiveDate, not necessarily one dated
		// exactly on it.
		DiscountRate rate = inDiscountType.findEffectiveDiscountRate(inEffectiveDate);
		if (rate == null) {
			// No rate of this type is effective yet on that date.
			rate = createDiscountRate(inDiscountType, inEffectiveDate, inDiscountRate, inDiscountAmount, inCurrency);
		} else if (Objects.equals(rate.getDisrateRate(), inDiscountRate)) {
			// the rate and EffectiveDate correspond to an existing discount rate, which is therefore to be reused
        } else { // one exists for the effectiveDate, but the rate differs from it, so must create new rate
			// Only the rate value is compared, so a different amount or currency alone never leads
			// here. A rate dated exactly inEffectiveDate plus a new rate for the same date fails
			// the type and date uniqueness rule in validateChanges.
			rate = createDiscountRate(inDiscountType, inEffectiveDate, inDiscountRate, inDiscountAmount, inCurrency);
		}
		return rate;
	}

    /**
     * Saves the new rate immediately. The caller owns the transaction, as findOrCreateDiscountRate
     * notes.
     */
    private static DiscountRate createDiscountRate(DiscountType inDiscountType,
                                                   Date inEffectiveDate,Double inDiscountRate, Double inDiscountAmount, Currency inCurrency) {
		DiscountRate rate = new DiscountRate();
		rate.setDisrateDiscountType(inDiscountType);
		rate.setDisrateEffectiveDate(inEffectiveDate);
		rate.setDisrateRate(inDiscountRate);
		rate.setDisrateAmount(inDiscountAmount);
		rate.setDisrateCurrency(inCurrency);
        HibernateApi.getInstance().save(rate);
        return rate;
	}


    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);
        MetafieldIdList uniqueFields = new MetafieldIdList();
        uniqueFields.add(BillingField.DISRATE_DISCOUNT_TYPE);
        uniqueFields.add(BillingField.DISRATE_EFFECTIVE_DATE);
        // Uniqueness covers discount type and effective date together, so the same date on another
        // discount type is allowed.
        if (!isUniqueInClass(uniqueFields)) {
            bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_DISCOUNT_RATE, bv, null, getDisrateEffectiveDate(), getDisrateDiscountType().getDiscountId());
        }

        return bv;
    }

    /**
     * Loads a DiscountRate from the persistent datastore,
     * using its unique key.
     *
     * @param inPrimaryKey
     * @return DiscountRate
     */

    public static DiscountRate hydrate(Serializable inPrimaryKey) {
        // Called with gkeys from a DiscountRate query in DiscountType.findEffectiveDiscountRate;
        // the cast relies on the key belonging to a DiscountRate.
        return HibernateApi.getInstance().load(DiscountRate.class, inPrimaryKey);
    }
}
