// Stand-in for the thin-client UI toolkit: pane with absolutely placed widgets on layers, holding a Swing JLayeredPane, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.util.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

public class ULCLayeredPane extends ULCContainer {
    public static final int DEFAULT_LAYER = 0;

    protected JComponent createSwingComponent() {
        return new JLayeredPane();
    }

    public void add(ULCComponent inComponent) {
        add(inComponent, DEFAULT_LAYER);
    }

    public void add(ULCComponent inComponent, int inLayer) {
        addComponent(inComponent, Integer.valueOf(inLayer), -1);
    }

    public void add(ULCComponent inComponent, int inLayer, Rectangle inBounds) {
        inComponent.getSwingComponent().setBounds(inBounds.toAwtRectangle());
        add(inComponent, inLayer);
    }

    public void add(ULCComponent inComponent, int inX, int inY, int inWidth, int inHeight) {
        add(inComponent, DEFAULT_LAYER, new Rectangle(inX, inY, inWidth, inHeight));
    }

    public void setBounds(ULCComponent inComponent, Rectangle inBounds) {
        inComponent.getSwingComponent().setBounds(inBounds.toAwtRectangle());
        repaint();
    }

    public int getLayer(ULCComponent inComponent) {
        return ((JLayeredPane) getSwingComponent()).getLayer(inComponent.getSwingComponent());
    }

    public void setLayer(ULCComponent inComponent, int inLayer) {
        ((JLayeredPane) getSwingComponent()).setLayer(inComponent.getSwingComponent(), inLayer);
        repaint();
    }
}
