/*
 * A marker clustering strategy holding a cluster icon and three optional client-side function
 * strings for the icon width, height and label.
 */
package com.talbero.framework.zk.view.map;

import org.zkoss.json.JSONObject;

public class ZMarkerCluster extends ZStrategy {

  private ZIcon _clusterIcon;
  private String _iconHeightFunction;
  private String _iconWidthFunction;
  private String _iconLabelFunction;

  public ZMarkerCluster(ZIcon inClusterIcon) {
    // The strategy name passed up is the simple class name, "ZMarkerCluster".
    super(ZMarkerCluster.class.getSimpleName());
    _clusterIcon = inClusterIcon;
  }

  public void setIconWidthFunction(String inFunction) {
    _iconWidthFunction = inFunction;
  }

  public void setIconHeightFunction(String inFunction) {
    _iconHeightFunction = inFunction;
  }

  public void setIconLabelFunction(String inFunction) {
    _iconLabelFunction = inFunction;
  }

  /**
   * The function strings go out under shorter keys: iconWidth, iconHeight and iconLabel. Any
   * function that was never set is written as null.
   */
  @Override
  public JSONObject toJSONObject() {
    JSONObject encodedObject = super.toJSONObject();
    encodedObject.put("clusterIcon", _clusterIcon);
    encodedObject.put("iconWidth", _iconWidthFunction);
    encodedObject.put("iconHeight", _iconHeightFunction);
    encodedObject.put("iconLabel", _iconLabelFunction);
    return encodedObject;
  }

}
