package com.talbero.framework.configuration.business;

/**
 * A cluster node excluded from processing the messages of a message processing group.
 */
@SuppressWarnings("serial")
public class MessageGroupCluster extends MessageGroupClusterHbr {

    public MessageGroupCluster() {
    }
}
