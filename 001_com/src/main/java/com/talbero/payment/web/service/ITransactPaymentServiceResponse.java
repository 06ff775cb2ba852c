/*
 * Empty concrete subclass of AbstractITransactPaymentServiceResponse that adds no members.
 */
package com.talbero.payment.web.service;

import com.talbero.payment.AbstractITransactPaymentServiceResponse;

public class ITransactPaymentServiceResponse extends AbstractITransactPaymentServiceResponse {
}
