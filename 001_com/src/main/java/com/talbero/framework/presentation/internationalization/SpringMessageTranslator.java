package com.talbero.framework.presentation.internationalization;

import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Locale;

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
		try
		{
			// A missing key is logged, and the key string itself is returned in place of a
			// message.
			return _messageSource.getMessage(rk, inParams, _locale);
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
	 * The logger name is "dev." followed by the fully qualified class name.
	 */
	private final static Logger DEV_LOGGER = Logger.getLogger("dev." + SpringMessageTranslator.class.getName());
}
