// Stand-in for the thin-client UI toolkit: browser service of a Web Start client: the JNLP basic service when present, else the desktop browser.
package com.solvozo.environment.jnlp.client;

import com.solvozo.base.client.IBrowserService;

import java.awt.Desktop;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class JnlpBrowserService implements IBrowserService {

    public void showDocument(String inUrl, String inTarget) throws IOException {
        if (showWithBasicService(inUrl)) {
            return;
        }
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            throw new IOException("No browser available to show " + inUrl);
        }
        try {
            Desktop.getDesktop().browse(new URI(inUrl));
        } catch (URISyntaxException e) {
            throw new IOException("Invalid URL " + inUrl, e);
        }
    }

    /**
     * Uses the JNLP basic service of a Web Start runtime; false when there is none.
     */
    private static boolean showWithBasicService(String inUrl) {
        try {
            Class serviceManager = Class.forName("javax.jnlp.ServiceManager");
            Method lookup = serviceManager.getMethod("lookup", String.class);
            Object basicService = lookup.invoke(null, "javax.jnlp.BasicService");
            Method showDocument = basicService.getClass().getMethod("showDocument", URL.class);
            return Boolean.TRUE.equals(showDocument.invoke(basicService, new URL(inUrl)));
        } catch (Exception e) {
            return false;
        }
    }
}
