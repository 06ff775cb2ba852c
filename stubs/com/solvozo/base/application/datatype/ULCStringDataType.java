// Stand-in for the thin-client UI toolkit: string data type (maximum length, letter case), on Swing.
package com.solvozo.base.application.datatype;

import com.solvozo.base.application.ULCProxy;

import java.util.Locale;

/**
 * Converts text by upper- or lower-casing it in the default locale per the mode, then cutting it
 * to the maximum length; with limit 3 and upper case, "abcd" becomes "ABC".
 */
public class ULCStringDataType extends ULCProxy implements IDataType {
    public static final int MODE_ANY = 0;
    public static final int MODE_UPPER_CASE = 1;
    public static final int MODE_LOWER_CASE = 2;

    private int _maxLength;
    private int _mode;

    public ULCStringDataType() {
        this(Integer.MAX_VALUE, MODE_ANY);
    }

    public ULCStringDataType(int inMaxLength) {
        this(inMaxLength, MODE_ANY);
    }

    public ULCStringDataType(int inMaxLength, int inMode) {
        _maxLength = inMaxLength;
        _mode = inMode;
    }

    protected void uploadStateUI() {
        super.uploadStateUI();
        setStateUI("maxLength", Integer.MAX_VALUE, _maxLength);
        setStateUI("mode", MODE_ANY, _mode);
    }

    public int getMaxLength() {
        return _maxLength;
    }

    public void setMaxLength(int inMaxLength) {
        _maxLength = setStateUI("maxLength", _maxLength, inMaxLength);
    }

    public int getMode() {
        return _mode;
    }

    public void setMode(int inMode) {
        _mode = setStateUI("mode", _mode, inMode);
    }

    /** Applies case and length; an empty text gives null. */
    public Object convertToObject(String inText, Object inPreviousValue) {
        if (inText == null || inText.length() == 0) {
            return null;
        }
        String text = _mode == MODE_UPPER_CASE ? inText.toUpperCase(Locale.getDefault())
            : _mode == MODE_LOWER_CASE ? inText.toLowerCase(Locale.getDefault()) : inText;
        return text.length() > _maxLength ? text.substring(0, _maxLength) : text;
    }

    public String convertToString(Object inValue) {
        return inValue == null ? "" : inValue.toString();
    }
}
