/*
 * A radial gradient style holding two circles, each given as a centre and a radius. They are
 * stored in the constructor's argument order and encoded under x0, y0, r0, x1, y1 and r1 beside
 * the inherited color stops.
 */
package com.talbero.framework.zk.view.canvas;

import org.zkoss.json.JSONObject;

public class ZRadialGradientStyleAttribute extends ZGradientStyleAttribute {

    private int _x0;
    private int _y0;
    private int _r0;
    private int _x1;
    private int _y1;
    private int _r1;

    private static final String X0 = "x0";
    private static final String Y0 = "y0";
    private static final String R0 = "r0";
    private static final String X1 = "x1";
    private static final String Y1 = "y1";
    private static final String R1 = "r1";


    public ZRadialGradientStyleAttribute(int inX0, int inY0, int inR0, int inX1, int inY1, int inR1) {
        super();
        this._x0 = inX0;
        this._y0 = inY0;
        this._r0 = inR0;
        this._x1 = inX1;
        this._y1 = inY1;
        this._r1 = inR1;
    }

    public int getX0() {
        return _x0;
    }

    public int getY0() {
        return _y0;
    }

    public int getR0() {
        return _r0;
    }

    public int getX1() {
        return _x1;
    }

    public int getY1() {
        return _y1;
    }

    public int getR1() {
        return _r1;
    }


    @Override
    protected JSONObject toJSONObject() {
        // There are no setters, so the geometry is fixed after construction and changing it needs
        // a new instance; the color stops stay editable through the parent.
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put(X0, _x0);
        encodedObject.put(Y0, _y0);
        encodedObject.put(R0, _r0);
        encodedObject.put(X1, _x1);
        encodedObject.put(Y1, _y1);
        encodedObject.put(R1, _r1);
        return encodedObject;
    }
}
