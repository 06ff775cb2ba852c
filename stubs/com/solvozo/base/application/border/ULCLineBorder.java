// Stand-in for the thin-client UI toolkit: line border (colour, thickness, rounded corners), on Swing.
package com.solvozo.base.application.border;

import com.solvozo.base.application.util.Color;

import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * Builds a Swing line border from its colour, thickness and corner style; a missing colour becomes
 * black.
 */
public class ULCLineBorder extends ULCAbstractBorder {
    private final Color _color;
    private final int _thickness;
    private final boolean _rounded;

    public ULCLineBorder(Color inColor) {
        this(inColor, 1, false);
    }

    public ULCLineBorder(Color inColor, int inThickness) {
        this(inColor, inThickness, false);
    }

    public ULCLineBorder(Color inColor, int inThickness, boolean inRounded) {
        _color = inColor;
        _thickness = inThickness;
        _rounded = inRounded;
    }

    public Color getLineColor() {
        return _color;
    }

    public int getThickness() {
        return _thickness;
    }

    public boolean getRoundedCorners() {
        return _rounded;
    }

    public Border createSwingBorder() {
        return new LineBorder(_color == null ? java.awt.Color.black : _color.toAwtColor(), _thickness, _rounded);
    }
}
