// Stand-in for the thin-client UI toolkit: the engine kinds an embedded browser widget can use.
package com.solvozo.ext.webintegration.server;

import java.util.Locale;

public enum BrowserType {
    IE,
    Mozilla;

    /**
     * The engine available on every platform.
     */
    public static BrowserType getCrossPlatformBrowser() {
        return Mozilla;
    }

    /**
     * The native engine of the platform this runs on: IE on Windows, else the cross-platform one.
     */
    public static BrowserType getPlatformSpecificBrowser() {
        String osName = System.getProperty("os.name", "");
        if (osName.toLowerCase(Locale.ENGLISH).startsWith("windows")) {
            return IE;
        }
        return getCrossPlatformBrowser();
    }
}
