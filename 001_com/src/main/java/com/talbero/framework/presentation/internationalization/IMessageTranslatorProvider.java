/*
 * Hands out translators either by locale alone or created for a locale together with a user
 * context.
 */
package com.talbero.framework.presentation.internationalization;

import com.talbero.framework.portal.UserContext;

import java.util.Locale;

/**
 * Gives message translators for a locale.
 */
public interface IMessageTranslatorProvider {

	MessageTranslator getMessageTranslator(Locale inLocale);

	MessageTranslator createMessageTranslator(Locale inLocale, UserContext inContext);
}
