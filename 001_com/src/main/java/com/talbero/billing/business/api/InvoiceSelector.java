/*
 * Finalizes a draft invoice chosen by draft number inside one persistence transaction. It returns
 * the invoice's primary key, or null when no draft with that number is found.
 */
package com.talbero.billing.business.api;

import com.talbero.argo.ContextHelper;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.model.Invoice;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;

public class InvoiceSelector {
    public static String BEAN_ID = "invoiceSelector";

    public Serializable getDraftInvoiceAndUpdateStatusToFinal(Long inDraftNbr) {

        // A one-slot array lets the anonymous callback hand the key back, since it can't assign a
        // local variable.
        final Serializable[] invoiceGkey = new Serializable[1];
        PersistenceTemplate pt = getPersistenceTemplate();
        pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // Filters on both DRAFT status and draft number and locks the row with
                // select-for-update, so concurrent callers serialize on it.
                DomainQuery dq = QueryUtils.createDomainQuery("Invoice")
                        .addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_STATUS, InvoiceStatusEnum.DRAFT))
                        .addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_DRAFT_NBR, inDraftNbr))
                        .setSelectForUpdate(true);
                // Get the invoice for update. If this call is successful,
                // then the invoice internal status will be set to Final
                Invoice invoice = (Invoice) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);

                // Re-checks the status before changing it, so a row no longer in DRAFT is left
                // alone and the key stays null.
                if (invoice != null && InvoiceStatusEnum.DRAFT.equals(invoice.getInvoiceStatus())) {
                    invoice.updateInvoiceStatus(InvoiceStatusEnum.FINAL);
                    invoiceGkey[0] = invoice.getPrimaryKey();
                }
            }
        });

        return invoiceGkey[0];
    }

    /**
     * Builds a fresh template from the thread's user context on each call; it is protected so a
     * subclass can supply another.
     */
    protected PersistenceTemplate getPersistenceTemplate() {
        return new PersistenceTemplate(ContextHelper.getThreadUserContext());
    }
}
