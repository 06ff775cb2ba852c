/*
 * Base for HTTP-only filters: the generic doFilter passes non-HTTP traffic straight on and hands
 * HTTP traffic to the typed doFilter that subclasses implement. It keeps the filter config for
 * init parameter lookups. It also offers helpers that mark a request as authenticated and install
 * its user context into the request context manager. Subclasses must clear that context after the
 * chain returns.
 */
package com.talbero.framework.web.service.security;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.IRequestContextManager;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.web.context.HttpServletRequestContext;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * @see javax.servlet.Filter
 */
public abstract class HttpServletFilterBase implements Filter {

	private static final Logger LOGGER = Logger.getLogger(HttpServletFilterBase.class);

	/**
	 * Name of the request attribute that marks a request as already authenticated by
	 * storeUserContext.
	 */
	private static final String AUTHENTICATED = "_authenticated";

	private FilterConfig _filterConfig;

	/**
	 * Must run before any getInitParameter call, since lookups read the config stored here.
	 */
	public void init(FilterConfig inFilterConfig) {
		_filterConfig = inFilterConfig;
	}

	public String getInitParameter(String inParamName) {
		return _filterConfig.getInitParameter(inParamName);
	}

	public String getInitParameter(String inParamName, String inDefaultValue) {
		String value = getInitParameter(inParamName);
		// Only a missing parameter is replaced by the default; an empty string is returned as is.
		if (value == null) {
			value = inDefaultValue;
		}
		return value;
	}

	public void doFilter(ServletRequest inRequest,
						 ServletResponse inResponse,
						 FilterChain inChain) throws IOException, ServletException {

		if (inRequest instanceof HttpServletRequest && inResponse instanceof HttpServletResponse) {
			doFilter((HttpServletRequest) inRequest, (HttpServletResponse) inResponse, inChain);
		} else {
			LOGGER.warn("Skipping this filter as it cannot process non-http requests");
			inChain.doFilter(inRequest, inResponse);
		}
	}

	public abstract void doFilter(HttpServletRequest inRequest,
								  HttpServletResponse inResponse,
								  FilterChain inChain) throws IOException, ServletException;

	public void destroy() {
		// Do nothing
	}

	protected void storeUserContext(HttpServletRequest inRequest, UserContext inUserContext) {

		// The flag lets isUserAuthenticated recognise this request if it passes through a filter
		// again.
		inRequest.setAttribute(AUTHENTICATED, true);

		IRequestContextManager requestContextManager = PresentationContextUtils.getRequestContextManager();
		// The anonymous context returns the given UserContext instead of looking one up. It
		// exposes the bean factory of the application context, which must be a
		// ConfigurableApplicationContext for the cast to work.
		requestContextManager.setContext(new HttpServletRequestContext(inRequest) {
			@Override
			public UserContext getUserContext() {
				return inUserContext;
			}

			@Override
			public ListableBeanFactory getListableBeanFactory() {
				return ((ConfigurableApplicationContext) getApplicationContext()).getBeanFactory();
			}
		});

	}

	/**
	 * Clears the context held by the manager; the flag set on the request stays in place.
	 */
	protected void clearUserContext() {
		PresentationContextUtils.getRequestContextManager().clearContext();
	}

	protected boolean isUserAuthenticated(HttpServletRequest inRequest) {
		Boolean authenticated = (Boolean) inRequest.getAttribute(AUTHENTICATED);
		// A missing attribute counts as not authenticated.
		return authenticated != null && authenticated;
	}

}
