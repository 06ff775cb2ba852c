/*
 * Reads payment elements and creates Payment records with their PaymentItem records. parseElement
 * hands each element to parsePaymentElement, which checks required attributes, looks up currency
 * and customer, creates and saves the payment, and then calls parsePaymentItemElement if a
 * payment-items child exists. Each payment-item is linked to the invoice found by its draft number
 * and to the saved payment. Problems are raised as BizViolation with a property key, and an error
 * in an item is raised only after the payment has already been passed to save.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.reference.AbstractScopeAwareSnxImporter;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.BizViolation;

import java.util.Date;
import java.util.List;

import org.jdom.Element;

public class SnxPaymentImporter extends AbstractScopeAwareSnxImporter implements SnxPaymentBase {

    /**
     * Entry point override; all the parsing is in parsePaymentElement.
     */
    @Override
    public void parseElement(Element inElement) throws BizViolation {
        parsePaymentElement(inElement);
    }

    private void parsePaymentElement(Element inPaymentElement) throws BizViolation {
        // Runs before any required attribute is read, so it happens even when the element later
        // fails validation.
        recordIdentifier(inPaymentElement, "customer-name");

        // required attributes
        PaymentTypeEnum payType = (PaymentTypeEnum) getRequiredAttributeValue(inPaymentElement, "type", PaymentTypeEnum.class);
        Date payDate = getRequiredAttributeDateValue(inPaymentElement, "date");
        Double payAmount = getRequiredAttributeDoubleValue(inPaymentElement, "amount");
        // Currency and both customer attributes are required here, although the exporter writes
        // them as optional attributes.
        String payCurrency = getRequiredAttributeStringValue(inPaymentElement, "currency");
        String payCustomerName = getRequiredAttributeStringValue(inPaymentElement, "customer-name");
        String payCustomerId = getRequiredAttributeStringValue(inPaymentElement, "customer-id");

        // If any of these five values is null, nothing is created and the else branch raises
        // REQUIRED_DATA_NOT_FOUND.
        if ((payType != null) && (payDate != null) && (payAmount != null) && (payCurrency != null) && (payCustomerName != null)) {

            // The currency string is resolved to an existing Currency, and an unknown value stops
            // the import with that string in the message.
            Currency currency = Currency.findCurrency(payCurrency);
            if (currency == null) {
                throw BizViolation.create(BillingPropertyKeys.CURRENCY_NOT_FOUND, null, payCurrency);
            }

            // The role is optional and defaults to null. The customer lookup uses both the id and
            // the role converted by BizRoleEnum.getEnum.
            String payCustomerRole = getOptionalAttributeString(inPaymentElement, "customer-role", null);
            Customer customer = Customer.findCustomer(payCustomerId, BizRoleEnum.getEnum(payCustomerRole));
            if (customer == null) {
                throw BizViolation.create(BillingPropertyKeys.CUSTOMER_NOT_FOUND, null, payCustomerId);
            }

            // The payment is built from the required values. Optional attributes are copied onto
            // it afterwards, each into the field it is paired with.
            Payment payment = Payment.createPayment(payDate, customer, payType, currency, payAmount);
            setOptionalStringProperty(inPaymentElement, "bank-name", payment, BillingField.PAY_BANK_NAME);
            setOptionalStringProperty(inPaymentElement, "notes", payment, BillingField.PAY_REMARK);
            setOptionalStringProperty(inPaymentElement, "check-number", payment, BillingField.PAY_CHEQUE_NBR);
            setOptionalStringProperty(inPaymentElement, "check-date", payment, BillingField.PAY_CHEQUE_DATE);
            setOptionalStringProperty(inPaymentElement, "check-rttn", payment, BillingField.PAY_CHEQUE_RTTN);
            setOptionalStringProperty(inPaymentElement, "cc-auth-nbr", payment, BillingField.PAY_CREDIT_CARD_AUTHORIZATION_NBR);
            setOptionalStringProperty(inPaymentElement, "money-order-number", payment, BillingField.PAY_MONEY_ORDER_NBR);
            setOptionalStringProperty(inPaymentElement, "money-order-date", payment, BillingField.PAY_MONEY_ORDER_DATE);
            setOptionalStringProperty(inPaymentElement, "interface", payment, BillingField.PAY_INTERFACE_ID);

            setOptionalStringProperty(inPaymentElement, "flex_string01", payment, BillingField.PAY_FLEX_STRING01);
            setOptionalStringProperty(inPaymentElement, "flex_string02", payment, BillingField.PAY_FLEX_STRING02);
            setOptionalStringProperty(inPaymentElement, "flex_string03", payment, BillingField.PAY_FLEX_STRING03);
            setOptionalStringProperty(inPaymentElement, "flex_string04", payment, BillingField.PAY_FLEX_STRING04);
            setOptionalStringProperty(inPaymentElement, "flex_string05", payment, BillingField.PAY_FLEX_STRING05);

            // Flex dates and longs use the date and long setters, so their attribute text is
            // parsed into those types, not stored as a string.
            setOptionalDateProperty(inPaymentElement, "flex_date01", payment, BillingField.PAY_FLEX_DATE01);
            setOptionalDateProperty(inPaymentElement, "flex_date02", payment, BillingField.PAY_FLEX_DATE02);
            setOptionalDateProperty(inPaymentElement, "flex_date03", payment, BillingField.PAY_FLEX_DATE03);
            setOptionalDateProperty(inPaymentElement, "flex_date04", payment, BillingField.PAY_FLEX_DATE04);
            setOptionalDateProperty(inPaymentElement, "flex_date05", payment, BillingField.PAY_FLEX_DATE05);

            setOptionalLongProperty(inPaymentElement, "flex_long01", payment, BillingField.PAY_FLEX_LONG01);
            setOptionalLongProperty(inPaymentElement, "flex_long02", payment, BillingField.PAY_FLEX_LONG02);
            setOptionalLongProperty(inPaymentElement, "flex_long03", payment, BillingField.PAY_FLEX_LONG03);
            setOptionalLongProperty(inPaymentElement, "flex_long04", payment, BillingField.PAY_FLEX_LONG04);
            setOptionalLongProperty(inPaymentElement, "flex_long05", payment, BillingField.PAY_FLEX_LONG05);

            // The payment is saved before its items are read so that each new PaymentItem can
            // refer to it.
            HibernateApi.getInstance().save(payment);

            // Payment items are optional; with no payment-items child, the payment is saved
            // without any.
            Element payItemsElement = getOptionalChildElement(inPaymentElement, "payment-items");
            if (payItemsElement != null) {
                parsePaymentItemElement(payItemsElement, payment);
            }
        } else {
            throw BizViolation.create(BillingPropertyKeys.REQUIRED_DATA_NOT_FOUND, null);
        }
    }

    /**
     * Only children named payment-item in the wrapper's own namespace are read; any other child is
     * ignored. They are handled in document order, and the first failing item raises an error,
     * while earlier items have already been passed to save.
     */
    private void parsePaymentItemElement(Element inPayItemsElement, Payment inPayment) throws BizViolation {
        List<Element> payItemElementList = inPayItemsElement.getChildren("payment-item", inPayItemsElement.getNamespace());

        for (Element payItem : payItemElementList) {
            String invoiceDraftNbr = getRequiredAttributeStringValue(payItem, "invoice-draft-number");

            // A missing draft number stops the import before any lookup.
            if (invoiceDraftNbr == null) {
                throw BizViolation.create(BillingPropertyKeys.INVOICE_WITH_DRAFT_NBR_NOT_FOUND, null);
            }

            // Invoices are matched by draft number alone. Any final number in the element is not
            // read.
            Invoice invoice = Invoice.findInvoiceByDraftNbr(invoiceDraftNbr);
            if (invoice == null) {
                throw BizViolation.create(BillingPropertyKeys.INVOICE_WITH_GKEY_NOT_FOUND, null, invoiceDraftNbr);
            }
            // The invoice's interface id is overwritten on every item, so a missing attribute sets
            // it to null on the found invoice.
            String invoiceInterface = getOptionalAttributeString(payItem, "invoice-interface", null);
            invoice.setInvoiceInterfaceId(invoiceInterface);

            // The amount text is read here only to check that it is present. The value itself is
            // stored by setRequiredProperty below.
            String amount = getRequiredAttributeStringValue(payItem, "amount");
            if (amount == null) {
                throw BizViolation.create(BillingPropertyKeys.PAYMENT_AMOUNT_NOT_FOUND, null, invoiceDraftNbr);
            }
            // The item is created only after the invoice and the amount have both been found.
            PaymentItem paymentItem = new PaymentItem();
            setRequiredProperty(payItem, "amount", paymentItem, BillingField.PAYITM_AMOUNT);

            setOptionalStringProperty(payItem, "flex_string01", paymentItem, BillingField.PAYITM_FLEX_STRING01);
            setOptionalStringProperty(payItem, "flex_string02", paymentItem, BillingField.PAYITM_FLEX_STRING02);
            setOptionalStringProperty(payItem, "flex_string03", paymentItem, BillingField.PAYITM_FLEX_STRING03);
            setOptionalStringProperty(payItem, "flex_string04", paymentItem, BillingField.PAYITM_FLEX_STRING04);
            setOptionalStringProperty(payItem, "flex_string05", paymentItem, BillingField.PAYITM_FLEX_STRING05);

            setOptionalDateProperty(payItem, "flex_date01", paymentItem, BillingField.PAYITM_FLEX_DATE01);
            setOptionalDateProperty(payItem, "flex_date02", paymentItem, BillingField.PAYITM_FLEX_DATE02);
            setOptionalDateProperty(payItem, "flex_date03", paymentItem, BillingField.PAYITM_FLEX_DATE03);
            setOptionalDateProperty(payItem, "flex_date04", paymentItem, BillingField.PAYITM_FLEX_DATE04);
            setOptionalDateProperty(payItem, "flex_date05", paymentItem, BillingField.PAYITM_FLEX_DATE05);

            setOptionalLongProperty(payItem, "flex_long01", paymentItem, BillingField.PAYITM_FLEX_LONG01);
            setOptionalLongProperty(payItem, "flex_long02", paymentItem, BillingField.PAYITM_FLEX_LONG02);
            setOptionalLongProperty(payItem, "flex_long03", paymentItem, BillingField.PAYITM_FLEX_LONG03);
            setOptionalLongProperty(payItem, "flex_long04", paymentItem, BillingField.PAYITM_FLEX_LONG04);
            setOptionalLongProperty(payItem, "flex_long05", paymentItem, BillingField.PAYITM_FLEX_LONG05);

            // The item is linked to the payment saved earlier and to the found invoice before it
            // is saved.
            paymentItem.setPayitmPayment(inPayment);
            paymentItem.setPayitmInvoice(invoice);
            HibernateApi.getInstance().save(paymentItem);
        }

    }
}
