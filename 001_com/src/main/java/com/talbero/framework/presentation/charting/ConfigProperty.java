package com.talbero.framework.presentation.charting;

import com.talbero.framework.metafields.MetafieldId;

/**
 * Intermediate Representation of a Series or Axis property.
 *
 */
public class ConfigProperty
{
  /**
   * The value starts as null and the property starts as not editable until set.
   */
  public ConfigProperty(MetafieldId inFieldId)
  {
    _fieldId = inFieldId;
  }

  /**
   * Chains to the single-argument constructor so the field id is assigned in one place.
   */
  public ConfigProperty(MetafieldId inFieldId, Object inValue)
  {
    this(inFieldId);
    _value = inValue;
  }

  /**
   * Get the metafield ID of this property.
   *
   * @return the metafield ID of this property.
   */
  public MetafieldId getFieldId()
  {
    return _fieldId;
  }

  /**
   * Get the value of this property.
   *
   * @return the value of this property.
   */
  public Object getValue()
  {
    return _value;
  }

  /**
   * Set the value of this property.
   *
   * @param inValue the value of this property.
   */
  public void setValue(Object inValue)
  {
    _value = inValue;
  }

  /**
   * Get a Boolean indicating whether this property is editable in the UI.
   *
   * @return a Boolean indicating whether this property is editable in the UI.
   */
  public boolean isEditable()
  {
    return _editable;
  }

  /**
   * Set whether this property is editable in the UI or not.
   *
   * @param inEditable whether this property is editable in the UI or not.
   */
  public void setEditable(boolean inEditable)
  {
    _editable = inEditable;
  }

  /**
   * The field id is fixed at construction; only the value and the editable flag change later.
   */
  private final MetafieldId _fieldId;
  private Object _value;
  private boolean _editable;
}
