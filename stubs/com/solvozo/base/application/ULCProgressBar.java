// Stand-in for the thin-client UI toolkit: progress bar, holding a Swing JProgressBar, on Swing.
package com.solvozo.base.application;

import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * Stores orientation and range, by default horizontal 0 to 100, to build a Swing JProgressBar;
 * afterwards each accessor goes to that bar, so setMinimum and setMaximum leave the stored fields
 * unchanged.
 */
public class ULCProgressBar extends ULCComponent {
    public static final int HORIZONTAL = SwingConstants.HORIZONTAL;
    public static final int VERTICAL = SwingConstants.VERTICAL;

    private final int _orientation;
    private final int _min;
    private final int _max;

    public ULCProgressBar() {
        this(HORIZONTAL, 0, 100);
    }

    public ULCProgressBar(int inOrientation) {
        this(inOrientation, 0, 100);
    }

    public ULCProgressBar(int inMin, int inMax) {
        this(HORIZONTAL, inMin, inMax);
    }

    public ULCProgressBar(int inOrientation, int inMin, int inMax) {
        _orientation = inOrientation;
        _min = inMin;
        _max = inMax;
    }

    protected JComponent createSwingComponent() {
        return new JProgressBar(_orientation, _min, _max);
    }

    public JProgressBar getJProgressBar() {
        return (JProgressBar) getSwingComponent();
    }

    public int getValue() {
        return getJProgressBar().getValue();
    }

    public void setValue(int inValue) {
        getJProgressBar().setValue(inValue);
    }

    public int getMinimum() {
        return getJProgressBar().getMinimum();
    }

    public void setMinimum(int inMin) {
        getJProgressBar().setMinimum(inMin);
    }

    public int getMaximum() {
        return getJProgressBar().getMaximum();
    }

    public void setMaximum(int inMax) {
        getJProgressBar().setMaximum(inMax);
    }

    public String getString() {
        return getJProgressBar().getString();
    }

    public void setString(String inString) {
        getJProgressBar().setString(inString);
    }

    public void setStringPainted(boolean inPainted) {
        getJProgressBar().setStringPainted(inPainted);
    }

    public boolean isIndeterminate() {
        return getJProgressBar().isIndeterminate();
    }

    public void setIndeterminate(boolean inIndeterminate) {
        getJProgressBar().setIndeterminate(inIndeterminate);
    }
}
