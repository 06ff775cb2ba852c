/*
 * Archives an invoice item's dependents when the archive lifecycle calls onArchive: it stamps the
 * archive date, copies the linked extract event into its archive counterpart and purges the live
 * event, then copies the item's credit items and links them to this archive row. Each copy step
 * first looks up an archive row by the live row's gkey and reuses it if found, so a repeated run
 * does not create a second copy. A static factory builds an archive item from a live one.
 * Overridden setters flatten tariff and exchange rates into plain columns and, inside a purge job,
 * turn live tax rows into archive tax rows.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.ArgoDatabasePurgeBean;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.extract.ArchiveChargeableAppointmentEvent;
import com.talbero.argo.business.extract.ArchiveChargeableMarineEvent;
import com.talbero.argo.business.extract.ArchiveChargeableUnitEvent;
import com.talbero.argo.business.extract.ChargeableAppointmentEvent;
import com.talbero.argo.business.extract.ChargeableMarineEvent;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.services.IServiceExtract;
import com.talbero.billing.BillingArchiveField;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceItemStatusEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveLifeCycle;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This class will handle implementing archive contract logic for invoice_item
 * archive table.
 *
 */
public class ArchiveInvoiceItem extends ArchiveInvoiceItemHbr implements IArchiveLifeCycle {
    private static final Logger LOGGER = Logger.getLogger(ArchiveInvoiceItem.class);
    /**
     * Declared transient, so default Java serialization leaves this reference out.
     */
    public transient InvoiceItem _originalEntity;

    /**
     * {@inheritDoc}
     */
    public void onArchive(HibernatingEntity inEntity) {

        // set archive date
        setArItemArchiveDate(new Date());
        // Archive the extract to go with this invoice item.
        archiveExtractEvents(inEntity);
        // Archive credit items.
        InvoiceItem invoiceItem = (InvoiceItem) inEntity;
        // Credit items are found by querying on the live item's gkey, so they must be read before
        // that item is removed.
        List<CreditItem> invoiceCreditItems = findCreditItemsForInvoiceItem(invoiceItem);
        if (invoiceCreditItems != null && !invoiceCreditItems.isEmpty()) {
            for (CreditItem crdItem : invoiceCreditItems) {
                // Reusing an existing archive copy means a credit item already archived on an
                // earlier run is linked again rather than copied twice.
                ArchiveCreditItem archiveCreditItem = ArchiveCreditItem.findbyOriginalGkey(crdItem.getCrditmGkey());
                if (archiveCreditItem == null) {
                    archiveCreditItem = (ArchiveCreditItem) ArgoDatabasePurgeBean.cloneArchiveObject(crdItem);
                    // The new copy is saved before it is linked, so the link below always refers
                    // to a saved row.
                    Roastery.getHibernateApi().save(archiveCreditItem);
                }
                // This runs for both new and reused copies, so a reused credit item is re-pointed
                // at this archive invoice item.
                archiveCreditItem.setArCrditmInvoiceItem(this);
            }
        }
    } // onArchive

