/*
 * Test double for a web request context with fixed mock paths and a settable site map, form
 * helpers and servlet request. Beans come from StandAloneTestWac, and the port in the full path
 * comes from a configuration bean read once at class load. The application URL is derived from
 * whichever request is current.
 */
package com.talbero.framework.web.util;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IFieldConverter;
import com.talbero.framework.presentation.MockRequestContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.util.BaseConfigurationProperties;
import com.talbero.framework.web.context.StandAloneTestWac;
import com.talbero.framework.web.context.WebRequestContext;
import com.talbero.framework.web.sitemap.SiteMap;

import java.net.URL;

import javax.servlet.http.HttpServletRequest;

import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;

public class MockWebRequestContext extends MockRequestContext implements WebRequestContext {


    private SiteMap _siteMap;
    private FormPopulator _formPopulator;
    private FormSubmission _formSubmission;

    /**
     * Built with the superclass's LOV factory and metafield dictionary and replaced by setRequest;
     * both request getters return this same object.
     */
    private HttpServletRequest _request = new MockHttpServletRequest(true, getLovFactory(), getIMetafieldDictionary());

    @Override
    public SiteMap getSiteMap() {
        return _siteMap;
    }

    public void setSiteMap(SiteMap inSiteMap) {
        _siteMap = inSiteMap;
    }

    @Override
    public FormPopulator getFormPopulator() {
        return _formPopulator;
    }

    public void setFormPopulator(FormPopulator inFormPopulator) {
        _formPopulator = inFormPopulator;
    }


    @Override
    public FormSubmission getFormSubmission() {
        return _formSubmission;
    }

    public void setFormSubmission(FormSubmission inFormSubmission) {
        _formSubmission = inFormSubmission;
    }


    @Override
    public HttpServletRequest getRequest() {
        return _request;
    }

    public void setRequest(HttpServletRequest inRequest) {
        _request = inRequest;
    }


    @Override
    public String getContextPath() {
        return "/mock/";
    }


    @Override
    public String getContextFullPath() {
        return "http://localhost:" + BC.getPort() + "/mock/";
    }


    public String getBrowserRequestUrl() {
        return "/mock/page.do";
    }


    @Override
    public ListableBeanFactory getListableBeanFactory() {
        // No bean factory is provided here; getBean uses StandAloneTestWac instead.
        return null;
    }


    @Override
    public Object getBean(String inBeanName) {
        return StandAloneTestWac.getBean(inBeanName);
    }


    @Override
    public IFieldConverter getFieldConverter() {
        return null;
    }

    @Nullable
    @Override
    public URL getApplicationUrl() {
        // Follows the current request, so after setRequest the URL reflects the new request.
        return PresentationContextUtils.getUrlFromServletRequest(_request);
    }

    @Override
    @Nullable
    public HttpServletRequest getHttpServletRequest() {
        return _request;
    }

    private static final String CONFIGURATION_PROPERTIES = "ConfigurationProperties";
    /**
     * Loaded when the class initialises, so Roastery must already provide the
     * ConfigurationProperties bean before this class is first used.
     */
    private static final BaseConfigurationProperties BC = (BaseConfigurationProperties)Roastery.getBean(CONFIGURATION_PROPERTIES);
}
