package com.talbero.framework.query.common;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.query.common.api.WhereClause;
import com.talbero.framework.query.common.impl.KeyValuesWhere;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

@Deprecated
public class WhereClausePersister {

  private static final Logger LOGGER =
   Logger.getLogger(WhereClausePersister.class);
  private static final String SEPARATOR = "\n";

  private static final String STRING 		= "S";
  private static final String INTEGER 	= "I";
  private static final String DATE 			= "D";

  public static final String EQUALS  = "EQ";

  public static final String VERSION = "DF01";

  public String writeToString(WhereClause inWhereClause) {
    StringBuilder sb = new StringBuilder();
    sb.append(VERSION)
    .append(SEPARATOR);

    // Clauses of any other type write only the version line, which reads back as an empty clause.
    if (inWhereClause instanceof KeyValuesWhere) {
      List kvp = ((KeyValuesWhere) inWhereClause).getPairs();
      Iterator i = kvp.iterator();
      while (i.hasNext()) {
        KeyValuePair kv = (KeyValuePair) i.next();
        MetafieldId id = kv.getMetafieldId();
        Object v = kv.getValue();
        // first the type.
        String type = STRING;  //default is string
        String persistedValue = v.toString();
        if (v instanceof Date) {
          type = DATE;
          // convert to millis.
          persistedValue = String.valueOf(((Date)v).getTime());
        }
        // Integers keep their toString text and change only the type code, to I.
        if (v instanceof Integer) {
          type = INTEGER;
        }
        sb.append(type)
        .append(SEPARATOR)
        .append(EQUALS)
        .append(SEPARATOR)
        .append(id.getQualifiedId())
        .append(SEPARATOR)
        .append(persistedValue)
        .append(SEPARATOR);
      }
    }
    return sb.toString();
  }

  /**
   * Returns null if the version number is not recognized.
   * @param inSerializedString string to be rehydrated.
   * @return the where clause, empty if the string is empty
   */
  @Nullable public WhereClause readFromString(String inSerializedString) {
    if (StringUtils.isEmpty(inSerializedString)) {
      return new KeyValuesWhere();
    }

    // The -1 limit keeps the empty token after the final separator, and the loop needs it. For
    // DF01, S, EQ, id and value, each ending in a newline, the split yields six tokens. At pos 1
    // the test 4 < 6 passes and the one group is read, then 8 < 6 ends the loop.
    String[] tokens = inSerializedString.split(SEPARATOR, -1);
    int pos = 0;
    String v = tokens[pos++];
    if (VERSION.equals(v)) {
      KeyValuesWhere results = new KeyValuesWhere();
      while (pos + 3 < tokens.length) {
        String type = tokens[pos++];
        pos++; // operator token, always EQUALS
        String id   = tokens[pos++];
        String persistedValue = tokens[pos++];
        Object hydratedValue = persistedValue; // everything hydrates to a string
        if (DATE.equals(type)) {             // unless it's a date.
          // Only all-digit text is taken as milliseconds; anything else, including a minus sign,
          // logs an error and leaves the pair out.
          if (StringUtils.isNumeric(persistedValue)) {
            Long convertedDate = Long.valueOf(persistedValue);
            hydratedValue = new Date(convertedDate);
          }
          else {
            hydratedValue = null;
            LOGGER.error("Hydrated date value is illegal format." + persistedValue);
          }
        }
        if (hydratedValue != null) {
          KeyValuePair  kv = new KeyValuePair(id, hydratedValue);
          results.add(kv);
        }
      }
      return results;
    }
    else {
      // no idea what to do with this.
      LOGGER.error("Unrecognized version number.");
      return null;
    }
  }
}
