/*
 * Base class for credit tests, with helpers shared by its subclasses. Two helpers build
 * FieldChanges for creating a credit and a credit item from plain arguments, with no validation or
 * defaults. A third builds a saved predicate tree meaning "event type equals STORAGE and status is
 * QUEUED or PARTIAL" inside its own Hibernate unit of work.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoExtractField;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.CreditTypeEnum;
import com.talbero.billing.business.atoms.StatusCriteriaEnum;
import com.talbero.billing.business.model.Currency;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.Date;

public abstract class CreditBaseTestCase extends AbstractBillingTestCase {
    /**
     * Holds the enum keys, not the enum constants, because the IN predicate below takes them as
     * its value.
     */
    private static String[] QUEUED_OR_PARTIAL_ARRAY = {StatusCriteriaEnum.QUEUED.getKey(), StatusCriteriaEnum.PARTIAL.getKey()};
    /**
     * The display text for the IN predicate, written to match the two keys in
     * QUEUED_OR_PARTIAL_ARRAY.
     */
    private static final String QUEUED_OR_PARTIAL_UI_VALUE = "[QUEUED,PARTIAL]";
    protected static final String STORAGE = "STORAGE";

    public CreditBaseTestCase(String inS) {
        super(inS);
    }

    /**
     * Passed values are set as given, so a null argument becomes a null field change rather than
     * being skipped.
     */
    public FieldChanges getCreditChanges(Date inCreditDate, CreditTypeEnum inCreditTypeEnum, Serializable inCustomerGkey, Currency inCurrency, Boolean inIsOpenCredit) {
        FieldChanges creditFcs = new FieldChanges();
        creditFcs.setFieldChange(BillingField.CREDIT_DATE, inCreditDate);
        creditFcs.setFieldChange(BillingField.CREDIT_TYPE, inCreditTypeEnum);
        creditFcs.setFieldChange(BillingField.CREDIT_CUSTOMER, inCustomerGkey);
        creditFcs.setFieldChange(BillingField.CREDIT_CURRENCY, inCurrency);
        creditFcs.setFieldChange(BillingField.CREDIT_IS_OPEN_CREDIT, inIsOpenCredit);
        return creditFcs;
    }

    /**
     * The tariff rate is set by its gkey, not as an entity, so the caller does not need an open
     * session.
     */
    public FieldChanges getCreditItemChanges(Double inCrdItmAmount, Double inCrdItmQty, Date inEffectiveDate, Double inCrdItmRateCredited, Serializable inTariffRateGkey) {
        FieldChanges crdItmFcs = new FieldChanges();
        crdItmFcs.setFieldChange(BillingField.CRDITM_AMOUNT, inCrdItmAmount);
        crdItmFcs.setFieldChange(BillingField.CRDITM_QUANTITY, inCrdItmQty);
        crdItmFcs.setFieldChange(BillingField.CRDITM_EFFECTIVE_DATE, inEffectiveDate);
        crdItmFcs.setFieldChange(BillingField.CRDITM_RATE, inCrdItmRateCredited);
        crdItmFcs.setFieldChange(BillingField.CRDITM_TARIFF_RATE, inTariffRateGkey);
        return crdItmFcs;
    }
    /**
     * Returns the root AND predicate. The two leaf predicates are its children, in the order
     * status first, then event type.
     */
    public ValueHolder createInvoiceTypeFilterCriteria() {
        startHibernateAtYard1111();
        ValueHolder eventTypeEqStorage = SavedPredicate.createPredicateValueHolder(
                ArgoExtractField.BEXU_EVENT_TYPE,
                PredicateVerbEnum.EQ,
                STORAGE,
                STORAGE, 0, false,
                PredicateParmEnum.NO_PARM, null, null);
         ValueHolder statusQueuedPartial = SavedPredicate.createPredicateValueHolder(
            ArgoExtractField.BEXU_STATUS,
            PredicateVerbEnum.IN,
            QUEUED_OR_PARTIAL_ARRAY,
            QUEUED_OR_PARTIAL_UI_VALUE, 1, false,
            PredicateParmEnum.NO_PARM, null, null);
        // The AND node has no metafield, value or display value of its own; its meaning comes
        // entirely from the child array.
        ValueHolder storageAndQuedPartial = SavedPredicate.createPredicateValueHolder(
            null,
            PredicateVerbEnum.AND,
            null,
            null, 0, false,
            PredicateParmEnum.NO_PARM, null, new ValueHolder[]{statusQueuedPartial, eventTypeEqStorage});

        // The unit of work is ended before returning, so callers receive the value holders without
        // an open session.
        endHibernate();
        return storageAndQuedPartial;
    }

}
