/*
 * Adapts RestServiceWebTestBase to the universal query REST endpoint by supplying its URL prefix
 * and the FrameworkConfig setting that enables it.
 */
package com.talbero.framework.web.service;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.configuration.Config;

import javax.servlet.http.HttpServletResponse;

public class UniversalQueryWebTestBase extends RestServiceWebTestBase {

	public static final String QUERYURLPREFIX = "api/query";

	public UniversalQueryWebTestBase(String inName) {
		super(inName);
	}

	@Override
	protected String getQueryurlprefix() {
		return QUERYURLPREFIX;
	}

	public void fixmetestAuthorizedRequestWithoutSetting() {
		// Skips quietly in containers the base class does not support.
		if (!supportedContainer())
			return;
		setAuthentication("n4api", "lookitup");
		// With the setting off, the endpoint answers 200 but reports the setting as not enabled;
		// once it is switched on, the same URL reports instead that the query does not exist.
		resetSetting(false);
		gotoPage(QUERYURLPREFIX);
		assertTrue("Return must be 200 ok", HttpServletResponse.SC_OK == getResponseCode());
		assertQueryError();
		assertTextPresent("UNIVERSAL_QUERY_REST_ENABLE");
		assertTextPresent("not been enabled");
		//Now enable setting and test enabled response
		resetSetting(true);
		beginAt(QUERYURLPREFIX);
		assertQueryError();
		assertTextPresent("does not exist");
	}

	protected String getRecapUrlSuffix(String inQueryName){
		// For the name Recap1 this gives api/query?filtername=Recap1&mode=RECAP; the name is
		// appended as is, without URL encoding.
		return QUERYURLPREFIX + "?filtername=" + inQueryName + "&mode=RECAP";
	}

	@Override
	protected Config getEnableSetting() {
		return FrameworkConfig.UNIVERSAL_QUERY_REST_ENABLE;
	}
}
