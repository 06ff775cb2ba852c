/*
 * Archived copy of an invoice discount. When archived, it records only the archive date. Its
 * setters flatten a live discount type and discount rate into plain fields on the archive, so the
 * archive keeps no links to live records.
 */
package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveLifeCycle;

import java.util.Date;

public class ArchiveInvoiceDiscount extends ArchiveInvoiceDiscountHbr implements IArchiveLifeCycle {


    /**
     * @param inEntity - original entity
     */
    @Override
    public void onArchive(HibernatingEntity inEntity) {
        // The archive date is the only field set here.
        setArInvdisArchiveDate(new Date());
    }

    /**
     * A null discount type leaves every field unchanged; the customer id is copied only when the
     * type has a customer.
     */
    public void setArInvdisDiscountType(DiscountType inInvdisDiscountType) {
        if (inInvdisDiscountType != null) {
            super.setArInvdisDiscountTypeId(inInvdisDiscountType.getDiscountId());
            super.setArInvdisDiscountTypeDesc(inInvdisDiscountType.getDiscountDescription());
            super.setArInvdisDiscountTypeGkey(inInvdisDiscountType.getDiscountGkey());
            if (inInvdisDiscountType.getDiscountCustomer() != null) {
                super.setArInvdisDiscountTypeCustId(inInvdisDiscountType.getDiscountCustomer().getCustId());
            }
            super.setArInvdisDiscountTypeGlCode(inInvdisDiscountType.getDiscountGlCode());
        }
    }

    /**
     * A null rate leaves the amount, rate and notes unchanged.
     */
    public void setArInvdisDiscountRate(DiscountRate inInvdisDiscountRate) {
        if (inInvdisDiscountRate != null) {
            super.setArInvdisDiscountRateAmount(inInvdisDiscountRate.getDisrateAmount());
            super.setArInvdisDiscountRateRate(inInvdisDiscountRate.getDisrateRate());
            super.setArInvdisDiscountRateNotes(inInvdisDiscountRate.getDisrateNotes());
        }
    }

    /**
     * Transient, so Java serialization skips it.
     */
    public transient InvoiceDiscount _originalEntity;
}
