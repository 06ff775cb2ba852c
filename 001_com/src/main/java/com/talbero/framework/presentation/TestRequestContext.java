/*
 * Provides a test-only request context that needs no servlet, session or web application. The
 * constructor builds an in-memory metafield dictionary and an empty attribute map, and installs a
 * mock list-of-values factory. The dictionary, LOV factory, form provider, locale and user context
 * can each be swapped through setters. The message translator, the locale getter and the attribute
 * methods all read shared instance state. Session, parameter, user cache, bean factory,
 * diagnostics, URL and HTTP request lookups return null. Named beans are delegated to the
 * standalone test application context.
 */
package com.talbero.framework.presentation;

import com.talbero.framework.metafields.DbType;
import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldDictionaryTestProvider;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.context.StandAloneTestPrac;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.MockLovFactory;
import com.talbero.framework.presentation.util.UserInfoBase;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.util.diagnostic.event.IDiagnosticRequestManager;
import com.talbero.framework.util.internationalization.AbstractTranslationContext;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.security.presentation.UserCache;

import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;

public class TestRequestContext extends AbstractTranslationContext implements RequestContext {
  public TestRequestContext() {
    // Registers nine test fields. The three date fields share DbType.DATE and differ only by
    // widget type (date, date-time, time), so formatting tests can tell them apart.
    MetafieldDictionaryTestProvider mfdp = new MetafieldDictionaryTestProvider();
    mfdp.addField("cntrNumber", DbType.INTEGER, GuiWidgetType.TEXT, null);
    mfdp.addField("cntrState", DbType.STRING, GuiWidgetType.TEXT, null);
    mfdp.addField("cntrOwner", DbType.STRING, GuiWidgetType.TEXT, null);
    mfdp.addField("cntrVessel", DbType.STRING, GuiWidgetType.TEXT, null);
    mfdp.addField("date", DbType.DATE, GuiWidgetType.DATE, GuiWidgetSubtype.SHORT);
    mfdp.addField("dateTime", DbType.DATE, GuiWidgetType.DATE_TIME, GuiWidgetSubtype.SHORT);
    mfdp.addField("time", DbType.DATE, GuiWidgetType.TIME, GuiWidgetSubtype.SHORT);
    mfdp.addField("numbers", DbType.INTEGER, GuiWidgetType.TEXT, null, "numbers", null);
    // The alias field points at "numbers" from the line above and renders it as a short PERCENT
    // widget instead of TEXT.
    mfdp.addAliasField("numbersAlias", "numbers", GuiWidgetType.PERCENT, GuiWidgetSubtype.SHORT, false, null, null);

    // Captures the dictionary once every field has been added. setDictionary can replace it later.
    _dictionary = mfdp.getMetafieldDictionary();

    // Starts empty, so getAttribute returns null for any key not yet stored through setAttribute.
    _attributes = new HashMap(0);
    _lovFactory = new MockLovFactory();

  }

  public FormProvider getFormProvider() {
    return _formProvider;
  }

  public void setFormProvider(FormProvider inFormProvider) {
    _formProvider = inFormProvider;
  }

  public Locale getLocale() {
    return _locale;
  }

  public void setLocale(Locale inLocale) {
    _locale = inLocale;
  }

  public LovFactory getLovFactory() {
    return _lovFactory;
  }

  public void setUserContext(UserContext inUserContext) {
    _userContext = inUserContext;
  }

  /**
   * Echoes the raw property key and ignores any parameters, so tests can assert against keys
   * rather than translated text. Every key is reported as available. getLocale reads the outer
   * _locale field, so a later setLocale also changes the locale of translators already handed out.
   */
  class TempMessageTranslator implements MessageTranslator {
    public String getMessage(PropertyKey inPropertyKey) {
      return inPropertyKey.getKey();
    }

    public String getMessage(PropertyKey inPropertyKey, Object[] inParams) {
      return inPropertyKey.getKey();
    }

    public boolean isMessageAvailable(PropertyKey inPropertyKey) {
      return true;
    }

    public Locale getLocale() {
      return _locale;
    }
  }

  public MessageTranslator getMessageTranslator() {
    return new TempMessageTranslator();
  }

  @Nullable
  public Object getSessionAttribute(String inName) {
    return null;
  }

  @Nullable
  public String getParameter(String inKey) {
    return null;
  }

  @Nullable
  public UserCache getUserCache() {
    return null;
  }

  /**
   * Always returns null, because getUserCache in this class returns null.
   */
  @Nullable
  public UserInfoBase getUserInfoBase() {
    return getUserCache();
  }

  public UserContext getUserContext() {
    return _userContext;
  }

  public void setAttribute(String inKey, Object inValue) {
    _attributes.put(inKey, inValue);
  }

  public Object getAttribute(String inKey) {
    return _attributes.get(inKey);
  }

  public void setLovFactory(LovFactory inLovFactory) {
    _lovFactory = inLovFactory;
  }

  /**
   * Returns the listable bean factory associated with this context's web application,
   * or {@code null} if the application does not have one
   */
  @Nullable
  public ListableBeanFactory getListableBeanFactory() {
    return null;
  }

  /**
   * The cast to T is unchecked. A bean of the wrong type therefore fails with a ClassCastException
   * at the caller's assignment, not here. The standalone test application context must already be
   * available.
   */
  public <T> T getBean(String inBeanName) {
    return (T) StandAloneTestPrac.getApplicationContext().getBean(inBeanName);
  }

  public IMetafieldDictionary getIMetafieldDictionary() {
    return _dictionary;
  }

  public void setDictionary(IMetafieldDictionary inDictionary) {
    _dictionary = inDictionary;
  }

  public IDiagnosticRequestManager getDiagnosticRequestManager() {
    return null;
  }

  /**
   * Returns the {@link URL} that the application was accessed from
   * or {@code null} if no such {@link URL} exists.
   *
   * @return the application URL, always {@code null} here
   */
  @Nullable
  public URL getApplicationUrl() {
    return null;
  }

  @Nullable
  public HttpServletRequest getHttpServletRequest() {
    return null;
  }

  private IMetafieldDictionary _dictionary;
  private LovFactory _lovFactory = new MockLovFactory();
  private final Map _attributes;
  private FormProvider _formProvider;
  /**
   * Defaults to US English until setLocale is called. Both getLocale and every
   * TempMessageTranslator read this value.
   */
  private Locale _locale = Locale.US;
  private UserContext _userContext = null;

}
