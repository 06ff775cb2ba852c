package com.talbero.framework.zk.view.map;

import org.zkoss.json.JSONObject;

/**
 * Map feature.
 * 
 */
public abstract class ZFeature extends ZMapObject {

    /**
     * ID of the feature
     */
    private String _id;
    /**
     * LonLat of the feature
     */
    private ZLonLat _lonlat;
    /**
     * Text label
     */
    private String _label;

    /**
     * Create a new empty {@link ZFeature}.
     */
    protected ZFeature() {
    }

    /**
     * Create a new {@link ZFeature}.
     *
     * @param inId the id of the feature
     * @param inLonLat the coordinates of the feature
     */
    public ZFeature(String inId, ZLonLat inLonLat) {
        // The label is not taken here and stays null until setLabel() is called.
        _id = inId;
        _lonlat = inLonLat;
    }

    /**
     * Set or reset the id of the feature
     * @param inId an id
     */
    protected void setId(String inId) {
        // Protected so that subclasses built with the empty constructor can assign their id later.
        // Until then getId() returns null.
        _id = inId;
    }

    /**
     * Get the ID of the feature
     *
     * @return the ID
     */
    public String getId() {
        return _id;
    }

    /**
     * Get the LonLat of the feature
     *
     * @return the LonLat
     */
    public ZLonLat getLonLat() {
        return _lonlat;
    }

    /**
     * Set the LonLat of the feature
     *
     * @param inLonLat the LonLat of the feature
     */
    @SuppressWarnings("unused")
    public void setLonLat(ZLonLat inLonLat) {
        _lonlat = inLonLat;
    }

    /**
     * Get the label text
     *
     * @return the label text
     */
    public String getLabel() {
        return _label;
    }

    /**
     * Set the label text
     *
     * @param inLabel the label text
     */
    public void setLabel(String inLabel) {
        _label = inLabel;
    }

    @Override
    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        // Id, coordinates and label are always written, as null when unset. A subclass that writes
        // "label" after this call replaces this value.
        encodedObject.put("id", _id);
        encodedObject.put("lonlat", _lonlat);
        encodedObject.put("label", _label);
        return encodedObject;
    }

}
