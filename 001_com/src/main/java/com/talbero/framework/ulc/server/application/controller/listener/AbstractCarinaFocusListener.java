/*
 * Routes focus gain and loss events to abstract hooks, sending any Exception they throw to
 * handleException.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.solvozo.base.application.event.FocusEvent;
import com.solvozo.base.application.event.IFocusListener;

/**
 * Carina default implementation for FocusListeners in UI.
 */
public abstract class AbstractCarinaFocusListener extends AbstractCarinaHandler implements IFocusListener {

    /**
     * Not final, unlike most wrappers here, so an override without a super call drops both the
     * hook and the exception routing.
     */
    @Override
    public void focusGained(FocusEvent inEvent) {
        try {
            safeFocusGained(inEvent);
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    public void focusLost(FocusEvent inEvent) {
        try {
            safeFocusLost(inEvent);
        } catch (Exception e) {
            handleException(e);
        }
    }

    protected abstract void safeFocusGained(FocusEvent inEvent);

    protected abstract void safeFocusLost(FocusEvent inEvent);
}
