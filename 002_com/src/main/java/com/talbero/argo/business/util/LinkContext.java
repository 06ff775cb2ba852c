/*
 * Holds a link's two endpoints and a strict-validation flag. Unless resolution is turned off, each
 * node is first replaced by what the other node resolves it to. Resolution calls the base node's
 * resolveNode and passes this context. isAlreadyLinked then checks whether the first node's next
 * is the second.
 */
package com.talbero.argo.business.util;

import com.talbero.framework.util.BizViolation;

import org.jetbrains.annotations.NotNull;

/**
 * Default implementation of ILinkContext
 */
public class LinkContext<Node extends INodeLinked<Node, Value, Key>, Value, Key>
        implements ILinkContext<Node, Value, Key> {

    /**
     * Both strict validation and node resolution default to true.
     */
    public LinkContext(Node inNode1, Node inNode2) throws BizViolation {
        this(inNode1, inNode2, true, true);
    }

    public LinkContext(Node inNode1, Node inNode2, boolean inStrictlyValidated) throws BizViolation {
        this(inNode1, inNode2, inStrictlyValidated, true);
    }

    public LinkContext(Node inNode1, Node inNode2,
                       boolean inStrictlyValidated, boolean inResolveNodes) throws BizViolation {
        _node1 = inNode1;
        _node2 = inNode2;
        _strictlyValidated = inStrictlyValidated;
        _resolveNodes = inResolveNodes;
        if (_resolveNodes) {
            resolveNodes();
        }
    }

    protected final void resolveNodes() throws BizViolation {
        _node1 = resolveNode(_node1, _node2);
        // This step uses the node1 value already resolved on the line above, so swapping the two
        // lines can yield different endpoints.
        _node2 = resolveNode(_node2, _node1);
    }

    public Node getNode1() {
        return _node1;
    }

    public Node getNode2() {
        return _node2;
    }

    public boolean isStrictlyValidated() {
        return _strictlyValidated;
    }

    public boolean isAlreadyLinked() {
        // The null check means a node with no next is never linked; only the direction from node1
        // to node2 is tested.
        return getNode1().getNext() != null && getNode1().getNext().equals(getNode2());
    }

    /**
     * Resolves proper link endpoint (node) for given nodes.
     *
     * @param inNode     node to link
     * @param inBaseNode node base from (another link endpoint)
     * @return resolved node to link to
     */
    protected Node resolveNode(@NotNull Node inNode, @NotNull Node inBaseNode) {
        return inBaseNode.resolveNode(this, inNode);
    }

    protected Node _node1;
    protected Node _node2;
    private boolean _strictlyValidated;
    private boolean _resolveNodes;

}
