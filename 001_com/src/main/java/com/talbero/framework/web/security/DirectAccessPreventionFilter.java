/*
 * Rejects HTTP requests with 403 when the request URI or servlet path contains any resource
 * fragment listed in a properties file on the classpath. init reads the file named by the
 * directAccessDeniedFileName init parameter, or the default name, and splits each property value
 * on commas into the denied set. doFilter checks that set on each request, and destroy empties it.
 * If loading fails, the set stays empty and every request passes through.
 */
package com.talbero.framework.web.security;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class DirectAccessPreventionFilter implements Filter {

	private final static Logger LOGGER = Logger.getLogger(DirectAccessPreventionFilter.class);
	private static final String DEFAULT_DIRECT_ACCESS_DENIED_FILE_NAME = "direct_access_denied.properties";

	private Set<String> _deniedResourceSet = new HashSet<>();

	@Override
	public void init(FilterConfig inFilterConfig) throws ServletException {
		String directAccessDeniedFileName = inFilterConfig.getInitParameter("directAccessDeniedFileName");
		if (directAccessDeniedFileName == null) {
			directAccessDeniedFileName = DEFAULT_DIRECT_ACCESS_DENIED_FILE_NAME;
		}
			try {
				Properties props = new Properties();
				// getResourceAsStream returns null when the file is not on the classpath;
				// props.load then throws NullPointerException, and the catch below logs it and
				// keeps the empty set.
				try (InputStream in = this.getClass().getClassLoader().getResourceAsStream(directAccessDeniedFileName)) {
					props.load(in);
				}
				// Only values are read and keys are ignored; e.g. the value " /admin , /internal,"
				// yields the entries "/admin" and "/internal", because blank pieces from trailing
				// commas or spaces are dropped.
				this._deniedResourceSet = props.values().stream()
						.filter(Objects::nonNull)
						.map(String::valueOf)
						.map(resourceList -> resourceList.split(","))
						.flatMap(Arrays::stream)
						.map(String::trim)
						.filter(resource -> !resource.isEmpty())
						.collect(Collectors.toSet());
				LOGGER.info(String.format("Successfully loaded %s", directAccessDeniedFileName));
			} catch (Exception e) {
				LOGGER.warn(String.format("Unable to load %s reason %s", directAccessDeniedFileName, e.getMessage()));
				LOGGER.warn("Resource list is empty. No resource will be checked for direct access.");
			}
	}

	@Override
	public void doFilter(ServletRequest inRequest, ServletResponse inResponse, FilterChain inChain) throws IOException, ServletException {
		// Non-HTTP requests have no URI or servlet path to check, so they go down the chain
		// unchanged.
		if(!(inRequest instanceof HttpServletRequest) || !(inResponse instanceof HttpServletResponse)) {
			inChain.doFilter(inRequest, inResponse);
			return;
		}
		HttpServletRequest request = (HttpServletRequest) inRequest;
		HttpServletResponse response = (HttpServletResponse) inResponse;
		if(isAccessDenied(request)) {
			LOGGER.warn(String.format("ResourceAccess [%s] denied.", request.getRequestURI()) );
			// Returning without calling the chain ends the request here with the 403 error page.
			response.sendError(HttpServletResponse.SC_FORBIDDEN);
			return;
		}
		inChain.doFilter(inRequest, inResponse);
	}

	private boolean isAccessDenied(HttpServletRequest inRequest) {
		// Matches anywhere in the raw URI or the decoded path, ignoring case, not only as a prefix.
		// An empty set denies nothing.
		String uri = inRequest.getRequestURI().toLowerCase(Locale.ROOT);
		// getPathInfo is null when the servlet mapping covers the whole path, so it becomes an
		// empty string before the two parts are joined.
		String path = (inRequest.getServletPath() + (inRequest.getPathInfo() == null ? "" : inRequest.getPathInfo())).toLowerCase(Locale.ROOT);
		return !_deniedResourceSet.isEmpty() && _deniedResourceSet.stream()
				.map(resource -> resource.toLowerCase(Locale.ROOT))
				.anyMatch(resource -> uri.contains(resource) || path.contains(resource));
	}

	@Override
	public void destroy() {
		this._deniedResourceSet.clear();
	}
}
