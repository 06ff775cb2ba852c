/*
 * Shows documents in the browser from the ZK server. displayDocument runs window.open on the
 * client in an 800 by 600 window, displaySSODocument returns a fresh Iframe for the caller to
 * place, and onCloseSSODocument clears the browser's sessionStorage.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.command.ShowSSOUrlCommand;
import com.talbero.framework.presentation.ui.IDocumentDisplayService;

import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Iframe;

public class ZkDocumentDisplayService implements IDocumentDisplayService {

    @Override
    public void displayDocument(String inUri) {
        // Escape the URI so it cannot break out of the JavaScript string literal
        String escapedUri = inUri == null ? null : inUri.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // Because backslashes are doubled before quotes and line breaks are escaped, a URI
        // containing it's becomes it\'s inside the script; a null URI becomes the text null.
        Clients.evalJavaScript("window.open('" + escapedUri + "','','top=100,left=200,height=600,width=800,scrollbars=1,resizable=1')");
    }

    @Override
    @Nullable
    public Object displaySSODocument(String inUri) {
        Iframe iframe = new Iframe();
        iframe.setSrc(inUri);
        // A flex of 1 in both directions lets the frame fill whatever space its parent gives it.
        iframe.setHflex("1");
        iframe.setVflex("1");
        return iframe;
    }

    @Override
    public void onCloseSSODocument(ShowSSOUrlCommand inCommand) {
        Clients.evalJavaScript("sessionStorage.clear();");
    }
}
