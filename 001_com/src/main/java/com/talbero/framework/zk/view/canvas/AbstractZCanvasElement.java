/*
 * Base for canvas items that carry an id, a free attribute map and selectable and draggable flags.
 * Subclasses extend toJSONObject through super, so the id and both flags sit beside the type key
 * in every encoding.
 */
package com.talbero.framework.zk.view.canvas;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.zkoss.json.JSONObject;

public abstract class AbstractZCanvasElement extends AbstractZCanvasObject implements IZCanvasElement {

    private String _id;
    private Map<String, Object> _attributes;

    public AbstractZCanvasElement(String inId) {
        _attributes = new HashMap<String, Object>();
        _id = inId;
    }

    public String getId() {
        return _id;
    }

    /**
     * Callers get a read-only view, so changes go through setAttribute; the attribute map is not
     * part of the JSON encoding.
     */
    public Map<String, Object> getAttributes() {
        return Collections.unmodifiableMap(_attributes);
    }

    public void setAttribute(String inKey, Object inValue) {
        _attributes.put(inKey, inValue);
    }

    public Object getAttribute(String inKey) {
        return _attributes.get(inKey);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public boolean isDraggable() {
        return false;
    }


    @Override
    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put("id", getId());
        encodedObject.put("selectable", isSelectable());
        encodedObject.put("draggable", isDraggable());
        return encodedObject;
    }

}
