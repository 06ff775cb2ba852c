package com.talbero.billing.business.calculators;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.model.ArchiveInvoice;
import com.talbero.billing.business.model.ArchiveInvoiceItem;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.business.model.Credit;
import com.talbero.billing.business.model.CreditItem;
import com.talbero.billing.business.model.CreditItemTax;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceItemTax;
import com.talbero.billing.business.model.InvoiceMessage;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.business.model.TaxRate;
import com.talbero.billing.business.model.TaxType;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;

import java.io.Serializable;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class is used to generate tax for ServiceItems and Credits during Invoice creations
 */

public class TaxCalulator {

    /**
     * This method generates the Tax(es) for the passed InvoiceItem.  To do this
     * it first determines the Tax Group from the Payee of the Invoice and then
     * finds the Tax Types from that Tax Group.  The Invoice Effective Date is
     * looked up in each of those Tax Types to find the most relevant Tax Rate.
     * Then an InvoiceItemTax entry is made for each Tax Type that is also defined
     * for the tariff, using the found rate and the amount of the InvoiceItem.
     *
     * @param inInvoice      - the Invoice the Tax applies to.
     * @param inInvoiceItem  - the InvoiceItem to find the Tax for.
     */
    public static void generateTaxForServiceTariff(
            Invoice inInvoice, InvoiceItem inInvoiceItem) {
        Customer customer = inInvoice.getInvoicePayeeCustomer();
        Date effectiveDate = inInvoice.getInvoiceEffectiveDate();
        TaxGroup group = customer.getCustTaxGroup();
        Tariff tariff = inInvoiceItem.getItemTariffRate().getRateTariff();

        Serializable tariffGkey = tariff.getTariffGkey();
        if (tariffGkey != null) {
            // The tariff is reloaded by its key so that its tax types are read from a persistent
            // instance.
            tariff = HibernateApi.getInstance().load(Tariff.class, tariffGkey);
        }

        if (group != null) {
            // The tax group is reloaded by its key for the same reason before its tax types are
            // read.
            group = HibernateApi.getInstance().load(TaxGroup.class, group.getTaxgrpGkey());
        }

        // put the group's tax types in a list
        ArrayList groupTaxTypes = group == null ? new ArrayList() : group.getTaxTypes();
        ArrayList tariffTaxTypes = tariff.getTaxTypes();

        // Go through the list of tax types
        for (Iterator it = groupTaxTypes.iterator(); it.hasNext();) {
            TaxType groupTaxType = (TaxType) it.next();
            // If the group's tax type is also defined for the tarif,
            // then apply taxes for that tax type.
            if (tariffTaxTypes.contains(groupTaxType)) {
                generateServiceTax(inInvoiceItem, groupTaxType, effectiveDate);
            }
        }
    }

