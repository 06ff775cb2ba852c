/*
 * Long data type that parses field text into a Long and holds it to an inclusive range set through
 * setMin and setMax, which default to the full long range. filterInput builds the text as it would
 * read after the insertion and accepts the insertion only if that text parses or is a lone sign.
 * convertToObject parses the trimmed text and throws DataTypeConversionException when the value is
 * out of range. Both paths share convertToLong, which accepts one leading plus sign.
 */
package com.talbero.framework.ulc.client.extension.datatype;

import com.solvozo.base.client.datatype.DataTypeConversionException;
import com.solvozo.base.client.datatype.UIDataType;

import javax.swing.JComponent;
import javax.swing.text.AttributeSet;

import org.jetbrains.annotations.Nullable;

/**
 * <p/>
 * Implements a extended long data type to handle
 * ranges - from minimum to maximum.
 *
 */
public class UILongDataType extends UIDataType {

  private long _min = Long.MIN_VALUE;
  private long _max = Long.MAX_VALUE;


  /**
   * Create a new uninitialized UILongDataType, specific initialization can be
   * done via JavaBeans methods.
   */
  public UILongDataType() {
  }

  /**
   * Property for minimum allowed value.
   *
   * @param inMin minumum allowed value
   */
  public void setMin(long inMin) {
    this._min = inMin;
  }

  /**
   * Property for maximum allowed value.
   *
   * @param inMax maximum allowed value
   */
  public void setMax(long inMax) {
    this._max = inMax;
  }


  /**
   * {@inheritDoc}
   *
   */
  @Nullable
  public Object convertToObject(final JComponent inJComponent, String inNewString, Object inPreviousValue) throws DataTypeConversionException {
    // Only empty text is excluded up front. Whitespace-only text trims to "", which convertToLong
    // cannot parse, so the result is still null.
    if (inNewString != null && (inNewString.length() > 0)) {
      Long value = convertToLong(inNewString.trim());
      if (value != null) {
        // The range is checked only on conversion, not while typing, so a partial number below the
        // minimum is still accepted by filterInput.
        checkRange(value);
      }
      return value;
    }
    return null;
  }


  @Nullable
  public String convertToString(Object inObject, boolean inForEditing) {
    if (inObject == null) {
      return null;
    }
    return String.valueOf(inObject);
  }


  /**
   * {@inheritDoc}
   *
   */
  @Nullable
  public String filterInput(int inPosition, String inNewText, String inCurrentText, AttributeSet inAttribute) {
    if (inNewText == null) {
      inNewText = "";
    }
    if (inCurrentText == null) {
      inCurrentText = "";
    }
    StringBuilder sb = new StringBuilder(inCurrentText);
    sb.insert(inPosition, inNewText);
    String valueAsString = sb.toString().trim();
    // A lone sign would not parse, so it is let through on its own to allow a signed number to be
    // typed from its first character.
    if ("-".equals(valueAsString) || "+".equals(valueAsString)) {
      return inNewText;
    }
    Long value = convertToLong(valueAsString);
    if (value != null) {
      return inNewText;
    }
    return null;
  }

  @Nullable
  protected Long convertToLong(String inValueAsString) {
    // Strips one leading plus, so "+42" parses as 42, while "++42" yields null.
    if (inValueAsString.startsWith("+")) {
      inValueAsString = inValueAsString.substring(1);
    }

    try {
      return Long.valueOf(inValueAsString);
    } catch (NumberFormatException nfe) {
      // Text that does not parse or does not fit a long, such as "9223372036854775808", yields
      // null.
      return null;
    }
  }

  protected void checkRange(Long inValue) throws DataTypeConversionException {
    long longValue = inValue;
    if (longValue < _min || longValue > _max) {
      throw new DataTypeConversionException("Out of range: " + longValue);
    }
  }
}
