// Stand-in for the thin-client UI toolkit: a two-colour gradient across a component, horizontal or vertical.
package com.solvozo.base.server;

import com.solvozo.base.application.util.Color;

import java.awt.Paint;

public class GradientPaint extends ComponentPaint {

    /**
     * Direction of the gradient: from left to right, or from top to bottom.
     */
    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    private final Color _startColor;
    private final Color _endColor;
    private final Orientation _orientation;

    public GradientPaint(Color inStartColor, Color inEndColor, Orientation inOrientation) {
        _startColor = inStartColor;
        _endColor = inEndColor;
        _orientation = inOrientation;
    }

    public Color getStartColor() {
        return _startColor;
    }

    public Color getEndColor() {
        return _endColor;
    }

    public Orientation getOrientation() {
        return _orientation;
    }

    public Paint createPaint(int inWidth, int inHeight) {
        float endX = _orientation == Orientation.HORIZONTAL ? inWidth : 0;
        float endY = _orientation == Orientation.VERTICAL ? inHeight : 0;
        return new java.awt.GradientPaint(0, 0, toAwt(_startColor), endX, endY, toAwt(_endColor));
    }

    private static java.awt.Color toAwt(Color inColor) {
        return new java.awt.Color(inColor.getRed(), inColor.getGreen(), inColor.getBlue(), inColor.getAlpha());
    }
}
