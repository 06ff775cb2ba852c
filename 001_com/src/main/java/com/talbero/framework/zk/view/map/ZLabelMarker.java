package com.talbero.framework.zk.view.map;

import org.zkoss.json.JSONObject;

/**
 * A labelled marker.
 *
 * 
 */
public class ZLabelMarker extends ZMarker {
    /** label for the marker */
    private String _label;
    /** css class used to render the label */
    private String _labelDisplayClass;

    /** Constant for the default label display class */
    public static final String LABEL_DISPLAY_CLASS = "markerLabel";

    /**
     * Create a new {@link ZLabelMarker} at the given position.
     *
     * @param inId the id of the marker
     * @param inLonLat the position of the marker
     * @param inIcon the icon of the marker
     * @param inLabel the label for the marker
     */
    public ZLabelMarker(String inId, ZLonLat inLonLat, ZIcon inIcon, String inLabel) {
        // Falls back to the LABEL_DISPLAY_CLASS css class, "markerLabel".
        this(inId, inLonLat, inIcon, inLabel, LABEL_DISPLAY_CLASS);
    }

    /**
     * Create a new {@link ZLabelMarker} at the given position.
     *
     * @param inId the id of the marker
     * @param inLonLat the position of the marker
     * @param inIcon the icon of the marker
     * @param inLabel the label for the marker
     * @param inLabelDisplayClass display class for the label markup
     */
    public ZLabelMarker(String inId, ZLonLat inLonLat, ZIcon inIcon, String inLabel, String inLabelDisplayClass) {
        super(inId, inLonLat, inIcon);
        // The label is held in this class's own field, and setLabel() and getLabel() here read and
        // write only that field.
        _label = inLabel;
        _labelDisplayClass = inLabelDisplayClass;
    }

    /**
     * Get the label for the marker
     *
     * @return the label for the marker
     */
    public String getLabel() {
        return _label;
    }

    /**
     * Set the label for the marker
     *
     * @param inLabel the label for the marker
     */
    public void setLabel(String inLabel) {
        _label = inLabel;
    }

    /**
     * Set the the css class used to render the label
     *
     * @param inDisplayClass the css class used to render the label
     */
    @SuppressWarnings("unused")
    public void setLabelDisplayClass(String inDisplayClass) {
        // A null class is stored and encoded as null.
        _labelDisplayClass = inDisplayClass;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        // These keys are written after the superclass encoding, so they replace any "label" or
        // "displayClass" the superclass put.
        encodedObject.put("label", _label);
        encodedObject.put("displayClass", _labelDisplayClass);
        return encodedObject;
    }

}
