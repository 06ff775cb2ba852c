/*
 * Archived copy of a batch invoice that stamps its archive date when archived. It flattens
 * referenced entities into stored id and gkey pairs, so the archive keeps values rather than live
 * references. Each overloaded setter ignores a null argument, so previously copied values stay as
 * they are.
 */
package com.talbero.billing.business.model;

import com.talbero.billing.BillingArchiveField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveLifeCycle;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;

import java.io.Serializable;
import java.util.Date;

import org.jetbrains.annotations.Nullable;

public class ArchiveBatchInvoice extends ArchiveBatchInvoiceHbr implements IArchiveLifeCycle {
    /**
     * The passed entity is not read; only the archive date is set, to the current time.
     */
    public void onArchive(HibernatingEntity inEntity) {
        setArBatchArchiveDate(new Date());
    }

    /**
     * Finds the archive row whose stored original batch gkey equals the argument through a
     * unique-entity query, and returns null when none matches.
     */
    @Nullable
    public static ArchiveCredit findByOriginalGkey(Serializable inOriginalBatchGkey) {
        DomainQuery dq = QueryUtils.createDomainQuery("ArchiveBatchInvoice")
                .addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_BATCH_ORIGINAL_GKEY, inOriginalBatchGkey));
        return (ArchiveCredit) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Copies the currency's id and gkey into two archive fields; a null currency changes neither
     * field.
     */
    public void setArBatchCurrency(Currency inBatchCurrency) {
        if (inBatchCurrency != null) {
            super.setArBatchCurrencyId(inBatchCurrency.getCurrencyId());
            super.setArBatchCurrencyGkey(inBatchCurrency.getCurrencyGkey());
        }
    }

    public void setArBatchPayeeCustomer(Customer inBatchPayeeCustomer) {
        if (inBatchPayeeCustomer != null) {
            super.setArBatchPayeeCustomerId(inBatchPayeeCustomer.getCustId());
            super.setArBatchPayeeCustomerGkey(inBatchPayeeCustomer.getCustGkey());
        }
    }

    public void setArBatchContractCustomer(Customer inBatchContractCustomer) {
        if (inBatchContractCustomer != null) {
            super.setArBatchContractCustomerId(inBatchContractCustomer.getCustId());
            super.setArBatchContractCustomerGkey(inBatchContractCustomer.getCustGkey());
        }
    }

    public void setArBatchInvoiceType(InvoiceType inBatchInvoiceType) {
        if (inBatchInvoiceType != null) {
            super.setArBatchInvoiceTypeGkey(inBatchInvoiceType.getInvtypeGkey());
            super.setArBatchInvoiceTypeId(inBatchInvoiceType.getInvtypeId());
        }
    }

    /**
     * Stores the saved predicate's UI value as the filter text alongside its gkey.
     */
    public void setArBatchFilter(SavedPredicate inBatchFilter) {
        if (inBatchFilter != null) {
            super.setArBatchFilter(inBatchFilter.getPrdctUiValue());
            super.setArBatchFilterGkey(inBatchFilter.getPrdctGkey());
        }
    }

    /**
     * A null draft number is skipped, keeping any value already set.
     */
    public void setArBatchInvoiceDrftNbr(Long inBatchInvoiceDrftNbr) {
        if (inBatchInvoiceDrftNbr != null) {
            super.setArBatchInvoiceDraftNbr(inBatchInvoiceDrftNbr);
        }
    }
}
