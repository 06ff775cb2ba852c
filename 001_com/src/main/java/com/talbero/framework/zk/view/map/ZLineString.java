package com.talbero.framework.zk.view.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zkoss.json.JSONArray;
import org.zkoss.json.JSONObject;

/**
 * A line made of points.
 * 
 */
public class ZLineString extends ZGeometry {

    public final static String OPENLAYERS_CLASS_NAME = "OpenLayers.Geometry.LineString";

    private List<ZPoint> _elements;

    /**
     * Create a new empty {@link com.talbero.framework.zk.view.map.ZLineString}.
     */
    public ZLineString() {
        _elements = new ArrayList<ZPoint>();
    }

    /**
     * Create a new {@link com.talbero.framework.zk.view.map.ZLineString}.
     *
     * @param inPoints each individual point that composes the {@link com.talbero.framework.zk.view.map.ZLineString}
     */
    public ZLineString(List<ZPoint> inPoints) {
        // Numbers the caller's points in place: each gets attribute "n" equal to its zero-based
        // position, so the third point gets n = 2.
        this();
        for (int i = 0; i < inPoints.size(); i++) {
            ZPoint point = inPoints.get(i);
            point.setAttribute("n", i);
            _elements.add(point);
        }
    }

    /**
     * Instantiate a new {@link com.talbero.framework.zk.view.map.ZLineString} from an encoded {@link com.talbero.framework.zk.view.map.ZLineString}.
     * @param inLineString an encoded {@link com.talbero.framework.zk.view.map.ZLineString} to parse
     */
    public ZLineString(JSONObject inLineString) {
        // Reads the "components" array. Each element must be an object holding an "attributes"
        // object, or parsing throws.
        JSONArray elements = (JSONArray) inLineString.get("components");

        _elements = new ArrayList<ZPoint>();

        for (Object element : elements) {
            ZPoint point = new ZPoint((JSONObject) element);
            JSONObject pointAttributes = (JSONObject) ((JSONObject) element).get("attributes");
            // The index is copied as received rather than renumbered from loop order.
            point.setAttribute("n", pointAttributes.get("n"));
            _elements.add(point);
        }
    }

    /**
     * Get an unmodifiable view of the list of points.
     *
     * @return a list of {@link ZPoint}
     */
    public List<ZPoint> getPoints() {
        // This is a read-only view, so later addPoint() or removePoint() calls show through it.
        return Collections.unmodifiableList(_elements);
    }

    /**
     * Add a point to the line.
     *
     * @param inPoint the {@link ZPoint} to add
     */
    public void addPoint(ZPoint inPoint) {
        _elements.add(inPoint);
        inPoint.setAttribute("n", _elements.size() - 1);
    }

    /**
     * Remove a point from the line.
     *
     * @param inPoint the {@link ZPoint} to remove
     */
    public void removePoint(ZPoint inPoint) {
        _elements.remove(inPoint);
    }

    /**
     * Clear all the points.
     */
    @SuppressWarnings("unused")
    public void clearPoints() {
        _elements.clear();
    }

    @Override
    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        // The points are written under "elements" as the live list.
        encodedObject.put("elements", _elements);
        return encodedObject;
    }

}
