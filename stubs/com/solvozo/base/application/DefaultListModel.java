// Stand-in for the thin-client UI toolkit: list model backed by a list of entries, on Swing.
package com.solvozo.base.application;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DefaultListModel extends AbstractListModel {
    private final List<Object> _entries = new ArrayList<Object>();

    public DefaultListModel() {
    }

    public DefaultListModel(Object[] inEntries) {
        addAll(inEntries);
    }

    public DefaultListModel(Collection inEntries) {
        addAll(inEntries);
    }

    public int getSize() {
        return _entries.size();
    }

    public Object getElementAt(int inIndex) {
        return _entries.get(inIndex);
    }

    public Object get(int inIndex) {
        return _entries.get(inIndex);
    }

    public int size() {
        return _entries.size();
    }

    public boolean isEmpty() {
        return _entries.isEmpty();
    }

    public boolean contains(Object inEntry) {
        return _entries.contains(inEntry);
    }

    public int indexOf(Object inEntry) {
        return _entries.indexOf(inEntry);
    }

    public void add(Object inEntry) {
        _entries.add(inEntry);
        fireIntervalAdded(this, _entries.size() - 1, _entries.size() - 1);
    }

    public void add(int inIndex, Object inEntry) {
        _entries.add(inIndex, inEntry);
        fireIntervalAdded(this, inIndex, inIndex);
    }

    public void addElement(Object inEntry) {
        add(inEntry);
    }

    public void addAll(Object[] inEntries) {
        if (inEntries == null || inEntries.length == 0) {
            return;
        }
        int first = _entries.size();
        for (Object e : inEntries) {
            _entries.add(e);
        }
        fireIntervalAdded(this, first, _entries.size() - 1);
    }

    public void addAll(Collection inEntries) {
        addAll(inEntries == null ? null : inEntries.toArray());
    }

    public Object set(int inIndex, Object inEntry) {
        Object old = _entries.set(inIndex, inEntry);
        fireContentsChanged(this, inIndex, inIndex);
        return old;
    }

    public boolean remove(Object inEntry) {
        int index = _entries.indexOf(inEntry);
        if (index < 0) {
            return false;
        }
        remove(index);
        return true;
    }

    public Object remove(int inIndex) {
        Object old = _entries.remove(inIndex);
        fireIntervalRemoved(this, inIndex, inIndex);
        return old;
    }

    public void clear() {
        int size = _entries.size();
        _entries.clear();
        if (size > 0) {
            fireIntervalRemoved(this, 0, size - 1);
        }
    }

    public Object[] toArray() {
        return _entries.toArray();
    }
}
