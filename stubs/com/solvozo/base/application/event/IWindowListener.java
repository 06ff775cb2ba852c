// Stand-in for the thin-client UI toolkit: listener of window closing, on Swing.
package com.solvozo.base.application.event;

public interface IWindowListener extends IEventListener {
    void windowClosing(WindowEvent inEvent);
}
