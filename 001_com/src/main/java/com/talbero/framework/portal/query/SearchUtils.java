package com.talbero.framework.portal.query;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Conversions of quick-search text.
 */
public final class SearchUtils {

  private SearchUtils() {
  }

  /**
   * Converts the search text to a value of the field's class. Long, Boolean and String are
   * supported; any other class, or text that does not parse, gives null.
   */
  @Nullable
  public static Object convertSyntheticSearchStringToObject(String inSearchString, Class inValueClass) {
    if (inSearchString == null || inValueClass == null) {
      return null;
    }
    String text = inSearchString.trim();
    try {
      if (String.class.equals(inValueClass)) {
        return inSearchString;
      } else if (Long.class.equals(inValueClass)) {
        return Long.valueOf(text);
      } else if (Boolean.class.equals(inValueClass)) {
        if ("true".equalsIgnoreCase(text)) {
          return Boolean.TRUE;
        } else if ("false".equalsIgnoreCase(text)) {
          return Boolean.FALSE;
        }
        return null;
      }
    } catch (NumberFormatException e) {
      LOGGER.debug("search text " + text + " is not a " + inValueClass.getName());
      return null;
    }
    return null;
  }

  /**
   * As {@link #convertSyntheticSearchStringToObject(String, Class)}, for values compared in memory:
   * any other class gets the text itself.
   */
  @Nullable
  public static Object convertInMemorySyntheticSearchString(String inSearchString, Class inValueClass) {
    Object converted = convertSyntheticSearchStringToObject(inSearchString, inValueClass);
    if (converted == null && inValueClass != null && !Long.class.equals(inValueClass) && !Boolean.class.equals(inValueClass)) {
      return inSearchString;
    }
    return converted;
  }

  /**
   * Turns an SQL like pattern into a regular expression: "%" matches any text, "_" one character,
   * everything else literally.
   */
  public static String convertSQLToRegExPattern(String inSqlPattern) {
    if (inSqlPattern == null) {
      return "";
    }
    StringBuilder regex = new StringBuilder(inSqlPattern.length() + 8);
    StringBuilder literal = new StringBuilder();
    for (int i = 0; i < inSqlPattern.length(); i++) {
      char c = inSqlPattern.charAt(i);
      if (c == '%' || c == '_') {
        if (literal.length() > 0) {
          regex.append(java.util.regex.Pattern.quote(literal.toString()));
          literal.setLength(0);
        }
        regex.append(c == '%' ? ".*" : ".");
      } else {
        literal.append(c);
      }
    }
    if (literal.length() > 0) {
      regex.append(java.util.regex.Pattern.quote(literal.toString()));
    }
    return regex.toString();
  }

  private static final Logger LOGGER = Logger.getLogger(SearchUtils.class);
}
