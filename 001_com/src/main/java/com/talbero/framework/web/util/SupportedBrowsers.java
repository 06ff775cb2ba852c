package com.talbero.framework.web.util;

import java.util.HashMap;
import java.util.Map;

import net.sf.uadetector.ReadableUserAgent;
import net.sf.uadetector.UserAgentStringParser;
import net.sf.uadetector.VersionNumber;
import net.sf.uadetector.service.UADetectorServiceFactory;

/**
 * Spring bean "supportedBrowsers": maps browser names to their minimum supported versions and
 * checks user agent strings against them.
 */
public class SupportedBrowsers {
    public static final String BEAN_ID = "supportedBrowsers";

    // It's a List of Key:Value pair.
    // Key   --- default value set to Spring configuration file.
    // Value ---- the minimum version of the browser the application will support.
    //
    // For example
    // <map>
    //    <entry key="IE">
    //       <value>10</value>
    //    </entry>
    //    <entry key="Firefox">
    //       <value>20</value>
    //    </entry>
    // </map>
    // return Pair<IE, 10>,     means Application supports IE  version 10 and the higher version of the IE.
    //        Pair<Firefox, 20> means Application supports Firefox version 20 and the higher version of the Firefox.
    private Map<String, String> _browsers = new HashMap<String, String>();
    private UserAgentStringParser _parser;

    /**
     * Invoked by the Spring context
     *
     * @see UserAgentStringParser
     * @param inBrowsers
     */
    SupportedBrowsers(Map<String, String> inBrowsers) {
        _browsers = inBrowsers;
        //Invoke the default parser.
        _parser = UADetectorServiceFactory.getResourceModuleParser();
    }

    /**
     * Get Browsers from Spring Config.xml File and their corresponding version.
     */
    public String getSupportedBrowsersAsString() {
        StringBuilder sb = new StringBuilder();

        // Lines follow the iteration order of the configured map, one per browser.
        for (Map.Entry<String, String> stringStringEntry : _browsers.entrySet()) {
            sb.append(stringStringEntry.getKey() + " browser, Version " + stringStringEntry.getValue() + " and higher.\n");
        }

        return sb.toString();
    }

    /**
     * Check current Browser's type and its version
     *
     * @param inUserAgent
     */
    public String getCurrentBrowserAsString(String inUserAgent) {
        ReadableUserAgent agent = _parser.parse(inUserAgent);
        String name = agent.getName();
        VersionNumber versionNumber = agent.getVersionNumber();
        return inUserAgent + " : Browser name = " + name + " , Browser Version =  " + versionNumber;
    }

    /**
     * Validate supported list provided in the spring config file to check whether the user Agent
     * Browser is supported.
     *
     * @param inUserAgent
     * @return true, browser is listed in the spring config file.
     *         false, some other browser type not listed.
     */
    public boolean isBrowserTypeSupported(String inUserAgent) {
        ReadableUserAgent agent = _parser.parse(inUserAgent);
        String name = agent.getName();

        return _browsers.containsKey(name);
    }

    /**
     * Compares the supported browser version with the user browser's version.
     *
     * @param inUserAgent
     */
    public boolean isBrowserVersionSupported(String inUserAgent) {
        // Checked before the type lookup, so this IE case is accepted even when IE is not in the
        // configured map.
        if (isSpecialCheckBrowser(inUserAgent)) {
            return true;
        }
        // Check the browser type is supported or not.
        if (!isBrowserTypeSupported(inUserAgent)) {
            return false;
        }

        // The agent is parsed up to three times per call: once in the special check, once in the
        // type check and again here.
        ReadableUserAgent agent = _parser.parse(inUserAgent);
        String name = agent.getName();

        // Compare the supported browser's version with the user's browser's version
        String supportedVersion = _browsers.get(name);
        VersionNumber versionNumber = agent.getVersionNumber();

        // E.g. a configured "20" accepts Firefox 21.0 and rejects 19.0: compareTo <= 0 means the
        // agent's version is at least the minimum.
        VersionNumber supportedVersionNumber = VersionNumber.parseVersion(supportedVersion);

        return supportedVersionNumber.compareTo(versionNumber) <= 0;
    }

    private boolean isSpecialCheckBrowser(String inUserAgent) {
        // IE 11 on Windows 10 is always accepted
        if(inUserAgent.contains("Windows NT 10.0") && inUserAgent.contains("Trident") && inUserAgent.contains("MSIE 11.0")){
            return true;
        }
        return false;
    }

}
