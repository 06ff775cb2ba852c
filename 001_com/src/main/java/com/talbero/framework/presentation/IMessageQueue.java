package com.talbero.framework.presentation;

import java.beans.PropertyChangeListener;

/**
 * MessageQueue to store messages from the Back end
 * to be Displayed on User Interface.
 */


public interface IMessageQueue {
    /**
     * Shared text for rejecting a null message. addMessage itself declares no check, so each
     * implementation must apply it.
     */
    String NULL_ERROR_MSG = "Message to add to queue must not be null";

    /**
     * Adds a message to the queue.
     *
     * @param inMessage Message to be Displayed on User Interface.
     *
     */
    void addMessage(String inMessage);

    /**
     * Add Listener for the Message Queue
     *
     * @param inListener
     */
    default void addListener(PropertyChangeListener inListener) {
    }

    ;

    /**
     * Remove Listener for the Message Queue
     *
     * @param inListener
     */
    default void removeListener(PropertyChangeListener inListener) {
    }

    ;

    /**
     * Bean name for the queue, kept beside the interface so lookups and registrations use the same
     * string.
     */
    String BEAN_ID = "messageQueue";
}
