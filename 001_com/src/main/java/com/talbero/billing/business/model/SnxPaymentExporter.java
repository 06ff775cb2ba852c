/*
 * Turns payment records into XML "payment" elements for export. createScalarQuery chooses which
 * payment columns are fetched, including customer and currency values reached through compound
 * fields. createOneEntityElement then builds one element from the current row's properties. For
 * each payment, its gkey drives a second query for payment items, which become nested
 * "payment-item" children carrying invoice details. Most attribute names written here are the ones
 * SnxPaymentImporter reads back, so renaming one on either side affects round trips.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 *  This class to represent an XML view of the PAYMENT table.
 */

public class SnxPaymentExporter extends AbstractSnxXmlExporter implements SnxPaymentBase {

    /**
     * Compound field aliases used both when selecting columns and when writing attributes, so the
     * query and the element stay in step.
     */
    private static final MetafieldId CUSTOMER_NAME = BillingCompoundField.PAY_CUST_NAME;
    private static final MetafieldId CUSTOMER_ROLE = BillingCompoundField.PAY_CUST_ROLE;
    private static final MetafieldId CUSTOMER_ID = BillingCompoundField.PAY_CUST_ID;
    private static final MetafieldId CURRENCY = BillingCompoundField.PAY_CURRENCY_ID;

    /**
     * Passes null translations and a null namespace to the base exporter.
     */
    protected SnxPaymentExporter() {
        super(null, null);
    }

