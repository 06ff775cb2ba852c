package com.talbero.framework.presentation.lovs.value;

import com.talbero.framework.presentation.lovs.IValueHolderBackedLovValue;
import com.talbero.framework.util.ValueHolder;

/**
 * LovValue where the information about how to specify the label and description are both localized
 * already and are available immediately.
 */
public class ValueHolderBackedLocalizedLovValue extends LocalizedLovValue implements IValueHolderBackedLovValue
{
	/**
	 * Label and value behave as in LocalizedLovValue. The holder is stored without a null check.
	 */
	public ValueHolderBackedLocalizedLovValue( final String inLabel, final String inValue, final ValueHolder inValueHolder )
	{
		super( inLabel, inValue );
		_valueHolder = inValueHolder;
	}

	public ValueHolder getValueHolder()
	{
		return _valueHolder;
	}

	private final ValueHolder _valueHolder;
}