    /**
     * Looks up the single extract event this invoice item was billed from and dispatches on its
     * exact domain class. A domain class other than the three listed falls through with no archive
     * and no purge.
     */
    private void archiveExtractEvents(HibernatingEntity inEntity) {
        InvoiceItem archiveInvoiceItem = (InvoiceItem) inEntity;

        // A null extract gkey means the item was not billed from an extract, so nothing is
        // archived.
        Long extractGkey = archiveInvoiceItem.getItemServiceExtractGkey();
        if (extractGkey != null) {
            ExtractEntityEnum extractType = archiveInvoiceItem.getItemServiceExtractType();
            // The extract type enum supplies the domain class that the lookup below and the class
            // checks use.
            Class inExtractClass = extractType.getDomainClass();
            IServiceExtract event = (IServiceExtract) Roastery.getHibernateApi().get(inExtractClass, extractGkey);

            // If no live event exists for the gkey, nothing is archived or purged.
            if (event != null) {
                // Class equality is exact, so a subclass of ChargeableUnitEvent would not match
                // this branch.
                if (inExtractClass.equals(ChargeableUnitEvent.class)) {
                    ChargeableUnitEvent unitEvent = (ChargeableUnitEvent) event;
                    ArchiveChargeableUnitEvent archiveCue = ArchiveChargeableUnitEvent.findByOriginalGkey(unitEvent
                            .getBexuGkey());
                    if (archiveCue == null) {
                        archiveCue = (ArchiveChargeableUnitEvent) ArgoDatabasePurgeBean.cloneArchiveObject(unitEvent);
                        Roastery.getHibernateApi().save(archiveCue);
                        // Guarantees are copied only when a new archive event was created here,
                        // not when an earlier archive row was found.
                        archiveCue.archiveGuarantees(unitEvent);
                    }
                    // The live event is purged whether the archive copy was just made or already
                    // existed.
                    unitEvent.purge();
                }
                else if (inExtractClass.equals(ChargeableMarineEvent.class)) {
                    ChargeableMarineEvent marineEvent = (ChargeableMarineEvent) event;
                    ArchiveChargeableMarineEvent archiveCme = ArchiveChargeableMarineEvent.findByOriginalGkey(marineEvent
                            .getBexmGkey());
                    if (archiveCme == null) {
                        archiveCme = (ArchiveChargeableMarineEvent) ArgoDatabasePurgeBean.cloneArchiveObject(marineEvent);
                        Roastery.getHibernateApi().save(archiveCme);
                    }
                    marineEvent.purge();
                }
                else if (inExtractClass.equals(ChargeableAppointmentEvent.class)) {
                    ChargeableAppointmentEvent apptEvent = (ChargeableAppointmentEvent) event;
                    ArchiveChargeableAppointmentEvent archiveCae = ArchiveChargeableAppointmentEvent
                            .findByOriginalGkey(apptEvent.getBexaGkey());
                    if (archiveCae == null) {
                        archiveCae = (ArchiveChargeableAppointmentEvent) ArgoDatabasePurgeBean
                                .cloneArchiveObject(apptEvent);
                        Roastery.getHibernateApi().save(archiveCae);
                    }
                    apptEvent.purge();
                }
            }
        }
    } // archiveExtractEvents

