/*
 * Adapts the shared DatabaseHelper to PostgreSQL. It answers schema questions about tables,
 * columns, constraints, indexes and sequences by querying information_schema and the pg_catalog
 * tables. It also builds the PostgreSQL form of the ALTER, DROP and sequence SQL. The constructor
 * passes connection metadata to the superclass and then sets _dbVersion, which isSupportedVersion
 * reads later. Table and column names are lowercased before they reach the catalog, because
 * PostgreSQL stores unquoted identifiers in lower case. The existence checks treat a null result
 * from queryForObject as "absent".
 */
package com.talbero.framework.persistence;

import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.framework.persistence.util.DatabaseDataType;
import com.talbero.framework.persistence.util.DatabaseUtils;
import com.talbero.framework.util.BizFailure;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.context.ApplicationContext;
import org.springframework.dao.DataAccessException;

/**
 * DatabaseHelper for Postgres versions
 *
 */
public class PostgresDatabaseHelper extends DatabaseHelper {
  private static final Logger LOGGER = Logger.getLogger(PostgresDatabaseHelper.class);


  /**
   * Constraint type strings as information_schema.table_constraints reports them. They are pasted
   * into the constraint_type filters of the lookup queries below.
   */
  public static final String PRIMARY_KEY_CONSTRAINT = "PRIMARY KEY";
  public static final String FOREIGN_KEY_CONSTRAINT = "FOREIGN KEY";
  public static final String UNIQUE_CONSTRAINT = "UNIQUE";
  public static final String CHECK_CONSTRAINT = "CHECK";

  public PostgresDatabaseHelper(DataSource inDataSource,
                                DatabaseType inDbType,
                                String inProductName,
                                String inProductVersion,
                                String inDriverName,
                                String inDriverVersion,
                                String inUrl,
                                int inDdbMajorVersion,
                                ApplicationContext inAppContext) {

    super(inDataSource, inDbType, inProductName, inProductVersion, inDriverName, inDriverVersion, inUrl, inDdbMajorVersion, inAppContext);

    // Runs after the superclass constructor, so the _dbMajorVersion and _productVersion fields it
    // reads are already available.
    initDatabaseVersion();
  }

  @Override
  protected final void initDatabaseVersion() {
    // Only a major version 9 whose version string begins with 9.3 is recognised. For example, 9
    // with "9.3.5" sets POSTGRES9_3, while "9.4.1" or major 10 leaves _dbVersion as it was.
    if (_dbMajorVersion == 9 && _productVersion != null) {
      if (_productVersion.startsWith("9.3")) {
        _dbVersion = DatabaseVersion.POSTGRES9_3;
      }

    }
  }

  @Override
  public boolean isDatabaseEnterpriseEdition() {
    return false;
  }

  @Override
  public boolean isSupportedOracleRacSystem() {
    return false;
  }

  @Override
  public final boolean isSupportedVersion() {
    return _dbVersion == DatabaseVersion.POSTGRES9_3;
  }

  @Override
  public boolean tableExists(@NotNull String inTableName) {
    // The session's current schema is read first and compared case-insensitively, so a table with
    // the same name in another schema does not count.
    String schema = queryForObject("select current_schema", String.class);
    String query = "select 1 from information_schema.tables " +
            "where LOWER(table_schema) = '" + schema.toLowerCase() + "' " +
            "and LOWER(table_name) = '" + inTableName.toLowerCase() + "'";

    // The query selects a constant 1 for a matching row, so a non-null result means the table
    // exists.
    return queryForObject(query, Integer.class) != null;
  }

  @Override
  public boolean columnExists(String inTableName, String inColumnName) {
    String schema = queryForObject("select current_schema", String.class);
    String query = "select 1 from information_schema.columns " +
            "where LOWER(table_schema) = '" + schema.toLowerCase() + "' " +
            "and LOWER(table_name) = '" + inTableName.toLowerCase() + "' " +
            "AND LOWER(column_name) = '" + inColumnName.toLowerCase() + "'";
    return queryForObject(query, Integer.class) != null;
  }

  @Override
  public boolean fkExists(@NotNull String inTableName, @NotNull String inFKName) {
    String schema = queryForObject("select current_schema", String.class);
    // The match is by name for any constraint type in table_constraints, not only foreign keys.
    // Constraint names are compared in upper case, while schema and table names are compared in
    // lower case.
    String query = "SELECT 1 FROM information_schema.table_constraints  " +
            "WHERE LOWER(table_schema) = '" + schema.toLowerCase() + "' " +
            "AND LOWER(table_name) = '" + inTableName.toLowerCase() + "' " +
            "AND UPPER(CONSTRAINT_NAME) = '" + inFKName.toUpperCase() + "'";
    return queryForObject(query, Integer.class) != null;
  }

