package com.talbero.framework.ulc.server.extension.internalframe;

import com.solvozo.base.application.event.IEventListener;

/**
 * Is told when an internal frame is resized, moved, iconified or restored on the client. The listener method
 * called is the one named by the client event.
 */
public interface IInternalFrameComponentListener extends IEventListener {

    void frameResized(UlcInternalFrameComponentEvent inEvent);

    void frameMoved(UlcInternalFrameComponentEvent inEvent);

    void frameIconized(UlcInternalFrameComponentEvent inEvent);

    void frameDeiconized(UlcInternalFrameComponentEvent inEvent);
}
