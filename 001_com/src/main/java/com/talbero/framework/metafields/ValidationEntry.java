/*
 * Holds one field's validation rules as a mutable bean. Setters fill it and the IValidationModel
 * getters read it back. Every setter stores its argument as given, with no check or conversion.
 * The text and enum fields start as null, and both lengths start as LENGTH_UNDEFINED.
 */
package com.talbero.framework.metafields;

/**
 * The validation rules of one field: data type, pattern, value range, length range and letter case.
 */
public class ValidationEntry extends DictionaryKeyedEntry implements IValidationModel {

  private ValidationDataType _dataType;
  private String _pattern;
  private String _alternatePatternErrorMsg;
  /**
   * The value bounds stay as unparsed text. Nothing here checks them against the data type or
   * against each other.
   */
  private String _minValue;
  private String _maxValue;
  /**
   * Unset length bounds start at LENGTH_UNDEFINED rather than 0, so a missing bound can be told
   * from a real zero. The setters accept any int and never enforce min <= max.
   */
  private int _minLength = LENGTH_UNDEFINED;
  private int _maxLength = LENGTH_UNDEFINED;
  private LetterCase _case;

  public ValidationEntry(MetafieldId inFieldId) {
    super(inFieldId);
  }

  public ValidationEntry(String inFieldId) {
    super(inFieldId);
  }

  @Override
  public ValidationDataType getDataType() {
    return _dataType;
  }

  public void setDataType(ValidationDataType inDataType) {
    _dataType = inDataType;
  }

  @Override
  public String getPattern() {
    return _pattern;
  }

  public void setPattern(String inPattern) {
    _pattern = inPattern;
  }

  @Override
  public String getAlternatePatternErrorMsg() {
    return _alternatePatternErrorMsg;
  }

  public void setAlternatePatternErrorMsg(String inAlternatePatternErrorMsg) {
    _alternatePatternErrorMsg = inAlternatePatternErrorMsg;
  }

  @Override
  public String getMinValue() {
    return _minValue;
  }

  public void setMinValue(String inMinValue) {
    _minValue = inMinValue;
  }

  @Override
  public String getMaxValue() {
    return _maxValue;
  }

  public void setMaxValue(String inMaxValue) {
    _maxValue = inMaxValue;
  }

  @Override
  public int getMinLength() {
    return _minLength;
  }

  public void setMinLength(int inMinLength) {
    _minLength = inMinLength;
  }

  @Override
  public int getMaxLength() {
    return _maxLength;
  }

  public void setMaxLength(int inMaxLength) {
    _maxLength = inMaxLength;
  }

  @Override
  public LetterCase getCase() {
    return _case;
  }

  public void setCase(LetterCase inCase) {
    _case = inCase;
  }

  @Override
  public String toString() {
    // Bounds print as min..max, for example value=1..99 length=0..10. Unset text fields print as
    // null.
    return "ValidationEntry[" + getFieldId() + " type=" + _dataType + " pattern=" + _pattern + " value=" + _minValue + ".."
            + _maxValue + " length=" + _minLength + ".." + _maxLength + " case=" + _case + "]";
  }
}
