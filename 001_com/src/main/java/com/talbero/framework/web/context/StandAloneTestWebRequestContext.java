/*
 * Supplies a WebRequestContext for unit tests, built for a given user ID on top of the
 * presentation test context. Form submission, form populator, context paths and browser URL all
 * return null. The site map comes from the "SiteMap" bean, and the application context is the
 * single context shared through StandAloneTestWac.
 */
package com.talbero.framework.web.context;

import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.StandAloneTestPresentationRequestContext;
import com.talbero.framework.web.sitemap.SiteMap;
import com.talbero.framework.web.util.FormPopulator;
import com.talbero.framework.web.util.FormSubmission;

import java.net.URL;

import javax.servlet.http.HttpServletRequest;

import org.springframework.context.ApplicationContext;

/**
 * UnitTest implementation of the WebRequestContext
 *
  */
public class StandAloneTestWebRequestContext extends StandAloneTestPresentationRequestContext implements WebRequestContext {

    public StandAloneTestWebRequestContext(String inUserID) {
        super(inUserID);
    }
    
    @Override
    public HttpServletRequest getRequest() {
        return _servletRequest;
    }

    @Override
    public FormSubmission getFormSubmission() {
        return null;
    }

    @Override
    public FormPopulator getFormPopulator() {
        return null;
    }

    @Override
    public SiteMap getSiteMap() {
        // A bean of another type under that name makes the cast throw ClassCastException.
        return (SiteMap) getListableBeanFactory().getBean("SiteMap");
    }

    @Override
    public String getContextPath() {
        return null;
    }

    @Override
    public String getContextFullPath() {
        return null;
    }

    public String getBrowserRequestUrl() {
        return null;
    }

    @Override
    public ApplicationContext getApplicationContext() {
        // Every instance gets the same context, which is built on first use from the
        // MOBILE_AND_STRUTS bean factory key.
        return StandAloneTestWac.getApplicationContext();
    }

    @Override
    public URL getApplicationUrl() {
        return PresentationContextUtils.getUrlFromServletRequest(_servletRequest);
    }

    /**
     * This field is not assigned anywhere in this class. getRequest returns it, and
     * getApplicationUrl derives the URL from it.
     */
    private HttpServletRequest _servletRequest = null;
    
}
