// Stand-in for the thin-client UI toolkit: empty border (insets only), on Swing.
package com.solvozo.base.application.border;

import com.solvozo.base.application.util.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Holds insets, zero by default, and builds a Swing empty border of those sizes.
 */
public class ULCEmptyBorder extends ULCAbstractBorder {
    private final Insets _insets;

    public ULCEmptyBorder() {
        this(0, 0, 0, 0);
    }

    public ULCEmptyBorder(int inTop, int inLeft, int inBottom, int inRight) {
        this(new Insets(inTop, inLeft, inBottom, inRight));
    }

    public ULCEmptyBorder(Insets inInsets) {
        _insets = inInsets;
    }

    public Insets getBorderInsets() {
        return _insets;
    }

    public Border createSwingBorder() {
        return BorderFactory.createEmptyBorder(_insets.getTop(), _insets.getLeft(), _insets.getBottom(), _insets.getRight());
    }
}
