package com.talbero.framework.presentation.internationalization;

import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.WordUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.context.MessageSource;
import org.springframework.context.NoSuchMessageException;

/**
 * Wrap invocations of a <code>MessageSource</code> to obtain localized messages.
 * Each <code>MessageTranslator</code> instance is linked to one specific <code>Locale</code>.
 */
public class SpringMessageTranslator extends AbstractMessageTranslator
{
	private final MessageSource _messageSource;

	public SpringMessageTranslator(MessageSource inMessageSource, Locale inLocale)
	{
		super(inLocale);
		_messageSource = inMessageSource;
	}


	@Nullable
	public String getMessage(PropertyKey inPropertyKey)
	{
		return getMessage(inPropertyKey, null);
	}

	public String getMessage(PropertyKey inPropertyKey, Object[] inParams)
	{
		String rk = inPropertyKey.getKey();
		// A key the bundle lacks gives its declared format, or the words of the id it names.
		String format = inPropertyKey.getDefaultFormat() != null ? inPropertyKey.getDefaultFormat() : getWordsOfNamedId(rk);
		try
		{
			// A missing key without either is logged, and the key string itself is returned in
			// place of a message.
			return format != null ? _messageSource.getMessage(rk, inParams, format, _locale) : _messageSource.getMessage(rk, inParams, _locale);
		}
		catch (NoSuchMessageException e)
		{
			DEV_LOGGER.error("Message not found: " + rk);

			//Return the resource key itself if lookup fails.
			return rk;
		}
	}

	public boolean isMessageAvailable(PropertyKey inPropertyKey)
	{
		// A null key counts as unavailable rather than throwing.
		if (inPropertyKey == null)
		{
			return false;
		}

		if (inPropertyKey.getDefaultFormat() != null || getWordsOfNamedId(inPropertyKey.getKey()) != null)
		{
			return true;
		}
		try
		{
			final String key = inPropertyKey.getKey();

			// Availability is tested by a lookup without parameters whose result is discarded.
			_messageSource.getMessage(key, null, _locale);
			return true;
		}
		catch (NoSuchMessageException e)
		{
			return false;
		}
	}

	/**
	 * A field's label, an atom's description, an entity's name and a group's label are the words
	 * of their id: a field id's first word names its entity and is left out ("invoiceDraftNbr"
	 * gives "Draft Nbr"), an upper-case id is split at its underscores ("LINEOP" gives "Lineop").
	 *
	 * @return null for a key of another kind, or none
	 */
	@Nullable
	static String getWordsOfNamedId(@Nullable String inKey)
	{
		Matcher m = inKey == null ? null : NAMED_ID_KEY.matcher(inKey);
		if (m == null || !m.matches())
		{
			return null;
		}
		String id = null;
		for (int i = m.groupCount(); id == null; i--)
		{
			id = m.group(i);
		}
		String[] words = id.split("_+|(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])");
		String label = StringUtils.join(words, ' ', m.group(1) != null && words.length > 1 ? 1 : 0, words.length);
		return id.equals(id.toUpperCase()) ? WordUtils.capitalizeFully(label) : WordUtils.capitalize(label);
	}

	private static final Pattern NAMED_ID_KEY =
			Pattern.compile("metafield\\.(\\w+)\\.label\\.(?:short|long|help)|atom\\.\\w+\\.(\\w+)\\.description|entity\\.(\\w+)\\.name|FIELD_GROUP_(\\w+)");

	/**
	 * Concatenating the Class object uses its toString, so the logger name is "dev." followed by
	 * "class " and the fully qualified name.
	 */
	private final static Logger DEV_LOGGER = Logger.getLogger("dev." + SpringMessageTranslator.class);
}
