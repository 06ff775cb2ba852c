/*
 * Holds the translator, metafield dictionary and time zone that a parameter-resolving translator
 * consults. All three are fixed at construction and returned as given, with no null checks.
 */
package com.talbero.framework.presentation.internationalization;

import com.talbero.framework.metafields.IMetafieldDictionary;

import java.util.TimeZone;

/**
 * Provides metadata for a {@code MessageTranslator}.
 */
public class DefaultMessageTranslationContext implements IMessageTranslationContext
{
	private final TimeZone _timeZone;
	private final MessageTranslator _translator;
	private final IMetafieldDictionary _metafieldDictionary;

	/**
	 * The provider passes a bundle-aware translator and the user's time zone, while the deprecated
	 * ParamEnhancingMessageTranslator constructor passes the JVM default time zone.
	 */
	public DefaultMessageTranslationContext(MessageTranslator inTranslator, IMetafieldDictionary inMetafieldDictionary, TimeZone inTimeZone)
	{
		_timeZone = inTimeZone;
		_translator = inTranslator;
		_metafieldDictionary = inMetafieldDictionary;
	}

	public MessageTranslator getTranslator()
	{
		return _translator;
	}
	public IMetafieldDictionary getMetafieldDictionary()
	{
		return _metafieldDictionary;
	}

	public TimeZone getTimeZone()
	{
		return _timeZone;
	}

}
