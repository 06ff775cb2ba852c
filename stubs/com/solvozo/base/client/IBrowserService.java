// Stand-in for the thin-client UI toolkit: the client's way to show a document in the desktop browser.
package com.solvozo.base.client;

import java.io.IOException;

public interface IBrowserService {

    void showDocument(String inUrl, String inTarget) throws IOException;
}
