/*
 * Reads one credit element from an SNX XML import, resolves its customer and currency, and
 * persists a new Credit followed by its credit items and their taxes. parseElement hands the
 * element to parseCreditElement, which checks the required attributes, creates and saves the
 * Credit, then passes the optional credit-items child to parseCreditItemElement. Each item is
 * linked to an invoice and invoice item, or, for an open credit, to the taxes listed in its own
 * credit-item-taxes child through parseCreditItemTaxes. Any lookup that fails stops the element
 * with a BizViolation, and the open-credit flag must be set on the Credit before its items are
 * read.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.reference.AbstractScopeAwareSnxImporter;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.CreditTypeEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.BizViolation;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SnxCreditImporter extends AbstractScopeAwareSnxImporter implements SnxCreditBase {


	/**
	 * Entry point called by the importer base for each credit element; all the work is delegated
	 * so the item and tax parsing can share the same helpers.
	 */
	@Override
	public void parseElement(Element inElement) throws BizViolation {
        parseCreditElement(inElement);
    }

    private void parseCreditElement(Element inCreditElement) throws BizViolation {

        // Registers the customer-name attribute as this element's identifier before any of the
        // checks below run.
        recordIdentifier(inCreditElement, "customer-name");

        // The type attribute is converted to a CreditTypeEnum; the date, currency and
        // customer-name attributes follow as a Date and two strings.
        CreditTypeEnum creditType = (CreditTypeEnum) getRequiredAttributeValue(inCreditElement,
                                                                               "type",
                                                                               CreditTypeEnum.class);

        Date creditDate = getRequiredAttributeDateValue(inCreditElement, "date");

        String creditCurrency = getRequiredAttributeStringValue(inCreditElement, "currency");

        String creditCustomerName = getRequiredAttributeStringValue(inCreditElement,
                                                                    "customer-name");
        // Any of the four required values that comes back null rejects the whole element with one
        // generic error, before any lookup is done.
        if (creditType == null || creditDate == null
                || creditCurrency == null || creditCustomerName == null) {

            throw BizViolation.create(BillingPropertyKeys.REQUIRED_DATA_NOT_FOUND, null);
        }

        // The currency code must match an existing Currency; an unknown code is reported with the
        // code itself as the message argument.
        Currency currency = Currency.findCurrency(creditCurrency);
        if (currency == null) {
            throw BizViolation.create(BillingPropertyKeys.CURRENCY_NOT_FOUND, null, creditCurrency);
        }

        // The role is optional and defaults to null; the customer is then looked up by name
        // together with the role enum derived from it, and an unmatched pair fails with the
        // customer name.
        String creditCustomerRole = getOptionalAttributeString(inCreditElement,
                                                               "customer-role", null);

        Customer customer = Customer.findCustomer(creditCustomerName,
                                                  BizRoleEnum.getEnum(creditCustomerRole));
        if (customer == null) {
            throw BizViolation.create(BillingPropertyKeys.CUSTOMER_NOT_FOUND, null, creditCustomerName);
        }

        // The Credit is built from the four required values; every setter below only adds optional
        // fields to it.
        Credit credit = Credit.createCredit(creditDate, creditType, customer, currency);

        setOptionalStringProperty(inCreditElement, "draft-number", credit,
                                  BillingField.CREDIT_DRAFT_NBR);

        setOptionalStringProperty(inCreditElement, "final-number", credit,
                                  BillingField.CREDIT_FINAL_NBR);

        setOptionalStringProperty(inCreditElement, "finalized-date", credit,
                                  BillingField.CREDIT_FINALIZED_DATE);

        setOptionalStringProperty(inCreditElement, "interface-id", credit,
                                  BillingField.CREDIT_INTERFACE_ID);

        // open-credit must be set here, before the items are parsed, because
        // parseCreditItemElement reads it back from the Credit to choose between invoice links and
        // explicit tax lines.
        setOptionalBooleanProperty(inCreditElement, "open-credit", credit,
                                   BillingField.CREDIT_IS_OPEN_CREDIT);

        setOptionalStringProperty(inCreditElement, "notes", credit,
                                  BillingField.CREDIT_NOTES);

        setOptionalStringProperty(inCreditElement, "status", credit,
                                  BillingField.CREDIT_STATUS);

        // Set the flexible fields.

        setOptionalStringProperty(inCreditElement, "flex_string01", credit, BillingField.CREDIT_FLEX_STRING01);
        setOptionalStringProperty(inCreditElement, "flex_string02", credit, BillingField.CREDIT_FLEX_STRING02);
        setOptionalStringProperty(inCreditElement, "flex_string03", credit, BillingField.CREDIT_FLEX_STRING03);
        setOptionalStringProperty(inCreditElement, "flex_string04", credit, BillingField.CREDIT_FLEX_STRING04);
        setOptionalStringProperty(inCreditElement, "flex_string05", credit, BillingField.CREDIT_FLEX_STRING05);

        // flex_dateNN and flex_longNN attributes go through the date and long setters, while the
        // flex_stringNN attributes above stay strings; each maps to the field with the same
        // suffix.
        setOptionalDateProperty(inCreditElement, "flex_date01", credit, BillingField.CREDIT_FLEX_DATE01);
        setOptionalDateProperty(inCreditElement, "flex_date02", credit, BillingField.CREDIT_FLEX_DATE02);
        setOptionalDateProperty(inCreditElement, "flex_date03", credit, BillingField.CREDIT_FLEX_DATE03);
        setOptionalDateProperty(inCreditElement, "flex_date04", credit, BillingField.CREDIT_FLEX_DATE04);
        setOptionalDateProperty(inCreditElement, "flex_date05", credit, BillingField.CREDIT_FLEX_DATE05);

        setOptionalLongProperty(inCreditElement, "flex_long01", credit, BillingField.CREDIT_FLEX_LONG01);
        setOptionalLongProperty(inCreditElement, "flex_long02", credit, BillingField.CREDIT_FLEX_LONG02);
        setOptionalLongProperty(inCreditElement, "flex_long03", credit, BillingField.CREDIT_FLEX_LONG03);
        setOptionalLongProperty(inCreditElement, "flex_long04", credit, BillingField.CREDIT_FLEX_LONG04);
        setOptionalLongProperty(inCreditElement, "flex_long05", credit, BillingField.CREDIT_FLEX_LONG05);

        // The Credit is saved before its items are parsed, so each CreditItem that references it
        // is linked to an entity already handed to Hibernate.
        HibernateApi.getInstance().save(credit);

        // Without a credit-items child the credit is imported with no items.
        Element creditItemsElement = getOptionalChildElement(inCreditElement, "credit-items");
        if (creditItemsElement != null) {
             parseCreditItemElement(creditItemsElement, credit);
        }
    }



    /**
     * Builds one CreditItem per credit-item child, links it to the credit and then to invoices,
     * taxes and a tariff rate as its attributes allow, and saves it. Children are matched in the
     * container's own namespace, so credit-item elements in any other namespace are ignored.
     */
    private void parseCreditItemElement(Element inCreditItemsElement, Credit inCredit) throws BizViolation {
        List creditItemElementList = inCreditItemsElement.getChildren("credit-item", inCreditItemsElement.getNamespace());
        for (Iterator iterator = creditItemElementList.iterator(); iterator.hasNext(); ) {
            Element crItem = (Element) iterator.next();
            CreditItem creditItem = new CreditItem();

            creditItem.setCrditmCredit(inCredit);
            setOptionalStringProperty(crItem, "amount-credited", creditItem, BillingField.CRDITM_AMOUNT);

            // The credit's open flag, set in parseCreditElement, decides the branch: a regular
            // credit points at an invoice and invoice item, an open credit carries its own tax
            // lines.
            boolean isOpenCredit = inCredit.getCreditIsOpenCredit(); 
            if(!isOpenCredit){			
            	// Both invoice attributes are optional and independent of each other; each one
            	// that is present must resolve, or the element fails with that attribute value in
            	// the message.
            	String invoiceDraftNbr = getOptionalAttributeString(crItem, "invoice-draft-number", null);

                if (invoiceDraftNbr != null) {
                    Invoice invoice = Invoice.findInvoiceByDraftNbr(invoiceDraftNbr);
                    if (invoice == null) {
                        throw BizViolation.create(BillingPropertyKeys.INVOICE_WITH_GKEY_NOT_FOUND, null, invoiceDraftNbr);
                    }

                    // set invoice to the credit item
                    creditItem.setCrditmInvoice(invoice);
                }

                String invoiceItemNbr = getOptionalAttributeString(crItem, "invoice-item-gkey", null);
                if (invoiceItemNbr != null) {

                    // The invoice-item-gkey value is passed to InvoiceItem.hydrate as the key; a
                    // null result rejects the element.
                    InvoiceItem invoiceItem = InvoiceItem.hydrate(invoiceItemNbr);
                    if (invoiceItem == null) {
                        throw BizViolation.create(BillingPropertyKeys.INVOICE_WITH_GKEY_NOT_FOUND, null, invoiceItemNbr);
                    }
                    // set invoice item to the credit item
                    creditItem.setCrditmInvoiceItem(invoiceItem);
                    // The item is saved before its tax rows are created from the invoice item, so
                    // those rows reference a persisted CreditItem; without an invoice-item-gkey a
                    // regular credit item gets no tax rows.
                    HibernateApi.getInstance().save(creditItem);

                    // Create credit item tax objects for this credit item
                    CreditItemTax.createCreditItemTax(creditItem, invoiceItem);
                }
            } else {

                /**
                 * If it is a open credit, the credit-item Tax is in a seperate element credit-item-taxes.
                */
                Element creditItemTaxesElement = getOptionalChildElement(crItem, "credit-item-taxes");
                // An open credit item with no credit-item-taxes child gets no tax rows.
                if(creditItemTaxesElement != null) {

                    // Persist tax details
                    parseCreditItemTaxes(creditItemTaxesElement, creditItem);
                }

            }



            // These fields are set after the branch, so they apply to items of regular and open
            // credits alike.
            setOptionalStringProperty(crItem, "notes", creditItem, BillingField.CRDITM_NOTES);
            setOptionalStringProperty(crItem, "effective-date", creditItem, BillingField.CRDITM_EFFECTIVE_DATE);
            setOptionalStringProperty(crItem, "quantity", creditItem, BillingField.CRDITM_QUANTITY);
            setOptionalStringProperty(crItem, "rate", creditItem, BillingField.CRDITM_RATE);            
            setOptionalStringProperty(crItem, "quantity", creditItem, BillingField.CRDITM_QUANTITY);
            

            setOptionalStringProperty(crItem, "flex_string01", creditItem, BillingField.CRDITM_FLEX_STRING01);
            setOptionalStringProperty(crItem, "flex_string02", creditItem, BillingField.CRDITM_FLEX_STRING02);
            setOptionalStringProperty(crItem, "flex_string03", creditItem, BillingField.CRDITM_FLEX_STRING03);
            setOptionalStringProperty(crItem, "flex_string04", creditItem, BillingField.CRDITM_FLEX_STRING04);
            setOptionalStringProperty(crItem, "flex_string05", creditItem, BillingField.CRDITM_FLEX_STRING05);

            setOptionalDateProperty(crItem, "flex_date01", creditItem, BillingField.CRDITM_FLEX_DATE01);
            setOptionalDateProperty(crItem, "flex_date02", creditItem, BillingField.CRDITM_FLEX_DATE02);
            setOptionalDateProperty(crItem, "flex_date03", creditItem, BillingField.CRDITM_FLEX_DATE03);
            setOptionalDateProperty(crItem, "flex_date04", creditItem, BillingField.CRDITM_FLEX_DATE04);
            setOptionalDateProperty(crItem, "flex_date05", creditItem, BillingField.CRDITM_FLEX_DATE05);


            setOptionalLongProperty(crItem, "flex_long01", creditItem, BillingField.CRDITM_FLEX_LONG01);
            setOptionalLongProperty(crItem, "flex_long02", creditItem, BillingField.CRDITM_FLEX_LONG02);
            setOptionalLongProperty(crItem, "flex_long03", creditItem, BillingField.CRDITM_FLEX_LONG03);
            setOptionalLongProperty(crItem, "flex_long04", creditItem, BillingField.CRDITM_FLEX_LONG04);
            setOptionalLongProperty(crItem, "flex_long05", creditItem, BillingField.CRDITM_FLEX_LONG05);

			// effective-date is read here a second time, as a Date, for the tariff rate lookup;
			// type and tariff-currency are used only if a new rate must be built.
			String tariffId = getOptionalAttributeString(crItem, "tariff-id", null);
			String contractId = getOptionalAttributeString(crItem, "contract-id", null);
			Object effectiveDate = getOptionalAttributeValue(crItem, "effective-date", Date.class, null);
			String tariffType = getOptionalAttributeString(crItem, "type", null);
			String tariffCurrency = getOptionalAttributeString(crItem, "tariff-currency", null);

			// A tariff rate is attached only when tariff-id, contract-id and effective-date are
			// all present, and with any missing the tariff attributes are ignored; once inside, an
			// unknown tariff or contract id fails the element.
			if (tariffId != null && contractId != null && effectiveDate != null) {

				Tariff tariff = Tariff.findTariff(tariffId);
				if (tariff == null) {
					throw BizViolation.create(BillingPropertyKeys.INVALID_TARIFF_ID, null, tariffId);
				}
				Contract contract = Contract.findContract(contractId);
				if (contract == null) {
					throw BizViolation.create(BillingPropertyKeys.INVALID_CONTRACT_ID, null, contractId);
				}
				// An existing rate for this contract, tariff and date is reused as is, and type
				// and tariff-currency are then not used.
				TariffRate tariffRate = TariffRate.findTariffRate(contract, tariff, (Date) effectiveDate);
				if (tariffRate != null) {
					creditItem.setCrditmTariffRate(tariffRate);
				} else {
					// Otherwise a new TariffRate is built; when getEnum yields no enum for the
					// type attribute, REGULAR is used instead.
					RateTypeEnum tariffRateType = RateTypeEnum.getEnum(tariffType);
					if (tariffRateType == null) {
						tariffRateType = RateTypeEnum.REGULAR;
					}

					// Unlike the rate type, the currency has no default, so building a new rate
					// without a known tariff-currency rejects the element.
					Currency currency = Currency.findCurrency(tariffCurrency);
					if (currency == null) {
						throw BizViolation.create(BillingPropertyKeys.CURRENCY_NOT_FOUND, null, tariffCurrency);
					}
					tariffRate = new TariffRate();
					tariffRate.setRateContract(contract);
					tariffRate.setRateTariff(tariff);
					tariffRate.setRateType(tariffRateType);
					tariffRate.setRateCurrency(currency);
					tariffRate.setRateEffectiveDate((Date) effectiveDate);
					creditItem.setCrditmTariffRate(tariffRate);
					HibernateApi.getInstance().save(creditItem);
				}
			}


            // Every item reaches this save at the end of its iteration, whichever branch ran, so
            // the fields set after any earlier save are included.
            HibernateApi.getInstance().save(creditItem);
        }
    }

    /**
     * Creates one CreditItemTax per tax child of an open credit item's credit-item-taxes element,
     * matched in that element's namespace.
     */
    private void parseCreditItemTaxes(Element inCreditItemTaxesElement, CreditItem inCreditItem) throws BizViolation {
        List creditItemTaxElementList = inCreditItemTaxesElement.getChildren("tax", inCreditItemTaxesElement.getNamespace());
        for (Iterator iterator = creditItemTaxElementList.iterator(); iterator.hasNext(); ) {
            Element crdItemTax = (Element) iterator.next();

            CreditItemTax creditItemTax = new CreditItemTax();

            // tax-id names the TaxType; amount, rate and date are converted to Double, Double and
            // Date.
            String taxType = getOptionalAttributeString(crdItemTax, "tax-id", null);
            Double taxAmount = (Double) getOptionalAttributeValue(crdItemTax, "amount", Double.class, null);
            Object taxRate = getOptionalAttributeValue(crdItemTax, "rate", Double.class, null);
            Object effectiveDate = getOptionalAttributeValue(crdItemTax, "date", Date.class, null);


            // A tax element missing tax-id, rate or date is skipped without error; amount is not
            // checked and may be stored as null.
            if (taxType != null && taxRate != null && effectiveDate != null) {

                // An unknown tax-id rejects the element; the TaxRate then comes from
                // findOrCreateTaxRate, given the type, effective date and rate value.
                TaxType creditTaxType = TaxType.findTaxType(taxType);
                if(creditTaxType == null){
                    throw BizViolation.create(BillingPropertyKeys.TAX_TYPE_NOT_FOUND, null, taxType);
                }

                TaxRate creditTaxRate = TaxRate.findOrCreateTaxRate(creditTaxType, (Date) effectiveDate, (Double) taxRate);
                creditItemTax.setCrditmtaxTaxRate(creditTaxRate);
                creditItemTax.setCrditmtaxAmount(taxAmount);
                creditItemTax.setCrditmtaxCreditItems(inCreditItem);


                // Each tax row is saved as soon as it is linked to its rate and to the credit
                // item.
                HibernateApi.getInstance().save(creditItemTax);

            }

        }
    }
}
