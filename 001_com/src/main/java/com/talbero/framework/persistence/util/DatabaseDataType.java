package com.talbero.framework.persistence.util;

import java.util.Locale;

/**
 * Column data types, keyed by their (lower case) database type name.
 */
public enum DatabaseDataType {
  VARCHAR("varchar"),
  NVARCHAR("nvarchar"),
  VARBINARY("varbinary"),
  DECIMAL("decimal"),
  NUMERIC("numeric"),
  FLOAT4("float4"),
  FLOAT8("float8"),
  INT2("int2"),
  INT4("int4"),
  INT8("int8"),
  TIME("time"),
  TIMESTAMP("timestamp"),
  BOOL("bool"),
  OTHER("other");

  private final String _typeKey;

  DatabaseDataType(String inTypeKey) {
    _typeKey = inTypeKey;
  }

  public String getTypeKey() {
    return _typeKey;
  }

  /**
   * The type with the given name (case is ignored); {@link #OTHER} for any other name.
   */
  public static DatabaseDataType getType(String inTypeName) {
    if (inTypeName != null) {
      String key = inTypeName.trim().toLowerCase(Locale.ENGLISH);
      for (DatabaseDataType type : values()) {
        if (type._typeKey.equals(key)) {
          return type;
        }
      }
    }
    return OTHER;
  }
}
