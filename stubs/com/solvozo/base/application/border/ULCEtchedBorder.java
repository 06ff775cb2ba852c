// Stand-in for the thin-client UI toolkit: etched (raised or lowered) border, on Swing.
package com.solvozo.base.application.border;

import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class ULCEtchedBorder extends ULCAbstractBorder {
    public static final int RAISED = EtchedBorder.RAISED;
    public static final int LOWERED = EtchedBorder.LOWERED;

    private final int _type;

    public ULCEtchedBorder() {
        this(LOWERED);
    }

    public ULCEtchedBorder(int inType) {
        _type = inType;
    }

    public int getEtchType() {
        return _type;
    }

    public Border createSwingBorder() {
        return new EtchedBorder(_type);
    }
}
