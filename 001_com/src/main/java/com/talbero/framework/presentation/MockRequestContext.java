/*
 * Provides a RequestContext for tests that keeps its state in plain fields instead of a live
 * request or session. The constructor builds a small metafield dictionary with
 * MetafieldDictionaryTestProvider, creates an empty attribute map and sets up a MockLovFactory.
 * Setters let a test replace the dictionary, LOV factory, form provider, locale and user context
 * afterwards. The message translator echoes property keys back. Session attributes, parameters,
 * user cache, bean factory, diagnostics, URL and servlet request all come back null, while getBean
 * asks the application context that StandAloneTestPrac returns.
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

public class MockRequestContext extends AbstractTranslationContext implements RequestContext {
    public MockRequestContext() {
        MetafieldDictionaryTestProvider mfdp = new MetafieldDictionaryTestProvider();
        mfdp.addField("cntrNumber", DbType.INTEGER, GuiWidgetType.TEXT, null);
        mfdp.addField("cntrState", DbType.STRING, GuiWidgetType.TEXT, null);
        mfdp.addField("cntrOwner", DbType.STRING, GuiWidgetType.TEXT, null);
        mfdp.addField("cntrVessel", DbType.STRING, GuiWidgetType.TEXT, null);
        mfdp.addField("date", DbType.DATE, GuiWidgetType.DATE, GuiWidgetSubtype.SHORT);
        mfdp.addField("dateTime", DbType.DATE, GuiWidgetType.DATE_TIME, GuiWidgetSubtype.SHORT);
        mfdp.addField("time", DbType.DATE, GuiWidgetType.TIME, GuiWidgetSubtype.SHORT);
        mfdp.addField("numbers", DbType.INTEGER, GuiWidgetType.TEXT, null, "numbers", null);
        // Declared after numbers, the field it names as its target, and shown with a percent
        // widget of the short subtype.
        mfdp.addAliasField("numbersAlias", "numbers", GuiWidgetType.PERCENT, GuiWidgetSubtype.SHORT, false, null, null);
        _dictionary = mfdp.getMetafieldDictionary();
        //--Initialize these fields.
        _attributes = new HashMap(0);
        // The field initializer has already assigned a MockLovFactory, so this line replaces it
        // with a second, fresh instance.
        _lovFactory = new MockLovFactory(); //todo - reference MockLovFactory in presentation package instead ?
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
     * An inner, non-static class, so getLocale reads the enclosing context's current _locale each
     * time it is called.
     */
    class TempMessageTranslator implements MessageTranslator{

        /**
         * Returns the key text itself, ignoring any parameters; every key is reported as
         * available.
         */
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

    /**
     * A new translator is built on each call, but every translator reads the shared _locale, so a
     * later setLocale also changes what earlier translators report.
     */
    public MessageTranslator getMessageTranslator() {
        return new TempMessageTranslator();
    }

    public Object getSessionAttribute(String inName) {
        return null;
    }

    public String getParameter(String inKey) {
        return null;
    }

    public UserCache getUserCache() {
        return null;
    }

    public UserInfoBase getUserInfoBase() {
        // Delegates to getUserCache, so this returns null unless a subclass overrides
        // getUserCache.
        return getUserCache(); //todo - instead could return mock object or null
    }

    public UserContext getUserContext() {
        return _userContext;
    }


    /**
     * Stored in the per-instance map created in the constructor; the HashMap accepts null keys and
     * values, and a repeated key replaces the earlier value.
     */
    public void setAttribute(String inKey, Object inValue) {
        _attributes.put(inKey, inValue);
    }

    /**
     * Returns null for any key that was never set.
     */
    public Object getAttribute(String inKey) {
        return _attributes.get(inKey);
    }


    public void setLovFactory(LovFactory inLovFactory) {
        _lovFactory = inLovFactory;
    }

    public ListableBeanFactory getListableBeanFactory() {
        return null;
    }

    /**
     * Goes through StandAloneTestPrac's application context rather than getListableBeanFactory,
     * which returns null here.
     */
    public Object getBean(String inBeanName) {
        return StandAloneTestPrac.getApplicationContext().getBean(inBeanName);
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

    @Override
    @Nullable
    public URL getApplicationUrl() {
    	return null;
    }

    @Override
    @Nullable
    public HttpServletRequest getHttpServletRequest() {
        return null;
    }

    private LovFactory _lovFactory = new MockLovFactory();

    private final Map _attributes;
    private FormProvider _formProvider;
    private IMetafieldDictionary _dictionary;
    /**
     * Defaults to US until setLocale changes it; the translators report this value as well.
     */
    private Locale _locale = Locale.US;
    /**
     * Stays null until a test calls setUserContext.
     */
    private UserContext _userContext = null;
}
