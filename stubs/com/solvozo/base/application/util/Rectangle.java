// Stand-in for the thin-client UI toolkit: rectangle value, on Swing.
package com.solvozo.base.application.util;

import java.io.Serializable;

public class Rectangle implements Serializable {
    private final int _x;
    private final int _y;
    private final int _width;
    private final int _height;

    public Rectangle(int inX, int inY, int inWidth, int inHeight) {
        _x = inX;
        _y = inY;
        _width = inWidth;
        _height = inHeight;
    }

    public int getX() {
        return _x;
    }

    public int getY() {
        return _y;
    }

    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }

    public java.awt.Rectangle toAwtRectangle() {
        return new java.awt.Rectangle(_x, _y, _width, _height);
    }

    public boolean equals(Object inOther) {
        if (!(inOther instanceof Rectangle)) {
            return false;
        }
        Rectangle o = (Rectangle) inOther;
        return o._x == _x && o._y == _y && o._width == _width && o._height == _height;
    }

    public int hashCode() {
        return ((_x * 31 + _y) * 31 + _width) * 31 + _height;
    }
}
