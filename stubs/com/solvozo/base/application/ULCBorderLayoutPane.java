// Stand-in for the thin-client UI toolkit: pane with a Swing BorderLayout (north, south, east, west, center), on Swing.
package com.solvozo.base.application;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Holds a transparent Swing JPanel with a BorderLayout in this process, rather than on a thin
 * client.
 */
public class ULCBorderLayoutPane extends ULCContainer {
    public static final String NORTH = BorderLayout.NORTH;
    public static final String SOUTH = BorderLayout.SOUTH;
    public static final String EAST = BorderLayout.EAST;
    public static final String WEST = BorderLayout.WEST;
    public static final String CENTER = BorderLayout.CENTER;

    private final int _hgap;
    private final int _vgap;

    public ULCBorderLayoutPane() {
        this(0, 0);
    }

    public ULCBorderLayoutPane(int inHgap, int inVgap) {
        _hgap = inHgap;
        _vgap = inVgap;
    }

    protected JComponent createSwingComponent() {
        JPanel panel = new JPanel(new BorderLayout(_hgap, _vgap));
        panel.setOpaque(false);
        return panel;
    }

    private BorderLayout layout() {
        return (BorderLayout) getSwingComponent().getLayout();
    }

    public void add(ULCComponent inComponent) {
        add(inComponent, CENTER);
    }

    /** A component already at that position is replaced, as with Swing's BorderLayout. */
    public void add(ULCComponent inComponent, String inConstraint) {
        String position = inConstraint == null ? CENTER : inConstraint;
        ULCComponent old = getComponentAt(position);
        if (old != null && old != inComponent) {
            remove(old);
        }
        addComponent(inComponent, position, -1);
    }

    public void add(ULCComponent inComponent, Object inConstraint) {
        add(inComponent, inConstraint == null ? CENTER : inConstraint.toString());
    }

    public ULCComponent getComponentAt(String inConstraint) {
        return forSwingComponent(layout().getLayoutComponent(inConstraint));
    }

    public int getHgap() {
        return layout().getHgap();
    }

    public void setHgap(int inHgap) {
        layout().setHgap(inHgap);
        revalidate();
    }

    public int getVgap() {
        return layout().getVgap();
    }

    public void setVgap(int inVgap) {
        layout().setVgap(inVgap);
        revalidate();
    }
}
