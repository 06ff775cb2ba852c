// Stand-in for the thin-client UI toolkit: key stroke value (key code, char, modifiers), on Swing.
package com.solvozo.base.application.util;

import java.io.Serializable;

public class KeyStroke implements Serializable {
    private final javax.swing.KeyStroke _keyStroke;

    private KeyStroke(javax.swing.KeyStroke inKeyStroke) {
        if (inKeyStroke == null) {
            throw new IllegalArgumentException("invalid key stroke");
        }
        _keyStroke = inKeyStroke;
    }

    public static KeyStroke getKeyStroke(char inKeyChar) {
        return new KeyStroke(javax.swing.KeyStroke.getKeyStroke(inKeyChar));
    }

    public static KeyStroke getKeyStroke(char inKeyChar, int inModifiers) {
        return new KeyStroke(javax.swing.KeyStroke.getKeyStroke(Character.valueOf(inKeyChar), inModifiers));
    }

    public static KeyStroke getKeyStroke(int inKeyCode, int inModifiers) {
        return new KeyStroke(javax.swing.KeyStroke.getKeyStroke(inKeyCode, inModifiers));
    }

    public static KeyStroke getKeyStroke(int inKeyCode, int inModifiers, boolean inOnKeyRelease) {
        return new KeyStroke(javax.swing.KeyStroke.getKeyStroke(inKeyCode, inModifiers, inOnKeyRelease));
    }

    /** Parses the Swing form, e.g. "control shift C"; null if the text is not a key stroke. */
    public static KeyStroke getKeyStroke(String inDescription) {
        javax.swing.KeyStroke ks = javax.swing.KeyStroke.getKeyStroke(inDescription);
        return ks == null ? null : new KeyStroke(ks);
    }

    public static KeyStroke fromSwing(javax.swing.KeyStroke inKeyStroke) {
        return inKeyStroke == null ? null : new KeyStroke(inKeyStroke);
    }

    public int getKeyCode() {
        return _keyStroke.getKeyCode();
    }

    public char getKeyChar() {
        return _keyStroke.getKeyChar();
    }

    public int getModifiers() {
        return _keyStroke.getModifiers();
    }

    public boolean isOnKeyRelease() {
        return _keyStroke.isOnKeyRelease();
    }

    public javax.swing.KeyStroke toSwing() {
        return _keyStroke;
    }

    public boolean equals(Object inOther) {
        return inOther instanceof KeyStroke && ((KeyStroke) inOther)._keyStroke.equals(_keyStroke);
    }

    public int hashCode() {
        return _keyStroke.hashCode();
    }

    public String toString() {
        return _keyStroke.toString();
    }
}
