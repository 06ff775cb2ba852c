/*
 * Implements RequestContext with fixed answers: every object getter returns null, setAttribute
 * discards its value, and isMessageTranslatorAvailable reports false. Code can be handed this
 * context when no real request exists, but callers must then cope with null from each lookup.
 */
package com.talbero.framework.web.util;

import com.talbero.framework.metafields.IFieldConverter;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.util.UserInfoBase;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.util.diagnostic.event.IDiagnosticRequestManager;
import com.talbero.framework.util.internationalization.IDateConverter;
import com.talbero.security.presentation.UserCache;

import java.net.URL;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Just a big file full of null implementations so we don't put null pointer exceptions into the code when we
 * test.  This guy does nothing.
 */
public class MockRequestContext implements RequestContext {
    @Override
    public LovFactory getLovFactory() {
        return null;
    }

    @Override
    public FormProvider getFormProvider() {
        return null;
    }

    @Nullable
    @Override
    public Object getSessionAttribute(String inName) {
        return null;
    }

    @Nullable
    @Override
    public String getParameter(String inKey) {
        return null;
    }

    @Nullable
    @Override
    public UserCache getUserCache() {
        return null;
    }

    @Nullable
    @Override
    public UserInfoBase getUserInfoBase() {
        return null;
    }

    /**
     * Values are dropped, so a following getAttribute for the same key still yields null. Helpers
     * that stash and then read back through this context, such as a query key, find nothing.
     */
    @Override
    public void setAttribute(String inKey, Object inValue) {

    }

    @Override
    public Object getAttribute(String inKey) {
        return null;
    }

    @Override
    public ListableBeanFactory getListableBeanFactory() {
        return null;
    }

    @Override
    public <T> T getBean(String inBeanName) {
        return null;
    }

    @Nullable
    @Override
    public URL getApplicationUrl() {
        return null;
    }

    @Nullable
    @Override
    public HttpServletRequest getHttpServletRequest() {
        return null;
    }

    @Override
    public IDiagnosticRequestManager getDiagnosticRequestManager() {
        return null;
    }

    @Override
    public UserContext getUserContext() {
        return null;
    }

    @Override
    public Locale getLocale() {
        return null;
    }

    @Override
    public MessageTranslator getMessageTranslator() {
        return null;
    }

    @Override
    public boolean isMessageTranslatorAvailable() {
        return false;
    }

    @Override
    public IMetafieldDictionary getIMetafieldDictionary() {
        return null;
    }

    @Override
    public IFieldConverter getFieldConverter() {
        return null;
    }

    @Override
    public IDateConverter getDateConverter() {
        return null;
    }
}
