// Stand-in for the thin-client UI toolkit: base of drag-and-drop data, holding an optional payload.
package com.solvozo.base.client.dnd;

import com.solvozo.base.shared.internal.Anything;

public abstract class DnDData implements IDnDData {

    private final Object _data;

    protected DnDData(Object inData) {
        _data = inData;
    }

    public Object getData() {
        return _data;
    }

    public Anything toAnything() {
        Anything anything = new Anything();
        anything.put("componentId", getComponentId());
        if (_data != null) {
            anything.put("data", _data);
        }
        return anything;
    }
}
