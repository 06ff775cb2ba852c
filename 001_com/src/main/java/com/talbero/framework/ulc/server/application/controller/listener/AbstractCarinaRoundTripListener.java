/*
 * Routes the start and the coming end of each round trip to abstract hooks. Any Exception they
 * throw goes to handleException and does not propagate out of the callback.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.solvozo.base.application.event.IRoundTripListener;
import com.solvozo.base.application.event.RoundTripEvent;

public abstract class AbstractCarinaRoundTripListener extends AbstractCarinaHandler implements IRoundTripListener {
    @Override
    public final void roundTripDidStart(RoundTripEvent inEvent) {
        try {
            safeRoundTripDidStart(inEvent);
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    public final void roundTripWillEnd(RoundTripEvent inEvent) {
        try {
            safeRoundTripWillEnd(inEvent);
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Both hooks are abstract, so a subclass interested in only one must still implement the
     * other, possibly with an empty body.
     */
    protected abstract void safeRoundTripDidStart(RoundTripEvent inEvent);

    protected abstract void safeRoundTripWillEnd(RoundTripEvent inEvent);
}
