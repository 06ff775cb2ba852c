// Stand-in for the thin-client UI toolkit: event of a key typed in a component, on Swing.
package com.solvozo.base.application.event;

import java.util.EventObject;

public class KeyEvent extends EventObject {
    private final int _keyCode;
    private final char _keyChar;
    private final int _modifiers;

    public KeyEvent(Object inSource, int inKeyCode, char inKeyChar, int inModifiers) {
        super(inSource);
        _keyCode = inKeyCode;
        _keyChar = inKeyChar;
        _modifiers = inModifiers;
    }

    public int getKeyCode() {
        return _keyCode;
    }

    public char getKeyChar() {
        return _keyChar;
    }

    public int getModifiers() {
        return _modifiers;
    }
}
