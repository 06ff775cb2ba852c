package com.talbero.framework.presentation.internationalization;

import com.talbero.framework.util.internationalization.PropertyKey;
import java.util.Locale;

public interface MessageTranslator {

	String getMessage(PropertyKey inPropertyKey);

	boolean isMessageAvailable(PropertyKey inPropertyKey);

	String getMessage(PropertyKey inPropertyKey, Object[] inParams);

	Locale getLocale();
}
