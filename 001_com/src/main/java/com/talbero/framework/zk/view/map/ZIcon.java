package com.talbero.framework.zk.view.map;

import org.zkoss.json.JSONObject;

/**
 * An icon.
 * 
 */
public class ZIcon extends ZMapObject {
    private String _url;
    /**
     * Width and height are plain ints written unchanged. Nothing checks that they are positive.
     */
    private int _width;
    private int _height;
    /** horizontal offset of the anchor point */
    private int _pixelOffsetX;
    /** vertical offset of the anchor point */
    private int _pixelOffsetY;

    /**
     * Create a new {@link ZIcon}. No DOM offset as the left bottom of the image will locate the marker.
     *
     * @param inUrl the URL of the image
     * @param inWidth the icon's width
     * @param inHeight the icon's height
     */
    public ZIcon(String inUrl, int inWidth, int inHeight) {
        _url = inUrl;
        _width = inWidth;
        _height = inHeight;
        // Zero offsets, so this matches the five-argument constructor called with 0, 0.
        _pixelOffsetX = 0;
        _pixelOffsetY = 0;
    }

    /**
     * Create a new {@link ZIcon}.
     *
     * @param inUrl the URL of the image
     * @param inWidth the icon's width
     * @param inHeight the icon's height
     * @param inPixelOffsetX the x offset of the DOM Node (i.e. left of the image) relative to the Top left corner
     * @param inPixelOffsetY the y offset of the DOM Node (i.e. bottom of the image) relative to the Top left corner
     */
    public ZIcon(String inUrl, int inWidth, int inHeight, int inPixelOffsetX, int inPixelOffsetY) {
        // Offsets may be negative; they are copied without bounds checks.
        _url = inUrl;
        _width = inWidth;
        _height = inHeight;
        _pixelOffsetX = inPixelOffsetX;
        _pixelOffsetY = inPixelOffsetY;
    }

    @Override
    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put("url", _url);
        encodedObject.put("width", _width);
        encodedObject.put("height", _height);
        // The pixel offsets go out under the shorter keys "offsetX" and "offsetY".
        encodedObject.put("offsetX", _pixelOffsetX);
        encodedObject.put("offsetY", _pixelOffsetY);
        return encodedObject;
    }

}
