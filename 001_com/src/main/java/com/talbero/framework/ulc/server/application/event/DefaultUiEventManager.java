/*
 * Holds a set of UI listeners and delivers each published event to them synchronously on the
 * calling thread. Because the store is a HashSet, adding a listener already present has no effect,
 * and delivery order is not defined.
 */
package com.talbero.framework.ulc.server.application.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Default implementation of the {@link IUiEventManager}.
 */
public class DefaultUiEventManager implements IUiEventManager, Serializable {

    private final Set _listeners;

    public DefaultUiEventManager() {
        super();
        _listeners = new HashSet();
    }

    @Override
    public void addListener(IUiListener inListener) {
        _listeners.add(inListener);

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("UiEvent listener added: " + inListener);
            LOGGER.debug("Number of registered UiEvent listeners: " + _listeners.size());
        }
    }

    @Override
    public void removeListener(IUiListener inListener) {
        _listeners.remove(inListener);

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("UiEvent listener removed: " + inListener);
            LOGGER.debug("Number of registered UiEvent listeners: " + _listeners.size());
        }
    }

    @Override
    public void removeAllListeners() {
        _listeners.clear();

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("All UiEvent listeners removed");
            LOGGER.debug("Number of registered UiEvent listeners: " + _listeners.size());
        }
    }

    @Override
    public IUiListener[] getListeners() {
        // Returns a new array, so changing it does not affect the registered set.
        IUiListener[] listeners = (IUiListener[]) _listeners.toArray(new IUiListener[_listeners.size()]);
        return (listeners);
    }

    @Override
    public void publishEvent(UiEvent inEvent) {

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("About to publish UiEvent: " + inEvent);
            LOGGER.debug("Number of registered listeners: " + _listeners.size());
        }

        //
        // Copy all listeners into a new array.  This eliminates concurrent modification
        // errors if Listeners are added/removed while we iterate.
        //
        final List listeners = new ArrayList(_listeners);

        for (int i = 0; i < listeners.size(); i++) {
            IUiListener listener = (IUiListener) listeners.get(i);
            // Skips a listener that an earlier listener removed during this same delivery.
            if (_listeners.contains(listener)) {
                listener.onUiEvent(inEvent);
            }
        }
    }

    private static final Logger LOGGER = Logger.getLogger(DefaultUiEventManager.class);
}
