package com.talbero.framework.presentation.command;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unchecked")
public final class AttributeValueChangeEvent implements IAttributeValueChangeEvent {

  public AttributeValueChangeEvent(@NotNull IBaseCommand inSource, @NotNull String inKey, @NotNull Integer inType, Object inValue, Object inPreviousValue) {
    _source = inSource;
    _key = inKey;
    _value = inValue;
    _previousValue = inPreviousValue;
    _type = inType;
  }

  @NotNull
  public IBaseCommand getSource() {
    return _source;
  }

  @NotNull
  public String getKey() {
    return _key;
  }

  public Object getValue() {
    return _value;
  }

  public Object getPreviousValue() {
    return _previousValue;
  }

  @NotNull
  public Integer getType() {
    return _type;
  }

  /**
   * The source of the event
   */
  private IBaseCommand _source;
  /**
   * The attribute key that was changed
   */
  private String _key;
  /**
   * The changed value of the attribute
   */
  private Object _value;
  /**
   * The value of the attribute before the event
   */
  private Object _previousValue;
  /**
   * The type of event
   */
  private int _type;
}
