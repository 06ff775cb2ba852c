package com.talbero.argo.business.util;

import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the linked nodes. A node holds a key and a value, links to at most one next node and belongs to the
 * parent list of all nodes linked with it.
 */
public abstract class NodeLinked<Node extends NodeLinked<Node, Value, Key>, Value, Key> implements INodeLinked<Node, Value, Key> {

    private final Key _key;
    private Value _value;
    private Node _next;
    private INodeLinkedList<Node, Value, Key> _parent;

    protected NodeLinked(Key inKey, Value inValue) {
        _key = inKey;
        _value = inValue;
    }

    /**
     * @return a new, empty list for nodes of this kind
     */
    protected abstract INodeLinkedList internalCreateParent();

    /**
     * @return the existing node of the key, null if there is none
     */
    protected abstract Node findNodeByKey(ILinkContext<Node, Value, Key> inLinkContext, Key inKey);

    /**
     * @return the value of the node of the key, for a node created from its key alone
     */
    protected abstract Value createValue(Key inKey) throws BizViolation;

    public Key getKey() {
        return _key;
    }

    public Value getValue() {
        return _value;
    }

    protected void setValue(Value inValue) {
        _value = inValue;
    }

    public Node getNext() {
        return _next;
    }

    public INodeLinkedList<Node, Value, Key> getParent() {
        return _parent;
    }

    /**
     * Sets the list the node belongs to; called by the list when the node is added to or removed from it.
     */
    public void setParent(INodeLinkedList<Node, Value, Key> inParent) {
        _parent = inParent;
    }

    public boolean hasParent() {
        return _parent != null;
    }

    public boolean isNodeInPath(Node inNode) {
        Node node = inNode;
        int guard = 0;
        while (node != null && guard++ < 100000) {
            if (node == this) {
                return true;
            }
            node = node.getNext();
        }
        return false;
    }

    /**
     * @return true if the node links to another node or another node links to it
     */
    public boolean isNodeReferred() {
        return _next != null || isLinkedTo();
    }

    /**
     * @return true if another node of the list links to this one
     */
    private boolean isLinkedTo() {
        if (_parent == null) {
            return false;
        }
        for (Iterator<Node> it = _parent.iterator(); it.hasNext();) {
            Node node = it.next();
            if (node != this && node.getNext() == this) {
                return true;
            }
        }
        return false;
    }

    public Node resolveNode(ILinkContext<Node, Value, Key> inLinkContext, Node inNode) {
        if (inNode == null || inNode.getValue() != null) {
            return inNode;
        }
        Node found = findNodeByKey(inLinkContext, inNode.getKey());
        if (found != null) {
            return found;
        }
        try {
            inNode.setValue(inNode.createValue(inNode.getKey()));
        } catch (BizViolation bv) {
            throw BizFailure.create("No value for the node of key " + inNode.getKey() + ": " + bv.getMessage());
        }
        return inNode;
    }

    @SuppressWarnings("unchecked")
    public void link(Node inNode) throws BizViolation {
        ILinkContext<Node, Value, Key> context = new LinkContext<Node, Value, Key>((Node) this, inNode);
        Node from = context.getNode1();
        Node to = context.getNode2();
        if (from == to || context.isAlreadyLinked()) {
            throw new AlreadyLinkedException();
        }
        if (from.isNodeInPath(to)) {
            throw new BidirectionalLinkException();
        }
        from.internalLink(to);
    }

    /**
     * Replaces the link of this node by a link to the node and rearranges the lists.
     */
    @SuppressWarnings("unchecked")
    protected void internalLink(Node inTo) {
        Node old = _next;
        if (old != null) {
            _next = null;
            detachFrom(old);
        }
        _next = inTo;
        Node self = (Node) this;
        if (_parent == null && !inTo.hasParent()) {
            INodeLinkedList<Node, Value, Key> list = internalCreateParent();
            list.add(self);
            list.add(inTo);
        } else if (_parent == null) {
            inTo.getParent().add(self);
        } else if (!inTo.hasParent()) {
            _parent.add(inTo);
        } else if (_parent != inTo.getParent()) {
            INodeLinkedList<Node, Value, Key> from = _parent;
            INodeLinkedList<Node, Value, Key> to = inTo.getParent();
            List<Node> nodes = new ArrayList<Node>();
            for (Iterator<Node> it = from.iterator(); it.hasNext();) {
                nodes.add(it.next());
            }
            for (Node node : nodes) {
                from.unParent(node);
                to.add(node);
            }
        }
    }

    public void unlink() {
        if (_parent == null || !_parent.contains((Node) this)) {
            // Not (or no longer) in a list, as while its list is being cleared: only the link goes.
            _next = null;
            _parent = null;
            return;
        }
        Node old = _next;
        if (old == null) {
            return;
        }
        _next = null;
        detachFrom(old);
        INodeLinkedList<Node, Value, Key> list = _parent;
        if (list != null && !isNodeReferred()) {
            list.unParent((Node) this);
            orphanLastNode(list);
        }
    }

    /**
     * Called once this node no longer links to the old node: the old node leaves the list if nothing links to it
     * any more, and if the old node's chain stays linked, this node and the nodes leading to it move to a list of
     * their own.
     */
    @SuppressWarnings("unchecked")
    private void detachFrom(Node inOld) {
        INodeLinkedList<Node, Value, Key> list = _parent;
        if (list == null) {
            return;
        }
        boolean oldStillLinked = inOld.isNodeReferred() || inOld.getNext() != null;
        if (!oldStillLinked) {
            list.unParent(inOld);
            orphanLastNode(list);
        } else if (isNodeReferred()) {
            INodeLinkedList<Node, Value, Key> newList = internalCreateParent();
            list.reParent(newList, (Node) this);
        } else {
            list.unParent((Node) this);
            orphanLastNode(list);
        }
    }

    private static void orphanLastNode(INodeLinkedList inList) {
        if (inList.size() == 1) {
            NodeLinked last = (NodeLinked) inList.iterator().next();
            if (last.getNext() == null && !last.isNodeReferred()) {
                inList.unParent(last);
            }
        }
    }

    /**
     * Nodes of the same key are the same node; a node without a key equals only itself.
     */
    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }
        if (!(inOther instanceof NodeLinked)) {
            return false;
        }
        Object key = getKey();
        return key != null && key.equals(((NodeLinked) inOther).getKey());
    }

    public int hashCode() {
        Object key = getKey();
        return key == null ? System.identityHashCode(this) : key.hashCode();
    }

    public String toString() {
        return "Node[" + _key + "=" + _value + (_next == null ? "" : " -> " + _next.getKey()) + "]";
    }
}
