/*
 * Billing configuration entity held per facility, adding validation, display lookups, rounding and
 * event logging to the persisted fields of its base class. validateChanges rejects a second
 * setting for a facility already in use, and findSettingsByFacility and the rounding helpers read
 * the setting back by facility key. Getters turn stored gkeys into the currency id, sequence ids
 * and report design names. Stored rounding-mode text is parsed into a RoundingMode, with HALF_UP
 * when none is set. As a Serviceable, it records an event whenever the payment sequence or its
 * prefix changes, and answers the remaining Serviceable calls with null or nothing.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.model.ArgoSequence;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.BillingEventEnum;
import com.talbero.billing.business.atoms.BillingLogicalEntityEnum;
import com.talbero.extension.business.Extension;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

public class BillingSetting extends BillingSettingHbr implements Serviceable {
    /**
     * Format strings whose %s is filled with the new sequence id or prefix in preProcessUpdate.
     */
    private static String PAYMENT_SEQ_UPDATE = "Billing payment sequence updated with %s";
    private static String PAYMENT_PREFIX_UPDATE = "Billing payment sequence prefix updated with %s";
    /**
     * Only round() falls back to this field; the static rounding-mode helpers use their own
     * HALF_UP literal, so changing it does not affect them.
     */
    public static RoundingMode DEFAULT_ROUNDING_MODE = RoundingMode.HALF_UP;

    /**
     * New settings start with the three boolean options set to FALSE rather than left null.
     */
    public BillingSetting() {
        setBilstngIsDailyXngRateRequired(Boolean.FALSE);
        setBilstngIsItemTotalOnRoundedAmt(Boolean.FALSE);
        setBilstngIsTaxedOnItemRoundedAmt(Boolean.FALSE);
    }

    @Override
    @Nullable
    public BizViolation validateChanges(FieldChanges inChanges) {
        //Get the parent to run field level validations; its violation is chained to ours.
        BizViolation bv = super.validateChanges(inChanges);


        //make sure only one billing setting exists per  facility.
        MetafieldId bilStgFcyId = BillingField.BILSTNG_FACILITY;

        // The uniqueness check runs only when the facility field itself changes; fcyId is used
        // only as the message parameter.
        if (inChanges.hasFieldChange(bilStgFcyId)) {
            FieldChange fieldChange = inChanges.getFieldChange(bilStgFcyId);
            Facility facility = (Facility) fieldChange.getNewValue();
            String fcyId = facility.getFcyId();

            if (!isUniqueInClass(bilStgFcyId)) {
                // The new violation keeps the earlier one (from the parent) chained inside it, so
                // both are reported.
                bv = BizViolation.create(BillingPropertyKeys.NON_UNIQUE_BILLING_SETTING, bv, fcyId);
            }

        }

        // Null only when neither the parent nor the uniqueness check found a problem.
        return bv;
    }

    @Nullable
    public String getBilstngDefaultCurrencyId() {
        // Yields null when no currency gkey is set or no currency is loaded for it.
        Long gkey = getBilstngDefaultCurrencyGkey();
        String currencyId = null;
        if (gkey != null) {
            Currency currency = Currency.loadByGkey(gkey);
            if (currency != null) {
                currencyId = currency.getCurrencyId();
            }
        }
        return currencyId;
    }

    @Nullable
    public String getBilstngPaymentExtensionName() {
        Extension extension = getBilstngPaymentExtension();
        return extension != null ? extension.getExtensionName() : null;
    }

    @Nullable
    public String getBilstngCreditReportDesignId() {
        // Despite the Id suffix, this returns the report design's name; it is null when no gkey is
        // set or the lookup finds no design.
        Long gkey = getBilstngCreditReportDesignGkey();
        String repDesName = null;
        if (gkey != null) {
            ReportDesign reportDesign = (ReportDesign) HibernateApi.getInstance()
                    .get(ReportDesign.class, gkey);
            if (reportDesign != null) {
                repDesName = reportDesign.getRepdesName();
            }
        }
        return repDesName;
    }

    @Nullable
    public String getBilstngPaymentReportDesignId() {
        // Same lookup as the credit report design getter, but for the payment report design gkey.
        Long gkey = getBilstngPaymentReportDesignGkey();
        String repDesName = null;
        if (gkey != null) {
            ReportDesign reportDesign = (ReportDesign) HibernateApi.getInstance()
                    .get(ReportDesign.class, gkey);
            if (reportDesign != null) {
                repDesName = reportDesign.getRepdesName();
            }
        }
        return repDesName;
    }

    @Nullable
    public String getBilstngCreditSeqId() {
        // Resolves the stored credit sequence gkey to the sequence's id string, or null if the
        // gkey is unset or no row is found.
        Long gkey = getBilstngCreditSeqGkey();
        String sequenceId = null;
        if (gkey != null) {
            ArgoSequence sequence = (ArgoSequence) HibernateApi.getInstance()
                    .get(ArgoSequence.class, gkey);
            if (sequence != null) {
                sequenceId = sequence.getSeqId();
            }
        }


        return sequenceId;
    }

    @Nullable
    public String getBilstngPaymentSeqId() {
        // Returns null when no payment sequence gkey is set or no sequence row exists, like the
        // credit sequence getter.
        Long gkey = getBilstngPaymentSeqGkey();
        if (gkey == null) {
            return null;
        }
        ArgoSequence sequence = (ArgoSequence) HibernateApi.getInstance().get(ArgoSequence.class, gkey);
        return sequence != null ? sequence.getSeqId() : null;
    }

    /**
     * inAmount must be non-null because it is unboxed, and a user context must be on the thread to
     * supply the locale passed to ArgoUtils.round.
     */
    public Double round(Double inAmount, int inSignificantDigits) {
        String roundingModeValue = this.getBilstngRoundingMode();
        RoundingMode roundingMode = DEFAULT_ROUNDING_MODE;
        Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();

        if (roundingModeValue != null) {
            // The stored text must match a RoundingMode constant name exactly, for example
            // "HALF_EVEN" gives RoundingMode.HALF_EVEN; any other text makes valueOf throw
            // IllegalArgumentException.
            roundingMode = RoundingMode.valueOf(roundingModeValue);
        }

        return ArgoUtils.round(inAmount.doubleValue(), inSignificantDigits, roundingMode, userLocale);
    }


    /**
     * Finds and returns BillingSettings for the given facility gkey.
     * If no billingsetting exists for the given facility, it returns null.
     *
     * @param inFcyGkey  facility gkey
     * @return BillingSetting
     */
    @Nullable
    public static BillingSetting findSettingsByFacility(Long inFcyGkey) {
        // Matches settings whose facility equals the given key.
        DomainQuery dq = QueryUtils.createDomainQuery("BillingSetting")
                .addDqPredicate(PredicateFactory.eq(
                                BillingField.BILSTNG_FACILITY, inFcyGkey)
                );
        List<BillingSetting> list = (List<BillingSetting>) HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        // The query sets no order, so if several settings matched, which one comes first is not
        // fixed; validateChanges is what keeps a facility to one setting.
        return (list != null && !list.isEmpty()) ? list.get(0) : null;
    }

    /**
     * Finds and returns the BillingSetting belongs to the current facility.
     * If there is no billing setting available for logged in user's facility returns null.
     *
     * @return BillingSetting
     */
    @Nullable
    public static BillingSetting findSettingsForCurrentFacility() {
        return findSettingsByFacility((Long) ContextHelper.getThreadFacilityKey());
    }

    /**
     * Without a facility on the thread the result is HALF_UP; otherwise the facility's own setting
     * decides.
     */
    public static RoundingMode getRoundingModeForCurrentFacility() {
        RoundingMode roundingMode = RoundingMode.HALF_UP;
        Facility facility = ContextHelper.getThreadFacility();
        if (facility != null) {
            return getRoundingModeForFacility(facility.getFcyGkey());
        }
        return roundingMode;
    }


    public static RoundingMode getRoundingModeForFacility(Serializable inFcyGkey) {
        RoundingMode roundingMode = RoundingMode.HALF_UP;
        // The key is cast to Long, so callers must pass a Long gkey.
        BillingSetting setting = findSettingsByFacility((Long) inFcyGkey);
        // No setting, or a setting with no rounding mode, leaves HALF_UP; stored text is parsed
        // with the same exact-name rule as round().
        if (setting != null) {
            String roundingModeValue = setting.getBilstngRoundingMode();
            if (roundingModeValue != null) {
                roundingMode = RoundingMode.valueOf(roundingModeValue);
            }
        }
        return roundingMode;
    }


    /**
     * Records an event when the payment sequence or its prefix changes.
     */
    @Override
    public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {

        // The services manager is fetched from the bean registry on every update.
        ServicesManager srvcMgr = (ServicesManager) Roastery.getBean("servicesManager");


        try {
            if(inChanges.hasFieldChange(BillingField.BILSTNG_PAYMENT_SEQ_GKEY)) {
                // A null new value means the payment sequence was cleared.
                Serializable seqGkey = (Serializable) inChanges.getFieldChange(BillingField.BILSTNG_PAYMENT_SEQ_GKEY).getNewValue();
                ArgoSequence seq = null;
                if (seqGkey != null) {
                    seq = HibernateApi.getInstance().load(ArgoSequence.class, seqGkey);
                }

                // When the sequence was cleared the id is empty, giving "Billing payment sequence
                // updated with ".
                String message = String.format(PAYMENT_SEQ_UPDATE, seq == null ? "" : seq.getSeqId());

                srvcMgr.recordEvent(BillingEventEnum.PAYMENT_SEQUENCE_UPDATE, message, null, null, this);
            }

            if(inChanges.hasFieldChange(BillingField.BILSTNG_PAYMENT_PREFIX)) {
                    // String.format prints a null prefix as "null", so clearing the prefix gives
                    // "Billing payment sequence prefix updated with null".
                    String message = String.format(PAYMENT_PREFIX_UPDATE, inChanges.getFieldChange(BillingField.BILSTNG_PAYMENT_PREFIX).getNewValue());
                    srvcMgr.recordEvent(BillingEventEnum.PAYMENT_SEQUENCE_PREFIX_UPDATE, message, null, null, this);
            }
        } catch (BizViolation inBizViolation) {
            MessageCollector messageCollector = ContextHelper.getThreadMessageCollector();
            if (messageCollector != null) {
                messageCollector.appendMessage(MessageLevel.SEVERE, inBizViolation.getMessageKey(), null, inBizViolation.getParms());
            }
        }
    }

    /**
     * BillingSetting entities have no guardians.
     *
     * @return null
     */
    @Override
    public List getGuardians() {
        return null;
    }

    /**
     * BillingSetting entities have no path to a guardian.
     *
     * @return null
     */
    @Override
    @Nullable
    public String getLovKeyNameForPathToGuardian(String inPathToGuardian) {
        return null;
    }

    /**
     * @return null
     */
    @Override
    @Nullable
    public String getLovKeyNameForLogicalEntityType(LogicalEntityEnum inLogicalEntityType) {
        return null;
    }

    @Override
    public Boolean skipEventRecording() {
        // Returning FALSE means events for this entity are recorded, as preProcessUpdate expects.
        return Boolean.FALSE;
    }

    /**
     * Nothing is done after an event for this entity is created.
     */
    @Override
    public void postEventCreation(IEvent inEventCreated) {
    }

    /**
     * Get the Logical Entity Type for this instance of a Serviceable.
     *
     * @return A LogicalEntityEnum that corresponds this Serviceable instance.
     */
    @Override
    @Nullable
    public LogicalEntityEnum getLogicalEntityType() {
        return BillingLogicalEntityEnum.BILLING_SETTING;
    }

    @Override
    public String getLogEntityId() {
        // The entity's toString() text serves as its log id.
        return this.toString();
    }

    @Override
    public String getLogEntityParentId() {
        // The parent id is this entity's own primary key, so it must be assigned before this is
        // called or toString() fails on null.
        return getPrimaryKey().toString();
    }

    /**
     * no flags
     */
    @Override
    public void calculateFlags() {
        return;
    }

    /**
     * not applying
     */
    @Override
    @Nullable
    public BizViolation verifyApplyFlagToEntityAllowed() {
        // Returning null raises no objection to flags being applied.
        return null;
    }


    @Override
    @Nullable
    public Complex getLogEntityComplex() {
        // not directed at any complex
        return null;
    }
}
