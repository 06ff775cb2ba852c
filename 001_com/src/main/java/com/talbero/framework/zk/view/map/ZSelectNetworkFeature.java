/*
 * Represents a selection control bound to one network by name, and encodes that name for the
 * client.
 */
package com.talbero.framework.zk.view.map;

import org.zkoss.json.JSONObject;

public class ZSelectNetworkFeature extends ZControl {

    public static final String EVENT_BEFORE_FEATURE_HIGHLIGHTED = "beforefeaturehighlighted";
    public static final String EVENT_FEATURE_HIGHLIGHTED = "featurehighlighted";
    public static final String EVENT_FEATURE_UNHIGHLIGHTED = "featureunhighlighted";

    /**
     * Starts empty, so a control that was never given a network encodes an empty name.
     */
    private String _networkName = "";

    public ZSelectNetworkFeature(String inName) {
        super(inName);
    }


    /**
     * Replaces any earlier network name; only the last network passed is kept.
     */
    public void addLayer(ZNetwork inNetwork) {
        _networkName = inNetwork.getName();
    }

    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put("network", _networkName);
        return encodedObject;
    }

}
