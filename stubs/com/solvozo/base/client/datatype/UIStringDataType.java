// Stand-in for the thin-client UI toolkit: client half of the string data type (maximum length, upper/lower case mode).
package com.solvozo.base.client.datatype;

import javax.swing.text.AttributeSet;

public class UIStringDataType extends UIDataType {

    public static final int MODE_ANY = 0;
    public static final int MODE_UPPER_CASE = 1;
    public static final int MODE_LOWER_CASE = 2;

    private int _maxLength = -1;
    private int _mode = MODE_ANY;

    public void setMaxLength(int inMaxLength) {
        _maxLength = inMaxLength;
    }

    public int getMaxLength() {
        return _maxLength;
    }

    public void setMode(int inMode) {
        _mode = inMode;
    }

    public int getMode() {
        return _mode;
    }

    /**
     * Applies the case mode and cuts the new text so the whole stays within the maximum length
     * (null when nothing fits).
     */
    public String filterInput(int inPosition, String inNewText, String inCurrentText, AttributeSet inAttribute) {
        String text = inNewText != null ? inNewText : "";
        if (_mode == MODE_UPPER_CASE) {
            text = text.toUpperCase();
        } else if (_mode == MODE_LOWER_CASE) {
            text = text.toLowerCase();
        }
        if (_maxLength >= 0) {
            int currentLength = inCurrentText != null ? inCurrentText.length() : 0;
            int room = _maxLength - currentLength;
            if (room <= 0) {
                return text.length() == 0 ? text : null;
            }
            if (text.length() > room) {
                text = text.substring(0, room);
            }
        }
        return text;
    }
}
