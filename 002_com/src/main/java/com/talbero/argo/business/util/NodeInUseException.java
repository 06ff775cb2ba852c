package com.talbero.argo.business.util;

/**
 *  Exception to signify that a node that is being unlinked is in use. i.e. it will detach some node from its parent.
 *
 */
public class NodeInUseException extends RuntimeException {

    private INodeLinked _node;

    /**
     * Unchecked, so callers need not declare it. getAttachedNode returns the node passed in here.
     */
    public NodeInUseException(INodeLinked inNode) {
        super();
        _node = inNode;
    }

    /**
     * Get the node where the attached node was connected too.
     * @return the attached node.
     */
    public INodeLinked getAttachedNode() { return _node;}

}
