/*
 * Adds business rules and lookups to a persisted discount type whose fields are held by its
 * superclass. Static helpers find a type by its id, or create and save one when none is found.
 * Instance methods query the discount rate rows that point at this type's gkey and pick the one
 * with the latest effective date on or before a given date. Before insert or update, an unset
 * complex or facility is taken from the thread context. Validation rejects a duplicate id, and
 * deletion reports a violation while rates remain, except under the purge job. The obsoleteable
 * lifecycle state is kept in the stored lifecycle field.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.DiscountStatusEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class DiscountType extends DiscountTypeHbr implements IObsoleteable {

    /**
     * The method is used to add a custom validation to the DiscountType. If there any DiscountRates with the
     * DiscountType, throws a BizViolation.
     *
     * @return BizViolation - a Business Violation
     */
    @Override
    @Nullable
    public BizViolation validateDeletion() {
        BizViolation bv = super.validateDeletion();

        // If the delete was issued in the purge job, skip the check below.
        if (DataSourceEnum.PURGE_JOB.equals(ContextHelper.getThreadDataSource()))
            return bv;

        // The raw set is read straight from the entity, and both null and empty count as having no
        // rates; a single remaining rate is enough to report the violation, which carries this
        // type's id.
        Set<DiscountRate> discountRates = getDiscountRates();
        if (discountRates != null && !discountRates.isEmpty()) {
            bv = BizViolation.create(BillingPropertyKeys.CANNOT_DELETE_DISCOUNT_TYPE_WHICH_HAS_DISCOUNT_RATES, bv, getDiscountId());
            return bv;
        }

        return bv;
    }

    public DiscountType() {
        super();
        // Every new instance, including those built by createDiscountType, starts in the ACTIVE
        // lifecycle state; the obsoleteable accessors below read and write this same field.
        setDiscountLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    /**
     * NOTE: This function is not transactionalized. The calling function should guarantee atomicity.
     */

    public static DiscountType findOrCreateDiscountType(String inDiscountId, String inDiscountDescription) {

        // An existing type is returned as it is, so the description argument is used only when a
        // new type has to be created.
        DiscountType discount = findDiscountType(inDiscountId);
        if (discount == null) {
            discount = createDiscountType(inDiscountId, inDiscountDescription);
        }
        return discount;
    }

    private static DiscountType createDiscountType(String inDiscountId, String inDiscountDescription) {
        DiscountType discount = new DiscountType();
        discount.setDiscountId(inDiscountId);
        discount.setDiscountDescription(inDiscountDescription);
        HibernateApi.getInstance().save(discount);
        return discount;
    }

    public static DiscountType findDiscountType(String inDiscountId) {

        DomainQuery dq = QueryUtils.createDomainQuery("DiscountType")
                .addDqPredicate(PredicateFactory.eq(BillingField.DISCOUNT_ID, inDiscountId));
        // The lookup expects at most one match for an id, which validateChanges supports by
        // requiring the id to be unique; a null result is what makes findOrCreateDiscountType
        // create a new type.
        return (DiscountType) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Only builds the query and does not run it; the query selects just the discount id of types
     * that either belong to the given customer or have no customer at all.
     */
    public static DomainQuery getDiscountTypeForCustomer(Serializable inCustomer) {
        DomainQuery dq = QueryUtils.createDomainQuery("DiscountType")
                .addDqField(BillingField.DISCOUNT_ID);
        Disjunction disjunction = PredicateFactory.disjunction();
        disjunction.add(PredicateFactory.eq(BillingField.DISCOUNT_CUSTOMER, inCustomer));
        disjunction.add(PredicateFactory.isNull(BillingField.DISCOUNT_CUSTOMER));
        dq.addDqPredicate(disjunction);
        // This is a separate predicate from the customer disjunction, so the status filter applies
        // to the customer's own types and to types with no customer alike; it tests the discount
        // status field, not the lifecycle state.
        dq.addDqPredicate(PredicateFactory.eq(BillingField.DISCOUNT_STATUS, DiscountStatusEnum.ACTIVE));
        return dq;
    }

    /**
     * Same lookup as findEffectiveDiscountRate(); provided to conform to the naming convention for this domain.
     *
     * @param inEffectiveDate
     * @return
     */
    @Nullable
    public DiscountRate findCurrentDiscountRate(Date inEffectiveDate) {

        return findEffectiveDiscountRate(inEffectiveDate);
    }


    /**
     * Returns the DiscountRate for the this DiscountType, the EffectiveDate of which is relevant for inEffectiveDate:
     * the latest DiscountRate whose EffectiveDate is before or the same as inEffectiveDate.
     * A null inEffectiveDate means the current date.
     *
     * @param inEffectiveDate
     * @return
     */
    @Nullable
    public DiscountRate findEffectiveDiscountRate(Date inEffectiveDate) {
        // pick out the latest-EffectiveDate DiscountRate applicable to inEffectiveDate for the discountType THIS
        Date effectiveDate = inEffectiveDate;
        // A null date means now, so a caller that passes no date gets the rate in force at the
        // moment of the call.
        if (effectiveDate == null) {
            effectiveDate = new Date();
        }
        // Rates of this type on or before the date, newest first. Example: with rates effective on
        // day 1 and day 10, asking for day 5 yields only the day 1 rate, while asking for day 10
        // puts the day 10 rate first because the comparison includes the date itself.
        DomainQuery dq = QueryUtils.createDomainQuery("DiscountRate")
                .addDqPredicate(PredicateFactory.eq(BillingField.DISRATE_DISCOUNT_TYPE, getDiscountGkey()))
                .addDqPredicate(PredicateFactory.le(BillingField.DISRATE_EFFECTIVE_DATE, effectiveDate))
                .addDqOrdering(Ordering.desc(BillingField.DISRATE_EFFECTIVE_DATE));
        Serializable[] discountGkeys = Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(dq);
        // Only primary keys are fetched, and only the first, newest key is loaded.
        // DiscountRate.findOrCreateDiscountRate treats the null returned for no match as the
        // signal to create a rate.
        return discountGkeys == null || discountGkeys.length == 0 ? null : DiscountRate.hydrate(discountGkeys[0]);

    }

    public boolean discountExistsForEffectiveDate(Date inEffectiveDate) {

        Date effectiveDate = inEffectiveDate;
        if (effectiveDate == null) {
            effectiveDate = new Date();
        }
        // The filters are the same as in findEffectiveDiscountRate, but only existence is
        // returned, so the ordering has no effect on the result.
        DomainQuery dq = QueryUtils.createDomainQuery("DiscountRate")
                .addDqPredicate(PredicateFactory.eq(BillingField.DISRATE_DISCOUNT_TYPE, getDiscountGkey()))
                .addDqPredicate(PredicateFactory.le(BillingField.DISRATE_EFFECTIVE_DATE, effectiveDate))
                .addDqOrdering(Ordering.desc(BillingField.DISRATE_EFFECTIVE_DATE));
         return  Roastery.getHibernateApi().existsByDomainQuery(dq);

    }

    @Override
    public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
        // The superclass processing runs first, and the defaults below only fill the complex and
        // facility fields when they are still null, so an explicit value is never replaced.
        super.preProcessInsertOrUpdate(inOutMoreChanges);
        if (getDiscountComplex() == null) {
            setSelfAndFieldChange(BillingField.DISCOUNT_COMPLEX, ContextHelper.getThreadComplex(), inOutMoreChanges);
        }
        if (getDiscountFacility() == null) {
            setSelfAndFieldChange(BillingField.DISCOUNT_FACILITY, ContextHelper.getThreadFacility(), inOutMoreChanges);
        }
    }

    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);
        MetafieldIdList uniqueFields = new MetafieldIdList();
        uniqueFields.add(BillingField.DISCOUNT_ID);
        // Uniqueness is checked on the discount id alone, and the result from the superclass is
        // passed in with the new violation.
        if (!isUniqueInClass(uniqueFields)) {
            bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_DISCOUNT_ID, bv, null, getDiscountId());
        }
        return bv;
    }

    public Object getDiscountDiscountRateTableKey(){
        // Returns the gkey, the same key that rate rows are matched on through
        // DISRATE_DISCOUNT_TYPE.
        return getDiscountGkey();
    }

    /* IObsoleteable support */

    @Override
    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setDiscountLifeCycleState(inLifeCycleState);
    }

    @Override
    public LifeCycleStateEnum getLifeCycleState() {
        return getDiscountLifeCycleState();
    }

}
