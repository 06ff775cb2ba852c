/*
 * Payment entity that fills in its complex and reference on insert, blocks some edits and
 * deletions, and reports itself to the services layer for event logging. On insert the thread's
 * complex is stored and, when no reference was given, one is built from the current facility's
 * billing settings and its payment sequence. Validation rejects currency or customer changes once
 * payment items exist, and deletion outside the purge job is refused while any payment item points
 * here. Before deletion a delete event is recorded, and archiving before purge follows a billing
 * configuration switch.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.BillingEventEnum;
import com.talbero.billing.business.atoms.BillingLogicalEntityEnum;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class Payment extends PaymentHbr implements IArchiveable, Serviceable {

    @Override
    public Class getArchiveClass() {
        return ArchivePayment.class;
    }

    /**
     * Evaluated against the current thread's user context on each call, not cached.
     */
    @Override
    public boolean doArchive() {
        UserContext userContext = ContextHelper.getThreadUserContext();
        return BillingConfig.ARCHIVE_INVOICES_PAYMENTS_CREDITS_PRIOR_TO_PURGE.isOn(userContext);
    }

    /**
     * Fill complex and payment reference before persisting.
     */
    @Override
    public void preProcessInsert(FieldChanges inOutMoreChanges) {
        super.preProcessInsert(inOutMoreChanges);
        Complex complex = ContextHelper.getThreadComplex();
        // The complex comes from the thread context, not from the caller.
        setSelfAndFieldChange(BillingField.PAY_COMPLEX, complex, inOutMoreChanges);
        //Get Payment Reference Number from Billing Settings
        if (this.getPayReference() == null) {
            BillingSetting billingSetting = BillingSetting.findSettingsForCurrentFacility();
            // With no settings for the facility, or no sequence id for the configured sequence
            // key, the reference stays null and the insert goes on.
            if (billingSetting != null) {
                Long paySeqGkey = billingSetting.getBilstngPaymentSeqGkey();
                BillingSequenceProvider seqProvider = new BillingSequenceProvider();
                String paymentSeqId = seqProvider.getSeqId(paySeqGkey);
                if (paymentSeqId != null) {
                    Long seq = seqProvider.getNextSeqValue(paymentSeqId);
                    String paymentRef = seq.toString();
                    String paymentPrefix = billingSetting.getBilstngPaymentPrefix();
                    // Example: prefix "PAY" and next sequence value 1042 give the reference
                    // "PAY1042"; with no prefix it is just "1042".
                    if (paymentPrefix != null)
                        paymentRef = paymentPrefix + paymentRef;
                    // Written only into the change set, not set directly on this instance.
                    inOutMoreChanges.setFieldChange(BillingField.PAY_REFERENCE, paymentRef);
                }

            }
        }

    }

    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation violation = super.validateChanges(inChanges);
        // Both checks apply only when the payment already has items; with a null or empty item
        // collection the currency and customer can change freely.
        if (inChanges.hasFieldChange(BillingField.PAY_CURRENCY)) {
            if (getPayPaymentItems() != null && !getPayPaymentItems().isEmpty())
                violation = BizViolation.createFieldViolation(BillingPropertyKeys.PAYMENT_CANNOT_UPDATE_CURRENCY, violation, BillingField.PAY_CURRENCY, null);
        }
        if (inChanges.hasFieldChange(BillingField.PAY_CUSTOMER)) {
            if (getPayPaymentItems() != null && !getPayPaymentItems().isEmpty())
                violation = BizViolation.createFieldViolation(BillingPropertyKeys.PAYMENT_CANNOT_UPDATE_CURRENCY, violation, BillingField.PAY_CUSTOMER, null);
        }

        return violation;
    }

    @Override
    public BizViolation validateDeletion() {
        BizViolation bv = super.validateDeletion();
        // Purge is allowed if there are no payment items. If there are payment items, purge job ignores this check.
        if (!DataSourceEnum.PURGE_JOB.equals(ContextHelper.getThreadDataSource())) {
            DomainQuery dq = QueryUtils.createDomainQuery("PaymentItem")
                    .addDqPredicate(PredicateFactory.eq(BillingField.PAYITM_PAYMENT, getPayGkey()));
            if (Roastery.getHibernateApi().findCountByDomainQuery(dq) > 0) {
                bv = BizViolation.create(BillingPropertyKeys.PAYMENT_HAS_PAYMENT_ITEMS, bv);
            }

            // Logged only when no violation was collected, including any from the parent check.
            if (bv == null && LOGGER.isInfoEnabled()) {
                LOGGER.info("Payment for the customer " + getPayCustomer().getCustId() + " is deleted by the user " + ContextHelper.getThreadUserId());
            }
        }
        return bv;
    }

    public Long getPayPaymentItemsTableKey() {
        return this.getPayGkey();
    }

    public Long getPaymentSequenceNbr() {
        return getPayGkey();
    }

    /**
     * The passed field id is replaced, so the predicate always filters on the payment gkey, the
     * same value getPaymentSequenceNbr returns.
     */
    public static PredicateIntf formPaymentSequenceNbrPredicate(MetafieldId inMetafieldId, PredicateVerbEnum inVerb, Object inValue) {
        inMetafieldId = BillingField.PAY_GKEY;
        return PredicateFactory.createPredicate(ContextHelper.getThreadUserContext(), inMetafieldId, inVerb, inValue);
    }


    /**
     * Saves at once through the Hibernate API; the reference and complex are not set here.
     */
    public static Payment createPayment(Date inPayDate, Customer inCustomer, PaymentTypeEnum inPayType,
                                        Currency inPayCurrency, Double inAmount) {
        Payment payment = new Payment();
        payment.setPayDate(inPayDate);
        payment.setPayCustomer(inCustomer);
        payment.setPayCurrency(inPayCurrency);
        payment.setPayAmount(inAmount);
        payment.setPayType(inPayType);
        Roastery.getHibernateApi().save(payment);
        return payment;
    }

    @Nullable
    public static Payment findPaymentByGkey(Serializable inPaymentGkey) {
        DomainQuery dq = QueryUtils.createDomainQuery("Payment")
                .addDqPredicate(PredicateFactory.eq(BillingField.PAY_GKEY, inPaymentGkey));
        return (Payment) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Unlike findPaymentByGkey, this loads by primary key directly, without building a domain
     * query.
     */
    public static Payment hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(Payment.class, inPrimaryKey);
    }

    @Override
    public void preDelete() {
        ServicesManager srvcMgr = (ServicesManager) Roastery.getBean("servicesManager");
        try {
            // A null reference is shown as an empty string, e.g. "Payment with payment number [57]
            // and payment reference number [] deleted".
            String message = String.format(DELETE_MSG, this.getPaymentSequenceNbr(), this.getPayReference() == null ? "" : this.getPayReference());
            srvcMgr.recordEvent(BillingEventEnum.PAYMENT_DELETE, message, null, null, this);
        } catch (BizViolation bv) {
            MessageCollector mC = ContextHelper.getThreadMessageCollector();
            if (mC != null) {
                mC.appendMessage(MessageLevel.SEVERE, bv.getMessageKey(), null, bv.getParms());
            }
        }
    }

    @Override
    public List getGuardians() {
        return Collections.emptyList();
    }

    @Override
    @Nullable
    public String getLovKeyNameForPathToGuardian(String inPathToGuardian) {
        return null;
    }

    @Override
    @Nullable
    public String getLovKeyNameForLogicalEntityType(LogicalEntityEnum inLogicalEntityType) {
        return null;
    }

    @Override
    public Boolean skipEventRecording() {
        return false;
    }

    @Override
    public void postEventCreation(IEvent inEventCreated) {
    }

    @Override
    @Nullable
    public LogicalEntityEnum getLogicalEntityType() {
        return BillingLogicalEntityEnum.PAYMENT;
    }

    @Override
    public String getLogEntityId() {
        return this.getPayGkey().toString();
    }

    @Override
    public String getLogEntityParentId() {
        return this.getPayComplex().getId();
    }

    @Override
    public void calculateFlags() {
    }

    @Override
    @Nullable
    public BizViolation verifyApplyFlagToEntityAllowed() { return null; }

    @Override
    @Nullable
    public Complex getLogEntityComplex()    {  return getPayComplex(); }

    /**
     * The first placeholder takes the payment gkey and the second the reference.
     */
    private static String DELETE_MSG = "Payment with payment number [%s] and payment reference number [%s] deleted";
    private static final Logger LOGGER = Logger.getLogger(Payment.class);
}
