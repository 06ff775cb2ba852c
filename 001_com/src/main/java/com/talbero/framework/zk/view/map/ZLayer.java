package com.talbero.framework.zk.view.map;

import java.util.ArrayList;
import java.util.List;

import org.zkoss.json.JSONObject;

/**
 * Abstract map layer.
 * 
 */
public abstract class ZLayer extends ZMapObject {

    /**
     * Name of the layer
     */
    private String _name;
    /**
     * Is the layer visible?
     */
    private boolean _visible;
    /**
     * The list of the layer eventListeners
     */
    private List<ZEventListener> _eventListeners;

    /** Load start event constant */
    public static final String EVENT_LOAD_START = "loadstart";
    /** Load end event constant */
    public static final String EVENT_LOAD_END = "loadend";
    /** Load cancel event constant */
    public static final String EVENT_LOAD_CANCEL = "loadcancel";
    /** Visibility changed event constant */
    public static final String EVENT_VISIBILITY_CHANGED = "visibilitychanged";

    /**
     * Create a new {@link ZLayer}.
     *
     * @param inName the name of the layer
     */
    public ZLayer(String inName) {
        _name = inName;
        // Layers start visible, and their listener list starts empty.
        _visible = true;
        _eventListeners = new ArrayList<ZEventListener>();
    }

    /**
     * The name is fixed at construction. ZDrawFeature and ZHoverFeature copy it to refer to this
     * layer, so it must stay unique among layers they reference.
     */
    public String getName() {
        return _name;
    }

    /**
     * Set the layer's visibility.
     *
     * @param inVisible visibility
     */
    @SuppressWarnings("unused")
    public void setVisible(boolean inVisible) {
        // Changes only the value written by the next toJSONObject() call.
        _visible = inVisible;
    }

    /**
     * Add an {@link ZEventListener} to the layer.
     *
     * @param inEventListener the event listener
     */
    public void addEventListener(ZEventListener inEventListener) {
        // Duplicates are kept, and removeEventListener() drops only the first equal entry.
        _eventListeners.add(inEventListener);
    }

    /**
     * Remove an {@link ZEventListener} from the layer.
     *
     * @param inEventListener the event listener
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

    @Override
    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put("name", _name);
        encodedObject.put("visible", _visible);
        // The live listener list is put, not a copy, together with the current name and
        // visibility.
        encodedObject.put("eventListeners", _eventListeners);
        return encodedObject;
    }

}
