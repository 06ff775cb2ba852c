/*
 * Converts an OpenLayers geometry, given as a JSON object with a CLASS_NAME entry, into a JTS
 * Geometry. It uses the given GeometryFactory or a new default one. Only points and line strings
 * are handled, and any other class name yields null.
 */
package com.talbero.framework.zk.util;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;

import org.zkoss.json.JSONArray;
import org.zkoss.json.JSONObject;

/**
 * Converts OpenLayers geometries given as JSON into JTS geometries.
 */
public class GeometryUtil {

    public static Geometry convertJsonToGeometry(JSONObject inGeometry, GeometryFactory inGeoFactory) {
        Geometry geometry = null;

        // A null factory is replaced with a default GeometryFactory, so callers may omit it.
        if (inGeoFactory == null) {
            inGeoFactory = new GeometryFactory();
        }

        String geometryClass = (String) inGeometry.get("CLASS_NAME");
        if ("OpenLayers.Geometry.Point".equals(geometryClass)){
            geometry = convertToPoint(inGeometry, inGeoFactory);
        } else if ("OpenLayers.Geometry.LineString".equals(geometryClass)) {
            geometry = convertToLineString(inGeometry, inGeoFactory);
        }
        return geometry;
    }

    private static Geometry convertToPoint(JSONObject inGeometry, GeometryFactory inGeoFactory){
        // The Number cast accepts both integer and decimal JSON values. A missing x or y fails at
        // doubleValue.
        Number xpoint = (Number) inGeometry.get("x");
        Number ypoint = (Number) inGeometry.get("y");
        return inGeoFactory.createPoint(new Coordinate(xpoint.doubleValue(), ypoint.doubleValue()));
    }

    private static Geometry convertToLineString(JSONObject inGeometry, GeometryFactory inGeoFactory){
        // Coordinates keep the order of the components array; for example, [{x:1,y:2},{x:3,y:4}]
        // becomes (1,2) then (3,4).
        JSONArray components = (JSONArray) inGeometry.get("components");
        Coordinate[] lineCoordinates = new Coordinate[components.size()];

        for (int index = 0; index < components.size(); index++) {
            JSONObject point = (JSONObject) components.get(index);
            Number xpoint = (Number) point.get("x");
            Number ypoint = (Number) point.get("y");
            lineCoordinates[index] = new Coordinate(xpoint.doubleValue(), ypoint.doubleValue());
        }

        return inGeoFactory.createLineString(lineCoordinates);
    }

}
