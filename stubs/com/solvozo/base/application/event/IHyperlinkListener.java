// Stand-in for the thin-client UI toolkit: listener of html pane links, on Swing.
package com.solvozo.base.application.event;

public interface IHyperlinkListener extends IEventListener {
    void linkActivated(HyperlinkEvent inEvent);

    void linkError(HyperlinkEvent inEvent);
}
