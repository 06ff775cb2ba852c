/*
 * Holds a two-dimensional point with boxed double coordinates, built from values or from JSON, and
 * encodes it with x and y keys.
 */
package com.talbero.framework.zk.view.map;

import java.util.Map;

import org.zkoss.json.JSONObject;

public class ZPoint extends ZGeometry {

    public static final String OPENLAYERS_CLASS_NAME = "OpenLayers.Geometry.Point";

    private Double _x;
    private Double _y;

    public ZPoint(Double inX, Double inY) {
        _x = inX;
        _y = inY;
    }

    /**
     * x and y may be any JSON number, for example 3 becomes 3.0; a missing coordinate throws a
     * NullPointerException.
     */
    public ZPoint(JSONObject inPoint) {
        setAttributes((Map) inPoint.get("attributes"));
        Number x = (Number) inPoint.get("x");
        Number y = (Number) inPoint.get("y");
        _x = x.doubleValue();
        _y = y.doubleValue();
    }

    /**
     * Moves the point in place. Both coordinates and both offsets are unboxed, so any null among
     * them throws a NullPointerException.
     */
    public void translate(Double inTranslateX, Double inTranslateY) {
        _x = _x + inTranslateX;
        _y = _y + inTranslateY;
    }

    public Double getX() {
        return _x;
    }

    public Double getY() {
        return _y;
    }

    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();

        encodedObject.put("x", _x);
        encodedObject.put("y", _y);

        return encodedObject;
    }
}
