package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UIToggleButton;

/**
 * Derivation of UIToggleButton to support vertical text in a JToggleButton.
 * <p/>
 * JVerticalToggleButton doesn't provide any additional functionality to UIToggleButton
 * besides the vertical text. It only creates a JVerticalToggleButton on the client.
 */
public class UIVerticalToggleButton extends UIToggleButton {
    /**
     * The client component is a JVerticalToggleButton, which the cast in
     * getBasicVerticalToggleButton relies on.
     */
    protected Object createBasicObject(Object[] inArguments) {
        return (new JVerticalToggleButton());
    }

    public JVerticalToggleButton getBasicVerticalToggleButton() {
        return (JVerticalToggleButton) getBasicObject();
    }

    /**
     * The rotation is passed straight to the client component.
     */
    public void setRotation(int inRotation) {
        getBasicVerticalToggleButton().setRotation(inRotation);
    }
}
