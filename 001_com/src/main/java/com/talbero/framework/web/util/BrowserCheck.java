package com.talbero.framework.web.util;

import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;

import org.apache.log4j.Logger;

public class BrowserCheck {
    /**
     * Static helpers only; never instantiated.
     */
    private BrowserCheck() {

    }

    /**
     * Check whether the supported browser types and their versions in spring file are matches
     * inUserAgent Browser's type and its version.
     *
     * @param inUserAgent
     * @return true, Supported
     *         false, Not supported
     */
    public static boolean isBrowserSupported(String inUserAgent) {
        boolean isBrowserVersionSupported = false;

        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        if (requestContext == null) {
            LOGGER.error("Unable to get request context to load " + SupportedBrowsers.BEAN_ID + " bean");
            return false;
        }
        SupportedBrowsers browsers = (SupportedBrowsers) requestContext.getBean(SupportedBrowsers.BEAN_ID);
        // Any exception from parsing, including the one a null user agent causes in the special IE
        // check, ends here and is reported as unsupported.
        try {
            isBrowserVersionSupported = browsers.isBrowserVersionSupported(inUserAgent);
        } catch (Exception e) {
            LOGGER.error("Unable to parse and check browser User agent string:" + inUserAgent, e);
            return false;
        }

        // The warning is logged only for agents that parsed but failed the check; a parse failure
        // has already returned above.
        if (!isBrowserVersionSupported) {
            // Parses the user agent again just to build the log text.
            LOGGER.warn("Unsupported browser detected: " + getCurrentBrowser(inUserAgent));
        }

        return isBrowserVersionSupported;
    }

    /**
     * Get Browser names and their versions from Spring configuration.
     * Used in Client for displaying supporting browser's name and its version as per the
     * spring configuration.
     */
    public static String getSupportedBrowsers() {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        // Without a request context a readable message is returned in place of the list, so
        // callers always get a string to display.
        if (requestContext == null) {
            LOGGER.error("Unable to get request context to load " + SupportedBrowsers.BEAN_ID + " bean");
            return "Unable to get list of supported browsers";
        }
        SupportedBrowsers browsers = (SupportedBrowsers) requestContext.getBean(SupportedBrowsers.BEAN_ID);
        return browsers.getSupportedBrowsersAsString();
    }

    /**
     *  Get Browser name and its version from UserAgent
     *
     * @param inUserAgent
     */
    public static String getCurrentBrowser(String inUserAgent) {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        if (requestContext == null) {
            LOGGER.error("Unable to get request context to load " + SupportedBrowsers.BEAN_ID + " bean");
            return "No able to dectect browser type";
        }
        SupportedBrowsers browsers = (SupportedBrowsers) requestContext.getBean(SupportedBrowsers.BEAN_ID);
        return browsers.getCurrentBrowserAsString(inUserAgent);
    }

    private static final Logger LOGGER = Logger.getLogger(BrowserCheck.class);
}
