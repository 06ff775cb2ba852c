/*
 * Maps the framework's internal browser choice to the browser type of the web integration library.
 */
package com.talbero.framework.ulc.util;

import com.talbero.framework.presentation.util.InternalBrowserTypeEnum;
import com.solvozo.ext.webintegration.server.BrowserType;

/**
 * InternalBrowserUtils.java
 *
 * Contains helper methods related to Internal Browser utilities
 */
public class InternalBrowserUtils {

	private InternalBrowserUtils()
	{
		//Empty
	}

	public static BrowserType getULCBrowserType(InternalBrowserTypeEnum inBrowserType)
	{
		BrowserType carinaBrowserType;
		switch (inBrowserType)
		{
			case CrossPlatform:
				carinaBrowserType = BrowserType.getCrossPlatformBrowser();
				break;
			case IE:
				carinaBrowserType = BrowserType.IE;
				break;
			case Mozilla:
				carinaBrowserType = BrowserType.Mozilla;
				break;
			// Any value without its own case falls back to the platform-specific browser.
			default:	
				carinaBrowserType = BrowserType.getPlatformSpecificBrowser();
		}
		return carinaBrowserType;
	}
}
