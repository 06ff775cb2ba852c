// Stand-in for the thin-client UI toolkit: password field, holding a Swing JPasswordField, on Swing.
package com.solvozo.base.application;

import javax.swing.JComponent;
import javax.swing.JPasswordField;

/**
 * Backs a text field with a JPasswordField; getText returns its password characters, or null when
 * getComponentText does.
 */
public class ULCPasswordField extends ULCTextField {

    public ULCPasswordField() {
        super();
    }

    public ULCPasswordField(String inText) {
        super(inText);
    }

    public ULCPasswordField(int inColumns) {
        super(inColumns);
    }

    public ULCPasswordField(String inText, int inColumns) {
        super(inText, inColumns);
    }

    protected JComponent createSwingComponent() {
        return new JPasswordField();
    }

    public String getText() {
        String text = getComponentText();
        return text == null ? null : new String(((JPasswordField) getTextComponent()).getPassword());
    }

    public char getEchoChar() {
        return ((JPasswordField) getTextComponent()).getEchoChar();
    }

    public void setEchoChar(char inEchoChar) {
        ((JPasswordField) getTextComponent()).setEchoChar(inEchoChar);
    }
}
