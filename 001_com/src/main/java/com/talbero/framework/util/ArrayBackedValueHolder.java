/*
 * Exposes a row of values held in a plain Object array as a ValueHolder. A MetafieldIndexer
 * translates between metafield ids and array positions. Only the first _fieldCount positions count
 * as fields for getFields and index lookups, while id-based access is bounded by the array length.
 * The array reference is kept as passed, so setFieldValue writes into the caller's array.
 */
package com.talbero.framework.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.MetafieldIndexer;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public class ArrayBackedValueHolder implements ValueHolder {

  private final Object[] _valueArray;

  private final MetafieldIndexer _metafieldIndexer;

  private final int _fieldCount;

  public ArrayBackedValueHolder(Object[] inValueArray,
                                MetafieldIndexer inMetafieldIndexer,
                                int inFieldCount) {
    _valueArray = inValueArray;
    _metafieldIndexer = inMetafieldIndexer;
    _fieldCount = inFieldCount;
  }

  @Override
  public MetafieldIdList getFields() {
    // Ids are listed in index order from 0 to _fieldCount - 1, so entry i matches
    // getFieldValue(i).
    MetafieldIdList ids = new MetafieldIdList(_fieldCount);
    for (int i = 0; i < _fieldCount; ++i) {
      ids.add(_metafieldIndexer.getMetafieldIdForIndex(i));
    }
    return ids;
  }

  @Override
  public Object getFieldValue(MetafieldId inMetafieldId) {
    int column = _metafieldIndexer.getIndexForMetafieldId(inMetafieldId);
    if (column < 0 || column >= _valueArray.length) {
      throw new IllegalArgumentException("invalid MetafieldId: " + inMetafieldId);
    }
    return _valueArray[column];
  }

  @Override
  public Object getFieldValue(int inIndex) {
    // The bound is _fieldCount, not the array length. With a 5-element array and a count of 3,
    // index 3 is rejected.
    if (inIndex < 0 || inIndex >= _fieldCount) {
      throw new IllegalArgumentException("invalid index: " + inIndex);
    }
    return _valueArray[inIndex];
  }

  @Override
  public boolean isFieldPresent(MetafieldId inMetafieldId) {
    // Only -1 counts as absent, unlike the range checks in the getters, which reject any negative
    // or too-large column.
    return _metafieldIndexer.getIndexForMetafieldId(inMetafieldId) != -1;
  }

  @Override
  @Nullable
  public Serializable getEntityPrimaryKey() {
    int column = _metafieldIndexer.getIndexForMetafieldId(MetafieldId.PRIMARY_KEY);
    // Returns null instead of throwing when no primary key column is mapped or the column falls
    // outside the array.
    if (column < 0 || column >= _valueArray.length) {
      return null;
    }
    return (Serializable) _valueArray[column];
  }

  @Override
  @Nullable
  public MetafieldId getPrimaryKeyField() {
    return _metafieldIndexer.getPrimaryKeyField();
  }

  @Override
  public int getFieldCount() {
    return _fieldCount;
  }

  public void setFieldValue(MetafieldId inMetafieldId, Object inValue) {

    int column = _metafieldIndexer.getIndexForMetafieldId(inMetafieldId);
    if (column < 0 || column >= _valueArray.length) {
      throw new IllegalArgumentException("invalid MetafieldId: " + inMetafieldId);
    }
    _valueArray[column] = inValue;
  }

}
