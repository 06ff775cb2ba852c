package com.talbero.framework.zk.view.map;

import java.util.ArrayList;
import java.util.List;

import org.zkoss.json.JSONObject;

/**
 * Base map control.
 * 
 */
public class ZControl extends ZMapObject {
    /**
     * The name of the control
     */
    @SuppressWarnings("unused")
    private String _name;
    /**
     * List of the various eventListeners
     */
    private List<ZEventListener> _eventListeners;

    /** Client side activate event constant */
    @SuppressWarnings("unused")
    public static final String EVENT_ACTIVATE = "activate";
    /** Client side deactivate event constant */
    @SuppressWarnings("unused")
    public static final String EVENT_DEACTIVATE = "deactivate";

    /**
     * Option key written by enable() and disable().
     */
    public static final String DISABLED = "disabled";

    /**
     * Option key for the control's title. No method in this class writes it.
     */
    public static final String TITLE = "title";

    /** Value for action buttons: control perform an action in response of the user */
    @SuppressWarnings("unused")
    public static final int TYPE_BUTTON = 1;
    /** Value for toggle buttons: control changes state in response of the user */
    @SuppressWarnings("unused")
    public static final int TYPE_TOGGLE = 2;
    /** Value for tool buttons: A control linked to an external action performed by this control */
    @SuppressWarnings("unused")
    public static final int TYPE_TOOL = 3;

    public static final String OPENLAYERS_CLASS_NAME = "OpenLayers.Control";

    /**
     * Create a new {@link ZControl}.
     *
     * @param inName the control name
     */
    public ZControl(String inName) {
        _name = inName;
        // Listeners start empty. Duplicates are kept, and removal drops only the first equal
        // entry.
        _eventListeners = new ArrayList<ZEventListener>();
    }

    public String getName() {
        return _name;
    }

    /**
     * True if the control should be be activated immediately after being added to the map. true by default
     *
     * @param inActivate a boolean
     */
    @SuppressWarnings("unused")
    public void setAutoActivate(boolean inActivate) {
        setOption("autoActivate", inActivate);
    }

    /**
     * This property is used for CSS related to the drawing of the Control.
     *
     * @param inDisplayClass inDisplayClass
     */
    @SuppressWarnings("unused")
    public void setDisplayClass(String inDisplayClass) {
        setOption("displayClass", inDisplayClass);
    }

    /**
     * Controls can have a 'type' if they are meant to be included in a particular kind of toolbar
     * @param inType inType
     */
    @SuppressWarnings("unused")
    public void setType(int inType) {
        // Sets the numeric "type" option, meant to be one of TYPE_BUTTON, TYPE_TOGGLE or
        // TYPE_TOOL. It is independent of the getType() string.
        setOption("type", inType);
    }

    /**
     * Enabling and disabling both write the DISABLED option, so the last call wins.
     */
    public void enable() {
        setOption(DISABLED, false);
    }

    public void disable() {
        setOption(DISABLED, true);
    }

    /**
     * Add an {@link ZEventListener} to the control.
     *
     * @param inEventListener the {@link ZEventListener} to add
     */
    public void addEventListener(ZEventListener inEventListener) {
        _eventListeners.add(inEventListener);
    }

    /**
     * Remove an {@link ZEventListener} from the control.
     *
     * @param inEventListener the {@link ZEventListener} to remove
     */
    @SuppressWarnings("unused")
    public void removeEventListener(ZEventListener inEventListener) {
        _eventListeners.remove(inEventListener);
    }

    /**
     * Clear all the {@link ZEventListener}s previously defined.
     */
    @SuppressWarnings("unused")
    public void clearEventListeners() {
        _eventListeners.clear();
    }

    /**
     * The live listener list is put into the encoding, not a copy. The name may be null if the
     * constructor was given null.
     */
    @Override
    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put("name", _name);
        encodedObject.put("eventListeners", _eventListeners);
        return encodedObject;
    }

}
