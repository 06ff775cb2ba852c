/*
 * A linear gradient style holding a point x0,y0 and a point x1,y1 as integers, encoded beside the
 * inherited color stops.
 */
package com.talbero.framework.zk.view.canvas;

import org.zkoss.json.JSONObject;

public class ZLinearGradientStyleAttribute extends ZGradientStyleAttribute {

    private int _x0;
    private int _y0;
    private int _x1;
    private int _y1;

    private static final String X0 = "x0";
    private static final String Y0 = "y0";
    private static final String X1 = "x1";
    private static final String Y1 = "y1";

    public ZLinearGradientStyleAttribute(int inX0, int inY0, int inX1, int inY2) {
        super();
        this._x0 = inX0;
        this._y0 = inY0;
        this._x1 = inX1;
        // The fourth argument, though named inY2, is stored as y1 and sent under the y1 key.
        this._y1 = inY2;
    }

    public int getX0() {
        return _x0;
    }

    public int getY0() {
        return _y0;
    }

    public int getX1() {
        return _x1;
    }

    public int getY1() {
        return _y1;
    }

    @Override
    protected JSONObject toJSONObject() {
        // The parent keys, type and colorStops, come first through super, followed by the four
        // coordinates.
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put(X0, _x0);
        encodedObject.put(Y0, _y0);
        encodedObject.put(X1, _x1);
        encodedObject.put(Y1, _y1);
        return encodedObject;
    }

}