    /**
     * Forwards the translation map and the namespace to the base exporter, which uses them when
     * creating elements.
     */
    protected SnxPaymentExporter(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    /**
     * Selects every payment field that createOneEntityElement later turns into an attribute; a
     * field written there but missing here has no selected value to read. The full left outer join
     * setting asks for outer joins, so rows are kept even when no related record matches the
     * compound customer or currency fields.
     */
    @Override
    protected DomainQuery createScalarQuery() {
        DomainQuery dq = QueryUtils.createDomainQuery("Payment")
                .addDqField(BillingField.PAY_TYPE)
                .addDqField(BillingField.PAY_DATE)
                .addDqField(BillingField.PAY_AMOUNT)
                .addDqField(CURRENCY)
                .addDqField(BillingField.PAY_BANK_NAME)
                .addDqField(BillingField.PAY_REMARK)
                .addDqField(BillingField.PAY_CHEQUE_NBR)
                .addDqField(BillingField.PAY_CHEQUE_DATE)
                .addDqField(BillingField.PAY_CHEQUE_RTTN)
                .addDqField(BillingField.PAY_GKEY)
                .addDqField(BillingField.PAY_CREDIT_CARD_AUTHORIZATION_NBR)
                .addDqField(BillingField.PAY_MONEY_ORDER_NBR)
                .addDqField(BillingField.PAY_MONEY_ORDER_DATE)
                .addDqField(BillingField.PAY_INTERFACE_ID)
                .addDqField(CUSTOMER_NAME)
                .addDqField(CUSTOMER_ROLE)
                .addDqField(CUSTOMER_ID)

                .addDqField(BillingField.PAY_FLEX_STRING01)
                .addDqField(BillingField.PAY_FLEX_STRING02)
                .addDqField(BillingField.PAY_FLEX_STRING03)
                .addDqField(BillingField.PAY_FLEX_STRING04)
                .addDqField(BillingField.PAY_FLEX_STRING05)

                .addDqField(BillingField.PAY_FLEX_DATE01)
                .addDqField(BillingField.PAY_FLEX_DATE02)
                .addDqField(BillingField.PAY_FLEX_DATE03)
                .addDqField(BillingField.PAY_FLEX_DATE04)
                .addDqField(BillingField.PAY_FLEX_DATE05)

                .addDqField(BillingField.PAY_FLEX_LONG01)
                .addDqField(BillingField.PAY_FLEX_LONG02)
                .addDqField(BillingField.PAY_FLEX_LONG03)
                .addDqField(BillingField.PAY_FLEX_LONG04)
                .addDqField(BillingField.PAY_FLEX_LONG05)

                .setFullLeftOuterJoin(true);

        // Adding an attribute to the payment element needs a matching addDqField call above.
        return dq;
    }


    /**
     * Builds one payment element for the current row: required attributes, then the payment-items
     * child, then optional attributes. JDOM keeps attributes apart from child content, so adding
     * attributes after the child does not change the order of elements in the output.
     */
    @Override
    protected Element createOneEntityElement() {
        Element bilPaymentElement = createElement("payment");

        // required attributes
        setAttributeFromField(bilPaymentElement, "date", BillingField.PAY_DATE);
        setAttributeFromField(bilPaymentElement, "type", BillingField.PAY_TYPE);
        setAttributeFromField(bilPaymentElement, "amount", BillingField.PAY_AMOUNT);

        // The gkey is read once and used as the key that links payment items to this payment in
        // the item query.
        Serializable payGkey = (Serializable) getProperty(BillingField.PAY_GKEY);
        // Runs a separate PaymentItem query for each exported payment.
        appendPaymentItemsElement(bilPaymentElement, payGkey);

        // optional attributes
        setOptionalAttributeFromField(bilPaymentElement, "sequence-nbr", BillingField.PAY_GKEY);
        // The sequence number above repeats the gkey. Currency and the three customer attributes
        // come from the compound fields declared at the top of the class, not from columns on the
        // payment itself.
        setOptionalAttributeFromField(bilPaymentElement, "currency", CURRENCY);
        setOptionalAttributeFromField(bilPaymentElement, "customer-id", CUSTOMER_ID);
        setOptionalAttributeFromField(bilPaymentElement, "customer-name", CUSTOMER_NAME);
        setOptionalAttributeFromField(bilPaymentElement, "customer-role", CUSTOMER_ROLE);
        setOptionalAttributeFromField(bilPaymentElement, "bank-name", BillingField.PAY_BANK_NAME);
        setOptionalAttributeFromField(bilPaymentElement, "check-number", BillingField.PAY_CHEQUE_NBR);
        setOptionalAttributeFromField(bilPaymentElement, "check-date", BillingField.PAY_CHEQUE_DATE);
        setOptionalAttributeFromField(bilPaymentElement, "check-rttn", BillingField.PAY_CHEQUE_RTTN);
        setOptionalAttributeFromField(bilPaymentElement, "cc-auth-nbr", BillingField.PAY_CREDIT_CARD_AUTHORIZATION_NBR);
        setOptionalAttributeFromField(bilPaymentElement, "money-order-date", BillingField.PAY_MONEY_ORDER_DATE);
        setOptionalAttributeFromField(bilPaymentElement, "money-order-number", BillingField.PAY_MONEY_ORDER_NBR);
        setOptionalAttributeFromField(bilPaymentElement, "interface", BillingField.PAY_INTERFACE_ID);
        setOptionalAttributeFromField(bilPaymentElement, "notes", BillingField.PAY_REMARK);
        // Five string, five date and five long flex fields follow, with the same attribute names
        // the importer reads.
        setOptionalAttributeFromField(bilPaymentElement, "flex_string01", BillingField.PAY_FLEX_STRING01);
        setOptionalAttributeFromField(bilPaymentElement, "flex_string02", BillingField.PAY_FLEX_STRING02);
        setOptionalAttributeFromField(bilPaymentElement, "flex_string03", BillingField.PAY_FLEX_STRING03);
        setOptionalAttributeFromField(bilPaymentElement, "flex_string04", BillingField.PAY_FLEX_STRING04);
        setOptionalAttributeFromField(bilPaymentElement, "flex_string05", BillingField.PAY_FLEX_STRING05);

        setOptionalAttributeFromField(bilPaymentElement, "flex_date01", BillingField.PAY_FLEX_DATE01);
        setOptionalAttributeFromField(bilPaymentElement, "flex_date02", BillingField.PAY_FLEX_DATE02);
        setOptionalAttributeFromField(bilPaymentElement, "flex_date03", BillingField.PAY_FLEX_DATE03);
        setOptionalAttributeFromField(bilPaymentElement, "flex_date04", BillingField.PAY_FLEX_DATE04);
        setOptionalAttributeFromField(bilPaymentElement, "flex_date05", BillingField.PAY_FLEX_DATE05);

        setOptionalAttributeFromField(bilPaymentElement, "flex_long01", BillingField.PAY_FLEX_LONG01);
        setOptionalAttributeFromField(bilPaymentElement, "flex_long02", BillingField.PAY_FLEX_LONG02);
        setOptionalAttributeFromField(bilPaymentElement, "flex_long03", BillingField.PAY_FLEX_LONG03);
        setOptionalAttributeFromField(bilPaymentElement, "flex_long04", BillingField.PAY_FLEX_LONG04);
        setOptionalAttributeFromField(bilPaymentElement, "flex_long05", BillingField.PAY_FLEX_LONG05);

        // The element holds this row's attributes and, when items exist, one payment-items child.
        return bilPaymentElement;
    }

    /**
     * Finds every PaymentItem whose PAYITM_PAYMENT equals the given gkey and writes each one as a
     * payment-item under a single payment-items wrapper. Items are written in the order the query
     * returns them, since no ordering is requested.
     */
    private void appendPaymentItemsElement(Element inPaymentElement, Serializable inPayGkey) {
        DomainQuery dq = QueryUtils.createDomainQuery("PaymentItem")
                .addDqPredicate(PredicateFactory.eq(BillingField.PAYITM_PAYMENT, inPayGkey));
        List<PaymentItem> payItemList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        // With no items, no payment-items wrapper is written at all, not even an empty one.
        if (payItemList.isEmpty()) {
            return;
        }

        // The wrapper is attached to the payment first and filled in the loop. Because JDOM adds
        // by reference, the later additions still appear in the output.
        Element payItemsElement = createElement("payment-items");
        inPaymentElement.addContent(payItemsElement);

        for (PaymentItem paymentItem : payItemList) {
            // Each item's invoice and that invoice's payee customer are read without null checks,
            // so every item is expected to have both.
            Invoice paymentInvoice = paymentItem.getPayitmInvoice();
            Element payItemElement = createElement("payment-item");
            // Draft and final invoice numbers are both written, but the importer looks invoices up
            // by the draft number only.
            setAttribute(payItemElement, "invoice-draft-number", paymentInvoice.getInvoiceDraftNbr());
            setAttribute(payItemElement, "invoice-final-number", paymentInvoice.getInvoiceFinalNbr());
            setAttribute(payItemElement, "invoice-payee-name", paymentInvoice.getInvoicePayeeCustomer().getCustName());
            // The item's own amount and paid amount are written next to the invoice's total owed,
            // so three different sums appear on one item.
            setAttribute(payItemElement, "amount", paymentItem.getPayitmAmount());
            setAttribute(payItemElement, "invoice-owed", paymentInvoice.getInvoiceTotalOwed());
            setAttribute(payItemElement, "total-paid", paymentItem.getPayitmPaidAmount());
            setAttribute(payItemElement, "invoice-interface", paymentInvoice.getInvoiceInterfaceId());

            // The item's flex fields reuse the same attribute names as the payment's flex fields,
            // on a different element.
            setAttribute(payItemElement, "flex_string01", paymentItem.getPayitmFlexString01());
            setAttribute(payItemElement, "flex_string02", paymentItem.getPayitmFlexString02());
            setAttribute(payItemElement, "flex_string03", paymentItem.getPayitmFlexString03());
            setAttribute(payItemElement, "flex_string04", paymentItem.getPayitmFlexString04());
            setAttribute(payItemElement, "flex_string05", paymentItem.getPayitmFlexString05());

            setAttribute(payItemElement, "flex_date01", paymentItem.getPayitmFlexDate01());
            setAttribute(payItemElement, "flex_date02", paymentItem.getPayitmFlexDate02());
            setAttribute(payItemElement, "flex_date03", paymentItem.getPayitmFlexDate03());
            setAttribute(payItemElement, "flex_date04", paymentItem.getPayitmFlexDate04());
            setAttribute(payItemElement, "flex_date05", paymentItem.getPayitmFlexDate05());

            setAttribute(payItemElement, "flex_long01", paymentItem.getPayitmFlexLong01());
            setAttribute(payItemElement, "flex_long02", paymentItem.getPayitmFlexLong02());
            setAttribute(payItemElement, "flex_long03", paymentItem.getPayitmFlexLong03());
            setAttribute(payItemElement, "flex_long04", paymentItem.getPayitmFlexLong04());
            setAttribute(payItemElement, "flex_long05", paymentItem.getPayitmFlexLong05());

            payItemsElement.addContent(payItemElement);
        }
    }
}
