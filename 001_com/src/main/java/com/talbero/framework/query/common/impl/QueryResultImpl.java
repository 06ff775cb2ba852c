package com.talbero.framework.query.common.impl;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Simple container class that stores the results of a query and provides access to the elements of the result.
 *
 */
public class QueryResultImpl implements QueryResult {

  private List _valueObjects;

  private final static Logger LOGGER = Logger.getLogger(QueryResultImpl.class);
  private final boolean _isQueryBounded;
  private final int _firstResult;

  /**
   * Creates a new QueryResult over the given list of value objects.
   *
   * @param inValueObjects The List of ValueObjects returned from the original query.
   */
  public QueryResultImpl(List inValueObjects) {
    _isQueryBounded = false;
    // The list is kept by reference, not copied, so later changes to the caller's list show
    // through this result.
    _valueObjects = inValueObjects;
    _firstResult = 0;
  }

  @Deprecated
  public List getRetrievedResults() {
    // A copy is returned, so callers can change it without touching the held rows.
    return new ArrayList(_valueObjects);
  }

  public int getCurrentResultCount() {
    return _valueObjects.size();
  }

  public ValueHolder getValueHolder(int inRow) {
    // Rows are absolute positions, so subtracting _firstResult maps them into the list.
    // _firstResult is always 0 here, so the row is used unchanged. A row outside the list makes
    // List.get throw before the null test, which only catches a null element stored in the list.
    int row = inRow - _firstResult;

    ValueObject vao = (ValueObject)_valueObjects.get(row);
    if (vao == null) {
      throw new IllegalArgumentException("getValueHolder: invalid row: " + inRow);
    }
    return vao;
  }

  public int getLastResult() {
    // Example: first result 0 with 5 rows gives 4; an empty list gives -1.
    return _firstResult + _valueObjects.size() - 1;
  }

  @Nullable
  public Object getValue(int inRow, MetafieldId inFieldId) {
    int row = inRow - _firstResult;

    ValueHolder vao = (ValueHolder)_valueObjects.get(row);
    if (vao == null) {
      LOGGER.error("getValue: no value object for row <" + inRow + ">");
      return null;
    }
    return vao.getFieldValue(inFieldId);
  }

  public boolean isQueryBounded() {
    return _isQueryBounded;
  }

  public int getFirstResult() {
    return _firstResult;
  }

  public void setRetrievedResults(List inRetrievedResults) {
    _valueObjects = inRetrievedResults;
  }

  public int getTotalResultCount() {
    // -1 means no list is held, for instance after setRetrievedResults(null).
    return _valueObjects != null ? _valueObjects.size() : -1;
  }

  public Iterator getIterator() {
    return _valueObjects.iterator();
  }

  public int getMaxResults() {
    // Returns Integer.MAX_VALUE unless a limit has been set via setRequestedMax.
    return _requestedMax;
  }

  private int _requestedMax = Integer.MAX_VALUE;

  public void setRequestedMax(int inRequestedMax) {
    _requestedMax = inRequestedMax;
  }


  /**
   * Returns an Object at a given row/column. The required metafield is determined by finding the row's corresponding
   * ValueObject and extracting the column in the appropriate line.
   *
   * @param inRow the row holding the ValueObject.
   * @param inIndex the column (field) to be retrieved.
   *
   * @return the value of the given field, or null.
   */
  
  public Object getValue(int inRow, int inIndex) {
    ValueHolder values = getValueHolder(inRow);
    return values.getFieldValue(inIndex);
  }

  public MetafieldId getMetafieldIdForIndex(int inIndex) {
    if (_valueObjects.isEmpty()) {
      return null;
    }
    else {
      // The field layout is read from the first row only; every row is assumed to share it.
      ValueHolder values = (ValueHolder)_valueObjects.get(0);
      MetafieldIdList ids = values.getFields();
      // An index past the field list is reported as null instead of an exception.
      try {
        MetafieldId metafieldId = ids.get(inIndex);
        return metafieldId;
      }
      catch (IndexOutOfBoundsException e) {
        return null;
      }
    }
  }

  public int getIndexForMetafieldId(MetafieldId inMetafieldId) {
    if (_valueObjects.isEmpty()) {
      return -1;
    }
    else {
      ValueHolder values = (ValueHolder)_valueObjects.get(0);
      MetafieldIdList ids = values.getFields();
      return ids.indexOf(inMetafieldId);
    }
  }

  @SuppressWarnings("ConstantConditions")
  public MetafieldIdList getFieldList() {
    if (_valueObjects.isEmpty()) {
      LOGGER.warn("getFieldList: caller asked for a list of fields, but since there are no results, can't produce it. " + this);
      // An empty list rather than null is returned, so callers can iterate it without a check.
      return new MetafieldIdList();
    }
    else {
      ValueObject sample = (ValueObject)_valueObjects.get(0);
      return sample.getFields();
    }
  }

  @Nullable
  public MetafieldId getPrimaryKeyField() {
    // No primary key field is tracked for these results.
    return null;
  }
}
