/*
 * Carries one payment request: the user context, a retry flag, a currency code and a map of
 * payment fields from which the invoice ID and amount are read.
 */
package com.talbero.payment;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;

import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Structure class used to pass a data for the payment services interface.
 *
 */
public class PaymentServiceRequest
{
	public PaymentServiceRequest(@NotNull UserContext inUserContext)
	{
		_userContext = inUserContext;
	}

	public UserContext getUserContext()
	{
		return _userContext;
	}

	public void setUserContext(UserContext inUserContext)
	{
		this._userContext = inUserContext;
	}

	public boolean isRetry()
	{
		return _retry;
	}

	public void setRetry(boolean inRetry)
	{
		this._retry = inRetry;
	}

	@Nullable
	public String getInvoiceID()
	{
		// Null when no field map was set. Otherwise the stored value is cast, so a non-String
		// under the invoice key throws ClassCastException, and a missing key gives null.
		if (_pmtFields == null)
		{
			return null;
		}
		return (String)_pmtFields.get(PaymentBizMetafield.PPS_INVOICE_ID);
	}

	@Nullable
	public Double getAmount()
	{
		if (_pmtFields == null)
		{
			return null;
		}
		return (Double)_pmtFields.get(PaymentBizMetafield.PPS_AMOUNT);
	}

	public String getCurrencyCode()
	{
		return _currencyCode;
	}

	public void setCurrencyCode(String inCurrencyCode)
	{
		this._currencyCode = inCurrencyCode;
	}

	public Map<MetafieldId, Object> getPmtFields()
	{
		// Gives a read-only view of the stored map, not a copy, and an empty map when none was
		// set.
		if (_pmtFields == null)
		{
			return Collections.emptyMap();
		}
		return Collections.unmodifiableMap(_pmtFields);
	}

	public void setPmtFields(Map<MetafieldId, Object> inPmtFields)
	{
		this._pmtFields = inPmtFields;
	}

	private UserContext _userContext;
	private boolean _retry;
	private String _currencyCode;
	private Map<MetafieldId, Object> _pmtFields;
}
