/*
 * A layer of markers keyed by marker id, plus an ordered list of strategies such as
 * ZMarkerCluster. It only holds data; the markers and strategies reach the client when the layer
 * is serialized. Its event-name constants are used by listeners; for example, ZMap attaches a
 * listener on EVENT_MARKER_SELECTED.
 */
package com.talbero.framework.zk.view.map;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zkoss.json.JSONObject;

public class ZMarkerLayer extends ZLayer {

  public static final String BEFORE_EVENT_MARKERS_ADDED = "beforemarkersadded";
  public static final String BEFORE_EVENT_MARKERS_REMOVED = "beforemarkersremoved";
  public static final String BEFORE_EVENT_MARKER_ADDED = "beforemarkeradded";
  public static final String BEFORE_EVENT_MARKER_REMOVED = "beforemarkerremoved";
  public static final String EVENT_MARKERS_ADDED = "markersadded";
  public static final String EVENT_MARKERS_REMOVED = "markersremoved";
  public static final String EVENT_MARKER_ADDED = "markeradded";
  public static final String EVENT_MARKER_REMOVED = "markerremoved";
  public static final String EVENT_MARKER_SELECTED = "markerselected";
  public static final String EVENT_MARKER_UNSELECTED = "markerunselected";

  /**
   * Keyed by id, so adding a marker whose id is already present replaces the earlier one. The
   * number of markers therefore equals the number of distinct ids.
   */
  private Map<String, ZMarker> _markers = new HashMap<>();
  private ArrayList<ZStrategy> _strategies = new ArrayList<>();

  public ZMarkerLayer(String inName) {
    super(inName);
  }

  /**
   * Later markers win when ids repeat; for example, three markers with ids a, b, a leave two
   * entries.
   */
  public ZMarkerLayer(String inName, List<ZMarker> inMarkers) {
    this(inName);
    for (ZMarker marker : inMarkers) {
      _markers.put(marker.getId(), marker);
    }
  }

  public ZMarkerLayer(String inName, Map<String, ZMarker> inMarkers) {
    this(inName);
    // Entries are copied under the given map keys, not under each marker's own id.
    _markers.putAll(inMarkers);
  }

  public void addMarker(ZMarker inMarker) {
    _markers.put(inMarker.getId(), inMarker);
  }

  public void addMarker(List<ZMarker> inMarkers){
    for (ZMarker marker : inMarkers){
      _markers.put(marker.getId(), marker);
    }
  }

  public void removeMarker(ZMarker inMarker) {
    // Removes whatever marker holds this id, even if it is a different instance.
    _markers.remove(inMarker.getId());
  }

  public void clearMarkers() {
    _markers.clear();
  }

  public ZMarker getMarker(String inId) {
    return _markers.get(inId);
  }

  /**
   * Returns the map's live values view rather than a copy.
   */
  public Collection<ZMarker> getMarkers() {
    return _markers.values();
  }

  public void addStrategy(ZStrategy inStrategy) {
    _strategies.add(inStrategy);
  }

  @Override
  protected JSONObject toJSONObject() {
    JSONObject encodedObject = super.toJSONObject();
    // The markers are copied into a list so they encode as a JSON array. Their order follows the
    // hash map's iteration order, not the order they were added.
    encodedObject.put("markers", new ArrayList<>(_markers.values()));
    encodedObject.put("strategies", _strategies);
    return encodedObject;
  }

}
