/*
 * Integer data type that parses field text into an Integer and holds it to an inclusive range set
 * through setMin and setMax, which default to the full int range. filterInput builds the text as
 * it would read after the insertion and accepts the insertion only if that text parses or is a
 * lone sign. convertToObject parses the trimmed text and throws DataTypeConversionException when
 * the value is out of range. Both paths share convertToInteger, which accepts one leading plus
 * sign.
 */
package com.talbero.framework.ulc.client.extension.datatype;

import com.solvozo.base.client.datatype.DataTypeConversionException;
import com.solvozo.base.client.datatype.UIDataType;

import javax.swing.JComponent;
import javax.swing.text.AttributeSet;

import org.jetbrains.annotations.Nullable;

/**
 * <p>
 *   Implements a extended integer data type to handle
 *   ranges - from minimum to maximum.
 * </p>
 *
 */
public class UIIntegerDataType extends UIDataType {

  private int _min = Integer.MIN_VALUE;
  private int _max = Integer.MAX_VALUE;

  /**
   * Create a new uninitialized UIIntegerDataType, specific initialization can be
   * done via JavaBeans methods.
   *
   */
  public UIIntegerDataType() {
  }

  /**
   * Property for minimum allowed value.
   * @param inMin minumum allowed value
   */
  public void setMin(int inMin) {
    _min = inMin;
  }

  /**
   * Property for maximum allowed value.
   * @param inMax maximum allowed value
   */
  public void setMax(int inMax) {
    _max = inMax;
  }


  /**
   * {@inheritDoc}
   *
   */
  @Nullable
  public Object convertToObject(final JComponent inJComponent, String inNewString, Object inPreviousValue) throws DataTypeConversionException {
    // Blank or whitespace-only text becomes null instead of failing.
    if(inNewString != null && (inNewString.trim().length() > 0)) {
      Integer value = convertToInteger(inNewString.trim());
      if (value != null) {
        // The range is checked only here, not while typing, so with a minimum of 10 the partial
        // text "1" still passes filterInput and fails only on conversion.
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
    Integer value = convertToInteger(valueAsString);
    if (value != null) {
      return inNewText;
    }
    return null;
  }

  @Nullable
  protected Integer convertToInteger(String inValueAsString) {
    // Strips one leading plus, so "+42" parses as 42, while "++42" still fails and yields null.
    if (inValueAsString.startsWith("+")) {
      inValueAsString = inValueAsString.substring(1);
    }

    try {
      return Integer.valueOf(inValueAsString);
    } catch(NumberFormatException nfe) {
      return null;
    }
  }

  protected void checkRange(Integer inValue) throws DataTypeConversionException {
    int intValue = inValue;
    if(intValue < _min || intValue > _max) {
      throw new DataTypeConversionException("Out of range: " + intValue);
    }
  }
}
