/*
 * Holds the locale fixed at construction and returns it from getLocale, leaving the message lookup
 * methods of MessageTranslator to subclasses.
 */
package com.talbero.framework.presentation.internationalization;

import java.util.Locale;

public abstract class AbstractMessageTranslator implements MessageTranslator
{
	protected final Locale _locale;

	protected AbstractMessageTranslator(Locale inLocale)
	{
		_locale = inLocale;
	}

	@Override
	public Locale getLocale()
	{
		return _locale;
	}
}
