package com.talbero.framework.util.internationalization;

import org.jetbrains.annotations.Nullable;

/**
 * A resource key, with an optional default format (a MessageFormat pattern) used when no
 * translation is found. Keys are equal when their key strings are equal.
 */
public class PropertyKeyImpl implements PropertyKey {

  private final String _key;
  private final String _defaultFormat;

  public PropertyKeyImpl(String inKey) {
    this(inKey, null);
  }

  public PropertyKeyImpl(String inKey, @Nullable String inDefaultFormat) {
    _key = inKey;
    _defaultFormat = inDefaultFormat;
  }

  @Override
  public String getKey() {
    return _key;
  }

  @Override
  @Nullable
  public String getDefaultFormat() {
    return _defaultFormat;
  }

  @Override
  public boolean equals(Object inObject) {
    if (this == inObject) {
      return true;
    }
    if (!(inObject instanceof PropertyKey)) {
      return false;
    }
    String otherKey = ((PropertyKey) inObject).getKey();
    return _key == null ? otherKey == null : _key.equals(otherKey);
  }

  @Override
  public int hashCode() {
    return _key == null ? 0 : _key.hashCode();
  }

  @Override
  public String toString() {
    return _key;
  }
}
