// Stand-in for the JxBrowser embedded-browser library (not served by any registry): an embedded browser, here a plain Swing HTML pane.
package com.teamdev.jxbrowser;

import java.awt.Component;
import java.io.IOException;

import javax.swing.JEditorPane;

/**
 * A browser view showing pages in a Swing {@link JEditorPane}. It reports the Mozilla engine type, so
 * callers apply their engine preferences through the XPCOM stand-in.
 */
public class Browser {

    public Browser() {
        _pane = new JEditorPane();
        _pane.setEditable(false);
        _pane.setContentType("text/html");
    }

    public BrowserType getType() {
        return BrowserType.Mozilla;
    }

    /**
     * @return the Swing component showing the pages; key and mouse listeners go on it
     */
    public Component getComponent() {
        return _pane;
    }

    /**
     * Loads the page at the given URL; a page that cannot be loaded is replaced by an error text.
     */
    public void navigate(String inUrl) {
        try {
            _pane.setPage(inUrl);
        } catch (IOException e) {
            _pane.setContentType("text/plain");
            _pane.setText("Cannot open " + inUrl + ": " + e.getMessage());
        }
    }

    private final JEditorPane _pane;
}
