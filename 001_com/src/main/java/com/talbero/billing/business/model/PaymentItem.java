/*
 * Links one payment to one invoice with the amount applied, and enforces the billing rules around
 * that link through the persistence hooks. createPaymentItem builds and saves an item;
 * validateDeletion and validateChanges chain a BizViolation for each broken rule, and
 * validateChanges, when nothing was raised, updates the invoice's paid-through day or releases
 * payment holds through the invoice manager. preProcessInsert finalizes the invoice when the
 * item's amount settles the whole owed total. Every money comparison first rounds both sides to
 * the payment currency's significant digits with the facility rounding mode. Under the purge job
 * data source, validateDeletion, validateChanges and preProcessInsert skip their rules.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.util.QueryUtil;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.atoms.CreditStatusEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.extension.business.IExtensibleEntity;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.AggregateFunctionType;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.math.RoundingMode;
import java.util.Locale;

import org.apache.log4j.Logger;

public class PaymentItem extends PaymentItemHbr implements IExtensibleEntity, IArchiveable {

    /**
     * Sets the invoice, the payment and the amount before the save, so the saved row carries all
     * three links; the saved instance is returned.
     */
    public static PaymentItem createPaymentItem(Invoice inInvoice, Payment inPayment, Double
            inPayItemAmount) {
        PaymentItem payItem = new PaymentItem();
        payItem.setPayitmInvoice(inInvoice);
        payItem.setPayitmPayment(inPayment);
        payItem.setPayitmAmount(inPayItemAmount);
        HibernateApi.getInstance().save(payItem);
        return payItem;
    }

    /**
     * Names the class this item is stored as when archived; doArchive below returns true in every
     * case.
     */
    public Class<?> getArchiveClass() {
        return ArchivePaymentItem.class;
    }

    public boolean doArchive() {
        return true;
    }

    /**
     * Sums the amount of every payment item that points at the same payment, this one included
     * once it is stored; the payment link must be set, and the sum can be null when no row
     * matches.
     */
    public Double getPayitmPaidAmount()
    {
        DomainQuery dq = QueryUtils.createDomainQuery("PaymentItem")
                .addDqAggregateField(AggregateFunctionType.SUM ,BillingField.PAYITM_AMOUNT)
                .addDqPredicate(PredicateFactory.eq(BillingField.PAYITM_PAYMENT,
                        getPayitmPayment().getPayGkey()));
        return(QueryUtil.getQuerySum(dq));
    }

    /**
     * The sequence number shown for an item is simply the gkey of its payment.
     */
    public Long getPayitmPaymentSequenceNbr()
    {
        return(getPayitmPayment().getPayGkey());
    }

    /**
     * The incoming metafield id is discarded and replaced by the compound path payment then gkey,
     * so a filter on the sequence number becomes a filter on the payment's gkey; the verb and
     * value pass through unchanged.
     */
    public static PredicateIntf formPayitmPaymentSequenceNbrPredicate(MetafieldId inMetafieldId,
                                                                      PredicateVerbEnum inVerb,
                                                                      Object inValue) {
        inMetafieldId = MetafieldIdFactory.getCompoundMetafieldId(
                BillingField.PAYITM_PAYMENT,BillingField.PAY_GKEY);
        return PredicateFactory.createPredicate(ContextHelper.getThreadUserContext(),
                inMetafieldId,inVerb,inValue);
    }

    /**
     * Starts from the superclass's violations and chains each new one onto them, so the caller
     * receives all reasons at once.
     */
    public BizViolation validateDeletion() {
        BizViolation bv = super.validateDeletion();

        // If purging, continue on
        DataSourceEnum src = ContextHelper.getThreadDataSource();
        // A purge must be able to remove items whatever their state, so no rule below applies to
        // it.
        if (DataSourceEnum.PURGE_JOB.equals(src)) {
            return bv;
        }

        // An item that carries an interface id may not be deleted.
        if (getPayitmInterfaceId() != null) {
        	bv = BizViolation.createFieldViolation(BillingPropertyKeys.PAYMENT_ITEM_HAS_INTERFACE_ID,
                                                  bv,
                                                  null);
        }
        // Unless the configuration allows it, an item whose invoice is FINAL may not be deleted;
        // the violation reports the invoice's draft number and status key.
        if (!BillingConfig.IS_PAYMENT_ITEM_DELETE_ALLOWED_WHEN_INVOICE_STATUS_FINALIZED.isOn(ContextHelper.getThreadUserContext())) {
	        Invoice inv = getPayitmInvoice();
			if(inv != null && InvoiceStatusEnum.FINAL.equals(inv.getInvoiceStatus())) {
				bv = BizViolation.createFieldViolation(BillingPropertyKeys.PAYMENT_ITEM_INVOICE_IS_FINALIZED,
		                bv,
		                null,
		                inv.getInvoiceDraftNbr(),
		                inv.getInvoiceStatus().getKey());
			}
        }

        return bv;
    }
    /**
     * Checks run in order and chain onto the superclass result; an interface id change returns
     * early, so the amount checks and the hold release at the end are then skipped.
     */
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);
        // If purging, continue on
        DataSourceEnum src = ContextHelper.getThreadDataSource();
        if (DataSourceEnum.PURGE_JOB.equals(src)) {
            return bv;
        }


        // if has the same Payment and Invoice, throw!
        final MetafieldIdList uniqueFields = new MetafieldIdList();
        // The pair of payment and invoice must be unique: one payment may pay a given invoice
        // through a single item only.
        uniqueFields.add(BillingField.PAYITM_PAYMENT);
        uniqueFields.add(BillingField.PAYITM_INVOICE);
        if (!isUniqueInClass(uniqueFields)) {
            bv = BizViolation.createFieldViolation
                    (BillingPropertyKeys.NON_UNIQUE_PAYMENT_ITEM,
                            bv,
                            null,
                            this.getPayitmInvoice().getInvoiceDraftNbr()
                    );
        }

        // The cancelled check runs only when the invoice link itself changes, so items already on
        // an invoice cancelled later still validate.
        if (inChanges.hasFieldChange(BillingField.PAYITM_INVOICE)) {
            if (InvoiceStatusEnum.CANCELLED.equals(this.getPayitmInvoice().getInvoiceStatus())) {
                bv = BizViolation.create(BillingPropertyKeys.ERRKEY__INVOICE_CANCELLED,
                        bv,
                        this.getPayitmInvoice().getInvoiceDraftNbr());
            }
        }

        // An interface id that is already set must not be changed
        if (inChanges.hasFieldChange(BillingField.PAYITM_INTERFACE_ID)) {
            FieldChange fieldChange =
                    inChanges.getFieldChange(BillingField.PAYITM_INTERFACE_ID);
            if (fieldChange != null) {
                // A change is refused only when an earlier id existed and differs from the current
                // one; setting an id for the first time passes.
                if (fieldChange.getPriorValue() != null
                        && !fieldChange.getPriorValue().equals(getPayitmInterfaceId())) {
                    bv = BizViolation.create(BillingPropertyKeys.PAYMENT_ITEM_HAS_INTERFACE_ID, bv);

                    // Don't allow this puppy to be updated.
                    return bv;
                }
            }
        }

        // These three values feed every rounding below, so the amounts compared are at the
        // precision of the payment's currency.
        RoundingMode roundingMode = BillingSetting.getRoundingModeForCurrentFacility();
        Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();
        Long payCurrencySigDigits = this.getPayitmPayment().getPayCurrency().getCurrencySignificantDigits();

        // Check to make sure that the Paid Amount does not exceed the Owed amount
        double payitmAmount = ArgoUtils.round(getPayitmAmount(), payCurrencySigDigits.intValue(), roundingMode, userLocale);
        double totalOwed = ArgoUtils.round(this.getPayitmInvoice().getInvoiceTotalOwed(), payCurrencySigDigits.intValue(), roundingMode, userLocale);

        // The invoice's payee and the payment's customer must be the same customer; both names go
        // into the message.
        if (!getPayitmInvoice().getInvoicePayeeCustomer().equals(getPayitmPayment().getPayCustomer())) {
            bv = BizViolation.createFieldViolation
                    (BillingPropertyKeys.PAYMENT_ITEM_WRONG_CUSTOMER,
                            bv,
                            null,
                            getPayitmInvoice().getInvoicePayeeCustomer().getCustName(),
                            getPayitmPayment().getPayCustomer().getCustName());
        }

        // The invoice and the payment must use the same currency, since the amounts are compared
        // without conversion.
        Currency invoiceCurrency = getPayitmInvoice().getInvoiceCurrency();
        Currency payCurrency = getPayitmPayment().getPayCurrency();
        if (!invoiceCurrency.equals(payCurrency)) {
            bv = BizViolation.createFieldViolation
                    (BillingPropertyKeys.PAYMENT_ITEM_WRONG_CURRENCY,
                            bv,
                            null,
                            getPayitmInvoice().getInvoiceCurrency().getCurrencyId(),
                            payCurrency.getCurrencyId());
        }

        // Make sure paid amount doesn't exceed payment amount
        // If there's another payment item with the same invoice,
        // then paidAmount will reflect the sum of those amounts as well.
        double payBalance = getPayitmPayment().getPayAmount() - getTotalPaidDoubleValue();

        // If change is being made to amount, then adjust balance
        final FieldChange amountChange = inChanges.getFieldChange(BillingField.PAYITM_AMOUNT);
        // The paid amount is a combination of us and other payment items of the same payment.
        if (amountChange != null) {
            // The paid sum counts this item's stored value, so it is added back; e.g. payment 100,
            // items summing 100 with this one at 40, new amount 50: balance is 100 - 100 + 40 =
            // 40, and 50 exceeds it. On insert the prior value is null and counts as 0.
            Double priorValue = (Double) amountChange.getPriorValue();
            payBalance += (priorValue == null ? 0.0d : priorValue);

            // Rounding the balance keeps equal amounts from differing by a floating-point
            // remainder larger than the tolerance.
            payBalance = ArgoUtils.round(payBalance, payCurrencySigDigits.intValue(), roundingMode, userLocale);

            // Payment balance needs to be rounded in order to use in
            // the comparison otherwise a situation can arise that even with
            // the same amount the data is conflicting and the
            // PAYMENT_ITEM_AMOUNT_EXCEEDS_PAYMENT_BALANCE is raised
            // Tests changing the amount to the payment max
            if ((payitmAmount - payBalance) > PRECISION_LEVEL) {
                bv = BizViolation.createFieldViolation
                        (BillingPropertyKeys.PAYMENT_ITEM_AMOUNT_EXCEEDS_PAYMENT_BALANCE,
                                bv,
                                null,
                                getPayitmAmount(),
                                payBalance);
            }

            // check that amount exceeds total owed
            // tests changing the amount to the invoice max
            if ((payitmAmount - totalOwed) > PRECISION_LEVEL) {
                // Besides the violation, the amount that exceeds the invoice's owed total is
                // logged at error level.
                LOGGER.error("The amount specified " + payitmAmount + " exceeds the outstanding balance " + totalOwed);
                bv = BizViolation.createFieldViolation
                        (BillingPropertyKeys.PAYMENT_ITEM_AMOUNT_EXCEEDS_INVOICE_BALANCE,
                                bv,
                                null,
                                payitmAmount,
                                this.getPayitmInvoice().getInvoiceDraftNbr());
            }
        }

        // Test for change of amount
        if (inChanges.hasFieldChange(BillingField.PAYITM_AMOUNT)) {
            // Test if edi Id is set for interchange, if it does thenERROR!
            if (this.getPayitmInterfaceId() != null) {
                // An item linked by an interface id may not have its amount changed; the payment's
                // interface id is reported.
                bv = BizViolation.createFieldViolation
                        (BillingPropertyKeys.PAYMENT_ITEM_UPDATE_WITH_INTERFACE_ID,
                                bv,
                                null,
                                this.getPayitmPayment().getPayInterfaceId());
            }
        }

        // If no error thus far, then we're cool dude!
        // Now, figure out customer status
        if (bv == null) {
            // Reached only when no violation was raised here or by the superclass; paying in full
            // means the rounded amount equals the rounded owed total exactly.
            CreditStatusEnum custCreditStatus = this.getPayitmInvoice().getInvoicePayeeCustomer().getCustCreditStatus();
            boolean isPayingFull = payitmAmount == totalOwed;
            IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
            // When the invoice asks for it and the item pays in full, the paid-through day is
            // updated, and the payment hold is released unless the customer is OAC.
            if (this.getPayitmInvoice().updatePayThroughDayOnPayComplete() && isPayingFull) {
                mgr.updatePaidThroughDay(this.getPayitmInvoice());
                // If the credit status is not OAC, release the payment hold as well
                if (!CreditStatusEnum.OAC.equals(custCreditStatus)) {
                    mgr.releasePaymentHold(this.getPayitmInvoice());
                }
            } else if (CreditStatusEnum.OAC.equals(custCreditStatus) && isPayingFull && ArgoConfig.BILLING_PAYMENT_HOLDS_APPLY_TO_OAC.isOn(ContextHelper.getThreadUserContext())) {
                // For an OAC customer paying in full, the hold is released only when the
                // configuration switch makes payment holds apply to OAC.
                mgr.releasePaymentHold(this.getPayitmInvoice());
            }
        }
        return bv;
    }

    public void applyFieldChanges(FieldChanges inFieldChanges) {

        // Adds nothing to the superclass behaviour.
        super.applyFieldChanges(inFieldChanges);

    }

    public void preProcessInsert(FieldChanges inOutMoreChanges) {
        super.preProcessInsert(inOutMoreChanges);
        // This code is located here, and not postUpdate, because we need to
        // be in the same transaction as the update so that
        // it fails if validations fail on finalizing the invoice
        // If purging, continue on
        DataSourceEnum src = ContextHelper.getThreadDataSource();
        if (DataSourceEnum.PURGE_JOB.equals(src)) {
            return;
        }


        // Without an invoice there is nothing to finalize; the payment link and its currency must
        // be set here.
        if (this.getPayitmInvoice() != null) {
            RoundingMode roundingMode = BillingSetting.getRoundingModeForCurrentFacility();
            Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();
            Long payCurrencySigDigits = this.getPayitmPayment().getPayCurrency().getCurrencySignificantDigits();
            Double payitmAmount = ArgoUtils.round(getPayitmAmount(), payCurrencySigDigits.intValue(), roundingMode, userLocale);

            Double totalOwed = ArgoUtils.round(this.getPayitmInvoice().getInvoiceTotalOwed(), payCurrencySigDigits.intValue(), roundingMode, userLocale);

            // Finalizing happens only when the rounded amount equals the rounded owed total; a
            // partial payment leaves the invoice as it is.
            if (payitmAmount.equals(totalOwed)) {

                IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
                try {
                    LOGGER.debug(" About to finalize draft invoice " + this.getPayitmInvoice().getInvoiceDraftNbr());
                    mgr.doFinalize(this.getPayitmInvoice());
                    LOGGER.debug(" Finalized draft invoice " + this.getPayitmInvoice().getInvoiceDraftNbr());
                    // Marked paid in full only after doFinalize returns; if it throws, this line
                    // is skipped.
                    this.getPayitmInvoice().setInvoicePaidInFull(true);
                    LOGGER.debug(" Invoice Fully Paid ! " + this.getPayitmInvoice().getInvoiceDraftNbr());
                } catch (BizViolation bv) {

                    // A failed finalize is not rethrown: its message key and parameters are added
                    // as SEVERE to the thread's message collector when one exists, and the insert
                    // proceeds.
                    MessageCollector messageCollector = ContextHelper.getThreadMessageCollector();
                    if (messageCollector != null) {
                        messageCollector.appendMessage(MessageLevel.SEVERE, bv.getMessageKey(), null, bv.getParms());
                    }
                }
            }
        }
    }

    private double getTotalPaidDoubleValue() {
        // A null sum, when no item of the payment exists, counts as zero paid.
        if(getPayitmPaidAmount() == null) {
            return 0d; // the total paid can be null if there is no payment yet
        } else {
            return getPayitmPaidAmount().doubleValue();
        }
    }

    /**
     * Records the field changes of this payment item as an event on the associated invoice.
     * @param inChanges FieldChanges in play.
     * @param inOutMoreChanges
     */
    public void preProcessUpdate (FieldChanges inChanges, FieldChanges inOutMoreChanges) {
        // Both links must exist; the event text names the payment's cheque number, which may be
        // null for other payment types.
        if (this.getPayitmInvoice() != null && this.getPayitmPayment() != null) {
            this.getPayitmInvoice().recordFieldChangeEvent(inChanges, "Update to Payment item for payment w/ check number: " + this.getPayitmPayment().getPayChequeNbr());
        }
    }

    public void preProcessDelete (FieldChanges inOutMoreDeletes) {

        // Removing an item may leave the invoice underpaid, so the paid-in-full flag is cleared
        // before the delete.
        if (this.getPayitmInvoice() != null) {
            // This deletion can change invoice status
            this.getPayitmInvoice().setInvoicePaidInFull(false);
        }
    }

    /**
     * Compares this item's amount against an owed amount passed in by the caller, not the
     * invoice's own total, with both rounded as in validateChanges.
     */
    public boolean isPaymentInvoiceFullyPaid(Double inOwedAmount) {
        RoundingMode roundingMode = BillingSetting.getRoundingModeForCurrentFacility();
        Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();
        Long payCurrencySigDigits = this.getPayitmPayment().getPayCurrency().getCurrencySignificantDigits();
        Double payitmAmount = ArgoUtils.round(getPayitmAmount(), payCurrencySigDigits.intValue(), roundingMode, userLocale);
        Double totalOwed = ArgoUtils.round(inOwedAmount, payCurrencySigDigits.intValue(), roundingMode, userLocale);
        if (payitmAmount.equals(totalOwed)) {
           return true;
        }
        else {
            return false;
        }
    }

    /**
     * True when any payment item references the invoice's gkey, whatever its amount.
     */
    public static boolean isPaymentDoneAgainstInvoice(Invoice inInvoice) {
    	DomainQuery domainQuery = QueryUtils.createDomainQuery("PaymentItem")
                                                      .addDqPredicate(PredicateFactory.eq(BillingField.PAYITM_INVOICE,
                                                                                          inInvoice.getInvoiceGkey()));
    	return Roastery.getHibernateApi().existsByDomainQuery(domainQuery);
    }
    private static final Logger LOGGER = Logger.getLogger(PaymentItem.class);

    //Impose a tolerance level in currency comparison. Less  than .00001 difference is ignored .
    private static final double PRECISION_LEVEL = 0.00001;

}
