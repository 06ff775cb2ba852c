// Stand-in for the thin-client UI toolkit: read-only html pane with hyperlink events, holding a Swing JEditorPane, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.event.HyperlinkEvent;
import com.solvozo.base.application.event.IHyperlinkListener;

import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkListener;

public class ULCHtmlPane extends ULCComponent {
    private static final String HYPERLINK_CATEGORY = "hyperlink";

    private boolean _veto;

    public ULCHtmlPane() {
        this(null);
    }

    public ULCHtmlPane(String inText) {
        if (inText != null) {
            setText(inText);
        }
    }

    protected JComponent createSwingComponent() {
        final JEditorPane pane = new JEditorPane("text/html", "");
        pane.setEditable(false);
        pane.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(javax.swing.event.HyperlinkEvent inEvent) {
                if (inEvent.getEventType() != javax.swing.event.HyperlinkEvent.EventType.ACTIVATED) {
                    return;
                }
                HyperlinkEvent event = new HyperlinkEvent(ULCHtmlPane.this, inEvent.getURL(), inEvent.getDescription());
                if (_veto || inEvent.getURL() == null) {
                    dispatchEvent(HYPERLINK_CATEGORY, "linkActivated", event);
                    return;
                }
                try {
                    pane.setPage(inEvent.getURL());
                    dispatchEvent(HYPERLINK_CATEGORY, "linkActivated", event);
                } catch (IOException e) {
                    dispatchEvent(HYPERLINK_CATEGORY, "linkError", event);
                }
            }
        });
        return pane;
    }

    public JEditorPane getJEditorPane() {
        return (JEditorPane) getSwingComponent();
    }

    public String getText() {
        return getJEditorPane().getText();
    }

    public void setText(String inText) {
        getJEditorPane().setText(inText);
        getJEditorPane().setCaretPosition(0);
    }

    public boolean isVeto() {
        return _veto;
    }

    /** With veto set, activated links are only reported and the page is not followed. */
    public void setVeto(boolean inVeto) {
        _veto = inVeto;
    }

    public void addHyperlinkListener(IHyperlinkListener inListener) {
        addListener(HYPERLINK_CATEGORY, inListener);
    }

    public void removeHyperlinkListener(IHyperlinkListener inListener) {
        removeListener(HYPERLINK_CATEGORY, inListener);
    }
}
