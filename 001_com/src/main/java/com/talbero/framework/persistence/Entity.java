package com.talbero.framework.persistence;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.persistence.lifecycle.IDefaultCreateValuesContext;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * A persistent business object: identified by a primary key, its fields read and written by
 * metafield id, with the hooks the persister calls around inserts, updates and deletes.
 */
public interface Entity extends Serializable, ValueSource {

  Serializable getPrimaryKey();

  void setPrimaryKey(Serializable inPrimaryKey);

  MetafieldId getPrimaryKeyMetaFieldId();

  String getPrimaryKeyFieldId();

  /**
   * A key people recognise, for example the id of the entity.
   */
  String getHumanReadableKey();

  String getEntityName();

  Object getField(MetafieldId inMetafieldId);

  Object getFieldValue(MetafieldId inMetafieldId);

  Object getFieldValue(String inFieldId);

  String getFieldString(MetafieldId inMetaFieldId);

  String getFieldString(String inFieldId);

  Long getFieldLong(MetafieldId inMetaFieldId);

  Long getFieldLong(String inFieldId);

  Date getFieldDate(MetafieldId inMetaFieldId);

  Date getFieldDate(String inFieldId);

  void setFieldValue(MetafieldId inMetaFieldId, Object inFieldValue);

  void setFieldValue(String inFieldId, Object inFieldValue);

  /**
   * Sets the field and records the change.
   */
  void setSelfAndFieldChange(MetafieldId inMetaFieldId, Object inFieldValue, FieldChanges inOutChanges);

  void setSelfAndFieldChange(String inFieldId, Object inFieldValue, FieldChanges inOutChanges);

  void applyFieldChanges(FieldChanges inFieldChanges);

  Object[] extractFieldValueArray(MetafieldIdList inRequestedFields, boolean inFormatResultsForUI);

  ValueObject getValueObject();

  ValueObject getValueObject(MetafieldIdList inRequestedFields);

  ValueObject getValueObject(String[] inFields);

  ValueObject getDefaultCreateValues(IDefaultCreateValuesContext inContext);

  BizViolation validateChanges(FieldChanges inChanges);

  BizViolation validateDeletion();

  /**
   * Derives further changes from the driving fields, for a new entity being filled in.
   */
  void populate(Set inDrivingFields, FieldChanges inOutMoreChanges);

  void preProcessInsert(FieldChanges inOutMoreChanges);

  void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges);

  void preProcessDelete(FieldChanges inOutMoreChanges);

  void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges);

  void preDelete();
}
