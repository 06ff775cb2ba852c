/*
 * Supplies the base URL and the help set location used to reach web help. Each value is filled
 * lazily on the first get unless a setter supplied one first. The base URL is built from the
 * current ZK execution's servlet request, and the location defaults to "webHelp".
 */
package com.talbero.framework.zk.help;

import com.talbero.framework.presentation.help.IHelpLocator;

import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Executions;

public final class HelpLocator implements IHelpLocator {

	private URL _helpBaseUrl = null;
	private String _helpSetLocation = null;
	
    @Nullable
	public URL getHelpBaseUrl() {
		// When the request yields no URL, the field stays null, so every later call tries to build
		// it again.
		if (_helpBaseUrl == null) {
			_helpBaseUrl = determineWebAppUrl();
		}
		return _helpBaseUrl;
	}
	
	@Nullable
	private static URL determineWebAppUrl() {
		URL baseUrl = null;
		// Needs a current ZK execution, because getCurrent() is used without a null check.
		HttpServletRequest request = (HttpServletRequest)Executions.getCurrent().getNativeRequest();
		if (request != null) {
			String scheme = request.getScheme();
			String serverName = request.getServerName();
			int serverPort = request.getServerPort();
			String contextPath = request.getContextPath();
			// The port is always written out, even when it is the scheme's default, such as 80 for
			// http, and the context path follows with no trailing slash.
			String baseUrlString = scheme + "://" + serverName + ":" + serverPort + contextPath;
			LOGGER.debug("Base URL for Help Set location created from HttpServletRequest: " + baseUrlString);
			try {
				baseUrl = new URL(baseUrlString);
			} catch (MalformedURLException e) {
				// This probably indicates that we did not get valid values for
				// the variables above.
				LOGGER.error("Cannot create Base URL for Help Set location: " + baseUrlString, e);
			}
			// A base URL containing localhost is still returned; it is only logged.
			if (baseUrl != null && baseUrl.toExternalForm().contains("localhost")) {
				// Logged as an error so that a 'localhost' base URL gets noticed.
				LOGGER.error("Base URL for Help Set location contains 'localhost': " + baseUrl);
			}
		} else {
			String error = "Cannot determine Base URL for Help Set location: HttpServletRequest is null.";
			LOGGER.error(error);
		}
		return baseUrl;
	}

	public void setHelpBaseUrl(URL inHelpBaseUrl) {
		_helpBaseUrl = inHelpBaseUrl;
	}

	public String getHelpSetLocation() {
		// Null means not set, so calling setHelpSetLocation(null) brings back the default on the
		// next get.
		if (_helpSetLocation == null) {
			_helpSetLocation = DEFAULT_HELPSET_LOCATION;
		}
		return _helpSetLocation;
	}

	public void setHelpSetLocation(String inHelpSetLocation) {
		_helpSetLocation = inHelpSetLocation;
	}
	private static final Logger LOGGER = Logger.getLogger(HelpLocator.class);
	private static final String DEFAULT_HELPSET_LOCATION = "webHelp";

}
