package com.talbero.argo.business.util;

import com.talbero.framework.util.BizViolation;

/**
 * A node that links to at most one next node. Nodes that are linked, directly or through other nodes, share one
 * parent list; a node that links to nothing and is linked to by nothing has no parent.
 *
 * @param <Node>  the type of the nodes
 * @param <Value> the type of the value a node holds
 * @param <Key>   the type of the key a node is found by
 */
public interface INodeLinked<Node extends INodeLinked<Node, Value, Key>, Value, Key> {

    Key getKey();

    Value getValue();

    /**
     * @return the node this node links to, null if none
     */
    Node getNext();

    /**
     * @return the list of the nodes linked with this one, null if the node is not linked
     */
    INodeLinkedList<Node, Value, Key> getParent();

    boolean hasParent();

    /**
     * @return true if the given node is this node or leads to it through the links of the nodes
     */
    boolean isNodeInPath(Node inNode);

    /**
     * @return true if the node links to another node or another node links to it
     */
    boolean isNodeReferred();

    /**
     * Links this node to the given one, in place of the node it linked to before.
     *
     * @throws AlreadyLinkedException     if the node is this node or already the next node
     * @throws BidirectionalLinkException if the given node leads to this one
     */
    void link(Node inNode) throws BizViolation;

    /**
     * Removes the link of this node to its next node. Nodes left without any link leave the list, and two
     * chains no longer linked get lists of their own.
     */
    void unlink();

    /**
     * @return the node to link to in place of the given one: the existing node of the same key, if the given
     * node holds no value
     */
    Node resolveNode(ILinkContext<Node, Value, Key> inLinkContext, Node inNode);
}
