package com.talbero.framework.zk.view.map;

import org.zkoss.json.JSONObject;

/**
 * The ZDrawFeature control draws a feature of the defined handler type.
 *
 * 
 */
public class ZDrawFeature extends ZControl {

    /** Client side name of the referenced layer */
    private String _layerName;
    /** The type of feature to be drawn */
    private String _handler;

    /** Fired when the feature has been added */
    public static final String EVENT_FEATURE_ADDED = "featureadded";

    public static final String POLYGON = "ZPolygonHandler";
    @SuppressWarnings("unused")
    public static final String REGULAR_POLYGON = "ZRegularPolygonHandler";
    /** Point handler */
    @SuppressWarnings("unused")
    public static final String POINT = "ZPointHandler";
    public static final String PATH = "ZPathHandler";

    public static final String OPENLAYERS_CLASS_NAME = "com.talbero.OpenLayers.Control.DrawFeature";

    /**
     * Create a new {@link ZDrawFeature}.
     *
     * @param inLayer the referenced layer
     * @param inName the control name
     */
    public ZDrawFeature(ZLayer inLayer, String inName) {
        // The layer is referenced only by its name, read once here. A null layer throws
        // NullPointerException.
        super(inName);
        _layerName = inLayer.getName();
        // Starts empty, so the encoding always carries a "handler" string until setHandler() is
        // called.
        _handler = "";
    }

    /**
     * Sets a drawing handler.
     *
     * @param inHandler A drawing handler to add. Defined as a String type like ZDrawFeature#POLYGON
     */

    public void setHandler(String inHandler) {
        // Expects one of the handler constants such as POLYGON or PATH. The value is not checked.
        _handler = inHandler;
    }

    @Override
    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put("layer", _layerName);
        encodedObject.put("handler", _handler);
        return encodedObject;
    }

}
