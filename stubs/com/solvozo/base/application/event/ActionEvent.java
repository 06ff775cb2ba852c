// Stand-in for the thin-client UI toolkit: event of a pressed button, chosen menu item or timer tick, on Swing.
package com.solvozo.base.application.event;

import java.util.EventObject;

public class ActionEvent extends EventObject {
    private final String _actionCommand;
    private final int _modifiers;

    public ActionEvent(Object inSource, String inActionCommand) {
        this(inSource, inActionCommand, 0);
    }

    public ActionEvent(Object inSource, String inActionCommand, int inModifiers) {
        super(inSource);
        _actionCommand = inActionCommand;
        _modifiers = inModifiers;
    }

    public String getActionCommand() {
        return _actionCommand;
    }

    public int getModifiers() {
        return _modifiers;
    }
}
