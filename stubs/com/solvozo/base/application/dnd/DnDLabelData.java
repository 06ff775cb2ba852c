// Stand-in for the thin-client UI toolkit: drag-and-drop data of a label, on Swing.
package com.solvozo.base.application.dnd;

import com.solvozo.base.application.ULCLabel;

public class DnDLabelData extends DnDData {
    private final ULCLabel _label;

    public DnDLabelData(ULCLabel inLabel) {
        super(inLabel == null ? null : inLabel.getText());
        _label = inLabel;
    }

    public ULCLabel getLabel() {
        return _label;
    }
}
