package com.talbero.framework.metafields;

/**
 * Anything field values can be read from by MetafieldId (value holders, entities).
 */
public interface ValueSource {

  /**
   * @return the value of the field, or null
   */
  Object getFieldValue(MetafieldId inMetafieldId);
}
