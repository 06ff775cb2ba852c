package com.talbero.framework.zk.view.map;

import org.zkoss.json.JSONObject;

/**
 * <p>The ZDrawMarker control enables creating markers using a client side Reference Layer.</p>
 *
 * 
 */
public class ZDrawMarker extends ZControl {

    /** Fired when the marker has been added */
    public static final String EVENT_MARKER_ADDED = "markeradded";

    public static final String OPENLAYERS_CLASS_NAME = "com.talbero.OpenLayers.Control.DrawMarker";

    /** Client side name of the referenced layer */
    private String _layerName;
    /** Icon to use for this control */
    private ZIcon _icon;

    /**
     * Creates a new ZDrawMarker control.
     *
     * @param inLayer the reference layer
     * @param inIcon the icon for the marker
     * @param inName the control name
     */
    public ZDrawMarker(ZLayer inLayer, ZIcon inIcon, String inName) {
        super(inName);
        // Only the layer's name is kept, so the layer must not be null. The icon is kept as an
        // object and may be null.
        _layerName = inLayer.getName();
        _icon = inIcon;
    }

    @Override
    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put("layer", _layerName);
        // The icon object is nested under "icon" rather than flattened into this encoding.
        encodedObject.put("icon", _icon);
        return encodedObject;
    }

}