    /**
     * This method generates the Tax(es) for the passed InvoiceItem.  To do this
     * it first determines the Tax Group from the Payee of the Invoice and then
     * finds the Tax Types from that Tax Group.  The Invoice Effective Date is
     * looked up in each of those Tax Types to find the most relevant Tax Rate.
     * Then an InvoiceItemTax entry is made for each Tax Type that is also defined
     * for the tariff, using the found rate and the amount of the InvoiceItem.
     * Afterwards the item taxes whose rate belongs to one of the tariff's tax types are deleted.
     *
     * @param inInvoice      - the Invoice the Tax applies to.
     * @param inInvoiceItem  - the InvoiceItem to find the Tax for.
     */
    public static void generateTaxForCustomItemServiceTariff (
            Invoice inInvoice, InvoiceItem inInvoiceItem) {
        Customer customer = inInvoice.getInvoicePayeeCustomer();
        Date effectiveDate = inInvoice.getInvoiceEffectiveDate();
        TaxGroup group = customer.getCustTaxGroup();
        Tariff tariff = inInvoiceItem.getItemTariffRate().getRateTariff();

        Serializable tariffGkey = tariff.getTariffGkey();
        if (tariffGkey != null) {
            tariff = HibernateApi.getInstance().load(Tariff.class, tariffGkey);
        }

        if (group != null) {
            group = HibernateApi.getInstance().load(TaxGroup.class, group.getTaxgrpGkey());
        }

        // put the group's tax types in a list
        List groupTaxTypes = group == null ? Collections.EMPTY_LIST : group.getTaxTypes();
        List tariffTaxTypes = tariff.getTaxTypes();

        // Go through the list of tax types
        for (Iterator it = groupTaxTypes.iterator(); it.hasNext();) {
            TaxType groupTaxType = (TaxType) it.next();
            // If the group's tax type is also defined for the tarif,
            // then apply taxes for that tax type.
            if (tariffTaxTypes.contains(groupTaxType)) {
                // Each matching tax type creates an InvoiceItemTax before the deletion pass below
                // runs.
                generateServiceTax(inInvoiceItem, groupTaxType, effectiveDate);
            }
        }

        // Delete the item taxes whose rate belongs to one of the tariff's tax types
        Serializable[] serviceEventTaxGkeysByInvoiceItemGkey = InvoiceItemTax.getServiceEventTaxGkeysByInvoiceItemGkey(inInvoiceItem);
        // When the lookup returns an empty array, no item tax is deleted.
        for (Serializable invoiceItemTax : serviceEventTaxGkeysByInvoiceItemGkey) {
            InvoiceItemTax innerInvoiceItemTax = HibernateApi.getInstance().load(InvoiceItemTax.class, invoiceItemTax);
            TaxRate itemtaxTaxRate = innerInvoiceItemTax.getItemtaxTaxRate();
            for (Iterator itemTariffTax = tariffTaxTypes.iterator(); itemTariffTax.hasNext();) {
                TaxType tariffTaxType = (TaxType) itemTariffTax.next();
                Set taxRates = tariffTaxType.getTaxRates();
                for (Iterator tariffTax = taxRates.iterator(); tariffTax.hasNext();) {
                    TaxRate taxRate = (TaxRate) tariffTax.next();
                    if (itemtaxTaxRate.equals(taxRate)) {
                         // An item tax is deleted when its rate equals any rate of any of the
                         // tariff's tax types. Taxes whose rate belongs to no tariff tax type are
                         // kept. This pass runs after the generation loop, so it sees whatever the
                         // lookup returns at that point.
                         HibernateApi.getInstance().delete(innerInvoiceItemTax);
                    }
                }
            }
        }
    }

    /**
     * This method generates the Tax(es) for the passed Credit.  To do this
     * it first determines the Tax Group from the Customer of the Credit and then
     * finds the Tax Types from that Tax Group.  The Credit Date is looked up in
     * each of those Tax Types to find the most relevant Tax Rate.
     * Then a CreditItemTax entry is made for each Tax Type that is also defined
     * for the tariff, using the found rate and the amount of the CreditItem.
     *
     * @param inCredit       - the Credit the Tax applies to.
     * @param inCreditItem   - the CreditItem to find the Tax for.
     */

    public static void generateTaxForServiceTariff(
            Credit inCredit, CreditItem inCreditItem) {

        // The locals are declared up front. They are assigned only when the customer has a tax
        // group.
        Tariff tariff;
        TaxGroup group;
        List<TaxType> groupTaxTypes;
        List<TaxType> tariffTaxTypes;
        Date effectiveDate;

        Customer customer = inCredit.getCreditCustomer();
        effectiveDate = inCredit.getCreditDate();
        tariff = inCreditItem.getCrditmTariffRate().getRateTariff();
        group = customer.getCustTaxGroup();

        // Existing taxes of the credit item are removed only when the customer has a tax group.
        // Without a group, the item keeps whatever taxes it already had.
        if (group != null) {
            //delete taxes for Credit Item first
            CreditItemTax.deleteCreditItemTax(inCreditItem);

            // reload the tax group by its key
            group = TaxGroup.hydrate(group.getTaxgrpGkey());

            groupTaxTypes = group.getTaxTypes();
            tariffTaxTypes = tariff.getTaxTypes();

            // With a null or empty list of group tax types, the credit item ends up with no taxes,
            // because they were already deleted above.
            if (groupTaxTypes != null && !groupTaxTypes.isEmpty()) {
                // Go through the list of tax types
                for (TaxType groupTaxType : groupTaxTypes) {
                    // If the group's tax type is also defined for the tarif,
                    // then apply taxes for that tax type.
                    if (tariffTaxTypes.contains(groupTaxType)) {
                        generateServiceTax(inCreditItem, groupTaxType, effectiveDate);
                    }
                }
            }
        }
    }

