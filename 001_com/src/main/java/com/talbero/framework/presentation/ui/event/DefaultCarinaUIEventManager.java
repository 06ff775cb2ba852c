/*
 * Keeps a set of listeners and delivers each published CarinaUIEvent to them one by one on the
 * calling thread. Listeners are held in a HashSet, so registering the same listener twice keeps
 * one entry and delivery order need not match registration order. Publishing walks a snapshot of
 * the set, so listeners can add or remove listeners during delivery without disturbing the loop.
 */
package com.talbero.framework.presentation.ui.event;

import com.talbero.framework.presentation.ui.event.listener.ICarinaUIEventListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Default event manager that keeps registered listeners and publishes Carina UI events to them.
 * 
 */
public class DefaultCarinaUIEventManager implements ICarinaUIEventManager, Serializable {

    /*
     * (non-Javadoc)
     *
     * @see com.talbero.framework.presentation.ui.event.ICarinaUIEventManager#addListener(com.talbero.framework
     * .presentation.ui.event.listener.ICarinaUIEventListener)
     */
    public void addListener(ICarinaUIEventListener inListener) {
        // A duplicate add leaves the set unchanged, so the logged count stays the same.
        _listeners.add(inListener);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("CarinaUIEvent listener added: " + inListener);
            LOGGER.debug("Number of registered CarinaUIEvent listeners: " + _listeners.size());
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.talbero.framework.presentation.ui.event.ICarinaUIEventManager#removeListener(com.talbero.framework
     * .presentation.ui.event.listener.ICarinaUIEventListener)
     */
    public void removeListener(ICarinaUIEventListener inListener) {
        _listeners.remove(inListener);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("CarinaUIEvent listener removed: " + inListener);
            LOGGER.debug("Number of registered CarinaUIEvent listeners: " + _listeners.size());
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.talbero.framework.presentation.ui.event.ICarinaUIEventManager#removeAllListeners()
     */
    public void removeAllListeners() {
        _listeners.clear();
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("All CarinaUIEvent listeners removed");
            LOGGER.debug("Number of registered CarinaUIEvent listeners: " + _listeners.size());
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.talbero.framework.presentation.ui.event.ICarinaUIEventManager#getListeners()
     */
    public ICarinaUIEventListener[] getListeners() {
        // Builds a new array on each call, so callers can change it without touching the
        // registered set.
        ICarinaUIEventListener[] listeners = (ICarinaUIEventListener[]) _listeners.toArray(new ICarinaUIEventListener[_listeners.size()]);
        return listeners;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.talbero.framework.presentation.ui.event.ICarinaUIEventManager#publishEvent(com.talbero.framework
     * .presentation.ui.event.CarinaUIEvent)
     */
    public void publishEvent(CarinaUIEvent inEvent) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("About to publish CarinaUIEvent: " + inEvent);
            LOGGER.debug("Number of registered listeners: " + _listeners.size());
        }
        // Create a copy of listeners
        List listeners = new ArrayList(_listeners);

        // Listeners added during this loop are not in the snapshot and receive only later events.
        // Listeners removed during the loop are skipped by the contains check below.
        for (int i = 0; i < listeners.size(); i++) {
            ICarinaUIEventListener listener = (ICarinaUIEventListener)listeners.get(i);
            // if listener wasn't removed from this deferred sequence
            if (_listeners.contains(listener)) {
                // An exception from a listener is not caught here. It ends delivery to the
                // remaining listeners and reaches the caller of publishEvent.
                listener.onCarinaUIEvent(inEvent);
            }
        }
    }

    /**
     * Membership and duplicate detection follow the listeners' own equals and hashCode.
     */
    private final Set _listeners = new HashSet();

    private static final Logger LOGGER = Logger.getLogger(DefaultCarinaUIEventManager.class);

}
