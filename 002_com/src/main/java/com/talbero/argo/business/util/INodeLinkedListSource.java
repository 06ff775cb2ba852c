/*
 * Declares raw node storage: membership, size, add, remove, iteration and clearing, with no parent
 * bookkeeping.
 */
package com.talbero.argo.business.util;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public interface INodeLinkedListSource<T extends INodeLinked<T, V, K>, V, K> {

    boolean contains(@NotNull T inNode);

    int size();

    void add(@NotNull T inNode);

    Iterator<T> iterator();

    void remove(T inNode);

    void clear();

}
