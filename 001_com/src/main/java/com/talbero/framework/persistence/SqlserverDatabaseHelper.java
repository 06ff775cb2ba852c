/*
 * Supplies the SQL Server specific behavior for the shared database helper. It maps the server's
 * major version to a known release and answers schema questions (tables, columns, constraints,
 * indexes, nullability, identity) by querying the sys catalog views or INFORMATION_SCHEMA. It also
 * builds or runs ALTER TABLE statements in T-SQL syntax. Most lookups build one SQL string with
 * the names concatenated in, and read a null single result from queryForObject as "not found".
 * Column rewrites first read the current nullability so the new definition restates it. Sequence
 * operations do nothing and report absence.
 */
package com.talbero.framework.persistence;

import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.framework.persistence.util.DatabaseDataType;
import com.talbero.framework.persistence.util.DatabaseUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.FuzzyBoolean;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.context.ApplicationContext;

public class SqlserverDatabaseHelper extends DatabaseHelper {

  private static final Logger LOGGER = Logger.getLogger(SqlserverDatabaseHelper.class);

  /**
   * Constraint type labels as they appear in INFORMATION_SCHEMA.TABLE_CONSTRAINTS.constraint_type;
   * getQueryFindConstraintName filters on them.
   */
  private static final String PRIMARY_KEY_CONSTRAINT = "PRIMARY KEY";
  private static final String FOREIGN_KEY_CONSTRAINT = "FOREIGN KEY";
  private static final String UNIQUE_CONSTRAINT = "UNIQUE";
  private static final String CHECK_CONSTRAINT = "CHECK";


  public SqlserverDatabaseHelper(DataSource inDataSource,
                                 DatabaseType inDbType,
                                 String inProductName,
                                 String inProductVersion,
                                 String inDriverName,
                                 String inDriverVersion,
                                 String inUrl,
                                 int inDdbMajorVersion,
                                 ApplicationContext inAppContext) {
    super(inDataSource, inDbType, inProductName, inProductVersion, inDriverName, inDriverVersion, inUrl,
        inDdbMajorVersion, inAppContext);

    // Runs after super(...) so the mapping reads the major version the superclass stored; the
    // method is final, so no subclass override can run here during construction.
    initDatabaseVersion();
  }

