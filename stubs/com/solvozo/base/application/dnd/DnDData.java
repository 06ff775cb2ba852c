// Stand-in for the thin-client UI toolkit: base of drag-and-drop data, holding an optional payload, on Swing.
package com.solvozo.base.application.dnd;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.server.ULCSession;
import com.solvozo.base.shared.internal.Anything;

public abstract class DnDData implements IDnDData {
    private final Object _data;

    protected DnDData(Object inData) {
        _data = inData;
    }

    public Object getData() {
        return _data;
    }

    /** The widget named by the "componentId" entry of the client's arguments. */
    protected static ULCComponent extractComponent(Anything inArguments) {
        if (inArguments == null || !inArguments.isDefined("componentId")) {
            return null;
        }
        int id = inArguments.getInt("componentId");
        ULCComponent local = ULCComponent.findComponent(id);
        if (local != null) {
            return local;
        }
        ULCSession session = ULCSession.currentSession();
        return session == null ? null : (ULCComponent) session.getRegistry().find(id);
    }

    /** The arguments the client sends for a widget: its id, and the drop location if any. */
    public static Anything createArguments(ULCComponent inComponent, int inDropIndex) {
        Anything arguments = new Anything();
        arguments.put("componentId", inComponent.getId());
        arguments.put("dropIndex", inDropIndex);
        return arguments;
    }
}
