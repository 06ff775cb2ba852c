package com.talbero.argo.presentation.controller;

import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;

import java.util.Map;

/**
 * Notifies the close listener registered for a dialog, taken either from the attributes or from the parent command.
 *
 */
public interface ICloseListenerEnableController {
    /**
     * A listener in the attributes wins over the parent's. With neither, nothing is notified. The
     * listener is called with a null event.
     */
    default void close(Map<String, Object> inAttributes) {
        ICarinaEventListener listener = null;
        // Listener passed directly in the attributes
        if (inAttributes.get("closeListener") != null) {
            listener = (ICarinaEventListener) inAttributes.get("closeListener");
        }
        // Otherwise use the listener held by the parent command
        else if (inAttributes.get("parent") != null) {
            VariformUiCommand parentCmd = (VariformUiCommand) inAttributes.get("parent");
            listener = (ICarinaEventListener) parentCmd.getAttribute("closeListener");
        }

        if (listener != null) {
            listener.actionPerformed(null);
        }
    }
}
