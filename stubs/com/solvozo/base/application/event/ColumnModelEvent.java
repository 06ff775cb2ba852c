// Stand-in for the thin-client UI toolkit: event of an added, removed or moved table column, on Swing.
package com.solvozo.base.application.event;

import java.util.EventObject;

public class ColumnModelEvent extends EventObject {
    private final int _fromIndex;
    private final int _toIndex;

    public ColumnModelEvent(Object inSource, int inFromIndex, int inToIndex) {
        super(inSource);
        _fromIndex = inFromIndex;
        _toIndex = inToIndex;
    }

    public int getFromIndex() {
        return _fromIndex;
    }

    public int getToIndex() {
        return _toIndex;
    }
}