    /**
     * Generate the Tax for the Passed credit item and tax type.
     *
     * @param inCreditItem  - CreditItem to find the Tax for.
     * @param inTaxType     - Type of the Tax.
     * @param inEffectiveDate - Effective date of the Tax.
     * @return the created CreditItemTax
     */

    private static CreditItemTax generateServiceTax(CreditItem inCreditItem, TaxType inTaxType, Date inEffectiveDate) {
        double taxAmount = 0;
        // Now get the tax rate
        TaxRate taxRate = inTaxType.
                findEffectiveTaxRate(inEffectiveDate);

        // When no rate is effective on the credit date, a CreditItemTax is still created, with a
        // null rate and an amount of zero.
        if (taxRate != null) {
            double rate = taxRate.getTaxrateRate();
            double base = inCreditItem.getCrditmAmount();
            // This is the raw double product with no rounding. For example, a rate of 0.05 on an
            // amount of 100.00 gives 5.0.
            taxAmount = rate * base;
        }

        return CreditItemTax.createCreditItemTax(inCreditItem, taxRate, taxAmount);
    }


    /**
     * Generate the tax for the passed invoice item and tax type
     *
     * @param inInvoiceItem - Item to find the tax for.
     * @param inTaxType     - Type of the tax
     * @param inEffectiveDate - Effective date of the Tax
     * @return the created InvoiceItemTax
     */
    private static InvoiceItemTax generateServiceTax(InvoiceItem inInvoiceItem, TaxType inTaxType,
            Date inEffectiveDate) {
        double taxAmount = 0;
        // Now get the tax rate
        TaxRate taxRate = inTaxType.
                findEffectiveTaxRate(inEffectiveDate);
        // Without a thread facility, look up the rate for the invoice's facility
        if (taxRate == null) {
            // The facility-specific lookup is tried only when no facility is set on the thread. It
            // then falls back to the invoice's facility.
            if (ContextHelper.getThreadFacility() == null) {
                taxRate = inTaxType.findEffectiveTaxRate(inEffectiveDate, inInvoiceItem.getItemInvoice().getInvoiceFacility());
            }
        }
        if (taxRate != null) {
            double rate = taxRate.getTaxrateRate();
            double base = inInvoiceItem.getItemAmount();
            // This is unrounded, unlike the computeServiceTax... methods below that round the
            // result.
            taxAmount = rate * base;
        } else {
            // no tax rate was found for the tax type
            InvoiceMessage.registerDebug(inInvoiceItem.getItemInvoice(),
                                         "Tax rate is not defined for Tax Id:" + inTaxType.getTaxId());
        }
        // An InvoiceItemTax is created even when no rate was found. It then has a null rate and a
        // zero amount, and the debug message above is registered on the invoice.
        return InvoiceItemTax.createInvoiceItemTax(inInvoiceItem, taxRate, new Double(taxAmount));
    }

    /**
     * Returns a List of computed taxes on rounded Invoice Item Amount.
     *
     * @param inItem the invoice item
     * @return the computed taxes
     */
    public static List<Double> computeTaxesOnRoundedItemAmount(InvoiceItem inItem) {
        List<Double> taxes = new ArrayList<Double>();
        Invoice itemInvoice = inItem.getItemInvoice();
        itemInvoice.getInvoicePayeeCustomer();
        Date effectiveDate = itemInvoice.getInvoiceEffectiveDate();
        effectiveDate = (effectiveDate == null) ? inItem.getItemCreated() : effectiveDate;
        // Find taxes on Service Items
        taxes = computeServiceTaxOnRoundedAmountOnInvoice(itemInvoice,inItem);
        return taxes;
    }

