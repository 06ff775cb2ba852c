/*
 * Builds and fills the archived copy of an invoice while records are purged. Single-entity setters
 * copy only the id and gkey of a live customer, contract, type or currency onto the archive. When
 * the thread's data source is the purge job and a set holds live objects, the collection setters
 * replace each object with an archive copy linked back to this invoice. Some of them also purge or
 * delete the originals. Any other data source stores the set unchanged. onArchive stamps and saves
 * this archive, then archives and purges the merged invoices; static helpers create a header-only
 * archive or query archives by the original invoice gkey.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.ArgoDatabasePurgeBean;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.billing.BillingArchiveField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveLifeCycle;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class ArchiveInvoice extends ArchiveInvoiceHbr implements IArchiveLifeCycle {

    private static final Logger LOGGER = Logger.getLogger(ArchiveInvoice.class);
    /**
     * Marked transient, so Java serialization leaves it out.
     */
    public transient Invoice _originalEntity;

    /**
     * Set Invoice Payee Customer
     *
     * @param inInvoicePayeeCustomer
     */
    public void setArInvoicePayeeCustomer(Customer inInvoicePayeeCustomer) {
        // A null customer leaves the stored id and gkey as they were; nothing is cleared.
        if (inInvoicePayeeCustomer != null) {
            super.setArInvoicePayeeCustomerId(inInvoicePayeeCustomer.getCustId());
            super.setArInvoicePayeeCustomerGkey(inInvoicePayeeCustomer.getCustGkey());
        }
    }

    /**
     * Set Invoice Contract Customer
     *
     * @param inInvoiceContractCustomer
     */
    public void setArInvoiceContractCustomer(Customer inInvoiceContractCustomer) {
        // As with the payee, a null contract customer keeps the previous id and gkey.
        if (inInvoiceContractCustomer != null) {
            super.setArInvoiceContractCustomerId(inInvoiceContractCustomer.getCustId());
            super.setArInvoiceContractCustomerGkey(inInvoiceContractCustomer.getCustGkey());
        }
    }

    /**
     * Set Invoice Contract
     *
     * @param inInvoiceContract
     */
    public void setArInvoiceContract(Contract inInvoiceContract) {
        // A null contract keeps any earlier contract id and gkey.
        if (inInvoiceContract != null) {
            super.setArInvoiceContractId(inInvoiceContract.getContractId());
            super.setArInvoiceContractGkey(inInvoiceContract.getContractGkey());
        }
    }

    /**
     * Set Invoice Type
     *
     * @param inInvoiceInvoiceType
     */
    public void setArInvoiceInvoiceType(InvoiceType inInvoiceInvoiceType) {
        if (inInvoiceInvoiceType != null) {
            super.setArInvoiceInvoiceTypeGkey(inInvoiceInvoiceType.getInvtypeGkey());
            super.setArInvoiceInvoiceTypeId(inInvoiceInvoiceType.getInvtypeId());
        }
    }

    /**
     * Set Invoice Currency
     *
     * @param inInvoiceCurrency
     */
    public void setArInvoiceCurrency(Currency inInvoiceCurrency) {
        // Only the gkey and id are kept; the archive holds no reference to the live Currency.
        if (inInvoiceCurrency != null) {
            super.setArInvoiceCurrencyGkey(inInvoiceCurrency.getCurrencyGkey());
            super.setArInvoiceCurrencyId(inInvoiceCurrency.getCurrencyId());
        }
    }

    /**
     * Set Invoice Parent
     *
     * @param inInvoiceParentInvoice
     */
    public void setArInvoiceParentInvoice(Invoice inInvoiceParentInvoice) {
        ArchiveInvoice arInvPrntInv = null;
        if (inInvoiceParentInvoice != null) {
            // Reusing an existing archive means a parent shared by several invoices is archived
            // only once.
            arInvPrntInv = findbyOriginalGkey(inInvoiceParentInvoice.getInvoiceGkey());

            if (arInvPrntInv == null) {
                // A new copy is saved only when one is cloned; if cloning returns null, the parent
                // stays unset and is not purged.
                arInvPrntInv = (ArchiveInvoice) ArgoDatabasePurgeBean.cloneArchiveObject(inInvoiceParentInvoice);
                if (arInvPrntInv != null) {
                    HibernateApi.getInstance().save(arInvPrntInv);
                }

            }

            // The original parent is purged only when an archive copy exists for it.
            if (arInvPrntInv != null) {
                super.setArInvoiceArParentInvoice(arInvPrntInv);
                inInvoiceParentInvoice.purge();
            }

        }
    }

    /**
     * Sets the Archive Invoice Items for the Invoice item that are passed in.
     *
     * @param inArInvoiceInvoiceItems
     */
    @Override
    @SuppressWarnings(value = {"unchecked"})
    public void setArInvoiceInvoiceItems(Set inArInvoiceInvoiceItems) {
        // A null set is ignored, so the archive keeps its current items.
        if (inArInvoiceInvoiceItems != null) {
            DataSourceEnum src = ContextHelper.getThreadDataSource();
            // Only the purge job converts live items; any other data source passes the set to the
            // superclass as given.
            if (DataSourceEnum.PURGE_JOB.equals(src)) {
                // Only the first element's type is checked, so every element must then be an
                // InvoiceItem. A set that already holds archive items is stored as is.
                if (!inArInvoiceInvoiceItems.isEmpty() &&
                        inArInvoiceInvoiceItems.iterator().next() instanceof InvoiceItem) {
                    Set<ArchiveInvoiceItem> newList = new HashSet<ArchiveInvoiceItem>();

                    for (Object invItemObj : inArInvoiceInvoiceItems) {
                        ArchiveInvoiceItem entity = null;
                        InvoiceItem invoiceItem = (InvoiceItem) invItemObj;
                        try {
                            // An item archived by an earlier pass is reused rather than cloned
                            // again.
                            entity = ArchiveInvoiceItem.findByOriginalGkey(invoiceItem.getItemGkey());
                            if (entity == null) {
                                entity = (ArchiveInvoiceItem)
                                        ArgoDatabasePurgeBean.cloneArchiveObject(invoiceItem);
                            }
                            // Points the archive item at this archive invoice, not at the live
                            // one.
                            entity.setArItemInvoice(this);
                            // Clears the live item's invoice reference once its archive copy
                            // exists.
                            invoiceItem.setItemInvoice(null);
                            newList.add(entity);
                        } catch (Exception e) {
                            // Any failure is logged and rethrown unchecked, stopping the whole
                            // set; items already linked in earlier passes stay linked.
                            LOGGER.error(e);
                            throw new RuntimeException(e);
                        }
                    }
                    inArInvoiceInvoiceItems = newList;
                } else if (inArInvoiceInvoiceItems.isEmpty()) {
                    // An empty set is replaced by a new, mutable empty HashSet.
                    inArInvoiceInvoiceItems = new HashSet<ArchiveInvoiceItem>(0);
                }
            }
            // Reached in every non-null case: converted, empty or passed through.
            super.setArInvoiceInvoiceItems(inArInvoiceInvoiceItems);
        }
    }

    /**
     * Set Credits into AR Invoice from Invoice
     *
     * @param inArInvoiceCredits
     */
    @SuppressWarnings(value = {"unchecked"})
    public void setArInvoiceCredits(Set inArInvoiceCredits) {
        Set<Credit> creditPurgeList;
        if (inArInvoiceCredits != null) {
            DataSourceEnum src = ContextHelper.getThreadDataSource();
            // Same data-source rule as the invoice items: only the purge job turns live credit
            // items into archive items.
            if (DataSourceEnum.PURGE_JOB.equals(src)) {
                if (!inArInvoiceCredits.isEmpty() &&
                        inArInvoiceCredits.iterator().next() instanceof CreditItem) {
                    ArchiveCredit archiveCredit;
                    ArchiveCreditItem entity;
                    Set<ArchiveCreditItem> newList = new HashSet<ArchiveCreditItem>();
                    creditPurgeList = new HashSet<Credit>();

                    for (Object creditItemObj : inArInvoiceCredits) {
                        CreditItem creditItem = (CreditItem) creditItemObj;
                        // Each credit item belongs to a Credit; that parent is archived first so
                        // the item's copy has a credit to belong to.
                        Credit credit = creditItem.getCrditmCredit();
                        try {
                            // An archive credit found by the original gkey is reused, so a credit
                            // spanning several items is copied once.
                            archiveCredit = ArchiveCredit.findByOriginalGkey(credit.getCreditGkey());

                            if (archiveCredit == null) {
                                archiveCredit = (ArchiveCredit)
                                        ArgoDatabasePurgeBean.cloneArchiveObject(credit);
                            }

                            // Saved on every pass, including when it already existed.
                            Roastery.getHibernateApi().save(archiveCredit);
                            entity = ArchiveCreditItem.findbyOriginalGkey(creditItem.getCrditmGkey());
                            if (entity == null) {
                                entity = (ArchiveCreditItem) ArgoDatabasePurgeBean.cloneArchiveObject(creditItem);
                            }
                            entity.setArCrditmInvoice(this);
                            // A set is used, so a credit with three items on this invoice is
                            // collected once and purged once.
                            creditPurgeList.add(credit);
                            newList.add(entity);
                        } catch (Exception e) {
                            LOGGER.error(e);
                            throw new RuntimeException(e);
                        }

                    }
                    // Originals are purged only after every item has been archived; an exception
                    // in the loop leaves all credits in place.
                    purgeCredits(creditPurgeList);
                    inArInvoiceCredits = newList;
                } else if (inArInvoiceCredits.isEmpty()) {
                    inArInvoiceCredits = new HashSet<ArchiveCreditItem>(0);
                }
            }
            // Stored through setArInvoiceArCredits, a different superclass setter from the one
            // this method overrides by name.
            super.setArInvoiceArCredits(inArInvoiceCredits);
        }
    }

    /**
     * Purge Credit
     *
     * @param inCreditPurgeList
     */
    private void purgeCredits(Set<Credit> inCreditPurgeList) {
        if (inCreditPurgeList != null && !inCreditPurgeList.isEmpty()) {
            for (Credit credit : inCreditPurgeList) {
                credit.purge();
            }
        }
    }

    /**
     * Archive Invoice Parm Values
     *
     * @param inArInvoiceParmValues
     */
    @Override
    @SuppressWarnings(value = {"unchecked"})
    public void setArInvoiceParmValues(Set inArInvoiceParmValues) {

        if (inArInvoiceParmValues != null) {
            DataSourceEnum src = ContextHelper.getThreadDataSource();
            if (DataSourceEnum.PURGE_JOB.equals(src)) {

                // Same first-element check as the other sets: all values must then be live
                // InvoiceParmValue objects.
                if (!inArInvoiceParmValues.isEmpty() && inArInvoiceParmValues.iterator().
                        next() instanceof InvoiceParmValue) {

                    Set<ArchiveInvoiceParmValue> newList = new HashSet<ArchiveInvoiceParmValue>();
                    for (Object invParmValueObj : inArInvoiceParmValues) {
                        InvoiceParmValue invParmValue = (InvoiceParmValue) invParmValueObj;
                        try {
                            // Unlike items and credits, no lookup by original gkey is made, so
                            // each call clones every value anew.
                            ArchiveInvoiceParmValue entity = (ArchiveInvoiceParmValue)
                                    ArgoDatabasePurgeBean.cloneArchiveObject(invParmValue);
                            entity.setArInvparmInvoice(this);
                            newList.add(entity);
                        } catch (Exception e) {
                            LOGGER.error(e);
                            throw new RuntimeException(e);
                        }
                    }
                    inArInvoiceParmValues = newList;

                } else if (inArInvoiceParmValues.isEmpty()) {
                    // Collections.emptySet() is immutable, so adding to this set later throws
                    // UnsupportedOperationException.
                    inArInvoiceParmValues = Collections.emptySet();
                }
            }
            super.setArInvoiceParmValues(inArInvoiceParmValues);
        }

    }

    /**
     * Archive Invoice Messages
     *
     * @param inArInvoiceMessages
     */
    @Override
    @SuppressWarnings(value = {"unchecked"})
    public void setArInvoiceMessages(Set inArInvoiceMessages) {

        if (inArInvoiceMessages != null) {
            DataSourceEnum src = ContextHelper.getThreadDataSource();
            if (DataSourceEnum.PURGE_JOB.equals(src)) {

                // Same purge-only conversion as the other collection setters, checked on the first
                // element.
                if (!inArInvoiceMessages.isEmpty() && inArInvoiceMessages.iterator().
                        next() instanceof InvoiceMessage) {

                    Set newList = new HashSet();
                    for (Object invParmValueObj : inArInvoiceMessages) {
                        InvoiceMessage invParmValue = (InvoiceMessage) invParmValueObj;
                        try {
                            // Each message is cloned afresh with no lookup for an earlier archive
                            // copy.
                            ArchiveInvoiceMessage entity = (ArchiveInvoiceMessage)
                                    ArgoDatabasePurgeBean.cloneArchiveObject(invParmValue);
                            entity.setArInvmsgInvoice(this);
                            newList.add(entity);
                        } catch (Exception e) {
                            LOGGER.error(e);
                            throw new RuntimeException(e);
                        }
                    }
                    inArInvoiceMessages = newList;

                } else if (inArInvoiceMessages.isEmpty()) {
                    // Empty input becomes the shared immutable empty set.
                    inArInvoiceMessages = Collections.emptySet();
                }
            }
            super.setArInvoiceMessages(inArInvoiceMessages);
        }

    }

    /**
     * Archive Invoice Payment Items and delete the original payments
     *
     * @param inArInvoicePaymentItems
     */
    @Override
    @SuppressWarnings(value = {"unchecked"})
    public void setArInvoicePaymentItems(Set inArInvoicePaymentItems) {

        // Created before the null check and filled only during purge-job conversion, so in every
        // other case it stays empty and nothing is deleted.
        Set<Payment> paymentPurgeList = new HashSet<Payment>();
        if (inArInvoicePaymentItems != null) {
            DataSourceEnum src = ContextHelper.getThreadDataSource();
            if (DataSourceEnum.PURGE_JOB.equals(src)) {

                if (!inArInvoicePaymentItems.isEmpty() && inArInvoicePaymentItems.iterator().
                        next() instanceof PaymentItem) {
                    ArchivePayment archivePayment;
                    ArchivePaymentItem entity;
                    Set newList = new HashSet();

                    for (Object payItemObj : inArInvoicePaymentItems) {
                        PaymentItem paymentItem = (PaymentItem) payItemObj;
                        // The parent Payment is archived along with each payment item.
                        Payment payment = paymentItem.getPayitmPayment();

                        try {
                            // An archive payment already made for this payment gkey is reused, so
                            // a payment covering several items is copied once.
                            archivePayment = ArchivePayment.
                                    findByOriginalGkey(payment.getPayGkey());

                            if (archivePayment == null) {
                                archivePayment = (ArchivePayment)
                                        ArgoDatabasePurgeBean.cloneArchiveObject(payment);
                            }

                            // Saved on every pass, including when it already existed.
                            Roastery.getHibernateApi().save(archivePayment);
                            entity = ArchivePaymentItem.
                                    findByOriginalGkey(paymentItem.getPayitmGkey());

                            // An existing archive payment item is reused, else the live item is
                            // cloned.
                            if (entity == null) {
                                entity = (ArchivePaymentItem) ArgoDatabasePurgeBean.
                                        cloneArchiveObject(paymentItem);
                            }
                            entity.setArPayitmInvoice(this);
                            // The set removes duplicates, so a payment shared by two items is
                            // deleted once.
                            paymentPurgeList.add(payment);
                            newList.add(entity);
                        } catch (Exception e) {
                            LOGGER.error(e);
                            throw new RuntimeException(e);
                        }
                    }
                    inArInvoicePaymentItems = newList;

                } else if (inArInvoicePaymentItems.isEmpty()) {
                    inArInvoicePaymentItems = Collections.emptySet();
                }
            }
            // The set is stored before the originals are deleted; credits, by contrast, are purged
            // before the set is stored.
            super.setArInvoicePaymentItems(inArInvoicePaymentItems);
            purgePayments(paymentPurgeList);
        }

    }

    /**
     * Purge Payments if any
     *
     * @param inPaymentPurgeList
     */
    private void purgePayments(Set<Payment> inPaymentPurgeList) {
        if (inPaymentPurgeList != null && !inPaymentPurgeList.isEmpty()) {
            for (Payment payment : inPaymentPurgeList) {
                // Payments are removed with a direct Hibernate delete rather than purge().
                HibernateApi.getInstance().delete(payment);
            }
        }
    }

    /**
     * Archive Invoice Discounts
     *
     * @param inArInvoiceDiscounts
     */
    @Override
    @SuppressWarnings(value = {"unchecked"})
    public void setArInvoiceDiscounts(Set inArInvoiceDiscounts) {

        if (inArInvoiceDiscounts != null) {
            DataSourceEnum src = ContextHelper.getThreadDataSource();
            if (DataSourceEnum.PURGE_JOB.equals(src)) {

                if (!inArInvoiceDiscounts.isEmpty() && inArInvoiceDiscounts.iterator().
                        next() instanceof InvoiceDiscount) {

                    Set newList = new HashSet();
                    for (Object invDiscountObj : inArInvoiceDiscounts) {
                        InvoiceDiscount invoiceDiscount = (InvoiceDiscount) invDiscountObj;
                        try {
                            // Discounts are cloned without looking for an earlier archive copy, so
                            // repeated calls add new copies.
                            ArchiveInvoiceDiscount entity = (ArchiveInvoiceDiscount)
                                    ArgoDatabasePurgeBean.cloneArchiveObject(invoiceDiscount);
                            entity.setArInvdisInvoice(this);
                            newList.add(entity);
                        } catch (Exception e) {
                            LOGGER.error(e);
                            throw new RuntimeException(e);
                        }
                    }
                    inArInvoiceDiscounts = newList;

                } else if (inArInvoiceDiscounts.isEmpty()) {
                    // Empty input becomes the immutable empty set.
                    inArInvoiceDiscounts = Collections.emptySet();
                }
            }
            super.setArInvoiceDiscounts(inArInvoiceDiscounts);
        }

    }

    /**
     * Stamps the current time as the archive date, overriding any date set by createInvoice, and
     * saves this archive before the merged invoices are handled. The given entity must be an
     * Invoice, or the cast throws ClassCastException. For each merged invoice, an archive copy is
     * reused or cloned, then saved on every pass, and the original is purged. The merged copies
     * are not linked to this archive here.
     */
    @Override
    public void onArchive(HibernatingEntity inEntity) {
        setArInvoiceArchiveDate(new Date());
        HibernateApi.getInstance().save(this);

        // Merged Invoices
        List<Invoice> mergedInvoices = ((Invoice) inEntity).getMergedInvoices();

        //Clones and saves Merge Invoice, then purges the original.
        if (mergedInvoices != null && !mergedInvoices.isEmpty()) {
            ArchiveInvoice arMrgInv;
            for (Invoice mrgInv : mergedInvoices) {
                arMrgInv = findbyOriginalGkey(mrgInv.getInvoiceGkey());
                if (arMrgInv == null) {
                    arMrgInv = (ArchiveInvoice) ArgoDatabasePurgeBean.cloneArchiveObject(mrgInv);
                }
                HibernateApi.getInstance().save(arMrgInv);

                mrgInv.purge();

            }
        }

    }

    /**
     * Creates Archive Invoice for Original Invoice
     *
     * @param inInvoice
     * @param inArchiveDate
     * @return the saved archive invoice, or null if no invoice is given
     */

    @Nullable
    public static ArchiveInvoice createInvoice(Invoice inInvoice, Date inArchiveDate) {
        // Stays null when no invoice is given, so callers must handle a null result.
        ArchiveInvoice archiveInvoice = null;
        if (inInvoice != null) {
            archiveInvoice = new ArchiveInvoice();
            archiveInvoice.setArInvoiceArchiveDate(inArchiveDate);
            archiveInvoice.setArInvoiceOriginalGkey(inInvoice.getInvoiceGkey());
            archiveInvoice.setArInvoiceDraftNbr(inInvoice.getInvoiceDraftNbr());
            archiveInvoice.setArInvoiceStatus(inInvoice.getInvoiceStatus());
            archiveInvoice.setArInvoiceFinalizedDate(inInvoice.getInvoiceFinalizedDate());
            archiveInvoice.setArInvoiceFinalNbr(inInvoice.getInvoiceFinalNbr());
            // Payee and contract customer must be set on the invoice; if either is missing, a
            // NullPointerException is thrown. The contract is optional and is stored as null when
            // absent.
            archiveInvoice.setArInvoicePayeeCustomerGkey(inInvoice.getInvoicePayeeCustomer().getCustGkey());
            archiveInvoice.setArInvoicePayeeCustomerId(inInvoice.getInvoicePayeeCustomer().getCustId());
            archiveInvoice.setArInvoiceContractCustomerGkey(inInvoice.getInvoiceContractCustomer().getCustGkey());
            archiveInvoice.setArInvoiceContractCustomerId(inInvoice.getInvoiceContractCustomer().getCustId());
            archiveInvoice.setArInvoiceContractGkey(inInvoice.getInvoiceContract() != null ? inInvoice.
                    getInvoiceContract().getContractGkey() : null);
            archiveInvoice.setArInvoiceContractId(inInvoice.getInvoiceContract() != null ? inInvoice.
                    getInvoiceContract().getContractId() : null);
            // Only header fields are copied and the archive is saved at once; no items, credits,
            // payments or other child sets are archived here.
            archiveInvoice.setArInvoiceFacility(inInvoice.getInvoiceFacility());
            Roastery.getHibernateApi().save(archiveInvoice);
        }
        return archiveInvoice;
    }

    /**
     * Gets the invoice currency description in parentheses.
     *
     * @return String
     */
    public String getArInvoiceInspectorCurrency() {
        // With no currency gkey, the result is "()"; a currency described as "Euro" gives
        // "(Euro)".
        Long currencyGkey = getArInvoiceCurrencyGkey();
        String currencyDesc = "";
        if (currencyGkey != null) {
            Currency curr = HibernateApi.getInstance().load(Currency.class, currencyGkey);
            currencyDesc = curr.getCurrencyDescription();
        }
        return "(" + currencyDesc + ")";
    }

    /**
     * Gets the facility id of the invoice.
     *
     * @return - facility id
     */
    public String getArInvoiceFacilityId() {
        // Needs an archive facility; a null one throws NullPointerException.
        return (getArInvoiceFacility().getFcyId());
    }

    /**
     * Formats the effective date.
     *
     * @return String
     */
    public String getArInvEffectiveDate() {
        // "HH" is the 24-hour clock, so 14:05 prints as 1405 and 02:05 as 0205.
        return DateFormatUtils.format(getArInvoiceEffectiveDate(), "dd-MMM-yy HHmm");
    }

    /**
     * Check if Archive Invoice exist for the original gkey.
     *
     * @param inOriginalGkey - the original gkey
     * @return true if it exists
     */
    @SuppressWarnings("unchecked")
    public static boolean exists(Serializable inOriginalGkey) {
        // Answers whether any archive has this original gkey, without loading the entity.
        DomainQuery dq = QueryUtils.createDomainQuery("ArchiveInvoice")
                .addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_INVOICE_ORIGINAL_GKEY, inOriginalGkey));

        return Roastery.getHibernateApi().existsByDomainQuery(dq);
    }

    /**
     * Find by Original Gkey
     *
     * @param inOriginalGkey
     * @return the archive invoice, or null if none exists
     */
    @Nullable
    @SuppressWarnings("unchecked")
    private static ArchiveInvoice findbyOriginalGkey(Long inOriginalGkey) {
        DomainQuery dq = QueryUtils.createDomainQuery("ArchiveInvoice")
                .addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_INVOICE_ORIGINAL_GKEY, inOriginalGkey));

        // Expects at most one archive per original gkey and returns null when there is none.
        return (ArchiveInvoice) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }
}
