/*
 * Groups the node to unlink from with event notes and event-recording permission.
 */
package com.talbero.argo.business.util;

/**
 * Just an aggregator
 */
public interface IUnlinkContext<Node extends INodeLinked<Node, Value, Key>, Value, Key> {

    public Node unlinkFrom();

    public String getEventNotes();

    public boolean isEventRecordAllowed();

}