    public static List<Double> computeTaxesOnRoundedItemAmount(ArchiveInvoiceItem inItem) {
        List<Double> taxes = new ArrayList<Double>();
        ArchiveInvoice itemInvoice = inItem.getArItemInvoice();
        Long customerGkey = itemInvoice.getArInvoicePayeeCustomerGkey() == null ? null
                : itemInvoice.getArInvoicePayeeCustomerGkey().longValue();
        Customer customer = null;
        if (customerGkey != null) {
            customer = HibernateApi.getInstance().load(Customer.class, customerGkey);
            Date effectiveDate = itemInvoice.getArInvoiceEffectiveDate();
            TaxGroup group = customer.getCustTaxGroup();

            // find the tariff for this invoice item.
            Long tariffRateGkey = inItem.getArItemTariffRateGkey().longValue();
            TariffRate tariffRate = null;
            if (tariffRateGkey != null) {
                tariffRate = HibernateApi.getInstance().load(TariffRate.class, tariffRateGkey);
            }
            Tariff tariff = tariffRate.getRateTariff();

            Serializable tariffGkey = tariff.getTariffGkey();
            if (tariffGkey != null) {
                tariff = HibernateApi.getInstance().load(Tariff.class, tariffGkey);
            }

            if (group != null) {
                group = HibernateApi.getInstance().load(TaxGroup.class, group.getTaxgrpGkey());
            }

            List groupTaxTypes = group == null ? Collections.EMPTY_LIST : group.getTaxTypes();
            List tariffTaxTypes = tariff.getTaxTypes();

            // Go through the list of tax types
            for (Iterator it = groupTaxTypes.iterator(); it.hasNext();) {
                TaxType groupTaxType = (TaxType) it.next();
                // If the group's tax type is also defined for the tarif,
                // then apply taxes for that tax type.
                if (tariffTaxTypes.contains(groupTaxType)) {
                    // One amount is added for each tax type shared by the tax group and the
                    // tariff, in the order of the group's tax types. The amount is 0 when no rate
                    // is effective for the archived invoice's facility.
                    Double taxAmount = computeServiceTaxOnRoundedAmount(inItem, groupTaxType, effectiveDate);
                    taxes.add(taxAmount);

                }
            }

            return taxes;
        }
        // Without a payee customer gkey, no taxes are computed, and the shared immutable empty
        // list is returned.
        return Collections.EMPTY_LIST;
    }

    /**
     * Computes the tax on rounded amount.
     *
     * @param inInvoiceItem the invoice item
     * @param inTaxType the tax type
     * @param inEffectiveDate the effective date of the tax
     * @return the rounded tax amount, or 0 when no tax rate is found
     */
    private static Double computeServiceTaxOnRoundedAmount(InvoiceItem inInvoiceItem, TaxType inTaxType,
            Date inEffectiveDate) {
        // The result stays 0.0 when no rate is effective for the invoice's facility.
        Double taxAmount = 0.0d;
        // Now get the tax rate
        TaxRate taxRate = inTaxType.findEffectiveTaxRateForFacility(inEffectiveDate, inInvoiceItem.getItemInvoice()
                .getInvoiceFacility());
        if (taxRate != null) {
            double rate = taxRate.getTaxrateRate();
            double base = inInvoiceItem.getItemAmount();
            // round to currency significant digits,
            Invoice itemInvoice = inInvoiceItem.getItemInvoice();
            // The number of digits comes from the invoice currency. The rounding mode comes from
            // the billing setting of the invoice's facility.
            Long currencySignificantDigits = itemInvoice.getInvoiceCurrency().getCurrencySignificantDigits();
            // Get the rounding mode from billing setting
            RoundingMode roundingMode =
                    BillingSetting.getRoundingModeForFacility(itemInvoice.getInvoiceFacility().getFcyGkey());
            // The base is rounded first and the product is rounded again afterwards. For example,
            // with 2 digits and HALF_UP, 100.456 becomes 100.46, and at a rate of 0.07 the product
            // 7.0322 becomes 7.03.
            base = ArgoUtils.round(base, currencySignificantDigits.intValue(), roundingMode,
                    ContextHelper.getThreadUserContext().getUserLocale());
            taxAmount = rate * base;
            taxAmount = ArgoUtils.round(taxAmount, currencySignificantDigits.intValue(), roundingMode,
                    ContextHelper.getThreadUserContext().getUserLocale());
        }
        return taxAmount;
    }

