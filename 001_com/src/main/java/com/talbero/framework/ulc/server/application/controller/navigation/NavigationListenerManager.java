/*
 * Keeps an ordered, duplicate-free list of navigation selection listeners, where duplicates are
 * judged by equals. Listeners are added and removed one at a time, and getNavigationListeners
 * returns them as an array in insertion order.
 */
package com.talbero.framework.ulc.server.application.controller.navigation;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines the manager for navigation listeners.
 */
public final class NavigationListenerManager implements INavigationListenerManager {
    // Public

    /**
     * Creates a new instance.
     */
    public NavigationListenerManager() {
        _listeners = new ArrayList();
    }

    /**
     * Creates a new instance.
     */
    public NavigationListenerManager(List inListeners) {
        // The list passed in is copied, so later changes to it do not affect this manager; this
        // constructor does not check for duplicates, so repeats in inListeners are kept.
        _listeners = new ArrayList(inListeners);
    }

    /**
     * {@inheritDoc}
     */
    public INavigationSelectionListener[] getNavigationListeners() {
        // toArray writes into a new array typed INavigationSelectionListener[], so the cast
        // succeeds, and changes made to that array do not reach _listeners.
        return (INavigationSelectionListener[]) _listeners.toArray(new INavigationSelectionListener[_listeners.size()]);
    }

    /**
     * {@inheritDoc}
     */
    public void addNavigationListener(INavigationSelectionListener inListener) {
        // A listener already present is not added again, so registering it twice still gives one
        // notification entry.
        if (!_listeners.contains(inListener)) {
            _listeners.add(inListener);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void removeNavigationListener(INavigationSelectionListener inListener) {
        if (_listeners.contains(inListener)) {
            // remove(Object) deletes only the first equal entry; a repeat kept from the list
            // constructor would stay.
            _listeners.remove(inListener);
        }
    }
    // #########################################################################
    // #    ...                      Private data                          ...  #
    // #########################################################################

    // Private

    private final List _listeners;
}
