/*
 * Exchange-rate entity linking a from-currency and a to-currency at a start-of-day effective date.
 * findOrCreateExchangeRate reuses the rate already effective on that date when its value is equal,
 * and otherwise saves a new one. Saving is refused when both sides are the same currency or when
 * from, to and date repeat an existing rate. Deletion is refused while any invoice item refers to
 * the rate.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Date;

public class CurrencyExchangeRate extends CurrencyExchangeRateHbr {
    /**
     * The found rate may have an earlier effective date. Example: with a stored rate of 1.1, a
     * call with 1.1 returns that record and saves nothing. A call with 1.2 saves a new rate dated
     * at the start of inEffectiveDate. Values are compared with Double.equals, so any difference
     * at all creates a new rate.
     */
    public static CurrencyExchangeRate findOrCreateExchangeRate(Currency inFromCurrency,
                                                Currency inToCurrency,
                                                Date inEffectiveDate,
                                                Double inExchangeRate) {
        CurrencyExchangeRate rate = inFromCurrency.findEffectiveExchangeRate(inToCurrency,
                                                                             inEffectiveDate);

        if (rate == null) {
            rate = createExchangeRate(inFromCurrency,
                                      inToCurrency,
                                      inEffectiveDate,
                                      inExchangeRate);
        } else {
            // If rate passed in differs from found rate, then create new exchange rate
            if (!rate.getXrateRate().equals(inExchangeRate)) {
                rate = createExchangeRate(inFromCurrency,
                            inToCurrency,
                            inEffectiveDate,
                            inExchangeRate);
            }
        }
        return rate;
    }


    private static CurrencyExchangeRate createExchangeRate(Currency inFromCurrency,
                                                Currency inToCurrency,
                                                Date inEffectiveDate,
                                                Double inExchangeRate) {
        CurrencyExchangeRate rate = new CurrencyExchangeRate();
        rate.setXrateFromCurrency(inFromCurrency);
        rate.setXrateToCurrency(inToCurrency);
        // The date is cut to the start of the day, so a lookup for any time on that day finds this
        // rate.
        rate.setXrateEffectiveDate(ArgoUtils.getLocalTimeStartOfDay(inEffectiveDate));
        rate.setXrateRate(inExchangeRate);

        HibernateApi.getInstance().save(rate);
        return rate;
    }
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);

        // The currencies are read through getField. Equal gkeys add a violation tied to the
        // to-currency field, with the from-currency id in the message.
        Currency fromCurrency = (Currency)getField(BillingField.XRATE_FROM_CURRENCY);
        Currency toCurrency = (Currency)getField(BillingField.XRATE_TO_CURRENCY);
        if (fromCurrency.getCurrencyGkey().equals(toCurrency.getCurrencyGkey())) {
            bv = BizViolation.create(BillingPropertyKeys.CURRENCY_EXCHANGE_RATE_HAS_SAME_CURRENCY,
                    bv, BillingGuiMetafield.XRATE_TO_CURRENCY, fromCurrency.getCurrencyId());
        }
        // The from currency, to currency and effective date together must not repeat, so one pair
        // can have many rates on different dates.
        MetafieldIdList uniqueFields = new MetafieldIdList();
        uniqueFields.add(BillingField.XRATE_FROM_CURRENCY);
        uniqueFields.add(BillingField.XRATE_TO_CURRENCY);
        uniqueFields.add(BillingField.XRATE_EFFECTIVE_DATE);
        if (!isUniqueInClass(uniqueFields)) {
            bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_EXCHANGE_RATE, bv,
                    null, getXrateEffectiveDate(), getXrateFromCurrency().getCurrencyId(),
                    getXrateToCurrency().getCurrencyId());
        }
        return bv;
    }

    /**
     * A missing rate gives 1.0, a multiplier that leaves an amount unchanged.
     */
    public double getNullSafeRate(){
        Double rate = getXrateRate();
        return rate == null ? 1.0 : rate;
    }


    @Override
    public BizViolation validateDeletion() {
        BizViolation bv = super.validateDeletion();

        // Any invoice item that refers to this rate blocks deletion, because the existence query
        // adds a violation.
        DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItem")
            .addDqPredicate(PredicateFactory.eq(BillingField.ITEM_EXCHANGE_RATE, getXrateGkey()));
        if (HibernateApi.getInstance().existsByDomainQuery(dq)) {
            bv = BizViolation.create(BillingPropertyKeys.CURRENCY_EXCHANGE_RATE_HAS_INVOICE_ITEM_REFERENCE, bv);
        }

        return bv;
    }

    @Override
    public String toString() {
        return "CurrencyExchangeRate[" +
                " From Currency:" +
                ((getXrateFromCurrency() != null) ? getXrateFromCurrency().getCurrencyId() : null) +
                " To Currency:" +
                ((getXrateToCurrency() != null) ? getXrateToCurrency().getCurrencyId() : null) +
                " EffectiveDate:" + getXrateEffectiveDate().toString() +
                " Rate:" + getXrateRate().toString() +
                ']';
    }

    public static CurrencyExchangeRate hydrate(Serializable inPrimaryKey) {
        return Roastery.getHibernateApi().load(CurrencyExchangeRate.class, inPrimaryKey);
    }

}
