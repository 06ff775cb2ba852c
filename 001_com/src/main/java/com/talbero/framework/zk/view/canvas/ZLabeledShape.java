/*
 * A shape element that also carries a label and an angle, both added to the shape's encoding. The
 * two constructors differ only in passing a Shape or a GeneralPath to the parent.
 */
package com.talbero.framework.zk.view.canvas;

import java.awt.Shape;
import java.awt.geom.GeneralPath;

import org.zkoss.json.JSONObject;

public class ZLabeledShape extends ZShape {

    private ZLabel _label;
    private Double _angle;

    private static final String LABEL = "label";
    private static final String ANGLE = "angle";

    public ZLabeledShape(String inId, Shape inShape, ZStyle inStyle, ZLabel inLabel, Double inAngle) {
        super(inId, inShape, inStyle);
        _label = inLabel;
        _angle = inAngle;
    }

    public ZLabeledShape(String inId, GeneralPath inPath, ZStyle inStyle, ZLabel inLabel, Double inAngle) {
        super(inId, inPath, inStyle);
        _label = inLabel;
        _angle = inAngle;
    }

    public ZLabel getLabel() {
        return _label;
    }

    public Double getAngle() {
        return _angle;
    }

    @Override
    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        // The label is nested as an object inside this element's encoding; this class does not
        // register it on the canvas.
        encodedObject.put(LABEL, _label);
        encodedObject.put(ANGLE, _angle);
        return encodedObject;
    }
}
