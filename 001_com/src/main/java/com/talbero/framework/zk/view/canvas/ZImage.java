/*
 * A canvas element that places an image from a URL at an integer position with an optional size,
 * and encodes all five values beside the base id and flags.
 */
package com.talbero.framework.zk.view.canvas;

import java.awt.geom.Rectangle2D;

import org.zkoss.json.JSONObject;

public class ZImage extends AbstractZCanvasElement {

    private String _url;
    private Integer _x;
    private Integer _y;
    private Integer _width;
    private Integer _height;

    private static final String X = "x";
    private static final String Y = "y";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private static final String URL = "url";

    public ZImage(String inId, String inUrl, Integer inX, Integer inY, Integer inWidth, Integer inHeight) {
        super(inId);
        _url = inUrl;
        _x = inX;
        _y = inY;
        _width = inWidth;
        _height = inHeight;
    }

    public ZImage(String inId, String inUrl, Integer inX, Integer inY) {
        // The short form passes a width and height of 0; the encoding still carries both zeros.
        this(inId, inUrl, inX, inY, 0, 0);
    }

    @Override
    public boolean intersects(Rectangle2D inRect) {
        return inRect.contains(_x, _y);
    }

    public String getUrl() {
        return _url;
    }

    public Integer getX() {
        return _x;
    }

    public Integer getY() {
        return _y;
    }

    public Integer getWidth() {
        return _width;
    }

    public Integer getHeight() {
        return _height;
    }

    @Override
    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put(URL, _url);
        encodedObject.put(X, _x);
        encodedObject.put(Y, _y);
        encodedObject.put(WIDTH, _width);
        encodedObject.put(HEIGHT, _height);
        return encodedObject;
    }
}
