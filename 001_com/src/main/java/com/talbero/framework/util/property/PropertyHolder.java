/*
 * Keeps properties in a per-instance HashMap, where setting an existing key again replaces its
 * value.
 */
package com.talbero.framework.util.property;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PropertyHolder implements IPropertyHolder {
  /**
   * Returns null both for an absent key and for a key stored with a null value, so callers cannot
   * tell the two apart.
   */
  @Override
  @Nullable
  public Object getProperty(@NotNull String inKey) {
    return (_propertyMap.get(inKey));
  }


  @Override
  public void setProperty(final @NotNull String inKey, final @Nullable Object inValue) {
    _propertyMap.put(inKey, inValue);
  }

  //Purpose: Store properties in a collection.
  private Map<String, Object> _propertyMap = new HashMap();
}
