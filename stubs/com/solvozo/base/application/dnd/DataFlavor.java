// Stand-in for the thin-client UI toolkit: kind of data a transferable holds (drag side or drop side), on Swing.
package com.solvozo.base.application.dnd;

import java.io.Serializable;

public final class DataFlavor implements Serializable {
    public static final DataFlavor DRAG_FLAVOR = new DataFlavor("drag");
    public static final DataFlavor DROP_FLAVOR = new DataFlavor("drop");

    private final String _name;

    private DataFlavor(String inName) {
        _name = inName;
    }

    public String getName() {
        return _name;
    }

    private Object readResolve() {
        return "drag".equals(_name) ? DRAG_FLAVOR : DROP_FLAVOR;
    }

    public String toString() {
        return _name;
    }
}
