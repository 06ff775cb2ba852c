package com.talbero.framework.zk.view.map;

import java.util.ArrayList;
import java.util.List;

import org.zkoss.json.JSONObject;

/**
 * This control extends the HoverFeature of the map. It publish either hoverfeature or outfeature OpenLayers event depending
 * on the event passed by the openlayer.
 *
 * 
 */
public class ZHoverFeature extends ZControl {
    public static final String EVENT_HOVER_FEATURE = "hoverfeature";
    public static final String EVENT_OUT_FEATURE = "outfeature";

    /**
     * Layers are kept by name only, so adding the same layer twice lists its name twice.
     */
    private List<String> _layerNames = new ArrayList<String>();

    /**
     * Create a new {@link ZHoverFeature}.
     *
     * @param inName the name of the control
     */
    public ZHoverFeature(String inName) {
        super(inName);
    }

    public void addLayer(ZLayer inLayer) {
        _layerNames.add(inLayer.getName());
    }

    public void addLayers(List<ZLayer> inLayers) {
        // A null list throws NullPointerException. Names added before a failing layer stay in the
        // list.
        for (ZLayer layer : inLayers) {
            _layerNames.add(layer.getName());
        }
    }

    @Override
    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put("layers", _layerNames);
        return encodedObject;
    }

}
