// Stand-in for the thin-client UI toolkit: font value (name, style, size), on Swing.
package com.solvozo.base.application.util;

import java.io.Serializable;

public class Font implements Serializable {
    public static final int PLAIN = java.awt.Font.PLAIN;
    public static final int BOLD = java.awt.Font.BOLD;
    public static final int ITALIC = java.awt.Font.ITALIC;

    private final String _name;
    private final int _style;
    private final int _size;

    public Font(String inName, int inStyle, int inSize) {
        _name = inName;
        _style = inStyle;
        _size = inSize;
    }

    public String getName() {
        return _name;
    }

    public String getFamily() {
        return _name;
    }

    public int getStyle() {
        return _style;
    }

    public int getSize() {
        return _size;
    }

    public boolean isBold() {
        return (_style & BOLD) != 0;
    }

    public boolean isItalic() {
        return (_style & ITALIC) != 0;
    }

    public Font deriveFont(int inStyle) {
        return new Font(_name, inStyle, _size);
    }

    public Font deriveFont(int inStyle, int inSize) {
        return new Font(_name, inStyle, inSize);
    }

    /** Same name and style at the given point size, rounded to whole points. */
    public Font deriveFont(float inSize) {
        return new Font(_name, _style, Math.round(inSize));
    }

    public Font deriveFont(int inStyle, float inSize) {
        return new Font(_name, inStyle, Math.round(inSize));
    }

    public java.awt.Font toAwtFont() {
        return new java.awt.Font(_name, _style, _size);
    }

    public static Font fromAwtFont(java.awt.Font inFont) {
        return inFont == null ? null : new Font(inFont.getName(), inFont.getStyle(), inFont.getSize());
    }

    public boolean equals(Object inOther) {
        if (!(inOther instanceof Font)) {
            return false;
        }
        Font o = (Font) inOther;
        return o._style == _style && o._size == _size && (_name == null ? o._name == null : _name.equals(o._name));
    }

    public int hashCode() {
        return ((_name == null ? 0 : _name.hashCode()) * 31 + _style) * 31 + _size;
    }
}
