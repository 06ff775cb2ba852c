package com.talbero.framework.query.common.impl;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.MetafieldIndexer;
import com.talbero.framework.query.common.api.Bounded;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ArrayBackedValueHolder;
import com.talbero.framework.util.ValueHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A query result holding each row as an array of field values, in the order of the field list.
 * Rows are numbered from the first result of the query's window.
 */
public class ArrayBackedQueryResult implements QueryResult, MetafieldIndexer {

  private static final long serialVersionUID = 1L;

  private final String _entityName;
  private final MetafieldId _primaryKeyField;
  private final MetafieldIdList _fields;
  private final List<Object[]> _rows;
  private final int _totalResultCount;
  private final boolean _queryBounded;
  private final int _firstResult;
  private final int _maxResults;

  /**
   * @param inRows the rows, each an Object[] with the values of the fields
   */
  public ArrayBackedQueryResult(String inEntityName, MetafieldId inPrimaryKeyField, MetafieldIdList inFields, List inRows,
                                int inTotalResultCount, Bounded inBounds) {
    _entityName = inEntityName;
    _primaryKeyField = inPrimaryKeyField;
    _fields = inFields;
    _rows = new ArrayList<Object[]>(inRows.size());
    for (Object row : inRows) {
      _rows.add(row instanceof Object[] ? (Object[]) row : new Object[]{row});
    }
    _totalResultCount = inTotalResultCount;
    _queryBounded = inBounds != null && inBounds.isQueryBounded();
    _firstResult = inBounds == null ? 0 : inBounds.getFirstResult();
    _maxResults = inBounds == null || inBounds.getMaxResults() <= 0 ? Integer.MAX_VALUE : inBounds.getMaxResults();
  }

  public String getEntityName() {
    return _entityName;
  }

  @Override
  public List getRetrievedResults() {
    List<ValueHolder> holders = new ArrayList<ValueHolder>(_rows.size());
    for (int i = 0; i < _rows.size(); i++) {
      holders.add(getValueHolder(_firstResult + i));
    }
    return holders;
  }

  @Override
  public int getCurrentResultCount() {
    return _rows.size();
  }

  @Override
  public int getTotalResultCount() {
    return _totalResultCount;
  }

  @Override
  public int getFirstResult() {
    return _firstResult;
  }

  @Override
  public int getLastResult() {
    return _firstResult + _rows.size() - 1;
  }

  @Override
  public int getMaxResults() {
    return _maxResults;
  }

  @Override
  public boolean isQueryBounded() {
    return _queryBounded;
  }

  /**
   * @param inRow the row number, counted from the first result of the window
   */
  @Override
  public ValueHolder getValueHolder(int inRow) {
    return new ArrayBackedValueHolder(getRow(inRow), this, _fields.getSize());
  }

  @Override
  public Object getValue(int inRow, MetafieldId inFieldId) {
    int index = getIndexForMetafieldId(inFieldId);
    if (index < 0) {
      throw new IllegalArgumentException("getValue: field " + inFieldId + " is not in the result");
    }
    return getRow(inRow)[index];
  }

  @Override
  public Object getValue(int inRow, int inIndex) {
    return getRow(inRow)[inIndex];
  }

  /**
   * Replaces one value of a row.
   */
  public void setValue(int inRow, int inIndex, Object inValue) {
    getRow(inRow)[inIndex] = inValue;
  }

  @Override
  public Iterator getIterator() {
    return getRetrievedResults().iterator();
  }

  @Override
  public MetafieldId getMetafieldIdForIndex(int inIndex) {
    return inIndex < 0 || inIndex >= _fields.getSize() ? null : _fields.get(inIndex);
  }

  @Override
  public int getIndexForMetafieldId(MetafieldId inMetafieldId) {
    int index = _fields.indexOf(inMetafieldId);
    // the entity's own key field is the primary key column
    if (index < 0 && _primaryKeyField != null && inMetafieldId != null && _entityName != null
            && inMetafieldId.getQualifiedId().equals(getIdentifierPropertyName())) {
      index = _fields.indexOf(_primaryKeyField);
    }
    return index;
  }

  private String getIdentifierPropertyName() {
    org.hibernate.metadata.ClassMetadata metadata = com.talbero.framework.persistence.HiberCache.getClassMetadata(_entityName);
    return metadata == null ? null : metadata.getIdentifierPropertyName();
  }

  @Override
  public MetafieldIdList getFieldList() {
    return _fields;
  }

  /**
   * The entity's own key field (e.g. buserGkey), which reads the primary key column; the primary key column's
   * field where the entity is not known.
   */
  @Override
  public MetafieldId getPrimaryKeyField() {
    String keyName = MetafieldId.PRIMARY_KEY.equals(_primaryKeyField) && _entityName != null ? getIdentifierPropertyName() : null;
    return keyName == null ? _primaryKeyField : MetafieldIdFactory.valueOf(keyName);
  }

  private Object[] getRow(int inRow) {
    int row = inRow - _firstResult;
    if (row < 0 || row >= _rows.size()) {
      throw new IllegalArgumentException("invalid row: " + inRow);
    }
    return _rows.get(row);
  }
}
