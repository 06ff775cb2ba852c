/*
 * Resolves message keys from one bundle's map and hands any key the map lacks to the translator it
 * wraps, so chained instances fall through bundle by bundle. Both getMessage variants and
 * isMessageAvailable check the map through isMessageInCache first, and the locale always comes
 * from the wrapped translator. The map is held by reference, not copied, so later changes to it
 * show up in lookups.
 */
package com.talbero.framework.configuration.localization.presentation;

import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

class MapBasedMessageTranslator implements MessageTranslator

{

	//~ Constructors -------------------------------------------------------------------------------


	private MapBasedMessageTranslator() {}


	MapBasedMessageTranslator(MessageTranslator inTranslator, Map inMessageMap)
	{
		_translator = inTranslator;
		_messageCache = inMessageMap;
	}


	//~ Methods ------------------------------------------------------------------------------------

	public String getMessage(PropertyKey inPropertyKey)
	{
		if (isMessageInCache(inPropertyKey))
		{
			// A key stored with a null value still counts as found, so null is returned instead of
			// the wrapped translator's text.
			return(String) _messageCache.get(inPropertyKey.getKey());
		}
		else
		{
			return _translator.getMessage(inPropertyKey);
		}
	}


	@Nullable
	public String getMessage(PropertyKey inPropertyKey, Object[] inParams)
	{
		// A null key is logged and answered with null here, without consulting the wrapped
		// translator.
		if (inPropertyKey == null)
		{
			LOGGER.error("You should not call message translation with an emmpty propertykey.");
			return null;
		}



		if (isMessageInCache(inPropertyKey))
		{
			String translatedString = (String) _messageCache.get(inPropertyKey.getKey());
			if (inParams != null)
			{
				// Each non-null parameter replaces every occurrence of its positional placeholder.
				// With "{0} of {1}" and params [3, 10] the result is "3 of 10", while a null param
				// leaves its placeholder in the text. Parameters are applied only to messages
				// found in this map; otherwise the wrapped translator formats them.
				for (int i = 0; i < inParams.length; i++)
				{
					Object param = inParams[i];
					if (param != null)
					{
						translatedString = StringUtils.replace(translatedString, "{" + i + "}", param.toString());
					}
				}
			}

			return translatedString;
		}
		else
		{
			return _translator.getMessage(inPropertyKey, inParams);
		}
	}


	/**
	 * Answers false for a null key, so the one-argument getMessage passes that null key on to the
	 * wrapped translator.
	 */
	private boolean isMessageInCache(PropertyKey inPropertyKey)
	{
		if (inPropertyKey == null)
		{
			LOGGER.error("You should not call message translation with an emmpty propertykey.");
			return false;
		}

		return _messageCache.containsKey(inPropertyKey.getKey());
	}



	public boolean isMessageAvailable(PropertyKey inPropertyKey)
	{
		if (isMessageInCache(inPropertyKey))
			return true;

		return _translator.isMessageAvailable(inPropertyKey);
	}


	public Locale getLocale()
	{
		return _translator.getLocale();
	}

	//~ Static Fields/initializers -----------------------------------------------------------------

	public static final Logger LOGGER = Logger.getLogger(MapBasedMessageTranslator.class);

	//~ Instance Fields ----------------------------------------------------------------------------

	MessageTranslator _translator;
	Map               _messageCache;
}
