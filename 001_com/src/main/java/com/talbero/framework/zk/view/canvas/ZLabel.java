/*
 * A canvas element for text at an anchor point, with a style and a font string. It can be changed
 * through setters, and its fields are encoded under x, y, text, style and font.
 */
package com.talbero.framework.zk.view.canvas;

import java.awt.geom.Rectangle2D;

import org.zkoss.json.JSONObject;

public class ZLabel extends AbstractZCanvasElement {


    private Integer _x;
    private Integer _y;
    private String _text;
    private ZStyle _style;
    private String _font;

    private static final String X = "x";
    private static final String Y = "y";
    private static final String TEXT = "text";
    private static final String STYLE = "style";
    private static final String FONT = "font";

    public ZLabel(String inId, String inText, ZStyle inStyle, String inFont) {
        // This form anchors the label at 0,0.
        super(inId);
        _x = 0;
        _y = 0;
        _text = inText;
        _style = inStyle;
        _font = inFont;
    }

    public ZLabel(String inId, int inX, int inY, String inText, ZStyle inStyle, String inFont) {
        super(inId);
        _x = inX;
        _y = inY;
        _text = inText;
        _style = inStyle;
        _font = inFont;
    }

    @Override
    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put(X, _x);
        encodedObject.put(Y, _y);
        encodedObject.put(TEXT, _text);
        // The style object itself goes into the map, not its toJSONObject result.
        encodedObject.put(STYLE, _style);
        encodedObject.put(FONT, _font);
        return encodedObject;
    }

    @Override
    public boolean intersects(Rectangle2D inRect) {
        return inRect.contains(_x, _y);
    }

    public Integer getX() {
        return _x;
    }

    /**
     * Setters change only this object. The canvas sees the change after ZCanvas.update or a full
     * redraw, since nothing here notifies it.
     */
    public void setX(Integer inX) {
        _x = inX;
    }

    public Integer getY() {
        return _y;
    }

    public void setY(Integer inY) {
        _y = inY;
    }

    public String getText() {
        return _text;
    }

    public void setText(String inText) {
        _text = inText;
    }

    public String getFont() {
        return _font;
    }

    public void setFont(String inFont) {
        _font = inFont;
    }

    public ZStyle getStyle() {
        return _style;
    }

    public void setStyle(ZStyle inStyle) {
        _style = inStyle;
    }
}
