/*
 * Carries one field's validation rules for JSON output, with each field mapped by Gson to a fixed
 * key such as maxLength or isRequired. Only the required flag is set at construction. The other
 * rules stay null until a setter fills them, and a default Gson leaves null fields out.
 */
package com.talbero.framework.presentation.variforms.json;

import com.google.gson.annotations.SerializedName;
import com.talbero.framework.data.exchange.json.IJsonContent;

/**
 * Holder for validation values from Metafield Dictionary
 */

public class ValidationPayload implements IJsonContent {

  /**
   * These constants are the JSON key names used by the SerializedName annotations below, so
   * renaming one changes the keys the client sees.
   */
  private static final String MAX_LENGTH = "maxLength";
  private static final String MIN_LENGTH = "minLength";
  private static final String MAX_VALUE = "maxValue";
  private static final String MIN_VALUE = "minValue";
  private static final String PATTERN = "pattern";
  private static final String LETTER_CASE = "letterCase";
  private static final String IS_REQUIRED = "isRequired";

  @SerializedName(MAX_LENGTH)
  private Integer _maxLength;

  @SerializedName(MIN_LENGTH)
  private Integer _minLength;

  /**
   * Bounds are kept as strings, so they pass through exactly as the dictionary supplies them.
   */
  @SerializedName(MAX_VALUE)
  private String _maxValue;

  @SerializedName(MIN_VALUE)
  private String _minValue;

  @SerializedName(PATTERN)
  private String _pattern;

  @SerializedName(LETTER_CASE)
  private String _letterCase;

  @SerializedName(IS_REQUIRED)
  private Boolean _isRequired;

  public ValidationPayload(Boolean inIsRequired){
    _isRequired = inIsRequired;
  }

  public Integer getMaxLength() {
    return _maxLength;
  }

  public void setMaxLength(Integer inMaxLength) {
    _maxLength = inMaxLength;
  }

  public Integer getMinLength() {
    return _minLength;
  }

  public void setMinLength(Integer inMinLength) {
    _minLength = inMinLength;
  }


  public String getMaxValue() {
    return _maxValue;
  }

  public void setMaxValue(String inMaxValue) {
    _maxValue = inMaxValue;
  }

  public String getMinValue() {
    return _minValue;
  }

  public void setMinValue(String inMinValue) {
    _minValue = inMinValue;
  }

  public String getPattern() {
    return _pattern;
  }

  public void setPattern(String inPattern) {
    _pattern = inPattern;
  }

  public String getLetterCase() {
    return _letterCase;
  }

  public void setLetterCase(String inLetterCase) {
    _letterCase = inLetterCase;
  }

  /**
   * The getter and setter drop the "is" prefix, yet the JSON key stays isRequired because Gson
   * reads the field annotation.
   */
  public Boolean getRequired() {
    return _isRequired;
  }

  public void setRequired(Boolean inRequired){
    _isRequired = inRequired;
  }
}
