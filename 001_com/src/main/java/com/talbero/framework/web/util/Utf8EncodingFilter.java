package com.talbero.framework.web.util;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

/**
 * Website filter. Add web-app/filter in web.xml like this
 * <filter>
 * 	<filter-name>Utf8EncodingFilter</filter-name>
 * 	<filter-class>com.talbero.framework.web.util.Utf8EncodingFilter</filter-class>
 * </filter>
 * <filter-mapping>
 * 	<filter-name>Utf8EncodingFilter</filter-name>
 * 	<servlet-name>Portal</servlet-name>
 * </filter-mapping>
 */

public class Utf8EncodingFilter implements Filter
{

	/**
	 * Called on this object when the filter is put into service.
	 * @param inFilterConfig configuration for this filter.
	 * @throws javax.servlet.ServletException if something goes wrong
	 */
	public void init(FilterConfig inFilterConfig) throws ServletException
	{
	}

	/**
	 * This method does the actual work of the filter. It is called each time
	 * there is a request for a resource in the chain with which this
	 * filter is associated.
	 *
	 * @param inServletRequest that is passed down the chain.
	 * @param inServletResponse that is passed down the chain.
	 * @param inFilterChain chain of filters.
	 * @throws java.io.IOException if something goes wrong.
	 * @throws javax.servlet.ServletException if something goes wrong.
	 *
	 * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
	 */
	@Override
	public void doFilter(ServletRequest inServletRequest, ServletResponse inServletResponse, FilterChain inFilterChain) throws IOException, ServletException
	{
		// Only the response is wrapped, and the request encoding is left alone. Any content type
		// that a later filter or servlet sets on a text type gets a UTF-8 charset. The cast means
		// only HTTP responses are accepted.
		ServletResponse wrapper = new Utf8EncodingServletResponse((HttpServletResponse) inServletResponse);
		// The wrapper must be what is passed on. The original response would bypass the charset
		// handling.
		inFilterChain.doFilter(inServletRequest, wrapper);
	}

	/**
	 * Called on this object when it is being taken out of service.
	 */
	public void destroy()
	{
	}
}
