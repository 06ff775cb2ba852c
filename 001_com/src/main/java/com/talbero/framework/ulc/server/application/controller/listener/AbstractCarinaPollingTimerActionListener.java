/*
 * Narrows the action listener to polling timer ticks. Each tick still gets calling-context
 * configuration and exception routing from the parent before it reaches
 * safePollingTimerActionPerformed.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.solvozo.base.application.event.ActionEvent;

/**
 * A {@link com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener}
 * implementation for polling timer events.
 */
public abstract class AbstractCarinaPollingTimerActionListener extends AbstractCarinaActionListener {
    @Override
    public final void safeActionPerformed(ActionEvent inEvent) {
        safePollingTimerActionPerformed(inEvent);
    }

    protected abstract void safePollingTimerActionPerformed(ActionEvent inEvent);
}
