// Stand-in for the thin-client UI toolkit: browser service of a client with full local rights; shows documents in the desktop browser.
package com.solvozo.base.trusted;

import com.solvozo.base.client.IBrowserService;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class AllPermissionsBrowserService implements IBrowserService {

    /**
     * Opens the URL in the desktop's default browser; the target window name has no meaning there.
     */
    public void showDocument(String inUrl, String inTarget) throws IOException {
        if (inUrl == null) {
            throw new IOException("No URL to show");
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
}
