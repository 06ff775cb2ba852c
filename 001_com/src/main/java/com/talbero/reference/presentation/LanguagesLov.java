/*
 * Builds a fixed list of language choices from configured language codes, one entry per code. Each
 * entry is labelled with the language's name in the viewer's locale and valued by its language
 * code. With no codes configured, it logs an error and offers English alone.
 */
package com.talbero.reference.presentation;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.value.AbstractLovValue;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 *  A Lov that lists languages in the application
 *
 */
class LanguagesLov extends BasicLov {

  LanguagesLov(List inSupportedLanguages) {
    if (inSupportedLanguages != null && !inSupportedLanguages.isEmpty()) {
      for (Iterator iterator = inSupportedLanguages.iterator(); iterator.hasNext();) {
        String s = (String) iterator.next();
        // Each string is treated as a language code, so "fr" yields a locale whose value is "fr".
        Locale loc = new Locale(s);
        LovValue entry = new LocaleEntry(loc);
        addLovEntry(entry);
      }
    } else {
      LOGGER.error("No application languages defined!!!");
      LovValue entry = new LocaleEntry(Locale.ENGLISH);
      addLovEntry(entry);
    }
  }

  class LocaleEntry extends AbstractLovValue {

    LocaleEntry(Locale inLocale) {
      _locale = inLocale;
    }

    public String getLabel(RequestContext inRequestContext) {
      // The name is localized to the request, so "de" shows as "German" to an English viewer.
      return _locale.getDisplayLanguage(inRequestContext.getLocale());
    }

    public String getValue() {
      return _locale.getLanguage();
    }

    private final Locale _locale;
  }

  private static final Logger LOGGER = Logger.getLogger(LanguagesLov.class);

}
