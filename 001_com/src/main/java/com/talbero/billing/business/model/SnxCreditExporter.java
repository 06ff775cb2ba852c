/*
 * Turns credit records into nested XML elements for the export framework. createScalarQuery lists
 * the Credit fields to fetch, and createOneEntityElement builds a credit element from the current
 * record's values, using its gkey to attach children. appendCreditItemsElement loads that credit's
 * CreditItem entities through Hibernate and writes one credit-item for each. It then calls
 * appendCreditTaxesElement per item to load and write that item's CreditItemTax records. A child
 * level is added only when its query returns rows, so an empty collection leaves no wrapper
 * element.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxCreditExporter extends AbstractSnxXmlExporter implements SnxCreditBase {

    /**
     * These compound metafields are held in constants because each appears both in the scalar
     * query and in an attribute call, and the two uses must stay paired.
     */
    private static final MetafieldId   CUSTOMER_NAME   = BillingCompoundField.CREDIT_CUSTOMER_NAME;
    private static final MetafieldId   CUSTOMER_ID   = BillingCompoundField.CREDIT_CUSTOMER_ID;
    private static final MetafieldId   CUSTOMER_ROLE   = BillingCompoundField.CREDIT_CUSTOMER_ROLE;
    private static final MetafieldId   CURRENCY     = BillingCompoundField.CREDIT_CURRENCY_ID;



    /**
     * Passes null for both the translation map and the namespace to the superclass.
     */
    protected SnxCreditExporter() {
        super(null, null);
    }

    /**
     * Hands the translation map and namespace straight to the superclass without inspecting them.
     */
    protected SnxCreditExporter(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }


    /**
     * createOneEntityElement writes the fields added here under the same metafield ids, so
     * exporting a new credit attribute means adding its field in both places. The query also asks
     * for full left outer joins.
     */
    protected DomainQuery createScalarQuery() {
        DomainQuery dq = QueryUtils.createDomainQuery("Credit")
                .addDqField(CURRENCY)
                .addDqField(CUSTOMER_NAME)
                .addDqField(CUSTOMER_ID)
                .addDqField(CUSTOMER_ROLE)

                .addDqField(BillingField.CREDIT_DATE)
                .addDqField(BillingField.CREDIT_DRAFT_NBR)
                .addDqField(BillingField.CREDIT_FINAL_NBR)
                .addDqField(BillingField.CREDIT_FINALIZED_DATE)
                .addDqField(BillingField.CREDIT_INTERFACE_ID)
                .addDqField(BillingField.CREDIT_IS_OPEN_CREDIT)
                .addDqField(BillingField.CREDIT_NOTES)
                .addDqField(BillingField.CREDIT_STATUS)
                .addDqField(BillingBizMetafield.CREDIT_ITEM_TOTAL)
                .addDqField(BillingBizMetafield.CREDIT_ITEM_TAX_TOTAL)
                .addDqField(BillingBizMetafield.CREDIT_TOTAL_TOTAL)
                .addDqField(BillingField.CREDIT_TYPE)
                .addDqField(BillingField.CREDIT_FLEX_STRING01)
                .addDqField(BillingField.CREDIT_FLEX_STRING02)
                .addDqField(BillingField.CREDIT_FLEX_STRING03)
                .addDqField(BillingField.CREDIT_FLEX_STRING04)
                .addDqField(BillingField.CREDIT_FLEX_STRING05)
                .addDqField(BillingField.CREDIT_FLEX_DATE01)
                .addDqField(BillingField.CREDIT_FLEX_DATE02)
                .addDqField(BillingField.CREDIT_FLEX_DATE03)
                .addDqField(BillingField.CREDIT_FLEX_DATE04)
                .addDqField(BillingField.CREDIT_FLEX_DATE05)
                .addDqField(BillingField.CREDIT_FLEX_LONG01)
                .addDqField(BillingField.CREDIT_FLEX_LONG02)
                .addDqField(BillingField.CREDIT_FLEX_LONG03)
                .addDqField(BillingField.CREDIT_FLEX_LONG04)
                .addDqField(BillingField.CREDIT_FLEX_LONG05)
                .setFullLeftOuterJoin(true);

        return dq;
    }

        /**
         * Builds one credit element: its child items first, then the credit attributes.
         */
        protected Element createOneEntityElement() {
        Element bilCreditElement = createElement(E_BIL_CREDIT);

            // The credit gkey is read from the current record and cast to Serializable so it can
            // serve as the value in the item query predicate.
            Serializable creditGkey = (Serializable)getProperty(BillingField.CREDIT_GKEY);
            // A JDOM element keeps children and attributes apart, so appending items before
            // setting attributes does not change the attributes written.
            appendCreditItemsElement(bilCreditElement, creditGkey);
            // Currency, customer name, date and type go through setAttributeFromField; every later
            // call goes through setOptionalAttributeFromField.
            setAttributeFromField(bilCreditElement, A_CREDIT_CURRENCY, CURRENCY);
            setAttributeFromField(bilCreditElement, A_CREDIT_CUSTOMER_NAME, CUSTOMER_NAME);
            setAttributeFromField(bilCreditElement, A_CREDIT_DATE, BillingField.CREDIT_DATE);
            setAttributeFromField(bilCreditElement, A_CREDIT_TYPE, BillingField.CREDIT_TYPE);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_CUSTOMER_ID, CUSTOMER_ID);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_CUSTOMER_ROLE, CUSTOMER_ROLE);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_DATE, BillingField.CREDIT_DATE);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_DRAFT_NUMBER, BillingField.CREDIT_DRAFT_NBR);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_FINAL_NUMBER, BillingField.CREDIT_FINAL_NBR);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_FINALIZED_DATE, BillingField.CREDIT_FINALIZED_DATE);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_INTERFACE_ID, BillingField.CREDIT_INTERFACE_ID);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_IS_OPEN_CREDIT, BillingField.CREDIT_IS_OPEN_CREDIT);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_NOTES, BillingField.CREDIT_NOTES);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_STATUS, BillingField.CREDIT_STATUS);
            // Three totals come from business metafields: total from the credit total,
            // total-credit from the item total, and total-tax-credit from the item tax total.
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_TOTAL , BillingBizMetafield.CREDIT_TOTAL_TOTAL);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_TOTAL_CREDIT, BillingBizMetafield.CREDIT_ITEM_TOTAL);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_TAX_TOTAL, BillingBizMetafield.CREDIT_ITEM_TAX_TOTAL);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_TYPE, BillingField.CREDIT_TYPE);
            // Flex values copy across by matching suffix: strings, then dates, then longs.
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_FLEX_STRING01, BillingField.CREDIT_FLEX_STRING01);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_FLEX_STRING02, BillingField.CREDIT_FLEX_STRING02);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_FLEX_STRING03, BillingField.CREDIT_FLEX_STRING03);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_FLEX_STRING04, BillingField.CREDIT_FLEX_STRING04);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_FLEX_STRING05, BillingField.CREDIT_FLEX_STRING05);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_FLEX_DATE01, BillingField.CREDIT_FLEX_DATE01);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_FLEX_DATE02, BillingField.CREDIT_FLEX_DATE02);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_FLEX_DATE03, BillingField.CREDIT_FLEX_DATE03);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_FLEX_DATE04, BillingField.CREDIT_FLEX_DATE04);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_FLEX_DATE05, BillingField.CREDIT_FLEX_DATE05);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_FLEX_LONG01, BillingField.CREDIT_FLEX_LONG01);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_FLEX_LONG02, BillingField.CREDIT_FLEX_LONG02);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_FLEX_LONG03, BillingField.CREDIT_FLEX_LONG03);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_FLEX_LONG04, BillingField.CREDIT_FLEX_LONG04);
            setOptionalAttributeFromField(bilCreditElement, A_CREDIT_FLEX_LONG05, BillingField.CREDIT_FLEX_LONG05);
        return bilCreditElement;
    }

    /**
     * Writes one credit-item for each CreditItem whose credit reference equals the given gkey and
     * nests its taxes inside it; items are loaded as full entities rather than through the scalar
     * query.
     */
    private void appendCreditItemsElement(Element inCreditElement, Serializable inCreditGkey){

        DomainQuery dq = QueryUtils.createDomainQuery("CreditItem")
                .addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_CREDIT , inCreditGkey ));
        List creditItemList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

        // No items means no credit-items wrapper at all, so a consumer sees either no wrapper or
        // one holding at least one item.
        if(creditItemList.isEmpty()) return;

        Element creditItemsElement = createElement(E_BIL_CREDIT_ITEMS);
        // The wrapper is attached before it is filled; each finished item is added to it at the
        // end of its iteration.
        inCreditElement.addContent(creditItemsElement);

        for(Iterator it = creditItemList.iterator(); it.hasNext();){
            CreditItem creditItem = (CreditItem)it.next();
            Element creditItemElement = createElement(E_BIL_CREDIT_ITEM);

            // These values are written with plain setAttribute, straight from the item getters.
            setAttribute(creditItemElement, A_CREDIT_AMOUNT_CREDITED, creditItem.getCrditmAmount());
            setAttribute(creditItemElement, A_CREDIT_EFFECTIVE_DATE, creditItem.getCrditmEffectiveDate());
            setAttribute(creditItemElement, A_CREDIT_ITEM_NOTES, creditItem.getCrditmNotes());
            setAttribute(creditItemElement, A_CREDIT_QUANTITY, creditItem.getCrditmQuantity());
            setAttribute(creditItemElement, A_CREDIT_RATE_CREDITED, creditItem.getCrditmRate());
            setAttribute(creditItemElement, A_CREDIT_ITEM_FLEX_STRING01, creditItem.getCrditmFlexString01());
            setAttribute(creditItemElement, A_CREDIT_ITEM_FLEX_STRING02, creditItem.getCrditmFlexString02());
            setAttribute(creditItemElement, A_CREDIT_ITEM_FLEX_STRING03, creditItem.getCrditmFlexString03());
            setAttribute(creditItemElement, A_CREDIT_ITEM_FLEX_STRING04, creditItem.getCrditmFlexString04());
            setAttribute(creditItemElement, A_CREDIT_ITEM_FLEX_STRING05, creditItem.getCrditmFlexString05());
            setAttribute(creditItemElement, A_CREDIT_ITEM_FLEX_DATE01, creditItem.getCrditmFlexDate01());
            setAttribute(creditItemElement, A_CREDIT_ITEM_FLEX_DATE02, creditItem.getCrditmFlexDate02());
            setAttribute(creditItemElement, A_CREDIT_ITEM_FLEX_DATE03, creditItem.getCrditmFlexDate03());
            setAttribute(creditItemElement, A_CREDIT_ITEM_FLEX_DATE04, creditItem.getCrditmFlexDate04());
            setAttribute(creditItemElement, A_CREDIT_ITEM_FLEX_DATE05, creditItem.getCrditmFlexDate05());
            setAttribute(creditItemElement, A_CREDIT_ITEM_FLEX_LONG01, creditItem.getCrditmFlexLong01());
            setAttribute(creditItemElement, A_CREDIT_ITEM_FLEX_LONG02, creditItem.getCrditmFlexLong02());
            setAttribute(creditItemElement, A_CREDIT_ITEM_FLEX_LONG03, creditItem.getCrditmFlexLong03());
            setAttribute(creditItemElement, A_CREDIT_ITEM_FLEX_LONG04, creditItem.getCrditmFlexLong04());
            setAttribute(creditItemElement, A_CREDIT_ITEM_FLEX_LONG05, creditItem.getCrditmFlexLong05());

            // credit-by, the name from getCrditmCreditBy, is written only when the owning credit
            // is not an open credit.
            if(!creditItem.getCrditmCredit().getCreditIsOpenCredit()){
                setAttribute(creditItemElement, A_CREDIT_BY, creditItem.getCrditmCreditBy().getName());
            }

            // Tariff attributes need a tariff rate, and tariff-id also needs the rate to carry a
            // tariff. For example, a rate without a tariff yields description, currency,
            // contract-id and type, but no tariff-id.
            TariffRate tariffRate = creditItem.getCrditmTariffRate();
            if(tariffRate != null){

                setAttribute(creditItemElement, A_TARIFF_DESCRIPTION, tariffRate.getRateDescription());
                setAttribute(creditItemElement, A_TARIFF_CURRENCY, tariffRate.getRateCurrency().getCurrencyId());
                setAttribute(creditItemElement, A_TARIFF_RATE_CONTRACT_ID, tariffRate.getRateContract().getContractId());
                // The type attribute on a credit-item holds the rate type's key.
                setAttribute(creditItemElement, A_TARIFF_RATE_TYPE, tariffRate.getRateType().getKey());
                Tariff tariff = tariffRate.getRateTariff();
                if(tariff != null){
                    setAttribute(creditItemElement, A_TARIFF_ID, tariff.getTariffId());
                }

            }
            // Tax credited and exchange rate are written for every item, whether or not the credit
            // is open.
            setAttribute(creditItemElement, A_CREDIT_TAX_CREDITED, creditItem.getCrditmTaxTotal());
            setAttribute(creditItemElement, A_CREDIT_EXCHANGE_RATE, creditItem.getCrditmExchangeRateValue());

            // Invoice references apply only to credits that are not open. Within that case, the
            // invoice numbers and the invoice item gkey are each written only when their link is
            // non-null.
            boolean isOpenCredit = creditItem.getCrditmCredit().getCreditIsOpenCredit();

            if(!isOpenCredit){
                Invoice creditItemInvoice  = creditItem.getCrditmInvoice();

                if(creditItemInvoice != null){
                    setAttribute(creditItemElement, A_CREDIT_INVOICE_DRAFT_NUMBER, creditItemInvoice.getInvoiceDraftNbr());
                    setAttribute(creditItemElement, A_CREDIT_INVOICE_FINAL_NUMBER, creditItemInvoice.getInvoiceFinalNbr());
                }

                InvoiceItem creditItemInvoiceItem = creditItem.getCrditmInvoiceItem();
                if(creditItemInvoiceItem != null){
                    // invoice-item-gkey carries the invoice item's gkey as is.
                    setAttribute(creditItemElement, A_CREDIT_INVOICE_ITEM_NUMBER, creditItemInvoiceItem.getItemGkey());
                }
            }

            // Taxes are nested under the item, keyed by the item gkey, before the item joins the
            // wrapper.
            appendCreditTaxesElement(creditItemElement, creditItem.getCrditmGkey());
            creditItemsElement.addContent(creditItemElement);
        }

    }

    /**
     * Writes one tax element for each CreditItemTax linked to the given credit item gkey,
     * following the same query-then-build pattern as the item method.
     */
    private void appendCreditTaxesElement(Element inCreditItemElement, Serializable inCreditItemGkey){

        DomainQuery dq = QueryUtils.createDomainQuery("CreditItemTax")
                .addDqPredicate(PredicateFactory.eq(BillingField.CRDITMTAX_CREDIT_ITEMS  , inCreditItemGkey ));
        List creditItemTaxList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

        // An item without taxes gets no credit-item-taxes wrapper.
        if(creditItemTaxList.isEmpty()) return;

        Element creditItemTaxesElement = createElement(E_BIL_CREDIT_ITEM_TAXES);
        inCreditItemElement.addContent(creditItemTaxesElement);

        for(Iterator it = creditItemTaxList.iterator(); it.hasNext();){
            CreditItemTax creditItemTax = (CreditItemTax)it.next();
            Element creditItemTaxElement = createElement(E_BIL_CREDIT_ITEM_TAX);

            // Tax id, rate and date come from the linked tax rate, with the id taken from its tax
            // type; only the amount comes from the item tax itself.
            TaxRate taxrate = creditItemTax.getCrditmtaxTaxRate();

            setAttribute(creditItemTaxElement, A_CREDIT_ITEM_TAX_ID , taxrate.getTaxrateTaxType().getTaxId());
            setAttribute(creditItemTaxElement, A_CREDIT_ITEM_RATE , taxrate.getTaxrateRate());
            setAttribute(creditItemTaxElement, A_CREDIT_ITEM_DATE , taxrate.getTaxrateEffectiveDate());
            setAttribute(creditItemTaxElement, A_CREDIT_ITEM_AMOUNT , creditItemTax.getCrditmtaxAmount());
            // Each tax element is attached to the wrapper already added to the item.
            creditItemTaxesElement.addContent(creditItemTaxElement);
        }
    }
}
