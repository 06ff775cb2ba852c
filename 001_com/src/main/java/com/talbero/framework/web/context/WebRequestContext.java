package com.talbero.framework.web.context;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.web.sitemap.SiteMap;
import com.talbero.framework.web.util.FormPopulator;
import com.talbero.framework.web.util.FormSubmission;

import javax.servlet.http.HttpServletRequest;

/**
 * A request context for a request that came in through the web tier (a servlet request).
 */
public interface WebRequestContext extends RequestContext {

    /**
     * @return the servlet request this context wraps
     */
    HttpServletRequest getRequest();

    /**
     * @return the form submission of this request, if any
     */
    FormSubmission getFormSubmission();

    /**
     * @return the form populator of this request, if any
     */
    FormPopulator getFormPopulator();

    /**
     * @return the site map in effect for this request
     */
    SiteMap getSiteMap();

    /**
     * @return the context path of the web application (e.g. "/apex")
     */
    String getContextPath();

    /**
     * @return scheme, server, port and context path of the web application
     */
    String getContextFullPath();
}
