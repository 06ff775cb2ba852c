// Stand-in for the thin-client UI toolkit: pane with a Swing FlowLayout, on Swing.
package com.solvozo.base.application;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ULCFlowLayoutPane extends ULCContainer {
    public static final int LEFT = FlowLayout.LEFT;
    public static final int CENTER = FlowLayout.CENTER;
    public static final int RIGHT = FlowLayout.RIGHT;
    public static final int LEADING = FlowLayout.LEADING;
    public static final int TRAILING = FlowLayout.TRAILING;

    private final int _alignment;
    private final int _hgap;
    private final int _vgap;

    public ULCFlowLayoutPane() {
        this(CENTER, 5, 5);
    }

    public ULCFlowLayoutPane(int inAlignment) {
        this(inAlignment, 5, 5);
    }

    public ULCFlowLayoutPane(int inAlignment, int inHgap, int inVgap) {
        _alignment = inAlignment;
        _hgap = inHgap;
        _vgap = inVgap;
    }

    protected JComponent createSwingComponent() {
        JPanel panel = new JPanel(new FlowLayout(_alignment, _hgap, _vgap));
        panel.setOpaque(false);
        return panel;
    }

    public void add(ULCComponent inComponent, int inIndex) {
        addComponent(inComponent, null, inIndex);
    }
}
