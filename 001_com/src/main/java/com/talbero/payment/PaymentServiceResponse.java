/*
 * Carries the result of a payment call. Besides the type and status passed to the parent, it holds
 * the invoice ID, the processor's transaction reference, its authorization code and whether the
 * call may be retried.
 */
package com.talbero.payment;

import com.talbero.framework.business.atoms.PaymentServiceResponseStatusEnum;
import com.talbero.framework.business.atoms.PaymentServiceTransactionTypeEnum;

/**
 * Structure class used to return a data for the payment services interface.
 *
 */
public class PaymentServiceResponse extends AbstractPaymentServiceResponse
{
	public PaymentServiceResponse()
	{
	}

	public PaymentServiceResponse(PaymentServiceTransactionTypeEnum inTxnType, PaymentServiceResponseStatusEnum inStatus)
	{
		super(inTxnType, inStatus);
	}

	public String getInvoiceID()
	{
		return _invoiceID;
	}

	public void setInvoiceID(String inInvoiceID)
	{
		this._invoiceID = inInvoiceID;
	}

	/**
	 * Null when no reference was set. The reference holds the key-value pairs returned by the
	 * processor.
	 */
	public PaymentTransactionRef getProcessorTxnRef()
	{
		return _processorTxnRef;
	}

	public void setProcessorTxnRef(PaymentTransactionRef inProcessorTxnRef)
	{
		this._processorTxnRef = inProcessorTxnRef;
	}

	/**
	 * Gets the processor's authorization code for the payment made.
	 */
	public String getProcessorTxnAuthCode()
	{
		return _processorTxnAuthCode;
	}

	public void setProcessorTxnAuthCode(String inProcessorTxnAuthCode)
	{
		this._processorTxnAuthCode = inProcessorTxnAuthCode;
	}

	/**
	 * False unless setEligibleForRetry(true) was called, as the field defaults to false.
	 */
	public boolean isEligibleForRetry()
	{
		return _eligibleForRetry;
	}

	public void setEligibleForRetry(boolean inEligibleForRetry)
	{
		this._eligibleForRetry = inEligibleForRetry;
	}

	private String _invoiceID;
	private PaymentTransactionRef _processorTxnRef;
	private String _processorTxnAuthCode;
	private boolean _eligibleForRetry;

}
