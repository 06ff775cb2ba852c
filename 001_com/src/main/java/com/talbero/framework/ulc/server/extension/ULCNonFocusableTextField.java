/*
 * Text field marked with the NonKeyBoardFocusable interface. Its four constructors pass straight
 * through to the text field superclass, and only the client type it names differs.
 */
package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ULCTextField;

public class ULCNonFocusableTextField extends ULCTextField implements NonKeyBoardFocusable {

    public ULCNonFocusableTextField() {
        super();
    }

    public ULCNonFocusableTextField(String inText) {
        super(inText);
    }

    public ULCNonFocusableTextField(int inColumns) {
        super(inColumns);
    }

    public ULCNonFocusableTextField(String inText, int inColumns) {
        super(inText, inColumns);
    }

    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.UINonFocusableTextField";
    }
}
