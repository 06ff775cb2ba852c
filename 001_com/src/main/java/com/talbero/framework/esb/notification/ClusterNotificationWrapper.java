/*
 * Pairs a target message queue name with a payload so both can be serialized together; the
 * constructor rejects a null queue or a payload that is not Serializable, and neither field
 * changes afterwards.
 */
package com.talbero.framework.esb.notification;

import java.io.Serializable;

import org.springframework.util.Assert;

/**
 * Immutable container for cluster notifications.
 */
public class ClusterNotificationWrapper implements Serializable {
    private final String _messageQueue;
    private final Object _payload;

    public ClusterNotificationWrapper(String inMessageQueue, Object inPayload) {
        Assert.notNull(inMessageQueue, "Message queue can't be 'null'");
        // A null payload also fails here, since null is never an instance of Serializable.
        Assert.isTrue(inPayload instanceof Serializable, "Notification payload is not Serializable.");
        _messageQueue = inMessageQueue;
        _payload = inPayload;
    }

    public String getMessageQueue() {
        return _messageQueue;
    }

    public Object getPayload() {
        return _payload;
    }

    @Override
    public String toString() {
        return "ClusterNotificationWrapper{" +
                "_messageQueue='" + _messageQueue + '\'' +
                ", _payload=" + _payload +
                '}';
    }
}
