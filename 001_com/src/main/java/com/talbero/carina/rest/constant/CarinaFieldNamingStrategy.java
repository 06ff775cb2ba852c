/*
 * Holds one shared Gson naming strategy that drops a single leading underscore from field names,
 * so a field _name is written as name.
 */
package com.talbero.carina.rest.constant;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CarinaFieldNamingStrategy {
  public static final FieldNamingStrategy UNDERSCORE_FIELD_NAMING_STRATEGY = new FieldNamingStrategy() {

    private final Matcher _underscoreFieldMatcher = Pattern.compile("^_?(.*)$").matcher("");

    @Override
    public String translateName(Field inField) {
      // A new matcher is built from the stored pattern for each field, and the optional group
      // removes one underscore only: __x becomes _x, and x stays x.
      return _underscoreFieldMatcher.pattern().matcher(inField.getName()).replaceFirst("$1");
    }
  };

  private CarinaFieldNamingStrategy() {
  }

}
