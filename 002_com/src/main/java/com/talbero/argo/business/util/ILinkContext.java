/*
 * Groups a link's two endpoint nodes with strict-validation and already-linked flags.
 */
package com.talbero.argo.business.util;

/**
 * Just an aggregator
 */
public interface ILinkContext<Node extends INodeLinked<Node, Value, Key>, Value, Key> {

    public Node getNode1();

    public Node getNode2();

    public boolean isStrictlyValidated();

    public boolean isAlreadyLinked();

}
