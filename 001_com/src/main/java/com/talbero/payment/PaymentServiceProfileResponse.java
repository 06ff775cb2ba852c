package com.talbero.payment;

import com.talbero.framework.business.atoms.PaymentServiceResponseStatusEnum;
import com.talbero.framework.business.atoms.PaymentServiceTransactionTypeEnum;

/**
 * Structure class used to return response from profile management calls, such as create, update, retrieve, and delete.
 *
 */
public class PaymentServiceProfileResponse extends AbstractPaymentServiceResponse
{
	public PaymentServiceProfileResponse()
	{
	}

	/**
	 * Passes the transaction type and status to the base response. The customer reference stays
	 * null until set.
	 */
	public PaymentServiceProfileResponse(PaymentServiceTransactionTypeEnum inTxnType, PaymentServiceResponseStatusEnum inStatus)
	{
		super(inTxnType, inStatus);
	}

	public String getCustomerRefNum()
	{
		return _customerRefNum;
	}

	public void setCustomerRefNum(String inCustomerRefNum)
	{
		this._customerRefNum = inCustomerRefNum;
	}

	/**
	 * Customer reference number of the profile the call acted on.
	 */
	private String _customerRefNum;
}
