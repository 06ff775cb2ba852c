// Stand-in for the JxBrowser embedded-browser library (not served by any registry): the browser engine kinds.
package com.teamdev.jxbrowser;

/**
 * The engine behind a {@link Browser}.
 */
public enum BrowserType {
    Mozilla
}
