/*
 * Gives translation code the user context and locale, a message translator with a flag for whether
 * one exists, the metafield dictionary, a field converter and the date converter.
 */
package com.talbero.framework.util.internationalization;

import com.talbero.framework.metafields.IFieldConverter;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;

import java.util.Locale;

public interface ITranslationContext {

  UserContext getUserContext();

  Locale getLocale();

  MessageTranslator getMessageTranslator();

  boolean isMessageTranslatorAvailable();

  IMetafieldDictionary getIMetafieldDictionary();

  IFieldConverter getFieldConverter();

  IDateConverter getDateConverter();

}
