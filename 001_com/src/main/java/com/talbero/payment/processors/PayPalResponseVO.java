/*
 * Holds the fields of one payment notification as plain mutable properties, with no checks: every
 * setter accepts null and every getter returns the stored value. toString lists every field except
 * the transaction reference object, and prints null for any field that was never set.
 */
package com.talbero.payment.processors;

import com.talbero.payment.PaymentTransactionRef;

/**
 * A payment notification received from PayPal: the invoice and payment group it pays, amount and
 * currency, payment status and the transaction references.
 */
public class PayPalResponseVO {

    private String _paymentGroup;
    private String _invoiceID;
    /**
     * Boxed, so a notification without an amount stays null rather than reading as zero.
     */
    private Double _paymentAmount;
    private String _paymentCurrencyCode;
    /**
     * The reference object, kept beside the cross reference string in the next field; toString
     * prints only that string.
     */
    private PaymentTransactionRef _paymentTxnRef;
    private String _paymentTxnXref;
    private String _paymentStatus;

    public String getPaymentGroup() {
        return _paymentGroup;
    }

    public void setPaymentGroup(String inPaymentGroup) {
        _paymentGroup = inPaymentGroup;
    }

    public String getInvoiceID() {
        return _invoiceID;
    }

    public void setInvoiceID(String inInvoiceID) {
        _invoiceID = inInvoiceID;
    }

    public Double getPaymentAmount() {
        return _paymentAmount;
    }

    public void setPaymentAmount(Double inPaymentAmount) {
        _paymentAmount = inPaymentAmount;
    }

    public String getPaymentCurrencyCode() {
        return _paymentCurrencyCode;
    }

    public void setPaymentCurrencyCode(String inPaymentCurrencyCode) {
        _paymentCurrencyCode = inPaymentCurrencyCode;
    }

    public PaymentTransactionRef getPaymentTxnRef() {
        return _paymentTxnRef;
    }

    public void setPaymentTxnRef(PaymentTransactionRef inPaymentTxnRef) {
        _paymentTxnRef = inPaymentTxnRef;
    }

    public String getPaymentTxnXref() {
        return _paymentTxnXref;
    }

    public void setPaymentTxnXref(String inPaymentTxnXref) {
        _paymentTxnXref = inPaymentTxnXref;
    }

    public String getPaymentStatus() {
        return _paymentStatus;
    }

    public void setPaymentStatus(String inPaymentStatus) {
        _paymentStatus = inPaymentStatus;
    }

    @Override
    public String toString() {
        // Amount and currency are joined with a space, so an unset currency prints as the amount
        // followed by null.
        return "PayPalResponseVO[invoice=" + _invoiceID + ", group=" + _paymentGroup + ", amount=" + _paymentAmount + " "
                + _paymentCurrencyCode + ", status=" + _paymentStatus + ", txnXref=" + _paymentTxnXref + "]";
    }
}
