/*
 * Routes each choice event to safeChoiceMade and sends any Exception it throws to handleException
 * instead of the caller.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.talbero.framework.ulc.server.application.util.event.ChoiceEvent;
import com.talbero.framework.ulc.server.application.util.event.serializable.IChoiceListener;

/**
 * Abstract class to handle events on the {@link ChoiceEvent}
 */
public abstract class AbstractCarinaChoiceListener extends AbstractCarinaHandler implements IChoiceListener {

    @Override
    public final void choiceMade(ChoiceEvent inEvent) {
        try {
            safeChoiceMade(inEvent);
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Implemented by subclasses. Returning normally ends the event; throwing hands the failure to
     * the inherited handler.
     */
    protected abstract void safeChoiceMade(ChoiceEvent inEvent);
}
