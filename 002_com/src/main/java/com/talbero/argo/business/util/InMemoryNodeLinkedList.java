/*
 * Stores a node list in memory: an inner source object wraps an ArrayList, and
 * AbstractNodeLinkedList does the parent bookkeeping on top of it.
 */
package com.talbero.argo.business.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

/**
 * Base in memory implementation of AbstractNodeLinkedList list
 */
public class InMemoryNodeLinkedList<T extends NodeLinked<T, V, K>, V, K>
        extends AbstractNodeLinkedList<T, V, K> {

    private INodeLinkedListSource<T, V, K> _listSource;

    public InMemoryNodeLinkedList() {
        _listSource = new ArrayListSource();
    }

    public INodeLinkedListSource getLinkedListSource() {
        return _listSource;
    }

    /**
     * Inner class that reads the enclosing instance's _list; duplicates are kept on add, and
     * remove drops only the first equal element.
     */
    private class ArrayListSource implements INodeLinkedListSource<T, V, K> {

        public boolean contains(@NotNull final T inNode) {
            return _list.contains(inNode);
        }

        public int size() {
            return _list.size();
        }

        public void add(@NotNull final T inNode) {
            _list.add(inNode);
        }

        public Iterator<T> iterator() {
            return _list.iterator();
        }

        public void remove(final T inNode) {
            _list.remove(inNode);
        }

        public void clear() {
            _list.clear();
        }

    }

    /**
     * Field initializers run before the constructor body, so _list exists even though it is
     * declared last.
     */
    private Collection<T> _list = new ArrayList<T>();

}
