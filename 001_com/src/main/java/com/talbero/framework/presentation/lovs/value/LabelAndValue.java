package com.talbero.framework.presentation.lovs.value;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.internationalization.PropertyKey;

import org.jetbrains.annotations.Nullable;

/**
 * A simple LovValue that stores the label and the value as a PropertyKey and String respectively.
 */
public class LabelAndValue extends AbstractLovValue
{
	public LabelAndValue( PropertyKey inLabel, String inValue )
	{
		_label = inLabel;
		_value = inValue;
	}

	@Nullable
	@Override
	public String getLabel( RequestContext inRequestContext )
	{
		// Translated on every call, so the label follows the request's locale. Unlike
		// ExtraEntryValue, message availability is not checked first.
		String label = inRequestContext.getMessageTranslator().getMessage( _label );
		return label;
	}

	@Override
	public String getValue()
	{
		return _value;
	}

	private final PropertyKey _label;
	private final String _value;
}
