// Stand-in for the thin-client UI toolkit: scroll bar of a scroll pane, holding a Swing JScrollBar, on Swing.
package com.solvozo.base.application;

import javax.swing.JComponent;
import javax.swing.JScrollBar;

public class ULCScrollBar extends ULCComponent {
    private final JScrollBar _bar;

    ULCScrollBar(JScrollBar inBar) {
        _bar = inBar;
    }

    protected JComponent createSwingComponent() {
        return _bar;
    }

    public int getPosition() {
        return _bar.getValue();
    }

    public void setPosition(int inPosition) {
        _bar.setValue(inPosition);
    }

    public int getMinimum() {
        return _bar.getMinimum();
    }

    public int getMaximum() {
        return _bar.getMaximum();
    }

    public void setUnitIncrement(int inIncrement) {
        _bar.setUnitIncrement(inIncrement);
    }

    public void setBlockIncrement(int inIncrement) {
        _bar.setBlockIncrement(inIncrement);
    }
}
