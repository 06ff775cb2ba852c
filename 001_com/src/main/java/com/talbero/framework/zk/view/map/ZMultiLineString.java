/*
 * A collection of line strings, built from a list, from a single line, or from a client JSON
 * object. Element lists are copied on construction and exposed read-only.
 */
package com.talbero.framework.zk.view.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zkoss.json.JSONArray;
import org.zkoss.json.JSONObject;

public class ZMultiLineString extends ZGeometry {

  public static final String OPENLAYERS_CLASS_NAME = "OpenLayers.Geometry.MultiLineString";

  private List<ZLineString> _elements;

  public ZMultiLineString(List<ZLineString> inLineStrings) {
    _elements = new ArrayList<>(inLineStrings);
  }

  public ZMultiLineString(ZLineString inLineString) {
    _elements = new ArrayList<>(1);
    _elements.add(inLineString);
  }

  /**
   * Reads the "components" array and parses each entry as a line string. The object must contain
   * that array, or the loop fails on null.
   */
  public ZMultiLineString(JSONObject inMultiLineString) {
    JSONArray elements = (JSONArray) inMultiLineString.get("components");
    _elements = new ArrayList<>();
    for (Object element : elements) {
      ZLineString lineString = new ZLineString((JSONObject) element);
      _elements.add(lineString);
    }
  }

  /**
   * A read-only view: callers cannot change the list, but later changes to it show through.
   */
  public List<ZLineString> getElements() {
    return Collections.unmodifiableList(_elements);
  }

  @Override
  protected JSONObject toJSONObject() {
    JSONObject encodedObject = super.toJSONObject();
    // Written back under the key "elements", not "components", which the JSON constructor reads.
    encodedObject.put("elements", _elements);
    return encodedObject;
  }
}
