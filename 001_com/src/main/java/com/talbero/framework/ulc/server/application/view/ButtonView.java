/*
 * Presents a ComponentView as a panel of buttons, with every call delegating to the wrapped view,
 * which keeps components by key and is built with the given gap. The accessors cast the stored
 * components back to button types.
 */
package com.talbero.framework.ulc.server.application.view;

import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.solvozo.base.application.ULCAbstractButton;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;

import java.util.Arrays;
import java.util.List;

public final class ButtonView extends AbstractPanel {

    private final ComponentView _componentView;

    public ButtonView() {
        // The default gap is 0.
        this(0);
    }

    public ButtonView(int inGap) {
        _componentView = new ComponentView(inGap);
    }

    public int getGap() {
        return _componentView.getGap();
    }

    public ULCComponent getComponent() {
        return _componentView.getComponent();
    }

    public int size() {
        return _componentView.size();
    }

    /**
     * The key must hold a ULCButton; a different ULCAbstractButton added through the
     * three-argument addButton fails this cast.
     */
    public ULCButton getButton(Object inKey) {
        return (ULCButton) _componentView.getComponent(inKey);
    }

    public ULCAbstractButton[] getButtons() {
        final List buttons = Arrays.asList(_componentView.getComponents());

        // Copies into a typed array, so every stored component must be a ULCAbstractButton or
        // toArray throws ArrayStoreException.
        return (ULCAbstractButton[]) buttons.toArray(new ULCAbstractButton[buttons.size()]);
    }

    public void addButton(Object inKey, ULCButton inButton) {
        _componentView.addComponent(inKey, inButton);
    }

    public void addButton(Object inKey, ULCAbstractButton inButton,
                          ULCAbstractButton inRelativeTo) {
        _componentView.addComponent(inKey, inButton, inRelativeTo);
    }

    public void removeButton(Object inKey) {
        _componentView.removeComponent(inKey);
    }

    public void removeAll() {
        _componentView.removeAll();
    }

    public void setLeftGap(Object inKey, int inGap) {
        _componentView.setLeftGap(inKey, inGap);
    }

    /**
     * Gives direct access to the view; components other than buttons added there break the casts
     * in getButton and getButtons.
     */
    public ComponentView getComponentView() {
        return _componentView;
    }
}
