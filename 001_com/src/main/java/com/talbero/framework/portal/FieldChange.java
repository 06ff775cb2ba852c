/*
 * Immutable value for the change of one field. FieldChanges keys it by metafield id, so a later
 * change of the same field replaces it. The three-argument constructors set the prior value as
 * known, which tells a known null prior value from an unknown one.
 */
package com.talbero.framework.portal;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The new value of one field, with its prior value when that is known.
 */
public class FieldChange implements Serializable {

  private static final long serialVersionUID = 1L;

  private final MetafieldId _metafieldId;
  private final Object _priorValue;
  private final Object _newValue;
  /**
   * False when built without a prior value; the prior value is then null.
   */
  private final boolean _priorValueKnown;

  public FieldChange(MetafieldId inMetafieldId, Object inNewValue) {
    _metafieldId = inMetafieldId;
    _priorValue = null;
    _newValue = inNewValue;
    _priorValueKnown = false;
  }

  public FieldChange(MetafieldId inMetafieldId, Object inPriorValue, Object inNewValue) {
    _metafieldId = inMetafieldId;
    _priorValue = inPriorValue;
    _newValue = inNewValue;
    _priorValueKnown = true;
  }

  /**
   * String ids become MetafieldIds through MetafieldIdFactory.valueOf.
   */
  public FieldChange(String inFieldId, Object inNewValue) {
    this(MetafieldIdFactory.valueOf(inFieldId), inNewValue);
  }

  public FieldChange(String inFieldId, Object inPriorValue, Object inNewValue) {
    this(MetafieldIdFactory.valueOf(inFieldId), inPriorValue, inNewValue);
  }

  public MetafieldId getMetafieldId() {
    return _metafieldId;
  }

  public MetafieldId getFieldId() {
    return _metafieldId;
  }

  public Object getNewValue() {
    return _newValue;
  }

  public Object getPriorValue() {
    return _priorValue;
  }

  public boolean isPriorValueKnown() {
    return _priorValueKnown;
  }

  public String toString() {
    // The " (was ...)" part appears only when the prior value is known.
    return _metafieldId + "=" + valueString(_newValue) + (_priorValueKnown ? " (was " + valueString(_priorValue) + ")" : "");
  }

  private static String valueString(Object inValue) {
    // Arrays print their elements, as in "[1, 2]", not their identity.
    return inValue instanceof Object[] ? Arrays.toString((Object[]) inValue) : String.valueOf(inValue);
  }

  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    if (!(inOther instanceof FieldChange)) {
      return false;
    }
    FieldChange that = (FieldChange) inOther;
    // The known flag is not compared, so FieldChange(id, null, v) equals FieldChange(id, v).
    return _metafieldId.equals(that._metafieldId) && (_newValue == null ? that._newValue == null : _newValue.equals(that._newValue))
            && (_priorValue == null ? that._priorValue == null : _priorValue.equals(that._priorValue));
  }

  public int hashCode() {
    // The hash leaves out the prior value, so equal changes, which share id and new value, share a
    // hash.
    return _metafieldId.hashCode() * 31 + (_newValue == null ? 0 : _newValue.hashCode());
  }
}