  @Override
  public boolean isColumnNullable(@NotNull String inTableName, @NotNull String inColumnName) {
    String schema = queryForObject("select current_schema", String.class);
    // information_schema reports is_nullable as YES or NO. Lowercasing lets the 'yes' test match
    // whatever case is stored.
    String query = "select 1 from information_schema.columns " +
            "where LOWER(table_schema) = '" + schema.toLowerCase() + "'" +
            " and LOWER(table_name) = '" + inTableName.toLowerCase() + "' " +
            "AND LOWER(column_name) = '" + inColumnName.toLowerCase() + "' " +
            "AND LOWER(is_nullable) = 'yes'";
    return queryForObject(query, Integer.class) != null;
  }

  @Override
  public String columnType(@NotNull String inTableName, @NotNull String inColumnName) {
    String schema = queryForObject("select current_schema", String.class);
    String query = "SELECT DATA_TYPE FROM INFORMATION_SCHEMA.COLUMNS " +
            "where LOWER(table_schema) = '" + schema.toLowerCase() + "' " +
            "and LOWER(table_name) = '" + inTableName.toLowerCase() + "' " +
            "AND LOWER(column_name) = '" + inColumnName.toLowerCase() + "'";
    // DATA_TYPE holds the SQL standard spelling, such as 'character varying' or 'double
    // precision'. The chain below maps these spellings onto DatabaseDataType keys.
    String type = queryForObject(query, String.class);

    if ("character varying".equalsIgnoreCase(type)) {
      return DatabaseDataType.VARCHAR.getTypeKey();
    } else if ("double precision".equalsIgnoreCase(type)) {
      return DatabaseDataType.FLOAT8.getTypeKey();
    } else if ("real".equalsIgnoreCase(type)) {
      return DatabaseDataType.FLOAT4.getTypeKey();
    } else if ("integer".equalsIgnoreCase(type)) {
      return DatabaseDataType.INT4.getTypeKey();
    } else if ("bigint".equalsIgnoreCase(type)) {
      return DatabaseDataType.INT8.getTypeKey();
    } else if ("smallint".equalsIgnoreCase(type)) {
      return DatabaseDataType.INT2.getTypeKey();
    } else if ("time without time zone".equalsIgnoreCase(type)) {
      return DatabaseDataType.TIME.getTypeKey();
    } else if ("timestamp without time zone".equalsIgnoreCase(type)) {
      return DatabaseDataType.TIMESTAMP.getTypeKey();
    } else if ("boolean".equalsIgnoreCase(type)) {
      return DatabaseDataType.BOOL.getTypeKey();
    } else {
      // Any other type, such as 'numeric' or 'bytea', is returned unchanged. A null type, meaning
      // no such column, fails every equalsIgnoreCase test and comes back as null.
      return type;
    }
  }

  @Override
  public Integer getVarcharTypeColumnSize(@NotNull String inTableName, @NotNull String inColumnName) {
    String schema = queryForObject("select current_schema", String.class);
    // The data_type filter means a column that exists but is not character varying yields no row,
    // exactly as a missing column does.
    String query = "SELECT character_maximum_length " +
            "FROM INFORMATION_SCHEMA.COLUMNS " +
            "where LOWER(table_schema) = '" + schema.toLowerCase() + "' " +
            " and LOWER(table_name) = '" + inTableName.toLowerCase() + "' " +
            "AND LOWER(column_name) = '" + inColumnName.toLowerCase() + "' " +
            "AND LOWER(data_type) = 'character varying'";
    return queryForObject(query, Integer.class);
  }
  
  @Override
  public String getDisableFKStatement(@NotNull String inTableName, @NotNull String inConstraintName, boolean inDisable) {
    // Returns null, so no statement is offered for switching a foreign key on or off with this
    // database.
    return null;
  }

  @Override
  protected String getAlterLongToDoubleStatement(@NotNull String inTableName, @NotNull String inColName) {
    // PostgreSQL changes a column's type in place with ALTER COLUMN ... TYPE. For example, table
    // Orders and column Qty give ALTER TABLE orders ALTER COLUMN qty TYPE FLOAT8.
    return "ALTER TABLE " + inTableName.toLowerCase() +
            " ALTER COLUMN " + inColName.toLowerCase() + " " +
            " TYPE FLOAT8 ";
  }

