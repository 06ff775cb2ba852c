/*
 * Represents a marker-selection control that records the names of the layers it acts on and
 * encodes them for the client.
 */
package com.talbero.framework.zk.view.map;

import java.util.ArrayList;
import java.util.List;

import org.zkoss.json.JSONObject;

public class ZSelectMarker extends ZControl {

    /**
     * These event names are the same strings as the ZSelectFeature constants.
     */
    public static final String EVENT_BEFORE_MARKER_HIGHLIGHTED = "beforefeaturehighlighted";
    public static final String EVENT_MARKER_HIGHLIGHTED = "featurehighlighted";
    public static final String EVENT_MARKER_UNHIGHLIGHTED = "featureunhighlighted";

    private List<String> _layerNames = new ArrayList<String>();

    public ZSelectMarker(String inName) {
        super(inName);
    }

    /**
     * Only the layer's name is stored; adding the same layer twice lists its name twice.
     */
    public void addLayer(ZLayer inLayer) {
        _layerNames.add(inLayer.getName());
    }

    public void addLayers(List<ZLayer> inLayers) {
        for (ZLayer layer : inLayers) {
            _layerNames.add(layer.getName());
        }
    }

    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put("layers", _layerNames);
        return encodedObject;
    }

}
