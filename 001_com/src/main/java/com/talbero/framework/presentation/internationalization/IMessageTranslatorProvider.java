package com.talbero.framework.presentation.internationalization;

import java.util.Locale;

public interface IMessageTranslatorProvider {

	MessageTranslator getMessageTranslator(Locale inLocale);
}
