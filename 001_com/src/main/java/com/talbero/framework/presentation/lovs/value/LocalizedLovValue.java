package com.talbero.framework.presentation.lovs.value;

import com.talbero.framework.presentation.context.RequestContext;

/**
 * LovValue where the information about how to specify the label and description are both localized
 * already and are available immediately.
 */
public class LocalizedLovValue extends AbstractLovValue
{
	public LocalizedLovValue( final String inLabel, final String inValue )
	{
		_label = inLabel;
		_value = inValue;
	}

	public String getLabel( final RequestContext inRequestContext )
	{
		return _label;
	}

	/**
	 * Sorts by the already localized label, so the order depends on the locale the label was built
	 * in.
	 */
	public String getSortString( )
	{
		return _label;
	}

	/**
	 * Returns the value of this LovValue
	 *
	 * @return The value of this LovValue
	 */
	public String getValue()
	{
		return _value;
	}

	public String toString()
	{
		// For example, label "Yes" and value "Y" give "LocalizedLovValue:Yes=Y".
		return "LocalizedLovValue:" + _label + "=" + _value;
	}

	private final String _label;
	private final String _value;
}
