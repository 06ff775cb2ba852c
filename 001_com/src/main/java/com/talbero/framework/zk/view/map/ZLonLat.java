package com.talbero.framework.zk.view.map;

import org.zkoss.json.JSONObject;

/**
 * Longitude / latitude coordinates.
 * 
 */
public class ZLonLat extends ZMapObject {

    /**
     * There are no setters, so the coordinates are fixed after construction.
     */
    private Double _longitude;
    private Double _latitude;

    /**
     * Create a new {@link ZLonLat}.
     *
     * @param inLongitude the longitude
     * @param inLatitude the latitude
     */
    public ZLonLat(Double inLongitude, Double inLatitude) {
        // Longitude comes first here but latitude comes first in the encoding. Both may be null
        // and are then encoded as null.
        _longitude = inLongitude;
        _latitude = inLatitude;
    }

    /**
     * Get the longitude
     *
     * @return the longitude
     */
    public Double getLongitude() {
        return _longitude;
    }

    /**
     * Get the latitude
     *
     * @return the latitude
     */
    public Double getLatitude() {
        return _latitude;
    }

    @Override
    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put("latitude", _latitude);
        encodedObject.put("longitude", _longitude);
        return encodedObject;
    }
}
