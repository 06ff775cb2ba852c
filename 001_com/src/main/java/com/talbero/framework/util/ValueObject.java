package com.talbero.framework.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

/**
 * Carries the field values of one entity instance between the tiers: the entity class name, its
 * primary key and an ordered map of field values keyed by MetafieldId.
 */
public class ValueObject implements ValueHolder {

  private String _entityClassName;
  private Serializable _entityPrimaryKey;
  private MetafieldId _primaryKeyField;
  private final LinkedHashMap<MetafieldId, Object> _valueMap = new LinkedHashMap<MetafieldId, Object>();

  /**
   * @param inEntityClassName name of the entity the values belong to
   */
  public ValueObject(@Nullable String inEntityClassName) {
    _entityClassName = inEntityClassName;
  }

  /**
   * Copies the fields and the primary key of the given holder.
   */
  public ValueObject(@Nullable String inEntityClassName, @Nullable ValueHolder inValues) {
    _entityClassName = inEntityClassName;
    if (inValues != null) {
      for (MetafieldId field : inValues.getFields()) {
        _valueMap.put(field, inValues.getFieldValue(field));
      }
      setEntityPrimaryKey(inValues.getEntityPrimaryKey());
      _primaryKeyField = inValues.getPrimaryKeyField();
    }
  }

  //~ entity ---------------------------------------------------------------------------------------

  public String getEntityClassName() {
    return _entityClassName;
  }

  public void setEntityClassName(String inEntityClassName) {
    _entityClassName = inEntityClassName;
  }

  @Override
  @Nullable
  public Serializable getEntityPrimaryKey() {
    return _entityPrimaryKey;
  }

  /**
   * @param inPrimaryKey primary key; an empty string is taken as null
   */
  public void setEntityPrimaryKey(@Nullable Serializable inPrimaryKey) {
    if (inPrimaryKey instanceof String && ((String) inPrimaryKey).length() == 0) {
      _entityPrimaryKey = null;
    } else {
      _entityPrimaryKey = inPrimaryKey;
    }
  }

  @Override
  @Nullable
  public MetafieldId getPrimaryKeyField() {
    return _primaryKeyField;
  }

  public void setPrimaryKeyField(@Nullable MetafieldId inPrimaryKeyField) {
    _primaryKeyField = inPrimaryKeyField;
  }

  //~ field access ---------------------------------------------------------------------------------

  @Override
  public MetafieldIdList getFields() {
    return new MetafieldIdList(_valueMap.keySet());
  }

  @Override
  public int getFieldCount() {
    return _valueMap.size();
  }

  /**
   * The primary key field (and {@link MetafieldId#PRIMARY_KEY}) read the entity primary key unless set as a field.
   */
  @Override
  public Object getFieldValue(MetafieldId inMetafieldId) {
    if (isPrimaryKeyFieldId(inMetafieldId) && !_valueMap.containsKey(inMetafieldId)) {
      return _entityPrimaryKey;
    }
    return _valueMap.get(inMetafieldId);
  }

  private boolean isPrimaryKeyFieldId(MetafieldId inMetafieldId) {
    return inMetafieldId != null && (MetafieldId.PRIMARY_KEY.equals(inMetafieldId) || inMetafieldId.equals(_primaryKeyField));
  }

  public Object getFieldValue(String inFieldId) {
    return getFieldValue(MetafieldIdFactory.valueOf(inFieldId));
  }

  /**
   * @param inFieldIndex position of the field in the order the fields were set
   */
  @Override
  public Object getFieldValue(int inFieldIndex) {
    if (inFieldIndex < 0 || inFieldIndex >= _valueMap.size()) {
      throw new IndexOutOfBoundsException("index " + inFieldIndex + ", size " + _valueMap.size());
    }
    Iterator<Object> it = _valueMap.values().iterator();
    for (int i = 0; i < inFieldIndex; i++) {
      it.next();
    }
    return it.next();
  }

  @Override
  public boolean isFieldPresent(MetafieldId inMetafieldId) {
    return _valueMap.containsKey(inMetafieldId) || (_entityPrimaryKey != null && isPrimaryKeyFieldId(inMetafieldId));
  }

  public boolean isFieldPresent(String inFieldId) {
    return isFieldPresent(MetafieldIdFactory.valueOf(inFieldId));
  }

  public void setFieldValue(MetafieldId inMetafieldId, @Nullable Object inValue) {
    if (inMetafieldId == null) {
      throw new IllegalArgumentException("setFieldValue: null field id for value " + inValue);
    }
    _valueMap.put(inMetafieldId, inValue);
  }

  public void setFieldValue(String inFieldId, @Nullable Object inValue) {
    setFieldValue(MetafieldIdFactory.valueOf(inFieldId), inValue);
  }

