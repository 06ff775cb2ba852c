// Stand-in for the thin-client UI toolkit: invisible space filler (glue or strut) for layouts, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.util.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ULCFiller extends ULCComponent {
    private final java.awt.Dimension _min;
    private final java.awt.Dimension _pref;
    private final java.awt.Dimension _max;

    public ULCFiller() {
        this(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
    }

    public ULCFiller(int inWidth, int inHeight) {
        this(new Dimension(inWidth, inHeight));
    }

    public ULCFiller(Dimension inSize) {
        this(inSize.toAwtDimension(), inSize.toAwtDimension(), inSize.toAwtDimension());
    }

    public ULCFiller(Dimension inMin, Dimension inPref, Dimension inMax) {
        this(inMin.toAwtDimension(), inPref.toAwtDimension(), inMax.toAwtDimension());
    }

    private ULCFiller(java.awt.Dimension inMin, java.awt.Dimension inPref, java.awt.Dimension inMax) {
        _min = inMin;
        _pref = inPref;
        _max = inMax;
    }

    protected JComponent createSwingComponent() {
        JPanel filler = new JPanel(null);
        filler.setOpaque(false);
        filler.setMinimumSize(_min);
        filler.setPreferredSize(_pref);
        filler.setMaximumSize(_max);
        return filler;
    }

    public static ULCFiller createGlue() {
        return new ULCFiller();
    }

    public static ULCFiller createHorizontalGlue() {
        return new ULCFiller(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(Short.MAX_VALUE, 0));
    }

    public static ULCFiller createVerticalGlue() {
        return new ULCFiller(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(0, Short.MAX_VALUE));
    }

    public static ULCFiller createHorizontalStrut(int inWidth) {
        return new ULCFiller(new java.awt.Dimension(inWidth, 0), new java.awt.Dimension(inWidth, 0), new java.awt.Dimension(inWidth, Short.MAX_VALUE));
    }

    public static ULCFiller createVerticalStrut(int inHeight) {
        return new ULCFiller(new java.awt.Dimension(0, inHeight), new java.awt.Dimension(0, inHeight), new java.awt.Dimension(Short.MAX_VALUE, inHeight));
    }

    public static ULCFiller createRigidArea(Dimension inSize) {
        return new ULCFiller(inSize);
    }
}
