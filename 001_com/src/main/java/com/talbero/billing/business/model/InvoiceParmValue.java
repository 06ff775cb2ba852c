/*
 * A persistable invoice parameter ties one metafield id and its string value, plus a reportable
 * field value, to an invoice, and is always archived into ArchiveInvoiceParmValue. Creation saves
 * the new record and then adds it to the invoice's in-memory parameter set, a lookup by invoice
 * reads the stored records by key, and deepClone makes an unkeyed copy.
 */
package com.talbero.billing.business.model;

import com.talbero.billing.BillingField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class manages invoice parameter values that are not configured as InvoiceFields.
 * Invoice invparmInvoice;
 * String invparmMetafield;
 * String invparmValue;
 *
 */
public class InvoiceParmValue extends InvoiceParmValueHbr implements Cloneable, IArchiveable {

	 /**
     * This method returns an ArchiveInvoiceParmValue Class.
     *
     * @return class for ArchiveInvoiceParmValue
     */
    public Class getArchiveClass() {
        return ArchiveInvoiceParmValue.class;
    }

    /**
     * This method returns a true boolean.
     *
     * @return This Item always returns true.
     */
    public boolean doArchive() {
        return true;
    }

    /**
     * Saving comes before the add, so any key the save assigns is already in place when the record
     * enters the set, whose equality and hash depend on that key; no check is made for an existing
     * record with the same metafield, so calling twice adds two records.
     */
    public static InvoiceParmValue createInvoiceParmValue(final Invoice inInvoice, final String inMetafieldId, final String inGuifieldId, final String inValue) {
	    InvoiceParmValue parmValue = new InvoiceParmValue();
	    parmValue.setInvparmInvoice(inInvoice);
	    parmValue.setInvparmMetafield(inMetafieldId);
	    parmValue.setInvparmValue(inValue);
	    parmValue.setInvparmReportableFieldValue(inGuifieldId);
	    HibernateApi.getInstance().save(parmValue);
	    Set <InvoiceParmValue>parmValues = inInvoice.getInvoiceParmValues();
	    // An invoice with no parameter set yet gets a fresh HashSet, which is then set back on the
	    // invoice.
	    if(parmValues==null) {
            parmValues = new HashSet<InvoiceParmValue>();
        }
	    parmValues.add(parmValue);
	    inInvoice.setInvoiceParmValues(parmValues);
	    return parmValue;
    }
    
    /**
     * Queries the store by the invoice's gkey rather than reading the invoice's
     * getInvoiceParmValues set.
     */
    public static List<InvoiceParmValue> getInvoiceParmValueByInvoice(final Invoice inInvoice) {
        final DomainQuery dq = QueryUtils.createDomainQuery("InvoiceParmValue")
                .addDqPredicate(PredicateFactory.eq(BillingField.INVPARM_INVOICE, inInvoice.getInvoiceGkey()));
        return (HibernateApi.getInstance().findEntitiesByDomainQuery(dq));

    }
    
    public InvoiceParmValue deepClone() {
        InvoiceParmValue invoiceParmValueCopy;
        try {
            // Object.clone copies fields shallowly, so the copy shares the same invoice reference
            // and value strings as the original.
            invoiceParmValueCopy = (InvoiceParmValue) super.clone();
        } catch (CloneNotSupportedException e) {
            throw BizFailure.create("InvoiceParmValue.deepClone(): This should not occur since we implement Cloneable: "
                    + e.getMessage());
        }
        // The primary key is cleared so the copy is not keyed as the original record.
        invoiceParmValueCopy.setPrimaryKey(null);

        return invoiceParmValueCopy;
    }
}
