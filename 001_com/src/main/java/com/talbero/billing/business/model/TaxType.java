package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.Facility;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.time.DateFormatUtils;
import org.jetbrains.annotations.Nullable;

/**
 * A tax type, with its tax rates that become effective on given dates, optionally per facility.
 *
 */
@SuppressWarnings("serial")

public class TaxType extends TaxTypeHbr implements IObsoleteable {
    /**
     * When creating a new Tax, set its LifeCycleState to Active.
     */
    public TaxType() {
        // Every tax type built through this constructor starts out active, including those made by
        // findOrCreateTaxType.
        setTaxLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    /**
     * Concrete method to set the (abstract required) domain object's LifeCycleState
     */
    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        this.setTaxLifeCycleState(inLifeCycleState);
    }

    /**
     * Concrete method to return the (abstract required) domain object's LifeCycleState
     */
    public LifeCycleStateEnum getLifeCycleState() {
        return this.getTaxLifeCycleState();
    }

    /**
     * Simple wrapper to find or create a tax type.
     * @param inTaxId
     * @param inTaxDescription
     * @return
     */
    public static TaxType findOrCreateTaxType(String inTaxId, String inTaxDescription) {
        // This relies on tax ids being unique, since the lookup expects at most one match.
        TaxType tax = findTaxType(inTaxId);
        if (tax == null) {
            tax = createTaxType(inTaxId, inTaxDescription);
        }
        return tax;
    }

    /**
     * Create the Tax Type with the specified id and description, save it, and return it
     *
     * @param inTaxId
     * @param inTaxDescription
     * @return
     */
    private static TaxType createTaxType(String inTaxId, String inTaxDescription) {
        TaxType tax = new TaxType();
        tax.setTaxId(inTaxId);
        tax.setTaxDescription(inTaxDescription);
        // The new tax type is saved with only id and description set.
        HibernateApi.getInstance().save(tax);
        return tax;
    }

