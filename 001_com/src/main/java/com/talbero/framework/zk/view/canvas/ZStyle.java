/*
 * Describes how a canvas shape is painted: fill and stroke attributes, a line width, and flags for
 * whether to fill and whether to stroke. Each setter replaces one field, and toJSONObject copies
 * all five onto the object the superclass builds.
 */
package com.talbero.framework.zk.view.canvas;

import org.zkoss.json.JSONObject;

public class ZStyle extends AbstractZCanvasObject {

    /**
     * Fill and stroke are held as the interface type: the RGB setters build a color attribute,
     * while the overloads taking an IZStyleAttribute accept any implementation.
     */
    private IZStyleAttribute _fillStyle;
    private IZStyleAttribute _strokeStyle;
    /**
     * Boxed types allow null, which toJSONObject passes to the JSON object unchanged.
     */
    private Integer          _lineWidth;
    private Boolean          _shouldStroke;
    private Boolean          _shouldFill;

    /**
     * Defaults are a white fill (255, 255, 255), a black stroke (0, 0, 0), line width 1, and both
     * filling and stroking on.
     */
    public ZStyle() {
        _fillStyle = new ZColorStyleAttribute(255, 255, 255);
        _strokeStyle = new ZColorStyleAttribute(0, 0, 0);
        _lineWidth = 1;
        _shouldStroke = true;
        _shouldFill = true;
    }
    
    /**
     * Hands both strings to the color attribute as given; width and flags get the same defaults as
     * the no-argument constructor.
     */
    public ZStyle(String inFillStyle, String inStrokeStyle) {
        _fillStyle = new ZColorStyleAttribute(inFillStyle);
        _strokeStyle = new ZColorStyleAttribute(inStrokeStyle);
        _lineWidth = 1;
        _shouldStroke = true;
        _shouldFill = true;
    }

    public void setFillStyle(int inRed, int inGreen, int inBlue) {
        _fillStyle = new ZColorStyleAttribute(inRed, inGreen, inBlue);
    }

    public void setFillStyle(int inRed, int inGreen, int inBlue, double inAlpha) {
        _fillStyle = new ZColorStyleAttribute(inRed, inGreen, inBlue, inAlpha);
    }

    public void setFillStyle(IZStyleAttribute inStyle) {
        _fillStyle = inStyle;
    }

    public void setStrokeStyle(int inRed, int inGreen, int inBlue) {
        _strokeStyle = new ZColorStyleAttribute(inRed, inGreen, inBlue);
    }
    
    public void setStrokeStyle(int inRed, int inGreen, int inBlue, double inAlpha) {
        _strokeStyle = new ZColorStyleAttribute(inRed, inGreen, inBlue, inAlpha);
    }

    public void setStrokeStyle(IZStyleAttribute inStyle) {
        _strokeStyle = inStyle;
    }

    public IZStyleAttribute getFillStyle() {
        return _fillStyle;
    }
        
    public IZStyleAttribute getStrokeStyle() {
        return _strokeStyle;
    }
    
    public Integer getLineWidth() {
        return _lineWidth;
    }

    public void setLineWidth(Integer inLineWidth) {
        _lineWidth = inLineWidth;
    }
    
    public Boolean getShouldFill() {
        return _shouldFill;
    }

    public void setShouldFill(Boolean inShouldFill) {
        _shouldFill = inShouldFill;
    }
    
    public Boolean getShouldStroke() {
        return _shouldStroke;
    }

    public void setShouldStroke(Boolean inShouldStroke) {
        _shouldStroke = inShouldStroke;
    }
    
    
    /**
     * Every field is written even when its flag is off, so a fill style is still sent alongside
     * shouldFill false.
     */
    @Override
    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put(SHOULD_FILL, _shouldFill);
        encodedObject.put(FILL_STYLE, _fillStyle);
        encodedObject.put(SHOULD_STROKE, _shouldStroke);
        encodedObject.put(STROKE_STYLE, _strokeStyle);
        encodedObject.put(LINE_WIDTH, _lineWidth);
        return encodedObject;
    }
    

    private static final String SHOULD_FILL = "shouldFill";
    private static final String FILL_STYLE = "fillStyle";
    private static final String SHOULD_STROKE = "shouldStroke";
    private static final String STROKE_STYLE = "strokeStyle";
    private static final String LINE_WIDTH = "lineWidth";
    
}
