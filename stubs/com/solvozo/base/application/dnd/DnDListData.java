// Stand-in for the thin-client UI toolkit: drag-and-drop data of a list (dragged entries or drop index), on Swing.
package com.solvozo.base.application.dnd;

import com.solvozo.base.application.ULCList;

public class DnDListData extends DnDData {
    private final ULCList _list;
    private final int[] _indices;

    public DnDListData(ULCList inList, int[] inIndices) {
        super(null);
        _list = inList;
        _indices = inIndices == null ? new int[0] : inIndices.clone();
    }

    public ULCList getList() {
        return _list;
    }

    public int[] getIndices() {
        return _indices.clone();
    }
}
