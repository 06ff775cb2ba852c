package com.talbero.framework.zk.view.map;

import org.zkoss.json.JSONObject;

/**
 * A rectangular bounding box.
 *
 * 
 */
public class ZBounds extends ZMapObject implements IZSpatialType {

    /**
     * These are boxed values. getWidth() and getHeight() unbox them, so bounds built with a null
     * side throw NullPointerException there.
     */
    private Double _left;
    private Double _bottom;
    private Double _right;
    private Double _top;

    /**
     * Instantiate a new {@link ZBounds}.
     */
    public ZBounds(Double inLeft, Double inBottom, Double inRight, Double inTop) {
        _left = inLeft;
        _bottom = inBottom;
        _right = inRight;
        _top = inTop;
    }

    /**
     * Instantiate a new {@link ZBounds} from an encoded {@link ZBounds}.
     * 
     */
    public ZBounds(JSONObject inBounds) {
        // All four keys must be present and numeric. A missing key makes doubleValue() fail below,
        // and a non-number value fails the cast here.
        Number left = (Number) inBounds.get("left");
        Number right = (Number) inBounds.get("right");
        Number top = (Number) inBounds.get("top");
        Number bottom = (Number) inBounds.get("bottom");

        // Integer JSON values are widened here, e.g. 3 becomes 3.0.
        _left = left.doubleValue();
        _bottom = bottom.doubleValue();
        _right = right.doubleValue();
        _top = top.doubleValue();
    }

    /**
     * Return the left value
     *
     * @return the left value
     */
    public Double getLeft() {
        return _left;
    }

    /**
     * Get the bottom value
     *
     * @return the bottom value
     */
    public Double getBottom() {
        return _bottom;
    }

    /**
     * Get the right value
     *
     * @return the right value
     */
    public Double getRight() {
        return _right;
    }

    /**
     * Get the top value
     *
     * @return the top value
     */
    public Double getTop() {
        return _top;
    }

    /**
     * Get the width value
     *
     * @return the width value
     */
    @SuppressWarnings("unused")
    public Double getWidth() {
        // This is an absolute difference, so swapped sides still give a positive size: left 5 and
        // right 2 give 3.
        return Math.abs(_right - _left);
    }

    /**
     * Get the height value
     *
     * @return the height value
     */
    @SuppressWarnings("unused")
    public Double getHeight() {
        return Math.abs(_top - _bottom);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put("left", _left);
        encodedObject.put("bottom", _bottom);
        encodedObject.put("right", _right);
        encodedObject.put("top", _top);
        return encodedObject;
    }

}
