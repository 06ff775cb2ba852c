/*
 * A style attribute holding one color string, either given as is or built as an rgba string from
 * integer channels and an alpha, and encoded under the color key.
 */
package com.talbero.framework.zk.view.canvas;

import org.zkoss.json.JSONObject;

public class ZColorStyleAttribute extends AbstractZCanvasObject implements IZStyleAttribute {

    private String _color;

    /**
     * Alpha keeps one decimal. For example, 255,0,0 with 0.75 gives rgba(255,0,0,0.8) under a
     * locale that uses a dot, since String.format rounds half up and follows the default locale.
     */
    private static final String RGBA = "rgba(%d,%d,%d,%.1f)";
    private static final String COLOR = "color";

    public ZColorStyleAttribute(String inColor) {
        _color = inColor;
    }

    public ZColorStyleAttribute(int inRed, int inGreen, int inBlue) {
        _color = getRGBAColor(inRed, inGreen, inBlue, 1.0);
    }

    public ZColorStyleAttribute(int inRed, int inGreen, int inBlue, double inAlpha) {
        _color = getRGBAColor(inRed, inGreen, inBlue, inAlpha);
    }

    public void setColorRGB(int inRed, int inGreen, int inBlue) {
        _color = getRGBAColor(inRed, inGreen, inBlue, 1.0);
    }

    public void setColorRGBA(int inRed, int inGreen, int inBlue, double inAlpha) {
        _color = getRGBAColor(inRed, inGreen, inBlue, inAlpha);
    }

    public String getColor() {
        return _color;
    }

    @Override
    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put(COLOR, _color);
        return encodedObject;
    }

    private static String getRGBAColor(int inRed, int inGreen, int inBlue, double inAlpha){
        return String.format(RGBA, inRed, inGreen, inBlue, inAlpha);
    }
}
