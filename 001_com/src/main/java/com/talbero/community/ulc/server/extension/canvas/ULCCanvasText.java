/*
 * A text item drawn on a canvas, with a rotation angle that starts at 0. Setters push changed
 * values to the client, and uploadStateUI sends both values after the superclass state.
 */
package com.talbero.community.ulc.server.extension.canvas;

import com.solvozo.base.application.ULCComponent;

public class ULCCanvasText extends ULCComponent  {

    private String _text;
    private double _angle;

    public static ULCCanvasText create(String inLabel) {
        return new ULCCanvasText(inLabel);
    }

    private ULCCanvasText(String inText) {
        this._text = inText;
        _angle = 0;
    }

    public void setText(String inText) {
        // The text field stores whatever setStateUI returns for the old and new values.
        _text = setStateUI("text", _text, inText);
    }

    public void setAngle(double inAngle) {
        _angle = setStateUI("angle", _angle, inAngle);
    }

    protected String getPropertyPrefix() {
        return "CanvasText";
    }

    protected String typeString() {
        return "com.talbero.community.ulc.client.extension.canvas.UICanvasText";
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        setStateUI("text", _text);
        setStateUI("angle", _angle);
    }
}
