// Stand-in for the thin-client UI toolkit: matte border (coloured edges of given widths), on Swing.
package com.solvozo.base.application.border;

import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Insets;

import javax.swing.border.Border;
import javax.swing.border.MatteBorder;

/**
 * Builds a Swing matte border from the edge widths, black when no colour was given.
 */
public class ULCMatteBorder extends ULCAbstractBorder {
    private final Insets _insets;
    private final Color _color;

    public ULCMatteBorder(int inTop, int inLeft, int inBottom, int inRight, Color inColor) {
        _insets = new Insets(inTop, inLeft, inBottom, inRight);
        _color = inColor;
    }

    public Color getMatteColor() {
        return _color;
    }

    public Border createSwingBorder() {
        return new MatteBorder(_insets.getTop(), _insets.getLeft(), _insets.getBottom(), _insets.getRight(),
            _color == null ? java.awt.Color.black : _color.toAwtColor());
    }
}
