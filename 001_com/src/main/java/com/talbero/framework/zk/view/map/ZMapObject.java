/*
 * Base for every object sent to the map client. It encodes itself as a JSON object with a type,
 * which defaults to the simple class name, plus two free-form maps: options and attributes.
 * Subclasses extend toJSONObject by calling super and adding their own keys; toJSONString is
 * final, so every object serializes through toJSONObject.
 */
package com.talbero.framework.zk.view.map;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.zkoss.json.JSONAware;
import org.zkoss.json.JSONObject;

public abstract class ZMapObject implements JSONAware {

  private Map<String, Object> _options = new HashMap<>();
  private Map<String, Object> _attributes = new HashMap<>();

  protected JSONObject toJSONObject() {
    JSONObject encodedObject = new JSONObject();
    encodedObject.put("type", getType());
    encodedObject.put("options", _options);
    encodedObject.put("attributes", _attributes);
    return encodedObject;

  }

  protected String getType() {
    return getClass().getSimpleName();
  }

  public final void setOption(String inKey, Object inValue) {
    _options.put(inKey, inValue);
  }

  public void setAttribute(String inKey, Object inValue) {
    _attributes.put(inKey, inValue);
  }

  /**
   * A null map is ignored. Keys already present are overwritten by the incoming values.
   */
  public void setAttributes(Map<String, Object> inAttributes) {
    if (inAttributes != null) {
      _attributes.putAll(inAttributes);
    }
  }

  public Object getAttribute(String inKey) {
    return _attributes.get(inKey);
  }

  /**
   * Returns the map's live key set, so removing a key through it also removes the attribute.
   */
  public Set<String> getAttributeKeys() {
    return _attributes.keySet();
  }

  public final String toJSONString() {
    return toJSONObject().toJSONString();
  }

}
