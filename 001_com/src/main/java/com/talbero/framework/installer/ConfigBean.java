package com.talbero.framework.installer;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The values an installer collected, by name, that fill the placeholders of a configuration
 * template.
 */
public class ConfigBean implements Serializable {

  public ConfigBean() {
  }

  public ConfigBean(final Map<String, String> inValues) {
    if (inValues != null) {
      _values.putAll(inValues);
    }
  }

  /**
   * The value of the name, or null when none was set.
   */
  public String getValue(final String inName) {
    return _values.get(inName);
  }

  public void setValue(final String inName, final String inValue) {
    _values.put(inName, inValue);
  }

  public boolean hasValue(final String inName) {
    return _values.containsKey(inName);
  }

  public Map<String, String> getValues() {
    return Collections.unmodifiableMap(_values);
  }

  public void setValues(final Map<String, String> inValues) {
    _values.clear();
    if (inValues != null) {
      _values.putAll(inValues);
    }
  }

  private final Map<String, String> _values = new LinkedHashMap<String, String>();
}
