/*
 * Read-side contract for a query's rows: a window within getTotalResultCount matches, read by row
 * and by field or column index.
 */
package com.talbero.framework.query.common.api;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * The rows a query returned: a window (first result, count) of the total set of matches.
 */
public interface QueryResult extends Bounded, Serializable {

  List getRetrievedResults();

  int getCurrentResultCount();

  int getTotalResultCount();

  /**
   * In ArrayBackedQueryResult this is getFirstResult plus the row count minus one, so an empty
   * window at 0 gives -1.
   */
  int getLastResult();

  /**
   * Row numbers count from getFirstResult, not zero.
   */
  ValueHolder getValueHolder(int inRow);

  Object getValue(int inRow, MetafieldId inFieldId);

  Object getValue(int inRow, int inIndex);

  Iterator getIterator();

  MetafieldId getMetafieldIdForIndex(int inIndex);

  int getIndexForMetafieldId(MetafieldId inMetafieldId);

  MetafieldIdList getFieldList();

  MetafieldId getPrimaryKeyField();
}
