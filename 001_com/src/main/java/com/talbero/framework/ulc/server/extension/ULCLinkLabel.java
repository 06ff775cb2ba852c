/*
 * Label whose text always passes through SharedLinkLabel.convertToHtml, both at construction and
 * in setText. It also carries a URI and action listeners, and it names a client-side link label
 * type.
 */
package com.talbero.framework.ulc.server.extension;

import com.talbero.framework.ulc.shared.extension.SharedLinkLabel;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.util.ULCIcon;
import com.solvozo.base.shared.UlcEventCategories;

public class ULCLinkLabel extends ULCLabel {

    /**
     * Stored and returned as given: it is set with setURI and read with getUri.
     */
    private String _uri;

    public ULCLinkLabel() {
        this("", null, 10);
    }

    public ULCLinkLabel(ULCIcon inIcon) {
        this(null, inIcon, 0);
    }

    public ULCLinkLabel(ULCIcon inIcon, int inHorizontalAlignment) {
        this(null, inIcon, inHorizontalAlignment);
    }

    public ULCLinkLabel(String inText) {
        this(inText, null, 10);
    }

    public ULCLinkLabel(String inText, int inHorizontalAlignment) {
        this(inText, null, inHorizontalAlignment);
    }

    public ULCLinkLabel(String inText, ULCIcon inIcon, int inHorizontalAlignment) {
        // Every other constructor delegates here, so conversion happens in one place. The
        // icon-only constructors pass null text, so convertToHtml receives null in that case.
        super(SharedLinkLabel.convertToHtml(inText), inIcon, inHorizontalAlignment);
    }

    public void setText(String inText) {
        super.setText(SharedLinkLabel.convertToHtml(inText));
    }

    public String getUri() {
        return _uri;
    }

    public void setURI(String inUri) {
        _uri = inUri;
    }

    /**
     * Listeners are registered under the shared action event category, and removeActionListener
     * removes from that same category.
     */
    public void addActionListener(IActionListener inListener) {
        addListener(UlcEventCategories.ACTION_EVENT_CATEGORY, inListener);
    }

    public void removeActionListener(IActionListener inListener) {
        removeListener(UlcEventCategories.ACTION_EVENT_CATEGORY, inListener);
    }

    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.UILinkLabel";
    }
}
