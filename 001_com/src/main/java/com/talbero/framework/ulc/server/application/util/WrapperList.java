/*
 * Cache strategy that keeps every element in memory in a plain ArrayList. The constructor and
 * setElements copy the list they are given, and getElements returns a copy. Outside changes to
 * those lists therefore never reach the cache, and the reverse holds too. Lookup, filtering and
 * sorting scan or reorder the backing list directly.
 */
package com.talbero.framework.ulc.server.application.util;

import com.talbero.framework.presentation.util.ICacheFilter;
import com.talbero.framework.presentation.util.ICacheStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WrapperList implements ICacheStrategy {

    private List _elements;

    public WrapperList (List inElements) {
        _elements = new ArrayList (inElements);
    }

    public Object get (int inIndex) {
        return _elements.get (inIndex);
    }

    public void set (int inIndex, Object inElement) {
        _elements.set (inIndex, inElement);
    }

    public int size () {
        return _elements.size ();
    }

    public void clear () {
        _elements.clear ();
    }

    /**
     * Returns the index of the first element the filter accepts, or -1 when none does or the list
     * is empty.
     */
    public int indexOf (ICacheFilter inFilter) {
        int index;
        for (index = 0; index < _elements.size (); index++) {
            Object element = _elements.get (index);
            if (inFilter.accept (element)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Result keeps the backing list's order; an empty list or no matches gives an empty result.
     */
    public List filter (ICacheFilter inFilter) {
        int index;
        List result = new ArrayList ();
        for (index = 0; index < _elements.size (); index++) {
            Object element = _elements.get (index);
            if (inFilter.accept (element)) {
                result.add (element);
            }
        }
        return result;
    }

    public void sort (Comparator inComparator) {
        // Sorts the backing list in place with Collections.sort, so elements the comparator ranks
        // equal keep their relative order.
        Collections.sort (_elements, inComparator);
    }

    public List getElements () {
        return new ArrayList (_elements);
    }

    public void setElements (List inElements) {
        _elements = new ArrayList (inElements);
    }

    public void add (Object inElement) {
        _elements.add (inElement);
    }

    /**
     * Removes by position, so every later element moves down one index.
     */
    public void remove (int inDeleteIndex) {
        _elements.remove (inDeleteIndex);
    }
}
