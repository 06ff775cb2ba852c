package com.talbero.framework.presentation.internationalization;

import com.talbero.framework.metafields.IMetafieldDictionary;

import java.util.TimeZone;

/**
 * What a translator needs to turn message parameters into text: the translator itself, the metafield dictionary
 * for field labels and the time zone for dates.
 */
public interface IMessageTranslationContext {

	MessageTranslator getTranslator();

	IMetafieldDictionary getMetafieldDictionary();

	TimeZone getTimeZone();
}
