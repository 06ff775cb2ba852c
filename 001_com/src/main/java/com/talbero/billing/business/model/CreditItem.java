/*
 * Persists and maintains a credit line item, created either against an invoice item or, for open
 * credits, with a tariff rate, exchange rate and effective date. The static factories derive
 * quantity, rate and amount from the chosen credit basis, save the item and then build its taxes.
 * On edits, validateChanges compares this item plus the sum of all other items on the same invoice
 * item (fetched by an aggregate query) against the invoiced quantity, amount and rate.
 * preProcessUpdate recomputes the amount and rescales taxes, applyFieldChanges regenerates open
 * credit taxes, and setFieldValue filters computed display fields.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.util.QueryUtil;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.ICreditManager;
import com.talbero.billing.business.atoms.CreditByEnum;
import com.talbero.billing.business.calculators.TariffRateCalculator;
import com.talbero.billing.business.calculators.TaxCalulator;
import com.talbero.extension.business.IExtensibleEntity;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.AggregateFunctionType;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * The entity is archivable and extensible; its hooks keep the credited quantity, amount and tax
 * rows in step with each other and with the invoice item being credited.
 */
public class CreditItem extends CreditItemHbr implements IExtensibleEntity, IArchiveable {
    public CreditItem() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<?> getArchiveClass() {
        // Names the type used when this entity is archived.
        return ArchiveCreditItem.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean doArchive() {
        // Archiving is enabled unconditionally for every credit item.
        return true;
    }

    /**
     * Builds a separate new item, adds it to the credit's item set (or to a fresh set when the
     * credit has none), links it to the credit and saves the credit.
     */
    public CreditItem(Credit inCredit) {
        CreditItem crditm = new CreditItem();
        Set<CreditItem> creditItems = inCredit.getCreditItems();
        if (creditItems == null) {
            creditItems = new HashSet<CreditItem>();
        }
        creditItems.add(crditm);
        crditm.setCrditmCredit(inCredit);
        HibernateApi.getInstance().save(inCredit);
    }

    /**
     * Creates CreditItem object in persistent context
     *
     * @param inCredit
     * @return
     */
    public static CreditItem create(Credit inCredit) {
        // Same steps as the Credit constructor, but returns the linked item; when the credit's set
        // is null the item is added only to a local set, so the link then rests on setCrditmCredit
        // alone.
        CreditItem crditm = new CreditItem();
        Set<CreditItem> creditItems = inCredit.getCreditItems();
        if (creditItems == null) {
            creditItems = new HashSet<CreditItem>();
        }
        creditItems.add(crditm);
        crditm.setCrditmCredit(inCredit);
        HibernateApi.getInstance().save(inCredit);
        return crditm;
    }


    /**
     * Checks entity fields and validate
     *
     * @param inChanges
     * @return
     */
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        // Base validation runs first and its result is threaded through every check below, so each
        // new violation chains onto bv and all problems are reported together.
        BizViolation bv = super.validateChanges(inChanges);

        // Items are not validated during the purge job
        if (DataSourceEnum.PURGE_JOB.equals(ContextHelper.getThreadDataSource())) {
            return bv;
        }

        // The currency check runs before the field checks, so a mismatch is reported even when no
        // quantity, amount or rate is being changed.
        bv = validateWithInvoiceCurrency(bv);

        // Stays null unless the credit basis changes in this same change set; a null basis counts
        // as neither RATE nor QUANTITY, so the quantity, amount and rate limits all apply.
        String creditBy = null;

        if (inChanges.hasFieldChange(BillingField.CRDITM_CREDIT_BY)) {
            creditBy = ((CreditByEnum) inChanges.getFieldChange(BillingField.CRDITM_CREDIT_BY).getNewValue()).getKey();
        }

        //The total credited quantity against the invoice item must be <= the invoiced item quantity.
        if (inChanges.hasFieldChange(BillingField.CRDITM_QUANTITY)) {
            // Open credits have no invoice item limit, and RATE credits keep the invoiced
            // quantity, so neither is checked against the billed quantity.
            boolean isOpenCredit = getCrditmCredit() != null && getCrditmCredit().getCreditIsOpenCredit();
            if (!isOpenCredit && !CreditByEnum.RATE.getKey().equals(creditBy)) {
                Double editedQty = (Double) inChanges.getFieldChange(BillingField.CRDITM_QUANTITY).getNewValue();
                Invoice crdItmInvoice = getCrditmInvoice();
                InvoiceItem crdItmInvoiceItem = getCrditmInvoiceItem();
                if (crdItmInvoice != null && getCrditmInvoiceItem() != null) {
                    // Sums the quantity of every other credit item on the same invoice item; this
                    // item is excluded by primary key so its stored value is not counted beside
                    // the edited one.
                    Double totCreditedQuantity = findTotalCreditedAgainstInvoiceItemExcludeThis(crdItmInvoiceItem.getItemGkey(), getPrimaryKey(), BillingField.CRDITM_QUANTITY);
                    editedQty = editedQty != null ? editedQty : 0;
                    totCreditedQuantity = totCreditedQuantity != null ? totCreditedQuantity : 0;
                    totCreditedQuantity = totCreditedQuantity + editedQty;
                    // Example: billed 10, other items 6 and edited 5 give a total of 11 and an
                    // excess of -1, which raises the violation; a null billed quantity makes the
                    // excess 0 and skips it.
                    Double excessQuantity = crdItmInvoiceItem.getItemQuantityBilled() == null ? 0 : crdItmInvoiceItem.getItemQuantityBilled() - totCreditedQuantity;
                    excessQuantity = excessQuantity != null ? excessQuantity : 0;
                    if (excessQuantity < 0) {
                        bv = BizViolation.createFieldViolation(BillingPropertyKeys.ERRKEY__CREDIT_ITEM_QUANTITY_MORE_THAN_INVOICED_ITEM_QUANTITY, bv, null, crdItmInvoiceItem.getItemQuantityBilled(), totCreditedQuantity, excessQuantity);
                    }
                }
            }
        }

        // Shared by the amount and rate checks below.
        boolean isOpenCredit = getCrditmCredit() != null && getCrditmCredit().getCreditIsOpenCredit();
        //The total credited amount against the invoice item must be <= the invoiced item amount.
        if (inChanges.hasFieldChange(BillingField.CRDITM_AMOUNT)) {
            Double crdtItemAmount = (Double) inChanges.getFieldChange(BillingField.CRDITM_AMOUNT).getNewValue();
            // QUANTITY credits derive their amount from the quantity, so the amount limit is
            // enforced only for other bases.
            if (!isOpenCredit && !CreditByEnum.QUANTITY.getKey().equals(creditBy) && getCrditmInvoiceItem() != null) {
                Double totalCreditedAgainstInvoiceItemExcludeThis = findTotalCreditedAgainstInvoiceItemExcludeThis(getCrditmInvoiceItem().getItemGkey(), getPrimaryKey(), BillingField.CRDITM_AMOUNT);
                crdtItemAmount = crdtItemAmount + totalCreditedAgainstInvoiceItemExcludeThis;
                // Both sides are rounded to the credit currency's significant digits with the
                // facility rounding mode before comparing; e.g. with 2 digits and a half-up mode,
                // 100.004 against 100.00 rounds to equal and passes.
                RoundingMode roundingMode = BillingSetting.getRoundingModeForCurrentFacility();
                Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();
                Long payCurrencySigDigits = getCrditmCredit().getCreditCurrency().getCurrencySignificantDigits();
                Double roundedCrdtItemAmount = ArgoUtils.round(crdtItemAmount, payCurrencySigDigits.intValue(), roundingMode, userLocale);
                Double roundedInvoiceItemAmount = ArgoUtils.round(getCrditmInvoiceItem().getItemAmount(), payCurrencySigDigits.intValue(), roundingMode, userLocale);
                if (roundedCrdtItemAmount > roundedInvoiceItemAmount) {
                    // Reloads the edited amount alone so the message reports this item's amount
                    // rather than the running total.
                    crdtItemAmount = (Double) inChanges.getFieldChange(BillingField.CRDITM_AMOUNT).getNewValue();
                    bv = BizViolation.createFieldViolation(BillingPropertyKeys.ERRKEY__CREDIT_ITEM_AMOUNT_MORE_THAN_INVOICED_ITEM_AMOUNT, bv, null, crdtItemAmount, getCrditmInvoiceItem().getItemAmount());
                }
            }
        }

        //The total credited rate against the invoice item must be <= the invoiced item rate billed.
        if (inChanges.hasFieldChange(BillingField.CRDITM_RATE)) {
            Double crdtItemRate = (Double) inChanges.getFieldChange(BillingField.CRDITM_RATE).getNewValue();
            if (!isOpenCredit && crdtItemRate != null && !CreditByEnum.QUANTITY.getKey().equals(creditBy) && getCrditmInvoiceItem() != null) {
                Double totalCreditedAgainstInvoiceItemExcludeThis = findTotalCreditedAgainstInvoiceItemExcludeThis(getCrditmInvoiceItem().getItemGkey(), getPrimaryKey(), BillingField.CRDITM_RATE);
                // Rates add up across items like amounts; e.g. a billed rate of 5.0 with 3.0
                // already credited allows at most 2.0 on this item.
                Double totalCreditRate = totalCreditedAgainstInvoiceItemExcludeThis + crdtItemRate;
                if (totalCreditRate > getCrditmInvoiceItem().getItemRateBilled()) {
                    bv = BizViolation.createFieldViolation(BillingPropertyKeys.CREDIT_ITEM_RATE_MORE_THAN_INVOICED_ITEM_RATE_BILLED, bv, null, totalCreditRate, getCrditmInvoiceItem().getItemRateBilled());
                }
            }
        }

        return bv;

    }