  public void setFieldValue(MetafieldId inMetafieldId, boolean inValue) {
    setFieldValue(inMetafieldId, Boolean.valueOf(inValue));
  }

  public void setFieldValue(MetafieldId inMetafieldId, long inValue) {
    setFieldValue(inMetafieldId, Long.valueOf(inValue));
  }

  public void setFieldValue(MetafieldId inMetafieldId, int inValue) {
    setFieldValue(inMetafieldId, Integer.valueOf(inValue));
  }

  public void setFieldValue(MetafieldId inMetafieldId, double inValue) {
    setFieldValue(inMetafieldId, Double.valueOf(inValue));
  }

  /**
   * Sets the value only when the field is absent; a present null is kept.
   */
  public void setFieldIfNotPresent(@Nullable MetafieldId inMetafieldId, @Nullable Object inValue) {
    if (!_valueMap.containsKey(inMetafieldId)) {
      setFieldValue(inMetafieldId, inValue);
    }
  }

  public void setFieldIfNotPresent(String inFieldId, @Nullable Object inValue) {
    setFieldIfNotPresent(MetafieldIdFactory.valueOf(inFieldId), inValue);
  }

  /**
   * Sets the value when the field is absent or holds null.
   */
  public void setFieldIfNotPresentOrNull(MetafieldId inMetafieldId, @Nullable Object inValue) {
    if (_valueMap.get(inMetafieldId) == null) {
      setFieldValue(inMetafieldId, inValue);
    }
  }

  public void setFieldIfNotPresentOrNull(String inFieldId, @Nullable Object inValue) {
    setFieldIfNotPresentOrNull(MetafieldIdFactory.valueOf(inFieldId), inValue);
  }

  /**
   * Sets all entries of the map; keys are MetafieldIds or field id strings.
   */
  public void setFieldValues(Map inValues) {
    if (inValues == null) {
      return;
    }
    for (Object o : inValues.entrySet()) {
      Map.Entry entry = (Map.Entry) o;
      Object key = entry.getKey();
      if (key instanceof MetafieldId) {
        setFieldValue((MetafieldId) key, entry.getValue());
      } else if (key != null) {
        setFieldValue(key.toString(), entry.getValue());
      }
    }
  }

  /**
   * The primary key field and {@link MetafieldId#PRIMARY_KEY} are one field: unsetting either removes both.
   */
  public void unsetFieldValue(MetafieldId inMetafieldId) {
    _valueMap.remove(inMetafieldId);
    if (isPrimaryKeyFieldId(inMetafieldId)) {
      _valueMap.remove(MetafieldId.PRIMARY_KEY);
      _valueMap.remove(_primaryKeyField);
    }
  }

  public void unsetFieldValue(String inFieldId) {
    unsetFieldValue(MetafieldIdFactory.valueOf(inFieldId));
  }

  /**
   * Adds (or replaces) all fields of the other value object, after the fields of this one.
   */
  public void appendValueObject(@Nullable ValueObject inValueObject) {
    if (inValueObject != null) {
      _valueMap.putAll(inValueObject._valueMap);
    }
  }

  //~ typed getters --------------------------------------------------------------------------------

  /**
   * @return the value as a String (toString of a non string value), or null
   */
  @Nullable
  public String getFieldString(MetafieldId inMetafieldId) {
    Object value = getFieldValue(inMetafieldId);
    return value == null ? null : value instanceof String ? (String) value : value.toString();
  }

  @Nullable
  public String getFieldString(String inFieldId) {
    return getFieldString(MetafieldIdFactory.valueOf(inFieldId));
  }

  /**
   * @return the value formatted by fieldValue2String
   */
  @Nullable
  public String getFieldAsString(MetafieldId inMetafieldId) {
    return fieldValue2String(getFieldValue(inMetafieldId));
  }

  @Nullable
  public String getFieldAsString(String inFieldId) {
    return getFieldAsString(MetafieldIdFactory.valueOf(inFieldId));
  }

