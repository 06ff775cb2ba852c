package com.talbero.framework.util.internationalization;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.metafield.providers.IMetafieldDictionaryScopedProvider;
import com.talbero.framework.metafields.IFieldConverter;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.metafields.InputValidator;
import com.talbero.framework.util.scope.ScopeCoordinates;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.FastDateFormat;
import org.apache.log4j.Logger;

/**
 * Base of translation contexts: derives the message translator, metafield dictionary, field
 * converter and date converter from the user context and locale the subclass supplies.
 */
public abstract class AbstractTranslationContext implements ITranslationContext {

  private static final Logger LOGGER = Logger.getLogger(AbstractTranslationContext.class);

  /** date/time pattern used when the setting cannot be read */
  private static final String DEFAULT_DATE_TIME_FORMAT = "yy-MMM-dd HHmm";

  /** attributes of the context, for subclasses */
  protected Map _attributes;

  protected transient MessageTranslator _messageTranslator;

  @Override
  public abstract UserContext getUserContext();

  @Override
  public abstract Locale getLocale();

  /**
   * @return the translator of the messageTranslatorProvider bean for the locale of this context
   */
  @Override
  public MessageTranslator getMessageTranslator() {
    if (_messageTranslator == null) {
      IMessageTranslatorProvider provider = (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
      Locale locale = getLocale() == null ? Locale.getDefault() : getLocale();
      _messageTranslator = provider.getMessageTranslator(locale);
    }
    return _messageTranslator;
  }

  @Override
  public boolean isMessageTranslatorAvailable() {
    try {
      return getMessageTranslator() != null;
    } catch (RuntimeException e) {
      LOGGER.debug("isMessageTranslatorAvailable: no translator: " + e);
      return false;
    }
  }

  /**
   * @return the metafield dictionary of the scope of the user
   */
  @Override
  public IMetafieldDictionary getIMetafieldDictionary() {
    IMetafieldDictionaryScopedProvider provider = (IMetafieldDictionaryScopedProvider) Roastery.getBean("MetafieldDictionaryProvider");
    UserContext uc = getUserContext();
    ScopeCoordinates scope = uc == null || uc.getScopeCoordinate() == null ? ScopeCoordinates.GLOBAL_SCOPE : uc.getScopeCoordinate();
    return provider.getMetafieldDictionary(scope);
  }

  @Override
  public IFieldConverter getFieldConverter() {
    return InputValidator.getInputValidator(getIMetafieldDictionary());
  }

  /**
   * @return a converter using the user's date/time display setting and time zone
   */
  @Override
  public IDateConverter getDateConverter() {
    UserContext uc = getUserContext();
    String pattern = null;
    try {
      pattern = FrameworkConfig.DATE_TIME_DISPLAY_FORMAT.getSetting(uc);
      if (!StringUtils.isBlank(pattern)) {
        // a setting that is no date pattern leaves the default in force
        FastDateFormat.getInstance(pattern);
      }
    } catch (RuntimeException e) {
      LOGGER.debug("getDateConverter: cannot use the date/time setting: " + e);
      pattern = null;
    }
    TimeZone tz = uc == null || uc.getTimeZone() == null ? TimeZone.getDefault() : uc.getTimeZone();
    return new DefaultDateConverter(StringUtils.isBlank(pattern) ? DEFAULT_DATE_TIME_FORMAT : pattern, tz);
  }
}
