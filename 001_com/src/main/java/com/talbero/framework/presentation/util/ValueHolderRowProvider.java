package com.talbero.framework.presentation.util;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Serves pages of rows from a list it holds by reference rather than copying it.
 */
public class ValueHolderRowProvider extends AbstractRowProvider {

    // Fields
    private List<? extends ValueHolder> _fullList;


    public ValueHolderRowProvider(@NotNull List<? extends ValueHolder> inValueHolders) {
        _fullList = inValueHolders;
    }


    protected void initialize() {
    }


    /**
     * Updates row provider's internal list.
     * 
     * @param inValueHolder - new list of value holders
     */
    public void setValueHolder(@NotNull List<? extends ValueHolder> inValueHolder) {
        _fullList = inValueHolder;
    }


    protected List internalGetRows(int inRowIndexFrom, int inRowIndexTo, MetafieldIdList inConstraints) {
        // Both bounds are clamped to the list size, so a page past the end yields fewer or no
        // rows. inRowIndexFrom must still not exceed inRowIndexTo, or subList throws.
        inRowIndexFrom = Math.min(_fullList.size(), inRowIndexFrom);
        inRowIndexTo = Math.min(_fullList.size(), inRowIndexTo);
        // The page is a view backed by the full list, not a copy.
        return _fullList.subList(inRowIndexFrom, inRowIndexTo);
    }


    public int getTotalRowCount() {
        return _fullList.size();
    }


    /**
     * Returns the whole list of value holder objects, not just those belonging to the current page.
     * 
     * @return full List of ValueHolder items
     */
    public List<? extends ValueHolder> getFullList() {
        return _fullList;
    }


    /**
     * Returns the index of the first row whose primary key equals inPrimaryKey, or -1 for a null
     * key or no match.
     */
    public int getRowIndex(Serializable inPrimaryKey) {
        if (inPrimaryKey == null) {
            return -1;
        }

        for (int i = 0; i < _fullList.size(); i++) {
            ValueHolder valueHolder = _fullList.get(i);
            if (inPrimaryKey.equals(valueHolder.getEntityPrimaryKey())) {
                return i;
            }
        }

        return -1;
    }

}