    /**
     * Actions to be taken on Delete Credit Item
     *
     * @param inOutMoreChanges
     */
    @Override
    public void preProcessDelete(FieldChanges inOutMoreChanges) {
        // Removing any credit item clears the linked invoice's paid-in-full flag, so the invoice
        // is no longer marked fully paid once a credit against it goes away.
        if (getCrditmInvoice() != null) {
            getCrditmInvoice().setFieldValue(BillingField.INVOICE_PAID_IN_FULL, false);
        }
    }


    /**
     * Validates credit item with invoice item currency
     *
     * @param inBizViolation
     * @return
     */
    @Nullable
    private BizViolation validateWithInvoiceCurrency(@Nullable BizViolation inBizViolation) {
        // Returns the incoming violation unchanged unless both invoice and credit are present and
        // their currencies differ; then a new violation naming both currency ids is chained onto
        // it.
        BizViolation bv = inBizViolation;

        Invoice crditmInvoice = getCrditmInvoice();

        if (crditmInvoice != null && getCrditmCredit() != null) {
            Currency creditCurrency = getCrditmCredit().getCreditCurrency();
            Currency invoiceCurrency = crditmInvoice.getInvoiceCurrency();

            if (!crditmInvoice.getInvoiceCurrency().equals(getCrditmCredit().getCreditCurrency())) {
                bv = BizViolation.create(BillingPropertyKeys.CREDIT_AND_INVOICE_CURRENCY_NOT_MATCH, inBizViolation, creditCurrency.getCurrencyId(), invoiceCurrency.getCurrencyId());
            }

        }
        return bv;
    }