    /**
     * Returns every CreditItem whose invoice item field equals this item's gkey, as the domain
     * query builds it.
     */
    public static List<CreditItem> findCreditItemsForInvoiceItem(InvoiceItem inItem) {
        DomainQuery dq = QueryUtils.createDomainQuery("CreditItem")
                .addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_INVOICE_ITEM, inItem.getItemGkey()));
        return (List<CreditItem>) Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
    }

    /**
     * Unique key to find a archive invoice item.
     *
     * @param inItemGkey
     * @return archive invoice item object.
     */
    public static ArchiveInvoiceItem findByOriginalGkey(Long inItemGkey) {
        DomainQuery dq = QueryUtils.createDomainQuery("ArchiveInvoiceItem").addDqPredicate(
                PredicateFactory.eq(BillingArchiveField.AR_ITEM_ORIGINAL_GKEY, inItemGkey));
        // Expects at most one archive row per original gkey, which the find-before-clone steps in
        // this class help keep.
        return (ArchiveInvoiceItem) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Creates a new {@link ArchiveInvoiceItem} instance from the given
     * invoiceItem.
     * <p/>
     * The following attributes of the {@link ArchiveInvoiceItem} will be copied
     * from the source:
     * <li>InvoiceItem__ITEM_EXCHANGE_RATE.XRATE_GKEY</li>
     * <li>InvoiceItem__ITEM_GKEY</li>
     * <li>InvoiceItem__ITEM_TARIFF_RATE</li> Note that the parameter object is NOT
     * dirtied by this method.
     *
     * @param inInvoiceItem - invoice item object, may be <code>NULL</code>.
     * @param inArchivedate - Archive Date.
     * @return Archive Invoice Item object created, or <code>NULL</code> when no invoice item is given.
     */
    public static ArchiveInvoiceItem createArchiveInvoiceItem(InvoiceItem inInvoiceItem, Date inArchivedate) {
        // Stays null when no invoice item is given, so callers must check the result.
        ArchiveInvoiceItem invoiceItem = null;
        if (inInvoiceItem != null) {
            invoiceItem = new ArchiveInvoiceItem();
            // setting exchange rate gkey for archiving
            invoiceItem.setArItemExchangeRate(inInvoiceItem.getItemExchangeRate());
            invoiceItem.setArItemArchiveDate(inArchivedate);
            invoiceItem.setArItemTariffRate(inInvoiceItem.getItemTariffRate());
            // Recording the live gkey lets findByOriginalGkey locate this archive row later.
            invoiceItem.setArItemOriginalGkey(inInvoiceItem.getItemGkey());
        }
        return invoiceItem;
    }

    /**
     * Copies the rate's gkey, description, effective date, amount, and the ids of its currency,
     * contract and tariff into scalar columns. The currency, contract and tariff must be non-null
     * or this throws. A null rate leaves the columns unchanged.
     */
    public void setArItemTariffRate(TariffRate inItemTariffRate) {
        if (inItemTariffRate != null) {
            super.setArItemTariffRateGkey(inItemTariffRate.getRateGkey());
            super.setArItemTariffRateDescription(inItemTariffRate.getRateDescription());
            super.setArItemTariffRateEffectiveDate(inItemTariffRate.getRateEffectiveDate());
            super.setArItemTariffRateCurrency(inItemTariffRate.getRateCurrency().getCurrencyId());
            super.setArItemTariffRateContract(inItemTariffRate.getRateContract().getContractId());
            super.setArItemTariffRateAmount(inItemTariffRate.getRateAmount());
            super.setArItemTariffRateId(inItemTariffRate.getRateTariff().getTariffId());
        }
    }

    /**
     * Only the exchange rate's gkey is kept; a null rate leaves it unchanged.
     */
    public void setArItemExchangeRate(CurrencyExchangeRate inItemExchangeRate) {
        if (inItemExchangeRate != null) {
            super.setArItemExchangeRateGkey(inItemExchangeRate.getXrateGkey());
        }
    }

    /**
     * Outside a purge job the set is stored as given. Inside one, the first element decides the
     * case: if it is a live InvoiceItemTax, every element is replaced by its archive copy. An
     * empty set becomes a fresh empty set, and a set already holding archive taxes is stored as
     * is.
     */
    public void setArItemTaxes(Set inItemTaxes) {
        if (inItemTaxes != null) {
            DataSourceEnum src = ContextHelper.getThreadDataSource();
            if (DataSourceEnum.PURGE_JOB.equals(src)) {
                if (!inItemTaxes.isEmpty() && inItemTaxes.iterator().next() instanceof InvoiceItemTax) {
                    Set<ArchiveInvoiceItemTax> newList = new HashSet<ArchiveInvoiceItemTax>();
                    for (Object invItemTaxObj : inItemTaxes) {
                        InvoiceItemTax invoiceItemTax = (InvoiceItemTax) invItemTaxObj;
                        try {
                            ArchiveInvoiceItemTax entity = ArchiveInvoiceItemTax.findByOriginalGkey(invoiceItemTax.getItemtaxGkey());
                            if (entity == null) {
                                entity = (ArchiveInvoiceItemTax) ArgoDatabasePurgeBean.cloneArchiveObject(invoiceItemTax);
                            }
                            // Save runs for reused archive taxes as well as new clones before each
                            // is linked to this item.
                            Roastery.getHibernateApi().save(entity);
                            entity.setArItemtaxInvoiceItem(this);
                            newList.add(entity);
                        }
                        catch (Exception e) {
                            LOGGER.error(e);
                            // Any failure is logged and rethrown unchecked, so the remaining taxes
                            // are not converted.
                            throw new RuntimeException(e);
                        }
                    }
                    inItemTaxes = newList;
                }
                else if (inItemTaxes.isEmpty()) {
                    inItemTaxes = new HashSet<ArchiveInvoiceItemTax>(0);
                }
            }
            super.setArItemTaxes(inItemTaxes);
        }
    }

    @Override
    public void setArItemTaxTotal(Double inItemTaxTotal) {
        // A null total is ignored, so the current value is kept.
        if (inItemTaxTotal != null) {
            super.setArItemTaxTotal(inItemTaxTotal);
        }
    }

    @Override
    public void setArItemStatus(InvoiceItemStatusEnum inItemStatus) {
        // A null status is ignored, so the current status is kept.
        if (inItemStatus != null) {
            super.setArItemStatus(inItemStatus);
        }
    }

    /**
     * Adds the values starting from 0.0, for example 1.5 and 2.0 give 3.5. A null element throws
     * when it is unboxed.
     */
    private Double sum(List<Double> inTaxes) {
        Double totalTax = 0.0;
        for (Double tax : inTaxes) {
            totalTax = totalTax + tax;
        }
        return totalTax;
    }

    /**
     * {@inheritDoc}
     */
    public Object getArItemServiceEventTaxesTableKey() {
        // The archive item's own gkey serves as the key for its service event taxes table.
        return getArItemGkey();
    }
}
