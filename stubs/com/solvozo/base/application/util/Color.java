// Stand-in for the thin-client UI toolkit: colour value (RGBA), on Swing.
package com.solvozo.base.application.util;

import java.io.Serializable;

public class Color implements Serializable {

    public static final Color white = new Color(255, 255, 255);
    public static final Color WHITE = white;
    public static final Color lightGray = new Color(192, 192, 192);
    public static final Color LIGHT_GRAY = lightGray;
    public static final Color gray = new Color(128, 128, 128);
    public static final Color GRAY = gray;
    public static final Color darkGray = new Color(64, 64, 64);
    public static final Color DARK_GRAY = darkGray;
    public static final Color black = new Color(0, 0, 0);
    public static final Color BLACK = black;
    public static final Color red = new Color(255, 0, 0);
    public static final Color RED = red;
    public static final Color pink = new Color(255, 175, 175);
    public static final Color PINK = pink;
    public static final Color orange = new Color(255, 200, 0);
    public static final Color ORANGE = orange;
    public static final Color yellow = new Color(255, 255, 0);
    public static final Color YELLOW = yellow;
    public static final Color green = new Color(0, 255, 0);
    public static final Color GREEN = green;
    public static final Color magenta = new Color(255, 0, 255);
    public static final Color MAGENTA = magenta;
    public static final Color cyan = new Color(0, 255, 255);
    public static final Color CYAN = cyan;
    public static final Color blue = new Color(0, 0, 255);
    public static final Color BLUE = blue;

    private final int _value;

    public Color(int inRed, int inGreen, int inBlue) {
        this(inRed, inGreen, inBlue, 255);
    }

    public Color(int inRed, int inGreen, int inBlue, int inAlpha) {
        _value = ((inAlpha & 0xFF) << 24) | ((inRed & 0xFF) << 16) | ((inGreen & 0xFF) << 8) | (inBlue & 0xFF);
    }

    public Color(int inRgb) {
        _value = 0xFF000000 | inRgb;
    }

    public int getRed() {
        return (_value >> 16) & 0xFF;
    }

    public int getGreen() {
        return (_value >> 8) & 0xFF;
    }

    public int getBlue() {
        return _value & 0xFF;
    }

    public int getAlpha() {
        return (_value >> 24) & 0xFF;
    }

    public int getRGB() {
        return _value;
    }

    public java.awt.Color toAwtColor() {
        return new java.awt.Color(getRed(), getGreen(), getBlue(), getAlpha());
    }

    public static Color fromAwtColor(java.awt.Color inColor) {
        return inColor == null ? null : new Color(inColor.getRed(), inColor.getGreen(), inColor.getBlue(), inColor.getAlpha());
    }

    public boolean equals(Object inOther) {
        return inOther instanceof Color && ((Color) inOther)._value == _value;
    }

    public int hashCode() {
        return _value;
    }

    public String toString() {
        return getClass().getName() + "[r=" + getRed() + ",g=" + getGreen() + ",b=" + getBlue() + "]";
    }
}
