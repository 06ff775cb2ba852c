/*
 * A collection of polygons, built from a list, from a single polygon, or from client JSON. The
 * JSON form also brings its attribute map along.
 */
package com.talbero.framework.zk.view.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.zkoss.json.JSONArray;
import org.zkoss.json.JSONObject;

public class ZMultiPolygon extends ZGeometry {

  public static final String OPENLAYERS_CLASS_NAME = "OpenLayers.Geometry.MultiPolygon";

  private List<ZPolygon> _elements;

  public ZMultiPolygon(List<ZPolygon> inPolygons) {
    _elements = new ArrayList<>(inPolygons);
  }

  public ZMultiPolygon(ZPolygon inPolygon) {
    _elements = new ArrayList<>(1);
    _elements.add(inPolygon);
  }

  public ZMultiPolygon(JSONObject inMultiPolygon) {
    JSONArray elements = (JSONArray) inMultiPolygon.get("components");
    _elements = new ArrayList<>();
    // Copies the client's "attributes" map onto this object before the polygons are parsed. A
    // missing map is passed as null and ignored by setAttributes.
    setAttributes((Map<String, Object>) inMultiPolygon.get("attributes"));
    for (Object element : elements) {
      ZPolygon polygon = new ZPolygon((JSONObject) element);
      _elements.add(polygon);
    }
  }

  public List<ZPolygon> getElements() {
    return Collections.unmodifiableList(_elements);
  }

  /**
   * Adds the polygons under "elements" to the base type, options and attributes, so attributes
   * read from JSON are sent back as well.
   */
  @Override
  protected JSONObject toJSONObject() {
    JSONObject encodedObject = super.toJSONObject();
    encodedObject.put("elements", _elements);
    return encodedObject;
  }

}
