/*
 * Maps a data type string from a metafield definition to a ValidationDataType by exact,
 * case-sensitive comparison with ten fixed names. A string matching none of them is tested as an
 * atom class name and becomes ATOM if it is one, and otherwise becomes UNSPECIFIED.
 */
package com.talbero.framework.metafields.provider;

import com.talbero.framework.metafields.ValidationDataType;
import com.talbero.framework.util.AtomizedEnumUtils;

import org.apache.commons.lang.StringUtils;

class ValidationDataTypeStrings {

  public static final String INT_VALUE = "int";
  public static final String FLOAT_VALUE = "float";
  public static final String ALPHA_TEXT_VALUE = "alpha";
  public static final String ALPHA_SPACE_TEXT_VALUE = "alpha-space";
  public static final String ALPHA_NUMERIC_TEXT_VALUE = "alpha-numeric";
  public static final String ALPHA_NUMERIC_SPACE_TEXT_VALUE = "alpha-numeric-space";
  public static final String TEXT_VALUE = "text";
  public static final String DATE_VALUE = "date";
  public static final String DATE_TIME_VALUE = "date-time";
  public static final String TIME_VALUE = "time";

  /**
   * The private constructor stops instances being made, since only the static constants and the
   * static lookup are used.
   */
  private ValidationDataTypeStrings() {
  }

  public static ValidationDataType getValidationDataType(String inDataType) {
    ValidationDataType dt;
    if (StringUtils.equals(inDataType, INT_VALUE)) {
      dt = ValidationDataType.INT;
    }
    else if (StringUtils.equals(inDataType, FLOAT_VALUE)) {
      dt = ValidationDataType.FLOAT;
    }
    else if (StringUtils.equals(inDataType, ALPHA_TEXT_VALUE)) {
      dt = ValidationDataType.ALPHA_TEXT;
    }
    else if (StringUtils.equals(inDataType, ALPHA_SPACE_TEXT_VALUE)) {
      dt = ValidationDataType.ALPHA_SPACE_TEXT;
    }
    else if (StringUtils.equals(inDataType, ALPHA_NUMERIC_SPACE_TEXT_VALUE)) {
      dt = ValidationDataType.ALPHA_NUMERIC_SPACE_TEXT;
    }
    else if (StringUtils.equals(inDataType, ALPHA_NUMERIC_TEXT_VALUE)) {
      dt = ValidationDataType.ALPHA_NUMERIC_TEXT;
    }
    else if (StringUtils.equals(inDataType, TEXT_VALUE)) {
      // "text" maps to FREE_TEXT, not to a constant named like the string.
      dt = ValidationDataType.FREE_TEXT;
    }
    else if (StringUtils.equals(inDataType, DATE_VALUE)) {
      dt = ValidationDataType.DATE;
    }
    else if (StringUtils.equals(inDataType, DATE_TIME_VALUE)) {
      dt = ValidationDataType.DATE_TIME;
    }
    else if (StringUtils.equals(inDataType, TIME_VALUE)) {
      dt = ValidationDataType.TIME;
    } else if (AtomizedEnumUtils.isClassNameAnAtom(inDataType)) {
      dt = ValidationDataType.ATOM;
    }
    else {
      // Any unrecognised string, such as "Int" in a different case, ends here.
      dt = ValidationDataType.UNSPECIFIED;
    }
    return dt;
  }
}
