// Stand-in for the thin-client UI toolkit: cell constraints of grid-bag and box panes, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.util.Insets;

import java.io.Serializable;

public class GridBagConstraints implements Serializable, Cloneable {
    public static final int RELATIVE = java.awt.GridBagConstraints.RELATIVE;
    public static final int REMAINDER = java.awt.GridBagConstraints.REMAINDER;
    public static final int NONE = java.awt.GridBagConstraints.NONE;
    public static final int BOTH = java.awt.GridBagConstraints.BOTH;
    public static final int HORIZONTAL = java.awt.GridBagConstraints.HORIZONTAL;
    public static final int VERTICAL = java.awt.GridBagConstraints.VERTICAL;
    public static final int CENTER = java.awt.GridBagConstraints.CENTER;
    public static final int NORTH = java.awt.GridBagConstraints.NORTH;
    public static final int NORTHEAST = java.awt.GridBagConstraints.NORTHEAST;
    public static final int EAST = java.awt.GridBagConstraints.EAST;
    public static final int SOUTHEAST = java.awt.GridBagConstraints.SOUTHEAST;
    public static final int SOUTH = java.awt.GridBagConstraints.SOUTH;
    public static final int SOUTHWEST = java.awt.GridBagConstraints.SOUTHWEST;
    public static final int WEST = java.awt.GridBagConstraints.WEST;
    public static final int NORTHWEST = java.awt.GridBagConstraints.NORTHWEST;

    private int _gridX = RELATIVE;
    private int _gridY = RELATIVE;
    private int _gridWidth = 1;
    private int _gridHeight = 1;
    private double _weightX;
    private double _weightY;
    private int _anchor = CENTER;
    private int _fill = NONE;
    private Insets _insets = new Insets(0, 0, 0, 0);
    private int _ipadX;
    private int _ipadY;

    public GridBagConstraints() {
    }

    public GridBagConstraints(int inGridX, int inGridY, int inGridWidth, int inGridHeight, double inWeightX, double inWeightY,
                              int inAnchor, int inFill, Insets inInsets, int inIpadX, int inIpadY) {
        _gridX = inGridX;
        _gridY = inGridY;
        _gridWidth = inGridWidth;
        _gridHeight = inGridHeight;
        _weightX = inWeightX;
        _weightY = inWeightY;
        _anchor = inAnchor;
        _fill = inFill;
        _insets = inInsets;
        _ipadX = inIpadX;
        _ipadY = inIpadY;
    }

    public int getGridX() {
        return _gridX;
    }

    public void setGridX(int inGridX) {
        _gridX = inGridX;
    }

    public int getGridY() {
        return _gridY;
    }

    public void setGridY(int inGridY) {
        _gridY = inGridY;
    }

    public int getGridWidth() {
        return _gridWidth;
    }

    public void setGridWidth(int inGridWidth) {
        _gridWidth = inGridWidth;
    }

    public int getGridHeight() {
        return _gridHeight;
    }

    public void setGridHeight(int inGridHeight) {
        _gridHeight = inGridHeight;
    }

    public double getWeightX() {
        return _weightX;
    }

    public void setWeightX(double inWeightX) {
        _weightX = inWeightX;
    }

    public double getWeightY() {
        return _weightY;
    }

    public void setWeightY(double inWeightY) {
        _weightY = inWeightY;
    }

    public int getAnchor() {
        return _anchor;
    }

    public void setAnchor(int inAnchor) {
        _anchor = inAnchor;
    }

    public int getFill() {
        return _fill;
    }

    public void setFill(int inFill) {
        _fill = inFill;
    }

    public Insets getInsets() {
        return _insets;
    }

    public void setInsets(Insets inInsets) {
        _insets = inInsets;
    }

    public int getIpadX() {
        return _ipadX;
    }

    public void setIpadX(int inIpadX) {
        _ipadX = inIpadX;
    }

    public int getIpadY() {
        return _ipadY;
    }

    public void setIpadY(int inIpadY) {
        _ipadY = inIpadY;
    }

    public java.awt.GridBagConstraints toAwt() {
        return new java.awt.GridBagConstraints(_gridX, _gridY, _gridWidth, _gridHeight, _weightX, _weightY, _anchor, _fill,
            _insets == null ? new java.awt.Insets(0, 0, 0, 0) : _insets.toAwtInsets(), _ipadX, _ipadY);
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
