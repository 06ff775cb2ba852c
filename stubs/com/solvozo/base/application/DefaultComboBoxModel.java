// Stand-in for the thin-client UI toolkit: combo box model backed by a list of entries, on Swing.
package com.solvozo.base.application;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DefaultComboBoxModel extends AbstractListModel implements IMutableComboBoxModel {
    private final List<Object> _entries = new ArrayList<Object>();
    private Object _selectedItem;

    public DefaultComboBoxModel() {
    }

    public DefaultComboBoxModel(Object[] inEntries) {
        if (inEntries != null) {
            for (Object e : inEntries) {
                _entries.add(e);
            }
        }
        _selectedItem = _entries.isEmpty() ? null : _entries.get(0);
    }

    public DefaultComboBoxModel(Collection inEntries) {
        this(inEntries == null ? null : inEntries.toArray());
    }

    public int getSize() {
        return _entries.size();
    }

    public Object getElementAt(int inIndex) {
        return inIndex >= 0 && inIndex < _entries.size() ? _entries.get(inIndex) : null;
    }

    public int getIndexOf(Object inItem) {
        return _entries.indexOf(inItem);
    }

    public Object getSelectedItem() {
        return _selectedItem;
    }

    public void setSelectedItem(Object inItem) {
        if (_selectedItem == null ? inItem != null : !_selectedItem.equals(inItem)) {
            _selectedItem = inItem;
            fireContentsChanged(this, -1, -1);
        }
    }

    public void addElement(Object inItem) {
        _entries.add(inItem);
        fireIntervalAdded(this, _entries.size() - 1, _entries.size() - 1);
        if (_entries.size() == 1 && _selectedItem == null && inItem != null) {
            setSelectedItem(inItem);
        }
    }

    public void insertElementAt(Object inItem, int inIndex) {
        _entries.add(inIndex, inItem);
        fireIntervalAdded(this, inIndex, inIndex);
    }

    public void removeElementAt(int inIndex) {
        Object removed = _entries.get(inIndex);
        if (removed == _selectedItem) {
            setSelectedItem(_entries.size() == 1 ? null : _entries.get(inIndex == 0 ? 1 : inIndex - 1));
        }
        _entries.remove(inIndex);
        fireIntervalRemoved(this, inIndex, inIndex);
    }

    public void removeElement(Object inItem) {
        int index = _entries.indexOf(inItem);
        if (index >= 0) {
            removeElementAt(index);
        }
    }

    public void removeAllElements() {
        int size = _entries.size();
        _entries.clear();
        _selectedItem = null;
        if (size > 0) {
            fireIntervalRemoved(this, 0, size - 1);
        }
    }
}
