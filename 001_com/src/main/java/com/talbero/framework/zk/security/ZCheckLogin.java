/*
 * Guards a ZK page at init: a visitor who is not logged in is redirected away, and a logged-in
 * user gets a session timeout chosen from the page's init arguments. The redirect target is, in
 * order of precedence, the appName argument plus ".zul", then an explicit redirectUrl argument,
 * then index.zul. For example, appName "orders" sends the browser to orders.zul even when
 * redirectUrl is also given.
 */
package com.talbero.framework.zk.security;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.zk.util.ZFrameworkUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Page;
import org.zkoss.zk.ui.util.Initiator;

public class ZCheckLogin implements Initiator {
	private static final Logger LOGGER = Logger.getLogger(ZCheckLogin.class);

	private static final String TIMEOUT_SETTING = "timeoutSetting";
	private static final String PAGE_EXTENSION = ".zul";
	protected static final String REDIRECT_URL = "redirectUrl";
	private static final String APP_NAME = "appName";

	private static final String URL_INDEX = "index.zul";

	public void doInit(Page inPage, Map<String, Object> inArgs) throws Exception {
		LongConfig cfgSessionTimeout = null;
		String appName = (String) inArgs.get(APP_NAME);
		inArgs = buildModifiableArguments(inArgs);

		if (!ZFrameworkUtils.isUserLoggedIn()) {
			if (appName != null) {
				inArgs.put(REDIRECT_URL, appName + PAGE_EXTENSION);
			}

			String redirect;
			if (inArgs.containsKey(REDIRECT_URL)) {
				redirect = inArgs.get(REDIRECT_URL).toString();
			} else {
				redirect = URL_INDEX;
			}

			Executions.getCurrent().sendRedirect(redirect);
		} else {
			if (inArgs.containsKey(TIMEOUT_SETTING)) {
				String timeoutSettingId = (String) inArgs.get(TIMEOUT_SETTING);
				ConfigProvider provider = (ConfigProvider) Roastery.getBean("configProvider");
				cfgSessionTimeout = (LongConfig) provider.findConfigById(timeoutSettingId);
				// Without a timeoutSetting argument cfgSessionTimeout stays null and is passed on
				// as is; with an id that matches no config, the error is logged and the
				// external-apps default in minutes is used instead.
				if (cfgSessionTimeout == null) {
					LOGGER.error("No config setting matches ZK init param timeoutSettingId " + timeoutSettingId);
					cfgSessionTimeout = FrameworkConfig.EXTERNAL_APPS_SESSION_TIMEOUT_IN_MINUTES;
				}
			}
			ZFrameworkUtils.setSessionTimeOut(cfgSessionTimeout);
		}
	}

	/**
	 * Returns a new mutable map holding every entry of the input, or an empty map when the input
	 * is null, so entries can be added without touching the caller's map.
	 */
	protected static Map<String, Object> buildModifiableArguments(final Map<String, Object> inArgs) {
		Map<String, Object> objectHashMap = new HashMap<>();
		if (inArgs != null) {
			objectHashMap.putAll(inArgs);
		}
		return objectHashMap;
	}
}