  @Override
  protected String getAlterColumnToStringStatement(@NotNull String inTableName, @NotNull String inColName, int inSize) {
    return "ALTER TABLE " + inTableName.toLowerCase() +
            " ALTER COLUMN " + inColName.toLowerCase() + " " +
            " TYPE VARCHAR(" + inSize + ") ";
  }

  @Override
  protected String getUniqueConstraintViolationExpectedMessage() {
    // Fragment of the error text PostgreSQL reports when an insert or update breaks a unique
    // constraint.
    return "duplicate key value violates unique constraint";
  }

  @Override
  protected String getDeleteConstraintViolationExpectedMessage() {
    // Fragment of the error text PostgreSQL reports when a row change breaks a foreign key.
    return "violates foreign key constraint";
  }

  @Override
  protected void setColumnNullability(@NotNull String inTableName, @NotNull String inColumnName, boolean inSetNullable) {
    // A null type ends the method before any ALTER statement is built or run.
    String type = checkAndGetColumnType(inTableName.toLowerCase(), inColumnName.toLowerCase(), inSetNullable);
    if (type == null) {
      return;
    }

    String nullSetting = getNullableNotNullableString(inSetNullable);

    // For example, making Orders.Qty nullable gives ALTER TABLE orders ALTER COLUMN qty DROP NOT
    // NULL. No column type is part of the statement.
    String updateString = "ALTER TABLE " + inTableName.toLowerCase() +
            " ALTER COLUMN " + inColumnName.toLowerCase() + " " +
            nullSetting;
    LOGGER.info("UpdateString = " + updateString);

    // A failing ALTER, such as SET NOT NULL on a column that already holds nulls, is logged with
    // the names as given and rethrown wrapped in BizFailure.
    try {
      jtUpdate(updateString);
    } catch (Exception e) {
      LOGGER.error("update failed: column <" + inTableName + ":" + inColumnName + ">");
      throw BizFailure.wrap(e);
    }
  }

  @Override
  public String getNullableNotNullableString(boolean inSetNullable) {
    return inSetNullable ? "DROP NOT NULL" : "SET NOT NULL";
  }
  @Override
  protected String getDropIndexStatement(@NotNull String inTableName, @NotNull String inIndexName) {
    // PostgreSQL index names are unique within a schema, so the table name is not needed in the
    // statement.
    return "DROP INDEX " + inIndexName.toLowerCase();
  }

  @Override
  @Deprecated
  protected String getFindConstraintByColumnNamesQuery() {
    return null;
  }

  @Override
  protected String getFindTableFKConstraintQuery(@NotNull String inTableName) {
    return getQueryFindConstraintName(FOREIGN_KEY_CONSTRAINT, inTableName.toLowerCase());
  }

  @Override
  protected String getFindFKConstraintByReferencedTableQuery(
          @NotNull String inTableName,
          @NotNull String inReferencedTableName) {

    // constraint_column_usage lists the columns a foreign key references, so ccu.table_name is the
    // referenced table. The distinct keyword collapses the repeated rows a multi-column key
    // produces. The schema comes from getSchemaName, not from current_schema.
    return new StringBuilder().
            append("select distinct tc.constraint_name as CONSTRAINT_NAME ").
            append("from information_schema.table_constraints as tc ").
            append(" join information_schema.constraint_column_usage as ccu on ccu.constraint_name = tc.constraint_name ").
            append("where tc.constraint_schema = '").append(getSchemaName()).append("' ").
            append("and tc.table_name='").append(inTableName.toLowerCase()).append("' ").
            append("and tc.constraint_type ='").append(FOREIGN_KEY_CONSTRAINT).append("' ").
            append("and ccu.table_name = '").append(inReferencedTableName.toLowerCase()).append("' ").
            toString();

  }

  @Override
  protected String getFindUniqueConstraintByColunNamesQuery(@NotNull String inTableName) {
    return getQueryFindConstraintName(UNIQUE_CONSTRAINT, inTableName.toLowerCase());
  }

  @Override
  protected String getFindCheckConstraintByColunNamesQuery(@NotNull String inTableName) {
    // constraint_column_usage lists each column a CHECK expression uses. A check over two columns
    // therefore gives two rows with the same CONSTRAINT_NAME.
    return "SELECT distinct c.constraint_name as CONSTRAINT_NAME, u.column_name as COLUMN_NAME " +
            "FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS c " +
            "inner JOIN INFORMATION_SCHEMA.CONSTRAINT_COLUMN_USAGE u " +
            "ON u.constraint_name = c.constraint_name and u.table_name = c.table_name " +
            "WHERE c.constraint_type = 'CHECK' " +
            " and c.table_name = '" + inTableName.toLowerCase() +"' ";
  }
  @Override
  protected String getFindPKConstraintByColunNamesQuery(@NotNull String inTableName) {
    return getQueryFindConstraintName(PRIMARY_KEY_CONSTRAINT, inTableName.toLowerCase());
  }

