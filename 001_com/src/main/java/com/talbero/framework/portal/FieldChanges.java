package com.talbero.framework.portal;

import com.talbero.external.framework.util.EFieldChanges;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Changes to the fields of one entity, at most one per field, in the order they were first set.
 */
public class FieldChanges implements EFieldChanges, Serializable {

  private static final long serialVersionUID = 1L;

  private final Map<MetafieldId, FieldChange> _changes;

  public FieldChanges() {
    _changes = new LinkedHashMap<MetafieldId, FieldChange>();
  }

  public FieldChanges(int inInitialCapacity) {
    _changes = new LinkedHashMap<MetafieldId, FieldChange>(Math.max(inInitialCapacity, 1) * 2);
  }

  /**
   * A change for each field the value holder holds.
   */
  public FieldChanges(ValueHolder inValues) {
    this();
    if (inValues != null) {
      for (MetafieldId fieldId : inValues.getFields()) {
        setFieldChange(fieldId, inValues.getFieldValue(fieldId));
      }
    }
  }

  public FieldChanges(FieldChanges inFieldChanges) {
    this();
    addFieldChanges(inFieldChanges);
  }

  public FieldChanges(FieldChange[] inFieldChanges) {
    this();
    if (inFieldChanges != null) {
      for (FieldChange change : inFieldChanges) {
        setFieldChange(change);
      }
    }
  }

  /**
   * Adds the change, replacing any change of the same field; a null change adds nothing.
   */
  public void setFieldChange(FieldChange inFieldChange) {
    if (inFieldChange != null) {
      _changes.put(inFieldChange.getMetafieldId(), inFieldChange);
    }
  }

  public void setFieldChange(MetafieldId inFieldId, Object inNewValue) {
    setFieldChange(new FieldChange(inFieldId, inNewValue));
  }

  public void setFieldChange(MetafieldId inFieldId, Object inPriorValue, Object inNewValue) {
    setFieldChange(new FieldChange(inFieldId, inPriorValue, inNewValue));
  }

  /**
   * The change of the field, or null.
   */
  public FieldChange getFieldChange(MetafieldId inFieldId) {
    return _changes.get(inFieldId);
  }

  public boolean hasFieldChange(MetafieldId inFieldId) {
    return _changes.containsKey(inFieldId);
  }

  public void removeFieldChange(MetafieldId inFieldId) {
    _changes.remove(inFieldId);
  }

  public int getFieldChangeCount() {
    return _changes.size();
  }

  /**
   * Iterates the {@link FieldChange}s.
   */
  public Iterator getIterator() {
    return _changes.values().iterator();
  }

  /**
   * Adds all the given changes, replacing changes of the same fields.
   */
  public void addFieldChanges(FieldChanges inFieldChanges) {
    if (inFieldChanges != null) {
      for (FieldChange change : inFieldChanges._changes.values()) {
        setFieldChange(change);
      }
    }
  }

  public MetafieldIdList getFieldIds() {
    return new MetafieldIdList(_changes.keySet());
  }

  /**
   * The fields that have a change.
   */
  public Set<MetafieldId> getFieldSet() {
    return _changes.keySet();
  }

  /**
   * The changes as "field: value" lines.
   */
  public String toUserFacingString() {
    StringBuilder sb = new StringBuilder();
    for (FieldChange change : _changes.values()) {
      if (sb.length() > 0) {
        sb.append('\n');
      }
      sb.append(change.getMetafieldId().getFieldId()).append(": ").append(change.getNewValue());
    }
    return sb.toString();
  }

  public String toString() {
    return "FieldChanges" + _changes.values();
  }
}
