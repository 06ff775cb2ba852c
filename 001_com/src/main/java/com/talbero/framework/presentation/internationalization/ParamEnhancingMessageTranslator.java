package com.talbero.framework.presentation.internationalization;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.util.internationalization.IParameterAware;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang.ArrayUtils;
import org.jetbrains.annotations.Nullable;

/**
 * {@link MessageTranslator} that resolves metafield parameters before delegating to the context's {@link MessageTranslator}.
 *
 */
public class ParamEnhancingMessageTranslator extends AbstractMessageTranslator
{

	/**
	 * This is needed for resolving any Metafield parameters needed to be resolved.
	 */
	private final IMessageTranslationContext _translationContext;

	/**
	 * Wraps the given translator in a context that uses the JVM default time zone rather than a
	 * user's.
	 */
	@Deprecated
	public ParamEnhancingMessageTranslator(MessageTranslator inTranslator, IMetafieldDictionary inMetafieldDictionary, Locale inLocale)
	{
		super(inLocale);
		_translationContext = new DefaultMessageTranslationContext(inTranslator,
				inMetafieldDictionary, TimeZone.getDefault());
	}

	public ParamEnhancingMessageTranslator(IMessageTranslationContext inTranslationContext, Locale inLocale)
	{
		super(inLocale);
		_translationContext = inTranslationContext;
	}

	/**
	 * If the property key implements {@link IParameterAware}, then the parameters are used to resolve any nested metafield references.  Otherwise, the key is passed as is to the context's {@link MessageTranslator}
	 */
	@Override
	@Nullable
	public String getMessage(PropertyKey inPropertyKey)
	{
		// Parameter-aware keys are routed through the two-argument form so that their own
		// parameters get metafield conversion.
		if (inPropertyKey instanceof IParameterAware)
		{
			return getMessage(inPropertyKey, ((IParameterAware)inPropertyKey).getParms());
		}

		return _translationContext.getTranslator().getMessage(inPropertyKey);
	}

	/**
	 * Converts the parameters through the context before translating; without parameters the key is passed through directly.
	 */
	@Override
	public String getMessage(PropertyKey inPropertyKey, Object[] inParams)
	{
		//If {inParams} is null or empty then use {inPropertyKey} parameters if {inPropertyKey} implements {@link IParameterAware}
		if (inParams == null || ArrayUtils.isEmpty(inParams))
		{
			// Explicit non-empty parameters take precedence. The key's own parameters are used
			// only when none were passed.
			if (inPropertyKey instanceof IParameterAware)
			{
				inParams = ((IParameterAware) inPropertyKey).getParms();
			}
		}

		// Null parameters skip conversion. An empty array, for example from a key that is not
		// parameter-aware, still goes through conversion and yields a new empty array.
		if (inParams == null)
		{
			return _translationContext.getTranslator().getMessage(inPropertyKey, inParams);
		}
		else
		{
			//Convert metafield parameters through the context
			Object[] convertedParams = convertParameters(inParams);

			// When the context or its translator is null, this branch returns a fixed English
			// notice instead of a translation.
			if (_translationContext != null && _translationContext.getTranslator() != null)
			{
				return _translationContext.getTranslator().getMessage(inPropertyKey, convertedParams);
			}
			else
			{
				return "Translation context or it's translator is null. A connection might be lost.";
			}
		}
	}

	/**
	 * Passes it through directly.
	 */
	@Override
	public boolean isMessageAvailable(PropertyKey inPropertyKey)
	{
		// Availability ignores parameters and depends only on the wrapped translator.
		return _translationContext.getTranslator().isMessageAvailable(inPropertyKey);
	}

	/**
	 * Performs parameter conversion by looking up any keys in the metafield dictionary and replacing them with the recursive translation of the same
	 * @param inParams the parameter values
	 * @return the converted parameters
	 */
	Object[] convertParameters(Object[] inParams)
	{
		// Fills a new array of the same length, so the caller's array is left unchanged. Each
		// element is translated on its own; for example, three parameters give three converted
		// values in the same order.
		int s = inParams.length;
		Object[] r = new Object[s];
		for (int i = 0; i < s; i++)
		{
			r[i] = MessageTranslatorUtils.translateParameter(_translationContext, inParams[i]);
		}
		return r;
	}
}