    /**
     * Returns the sum of the given field over the credit items against the invoice item, excluding the given credit item
     *
     * @param inInvItemGkey
     * @param inPrimaryKey
     * @param inSumMetafield
     * @return
     */
    private Double findTotalCreditedAgainstInvoiceItemExcludeThis(Long inInvItemGkey, Serializable inPrimaryKey, MetafieldId inSumMetafield) {
        // Builds a SUM over the given field for items on the given invoice item, with a not-equal
        // predicate on the gkey to drop the excluded item; validateChanges adds the result to the
        // edited value.
        DomainQuery dq = QueryUtils.createDomainQuery(getEntityName())
                .addDqPredicate(PredicateFactory.ne(BillingField.CRDITM_GKEY, inPrimaryKey))
                .addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_INVOICE_ITEM, inInvItemGkey))
                .addDqAggregateField(AggregateFunctionType.SUM, inSumMetafield);

        return QueryUtil.getQuerySum(dq);
    }


    /**
     * Creates a Credit item object in persistent context
     *
     * @param inCredit
     * @param inInvItem
     * @param inQuantity
     * @param inRate
     * @param inAmount
     * @param inCreditBy
     * @param inNotes
     * @return
     */
    public static CreditItem createCreditItem(Credit inCredit, InvoiceItem inInvItem, Double inQuantity, Double inRate, Double inAmount, CreditByEnum inCreditBy, String inNotes) {
        // This overload requires an invoice item; open credits use the overload without one.
        if (inInvItem == null) {
            throw BizFailure.create(BillingPropertyKeys.NULL_INVOICE_ITEM, null);
        }
        // Rejects mixing credit bases on one invoice item before anything is built or saved.
        validateCreditByTypeWithExistingCredits(inInvItem, inCreditBy);
        CreditItem crditm = new CreditItem();
        crditm.setCrditmCredit(inCredit);
        crditm.setCrditmInvoice(inInvItem.getItemInvoice());
        CurrencyExchangeRate currencyExchangeRate = inInvItem.getItemExchangeRate();

        // When the invoice item carries no exchange rate, the effective rate from the tariff
        // rate's currency to the invoice currency is looked up, with a null date argument.
        if (currencyExchangeRate == null) {
            Currency fromCurrency = inInvItem.getItemTariffRate().getRateCurrency();
            Currency toCurrency = inInvItem.getItemInvoice().getInvoiceCurrency();
            currencyExchangeRate = fromCurrency.findEffectiveExchangeRate(toCurrency, null);
        }

        crditm.setCrditmExchangeRate(currencyExchangeRate);

        // The branch is chosen by the first usable input: an AMOUNT basis with an amount,
        // otherwise a quantity, then a rate, and when all are null the whole invoice item is
        // credited. The stored basis is always inCreditBy, whichever branch ran.
        if (CreditByEnum.AMOUNT.equals(inCreditBy) && inAmount != null) {
            // Amount credits carry zero quantity and no rate.
            crditm.setCrditmQuantity(0.0d);
            crditm.setCrditmAmount(inAmount);
        } else if (inQuantity != null) { // Credit by Quantity
            //Credit by quantity, so quantity to credit is provided
            //Rate at which quantity has to be credited is from the invoice item
            //Calculate the credit item amount from the invoice item and quantity to credit

            crditm.setCrditmQuantity(inQuantity);
            // The amount for the quantity is delegated to CreditManagerImpl.getCreditAmount, and
            // the rate is copied from the invoice item's billed rate.
            ICreditManager cmgr = new CreditManagerImpl();
            crditm.setCrditmAmount(cmgr.getCreditAmount(inInvItem, inQuantity));
            crditm.setCrditmRate(inInvItem.getItemRateBilled());

        } else if (inRate != null) { // Credit by RATE

            Double itemQuantity = inInvItem.getItemQuantity();
            Double itemQtyDivisor = inInvItem.getItemQtyDivisor() != null ? inInvItem.getItemQtyDivisor() : 1.0;
            // Example: rate 2.5, quantity 40 and divisor 10 give an amount of 10.0 before the
            // exchange rate is applied; a null divisor counts as 1.
            double amount = (inRate * itemQuantity) / itemQtyDivisor;
            //Need to update to the credit item amount exchange Rate as well.
            if (currencyExchangeRate != null) {
                amount = TariffRateCalculator.applyExchangeRateToAmount(currencyExchangeRate, amount);
            }
            crditm.setCrditmQuantity(itemQuantity);
            crditm.setCrditmRate(inRate);
            crditm.setCrditmAmount(amount);

        } else { // Credit by FULL
            // Prefers the billed quantity and falls back to the raw quantity; rate and amount are
            // copied from the invoice item unchanged.
            Double itemQty = inInvItem.getItemQuantityBilled() == null ? inInvItem.getItemQuantity() : inInvItem.getItemQuantityBilled();
            crditm.setCrditmQuantity(itemQty);
            crditm.setCrditmRate(inInvItem.getItemRateBilled());
            crditm.setCrditmAmount(inInvItem.getItemAmount());
        }

        crditm.setCrditmCreditBy(inCreditBy);
        crditm.setCrditmInvoiceItem(inInvItem);
        if (inNotes != null) {
            crditm.setCrditmNotes(inNotes);
        }
        // The item is saved first; tax rows are built only after that, and only when the invoice
        // item has taxes.
        HibernateApi.getInstance().save(crditm);

        if (!inInvItem.getItemTaxes().isEmpty()) {
            //Create Credit Item Tax
            CreditItemTax.createCreditItemTax(crditm, inInvItem);
        }

        return crditm;
    }


    /**
     * Validates the same CreditBy type for all the credit items created against a invoice item
     *
     * @param inInvItem
     * @param inCreditBy
     * @throws BizFailure
     */
    private static void validateCreditByTypeWithExistingCredits(InvoiceItem inInvItem, CreditByEnum inCreditBy) throws BizFailure {
        // Looks for any credit item on the same invoice item whose basis differs from inCreditBy;
        // values are fetched only when such an item exists.
        DomainQuery dq = QueryUtils.createDomainQuery("CreditItem")
                .addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_INVOICE_ITEM, inInvItem.getItemGkey()))
                .addDqPredicate(PredicateFactory.ne(BillingField.CRDITM_CREDIT_BY, inCreditBy));
        if (Roastery.getHibernateApi().existsByDomainQuery(dq)) {
            // Adds the basis column to the same query and reports the first row's basis as the
            // earlier method in the failure.
            dq.addDqField(BillingField.CRDITM_CREDIT_BY);
            QueryResult queryResult = Roastery.getHibernateApi().findValuesByDomainQuery(dq);
            String prevCreditBy = ((CreditByEnum) queryResult.getValue(0, 0)).getKey();
            // A null requested basis is reported as a null key rather than dereferenced.
            String creditBy = inCreditBy == null ? null : inCreditBy.getKey();
            throw BizFailure.create(BillingPropertyKeys.PARTIAL_CREDIT_SHOULD_USE_SAME_CREDIT_BY_METHOD, null, creditBy, prevCreditBy);
        }
    }

    /**
     * Creates the open credit item
     *
     * @param inCredit
     * @param inQuantity
     * @param inRate
     * @param inAmount
     * @param inNotes
     * @param inTariffRate
     * @param inExchangeRate
     * @param inEffectiveDate
     * @return
     */
    public static CreditItem createCreditItem(Credit inCredit, Double inQuantity, Double inRate, Double inAmount, String inNotes, TariffRate inTariffRate, CurrencyExchangeRate inExchangeRate, Date inEffectiveDate) {

        // Open credit item: values are stored as given, with no invoice item, no limit checks and
        // no derived amount.
        CreditItem crditm = new CreditItem();
        crditm.setCrditmCredit(inCredit);
        crditm.setCrditmQuantity(inQuantity);
        crditm.setCrditmAmount(inAmount);
        crditm.setCrditmRate(inRate);
        crditm.setCrditmNotes(inNotes);
        crditm.setCrditmTariffRate(inTariffRate);
        crditm.setCrditmExchangeRate(inExchangeRate);
        crditm.setCrditmEffectiveDate(inEffectiveDate);

        HibernateApi.getInstance().save(crditm);

        // Adds the item to a new local set only when the credit has no set; an existing set is
        // left as is.
        Set<CreditItem> creditItems = inCredit.getCreditItems();
        if (creditItems == null) {
            creditItems = new HashSet<CreditItem>();
            creditItems.add(crditm);
        }

        return crditm;
    }

    /**
     * Client side BizField Table key for the Credit item tax Table
     *
     * @return
     */
    public Object getCrditmTaxesTableKey() {
        // Both tax table keys return this item's gkey, so client tax tables are keyed by the
        // credit item.
        return getCrditmGkey();
    }

    /**
     * Client side BizField Table key for the Open Credit item tax Table
     *
     * @return
     */
    public Object getOpenCrditmTaxesTableKey() {
        return getCrditmGkey();
    }


    /**
     * Retrieves the total sum of the Tax Amount
     *
     * @return
     */
    public Double getCrditmTaxTotal() {
        // Sums the tax amounts of this item's CreditItemTax rows, then rounds the total to the
        // credit currency's significant digits.
        DomainQuery dq = QueryUtils.createDomainQuery("CreditItemTax")
                .addDqAggregateField(AggregateFunctionType.SUM, BillingField.CRDITMTAX_AMOUNT)
                .addDqPredicate(PredicateFactory.eq(BillingField.CRDITMTAX_CREDIT_ITEMS, getCrditmGkey()));

        // The rounding mode comes from the credit's facility, or from the thread's facility when
        // the credit has none.
        Long fcyGkey = getCrditmCredit().getCreditFacility() == null ? (Long) ContextHelper.getThreadFacilityKey() : getCrditmCredit().getCreditFacility().getFcyGkey();
        RoundingMode roundingMode = BillingSetting.getRoundingModeForFacility(fcyGkey);
        BillingSetting.findSettingsByFacility(fcyGkey);
        Long currencySignificantDigits = getCrditmCredit().getCreditCurrency().getCurrencySignificantDigits();
        Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();
        Double totalCrItmTaxes = QueryUtil.getQuerySum(dq);
        totalCrItmTaxes = ArgoUtils.round(totalCrItmTaxes, currencySignificantDigits.intValue(), roundingMode, userLocale);

        return totalCrItmTaxes;
    }


    /**
     * Preprocessing the update , done to calculate the credit item amount when quantity, rate or amount is changed.
     *
     * @param inChanges
     * @param inOutMoreChanges
     */
    @Override
    public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
        // The amount is recomputed from whichever of quantity, rate or amount changed; they are
        // checked in that order, so an explicit amount change overrides a value derived from
        // quantity or rate in the same change set.
        super.preProcessUpdate(inChanges, inOutMoreChanges);
        Double crditemAmount = null;

        boolean isOpenCredit = getCrditmCredit() != null && getCrditmCredit().getCreditIsOpenCredit();
        if (!isOpenCredit) {
            if (inChanges.hasFieldChange(BillingField.CRDITM_QUANTITY)) {
                Double quantity = (Double) inChanges.getFieldChange(BillingField.CRDITM_QUANTITY).getNewValue();
                // Uses the stored rate with the new quantity; e.g. quantity 4 at rate 12.5 gives
                // 50.0 before exchange conversion.
                crditemAmount = quantity * getCrditmRate();
                if (getCrditmExchangeRate() != null) {
                    crditemAmount = TariffRateCalculator.applyExchangeRateToAmount(getCrditmExchangeRate(), crditemAmount);
                }
            }

            if (inChanges.hasFieldChange(BillingField.CRDITM_RATE)) {
                Double rate = (Double) inChanges.getFieldChange(BillingField.CRDITM_RATE).getNewValue();
                // When quantity and rate change together, this uses the new rate with the stored
                // quantity and replaces the quantity-derived value.
                crditemAmount = rate * getCrditmQuantity();
                if (getCrditmExchangeRate() != null) {
                    crditemAmount = TariffRateCalculator.applyExchangeRateToAmount(getCrditmExchangeRate(), crditemAmount);
                }
            }

            if (inChanges.hasFieldChange(BillingField.CRDITM_AMOUNT)) {
                Object inFieldValue = inChanges.getFieldChange(BillingField.CRDITM_AMOUNT).getNewValue();
                if (inFieldValue instanceof String) {
                    // Amounts may arrive as formatted strings; e.g. "1,250.75" is parsed as
                    // 1250.75.
                    crditemAmount = Double.parseDouble(((String) inFieldValue).replaceAll(",", ""));
                } else {
                    crditemAmount = (Double) inFieldValue;
                }
                //When the credit basis changes away from FULL, clear the rate and reset the quantity
                if (inChanges.hasFieldChange(BillingField.CRDITM_CREDIT_BY)) {
                    String creditBy = ((CreditByEnum) inChanges.getFieldChange(BillingField.CRDITM_CREDIT_BY).getPriorValue()).getKey();
                    if ("FULL".equalsIgnoreCase(creditBy)) {
                        inOutMoreChanges.setFieldChange(BillingField.CRDITM_RATE, null);
                        inOutMoreChanges.setFieldChange(BillingField.CRDITM_QUANTITY, 0.0);
                    }
                }
            }
            // The derived amount is pushed as an extra change and taxes are rescaled to it at
            // once; when none of the three fields changed nothing is written.
            if (crditemAmount != null) {
                inOutMoreChanges.setFieldChange(BillingField.CRDITM_AMOUNT, crditemAmount);
                updateCreditItemTax(crditemAmount);
            }
        }

        //Record the change on the affected invoice
        if ((getCrditmInvoice() != null) && getCrditmCredit() != null)
            getCrditmInvoice().recordFieldChangeEvent(inChanges, "Update to Credit Item for Credit draft number: " + getCrditmCredit().getCreditDraftNbr());
    }


    /**
     * Update the Credit item Tax if there are any
     *
     * @param inCrditemAmount
     */
    public void updateCreditItemTax(Double inCrditemAmount) {

        // Each tax amount becomes the tax rate times the new item amount; e.g. a rate of 0.08 on
        // 250.0 gives 20.0. The flush runs even when there are no taxes.
        Set<CreditItemTax> existingTaxes = getCrditmCreditItemTaxs();
        if (existingTaxes != null && !existingTaxes.isEmpty()) {
            for (CreditItemTax crdItmTax : existingTaxes) {
                double rate = crdItmTax.getCrditmtaxTaxRate().getTaxrateRate();
                double taxAmount = rate * inCrditemAmount;
                crdItmTax.setCrditmtaxAmount(taxAmount);
                HibernateApi.getInstance().update(crdItmTax);
            }
        }
        HibernateApi.getInstance().flush();


    }

    /**
     * Returns the tariff id of the CrditmTariffRate
     *
     * @return
     */
    public String getCreditItemTariff() {
        // Follows the tariff rate to its tariff, so it needs a tariff rate, which open credit
        // items receive at creation.
        return getCrditmTariffRate().getRateTariff().getTariffId();
    }

    /**
     * Returns the CreditItem ExchangeRate value
     *
     * @return
     */
    public String getCrditmExchangeRateValue() {
        // Shows the exchange rate as text, or N/A when none is linked; writes to this computed
        // field are dropped in setFieldValue.
        if (getCrditmExchangeRate() != null) {
            return getCrditmExchangeRate().getXrateRate().toString();
        }
        return "N/A";
    }

    /**
     * Applies field changes and regenerates taxes for open credits
     *
     * @param inFieldChanges field changes
     */
    @Override
    public void applyFieldChanges(FieldChanges inFieldChanges) {
        // Base changes are applied first so tax generation sees the new values; taxes are
        // regenerated only for open credits and only when at least one field changed.
        super.applyFieldChanges(inFieldChanges);

        boolean isOpenCredit = getCrditmCredit() != null && getCrditmCredit().getCreditIsOpenCredit();
        if (isOpenCredit && !inFieldChanges.getFieldSet().isEmpty()) {
            TaxCalulator.generateTaxForServiceTariff(this.getCrditmCredit(), this);
        }
    }

    /**
     * Calculated values are ignored; commas are stripped from amount strings
     *
     * @param inFieldId
     * @param inFieldValue
     */
    @Override
    public void setFieldValue(MetafieldId inFieldId, Object inFieldValue) {

        // Writes to the two computed display fields are ignored.
        if (BillingBizMetafield.CRDITM_EXCHANGE_RATE_VALUE.equals(inFieldId) || BillingBizMetafield.CREDIT_ITEM_TAX_TOTAL.equals(inFieldId)) {
            return;

        } else if (BillingField.CRDITM_AMOUNT.equals(inFieldId) && inFieldValue instanceof String) {
            // Thousands separators are stripped, but the value is still passed on to the base
            // setter as a String.
            inFieldValue = ((String) inFieldValue).replaceAll(",", "");
        }

        super.setFieldValue(inFieldId, inFieldValue);
    }

    public Long getOpenCreditItemsTableKey() {
        // Keyed by the parent credit's gkey, so all items of one credit share one table key.
        return getCrditmCredit().getCreditGkey();
    }
    //-------------------------------------------------------------Static Accessor Methods--------------------------------------------

    /**
     * Hydrate the Entity from the primary key passed in.
     *
     * @param inPrimaryKey Long representing the primary key that we're interested in.
     * @return the CreditItem that has the primary key.
     */
    public static CreditItem hydrate(Serializable inPrimaryKey) {
        // Loads by primary key through the Hibernate API; no query is built.
        return Roastery.getHibernateApi().load(CreditItem.class, inPrimaryKey);
    }
}
