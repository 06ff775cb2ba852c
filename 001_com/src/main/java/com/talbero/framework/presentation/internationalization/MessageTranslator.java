package com.talbero.framework.presentation.internationalization;

import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Locale;

/**
 * Translates property keys into the messages of a locale.
 */
public interface MessageTranslator {

	String getMessage(PropertyKey inPropertyKey);

	boolean isMessageAvailable(PropertyKey inPropertyKey);

	String getMessage(PropertyKey inPropertyKey, Object... inParams);

	Locale getLocale();
}
