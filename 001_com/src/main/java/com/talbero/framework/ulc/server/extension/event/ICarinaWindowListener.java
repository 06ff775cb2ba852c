package com.talbero.framework.ulc.server.extension.event;

import com.solvozo.base.application.event.IWindowListener;
import com.solvozo.base.application.event.WindowEvent;

/**
 * Window listener that is also told when the window has been closed.
 */
public interface ICarinaWindowListener extends IWindowListener {

    void windowClosed(WindowEvent inEvent);
}
