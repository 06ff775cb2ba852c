// Stand-in for the thin-client UI toolkit: width and height value, on Swing.
package com.solvozo.base.application.util;

import java.io.Serializable;

public class Dimension implements Serializable {
    private final int _width;
    private final int _height;

    public Dimension(int inWidth, int inHeight) {
        _width = inWidth;
        _height = inHeight;
    }

    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }

    public java.awt.Dimension toAwtDimension() {
        return new java.awt.Dimension(_width, _height);
    }

    public static Dimension fromAwtDimension(java.awt.Dimension inDimension) {
        return inDimension == null ? null : new Dimension(inDimension.width, inDimension.height);
    }

    public boolean equals(Object inOther) {
        return inOther instanceof Dimension && ((Dimension) inOther)._width == _width && ((Dimension) inOther)._height == _height;
    }

    public int hashCode() {
        return _width * 31 + _height;
    }

    public String toString() {
        return getClass().getName() + "[width=" + _width + ",height=" + _height + "]";
    }
}
