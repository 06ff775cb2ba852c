package com.talbero.framework.metafields;

import org.jetbrains.annotations.Nullable;

/**
 * Maps the fields of a row (e.g. of a query result) to their column index.
 */
public interface MetafieldIndexer {

  /**
   * @return the column of the field, -1 if the field is not in the row
   */
  int getIndexForMetafieldId(MetafieldId inMetafieldId);

  MetafieldId getMetafieldIdForIndex(int inIndex);

  @Nullable
  MetafieldId getPrimaryKeyField();
}
