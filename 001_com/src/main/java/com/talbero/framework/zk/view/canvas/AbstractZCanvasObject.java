/*
 * Root of the canvas JSON encoding. toJSONString wraps toJSONObject, which subclasses extend, and
 * the type key carries the runtime class's simple name, for example ZImage for an image.
 */
package com.talbero.framework.zk.view.canvas;

import org.zkoss.json.JSONObject;

public class AbstractZCanvasObject implements IZCanvasObject {

    protected static final String TYPE = "type";

    @Override
    public String getType() {
        return this.getClass().getSimpleName();
    }

    public final String toJSONString() {
        return toJSONObject().toJSONString();
    }

    protected JSONObject toJSONObject() {
        JSONObject encodedObject = new JSONObject();
        encodedObject.put(TYPE, getType());
        return encodedObject;
    }

}
