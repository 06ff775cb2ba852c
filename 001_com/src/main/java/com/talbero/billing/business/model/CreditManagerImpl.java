package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.util.QueryUtil;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.ICreditManager;
import com.talbero.billing.business.atoms.CreditByEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.calculators.TariffRateCalculator;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.AggregateFunctionType;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * The purpose of this class is to set credit details and its associated invoice
 */

public class CreditManagerImpl extends BaseSessionPea implements ICreditManager {

    /**
     * {@inheritDoc}
     */
    public void creditInvoice(Serializable inCreditGkey, Serializable inInvoiceGkey) {
        // Every item of the invoice is credited in full: quantity, rate, amount and notes are left
        // null, and CreditByEnum.FULL is passed.
        Serializable[] invoiceItemPrimaryKeys = InvoiceItem.findInvoiceItemGkeys(inInvoiceGkey);
        creditInvoiceItem(inCreditGkey, invoiceItemPrimaryKeys, null, null, null, CreditByEnum.FULL, null);
    }

    /**
     * {@inheritDoc}
     */
    public void creditInvoiceItem(Serializable inCreditGkey, Serializable[] inInvoiceItemPrimaryKeys, Double inQuantity,
                                  Double inRate, Double inAmount, CreditByEnum inCreditBy, String inNotes) {
        // One credit item is created per key, and all of them go on the same credit. An empty
        // array creates nothing.
        for (Serializable inInvoiceItemPrimaryKey : inInvoiceItemPrimaryKeys) {
            InvoiceItem invItem = InvoiceItem.getInvoiceItemListByInvoiceItemGkey(inInvoiceItemPrimaryKey);
            Credit credit = Credit.getCreditByGkey(inCreditGkey);
            CreditItem.createCreditItem(credit, invItem, inQuantity, inRate, inAmount, inCreditBy, inNotes);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void updateCreditInvoice(Serializable[] inInvoiceItemGkey, Serializable inInvoiceGkey) {
        // With no item keys, the invoice is marked paid in full without checking what is owed.
        // With keys, only the first item's invoice is examined, so all the keys are taken to
        // belong to that one invoice.
        if (inInvoiceItemGkey == null || inInvoiceItemGkey.length == 0) {
            if (inInvoiceGkey != null) {
                Invoice invoice = Invoice.hydrate(inInvoiceGkey);
                if (invoice != null) {
                    invoice.setInvoicePaidInFull(true);
                    Roastery.getHibernateApi().save(invoice);
                }
            }
        } else {
            InvoiceItem invItem = InvoiceItem.hydrate(inInvoiceItemGkey[0]);

            // The invoice is paid in full only when nothing is owed on it any more
            if (invItem != null && invItem.getItemInvoice() != null) {
                // A total owed of zero or less, as on an overpaid invoice, counts as paid in full.
                if (invItem.getItemInvoice().getInvoiceTotalOwed() > 0) {
                    invItem.getItemInvoice().setInvoicePaidInFull(false);
                } else {
                    invItem.getItemInvoice().setInvoicePaidInFull(true);
                }

                Roastery.getHibernateApi().save(invItem.getItemInvoice());
            }
        }
    }

    /**
     * Recalculate the amount of a credit item
     *
     * @param inCreditItem      CreditItem
     * @param inOutMoreChanges  FieldChanges
     */
    public void recalculateAmountAndTax(CreditItem inCreditItem, FieldChanges inOutMoreChanges) {
        // The amount of the CreditItem is computed from its credit quantity and the initial invoice item
        Double crdQuantity = inCreditItem.getCrditmQuantity();
        // The amount is only recorded in inOutMoreChanges and is not set on the item, so it is
        // applied together with the caller's other pending changes.
        Double crditemAmount = getCreditAmount(inCreditItem.getCrditmInvoiceItem(), crdQuantity);
        inOutMoreChanges.setFieldChange(BillingField.CRDITM_AMOUNT, crditemAmount);
    }

    /**
     * Set the Status of Credit from Draft to Final
     *
     * @param inCredit a credit in Draft Status
     * @throws com.talbero.framework.util.BizViolation
     *
     */
    public void finalizeCredit(Credit inCredit) throws BizViolation {
        // A null credit and a credit that is not in DRAFT both raise the already-finalized
        // violation. The draft number argument is null when the credit is null.
        if (null != inCredit && InvoiceStatusEnum.DRAFT.equals(inCredit.getCreditStatus())) {
            inCredit.setCreditStatus(InvoiceStatusEnum.FINAL);
            // The finalized date is the current instant.
            inCredit.setCreditFinalizedDate(getThreadUserContextTimeNow());
            setCreditFinalNumber(inCredit);
        } else {
            throw BizViolation.create(BillingPropertyKeys.CREDIT_FINALIZED_ALREADY, null, inCredit != null ? inCredit.getCreditDraftNbr() : null);
        }
    }

    /**
     * Assigns the credit's final number from a sequence. With a facility in context, a billing
     * setting for that facility must exist, or a BizFailure is thrown. The setting's credit
     * sequence id is used, and the default credit final sequence is used when the setting has
     * none.
     */
    private void setCreditFinalNumber(Credit inCredit) {
        BillingSequenceProvider seqProvider = new BillingSequenceProvider();
        Long finalNbr;
        String seqId = null;

        if (ContextHelper.getThreadFacilityKey() != null) {
            BillingSetting billingSetting = BillingSetting.
                    findSettingsByFacility((Long) ContextHelper.getThreadFacilityKey());
            if (billingSetting != null) {
                seqId = billingSetting.getBilstngCreditSeqId();
            } else {
                throw BizFailure.create(BillingPropertyKeys.NO_BILLING_SETTING_DEFINED_FOR_FACILITY, null,
                        ContextHelper.getThreadFacility());
            }

            if (seqId == null) {
                finalNbr = seqProvider.getCreditFinalNextSeqValue();
            } else {
                finalNbr = seqProvider.getNextSeqValue(seqId);
            }
            // The Long sequence value is stored as its decimal string, so 1042 becomes "1042".
            inCredit.setCreditFinalNbr(finalNbr.toString());
        } else {
            // No facility in context: use the credit's sequence if there is one, else the default credit sequence
            seqId = seqProvider.getSeqId(inCredit.getCreditGkey());
            if (seqId != null) {
                finalNbr = seqProvider.getNextSeqValue(seqId);
            } else {
                finalNbr = seqProvider.getCreditFinalNextSeqValue();
            }
            inCredit.setCreditFinalNbr(finalNbr.toString());
        }
    }

    /**
     *
     * @param inInvoiceItem InvoiceItem entity that is being credited
     * @param inQuantity quantity
     * @return default amount of credit item
     */
    public Double getCreditAmount(InvoiceItem inInvoiceItem, Double inQuantity) {
        // Regular rates use the billed rate as is when it is flat, and quantity times rate
        // otherwise. That result is then raised to the minimum and cut to the maximum. For
        // example, quantity 3 at rate 10.0 with min 50 and max 200 gives 30, which is raised to
        // 50. The minimum is applied first, so the maximum wins if it is lower. Other rate types
        // use quantity times the billed rate, or the flat rate amount when no billed rate is set,
        // or 0.0 when neither is set, and get no min or max.
        double crdAmount = 0.0;

        TariffRate tariffRate = inInvoiceItem.getItemTariffRate();
        if (RateTypeEnum.REGULAR.equals(tariffRate.getRateType())) {
            if (inInvoiceItem.getItemRateIsFlatRate()) {
                crdAmount = inInvoiceItem.getItemRateBilled();
            } else {
                crdAmount = inQuantity * inInvoiceItem.getItemRateBilled();
            }
            //Apply min and max
            if (inInvoiceItem.getItemRateMinAmount() != null) {
                crdAmount = (crdAmount > inInvoiceItem.getItemRateMinAmount()) ? crdAmount : inInvoiceItem.getItemRateMinAmount();
            }
            if (inInvoiceItem.getItemRateMaxAmount() != null) {
                crdAmount = (crdAmount > inInvoiceItem.getItemRateMaxAmount()) ? inInvoiceItem.getItemRateMaxAmount() : crdAmount;
            }
        } else {
            if (inInvoiceItem.getItemRateBilled() != null) {
                crdAmount = inQuantity * inInvoiceItem.getItemRateBilled();
            } else if (inInvoiceItem.getItemFlatRateAmount() != null) {
                crdAmount = inInvoiceItem.getItemFlatRateAmount();
            }
        }

        // Conversion runs last, so min and max bound the amount before the exchange rate is
        // applied.
        CurrencyExchangeRate currencyExchangeRate = inInvoiceItem.getItemExchangeRate();
        if (currencyExchangeRate != null) {
            crdAmount = TariffRateCalculator.applyExchangeRateToAmount(currencyExchangeRate, crdAmount);
        }
        return crdAmount;
    }

    /***
     * get total credit from creditItem aggregating records to sum of quantity
     * @param inInvioce --> invoice
     * @param inInvoiceItem --> invoice item of invoice
     * @return Double --> returns the total double quantity for invoice item of particular invoice
     */
    public Double getCreditItemTotalQtyByInvItemGkey(Invoice inInvioce, InvoiceItem inInvoiceItem) {
        // The sum covers credit items from every credit, draft or final, that reference this
        // invoice and item, because no status is filtered.
        DomainQuery dq = QueryUtils.createDomainQuery("CreditItem")
                .addDqAggregateField(AggregateFunctionType.SUM, BillingField.CRDITM_QUANTITY)
                .addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_INVOICE, inInvioce.getPrimaryKey()))
                .addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_INVOICE_ITEM, inInvoiceItem.getPrimaryKey()));
        return QueryUtil.getQuerySum(dq);
    }

    /***
     * get total credit from creditItem aggregating records to sum of amount
     * @param inInvioce --> invoice
     * @param inInvoiceItem --> invoice item of invoice
     * @return Double --> returns the total double amount for invoice item of particular invoice
     */
    public Double getCreditItemTotalAmountByInvItemGkey(Invoice inInvioce, InvoiceItem inInvoiceItem) {
        // Same filter as the quantity total, summing the amount instead.
        DomainQuery dq = QueryUtils.createDomainQuery("CreditItem")
                .addDqAggregateField(AggregateFunctionType.SUM, BillingField.CRDITM_AMOUNT)
                .addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_INVOICE, inInvioce.getPrimaryKey()))
                .addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_INVOICE_ITEM, inInvoiceItem.getPrimaryKey()));
        return QueryUtil.getQuerySum(dq);
    }

    /***
     * check for existing credit item if exists for a particular invoice
     * @param inInvoiceGkey --> invoice Gkey
     * @return boolean --> true if a credit item exists for the invoice
     */
    public boolean isCreditItemInCredit(Serializable inInvoiceGkey) {
        // True when any credit item, in any credit, references the invoice.
        DomainQuery dq = QueryUtils.createDomainQuery("CreditItem")
                .addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_INVOICE, inInvoiceGkey));

        return Roastery.getHibernateApi().existsByDomainQuery(dq);
    }

    /**
     * The Calendar carries only the user's time zone. getTime returns the same instant as new
     * Date(), because a Date holds no zone.
     */
    private Date getThreadUserContextTimeNow() {
        UserContext threadUserContext = ContextHelper.getThreadUserContext();
        Calendar calendar = getCalendar(new Date(), threadUserContext);

        return calendar.getTime();
    }

    /**
     * inUserContext must be non-null, because its time zone is read directly.
     */
    private Calendar getCalendar(Date inDate, UserContext inUserContext) {
        Calendar calendar = Calendar.getInstance(inUserContext.getTimeZone());
        calendar.setTime(inDate);
        return calendar;
    }
}
