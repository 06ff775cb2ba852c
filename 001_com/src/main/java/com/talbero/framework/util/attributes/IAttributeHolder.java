package com.talbero.framework.util.attributes;

import java.util.Map;

/**
 * Holds named attributes.
 *
 * @param <K> type of the attribute names
 * @param <V> type of the attribute values
 */
public interface IAttributeHolder<K, V> {

  V getAttribute(K inKey);

  void setAttribute(K inKey, V inValue);

  Map<K, V> getAttributes();

  /**
   * Adds (or replaces) the given attributes.
   */
  void setAttributes(Map<K, V> inAttributes);
}
