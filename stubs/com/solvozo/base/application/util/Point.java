// Stand-in for the thin-client UI toolkit: x/y location value, on Swing.
package com.solvozo.base.application.util;

import java.io.Serializable;

public class Point implements Serializable {
    private final int _x;
    private final int _y;

    public Point(int inX, int inY) {
        _x = inX;
        _y = inY;
    }

    public int getX() {
        return _x;
    }

    public int getY() {
        return _y;
    }

    public java.awt.Point toAwtPoint() {
        return new java.awt.Point(_x, _y);
    }

    public static Point fromAwtPoint(java.awt.Point inPoint) {
        return inPoint == null ? null : new Point(inPoint.x, inPoint.y);
    }

    public boolean equals(Object inOther) {
        return inOther instanceof Point && ((Point) inOther)._x == _x && ((Point) inOther)._y == _y;
    }

    public int hashCode() {
        return _x * 31 + _y;
    }
}
