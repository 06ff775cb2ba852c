// Stand-in for the thin-client UI toolkit: drag-and-drop data naming only the widget involved, on Swing.
package com.solvozo.base.application.dnd;

import com.solvozo.base.application.ULCComponent;

public class DnDComponentData extends DnDData {
    private final ULCComponent _component;

    public DnDComponentData(ULCComponent inComponent) {
        super(null);
        _component = inComponent;
    }

    public ULCComponent getComponent() {
        return _component;
    }
}
