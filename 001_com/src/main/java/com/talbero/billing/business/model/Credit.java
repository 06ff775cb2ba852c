/*
 * Adds behaviour to a persisted credit: archive and deletion rules, change validation, defaults
 * filled in on insert and update, and computed totals. Totals are built from aggregate queries.
 * The item-amount sum and the item-tax sum, which is rounded to the currency's significant digits,
 * are added together. The total-total path then rounds again and may pass the result through a
 * configured rounding extension. The total in words is built from that rounded total. Many steps
 * read the thread's user context, facility and complex, so these methods expect that context to be
 * set up.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.util.QueryUtil;
import com.talbero.argo.extension.handlers.ArgoExtensionContext;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.api.BillingUtils;
import com.talbero.billing.business.atoms.CreditTypeEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.extension.handlers.IAmountRoundingExtensionHandler;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.AggregateFunctionType;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Archiving is delegated to the ArchiveCredit class, and whether to archive is chosen per credit
 * from billing configuration.
 */
public class Credit extends CreditHbr implements IArchiveable {

    /**
     * Sets the open-credit flag to false so that doArchive, which unboxes the flag, has a non-null
     * value on new instances.
     */
    public Credit() {
        this.setCreditIsOpenCredit(Boolean.FALSE);
    }

    @Override
    public Class getArchiveClass() {
        return ArchiveCredit.class;
    }

    /**
     * Open credits follow their own archive switch, and all other credits follow the shared
     * invoices/payments/credits switch. Both switches are read for the thread's user context. The
     * Boolean flag is unboxed, so it must not be null.
     */
    @Override
    public boolean doArchive() {
        UserContext userContext = ContextHelper.getThreadUserContext();
        Boolean isOpenCredit = this.getCreditIsOpenCredit();
        boolean doArchive;
        if (isOpenCredit) {
            doArchive = BillingConfig.ARCHIVE_OPEN_CREDITS_PRIOR_TO_PURGE.isOn(userContext);
        } else {
            doArchive = BillingConfig.ARCHIVE_INVOICES_PAYMENTS_CREDITS_PRIOR_TO_PURGE.isOn(userContext);
        }

        return doArchive;
    }

    /**
     * During the purge job only the parent's result is returned, so finalized credits and credits
     * with items can be deleted there. Otherwise each failing check is chained onto the previous
     * violation. A finalized credit that still has items reports both problems, each tagged with
     * the draft number.
     */
    @Override
    public BizViolation validateDeletion() {
        BizViolation bv = super.validateDeletion();
        if (DataSourceEnum.PURGE_JOB.equals(ContextHelper.getThreadDataSource())) {
            return bv;
        }
        if (null != getCreditFinalNbr()) {
            bv = BizViolation.create(BillingPropertyKeys.CREDIT_DELETE_FINALIZED, bv, getCreditDraftNbr());
        }
        // All credit items must be deleted before the credit can be deleted.
        Set<CreditItem> creditItems = getCreditItems();
        if(creditItems != null && !creditItems.isEmpty()) {
            bv = BizViolation.create(BillingPropertyKeys.CANNOT_DELETE_CREDITS_WHICH_HAS_CREDIT_ITEMS, bv, getCreditDraftNbr());
        }
        return bv;
    }

    /**
     * Fills the complex and facility from the thread context only when they are empty, so existing
     * values are never overwritten. setSelfAndFieldChange updates both the entity and the change
     * set.
     */
    @Override
    public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
        super.preProcessInsertOrUpdate(inOutMoreChanges);

        if (getCreditComplex() == null) {
            Complex complex = ContextHelper.getThreadComplex();
            setSelfAndFieldChange(BillingField.CREDIT_COMPLEX, complex, inOutMoreChanges);
        }

