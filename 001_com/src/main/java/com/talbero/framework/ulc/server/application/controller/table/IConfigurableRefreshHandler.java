package com.talbero.framework.ulc.server.application.controller.table;

import com.solvozo.base.application.ULCButton;

/**
 * Interface for controlling behavior of refresh button in panel controller.
 *
 *
 */
public interface IConfigurableRefreshHandler {
    
    /**
     * Indicate whether the button associated with this refresh handler should be marked as dirty.
     *
     * @return true if it should be marked as dirty, else false.
     */
    boolean shouldMarkViewAsDirty();

    /**
     * Mark the associated button as dirty. Indicates to the user that data has changed and should be refreshed.
     */
    void markAsDirty();

    /**
     * Mark the associated button as refreshed. Indicates to the user that data has been refreshed.
     */
    void markAsRefreshed();

    /**
     * Sets the refresh button for marking as dirty.
     *
     * @param inButton The button to be marked as dirty.
     */
    void setRefreshButton(ULCButton inButton);
}
