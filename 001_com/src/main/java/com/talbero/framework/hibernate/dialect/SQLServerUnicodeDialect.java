package com.talbero.framework.hibernate.dialect;

import org.hibernate.dialect.SQLServerDialect;

import java.sql.Types;

/**
 * SQL Server dialect that stores text as unicode (nchar, nvarchar) and binary data as varbinary.
 * Lengths above what SQL Server allows inline, and the unspecified default length 255, map to MAX.
 */
public class SQLServerUnicodeDialect extends SQLServerDialect {

  private static final int MAX_NVARCHAR_LENGTH = 4000;
  private static final int MAX_VARBINARY_LENGTH = 8000;
  private static final int DEFAULT_LENGTH = 255;

  public SQLServerUnicodeDialect() {
    registerColumnType(Types.CHAR, "nchar(1)");
    registerColumnType(Types.VARCHAR, "nvarchar(MAX)");
    registerColumnType(Types.VARCHAR, MAX_NVARCHAR_LENGTH, "nvarchar($l)");
    registerColumnType(Types.LONGVARCHAR, "nvarchar(MAX)");
    registerColumnType(Types.CLOB, "nvarchar(MAX)");
    registerColumnType(Types.BLOB, "varbinary(MAX)");
    registerColumnType(Types.BLOB, DEFAULT_LENGTH - 1, "varbinary($l)");
    registerColumnType(Types.BLOB, DEFAULT_LENGTH, "varbinary(MAX)");
    registerColumnType(Types.BLOB, MAX_VARBINARY_LENGTH, "varbinary($l)");
    registerColumnType(Types.VARBINARY, "varbinary(MAX)");
    registerColumnType(Types.VARBINARY, MAX_VARBINARY_LENGTH, "varbinary($l)");
    registerColumnType(Types.LONGVARBINARY, "varbinary(MAX)");
  }
}
