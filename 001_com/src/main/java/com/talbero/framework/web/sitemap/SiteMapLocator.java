/*
 * Holds one process-wide SiteMap in a static field, and can also store a SiteMap in an HTTP
 * session under the SITEMAP attribute.
 */
package com.talbero.framework.web.sitemap;

import javax.servlet.http.HttpSession;

/**
 * SiteMapLocator is a globally accessible holder of the SiteMap reference.
 */
@Deprecated
public class SiteMapLocator {

	public static void setSessionSiteMap(HttpSession inSession, SiteMap inSiteMap) {
		// A null session is ignored, so no attribute is set.
		if (inSession != null) {
			inSession.setAttribute(SESSION_KEY_SITEMAP, inSiteMap);
		}
	}
	
	public static void setGlobalSiteMap(SiteMap inGlobalSiteMap) {
		_globalSiteMap = inGlobalSiteMap;
	}

	@Deprecated
	public static SiteMap getGlobalSiteMap() {
		return _globalSiteMap;
	}
	
	private SiteMapLocator() {
		// static access only
	}
	
	public static final String SESSION_KEY_SITEMAP = "SITEMAP";
	
	private static SiteMap _globalSiteMap;
}
