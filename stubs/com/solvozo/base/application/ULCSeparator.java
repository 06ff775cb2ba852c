// Stand-in for the thin-client UI toolkit: separator line, holding a Swing JSeparator, on Swing.
package com.solvozo.base.application;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public class ULCSeparator extends ULCComponent {
    public static final int HORIZONTAL = SwingConstants.HORIZONTAL;
    public static final int VERTICAL = SwingConstants.VERTICAL;

    private final int _orientation;

    public ULCSeparator() {
        this(HORIZONTAL);
    }

    public ULCSeparator(int inOrientation) {
        _orientation = inOrientation;
    }

    protected JComponent createSwingComponent() {
        return new JSeparator(_orientation);
    }

    public int getOrientation() {
        return _orientation;
    }
}
