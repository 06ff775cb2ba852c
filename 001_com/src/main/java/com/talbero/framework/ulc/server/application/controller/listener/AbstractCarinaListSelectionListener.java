/*
 * Routes list selection changes to safeValueChanged and passes any Exception it throws to
 * handleException instead of the caller.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.solvozo.base.application.event.IListSelectionListener;
import com.solvozo.base.application.event.ListSelectionEvent;

public abstract class AbstractCarinaListSelectionListener extends AbstractCarinaHandler implements IListSelectionListener {
    @Override
    public final void valueChanged(ListSelectionEvent inEvent) {
        try {
            safeValueChanged(inEvent);
        } catch (Exception e) {
            handleException(e);
        }

    }

    /**
     * An Error thrown here is not caught by the wrapper above.
     */
    protected abstract void safeValueChanged(ListSelectionEvent inEvent);
}
