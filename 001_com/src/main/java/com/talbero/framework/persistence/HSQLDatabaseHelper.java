package com.talbero.framework.persistence;

import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.framework.persistence.util.DatabaseUtils;
import com.talbero.framework.util.BizFailure;

import java.net.URL;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.context.ApplicationContext;

/**
 * Implementation of a THIN version of helpers based on the database helper to
 * support HSQL database demo version.
 *
 */
public class HSQLDatabaseHelper extends DatabaseHelper {

  /**
   * The constructor calls initDatabaseVersion, which is final and empty here, so subclasses cannot
   * hook version setup into construction.
   */
  public HSQLDatabaseHelper(DataSource inDataSource, DatabaseType inDbType, String inProductName, String inProductVersion, String inDriverName, String inDriverVersion, String inUrl, int inDdbMajorVersion, ApplicationContext inAppContext) {
    super(inDataSource, inDbType, inProductName, inProductVersion, inDriverName, inDriverVersion, inUrl, inDdbMajorVersion, inAppContext);
    initDatabaseVersion();
  }

  /**
   * HSQL needs no version lookup, so this stays empty.
   */
  @Override
  protected final void initDatabaseVersion() {
  }

  /**
   * Are we the enterprise version, ignored for HSQL databases
   *
   * @return false
   */
  @Override
  public boolean isDatabaseEnterpriseEdition() {
    return false;
  }

  /**
   * Are we a supported oracle rac system? ignored for HSQL DATABASE
   *
   * @return false
   */
  @Override
  public boolean isSupportedOracleRacSystem() {
    return false;
  }

  /**
   * Have we a supported database version? ignored for HSQL DATABASE
   *
   * @return false
   */
  @Override
  public boolean isSupportedVersion() {
    return false;
  }

  @Override
  protected String getAlterLongToDoubleStatement(@NotNull final String inTableName, @NotNull final String inColName) {
    // isColumnNullable always returns false in this class, so the statement always ends in NOT
    // NULL, e.g. ("T","C") gives "ALTER TABLE t ALTER COLUMN C double NOT NULL".
    final String nullableString = getNullableNotNullableString(isColumnNullable(inTableName, inColName));
    return "ALTER TABLE " + inTableName.toLowerCase() + " ALTER COLUMN " + inColName + " double " + nullableString;
  }

  @Override
  protected String getAlterColumnToStringStatement(@NotNull final String inTableName, @NotNull final String inColName, final int inSize) {
    final String nullableString = getNullableNotNullableString(isColumnNullable(inTableName, inColName));
    // The table name is lowercased and the column name kept as given; a size of 40 gives
    // "varchar(40) NOT NULL".
    return "ALTER TABLE " + inTableName.toLowerCase() + " ALTER COLUMN " + inColName + " varchar(" + inSize + ") " + nullableString;
  }

  @Override
  protected String getDeleteConstraintViolationExpectedMessage() {
    return "todo";
  }

  @Override
  protected String getUniqueConstraintViolationExpectedMessage() {
    return "todo";
  }

  @Override
  public final String concatSQLString(final String[] inStrings) {
    // Strings are joined with the SQL || operator and no surrounding prefix or suffix.
    return super.concatSQLString(inStrings, "", "", " || ");
  }

  /**
   * Build a query that would return the count of the number of bytes that are being used by a table and its indexes.
   */
  @Override
  public String buildCountBytesInTableQuery() {
    return "todo";
  }

  //Not applicable
  @Override
  protected int getDefaultDatabasePort() {
    return 80;
  }

  /**
   * Alter table col to (not) nullable.
   * Used by: columnNotNullable, columnNullable
   *
   * @param inTableName   Table.
   * @param inColumnName  Column.
   * @param inSetNullable If true, make col nullable. If false, make col not nullable.
   */
  @Override
  protected void setColumnNullability(@NotNull final String inTableName, @NotNull final String inColumnName, final boolean inSetNullable) {
    // A null type ends the call without issuing any statement.
    String type = checkAndGetColumnType(inTableName, inColumnName, inSetNullable);
    if (type == null) {
      return;
    }

    final String nullableString = getNullableNotNullableString(inSetNullable);
    // Unlike the statement builders, this uppercases both names, e.g. ("t","c",false) gives "ALTER
    // TABLE T ALTER COLUMN C SET NOT NULL".
    String updateString = "ALTER TABLE " + inTableName.toUpperCase() + " ALTER COLUMN " + inColumnName.toUpperCase()
        + " SET " + nullableString;
    LOGGER.info("UpdateString = " + updateString);
    try {
      jtUpdate(updateString);
    } catch (Exception e) {
      LOGGER.error("update failed: column <" + inTableName + ":" + inColumnName + ">");
      throw BizFailure.wrap(e);
    }
  }

  @Override
  protected String getDropIndexStatement(@NotNull final String inTableName, @NotNull final String inIndexName) {
    // The index is dropped by name alone; the table name is not used.
    return "DROP INDEX " + inIndexName;
  }

  @Override
  @Deprecated
  protected String getFindConstraintByColumnNamesQuery() {
    return null;
  }

  @Override
  protected String getFindTableFKConstraintQuery(@NotNull final String inTableName) {
    return null;
  }

  @Override
  protected String getFindPKConstraintByColunNamesQuery(@NotNull String inTableName) {
    return getQueryFindConstrainName(PRIMARY_KEY_CONSTRAINT, inTableName);
  }

