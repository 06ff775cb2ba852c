// Stand-in for the thin-client UI toolkit: listener of focus changes, on Swing.
package com.solvozo.base.application.event;

public interface IFocusListener extends IEventListener {
    void focusGained(FocusEvent inEvent);

    void focusLost(FocusEvent inEvent);
}
