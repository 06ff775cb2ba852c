// Stand-in for the thin-client UI toolkit: event of a changed list or table selection, on Swing.
package com.solvozo.base.application.event;

import java.util.EventObject;

public class ListSelectionEvent extends EventObject {
    private final int _firstIndex;
    private final int _lastIndex;
    private final boolean _valueIsAdjusting;

    public ListSelectionEvent(Object inSource, int inFirstIndex, int inLastIndex, boolean inIsAdjusting) {
        super(inSource);
        _firstIndex = inFirstIndex;
        _lastIndex = inLastIndex;
        _valueIsAdjusting = inIsAdjusting;
    }

    public ListSelectionEvent(Object inSource) {
        this(inSource, -1, -1, false);
    }

    public int getFirstIndex() {
        return _firstIndex;
    }

    public int getLastIndex() {
        return _lastIndex;
    }

    public boolean getValueIsAdjusting() {
        return _valueIsAdjusting;
    }
}
