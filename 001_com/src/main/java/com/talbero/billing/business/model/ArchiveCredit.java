package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.ArgoDatabasePurgeBean;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.billing.BillingArchiveField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveLifeCycle;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unchecked")
public class ArchiveCredit extends ArchiveCreditHbr implements IArchiveLifeCycle {
    /**
     * Transient reference to the original entity during archive life cycle callbacks.
     * Note: Do not save/delete/etc this variable.
     */
    public transient Credit _originalEntity;


    /**
     * Stamps the archive date when this entity is archived.
     *
     * @param inEntity
     */
    @Override
    public void onArchive(HibernatingEntity inEntity) {
        // Uses the current time and replaces any archive date already set.
        setArCreditArchiveDate(new Date());
    }

    /**
     * Setter for the credit currency; only the currency id is stored.
     *
     * @param inCreditCurrency - currency whose id is assigned to this class.
     */
    public void setArCreditCurrency(Currency inCreditCurrency) {
        // A null currency leaves the stored currency id unchanged rather than clearing it.
        if (inCreditCurrency != null) {
            super.setArCreditCurrencyId(inCreditCurrency.getCurrencyId());
        }
    }

    /**
     * Setter for the credit customer; only the customer id is stored.
     *
     * @param inCreditCustomer - customer whose id is assigned to this class.
     */
    public void setArCreditCustomer(Customer inCreditCustomer) {
        // A null customer leaves the stored customer id unchanged.
        if (inCreditCustomer != null) {
            super.setArCreditCustomerId(inCreditCustomer.getCustId());
        }
    }

    /**
     * Overridden setter method for {@code arCreditItems}.
     * During a purge job, the original {@code CreditItem} objects are converted to {@code ArchiveCreditItem}
     * objects.
     *
     * @param inCreditItems - set of CreditItem objects.
     */
    @Override
    public void setArCreditItems(Set inCreditItems) {
        // A null set is ignored, and the existing collection stays as it is.
        if(inCreditItems != null) {
            DataSourceEnum src = ContextHelper.getThreadDataSource();
            // Outside a purge job, the given set is stored as passed.
            if(DataSourceEnum.PURGE_JOB.equals(src)) {
                // Only the first element's type is checked. If the set mixes types, the cast below
                // throws ClassCastException.
                if (!inCreditItems.isEmpty() && inCreditItems.iterator().next() instanceof CreditItem) {
                    Set<ArchiveCreditItem> newList = new HashSet<ArchiveCreditItem>();
                    for (Object creditItemObj : inCreditItems) {
                        CreditItem creditItem = (CreditItem) creditItemObj;
                        try {
                            // Reusing the archive item already made for this original gkey avoids
                            // creating a second archive copy.
                            ArchiveCreditItem entity = ArchiveCreditItem.findbyOriginalGkey(creditItem.getCrditmGkey());
                            if (entity == null) {
                                entity = (ArchiveCreditItem) ArgoDatabasePurgeBean.cloneArchiveObject(creditItem);
                            }
                            // The back-reference is set on reused and newly cloned items alike, so
                            // every item points to this credit.
                            entity.setArCrditmCredit(this);
                            newList.add(entity);
                        } catch (Exception e) {
                            LOGGER.error(e);
                            // Checked exceptions from the lookup or clone are rethrown unchecked,
                            // so no partly converted set is stored.
                            throw new RuntimeException(e);
                        }
                    }
                    inCreditItems = newList;
                } else if(inCreditItems.isEmpty()){
                    // An empty set is replaced by a new empty set, so the caller's instance is not
                    // the one stored.
                    inCreditItems = new HashSet<ArchiveCreditItem>(0);
                }
            }
            super.setArCreditItems(inCreditItems);
        }
    }

    /**
     * Returns an instance of {@code ArchiveCredit} based on the original credit gkey.
     *
     * @param inOriginalCreditGkey - original credit gkey
     * @return archive credit object.
     */
    @Nullable
    public static ArchiveCredit findByOriginalGkey(Serializable inOriginalCreditGkey) {
        final DomainQuery dq = QueryUtils.createDomainQuery("ArchiveCredit")
                .addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_CREDIT_ORIGINAL_GKEY, inOriginalCreditGkey));
        // Returns null when no archive credit has this original gkey.
        return (ArchiveCredit) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Creates and saves an archive copy of the given credit.
     *
     * @param inCredit
     * @param inArchiveDate
     * @return the saved archive credit.
     */
    public static ArchiveCredit createCredit(Credit inCredit, Date inArchiveDate) {
        ArchiveCredit arCredit = new ArchiveCredit();
        arCredit.setArCreditArchiveDate(inArchiveDate);
        arCredit.setArCreditDate(inCredit.getCreditDate());
        arCredit.setArCreditType(inCredit.getCreditType());
        arCredit.setArCreditStatus(inCredit.getCreditStatus());
        arCredit.setArCreditIsOpenCredit(inCredit.getCreditIsOpenCredit());
        arCredit.setArCreditDraftNbr(inCredit.getCreditDraftNbr());
        arCredit.setArCreditFinalNbr(inCredit.getCreditFinalNbr());
        // The credit must have a customer and a currency; if either is null, this throws
        // NullPointerException.
        arCredit.setArCreditCustomerId(inCredit.getCreditCustomer().getCustId());
        arCredit.setArCreditCurrencyId(inCredit.getCreditCurrency().getCurrencyId());
        arCredit.setArCreditComplex(inCredit.getCreditComplex());
        arCredit.setArCreditFacility(inCredit.getCreditFacility());

        // Saved here, so callers get a persisted object and need not save it again.
        Roastery.getHibernateApi().save(arCredit);
        return arCredit;
    }


    @Override
    public void setArCreditItemTotal(Double inCreditItemTotal) {
        // A null total is ignored, and the previously stored value is kept.
        if (inCreditItemTotal != null)
        super.setArCreditItemTotal(inCreditItemTotal);
    }

    @Override
    public void setArCreditItemTaxTotal(Double inCreditItemTaxTotal) {
        // A null tax total is ignored, and the previously stored value is kept.
        if (inCreditItemTaxTotal != null)
        super.setArCreditItemTaxTotal(inCreditItemTaxTotal);
    }

    @Override
    public void setArCreditTotalTotal(Double inCreditTotalTotal) {
        // A null total is ignored, and the previously stored value is kept.
        if (inCreditTotalTotal != null)
        super.setArCreditTotalTotal(inCreditTotalTotal);
    }

    private final static Logger LOGGER = Logger.getLogger(ArchiveCredit.class);
}
