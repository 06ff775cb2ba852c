/*
 * Carries the value objects returned by a mobile query result provider extension.
 */
package com.talbero.extension.handler.presentation.mobile;

import com.talbero.extension.handler.business.uiinterception.UIExtensionResponse;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MobileQueryResultProviderExtensionResponse extends UIExtensionResponse
{
	private List<ValueObject> _result;


	@NotNull
	public List<ValueObject> getQueryResult()
	{
		// Before any result is set, a new empty list is returned on each call, so items added to
		// it are not kept.
		if (_result == null)
		{
			return new ArrayList<ValueObject>();
		}
		else
		{
			return _result;
		}
	}

	public void setQueryResults(@NotNull List<ValueObject> inQueryResult)
	{
		_result = inQueryResult;
	}
}