    /**
     * Finds a tax type using the supplied id.
     *
     * @param inTaxId  Tax type id.
     * @return Tax type for the given tax id.
     */
    public static TaxType findTaxType(String inTaxId) {
        DomainQuery dq = QueryUtils.createDomainQuery("TaxType")
                .addDqPredicate(PredicateFactory.eq(BillingField.TAX_ID, inTaxId));
        // This returns null when no tax type has the id, which findOrCreateTaxType relies on.
        return (TaxType) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Uses the existing function to find the most recent tax rate, as of today, as the
     * effective rate for today.
     *
     * @return TaxRate  Tax rate as of today.
     */
    public TaxRate findCurrentTaxRate() {
        // A null date means the current moment, and the facility is taken from the thread context.
        return findEffectiveTaxRate(null);
    }

    /**
     * Find the Effective Tax rate for a particular facility.
     *
     * @param inEffectiveDate
     * @param inFacility
     * @return
     */

    public TaxRate findEffectiveTaxRateForFacility(Date inEffectiveDate, Facility inFacility) {
        TaxRate ret = null;
        Date effectiveDate = inEffectiveDate;
        // This is the current time including time of day, so a rate whose effective date falls
        // later today is not yet matched.
        if (effectiveDate == null) {
            effectiveDate = new java.util.Date();
        }

        DomainQuery facilityDq = getTaxRateDomainQuery(effectiveDate);

        // The facility filter compares against the facility's gkey.
        if (inFacility != null) {
            facilityDq.addDqPredicate(PredicateFactory.eq(BillingField.TAXRATE_FACILITY, inFacility.getFcyGkey()));
        }


        // Find the Facility-specified TaxRate.  If found, then use that, otherwise pick from the general-use TaxRate
        if (inFacility != null && Roastery.getHibernateApi().existsByDomainQuery(facilityDq)) {
            List results = Roastery.getHibernateApi().findEntitiesByDomainQuery(facilityDq);
            if (!results.isEmpty()) {
                // The ordering is by descending effective date, so the first row is the latest
                // rate in effect.
                ret = (TaxRate) results.get(0);
            }


        } else {
            // There was no TaxRate specified for the specific facility, so we will go for the generic tax-rate, If found.
            DomainQuery complexDq = getTaxRateDomainQuery(effectiveDate);
            complexDq.addDqPredicate(PredicateFactory.isNull(BillingField.TAXRATE_FACILITY));
            List results = Roastery.getHibernateApi().findEntitiesByDomainQuery(complexDq);
            if (!results.isEmpty()) {
                ret = (TaxRate) results.get(0);
            }
        }

        // This is null when no matching rate is effective by the date.
        return ret;
    }

    /**
     * Query for this tax type's rates effective on or before the given date, newest first.
     */
    private DomainQuery getTaxRateDomainQuery(Date inEffectiveDate) {
        DomainQuery dq = QueryUtils.createDomainQuery("TaxRate")
                .addDqPredicate(PredicateFactory.eq(BillingField.TAXRATE_TAX_TYPE, getTaxGkey()))
                .addDqPredicate(PredicateFactory.le(BillingField.TAXRATE_EFFECTIVE_DATE, inEffectiveDate))
                .addDqOrdering(Ordering.desc(BillingField.TAXRATE_EFFECTIVE_DATE));
        return dq;
    }

    /**
     * Finds the most recent tax rate as of the given date.
     * A null date means today.  The thread's facility is used if set, otherwise the given facility.
     *
     * @param inEffectiveDate  Finds the most recent tax rate as of the given date.
     * @param inFacility
     * @return Tax rate as of the given date.
     */
    @Nullable
    public TaxRate findEffectiveTaxRate(Date inEffectiveDate, Facility inFacility) {
        // The thread's facility wins whenever it is set. The argument is used only when the thread
        // has none. If both are null, only general rates are searched.
        if (ContextHelper.getThreadFacility() == null && inFacility != null) {
            return findEffectiveTaxRateForFacility(inEffectiveDate, inFacility);
        } else {
            return findEffectiveTaxRateForFacility(inEffectiveDate, ContextHelper.getThreadFacility());
        }
    }

    /**
     * Finds the most recent tax rate as of the given date for the thread's facility.
     * A null date means today.
     *
     * @param inEffectiveDate Finds the most recent tax rate as of the given date.
     * @return Tax rate as of the given date.
     */
    @Nullable
    public TaxRate findEffectiveTaxRate(Date inEffectiveDate) {
        return findEffectiveTaxRateForFacility(inEffectiveDate, ContextHelper.getThreadFacility());
    }

    /**
     * Preprocessing, like setting the complex from thread context if not yet provided.
     *
     * @param inOutMoreChanges
     */

    public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {

        super.preProcessInsertOrUpdate(inOutMoreChanges);

        // An existing complex is kept. Only an unset one is taken from the thread context, which
        // may itself be null.
        if (getTaxComplex() == null) {
            setSelfAndFieldChange(BillingField.TAX_COMPLEX, ContextHelper.getThreadComplex(), inOutMoreChanges);
        }

    }

    /**
     * Vetting of tax type record.  Checks uniqueness of id.
     *
     * @param inChanges
     * @return
     */
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);

