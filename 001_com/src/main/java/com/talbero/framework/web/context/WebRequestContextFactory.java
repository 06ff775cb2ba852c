package com.talbero.framework.web.context;

import com.talbero.framework.web.html.view.RequestAware;
import com.talbero.framework.web.util.FormPopulator;
import com.talbero.framework.web.util.FormSubmission;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * A factory for retrieving the WebRequestContext.
 * There is one factory that's instance variable is cached in the static accessor.
 *
 */
public final class WebRequestContextFactory {

    /**
     * Get the single instance of this factory.
     * @return the factory
     */
    public static synchronized WebRequestContextFactory getInstance() {
        // Lazily created under the class lock, so concurrent first calls get one instance.
        if (_instance == null) {
            _instance = new WebRequestContextFactory();
        }

        return _instance;
    }

    /**
     * Get the WebRequestContext.
     * @param inRequest the request
     */
    public WebRequestContext getWebRequestContext(ServletRequest inRequest) {

        // first lets look in my cache:
        WebRequestContext o = getCachedWebRequestContext(inRequest);

        // A cache hit returns the same context for a repeated request object. A miss builds a
        // fresh one on each call.
        if (o != null) {
          
            return o;
        } else {
            // guess I have to make a new one:
            WebRequestContext wrc = newWebRequestContext(inRequest);
            cacheWebRequestContext(inRequest, wrc);

            return wrc;
        }
    }

    /**
     * Gets a web request context from the factory, setting the form submission and populator when it is mutable.
     * @param inRequest the request
     * @param inFormSubmission the form submission
     * @param inOutFormPopulator the form populator
     * @return the web request context
     */
    public WebRequestContext getWebRequestContext(ServletRequest inRequest, FormSubmission inFormSubmission, FormPopulator inOutFormPopulator) {

        WebRequestContext wrc = getWebRequestContext(inRequest);

        // Form submission and populator are stored only when the context is mutable; otherwise
        // they are dropped.
        if (wrc instanceof WebRequestContextMutator) {
            WebRequestContextMutator wrcm = (WebRequestContextMutator) wrc;

            wrcm.setFormSubmission(inFormSubmission);
            wrcm.setFormPopulator(inOutFormPopulator);
        }

        return wrc;
    }


    public WebRequestContextMutator getWebRequestContextMutator(ServletRequest inRequest) {

        // first lets look in my cache:
        WebRequestContextMutator o = getCachedWebRequestContextMutator(inRequest);

        if (o != null) {
            return o;
        } else {
            // guess I have to make a new one:
            WebRequestContextMutator wrcm = newWebRequestContextMutator(inRequest);
            cacheWebRequestContextMutator(inRequest, wrcm);

            return wrcm;
        }

    }

    /**
     * Provides a WebRequestMutator from the factory method
     * @param inWebRequestContext the web request context whose request is used
     * @return the mutator
     */
    public WebRequestContextMutator getWebRequestContextMutator(WebRequestContext inWebRequestContext) {
        // The given context must return its request, since both lookup and creation use it.
        return getWebRequestContextMutator(inWebRequestContext.getRequest());
    }

    /**
     * Hidden singleton constructor.
     */
    private WebRequestContextFactory() {

    }

    /**
     * Create a new WebRequestContext and return it.
     * @param inRequest the request
     * @return the new WebRequestContext
     */
    private WebRequestContext newWebRequestContext(ServletRequest inRequest) {

        // A RequestContext bean that is absent or not a WebRequestContext falls back to
        // HttpServletRequestContext. That class is returned here and as a mutator, so it
        // implements both interfaces.
        ApplicationContext ac = getApplicationContext( inRequest );

        if (ac != null) {
            try {
                Object o = ac.getBean("RequestContext");

                // RequestAware beans are handed the request. The cast means only HTTP requests are
                // supported.
                if (o instanceof WebRequestContext) {
                    WebRequestContext wrc = (WebRequestContext) o;

                    if (wrc instanceof RequestAware) {
                        ((RequestAware) wrc).setRequest((HttpServletRequest) inRequest);
                    }

                    return wrc;
                }
            } catch (NoSuchBeanDefinitionException e) {
                // Just move along to the default implementation
            }
        }

        // default implementation
        HttpServletRequestContext wrc = new HttpServletRequestContext((HttpServletRequest) inRequest);

        return wrc;
    }

