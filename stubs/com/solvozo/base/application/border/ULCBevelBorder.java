// Stand-in for the thin-client UI toolkit: bevel (raised or lowered) border, on Swing.
package com.solvozo.base.application.border;

import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class ULCBevelBorder extends ULCAbstractBorder {
    public static final int RAISED = BevelBorder.RAISED;
    public static final int LOWERED = BevelBorder.LOWERED;

    private final int _type;

    public ULCBevelBorder(int inType) {
        _type = inType;
    }

    public int getBevelType() {
        return _type;
    }

    public Border createSwingBorder() {
        return new BevelBorder(_type);
    }
}