  private static String getQueryFindConstrainName(final String inConstraintType, final String inTableName) {
    return "";
  }

  @Override
  public boolean tableExists(@NotNull final String inTableName) {
    // The table name is compared in upper case; existence means a non-null result from
    // queryForObject.
    final String query = "select 1 from information_schema.tables where table_name = '" + inTableName.toUpperCase() + "'";
    return queryForObject(query, Integer.class) != null;
  }

  /**
   * Does a particular column exist on a particular table.
   */
  @Override
  public boolean columnExists(final String inTableName, final String inColumnName) {
    //todo
    return false;
  }

  /**
   * Does a particular FK exist.
   */
  @Override
  public boolean fkExists(@NotNull final String inTableName, @NotNull final String inFKName) {
    return false; //todo
  }

  @Override
  public boolean isColumnNullable(@NotNull final String inTableName, @NotNull final String inColumnName) {
    return false; //todo
  }

  /**
   * Return the type (any of "VARCHAR, CHAR, etc" ) for a particular column.
   */

  @Override
  public String columnType(@NotNull final String inTableName, @NotNull final String inColumnName) {
    return null; //todo

  }

  /**
   * Return the size of a varchar column.
   */

  @Override
  public Integer getVarcharTypeColumnSize(@NotNull String inTableName, @NotNull String inColumnName) {
    return 0; //todo

  }

  /**
   * Not supported for HSQL; returns null.
   */
  @Override
  @Nullable
  public String getDisableFKStatement(@NotNull final String inTableName, @NotNull final String inConstraintName, final boolean inDisable) {
    return null;
  }

  @Override
  public boolean sequenceExists(@NotNull String inSequenceName) {
    return false;
  }

  @Override
  public void dropSequenceIfExists(@NotNull String inSequenceName) {

  }

  @Override
  public String getNextSequenceValue(@NotNull String inSequenceName) {
    return null;
  }

  /**
   * Does the named index exist on the table.
   */
  @Override
  public boolean indexExists(String inTableName, String inIndexName) {
    final Object index = queryForObject(
            "select distinct 1 from information_schema.system_indexinfo where table_name = '" + inTableName.toUpperCase() + "' and index_name = '" + inIndexName.toUpperCase() + "'",
            String.class);
    return index != null;
  }

  @Override
  protected String getFindCheckConstraintByColunNamesQuery(@NotNull String inTableName) {
    return null;
  }

  @Override
  protected String getFindUniqueConstraintByColunNamesQuery(@NotNull String inTableName) {
    return null;
  }

  /**
   * Not supported for HSQL; returns null.
   */
  @Override
  public String findUniqueConstraintNameByColumnNames(@NotNull String inTableName, @NotNull String[] inColumnNames) {
    return null;
  }

  /**
   * Not supported for HSQL; returns null.
   */
  @Override
  protected String getFindFKConstraintByReferencedTableQuery(@NotNull String inTableName, @NotNull String inReferencedTableName) {
      return null;
  }

  /**
   * Alter column to change from binary to blob datatype.
   * <p/>
   * NOTE: downgrade from block to binary is not supported.
   *
   * @param inTableName  Table.
   * @param inColumnName Column.
   */
  @Override
  public void modifyBinaryToBlob(@NotNull String inTableName, @NotNull String inColumnName) {
    String queryString = "ALTER TABLE " + inTableName.toLowerCase() + " MODIFY COLUMN " + inColumnName + " BLOB";
    // The altering time is estimated before the statement runs.
    DatabaseUtils.estimateColumnAlteringTime(inTableName, inColumnName);
    _jt.execute(queryString);
  }

  @Override
  public String getDecodeBlobFunction(String inBlobValue) {
    return null; //todo
  }

  @Override
  public List<ICarinaIndex> getIndexesForTable(@NotNull String inTableName) {
    return null;
  }

  @Override
  public String getBoolValueString(@NotNull final Boolean inValue) {
    // inValue must be non-null; unboxing null throws NullPointerException. true gives "1", false
    // gives "0".
    if (inValue) {
      return "1";
    }
    return "0";
  }

  @Override
  protected URL getUrlFromDatabaseConnection() {
      return null;
  }

  @Override
  protected String getNullableNotNullableString(final boolean inSetNullable) {
    // Only the keyword text; callers append it after the column type.
    return (inSetNullable) ? "NULL" : "NOT NULL";
  }

  @Override
  protected String getAlterVarcharColumnLengthStatement(String inTableName, String inColName, int inNewLength) {
    // With a new length of 255 this yields "ALTER TABLE t ALTER COLUMN C varchar (255) NOT NULL",
    // with a space before the parenthesis.
    final String nullableString = getNullableNotNullableString(isColumnNullable(inTableName, inColName));
    return "ALTER TABLE " + inTableName.toLowerCase() + " ALTER COLUMN " + inColName + " varchar (" + inNewLength + ") " + nullableString;
  }

  /**
   * Not supported for HSQL; returns null.
   */
  @Override
  public String findCheckConstraintNameByColumnNames(@NotNull String inTableName, @NotNull String[] inColumnNames) {
    return null;
  }

  private static final Logger LOGGER = Logger.getLogger(HSQLDatabaseHelper.class);

  /**
   * Used only as the type argument to getQueryFindConstrainName.
   */
  private static final String PRIMARY_KEY_CONSTRAINT = "PRIMARY KEY";
}