  @Override
  protected final void initDatabaseVersion() {
    // Maps the major version to a release, e.g. 14 gives SQLSERVER_2017; a number outside 10 to 15
    // assigns nothing here.
    if (_dbMajorVersion == 15) {
      _dbVersion = DatabaseVersion.SQLSERVER_2019;
    } else if (_dbMajorVersion == 14) {
      _dbVersion = DatabaseVersion.SQLSERVER_2017;
    } else if (_dbMajorVersion == 13) {
      _dbVersion = DatabaseVersion.SQLSERVER_2016;
    } else if (_dbMajorVersion == 12) {
      _dbVersion = DatabaseVersion.SQLSERVER_2014;
    } else if (_dbMajorVersion == 11) {
      _dbVersion = DatabaseVersion.SQLSERVER_2012;
    } else if (_dbMajorVersion == 10) {
      _dbVersion = DatabaseVersion.SQLSERVER_2008;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isDatabaseEnterpriseEdition() {
    // Reports no enterprise edition whatever server is connected.
    return false;
  }

  @Override
  public boolean isSupportedOracleRacSystem() {
    // A SQL Server connection is never an Oracle RAC system, so this is fixed at false.
    return false;
  }

  /**
   * Checks if the detected SQL Server version is one of the supported versions.
   *
   * @return true if the database version is supported
   */
  @Override
  public final boolean isSupportedVersion() {
    // Accepts exactly the six releases that initDatabaseVersion can assign.
    return _dbVersion == DatabaseVersion.SQLSERVER_2008 ||
        _dbVersion == DatabaseVersion.SQLSERVER_2012 ||
        _dbVersion == DatabaseVersion.SQLSERVER_2014 ||
        _dbVersion == DatabaseVersion.SQLSERVER_2016 ||
        _dbVersion == DatabaseVersion.SQLSERVER_2017 ||
        _dbVersion == DatabaseVersion.SQLSERVER_2019 ;
  }

  @Override

  public boolean tableExists(@NotNull String inTableName) {
    // Resolves the lowercased name with OBJECT_ID and keeps only type U (user tables), so a view
    // or procedure of the same name does not count.
    String query = "SELECT 1 FROM sys.objects " +
            " WHERE object_id = OBJECT_ID(N'" + inTableName.toLowerCase() + "') AND type in (N'U') ";
    return queryForObject(query, Integer.class) !=null;
  }

  /**
   * Checks column existence
   * @param inTableName - table name
   * @param inColumnName - column name
   * @return true if column exists in table case insensitive
   */
  @Override
  public boolean columnExists(String inTableName, String inColumnName) {
    // Matches the lowercased column name within the object resolved from the lowercased table
    // name.
    String query = "select 1 from sys.columns " +
            " where  Name = N'" + inColumnName.toLowerCase() + "' and  Object_ID = Object_ID(N'" + inTableName.toLowerCase() + "')";
    return queryForObject(query, Integer.class) != null;
  }

  @Override
  public boolean fkExists(@NotNull String inTableName, @NotNull String inFKName) {
    // Compares the lowercased table name and uppercased constraint name against table_constraints;
    // a constraint of any type with that name matches.
    String query = "SELECT 1 FROM information_schema.table_constraints" +
            " WHERE LOWER(table_name) = '" +  inTableName.toLowerCase() +  "' AND UPPER(CONSTRAINT_NAME) = '" + inFKName.toUpperCase() +"'";

    return queryForObject(query, Integer.class) != null;
  }

  @Override
  public boolean isColumnNullable(@NotNull String inTableName, @NotNull String inColumnName) {
    // True only when sys.columns marks the column nullable; a missing table or column also gives
    // false, which the ALTER builders below then turn into NOT NULL.
    String query = "select distinct 1 from sys.columns where OBJECT_NAME(object_id) = '" + inTableName.toLowerCase() +
            "'  AND name = '" + inColumnName.toLowerCase() + "' AND is_nullable = 'true'";

    return queryForObject(query, Integer.class) != null;
  }

  @Override
  public String columnType(@NotNull String inTableName, @NotNull String inColumnName) {
    // Joins sys.columns to sys.types on user_type_id to get the type name, e.g. nvarchar.
    String query = "SELECT t.name FROM sys.columns AS c " +
            "JOIN sys.types AS t ON c.user_type_id = t.user_type_id " +
            " WHERE OBJECT_NAME(object_id) = '" + inTableName.toLowerCase() +
            "' AND c.name = '" + inColumnName.toLowerCase() + "'";
    return queryForObject(query, String.class);
  }

  @Override
  public Integer getVarcharTypeColumnSize(@NotNull String inTableName, @NotNull String inColumnName) {
    // Unlike the sys.columns lookups, the names are passed as given, not lowercased; SQL Server
    // reports -1 here for MAX columns, which setColumnNullability turns into (MAX).
    String query = "SELECT character_maximum_length FROM information_schema.columns" +
            " WHERE table_name = '" + inTableName + "' AND column_name = '" + inColumnName + "'";
    return queryForObject(query, Integer.class);
  }

  @Override
  public final FuzzyBoolean isSqlServerIdentityColumn(@NotNull String inTableName, @NotNull String inColumnName) {
    // A missing table gives UNSPECIFIED rather than FALSE, so callers can tell an absent table
    // from a non-identity column.
    if (!tableExists(inTableName)) return FuzzyBoolean.UNSPECIFIED;

    // Unlike the other lookups here, the names go in as bind parameters and are compared as given.
    String sqlScript = "SELECT is_identity FROM sys.columns sc " +
            "  INNER JOIN sys.tables st ON st.object_id = sc.object_id " +
            " WHERE st.name = ? " +
            " AND  sc.name= ? ";
    String identityState;
    try {
      identityState = _jt.queryForObject(sqlScript, new Object[] {inTableName, inColumnName}, String.class);
      // is_identity is read as a string, and only the exact value "1" counts as TRUE.
      if (StringUtils.equals("1", identityState)) {
        return FuzzyBoolean.TRUE;
      }
    } catch (Exception e) {
      // Any exception is logged and yields UNSPECIFIED, not FALSE.
      LOGGER.error("isSqlServerIdentityColumn failed for table " + inTableName + " and inColumnName " + inColumnName + " because" + e);
      return FuzzyBoolean.UNSPECIFIED;
    }
    // A row whose value is not "1" means the column is not an identity column.
    return FuzzyBoolean.FALSE;
  }

  @Override
  protected String getAlterLongToDoubleStatement(@NotNull String inTableName, @NotNull String inColName) {
    // Reads the current nullability so the rewritten float column keeps it; float is SQL Server's
    // double-precision type.
    String nullableString = getNullableNotNullableString(isColumnNullable(inTableName, inColName));
    return "ALTER TABLE " + inTableName + " ALTER COLUMN [" + inColName + "]  float " + nullableString;
  }

  @Override
  protected String getDeleteConstraintViolationExpectedMessage() {
    // Fragment of the SQL Server error text for a delete blocked by a referencing foreign key.
    return "The DELETE statement conflicted";
  }

  @Override
  protected String getUniqueConstraintViolationExpectedMessage() {
    // Fragment of the SQL Server error text for a duplicate value in a unique index or constraint.
    return "duplicate key";
  }

  @Override
  protected void setColumnNullability(@NotNull String inTableName, @NotNull String inColumnName, boolean inSetNullable) {
    String type = checkAndGetColumnType(inTableName, inColumnName, inSetNullable);
    // A null type ends the method without any change.
    if (type == null) return;

    // Rejects image and text columns before any statement is built.
    type = validateColumnType(inTableName, inColumnName, type);
    String nullSetting = getNullableNotNullableString(inSetNullable);
    String message;
    String sizeString = "";
    // ALTER COLUMN restates the whole column definition, so for length-bearing types the current
    // size has to be read and repeated.
    DatabaseDataType columnType = DatabaseDataType.getType(type);
    switch (columnType) {
      case NUMERIC: {
        // Numeric precision and scale are not looked up, so the method stops with a message giving
        // the statement to run by hand.
        message = "update failed: column <" + inTableName + ":" + inColumnName + "> has numeric type. " +
                "Alter this column with statement: " +
                "alter table " + inTableName + " alter column " + inColumnName + " numeric" +
                "(<density>,<precision>) " + nullSetting;
        throw BizFailure.create(message);
      }
      case VARCHAR:
      case VARBINARY:
      case NVARCHAR:
        // The size comes from information_schema, e.g. 255 gives (255) and -1 gives (MAX).
        Integer size = getVarcharTypeColumnSize(inTableName, inColumnName);
        if (size == null) {
          // Without a size the definition cannot be restated, so this fails instead of guessing.
          message = "update failed: column <" + inTableName + ":" + inColumnName + "> has no size info";
          LOGGER.error(message);
          throw BizFailure.create(message);
        }
        sizeString = "(" + size + ")";
        if (size == -1) {
          sizeString = "(MAX)";
        }
        break;
    }

    //Build the update string
    String updateString = "ALTER TABLE " + inTableName + " ALTER COLUMN " + inColumnName + " " + type + sizeString + " " + nullSetting;
    // Other types such as int get no size suffix; e.g. an nvarchar of size 50 set nullable gives
    // ALTER TABLE t ALTER COLUMN c nvarchar(50) NULL.
    LOGGER.info("UpdateString = " + updateString);

    try {
      // Database errors are logged and rethrown wrapped in BizFailure.
      jtUpdate(updateString);
    } catch (Exception e) {
      LOGGER.error("update failed: column <" + inTableName + ":" + inColumnName + ">");
      throw BizFailure.wrap(e);
    }
  }

  @Override
  @NotNull
  protected String validateColumnType(@NotNull String inTableName, @NotNull String inColumnName, @NotNull String inType) {
    // Refuses any type name containing image and the exact name text; others pass through
    // unchanged, e.g. ntext passes because it neither contains image nor equals text.
    if (inType.contains("image") || "text".equals(inType)) {
      String message = "Column <" + inTableName + ":" + inColumnName + "> is of unsupported type: " + inType;
      throw BizFailure.create(message);
    }
    return inType;
  }

  @Override
  protected String getDropIndexStatement(@NotNull String inTableName, @NotNull String inIndexName) {
    // SQL Server's DROP INDEX form names the table with ON.
    return "DROP INDEX " + inIndexName + " ON " + inTableName;
  }

  @Deprecated
  @Override
  protected String getFindConstraintByColumnNamesQuery() {
    // Returns only the start of a query, ending in an open quote, so the caller must append the
    // table name and the closing quote. The query lists every non-primary-key constraint with its
    // columns; with(nolock) reads without waiting on locks.
    return "SELECT c.constraint_name as CONSTRAINT_NAME, k.column_name as COLUMN_NAME, k.ORDINAL_POSITION as POSITION FROM INFORMATION_SCHEMA" +
        ".KEY_COLUMN_USAGE k with(nolock) INNER JOIN INFORMATION_SCHEMA.TABLE_CONSTRAINTS c with(nolock)" +
        " ON k.table_name = c.table_name " +
        "and k.constraint_name = c.constraint_name " +
        "WHERE c.constraint_type<>'PRIMARY KEY' and  c.table_name = '";
  }

  @Override
  protected String getFindTableFKConstraintQuery(@NotNull String inTableName) {
    return getQueryFindConstraintName(FOREIGN_KEY_CONSTRAINT, inTableName);
  }

  @Override
  protected String getFindFKConstraintByReferencedTableQuery(@NotNull String inTableName, @NotNull String inReferencedTableName) {
    // Pairs each constraint of inTableName with its referential constraint. It keeps those whose
    // referenced key, found by a correlated subquery on UNIQUE_CONSTRAINT_NAME, belongs to
    // inReferencedTableName.
    return
        "SELECT TC.CONSTRAINT_NAME " +
            "FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS TC " +
            "INNER JOIN INFORMATION_SCHEMA.REFERENTIAL_CONSTRAINTS RC ON TC.CONSTRAINT_NAME = RC.CONSTRAINT_NAME " +
            "where TC.TABLE_NAME = '" + inTableName + "' AND " +
            "(SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS WHERE CONSTRAINT_NAME = RC.UNIQUE_CONSTRAINT_NAME) = '" + inReferencedTableName + "'";
  }

  @Override
  protected String getFindUniqueConstraintByColunNamesQuery(@NotNull String inTableName) {
    return getQueryFindConstraintName(UNIQUE_CONSTRAINT, inTableName);
  }

  @Override
  protected  String getFindCheckConstraintByColunNamesQuery(@NotNull String inTableName) {
    return getQueryFindConstraintName(CHECK_CONSTRAINT, inTableName);

  }

  @Override
  protected  String getFindPKConstraintByColunNamesQuery(@NotNull String inTableName) {
    return getQueryFindConstraintName(PRIMARY_KEY_CONSTRAINT, inTableName);

  }

  /**
   * Sequences are not handled for SQL Server: existence is always false, dropping does nothing and
   * the next value is null.
   */
  @Override
  public final boolean sequenceExists(@NotNull String inSequenceName) {
    return false;
  }

  @Override
  public final void dropSequenceIfExists(@NotNull String inSequenceName) {
  }

  @Override
  public String getNextSequenceValue(@NotNull String inSequenceName) {
    return null;
  }

  @Override
  public final boolean indexExists(String inTableName, String inIndexName) {
    // Both names are uppercased before comparison, and any non-null first value means the index
    // exists.
    String query = "select 1 from sys.indexes as i where object_name(i.[object_id]) = '" +
        inTableName.toUpperCase() + "' and i.name = '" + inIndexName.toUpperCase() + "'";
    Object index = queryForObject(query, String.class);
    return index != null;
  }

  @Override
  public final void modifyBinaryToBlob(@NotNull String inTableName, @NotNull String inColumnName) {
    // Reads the nullability first so the VARBINARY(MAX) definition keeps it; any failure in
    // execute propagates to the caller, unlike in modifyToNvarchar.
    String nullString = getNullableNotNullableString(isColumnNullable(inTableName, inColumnName));
    String queryString = "ALTER TABLE " + inTableName + " ALTER COLUMN " + inColumnName + "  VARBINARY(MAX) " + nullString;
    DatabaseUtils.estimateColumnAlteringTime(inTableName, inColumnName);
    _jt.execute(queryString);
  }

  @Override
  public String getDecodeBlobFunction(String inBlobValue) {
    return null;
  }

  @Override
  @NotNull
  public final List<ICarinaIndex> getIndexesForTable(@NotNull String inTableName) {
    // The first query's list is later extended with the spatial index rows, so one list holds both
    // before conversion.
    List<Map<String, Object>> fetchedIndexes = null;
    try {
      StringBuilder sqlString = new StringBuilder();
      // Column aliases are the field ids ICarinaIndex defines. Rows are ordered by table, index
      // and key column position, so each index's columns stay together and in order.
      sqlString.append("select object_name(i.[object_id]) as ").append(ICarinaIndex.TABLE_NAME_MFID).append(", ");
      sqlString.append("i.name as ").append(ICarinaIndex.INDEX_NAME_MFID).append(", ");
      sqlString.append("c.is_included_column as ").append(ICarinaIndex.INCLUDE_COLUMN_NAME_MFID).append(", ");
      sqlString.append("co.[name] as ").append(ICarinaIndex.COLUMN_NAME_MFID);
      sqlString.append(" from sys.indexes as i WITH(NOLOCK) ");
      sqlString.append("INNER JOIN sys.index_columns c WITH(NOLOCK) ");
      sqlString.append("ON c.[object_id] = i.[object_id] AND i.index_id = c.index_id ");
      sqlString.append("INNER JOIN sys.columns co WITH(NOLOCK) ");
      sqlString.append("ON c.object_id = co.object_id and c.column_id = co.column_id ");
      sqlString.append("WHERE i.[object_id] > 200");
      sqlString.append("AND i.name not like '_WA_%' and object_name(i.[object_id]) = '").append(inTableName.toUpperCase()).append("' ");
      sqlString.append("ORDER BY object_name(i.[object_id]), i.name, c.index_column_id");
      fetchedIndexes = queryForList(sqlString.toString());

      // Repeats the same query over sys.spatial_indexes so spatial indexes are reported too.
      sqlString = new StringBuilder();
      sqlString.append("select object_name(i.[object_id]) as ").append(ICarinaIndex.TABLE_NAME_MFID).append(", ");
      sqlString.append("i.name as ").append(ICarinaIndex.INDEX_NAME_MFID).append(", ");
      sqlString.append("c.is_included_column as ").append(ICarinaIndex.INCLUDE_COLUMN_NAME_MFID).append(", ");
      sqlString.append("co.[name] as ").append(ICarinaIndex.COLUMN_NAME_MFID);
      sqlString.append(" from sys.spatial_indexes as i WITH(NOLOCK) ");
      sqlString.append("INNER JOIN sys.index_columns c WITH(NOLOCK) ");
      sqlString.append("ON c.[object_id] = i.[object_id] AND i.index_id = c.index_id ");
      sqlString.append("INNER JOIN sys.columns co WITH(NOLOCK) ");
      sqlString.append("ON c.object_id = co.object_id and c.column_id = co.column_id ");
      sqlString.append("WHERE i.[object_id] > 200");
      sqlString.append("AND i.name not like '_WA_%' and object_name(i.[object_id]) = '").append(inTableName.toUpperCase()).append("' ");
      sqlString.append("ORDER BY object_name(i.[object_id]), i.name, c.index_column_id");

      List<Map<String, Object>> spatialIndexes = queryForList(sqlString.toString());
      fetchedIndexes.addAll(spatialIndexes);

    } catch (Exception e) {
      // A failure in either query discards both results and yields an empty list, never a partial
      // one.
      LOGGER.error("cannot fetch or convert indexes. " + e);
      return Collections.emptyList();
    }
    return DatabaseUtils.convertToCarinaIndexes(fetchedIndexes, _dbType);
  }

  @Override
  public final void modifyToNvarchar(String inTableName, String inColumnName, int inLength) {
    String nullString = getNullableNotNullableString(isColumnNullable(inTableName, inColumnName));
    String queryString;
    // A sized NVARCHAR is capped at 4000 characters, so 5000 gives NVARCHAR(MAX) while 4000 gives
    // NVARCHAR(4000); the current nullability is kept.
    if (inLength > 4000) {
      queryString = "ALTER TABLE " + inTableName + " ALTER COLUMN [" + inColumnName + "]  NVARCHAR(MAX) " + nullString;
    } else {
      queryString = "ALTER TABLE " + inTableName + " ALTER COLUMN [" + inColumnName + "]  NVARCHAR(" + inLength + ") " + nullString;
    }
    try {
      DatabaseUtils.estimateColumnAlteringTime(inTableName, inColumnName);
      _jt.execute(queryString);
    } catch (Exception e) {
      // Failures are only logged, not rethrown, so the caller gets no error.
      LOGGER.error("Cannot alter column: " + e);
    }
  }

  @Override
  public final String getBoolValueString(@NotNull final Boolean inValue) {
    // Returns SQL Server bit literals; the input must be non-null because it is unboxed.
    if (inValue) {
      return "1";
    } else {
    return "0";
    }
  }

  @Override
  protected int getDefaultDatabasePort() {
    // The standard SQL Server TCP port.
    return 1433;
  }

  @Override
  protected URL getUrlFromDatabaseConnection() {
    try {

      String formedUrl = "http:" + _url.substring(_url.indexOf("//"));
      return new URL(formedUrl);
    } catch (MalformedURLException e) {
      LOGGER.warn("cannot parse URL:", e);
      return null;
    }
  }

  @Override
  public final String buildCountBytesInTableQuery() {
    // Sums the stored byte lengths of the three columns of frm_carina_diag, giving that table's
    // data size in bytes.
    return "SELECT (sum(DATALENGTH(name)) + sum(DATALENGTH(diag_gkey)) + sum(DATALENGTH(value))) FROM frm_carina_diag";
  }

  @Override
  public final String getDatabaseCollation() {
    String collation = queryForObject("select collation_name from sys.databases where name=(SELECT db_name())", String.class);
    // An unknown collation becomes an empty string, so callers never get null.
    return collation == null ? "" : collation;
  }

  @Override
  protected String getNullableNotNullableString(boolean inSetNullable) {
    // Clause appended to every ALTER COLUMN built here, so each rewrite states nullability
    // explicitly.
    return inSetNullable ? "NULL" : "NOT NULL";
  }

  @Override
  protected String getAlterVarcharColumnLengthStatement(String inTableName, String inColName, int inNewLength) {
    String nullableString = getNullableNotNullableString(isColumnNullable(inTableName, inColName));
    return "ALTER TABLE " + inTableName + " ALTER COLUMN [" + inColName + "]  nvarchar (" + inNewLength + ") " + nullableString;
  }

  @Override
  public String getDisableFKStatement(@NotNull String inTableName, @NotNull String inConstraintName, boolean inDisable) {
    // NOCHECK disables the constraint and CHECK re-enables it; re-enabling this way does not
    // revalidate existing rows.
    String disableString = inDisable ? " NOCHECK " : " CHECK  ";
    return "ALTER TABLE " + inTableName + disableString + " CONSTRAINT " + inConstraintName;
  }

  @Override
  protected String getAlterColumnToStringStatement(@NotNull String inTableName, @NotNull String inColName, int inSize) {
    String nullableString = getNullableNotNullableString(isColumnNullable(inTableName, inColName));
    return "ALTER TABLE " + inTableName + " ALTER COLUMN [" + inColName + "]  nvarchar(" + inSize + ") " + nullableString;
  }
  @Override
  public final String concatSQLString(String[] inStrings) {
    // Passes " + ", the T-SQL string concatenation operator, together with two empty strings.
    return super.concatSQLString(inStrings, "", "", " + ");
  }

  /**
   * Lists each constraint of the given type on the uppercased table name with its columns. Rows
   * are ordered by constraint name, then ordinal position, so a multi-column key reads in key
   * order.
   */
  private static String getQueryFindConstraintName(String inConstraintType, String inTableName) {
    return "SELECT c.constraint_name as CONSTRAINT_NAME, k.column_name as COLUMN_NAME, k.ORDINAL_POSITION as POSITION FROM " +
        "INFORMATION_SCHEMA.KEY_COLUMN_USAGE k with(nolock) " +
        "INNER JOIN INFORMATION_SCHEMA.TABLE_CONSTRAINTS c with(nolock) " +
        "ON k.table_name = c.table_name and k.constraint_name = c.constraint_name " +
        "WHERE " + "c.constraint_type='" + inConstraintType + "' and " +
        " c.table_name = '" + inTableName.toUpperCase() + "' " +
        "order by CONSTRAINT_NAME, POSITION";

  }
}
