// Stand-in for the thin-client UI toolkit: listener of internal frame closing, on Swing.
package com.solvozo.base.application.event;

public interface IInternalFrameListener extends IEventListener {
    void internalFrameClosing(InternalFrameEvent inEvent);
}
