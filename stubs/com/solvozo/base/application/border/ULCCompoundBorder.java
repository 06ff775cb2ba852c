// Stand-in for the thin-client UI toolkit: border made of an outside and an inside border, on Swing.
package com.solvozo.base.application.border;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Builds a Swing compound border from fresh Swing borders of its outside and inside parts.
 */
public class ULCCompoundBorder extends ULCAbstractBorder {
    private final ULCAbstractBorder _outside;
    private final ULCAbstractBorder _inside;

    public ULCCompoundBorder() {
        this(null, null);
    }

    public ULCCompoundBorder(ULCAbstractBorder inOutside, ULCAbstractBorder inInside) {
        _outside = inOutside;
        _inside = inInside;
    }

    public ULCAbstractBorder getOutsideBorder() {
        return _outside;
    }

    public ULCAbstractBorder getInsideBorder() {
        return _inside;
    }

    public Border createSwingBorder() {
        return BorderFactory.createCompoundBorder(_outside == null ? null : _outside.createSwingBorder(),
            _inside == null ? null : _inside.createSwingBorder());
    }
}
