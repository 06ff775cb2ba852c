package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ULCToggleButton;

/**
 * Toggle button whose text the client can draw turned by a quarter (see the client's JVerticalToggleButton:
 * 2 = counter clock-wise, 4 = clock-wise, anything else = not turned).
 */
public class ULCVerticalToggleButton extends ULCToggleButton {

    public static final int NONE = 0;

    private int _rotation = NONE;

    public ULCVerticalToggleButton() {
        super();
    }

    public ULCVerticalToggleButton(String inText) {
        super(inText);
    }

    protected void uploadStateUI() {
        super.uploadStateUI();
        // NONE is given as the previous value, so only a turned text needs sending.
        setStateUI("rotation", NONE, _rotation);
    }

    public int getRotation() {
        return _rotation;
    }

    public void setRotation(int inRotation) {
        _rotation = setStateUI("rotation", _rotation, inRotation);
    }

    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.UIVerticalToggleButton";
    }
}
