/*
 * Holds the Lov produced by a Lov factory extension, in addition to the response status.
 */
package com.talbero.extension.handler.presentation.lov;

import com.talbero.extension.handler.business.uiinterception.UIExtensionResponse;
import com.talbero.framework.presentation.lovs.Lov;

public class LovFactoryExtensionResponse extends UIExtensionResponse
{

	public Lov getLov()
	{
		return _lov;
	}

	public void setLov(Lov inLov)
	{
		_lov = inLov;
	}

	Lov _lov;
}
