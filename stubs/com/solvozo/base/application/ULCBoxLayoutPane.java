// Stand-in for the thin-client UI toolkit: pane with a Swing BoxLayout along one axis, on Swing.
package com.solvozo.base.application;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class ULCBoxLayoutPane extends ULCContainer {
    public static final int X_AXIS = BoxLayout.X_AXIS;
    public static final int Y_AXIS = BoxLayout.Y_AXIS;
    public static final int LINE_AXIS = BoxLayout.LINE_AXIS;
    public static final int PAGE_AXIS = BoxLayout.PAGE_AXIS;

    private final int _axis;

    public ULCBoxLayoutPane() {
        this(X_AXIS);
    }

    public ULCBoxLayoutPane(int inAxis) {
        _axis = inAxis;
    }

    protected JComponent createSwingComponent() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, _axis));
        panel.setOpaque(false);
        return panel;
    }

    public int getAxis() {
        return _axis;
    }

    public void add(ULCComponent inComponent, int inIndex) {
        addComponent(inComponent, null, inIndex);
    }

    /** Inserts at inIndex with the given alignment across the layout axis (0 to 1). */
    public void add(ULCComponent inComponent, int inIndex, float inAlignment) {
        if (_axis == Y_AXIS || _axis == PAGE_AXIS) {
            inComponent.getSwingComponent().setAlignmentX(inAlignment);
        } else {
            inComponent.getSwingComponent().setAlignmentY(inAlignment);
        }
        addComponent(inComponent, null, inIndex);
    }
}
