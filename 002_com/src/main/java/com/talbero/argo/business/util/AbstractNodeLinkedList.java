/*
 * Keeps each node's parent in step with its membership in a list whose storage is supplied by
 * subclasses through getLinkedListSource. Adding a node that already has a parent does not append
 * it here; its current parent moves it, along with every node in its path, into this list.
 * Removing nodes clears their parent. A list left with one node is dissolved, and that node is
 * unlinked.
 */
package com.talbero.argo.business.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Abstract base implementation of linked nodes list.
 */
public abstract class AbstractNodeLinkedList<Node extends NodeLinked<Node, Value, Key>, Value, Key>
        implements INodeLinkedList<Node, Value, Key> {

    public boolean contains(@NotNull Node inNode) {
        return getLinkedListSource().contains(inNode);
    }

    public int size() {
        return getLinkedListSource().size();
    }

    public Iterator<Node> iterator() {
        return getLinkedListSource().iterator();
    }

    /**
     * A node can belong to only one list, so a parented node is handed to its old parent's
     * reParent, which brings its path across.
     */
    public void add(@NotNull Node inNode) {
        if (!inNode.hasParent()) {
            inNode.setParent(this);
            getLinkedListSource().add(inNode);
        } else {
            inNode.getParent().reParent(this, inNode);
        }
    }

    @SuppressWarnings("unchecked")
    public void reParent(@NotNull INodeLinkedList<Node, Value, Key> inNewParent,
                         @NotNull Node inNode) {
        // Matching nodes are collected first and moved afterwards, so the source is not changed
        // while this iterator is still open.
        Iterator<Node> itr = this.iterator();
        List<Node> nodesToMove = new ArrayList<Node>();
        while (itr.hasNext()) {
            // Add all nodes that lie in the path of the given node
            Node node = itr.next();
            if (inNode.isNodeInPath(node)) {
                nodesToMove.add(node);
            }
        }
        for (Node node : nodesToMove) {
            unParent(node);
            // The node's parent is now null after unParent, so add appends it to the new list.
            inNewParent.add(node);
        }
        // For example, if three nodes remain and two move, the last one is cleared, unlinked and
        // left with no parent.
        if (this.size() == 1) {
            // Only root is left: unparent
            Node lastNode = this.iterator().next();
            this.clear(); // the node is unlinked here
            lastNode.setParent(null);
        }
    }

    public void unParent(@NotNull Node inNode) {
        inNode.setParent(null);
        getLinkedListSource().remove(inNode);
    }

    @SuppressWarnings("unchecked")
    public void clear() {
        Iterator<Node> itr = this.iterator();
        while (itr.hasNext()) {
            Node node = itr.next();
            // Each node leaves the source through the iterator before it is unlinked.
            itr.remove();
            node.unlink();
        }
        getLinkedListSource().clear();
    }

    /**
     * Linked nodes list storage getter method.
     *
     * @return source of linked nodes list
     */
    protected abstract INodeLinkedListSource<Node, Value, Key> getLinkedListSource();

}