    /**
     * Create a new WebRequestContextMutator and return it.
     * @param inRequest the request
     * @return the new WebRequestContextMutator
     */
    private WebRequestContextMutator newWebRequestContextMutator(ServletRequest inRequest) {

        // Same lookup as newWebRequestContext, but with the RequestContextMutator bean name.
        ApplicationContext ac = getApplicationContext( inRequest );

        if (ac != null) {
            try {
                Object o = ac.getBean("RequestContextMutator");

                if (o instanceof WebRequestContextMutator) {
                    WebRequestContextMutator wrcm = (WebRequestContextMutator) o;

                    if (wrcm instanceof RequestAware) {
                        ((RequestAware) wrcm).setRequest((HttpServletRequest) inRequest);
                    }

                    return wrcm;
                }
            } catch (NoSuchBeanDefinitionException e) {
                // Just move along to the default implementation
            }
        }

        // default implementation
        HttpServletRequestContext wrc = new HttpServletRequestContext((HttpServletRequest) inRequest);

        return wrc;
    }

    /**
     * Get the web application context from the request's servlet context.
     *
     * @param inRequest the request
     * @return the application context, or null if none is available
     */
    @Nullable
    private ApplicationContext getApplicationContext( ServletRequest inRequest ) {
        ApplicationContext ac = null;
        // getSession() creates a session when the request has none, so every lookup leaves the
        // request with a session.
        HttpSession s = ((HttpServletRequest) inRequest).getSession();
        ServletContext sc = s.getServletContext();

        if (sc != null) {
            // Returns null when no root web application context is registered, which sends callers
            // to the default implementation.
            ac = WebApplicationContextUtils.getWebApplicationContext(sc);
        }

        return ac;
    }

    private void cacheWebRequestContext( ServletRequest inRequest, WebRequestContext inWrc ) {
        inRequest.setAttribute(CONTEXT_ATTRIBUTE, inWrc);
    }

    private void cacheWebRequestContextMutator( ServletRequest inRequest, WebRequestContextMutator inWrcm ) {
        // A mutator that is also a context goes into the context cache, so one object serves both
        // lookups.
        if (inWrcm instanceof WebRequestContext)
            inRequest.setAttribute(CONTEXT_ATTRIBUTE, inWrcm);
        else
            inRequest.setAttribute(MUTATOR_ATTRIBUTE, inWrcm);
    }

    @Nullable
    private WebRequestContext getCachedWebRequestContext( ServletRequest inRequest ) {
        Object o = inRequest.getAttribute(CONTEXT_ATTRIBUTE);

        if (o != null && o instanceof WebRequestContext) {
            return (WebRequestContext) o;
        }

        return null;
    }



    @Nullable
    private WebRequestContextMutator getCachedWebRequestContextMutator( ServletRequest inRequest ) {

        // Checked first because mutators that are also contexts are stored in the context cache.
        Object o = inRequest.getAttribute(CONTEXT_ATTRIBUTE);

        if ( o instanceof WebRequestContextMutator) {
            return (WebRequestContextMutator) o;
        }

        o = inRequest.getAttribute(MUTATOR_ATTRIBUTE);

        if (o != null && o instanceof WebRequestContextMutator) {
            return (WebRequestContextMutator) o;
        }

        return null;
    }

    /**
     * The contexts are kept as attributes of their request, so they end with it: a servlet container
     * reuses request objects for later requests, which must not get an earlier request's context.
     */
    private static final String CONTEXT_ATTRIBUTE = WebRequestContextFactory.class.getName() + ".context";
    private static final String MUTATOR_ATTRIBUTE = WebRequestContextFactory.class.getName() + ".mutator";

    private static WebRequestContextFactory _instance;
}
