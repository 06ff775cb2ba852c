/*
 * Wraps either a ZK JSONObject or a JSONArray, chosen by the factory method, and lets callers
 * chain put or add calls before toJSONString. The kind is fixed at creation, so put on an array
 * builder or add on an object builder throws UnsupportedOperationException. Being JSONAware, a
 * builder can be passed as a value to another builder.
 */
package com.talbero.framework.zk.util;

import org.zkoss.json.JSONArray;
import org.zkoss.json.JSONAware;
import org.zkoss.json.JSONObject;

/**
 * Fluent builder for a JSON object or a JSON array.
 */
public class JSONBuilder implements JSONAware {

    /**
     * Decides which of the two fields below is in use; the other one stays null.
     */
    private int _jsonType;
    private JSONObject _jsonObject;
    private JSONArray _jsonArray;

    private static final int OBJECT = 1;
    private static final int ARRAY = 2;

    /**
     * Private, so builders come only from createObject or createArray.
     */
    private JSONBuilder(int inType) {
        _jsonType = inType;
        if (_jsonType == OBJECT)
            _jsonObject = new JSONObject();
        else if (_jsonType == ARRAY)
            _jsonArray = new JSONArray();
    }

    public static JSONBuilder createObject() {
        return new JSONBuilder(OBJECT);
    }

    public static JSONBuilder createArray() {
        return new JSONBuilder(ARRAY);
    }

    @SuppressWarnings("unchecked")
    public JSONBuilder put(Object inKey, Object inValue) {
        if(_jsonType == OBJECT) {
            _jsonObject.put(inKey, inValue);
            return this;
        } else {
            throw new UnsupportedOperationException();
        }
    }

    @SuppressWarnings("unchecked")
    public JSONBuilder add(Object inValue) {
        if (_jsonType == ARRAY) {
            _jsonArray.add(inValue);
            return this;
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * For example, createObject().put("a", 1) serialises to {"a":1}, and createArray().add(1)
     * serialises to [1].
     */
    public String toJSONString() {
        if (_jsonType == OBJECT)
            return _jsonObject.toJSONString();
        else if (_jsonType == ARRAY)
            return _jsonArray.toJSONString();
        else return "";
    }

}