    /**
     * Compute taxes on Rounded invoice item amount.
     *
     * @param inInvoice the invoice
     * @param inInvoiceItem the invoice item
     * @return the rounded tax amounts for the item's existing taxes
     */
    private static List<Double> computeServiceTaxOnRoundedAmountOnInvoice(Invoice inInvoice, InvoiceItem inInvoiceItem) {
        List<Double> taxes = new ArrayList<Double>();

        DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItemTax")
                .addDqField(BillingField.ITEMTAX_TAX_RATE)
                .addDqPredicate(PredicateFactory.eq(BillingField.ITEMTAX_INVOICE_ITEM, inInvoiceItem.getItemGkey()));
        QueryResult qr = Roastery.getHibernateApi().findValuesByDomainQuery(dq);
        if (qr != null && qr.getTotalResultCount() > 0) {
            double rate, base;
            base = inInvoiceItem.getItemAmount();
            // round to currency significant digits,
            Long currencySignificantDigits = inInvoice.getInvoiceCurrency().getCurrencySignificantDigits();
            // Get the rounding mode from billing setting
            RoundingMode roundingMode =
                    BillingSetting.getRoundingModeForFacility(inInvoice.getInvoiceFacility().getFcyGkey());
            // The base is rounded once, before the loop, so every tax of the item is computed on
            // the same rounded amount.
            base = ArgoUtils.round(base, currencySignificantDigits.intValue(), roundingMode,
                    ContextHelper.getThreadUserContext().getUserLocale());
            // One entry is added per stored item tax whose rate can still be found. The list can
            // therefore be shorter than the number of item taxes.
            for (int i = 0; i < qr.getTotalResultCount(); i++) {
                Long taxRateGkey = (Long) qr.getValue(i, BillingField.ITEMTAX_TAX_RATE);
                // The null check drops item taxes whose rate row is not found, instead of failing
                // the whole computation.
                TaxRate taxRate = (TaxRate) Roastery.getHibernateApi().get(TaxRate.class, taxRateGkey);
                if (taxRate != null) {
                    rate = taxRate.getTaxrateRate();
                    double taxAmount = rate * base;
                    taxAmount = ArgoUtils.round(taxAmount, currencySignificantDigits.intValue(), roundingMode,
                            ContextHelper.getThreadUserContext().getUserLocale());
                    taxes.add(taxAmount);
                }
            }
        }
        return taxes;
    }

    /**
     * Computes the tax on rounded amount.
     *
     * @param inInvoiceItem the archived invoice item
     * @param inTaxType the tax type
     * @param inEffectiveDate the effective date of the tax
     * @return the rounded tax amount, or 0 when no tax rate is found
     */
    private static Double computeServiceTaxOnRoundedAmount(ArchiveInvoiceItem inInvoiceItem, TaxType inTaxType,
            Date inEffectiveDate) {
        // The result stays 0.0 when no rate is effective for the archived invoice's facility.
        Double taxAmount = 0.0d;
        // Now get the tax rate
        TaxRate taxRate = inTaxType.findEffectiveTaxRateForFacility(inEffectiveDate, inInvoiceItem.getArItemInvoice()
                .getArInvoiceFacility());
        if (taxRate != null) {
            double rate = taxRate.getTaxrateRate();
            double base = inInvoiceItem.getArItemAmount();
            // round to currency significant digits,
            ArchiveInvoice itemInvoice = inInvoiceItem.getArItemInvoice();
            Long currencyGkey = itemInvoice.getArInvoiceCurrencyGkey() == null ? null
                    : itemInvoice.getArInvoiceCurrencyGkey().longValue();
            // An archived invoice without a currency gkey is rounded to 2 digits.
            Long currencySignificantDigits = Long.parseLong("2"); // Default to 2

            if (currencyGkey != null) {
                // When a currency gkey is present, its significant digits replace the default of
                // 2.
                Currency curr = HibernateApi.getInstance().load(Currency.class, currencyGkey);
                currencySignificantDigits = curr.getCurrencySignificantDigits();
            }

            RoundingMode roundingMode =
                    BillingSetting.getRoundingModeForFacility(itemInvoice.getArInvoiceFacility().getFcyGkey());
            // The same two-step rounding applies as for live invoice items: first the base, then
            // rate times base.
            base = ArgoUtils.round(base, currencySignificantDigits.intValue(), roundingMode,
                    ContextHelper.getThreadUserContext().getUserLocale());
            taxAmount = rate * base;
            taxAmount = ArgoUtils.round(taxAmount, currencySignificantDigits.intValue(), roundingMode,
                    ContextHelper.getThreadUserContext().getUserLocale());
        }
        return taxAmount;
    }

}
