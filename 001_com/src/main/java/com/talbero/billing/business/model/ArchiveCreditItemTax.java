package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveLifeCycle;

import java.util.Date;

/**
*
* The archive implementation of the ArCreditItemTax class.
* <p/>
*
*/

public class ArchiveCreditItemTax extends ArchiveCreditItemTaxHbr implements IArchiveLifeCycle  {


    /**
     * Pulls out the plain old data (POD) from the TaxRate and leaves behind 
     * anything that could turn into an archive orphan.
     * @param inCrditmTaxRate the tax rate to copy from (ignored if null).
     */
    public void setArCrditmtaxTaxRate(TaxRate inCrditmTaxRate) {
        // A null rate leaves earlier values untouched rather than clearing them. Only values are
        // copied, never the TaxRate itself.
        if (inCrditmTaxRate != null) {
            // Throws NullPointerException when the rate has no tax type, before any value is
            // copied.
            super.setArCrditmtaxTaxRateTaxId(inCrditmTaxRate.getTaxrateTaxType().getTaxId());
            super.setArCrditmtaxTaxRateGkey(inCrditmTaxRate.getTaxrateGkey());
            super.setArCrditmtaxTaxRateDate(inCrditmTaxRate.getTaxrateEffectiveDate());
            super.setArCrditmtaxTaxRateRate(inCrditmTaxRate.getTaxrateRate());
        }
    }

    /**
     * Sets the archive date to now.
     *
     * @param inEntity the entity being archived (not used).
     */
    @Override
    public void onArchive(HibernatingEntity inEntity) {
        // Overwrites any earlier archive date on every call.
        setArCrditmtaxArchiveDate(new Date());
    }
}
