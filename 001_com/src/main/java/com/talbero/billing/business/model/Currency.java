/*
 * Currency entity with find-or-create by id, exchange-rate lookup and conversion, and save and
 * delete validation. A new currency starts ACTIVE, and on save it takes the thread's complex if
 * none is set. Rate lookups pick the rate from this currency to a target whose effective date is
 * latest but not after the start of the given day. convertCurrency uses a direct rate when one
 * exists and otherwise the inverse rate. Deletion is refused while any exchange rate uses the
 * currency on either side, and saving checks that id and symbol are each unique.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.model.Complex;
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

public class Currency
        extends CurrencyHbr
        implements IObsoleteable {

    /**
     * The life-cycle state starts as ACTIVE, so it is not null before the first save.
     */
    public Currency() {
        // should be set to non null.
        setCurrencyLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }


    /**
     * Both IObsoleteable accessors map onto the currency life-cycle field, so the framework's
     * obsolete handling and the entity read and write the same value.
     */
    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        this.setCurrencyLifeCycleState(inLifeCycleState);
    }

    public LifeCycleStateEnum getLifeCycleState() {
         return this.getCurrencyLifeCycleState();
    }


    /**
     * The parent's processing runs first. The complex is filled from the thread context only when
     * none is set, so an explicit complex is kept. setSelfAndFieldChange writes it both to the
     * entity and to inOutMoreChanges, so later steps of the same save see it.
     */
    public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
        super.preProcessInsertOrUpdate(inOutMoreChanges);
        if (this.getCurrencyComplex() == null) {
            Complex complex = ContextHelper.getThreadComplex();
            setSelfAndFieldChange(BillingField.CURRENCY_COMPLEX, complex, inOutMoreChanges);
        }
    }

    /**
     * The lookup is by id only. Symbol, description and significant digits are used only when a
     * new currency has to be created, so they never change an existing one.
     */
    public static Currency findOrCreateCurrency(String inCurrencyId,
                                         String inCurrencySymbol,
                                         String inCurrencyDescription,
                                         Long  inCurrencySignificantDigits) {

        Currency currency = findCurrency(inCurrencyId);
        if (currency == null) {
            currency = createCurrency(inCurrencyId,
                                      inCurrencySymbol,
                                      inCurrencyDescription,
                                      inCurrencySignificantDigits);
        }
        return currency;
    }


    private static Currency createCurrency(String inCurrencyId,
                                           String inCurrencySymbol,
                                           String inCurrencyDescription,
                                           Long inCurrencySignificantDigits) {

        Currency currency = new Currency();
        currency.setCurrencyId(inCurrencyId);
        currency.setCurrencySymbol(inCurrencySymbol);
        currency.setCurrencyDescription(inCurrencyDescription);
        currency.setCurrencySignificantDigits(inCurrencySignificantDigits);

        HibernateApi.getInstance().save(currency);
        return currency;
    }


    /**
     * getUniqueEntityByDomainQuery expects at most one match; validateChanges keeps currency ids
     * unique.
     */
    public static Currency findCurrency(String inCurrencyId) {
        DomainQuery dq = QueryUtils.createDomainQuery("Currency")
                .addDqPredicate(PredicateFactory.eq(BillingField.CURRENCY_ID, inCurrencyId));

        return (Currency)Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }


    /**
     * A null date makes findEffectiveExchangeRate use the current date.
     */
    public CurrencyExchangeRate findCurrentExchangeRate(Currency inToCurrency) {
        return findEffectiveExchangeRate(inToCurrency, null);
    }

    /**
     * Returns the latest direct rate from this currency to inToCurrency, or null when there is
     * none. The query is skipped when both currencies have the same id.
     */
    public CurrencyExchangeRate findEffectiveExchangeRate(Currency inToCurrency, Date inEffectiveDate) {
        List results = null;
        if (!this.getCurrencyId().equals(inToCurrency.getCurrencyId())) {
            Date effectiveDate = inEffectiveDate;
            if (effectiveDate == null) {
                effectiveDate = new Date();
            }

            DomainQuery dq = QueryUtils.createDomainQuery("CurrencyExchangeRate")
                        .addDqPredicate(PredicateFactory.eq(BillingField.XRATE_FROM_CURRENCY, getCurrencyGkey()))
                        .addDqPredicate(PredicateFactory.eq(BillingField.XRATE_TO_CURRENCY, inToCurrency.getCurrencyGkey()))
                        .addDqPredicate(PredicateFactory.le(BillingField.XRATE_EFFECTIVE_DATE, ArgoUtils.getLocalTimeStartOfDay(effectiveDate)))
                        .addDqOrdering(Ordering.desc(BillingField.XRATE_EFFECTIVE_DATE));

           results = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        }

        CurrencyExchangeRate rate = null;
        if (results != null) {
            if (results.size() > 0) {
               rate = (CurrencyExchangeRate)results.get(0);
            }
        }
        return rate;

    }

    /**
     * A direct rate multiplies and an inverse rate divides; BizViolation is thrown only when
     * neither exists. Example: an amount of 200 with a direct rate of 0.5 gives 100; with no
     * direct rate but an inverse rate of 4, it gives 200 / 4 = 50.
     */
    public Double convertCurrency(Double inFromAmount,
                                  Currency inToCurrency,
                                  Date inEffectiveDate)
            throws BizViolation {

        double amt = inFromAmount.doubleValue();
        CurrencyExchangeRate exchangeRate = findEffectiveExchangeRate(inToCurrency, inEffectiveDate);
        if (exchangeRate != null) {
            double rate = exchangeRate.getXrateRate().doubleValue();
            amt = amt * rate;
        } else {
            exchangeRate = inToCurrency.findEffectiveExchangeRate(this, inEffectiveDate);
            if (exchangeRate == null) {
                // This exchange rate is missing
                throw BizViolation.create(BillingPropertyKeys.ERRKEY__NO_EXCHANGE_RATE_DEFINED,
                        null, getCurrencyId(), inToCurrency.getCurrencyId());
            }
            double rate = exchangeRate.getXrateRate().doubleValue();
            amt = amt / rate;
        }
        return new Double(amt);

    }

    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);

        // Id and symbol are checked as separate unique sets, so each must be unique on its own.
        // Each failure is chained onto bv, so both can be reported together.
        MetafieldIdList uniqueFields = new MetafieldIdList();
        uniqueFields.add(BillingField.CURRENCY_ID);
        if (!isUniqueInClass(uniqueFields)) {
            bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_CURRENCY_ID, bv, null, getCurrencyId());
        }
        MetafieldIdList moreUniqueFields = new MetafieldIdList();
        moreUniqueFields.add(BillingField.CURRENCY_SYMBOL);
        if (!isUniqueInClass(moreUniqueFields)) {
            bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_CURRENCY_SYMBOL, bv, null, getCurrencySymbol());
        }

        return bv;
    }


    @Override
    public BizViolation validateDeletion() {
        BizViolation bv = super.validateDeletion();

        // Counts the rates that have this currency as either the from side or the to side. Any
        // match adds a violation, so the rates have to be removed before the currency can be
        // deleted.
        DomainQuery dq = QueryUtils.createDomainQuery("CurrencyExchangeRate")
            .addDqPredicate(PredicateFactory.disjunction()
                .add(PredicateFactory.eq(BillingField.XRATE_FROM_CURRENCY, getCurrencyGkey()))
                .add(PredicateFactory.eq(BillingField.XRATE_TO_CURRENCY, getCurrencyGkey())));
        if (HibernateApi.getInstance().findCountByDomainQuery(dq) > 0) {
            bv = BizViolation.create(BillingPropertyKeys.CURRENCY_HAS_CURRENCY_EXCHANGE_RATE_REFERENCE, bv);
        }

        return bv;
    }

    public Object getCurrencyTableKey() {
        return getCurrencyGkey();
    }

    public static Currency loadByGkey(Serializable inGkey) {
        return Roastery.getHibernateApi().load(Currency.class, inGkey);
    }

    /**
     * Returns the effective date of the rate picked by getEffectiveXrate as yyyy-MM-dd, or null
     * when the currency has no outgoing rates.
     */
    public String getCurrencyCurrentEffectiveDate() {
        CurrencyExchangeRate xRate = getEffectiveXrate();
        if (xRate != null) {
            return getDateOnlyAsString(xRate.getXrateEffectiveDate());
        }
        return null;
    }

    /**
     * Takes the same record as getCurrencyCurrentEffectiveDate and returns its rate as text, or
     * null.
     */
    public String getCurrencyCurrentExchangeRate() {
        CurrencyExchangeRate xRate = getEffectiveXrate();
        if (xRate != null) {
            return xRate.getXrateRate().toString();
        }
        return null;
    }

    public static Currency hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(Currency.class, inPrimaryKey);
    }

    /**
     * Picks the latest effective date among all rates from this currency, whatever the target
     * currency and with no date bound. A future-dated rate therefore comes ahead of today's.
     */
    private CurrencyExchangeRate getEffectiveXrate() {
        DomainQuery dq = QueryUtils.createDomainQuery("CurrencyExchangeRate")
                        .addDqPredicate(PredicateFactory.eq(BillingField.XRATE_FROM_CURRENCY, getCurrencyGkey()))
                        .addDqOrdering(Ordering.desc(BillingField.XRATE_EFFECTIVE_DATE));

           List result = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        if (result != null && !result.isEmpty()) {
            CurrencyExchangeRate xrate= (CurrencyExchangeRate) result.get(0);
            return xrate;
        }
        return null;
    }

    private static String getDateOnlyAsString(Date inDate) {
        return DateFormatUtils.format(inDate, "yyyy-MM-dd");
    }
}
