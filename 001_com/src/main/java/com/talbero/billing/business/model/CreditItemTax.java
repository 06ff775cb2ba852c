/*
 * Builds and removes the tax rows attached to a credit item. The invoice-item overload first
 * deletes the item's existing taxes, then makes one tax per invoice tax that has a rate, saving
 * each and adding it to the item's set. The other overload builds a single tax in memory only.
 * Deletion copies the set, clears it, then deletes each copied tax.
 */
package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IArchiveable;

import java.util.HashSet;
import java.util.Set;

public class CreditItemTax extends CreditItemTaxHbr implements IArchiveable {

    @Override
    public Class getArchiveClass() {
        return ArchiveCreditItemTax.class;
    }

    @Override
    public boolean doArchive() {
        return true;
    }

    public static void createCreditItemTax(CreditItem inCreditItem, InvoiceItem inInvItem) {

        // Clearing first means a repeat call replaces the item's taxes instead of adding
        // duplicates.
        deleteCreditItemTax(inCreditItem);

        Set<InvoiceItemTax> itemTaxes = inInvItem.getItemTaxes();
        for (InvoiceItemTax invItemtax : itemTaxes) {
            CreditItemTax crdItmTax = new CreditItemTax();
            TaxRate itemtaxTaxRate = invItemtax.getItemtaxTaxRate();
            // Invoice taxes with no tax rate get no credit tax row.
            if (itemtaxTaxRate == null) {
                continue;
            }

            double rate = itemtaxTaxRate.getTaxrateRate();
            // The rate applies to the credit item's amount, not to the invoice item's amount; a
            // null credit amount fails here on unboxing.
            double base = inCreditItem.getCrditmAmount();
            // The rate is used as a multiplier, e.g. rate 0.08 on a base of 250.0 gives a tax of
            // 20.0.
            double taxAmount = rate * base;
            crdItmTax.setCrditmtaxAmount(taxAmount);
            crdItmTax.setCrditmtaxCreditItems(inCreditItem);
            crdItmTax.setCrditmtaxTaxRate(itemtaxTaxRate);
            // Each tax is saved directly and is also added to the item's tax set.
            HibernateApi.getInstance().save(crdItmTax);
            Set<CreditItemTax> itemTaxSet = inCreditItem.getCrditmCreditItemTaxs();
            // The set is created and attached the first time a tax is added.
            if (itemTaxSet == null) {
                itemTaxSet = new HashSet<CreditItemTax>();
                inCreditItem.setCrditmCreditItemTaxs(itemTaxSet);
            }
            itemTaxSet.add(crdItmTax);
        }
    }

    /**
     * Create CreditItemTax
     * @param inCreditItem Credit Item
     * @param inTaxRate  TaxRate
     * @param inAmount  Amount
     * @return CreditItem Tax created
     */
    public static CreditItemTax createCreditItemTax(CreditItem inCreditItem, TaxRate inTaxRate, Double inAmount) {

        Set<CreditItemTax> existingTaxes = inCreditItem.getCrditmCreditItemTaxs();
        if (existingTaxes == null) {
            existingTaxes = new HashSet<CreditItemTax>();
        }
        // Unlike the other overload, nothing here saves the new tax.
        CreditItemTax crdItmTax = new CreditItemTax();

        crdItmTax.setCrditmtaxAmount(inAmount);
        crdItmTax.setCrditmtaxCreditItems(inCreditItem);
        crdItmTax.setCrditmtaxTaxRate(inTaxRate);
        existingTaxes.add(crdItmTax);
        inCreditItem.setCrditmCreditItemTaxs(existingTaxes);
        return crdItmTax;
    }

    /**
     * Delete Credit Item Taxes
     * @param inCreditItem    CreditItem
     */
    public static void deleteCreditItemTax(CreditItem inCreditItem) {
        Set<CreditItemTax> existingTaxes = inCreditItem.getCrditmCreditItemTaxs();
        // A null or empty set leaves nothing to delete.
        if (existingTaxes == null || existingTaxes.isEmpty()) {
            return;
        }
        //Copy existingTaxes before the item's collection is cleared
        Set<CreditItemTax> taxesToDelete = new HashSet<CreditItemTax>(existingTaxes);
        inCreditItem.getCrditmCreditItemTaxs().clear();
        for (CreditItemTax crdItmTax : taxesToDelete) {
            HibernateApi.getInstance().delete(crdItmTax);
        }
    }
}
