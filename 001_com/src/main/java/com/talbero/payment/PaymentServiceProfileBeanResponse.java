package com.talbero.payment;

import com.talbero.framework.business.atoms.PaymentServiceResponseStatusEnum;
import com.talbero.framework.business.atoms.PaymentServiceTransactionTypeEnum;
import com.talbero.framework.metafields.MetafieldId;

import java.util.Collections;
import java.util.Map;

/**
 * Structure class used to return response from profile management calls when profile fields are
 * returned as Bean metafields, or other data.
 *
 */
public class PaymentServiceProfileBeanResponse extends PaymentServiceProfileResponse
{
	public PaymentServiceProfileBeanResponse()
	{
	}

	public PaymentServiceProfileBeanResponse(PaymentServiceTransactionTypeEnum inTxnType, PaymentServiceResponseStatusEnum inStatus)
	{
		super(inTxnType, inStatus);
	}

	/**
	 * Read-only view, not a copy. Later changes to the map given to setProfileFields show through.
	 * Empty when no profile fields were set.
	 */
	public Map<MetafieldId, Object> getProfileFields()
	{
		return _profileFields == null ? Collections.<MetafieldId, Object>emptyMap() : Collections.unmodifiableMap(_profileFields);
	}

	public void setProfileFields(Map<MetafieldId, Object> inProfileFields)
	{
		// Keeps the caller's map itself, not a copy.
		this._profileFields = inProfileFields;
	}

	private Map<MetafieldId, Object> _profileFields;
}