  @Override
  public final boolean sequenceExists(@NotNull String inSequenceName) {
    try {
      // relkind 'S' limits pg_class to sequences. The name is lowercased as PostgreSQL stores an
      // unquoted name, and only the current schema is searched, as in tableExists.
      int count = _jt.queryForInt("SELECT count(*) FROM pg_class c WHERE c.relkind = 'S' and c.relname = ?"
              + " and c.relnamespace = (select n.oid from pg_namespace n where n.nspname = current_schema())", inSequenceName.toLowerCase());
      // Any count other than exactly one, including zero, returns false.
      if (1 != count) {
        return false;
      }
    }

    catch (DataAccessException e) {
      // A catalog read error is not taken to mean the sequence is absent. It is logged and
      // rethrown wrapped in BizFailure.
      LOGGER.error("Unable to get sequence: " + e.toString());
      throw BizFailure.wrap(e);
    }

    return true;
  }

  @Override
  public final void dropSequenceIfExists(@NotNull String inSequenceName) {
    if (sequenceExists(inSequenceName)) {
      // The name is passed unquoted, so PostgreSQL folds it to lower case, just as sequenceExists
      // lowercases it before the lookup.
      _jt.execute("DROP sequence if exists " + inSequenceName);
    }
  }

  @Override
  public String getNextSequenceValue(@NotNull String inSequenceName) {
    // Returns an SQL expression, not a number. For example, Order_Seq gives nextval('order_seq'),
    // which draws the value when the surrounding statement runs.
    return "nextval('" + inSequenceName.toLowerCase() + "')";
  }

  @Override
  public final void dropTableIfExists(String inTableName) {
    // CASCADE also drops views and foreign keys that depend on the table, and IF EXISTS makes a
    // missing table a no-op.
    _jt.execute("DROP TABLE if exists " + inTableName + " cascade");
  }

  @Override
  public final boolean indexExists(String inTableName, String inIndexName) {
    // pg_stat_user_indexes has one row per index on a user table, giving both the table name
    // (relname) and the index name (indexrelname).
    Object index = queryForObject("select 1 from pg_stat_user_indexes where relname = '" + inTableName.toLowerCase() + "' and indexrelname = '" + inIndexName.toLowerCase() + "'", String.class);
    return index != null;
  }

  @Override
  public final void modifyBinaryToBlob(@NotNull String inTableName, @NotNull String inColumnName) {
    
    String queryString = "ALTER TABLE " + inTableName.toLowerCase() +
            " ALTER COLUMN " + inColumnName.toLowerCase() + " " +
            " TYPE BYTEA ";

    // The estimate is made before the ALTER. The ALTER rewrites every row of the table to convert
    // the column to BYTEA.
    DatabaseUtils.estimateColumnAlteringTime(inTableName.toLowerCase(), inColumnName.toLowerCase());

    _jt.execute(queryString);
  }

  @Override
  public String getDecodeBlobFunction(String inBlobValue) {
    // Builds an SQL decode call whose 'escape' format turns backslash escapes in the text into
    // bytes. The value is placed between single quotes as given.
    return "decode('" + inBlobValue + "', 'escape')";
  }

  /* ICarinaIndex related functions */

