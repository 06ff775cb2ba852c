package com.talbero.framework.query.common.api;

import com.talbero.framework.metafields.MetafieldId;

/**
 * Sort on one field, ascending or descending.
 */
public interface FieldSort {

  MetafieldId getFieldId();

  boolean isAscending();
}
