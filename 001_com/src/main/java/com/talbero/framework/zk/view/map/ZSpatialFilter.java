/*
 * Holds a spatial filter with an operation subtype and a spatial value, and encodes both for the
 * client.
 */
package com.talbero.framework.zk.view.map;

import org.zkoss.json.JSONObject;

public class ZSpatialFilter extends ZFilter {

    private String _subType;
    private IZSpatialType _value;

    /**
     * Subtype strings for the constructor; any other string is also accepted, since it is stored
     * without a check.
     */
    public static final String BBOX = "OpenLayers.Filter.Spatial.BBOX";
    public static final String INTERSECTS = "OpenLayers.Filter.Spatial.INTERSECTS";
    public static final String DWITHIN = "OpenLayers.Filter.Spatial.DWITHIN";
    public static final String WITHIN = "OpenLayers.Filter.Spatial.WITHIN";
    public static final String CONTAINS = "OpenLayers.Filter.Spatial.CONTAINS";

    public ZSpatialFilter(String inSubType) {
        _subType = inSubType;
    }

    public void setValue(IZSpatialType inValue) {
        _value = inValue;
    }

    /**
     * The value is encoded as null when setValue was never called.
     */
    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();

        encodedObject.put("subType", _subType);
        encodedObject.put("value", _value);

        return encodedObject;
    }

}
