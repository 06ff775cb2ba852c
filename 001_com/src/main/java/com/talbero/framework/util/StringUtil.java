package com.talbero.framework.util;

import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Conversions of search texts to lists of values.
 */
public final class StringUtil {

  private StringUtil() {
  }

  /**
   * @return the texts as Longs, or null if one of them is not a whole number
   */
  @Nullable
  public static List<Object> convertToNumericList(@Nullable String[] inValues) {
    if (inValues == null) {
      return null;
    }
    List<Object> result = new ArrayList<Object>(inValues.length);
    for (String value : inValues) {
      if (!isConvertibleToLong(value)) {
        return null;
      }
      result.add(Long.valueOf(value.trim()));
    }
    return result;
  }

  /**
   * @return the texts as Doubles, or null if one of them is not a number
   */
  @Nullable
  public static List<Object> convertToDoubleList(@Nullable String[] inValues) {
    if (inValues == null) {
      return null;
    }
    List<Object> result = new ArrayList<Object>(inValues.length);
    for (String value : inValues) {
      if (!isDouble(value)) {
        return null;
      }
      result.add(Double.valueOf(value.trim()));
    }
    return result;
  }

  /**
   * @return the texts, trimmed, or null if one of them is empty
   */
  @Nullable
  public static List<Object> convertToStringList(@Nullable String[] inValues) {
    if (inValues == null) {
      return null;
    }
    List<Object> result = new ArrayList<Object>(inValues.length);
    for (String value : inValues) {
      if (StringUtils.isBlank(value)) {
        return null;
      }
      result.add(value.trim());
    }
    return result;
  }

  /**
   * @return true for Long and Integer values, whole numbers within the long range, and texts of such numbers
   */
  public static boolean isConvertibleToLong(@Nullable Object inValue) {
    if (inValue instanceof Long || inValue instanceof Integer || inValue instanceof Short || inValue instanceof Byte) {
      return true;
    }
    if (inValue instanceof Number) {
      double d = ((Number) inValue).doubleValue();
      return d == Math.rint(d) && d >= Long.MIN_VALUE && d <= Long.MAX_VALUE;
    }
    if (inValue instanceof String) {
      String text = ((String) inValue).trim();
      if (text.length() == 0) {
        return false;
      }
      try {
        Long.parseLong(text);
        return true;
      } catch (NumberFormatException e) {
        return false;
      }
    }
    return false;
  }

  /**
   * @return true if the text is a decimal number
   */
  public static boolean isDouble(@Nullable String inValue) {
    if (StringUtils.isBlank(inValue)) {
      return false;
    }
    try {
      Double.parseDouble(inValue.trim());
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  /**
   * @return the number of lines the text takes when wrapped at the width, counting its own line breaks
   */
  public static int calculateWrappedTextLines(@Nullable String inText, String inLineSeparator, int inLineWidth) {
    if (inText == null) {
      return 0;
    }
    int lines = 0;
    String[] paragraphs = StringUtils.splitByWholeSeparatorPreserveAllTokens(inText, inLineSeparator);
    for (String paragraph : paragraphs) {
      if (paragraph.length() == 0 || inLineWidth <= 0) {
        lines++;
      } else {
        String wrapped = org.apache.commons.lang.WordUtils.wrap(paragraph, inLineWidth, "\n", true);
        lines += StringUtils.countMatches(wrapped, "\n") + 1;
      }
    }
    return Math.max(lines, 1);
  }
}
