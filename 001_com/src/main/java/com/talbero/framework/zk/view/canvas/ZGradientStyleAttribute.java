/*
 * Base for gradients that collect color stops in call order and encode them as a list under
 * colorStops; subclasses add their geometry keys through super.toJSONObject.
 */
package com.talbero.framework.zk.view.canvas;

import java.util.ArrayList;
import java.util.List;

import org.zkoss.json.JSONObject;

public abstract class ZGradientStyleAttribute extends AbstractZCanvasObject implements IZStyleAttribute {

    private List<ZColorStop> _colorStops;

    private static final String COLOR_STOPS = "colorStops";

    public ZGradientStyleAttribute() {
        _colorStops = new ArrayList<ZColorStop>();
    }

    public void addColorStop(double inOffset, String inColor) {
        // Offsets and colors are stored unchecked and the stops are not sorted, so the order of
        // the calls is the order that is sent.
        _colorStops.add(new ZColorStop(inOffset, inColor));
    }

    public List<ZColorStop> getColorStops() {
        // Returns the live list, so changes made by callers show up in the next encoding.
        return _colorStops;
    }

    public void clearColorStops(){
        _colorStops.clear();
    }

    @Override
    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put(COLOR_STOPS, _colorStops);
        return encodedObject;
    }

    /**
     * An inner class whose type key is ZColorStop, taken from its simple class name; each stop
     * encodes its offset and its color.
     */
    private class ZColorStop extends AbstractZCanvasObject {

        private String _color;
        private double _offset;

        private static final String COLOR = "color";
        private static final String OFFSET = "offset";

        ZColorStop(double inOffset, String inColor) {
            _offset = inOffset;
            _color = inColor;
        }

        public String getColor() {
            return _color;
        }

        public double getOffset() {
            return _offset;
        }

        @Override
        protected JSONObject toJSONObject() {
            JSONObject encodedObject = super.toJSONObject();
            encodedObject.put(OFFSET, _offset);
            encodedObject.put(COLOR, _color);
            return encodedObject;
        }
    }

}
