/*
 * Stands in for a web request context in tests: it keeps a site map, form populator, form
 * submission and servlet request in plain fields that tests set through setters, and answers path
 * queries with fixed mock values. The context path and browser URL are constants, the full path
 * adds the port from the configuration bean, bean lookups go to StandAloneTestWac, and the
 * application URL is derived from whichever request is current.
 */
package com.talbero.framework.web.util;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IFieldConverter;
import com.talbero.framework.presentation.TestRequestContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.util.BaseConfigurationProperties;
import com.talbero.framework.web.context.StandAloneTestWac;
import com.talbero.framework.web.context.WebRequestContext;
import com.talbero.framework.web.sitemap.SiteMap;

import java.net.URL;

import javax.servlet.http.HttpServletRequest;

import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Simulated web request context for use in test suites.
 */
@SuppressWarnings("deprecation")
public class TestWebRequestContext extends TestRequestContext implements WebRequestContext {

	private	SiteMap					_siteMap;

	private FormPopulator			_formPopulator;

	private FormSubmission			_formSubmission;

	private HttpServletRequest		_request;
	private static final String CONFIGURATION_PROPERTIES = "ConfigurationProperties";
	/**
	 * Fetched once, when the class is initialised, so this bean must be obtainable before the
	 * first instance is created.
	 */
	private static final BaseConfigurationProperties BC = (BaseConfigurationProperties) Roastery.getBean(CONFIGURATION_PROPERTIES);

    public TestWebRequestContext() {
		// Seeds the context with a mock request built from the inherited LOV factory and metafield
		// dictionary; setRequest can replace it later.
		_request = new MockHttpServletRequest(true, getLovFactory(), getIMetafieldDictionary() );
    }

    public SiteMap getSiteMap() {
		return _siteMap;
	}

	public void setSiteMap(SiteMap inSiteMap) {
		_siteMap = inSiteMap;
	}

	public FormPopulator getFormPopulator() {
		return _formPopulator;
	}

	public void setFormPopulator(FormPopulator inFormPopulator) {
		_formPopulator = inFormPopulator;
	}

	public FormSubmission getFormSubmission() {
		return _formSubmission;
	}
	
	public void setFormSubmission(FormSubmission inFormSubmission) {
		_formSubmission = inFormSubmission;
	}

	public HttpServletRequest getRequest() {
		return _request;
	}
	
	public void setRequest(HttpServletRequest inRequest) {
		_request = inRequest;
	}

	public String getContextPath() {
		return "/mock/";
	}
	
	public String getContextFullPath() {
		return "http://localhost:" + BC.getPort() + "/mock/";
	}
	
	public String getBrowserRequestUrl() {
		return "/mock/page.do";
	}

    public ListableBeanFactory getListableBeanFactory() {
        return null;
    }

    public <T> T getBean(String inBeanName) {
        return StandAloneTestWac.getBean(inBeanName);
    }

    public IFieldConverter getFieldConverter() {
        return null;
    }

    @Nullable
    public URL getApplicationUrl() {
        // Computed from the current request on each call, so a request passed to setRequest
        // changes the result.
        return PresentationContextUtils.getUrlFromServletRequest(_request);
    }

    @Nullable
	public HttpServletRequest getHttpServletRequest() {
		return _request;
	}

}
