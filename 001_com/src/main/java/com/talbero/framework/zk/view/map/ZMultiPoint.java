/*
 * A collection of points, built from a list, from a single point, or from a client JSON object. It
 * is serialized as an "elements" array.
 */
package com.talbero.framework.zk.view.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zkoss.json.JSONArray;
import org.zkoss.json.JSONObject;

public class ZMultiPoint extends ZGeometry {

  public static final String OPENLAYERS_CLASS_NAME = "OpenLayers.Geometry.MultiPoint";

  private List<ZPoint> _elements;

  public ZMultiPoint(List<ZPoint> inPoints) {
    _elements = new ArrayList<>(inPoints);
  }

  public ZMultiPoint(ZPoint inPoint) {
    _elements = new ArrayList<>(1);
    _elements.add(inPoint);
  }

  /**
   * Each entry in "components" must be a JSON object that ZPoint can parse. A missing "components"
   * array fails on null.
   */
  public ZMultiPoint(JSONObject inMultiPoint) {
    JSONArray elements = (JSONArray) inMultiPoint.get("components");
    _elements = new ArrayList<>();
    for (Object element : elements) {
      ZPoint point = new ZPoint((JSONObject) element);
      _elements.add(point);
    }
  }

  /**
   * A read-only view over the internal copy, so points can only be supplied at construction.
   */
  public List<ZPoint> getElements() {
    return Collections.unmodifiableList(_elements);
  }

  @Override
  protected JSONObject toJSONObject() {
    JSONObject encodedObject = super.toJSONObject();
    encodedObject.put("elements", _elements);
    return encodedObject;
  }

}
