package com.talbero.framework.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;

/**
 * Read access to field values by MetafieldId.
 */
public interface ValueMap extends ValueSource {

  /**
   * @return the value of the field, null when the field is absent or holds null
   */
  @Override
  Object getFieldValue(MetafieldId inMetafieldId);

  /**
   * @return true if the field is present, even when its value is null
   */
  boolean isFieldPresent(MetafieldId inMetafieldId);

  /**
   * @return the number of fields present
   */
  int getFieldCount();
}
