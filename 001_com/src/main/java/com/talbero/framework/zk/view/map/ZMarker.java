/*
 * A map marker with a fixed id, a position and an icon. Position and icon can be replaced later,
 * but the id cannot, because layers key their markers by it.
 */
package com.talbero.framework.zk.view.map;

import org.zkoss.json.JSONObject;

/**
 * Represents a marker in an OpenLayers markers layer.
 */
public class ZMarker extends ZMapObject {

  private String _id;
  private ZLonLat _lonlat;
  private ZIcon _icon;

  public ZMarker(String inId, ZLonLat inLonLat, ZIcon inIcon) {
    _id = inId;
    _lonlat = inLonLat;
    _icon = inIcon;
  }

  public String getId() {
    return _id;
  }

  public ZLonLat getLonLat() {
    return _lonlat;
  }

  public ZIcon getIcon() {
    return _icon;
  }

  public void setLonLat(ZLonLat inLonLat) {
    _lonlat = inLonLat;
  }

  public void setIcon(ZIcon inIcon) {
    _icon = inIcon;
  }

  /**
   * Adds id, lonlat and icon to the base type, options and attributes. Position and icon are
   * nested as values, and a null one is written as null.
   */
  @Override
  public JSONObject toJSONObject() {
    JSONObject encodedObject = super.toJSONObject();
    encodedObject.put("id", _id);
    encodedObject.put("lonlat", _lonlat);
    encodedObject.put("icon", _icon);
    return encodedObject;
  }

}