  /**
   * @return the value as a Long if it is a whole number, else null
   */
  @Nullable
  public Long getFieldLong(MetafieldId inMetafieldId) {
    Object value = getFieldValue(inMetafieldId);
    if (value instanceof Long) {
      return (Long) value;
    }
    if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
      return Long.valueOf(((Number) value).longValue());
    }
    return null;
  }

  /**
   * @return the value as a Date, or null if it is not one
   */
  @Nullable
  public Date getFieldDate(MetafieldId inMetafieldId) {
    Object value = getFieldValue(inMetafieldId);
    return value instanceof Date ? (Date) value : null;
  }

  public long getFieldLongValue(MetafieldId inMetafieldId, long inDefault) {
    Object value = getFieldValue(inMetafieldId);
    return value instanceof Number ? ((Number) value).longValue() : inDefault;
  }

  public long getFieldLongValue(String inFieldId, long inDefault) {
    return getFieldLongValue(MetafieldIdFactory.valueOf(inFieldId), inDefault);
  }

  //~ iteration and copies -------------------------------------------------------------------------

  /**
   * @return iterator over the qualified field ids (Strings), in the order the fields were set
   */
  public Iterator getFieldIterator() {
    List<String> ids = new ArrayList<String>(_valueMap.size());
    for (MetafieldId field : _valueMap.keySet()) {
      ids.add(field.getQualifiedId());
    }
    return ids.iterator();
  }

  /**
   * @return iterator over the MetafieldIds, in the order the fields were set
   */
  public Iterator getMetafieldIdIterator() {
    return new ArrayList<MetafieldId>(_valueMap.keySet()).iterator();
  }

  /**
   * @return iterator over the values, in the order the fields were set
   */
  public Iterator getValueIterator() {
    return new ArrayList<Object>(_valueMap.values()).iterator();
  }

  /**
   * @return a copy of the values keyed by qualified field id (String)
   */
  public Map getValueMapCopy() {
    Map<String, Object> copy = new LinkedHashMap<String, Object>(_valueMap.size());
    for (Map.Entry<MetafieldId, Object> entry : _valueMap.entrySet()) {
      copy.put(entry.getKey().getQualifiedId(), entry.getValue());
    }
    return copy;
  }

  /**
   * @return a copy of the values keyed by MetafieldId
   */
  public Map getMetafieldIdValueMapCopy() {
    return new LinkedHashMap<MetafieldId, Object>(_valueMap);
  }

  /**
   * Keys each field of a relation path by its last segment: field "a.b.c" becomes "c"; fields
   * without a dot keep their key and their order.
   */
  public void flattenRelationalFields() {
    LinkedHashMap<MetafieldId, Object> flat = new LinkedHashMap<MetafieldId, Object>();
    for (Map.Entry<MetafieldId, Object> entry : _valueMap.entrySet()) {
      String fieldId = entry.getKey().getQualifiedId();
      int dot = fieldId == null ? -1 : fieldId.lastIndexOf('.');
      flat.put(dot < 0 ? entry.getKey() : MetafieldIdFactory.valueOf(fieldId.substring(dot + 1)), entry.getValue());
    }
    _valueMap.clear();
    _valueMap.putAll(flat);
  }

  //~ formatting -----------------------------------------------------------------------------------

  /**
   * Formats a field value for logs: arrays and collections as "[a,b]", the control characters
   * 0 and 127 as "0x00" and "0x7F", null as null.
   */
  @Nullable
  public static String fieldValue2String(@Nullable Object inValue) {
    if (inValue == null) {
      return null;
    }
    if (inValue instanceof Character) {
      char c = ((Character) inValue).charValue();
      if (c < 0x20 || c == 0x7F) {
        return String.format("0x%02X", Integer.valueOf(c));
      }
      return String.valueOf(c);
    }
    if (inValue instanceof Object[]) {
      return join(java.util.Arrays.asList((Object[]) inValue));
    }
    if (inValue instanceof Collection) {
      return join((Collection) inValue);
    }
    return inValue.toString();
  }

  private static String join(Collection inValues) {
    StringBuilder sb = new StringBuilder("[");
    boolean first = true;
    for (Object value : inValues) {
      if (!first) {
        sb.append(',');
      }
      sb.append(fieldValue2String(value));
      first = false;
    }
    return sb.append(']').toString();
  }

  /**
   * @return a multi line description of the entity, its key and each field with its value
   */
  public String getDetailsForLog() {
    StringBuilder sb = new StringBuilder();
    sb.append("ValueObject[").append(_entityClassName).append("] primaryKey=").append(_entityPrimaryKey).append('\n');
    for (Map.Entry<MetafieldId, Object> entry : _valueMap.entrySet()) {
      sb.append("  ").append(entry.getKey().getQualifiedId()).append(" = ").append(fieldValue2String(entry.getValue())).append('\n');
    }
    return sb.toString();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("ValueObject[").append(_entityClassName).append(", key=").append(_entityPrimaryKey).append(", ");
    boolean first = true;
    for (Map.Entry<MetafieldId, Object> entry : _valueMap.entrySet()) {
      if (!first) {
        sb.append(", ");
      }
      sb.append(entry.getKey().getQualifiedId()).append('=').append(fieldValue2String(entry.getValue()));
      first = false;
    }
    return sb.append(']').toString();
  }
}
