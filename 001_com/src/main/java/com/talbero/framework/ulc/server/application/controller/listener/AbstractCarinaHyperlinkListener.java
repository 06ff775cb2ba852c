/*
 * Routes hyperlink activation and link errors to abstract hooks, sending any Exception they throw
 * to handleException rather than to the caller.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.solvozo.base.application.event.HyperlinkEvent;
import com.solvozo.base.application.event.IHyperlinkListener;

public abstract class AbstractCarinaHyperlinkListener extends AbstractCarinaHandler implements IHyperlinkListener {
    @Override
    public final void linkActivated(HyperlinkEvent inEvent) {
        try {
            safeLinkActivated(inEvent);
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    public final void linkError(HyperlinkEvent inEvent) {
        try {
            safeLinkError(inEvent);
        } catch (Exception e) {
            handleException(e);
        }
    }

    protected abstract void safeLinkActivated(HyperlinkEvent inEvent);

    /**
     * Subclasses must implement both hooks. Nothing here reports a link error, so an empty body
     * drops it silently.
     */
    protected abstract void safeLinkError(HyperlinkEvent inEvent);
}
