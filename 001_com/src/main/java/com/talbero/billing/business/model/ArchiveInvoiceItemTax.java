/*
 * Archived copy of an invoice item tax. onArchive stamps the archive date, findByOriginalGkey
 * loads one archived row through a key filter, and setArItemtaxTaxRate flattens a TaxRate into the
 * inherited tax-rate fields.
 */
package com.talbero.billing.business.model;

import com.talbero.billing.BillingArchiveField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveLifeCycle;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.Date;

public class ArchiveInvoiceItemTax extends ArchiveInvoiceItemTaxHbr implements IArchiveLifeCycle {

    /**
     * Transient, so it is left out of Java serialization; nothing here reads or sets it.
     */
    public transient InvoiceItemTax _originalEntity;

    public void onArchive(HibernatingEntity inEntity) {
        // Uses the current clock time and ignores the passed entity.
        setArItemtaxArchiveDate(new Date());
    }

    public static ArchiveInvoiceItemTax findByOriginalGkey(Long inItemTaxGkey) {
        // Filters on BillingArchiveField.AR_ITEMTAX_GKEY equal to the given value, then casts the
        // unique result.
        DomainQuery dq = QueryUtils.createDomainQuery("ArchiveInvoiceItemTax")
                .addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_ITEMTAX_GKEY, inItemTaxGkey));

        return (ArchiveInvoiceItemTax) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    public void setArItemtaxTaxRate(TaxRate inItemtaxTaxRate) {
        // A null rate leaves all five fields as they were, and no reference to the TaxRate itself
        // is kept.
        if (inItemtaxTaxRate != null) {
            super.setArItemtaxTaxRateTaxId(inItemtaxTaxRate.getTaxrateTaxType().getTaxId());
            super.setArItemtaxTaxRateDate(inItemtaxTaxRate.getTaxrateEffectiveDate());
            super.setArItemtaxTaxRateRate(inItemtaxTaxRate.getTaxrateRate());
            super.setArItemtaxTaxRatekey(inItemtaxTaxRate.getTaxrateGkey());
            super.setArItemtaxTaxRateNotes(inItemtaxTaxRate.getTaxrateNotes());
        }
    }
}