        // Check uniqueness of tax type id.
        MetafieldIdList uniqueFields = new MetafieldIdList();
        uniqueFields.add(BillingField.TAX_ID);
        // The check covers the tax id against all tax types, and the violation is chained onto any
        // from the superclass.
        if (!isUniqueInClass(uniqueFields)) {
            bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_TAX_ID, bv, null, getTaxId());
        }

        return bv;

    }

    /**
     * Business rule here says that a tax Cannot be deleted if it is part of a tax Group, part of a tariff, or if it
     * has a Tax Rate.
     *
     * @return
     */
    public BizViolation validateDeletion() {

        // Each check chains onto the previous violation, so every reason that blocks deletion is
        // reported together.
        BizViolation bv = super.validateDeletion();

        // cannot delete if it is part of a taxgroup
        DomainQuery dq = QueryUtils.createDomainQuery("TaxGroupTax")
                .addDqPredicate(PredicateFactory.eq(BillingField.TAXGRPTAX_TAX_TYPE, getTaxGkey()));
        if (HibernateApi.getInstance().findCountByDomainQuery(dq) > 0) {
            bv = BizViolation.create(BillingPropertyKeys.TAX_HAS_TAX_GROUP_REFERENCE, bv);
        }

        // cannot delete if there are references to Tariffs
        dq = QueryUtils.createDomainQuery("TariffTax")
                .addDqPredicate(PredicateFactory.eq(BillingField.TARTAX_TAX_TYPE, getTaxGkey()));
        if (HibernateApi.getInstance().findCountByDomainQuery(dq) > 0) {
            bv = BizViolation.create(BillingPropertyKeys.TAX_HAS_TARIFF_REFERENCE, bv);
        }

        // cannot delete if there are any Tax Rates
        dq = QueryUtils.createDomainQuery("TaxRate")
                .addDqPredicate(PredicateFactory.eq(BillingField.TAXRATE_TAX_TYPE, getTaxGkey()));
        if (HibernateApi.getInstance().findCountByDomainQuery(dq) > 0) {
            bv = BizViolation.create(BillingPropertyKeys.TAX_HAS_TAX_RATE_REFERENCE, bv);
        }

        return bv;
    }

    public Object getTaxTaxRateTableKey() {
        return getTaxGkey();
    }

    /**
     * This is a composite, read only field and will not persist.
     * It is used for display purposes only, to provide the TaxType with the most recently effective date from the
     * current list of tax rates.
     */
    public String getTaxCurrentEffectiveDate() {
        TaxRate taxRate = getEffectiveTaxRate();
        if (taxRate != null) {
            // Unlike findCurrentTaxRate, this shows the newest rate of any facility, even one not
            // yet in effect.
            return getDateOnlyAsString(taxRate.getTaxrateEffectiveDate());
        }
        else {
            return null;
        }
    }

    /**
     * This is a composite, read only field and will not persist.
     * It is used for display purposes only, to provide the TaxType with the most recently effective tax rate
     * from the current list of tax rates.
     */
    public String getTaxCurrentTaxRate() {
        TaxRate taxRate = getEffectiveTaxRate();
        if (taxRate != null) {
            // This expects the newest rate to have its rate value set.
            return taxRate.getTaxrateRate().toString();
        }
        else {
            return null;
        }
    }

    /**
     * Returns a hydrated TaxType given a primary key
     *
     * @param inPrimaryKey
     * @return
     */
    public static TaxType hydrate(Serializable inPrimaryKey) {
        return Roastery.getHibernateApi().load(TaxType.class, inPrimaryKey);
    }

    /**
     * Returns the newest TaxRate based on effective date.
     *
     * @return
     */
    private TaxRate getEffectiveTaxRate() {
        DomainQuery dq = QueryUtils.createDomainQuery("TaxRate")
                .addDqPredicate(PredicateFactory.eq(BillingField.TAXRATE_TAX_TYPE, getTaxGkey()))
                .addDqOrdering(Ordering.desc(BillingField.TAXRATE_EFFECTIVE_DATE));

        List results = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        if (results != null && !results.isEmpty()) {
            TaxRate taxRate = (TaxRate) results.get(0);
            return taxRate;
        }
        else {
            return null;
        }
    }

    /**
     * Little helper to display date as yyyy-mm-dd with no time component, for use in composite fields
     *
     * @param inDate
     * @return String
     */
    private static String getDateOnlyAsString(Date inDate) {
        // MM is month, not minutes. The time of day is dropped, and the day is taken in the JVM
        // default time zone.
        return DateFormatUtils.format(inDate, "yyyy-MM-dd");
    }

}