  @Override
  public final List<ICarinaIndex> getIndexesForTable(@NotNull String inTableName) {
    List<Map<String, Object>> fetchedIndexes;
    try {
      // Lists one row per indexed column. generate_series expands each pg_index.indkey array into
      // its subscripts, and the join on indkey[pos] = attnum recovers each column's place in the
      // index. Because indkey is an int2vector with subscripts starting at 0, adding 1 gives a
      // 1-based position. For example, an index on (b, a) yields position 1 for b and position 2
      // for a.
      fetchedIndexes = queryForList(
              "select" + 
                      " c.relname as " + ICarinaIndex.TABLE_NAME_MFID + "," +
                      "  a.relname as " + ICarinaIndex.INDEX_NAME_MFID + "," + 
                      "  d.attname as " + ICarinaIndex.COLUMN_NAME_MFID + "," + 
                      "  temp1.pos + 1 as position " + 
                      " from " + 
                      "  pg_class a" + 
                      " inner join pg_index b on a.oid = b.indexrelid " + 
                      " inner join pg_class c on b.indrelid = c.oid " + 
                      " inner join pg_attribute d on c.oid = d.attrelid and d.attnum = any(b.indkey) " +
                      
                      " inner join (select temp.indexrelid, temp.indkey, temp.i as pos from" + 
                      " (" + 
                      " SELECT bb.indexrelid, bb.indkey, generate_series(array_lower(bb.indkey,1),array_upper(bb.indkey,1)) as i       from pg_index bb" + 
                      ") temp) as temp1  on temp1.indexrelid=b.indexrelid and temp1.indkey[pos] = d.attnum \n" +

                      " where a.relname not like 'pg_%'" + 
                      "        and c.relname = '" + inTableName.toLowerCase() + "'" + 
                      " order by c.relname, a.relname,   " +
                      "position ");
    } catch (Exception e) {
      // Any failure is logged and gives null rather than an empty list, so callers receive null,
      // not an exception.
      LOGGER.error("cannot fetch or convert indexes. " + e);
      return null;
    }

    // Rows arrive sorted by table, index and position, and they are converted in that order.
    return DatabaseUtils.convertToCarinaIndexes(fetchedIndexes, _dbType);
  }
  
  @Override
  public final String getBoolValueString(@NotNull Boolean inValue) {
    // Auto-unboxing throws NullPointerException for a null Boolean. Otherwise true gives the
    // quoted literal '1' and false gives '0', which PostgreSQL accepts as boolean input.
    if (inValue) {
      return "'1'";
    } else {
      return "'0'";
    }
  }

  @Override
  protected int getDefaultDatabasePort() {
    // The standard PostgreSQL server port.
    return 5432;
  }

  @Override
  protected URL getUrlFromDatabaseConnection() {
    // Example: jdbc:postgresql://dbhost.example/DBNAME
    try {
      int slashes = _url.indexOf("//");
      if (slashes < 0) {
        LOGGER.warn("cannot parse URL: no host part");
        return null;
      }
      String formedUrl = "http:" + _url.substring(slashes);
      return new URL(formedUrl);
    } catch (MalformedURLException e) {
      LOGGER.warn("cannot parse URL:", e);
      return null;
    }
  }

  @Override
  public final String buildCountBytesInTableQuery() {
    // pg_total_relation_size counts the table, index and TOAST bytes of frm_carina_diag.
    return "select pg_total_relation_size('frm_carina_diag')";
  }
  
  @Override
  public final String getDatabaseCollation() {
    final String query = "select datcollate from pg_database where datname = (select current_database())";
    final String collation = queryForObject(query, String.class);
    // If no row is found, the result is an empty string rather than null.
    return collation == null ? "" : collation;
  }
  
  @Override
  protected String getAlterVarcharColumnLengthStatement(String inTableName, String inColName, int inNewLength) {
    // For example, table Orders, column Code and length 40 give ALTER TABLE orders ALTER COLUMN
    // code type varchar (40).
    return "ALTER TABLE " + inTableName.toLowerCase() +
            " ALTER COLUMN " + inColName.toLowerCase() + " " +
            " type varchar (" + inNewLength + ") ";
  }

  @Override
  public final String concatSQLString(String[] inStrings) {
    return super.concatSQLString(inStrings, "", "", " + ");
  }

  private String getQueryFindConstraintName(String inConstraintType, String inTableName) {
    getSchemaName();
    // Joins key_column_usage to get each constraint's columns with their ordinal_position, so a
    // two-column key gives two rows with POSITION 1 and 2. The primary key, unique and table
    // foreign key lookups above all use this query.
    return "select tc.constraint_name as CONSTRAINT_NAME, kcu.column_name as COLUMN_NAME, kcu.ordinal_position as POSITION " +
            "from information_schema.table_constraints as tc " +
            "join information_schema.key_column_usage as kcu on (tc.constraint_name = kcu.constraint_name and tc.table_name = kcu.table_name) " +
            "where tc.constraint_schema = '" + getSchemaName() + "' " +
            "and tc.table_name='" + inTableName.toLowerCase() + "' " +
            "and tc.constraint_type ='" + inConstraintType + "'";
  }

  private String getSchemaName(){
    // The schema is taken to be the one that holds the frm_carina_dual table, rather than the
    // session's current_schema.
    return queryForObject("SELECT schemaname FROM pg_tables where tablename='frm_carina_dual'", String.class);
  }

}
