/*
 * Declares an iterable list of linked nodes that tracks membership, adds nodes, moves a node's
 * path to another list, removes one node, and clears, possibly raising BizViolation.
 */
package com.talbero.argo.business.util;

import com.talbero.framework.util.BizViolation;

import org.jetbrains.annotations.NotNull;

public interface INodeLinkedList<Node extends INodeLinked<Node, Value, Key>, Value, Key>
        extends Iterable<Node> {

    boolean contains(@NotNull Node inNode);

    int size();

    void clear() throws BizViolation;

    void add(@NotNull Node inNode);

    void reParent(@NotNull INodeLinkedList<Node, Value, Key> inNewParent, @NotNull Node inNode);

    void unParent(@NotNull Node inNode);

}