        if (getCreditFacility() == null) {
            Facility facility = ContextHelper.getThreadFacility();
            setSelfAndFieldChange(BillingField.CREDIT_FACILITY, facility, inOutMoreChanges);
        }
    }

    /**
     * Every insert puts DRAFT into the change set. A draft number is drawn from the sequence only
     * when none is already set, so a preset number is kept and no sequence value is used.
     */
    @Override
    public void preProcessInsert(FieldChanges inOutMoreChanges) {
        super.preProcessInsert(inOutMoreChanges);

        // New credits start in draft status
        inOutMoreChanges.setFieldChange(BillingField.CREDIT_STATUS, InvoiceStatusEnum.DRAFT);

        // Get the next sequence number if the draft nbr isn't set already
        if (getCreditDraftNbr() == null) {
            // Get the next sequence number
            final BillingSequenceProvider seqProvider = new BillingSequenceProvider();
            Long draftNbr = seqProvider.getCreditDraftNextSeqValue();
            inOutMoreChanges.setFieldChange(BillingField.CREDIT_DRAFT_NBR, draftNbr);
        }
    }

    /**
     * This and the next two getters all return the credit's own key unchanged.
     */
    public Long getCreditItemsTableKey() {
        return getCreditGkey();
    }

    public Long getOpenCreditItemsTableKey() {
        return getCreditGkey();
    }

    public Long getCreditInvoiceCrdItmTableKey() {
        return getCreditGkey();
    }

    /**
     * Item amounts plus item taxes. Only the tax part is rounded, and the sum itself is not, which
     * differs from getCreditTotalTotal.
     */
    public Double getCreditTotalIssued() {
        double credits = getCreditItemTotal();
        double tax = getCreditItemTaxTotal();
        double total = credits + tax;
        return new Double(total);
    }

    /**
     * Runs one SUM query over the amounts of CreditItem rows that point at this credit's key; the
     * result is not rounded.
     */
    public Double getCreditItemTotal() {

        DomainQuery dq = QueryUtils.createDomainQuery(CreditItem.class.getSimpleName()).addDqAggregateField(AggregateFunctionType.SUM,
                BillingField.CRDITM_AMOUNT).addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_CREDIT, getCreditGkey()));

        return QueryUtil.getQuerySum(dq);
    }

    /**
     * Sums the tax amounts of CreditItemTax rows linked to this credit through the compound field.
     * It then rounds the sum to the currency's significant digits with the facility's rounding
     * mode and the user's locale. The credit currency and the thread user context must be set.
     */
    public Double getCreditItemTaxTotal() {

        DomainQuery dq = QueryUtils.createDomainQuery("CreditItemTax").addDqAggregateField(AggregateFunctionType.SUM,
                BillingField.CRDITMTAX_AMOUNT).addDqPredicate(PredicateFactory.eq(BillingCompoundField.CREDIT_TAX_CREDIT, getCreditGkey()));


        // Uses the credit's own facility for the rounding mode and falls back to the thread
        // facility key only when the credit has none.
        Long fcyGkey;
        if (getCreditFacility() == null) {
            fcyGkey = (Long) ContextHelper.getThreadFacilityKey();
        } else {
            fcyGkey = getCreditFacility().getFcyGkey();
        }
        RoundingMode roundingMode = BillingSetting.getRoundingModeForFacility(fcyGkey);
        Long currencySignificantDigits = getCreditCurrency().getCurrencySignificantDigits();
        Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();

        Double totalCrItmTaxes = ArgoUtils.round(QueryUtil.getQuerySum(dq).doubleValue(), currencySignificantDigits.intValue(), roundingMode, userLocale);
        return totalCrItmTaxes;
    }

    /**
     * Sets only date, type, customer and currency, then saves right away and returns the same
     * instance.
     */
    public static Credit createCredit(Date inCreditDate, CreditTypeEnum inCreditTypeEnum, Customer inCustomer, Currency inCurrency) {

        Credit credit = new Credit();

        credit.setCreditDate(inCreditDate);
        credit.setCreditType(inCreditTypeEnum);
        credit.setCreditCustomer(inCustomer);
        credit.setCreditCurrency(inCurrency);
        Roastery.getHibernateApi().save(credit);

        return credit;
    }

    /**
     * Looks the credit up by key with a domain query; returns null when no row matches.
     */
    @Nullable
    public static Credit getCreditByGkey(Serializable inCreditGkey) {

        DomainQuery dq = QueryUtils.createDomainQuery("Credit").addDqPredicate(PredicateFactory.eq(BillingField.CREDIT_GKEY, inCreditGkey));

        return (Credit) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Builds a new list on every call. It holds the credit's own fields plus two invoice interface
     * flags from the business metafields.
     */
    public static MetafieldIdList getPredicateFields() {

        MetafieldIdList ids = new MetafieldIdList();

        ids.add(BillingField.CREDIT_COMPLEX);
        ids.add(BillingField.CREDIT_FACILITY);
        ids.add(BillingField.CREDIT_CURRENCY);
        ids.add(BillingField.CREDIT_CUSTOMER);
        ids.add(BillingField.CREDIT_DATE);
        ids.add(BillingField.CREDIT_DRAFT_NBR);
        ids.add(BillingField.CREDIT_FINAL_NBR);
        ids.add(BillingField.CREDIT_INTERFACE_ID);
        ids.add(BillingField.CREDIT_STATUS);
        ids.add(BillingField.CREDIT_TYPE);
        ids.add(BillingBizMetafield.INVOICE_INTERFACE_STAMP_FLAG);
        ids.add(BillingBizMetafield.INVOICE_RE_EXTRACT_INTERFACE_FLAG);

        return ids;
    }

    /**
     * Currency and customer become fixed once the credit has at least one item; both violations
     * can be reported together. With a null or empty item set, both changes pass.
     */
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation violation = super.validateChanges(inChanges);

        Set<CreditItem> creditItems = getCreditItems();
        if (inChanges.hasFieldChange(BillingField.CREDIT_CURRENCY) && creditItems != null && !creditItems.isEmpty()) {
            violation = BizViolation.create(BillingPropertyKeys.CREDIT_CANNOT_UPDATE_CURRENCY, violation, null);
        }
        if (inChanges.hasFieldChange(BillingField.CREDIT_CUSTOMER) && creditItems != null && !creditItems.isEmpty()) {
            violation = BizViolation.create(BillingPropertyKeys.CREDIT_CANNOT_UPDATE_CUSTOMER, violation, null);
        }

        return violation;
    }

    /**
     * Loads through the hibernate API by primary key; unlike getCreditByGkey it does not build a
     * query.
     */
    public static Credit hydrate(Serializable inPrimaryKey) {
        return Roastery.getHibernateApi().load(Credit.class, inPrimaryKey);
    }

    /**
     * Gets this credit's total of item amounts plus item taxes.
     *
     * @return the credit's total charges
     */
    public Double getCreditTotalCharges() {
        // Discounts are fixed at zero, so the result equals items plus taxes. For example, items
        // of 100.0 and a rounded tax of 7.5 give 107.5.
        double charges = getCreditItemTotal();
        double discounts = 0.0;
        double taxes = getCreditItemTaxTotal();
        double total = (charges - discounts) + taxes;
        return total;
    }

    /**
     * Gets this credit's total charges, rounded per the facility's billing settings and the optional rounding extension.
     *
     * @return the rounded credit total
     */
    public Double getCreditTotalTotal() {
        // Rounds the combined total, then runs the extension hook on the already rounded value.
        // For example, 107.456 with 2 significant digits and HALF_UP becomes 107.46 before the
        // hook sees it.
        double total = getCreditTotalCharges();

        // Obtain the rounding mode, digit value and the custom hook rounding code name
        Long fcyGkey = (Long) ContextHelper.getThreadFacilityKey();
        // Uses the thread's facility key, not the credit's facility. When no settings exist, no
        // extension name is read and only the standard rounding is applied.
        BillingSetting bilSet = BillingSetting.findSettingsByFacility(fcyGkey);
        RoundingMode roundingMode = BillingSetting.getRoundingModeForFacility(fcyGkey);
        Long currencySignificantDigits = getCreditCurrency().getCurrencySignificantDigits();
        Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();
        String roundingCustomCodeName = null;
        if(bilSet != null){
            roundingCustomCodeName = bilSet.getBilstngRoundingExtensionName();
        }

        // Round off the result
        total = ArgoUtils.round(total, currencySignificantDigits.intValue(), roundingMode, userLocale);

        // Use Groovy hook
        if (roundingCustomCodeName != null) {
            // The method name passed to the extension is "round".
            total = getGroovyHookRoundedValue(total, roundingCustomCodeName, "round");
        }

        return total;
    }

    /**
     * Hook up Groovy code here.
     * @param inTotal The amount to be rounded off
     * @param inRoundingCustomCode The rounding code configured in billing settings
     * @param inMethodName The name of the method
     * @return The rounded off value
     */
    private Double getGroovyHookRoundedValue(Double inTotal, String inRoundingCustomCode, String inMethodName) {

        // Starts with the input, so the amount comes back unchanged when there is no user context
        // or the handler does not report OK.
        Double roundedValue = inTotal;

        UserContext uc = ContextHelper.getThreadUserContext();
        if (uc != null) {
            // Names the rounding code configured in billing settings and the method to call in it.
            ArgoExtensionContext extensionContext = ArgoExtensionContext.createExtensionContext(uc, inRoundingCustomCode, inMethodName);
            // Arguments to groovy
            Map<String, Double> inOutMap = new HashMap<String, Double>();
            // The amount goes in under "inAmount" in a map stored as the AM_ARGS parameter. The
            // handler is expected to put "outAmount" into that same map.
            inOutMap.put("inAmount", inTotal);
            extensionContext.setParameter("AM_ARGS", inOutMap);
            // The handler bean is looked up by name on every call.
            IAmountRoundingExtensionHandler handler = (IAmountRoundingExtensionHandler) PortalApplicationContext.getBean("amountRoundingInterceptionHandler");
            ArgoExtensionResponse response = handler.invoke(extensionContext);
            // Check the response
            if (ExtensionResponseStatus.OK.equals(response.getStatus())) {
                // With OK status but no "outAmount" entry, the map returns null and that null
                // becomes the result.
                roundedValue = inOutMap.get("outAmount");
            }
        }

        return roundedValue;
    }


    /**
     * Builds a locale-style code from the facility's billing settings and spells out the rounded
     * total. It returns null when there are no settings or no language id.
     */
    public String getCreditTotalInWords() {

        String langCode = null;
        String countryId = null;

        // The credit must have a facility here, because it is dereferenced without the thread
        // fallback used elsewhere.
        Long fcyGkey = getCreditFacility().getFcyGkey();
        BillingSetting billingSetting = BillingSetting.findSettingsByFacility(fcyGkey);

        if (billingSetting != null) {
            countryId = billingSetting.getBilstngCountryId();
            langCode = billingSetting.getBilstngLangId();
        }

        if (langCode != null) {

            // Keeps only the first two characters, lowercased, so the language id needs at least
            // two characters. For example, "ENG" with country "US" gives "en_US".
            langCode = langCode.substring(0, 2).toLowerCase();
            String selctLang = langCode + "_" + countryId;
            Double creditTotal = getCreditTotalTotal();
            String words = BillingUtils.numberToWords(creditTotal, selctLang);

            return words;
        }

        return null;
    }

}
