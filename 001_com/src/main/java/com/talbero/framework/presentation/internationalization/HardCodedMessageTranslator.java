/*
 * Answers any HardCodedResourceKey with its embedded value and skips lookup entirely. Every other
 * key, and the locale query, goes to the wrapped translator.
 */
package com.talbero.framework.presentation.internationalization;

import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Locale;

/**
 * A translator that simply provides translations for hard coded text.
 */
public class HardCodedMessageTranslator implements MessageTranslator
{

	private final MessageTranslator _translator;

	public HardCodedMessageTranslator(MessageTranslator inTranslator)
	{
		_translator = inTranslator;
	}


	public String getMessage(PropertyKey inPropertyKey)
	{
		if (inPropertyKey instanceof HardCodedResourceKey)
		{
			return ((HardCodedResourceKey) inPropertyKey).getHardCodedValue();
		}
		return _translator.getMessage(inPropertyKey);
	}

	public String getMessage(PropertyKey inPropertyKey, Object[] inParams)
	{
		if (inPropertyKey instanceof HardCodedResourceKey)
		{
			// Parameters are ignored for hard-coded keys, so the embedded value is returned
			// unformatted.
			return getMessage(inPropertyKey);
		}
		return _translator.getMessage(inPropertyKey, inParams);
	}

	public boolean isMessageAvailable(PropertyKey inPropertyKey)
	{
		if (inPropertyKey instanceof HardCodedResourceKey)
		{
			// A hard-coded key always carries its own value, so it counts as available without
			// asking the delegate.
			return true;
		}
		return _translator.isMessageAvailable(inPropertyKey);
	}

	public Locale getLocale()
	{
		return _translator.getLocale();
	}

}
