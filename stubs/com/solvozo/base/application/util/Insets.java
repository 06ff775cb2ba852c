// Stand-in for the thin-client UI toolkit: border insets value, on Swing.
package com.solvozo.base.application.util;

import java.io.Serializable;

public class Insets implements Serializable {
    private final int _top;
    private final int _left;
    private final int _bottom;
    private final int _right;

    public Insets(int inTop, int inLeft, int inBottom, int inRight) {
        _top = inTop;
        _left = inLeft;
        _bottom = inBottom;
        _right = inRight;
    }

    public int getTop() {
        return _top;
    }

    public int getLeft() {
        return _left;
    }

    public int getBottom() {
        return _bottom;
    }

    public int getRight() {
        return _right;
    }

    public java.awt.Insets toAwtInsets() {
        return new java.awt.Insets(_top, _left, _bottom, _right);
    }

    public static Insets fromAwtInsets(java.awt.Insets inInsets) {
        return inInsets == null ? null : new Insets(inInsets.top, inInsets.left, inInsets.bottom, inInsets.right);
    }

    public boolean equals(Object inOther) {
        if (!(inOther instanceof Insets)) {
            return false;
        }
        Insets o = (Insets) inOther;
        return o._top == _top && o._left == _left && o._bottom == _bottom && o._right == _right;
    }

    public int hashCode() {
        return ((_top * 31 + _left) * 31 + _bottom) * 31 + _right;
    }
}
