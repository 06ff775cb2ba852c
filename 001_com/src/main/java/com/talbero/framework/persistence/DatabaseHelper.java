/*
 * Answers schema questions and makes schema changes over one DataSource. Questions about tables,
 * columns, keys and indexes are read from JDBC DatabaseMetaData through readMetadata, which opens
 * and closes a connection for each call. Statements run through a JdbcTemplate built on the same
 * data source. Constraint lookups run a query taken from a protected getter and group its rows
 * into named column lists; here those getters return null, so the lookups find nothing, and many
 * product answers are fixed defaults a subclass replaces. Names and column lists are compared
 * ignoring case, and column lists also by length and order.
 */
package com.talbero.framework.persistence;

import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.FuzzyBoolean;
import com.talbero.framework.util.message.MessageCollector;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.context.ApplicationContext;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;

import javax.sql.DataSource;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Database access for schema work (upgrade actions, diagnostics): plain SQL through a JDBC
 * template and schema questions and changes. This class answers from the JDBC metadata and writes
 * standard SQL; the helper of each database product (see {@link DatabaseHelperFactoryBean})
 * replaces what its product does differently.
 */
public class DatabaseHelper {

  /**
   * The pool from which every call takes its connections; _jt wraps the same pool, so a metadata
   * read and the statement that follows it may run on different connections.
   */
  protected final DataSource _dataSource;
  protected final JdbcTemplate _jt;
  /**
   * Only getDbHibernateDialect and isDatabaseType read this; the constructor that reads metadata
   * always sets UNKNOWN.
   */
  protected DatabaseType _dbType;
  protected String _productName;
  protected String _productVersion;
  protected String _driverName;
  protected String _driverVersion;
  protected String _url;
  protected int _dbMajorVersion;
  protected final ApplicationContext _appContext;
  /**
   * Stays UNKNOWN unless initDatabaseVersion or a subclass sets it; the full constructor does not
   * call initDatabaseVersion.
   */
  protected DatabaseVersion _dbVersion = DatabaseVersion.UNKNOWN;

  /**
   * Stores the description as given without opening a connection, so nothing here is checked
   * against the data source.
   */
  public DatabaseHelper(DataSource inDataSource, DatabaseType inDbType, String inProductName, String inProductVersion,
                        String inDriverName, String inDriverVersion, String inUrl, int inDbMajorVersion,
                        ApplicationContext inAppContext) {
    _dataSource = inDataSource;
    _jt = new JdbcTemplate(inDataSource);
    _dbType = inDbType;
    _productName = inProductName;
    _productVersion = inProductVersion;
    _driverName = inDriverName;
    _driverVersion = inDriverVersion;
    _url = inUrl;
    _dbMajorVersion = inDbMajorVersion;
    _appContext = inAppContext;
  }

  /**
   * A helper that reads what it needs to know about the database from the data source.
   */
  public DatabaseHelper(DataSource inDataSource) {
    _dataSource = inDataSource;
    _jt = new JdbcTemplate(inDataSource);
    _appContext = null;
    // The type is not derived from the product name, so a helper built this way throws from
    // getDbHibernateDialect unless a subclass sets _dbType.
    _dbType = DatabaseType.UNKNOWN;
    // The connection is opened only for the metadata and is closed by try-with-resources; a
    // SQLException becomes a SystemRuntimeException, so construction fails instead of leaving the
    // fields empty.
    try (Connection connection = inDataSource.getConnection()) {
      DatabaseMetaData meta = connection.getMetaData();
      _productName = meta.getDatabaseProductName();
      _productVersion = meta.getDatabaseProductVersion();
      _driverName = meta.getDriverName();
      _driverVersion = meta.getDriverVersion();
      _url = meta.getURL();
      _dbMajorVersion = meta.getDatabaseMajorVersion();
    } catch (SQLException e) {
      throw new SystemRuntimeException("unable to read the database metadata", e);
    }
    // Runs after every field above is filled, so an override can read _productVersion and the
    // other metadata fields.
    initDatabaseVersion();
  }

  /**
   * Sets {@link #_dbVersion} from the product version.
   */
  protected void initDatabaseVersion() {
    _dbVersion = DatabaseVersion.UNKNOWN;
  }

  // ------------------------------------------------------------------ description

  public DataSource getDataSource() {
    return _dataSource;
  }

  public DatabaseType databaseType() {
    return _dbType;
  }

  public boolean isDatabaseType(DatabaseType inDatabaseType) {
    return _dbType == inDatabaseType;
  }

  public DatabaseVersion databaseVersion() {
    return _dbVersion;
  }

  public String getUrl() {
    return _url;
  }

  public String getProductName() {
    return _productName;
  }

  public String getProductVersion() {
    return _productVersion;
  }

  public String getDriverName() {
    return _driverName;
  }

  public String getDriverVersion() {
    return _driverVersion;
  }

  public boolean isDatabaseEnterpriseEdition() {
    return false;
  }

  public boolean isSupportedOracleRacSystem() {
    return false;
  }

  public boolean isSupportedVersion() {
    return true;
  }

  /**
   * The Hibernate dialect class for the database.
   */
  public String getDbHibernateDialect() {
    // The choice rests on _dbType alone; the product name and version play no part, and UNKNOWN or
    // any other unlisted type ends in BizFailure.
    switch (_dbType) {
      case ORACLE:
        return "org.hibernate.dialect.Oracle10gDialect";
      case SQLSERVER:
        return "com.talbero.framework.hibernate.dialect.SQLServerUnicodeDialect";
      case POSTGRES:
        return "org.hibernate.dialect.PostgreSQLDialect";
      case MYSQL:
        return "org.hibernate.dialect.MySQL5InnoDBDialect";
      case HSQL:
        return "org.hibernate.dialect.HSQLDialect";
      default:
        throw BizFailure.create("no Hibernate dialect known for database " + _productName);
    }
  }

  public String getDatasourceUserName() {
    // The user name the driver reports for a fresh pool connection, which is closed again at once.
    try (Connection connection = _dataSource.getConnection()) {
      return connection.getMetaData().getUserName();
    } catch (SQLException e) {
      throw BizFailure.wrap(e);
    }
  }

  /**
   * The isolation level of a connection, for example "TRANSACTION_READ_COMMITTED".
   */
  public String getTransactionIsolationLevel() {
    int level;
    try (Connection connection = _dataSource.getConnection()) {
      level = connection.getTransactionIsolation();
    } catch (SQLException e) {
      throw BizFailure.wrap(e);
    }
    // Each of the five JDBC constants maps to its name; any other level is returned as its number,
    // so a driver-specific level 4096 gives "4096".
    switch (level) {
      case Connection.TRANSACTION_NONE:
        return "TRANSACTION_NONE";
      case Connection.TRANSACTION_READ_UNCOMMITTED:
        return "TRANSACTION_READ_UNCOMMITTED";
      case Connection.TRANSACTION_READ_COMMITTED:
        return "TRANSACTION_READ_COMMITTED";
      case Connection.TRANSACTION_REPEATABLE_READ:
        return "TRANSACTION_REPEATABLE_READ";
      case Connection.TRANSACTION_SERIALIZABLE:
        return "TRANSACTION_SERIALIZABLE";
      default:
        return String.valueOf(level);
    }
  }

  @Nullable
  public String getDatabaseHostname() {
    URL url = getUrlFromDatabaseConnection();
    // Null when the JDBC url has no "//" part or it cannot be parsed.
    return url == null ? null : url.getHost();
  }

  public int getDatabasePort() {
    URL url = getUrlFromDatabaseConnection();
    // A url without a port has getPort() of -1 and falls back to getDefaultDatabasePort, which is
    // also -1 here, so the base answer for a url that is unreadable or has no port is -1.
    return url == null || url.getPort() < 0 ? getDefaultDatabasePort() : url.getPort();
  }

  protected int getDefaultDatabasePort() {
    return -1;
  }

  /**
   * The JDBC url as an http url (host and port), or null when it can not be read so.
   */
  @Nullable
  protected URL getUrlFromDatabaseConnection() {
    int start = _url == null ? -1 : _url.indexOf("//");
    if (start < 0) {
      return null;
    }
    try {
      return new URL("http:" + _url.substring(start));
    } catch (java.net.MalformedURLException e) {
      // A malformed remainder is logged and treated like a url with no host, so callers get null
      // instead of an exception.
      LOGGER.warn("cannot parse URL: " + _url);
      return null;
    }
  }

  @Nullable
  public String getDatabaseCollation() {
    return null;
  }

  // ------------------------------------------------------------------ SQL

  public List<Map<String, Object>> queryForList(String inSql) {
    // Each row comes back as a map from column label to value, as JdbcTemplate builds it.
    return _jt.queryForList(inSql);
  }

  /**
   * The single value the query selects, or null when it selects no row.
   */
  @Nullable
  public <T> T queryForObject(String inSql, Class<T> inRequiredType) {
    try {
      // JdbcTemplate reports zero rows as EmptyResultDataAccessException, which becomes null here;
      // more than one row still throws.
      return _jt.queryForObject(inSql, inRequiredType);
    } catch (EmptyResultDataAccessException e) {
      return null;
    }
  }

  /**
   * Runs an update statement.
   *
   * @return the number of rows changed
   */
  public int updateForObject(String inSql) {
    return _jt.update(inSql);
  }

  public int jtUpdate(String inSql) {
    return _jt.update(inSql);
  }

  /**
   * Runs the statement; a failure is logged and gives false.
   */
  protected boolean safeJtUpdate(String inSql) {
    // Only DataAccessException, which JdbcTemplate throws for SQL failures, is turned into false;
    // other runtime exceptions still propagate.
    try {
      _jt.update(inSql);
      return true;
    } catch (DataAccessException e) {
      LOGGER.warn("statement failed: " + inSql + ": " + e.getMessage());
      return false;
    }
  }

  public void execute(String inSql) {
    _jt.execute(inSql);
  }

  /**
   * The number of rows of the table.
   */
  public Long getCount(String inTableName) {
    // The table name goes into the SQL as given. COUNT(*) without GROUP BY yields exactly one row,
    // so the null branch only guards a null value; either way the caller gets a Long.
    Number count = queryForObject("SELECT COUNT(*) FROM " + inTableName, Long.class);
    return count == null ? Long.valueOf(0L) : Long.valueOf(count.longValue());
  }

  /**
   * Runs the statements (separated by ";" at line ends) of a classpath resource; failures are
   * reported in the collector and do not stop the script.
   */
  public void processSql(MessageCollector inMessageCollector, String inResourcePath) {
    // Backslashes become slashes because class loader resource names use '/'; the resource is
    // found through the class loader of the runtime class.
    String path = inResourcePath.replace('\\', '/');
    InputStream stream = getClass().getClassLoader().getResourceAsStream(path);
    if (stream == null) {
      // A missing script is reported to the collector and nothing runs; no exception reaches the
      // caller.
      inMessageCollector.registerExceptions(BizFailure.create("SQL script not found: " + path));
      return;
    }
    List<String> statements = new ArrayList<String>();
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
      StringBuilder statement = new StringBuilder();
      String line;
      // A statement ends at the first kept line whose trimmed text ends in ";". The lines "CREATE
      // TABLE t (" and "  a INT);" give the single statement "CREATE TABLE t (\n  a INT)", with
      // the final ";" removed. Blank lines and lines starting with "--" are dropped even inside a
      // statement, but a "--" comment that follows code on the same line is kept.
      while ((line = reader.readLine()) != null) {
        String trimmed = line.trim();
        if (trimmed.isEmpty() || trimmed.startsWith("--")) {
          continue;
        }
        // The untrimmed line is appended, so indentation inside a statement survives.
        statement.append(line).append('\n');
        if (trimmed.endsWith(";")) {
          String sql = statement.toString().trim();
          statements.add(sql.substring(0, sql.length() - 1));
          statement.setLength(0);
        }
      }
      // Text left over without a closing ";" still runs as a last statement.
      if (statement.toString().trim().length() > 0) {
        statements.add(statement.toString().trim());
      }
    } catch (IOException e) {
      // A read error drops every statement collected so far, so nothing in the script runs.
      inMessageCollector.registerExceptions(e);
      return;
    }
    // Each statement is its own JdbcTemplate call; a failed one is logged and registered, and the
    // rest still run, so a script can end up partly applied.
    for (String sql : statements) {
      try {
        _jt.execute(sql);
      } catch (DataAccessException e) {
        LOGGER.error("processSql: " + sql + " failed: " + e.getMessage());
        inMessageCollector.registerExceptions(e);
      }
    }
  }

  // ------------------------------------------------------------------ schema questions

  public boolean tableExists(String inTableName) {
    return !readMetadata(new MetadataReader<Boolean>() {
      public Boolean read(DatabaseMetaData inMeta) throws SQLException {
        // Only objects of type "TABLE" are asked for, so a view with that name gives false.
        return hasRow(inMeta.getTables(null, null, metaName(inMeta, inTableName), new String[]{"TABLE"}));
      }
    }).equals(Boolean.FALSE);
  }

  public boolean columnExists(String inTableName, String inColumnName) {
    return readMetadata(new MetadataReader<Boolean>() {
      public Boolean read(DatabaseMetaData inMeta) throws SQLException {
        // Table and column names are passed as JDBC search patterns, so "_" and "%" in them act as
        // wildcards.
        return hasRow(inMeta.getColumns(null, null, metaName(inMeta, inTableName), metaName(inMeta, inColumnName)));
      }
    });
  }

  public boolean isColumnNullable(String inTableName, String inColumnName) {
    return readMetadata(new MetadataReader<Boolean>() {
      public Boolean read(DatabaseMetaData inMeta) throws SQLException {
        try (ResultSet rs = inMeta.getColumns(null, null, metaName(inMeta, inTableName), metaName(inMeta, inColumnName))) {
          // Only columnNullable counts; columnNullableUnknown and a missing column both give
          // false.
          return rs.next() && rs.getInt("NULLABLE") == DatabaseMetaData.columnNullable;
        }
      }
    });
  }

  public boolean isColumnNotNullable(String inTableName, String inColumnName) {
    // The columnExists check matters: isColumnNullable is false for a missing column, so without
    // it a missing column would count as not nullable.
    return columnExists(inTableName, inColumnName) && !isColumnNullable(inTableName, inColumnName);
  }

  /**
   * The database type name of the column, or null when there is no such column.
   */
  @Nullable
  public String columnType(String inTableName, String inColumnName) {
    return readMetadata(new MetadataReader<String>() {
      public String read(DatabaseMetaData inMeta) throws SQLException {
        try (ResultSet rs = inMeta.getColumns(null, null, metaName(inMeta, inTableName), metaName(inMeta, inColumnName))) {
          // The product's own type name from the first matching row.
          return rs.next() ? rs.getString("TYPE_NAME") : null;
        }
      }
    });
  }

  @Nullable
  public Integer getVarcharTypeColumnSize(String inTableName, String inColumnName) {
    return readMetadata(new MetadataReader<Integer>() {
      public Integer read(DatabaseMetaData inMeta) throws SQLException {
        try (ResultSet rs = inMeta.getColumns(null, null, metaName(inMeta, inTableName), metaName(inMeta, inColumnName))) {
          // COLUMN_SIZE is read for any column type; for character columns JDBC gives the declared
          // length in characters.
          return rs.next() ? Integer.valueOf(rs.getInt("COLUMN_SIZE")) : null;
        }
      }
    });
  }

  public boolean fkExists(String inTableName, String inFKName) {
    return readMetadata(new MetadataReader<Boolean>() {
      public Boolean read(DatabaseMetaData inMeta) throws SQLException {
        // Imported keys are the foreign keys declared on this table, with one row per key column,
        // so a key over two columns is seen twice; the first name match, ignoring case, ends the
        // scan.
        try (ResultSet rs = inMeta.getImportedKeys(null, null, metaName(inMeta, inTableName))) {
          while (rs.next()) {
            if (inFKName.equalsIgnoreCase(rs.getString("FK_NAME"))) {
              return Boolean.TRUE;
            }
          }
          return Boolean.FALSE;
        }
      }
    });
  }

  public boolean indexExists(String inTableName, String inIndexName) {
    // Compares names only, ignoring case; the table's indexes are read from the metadata again on
    // every call.
    for (ICarinaIndex index : getIndexesForTable(inTableName)) {
      if (inIndexName.equalsIgnoreCase(index.getIndexName())) {
        return true;
      }
    }
    return false;
  }

  /**
   * The name of an index on exactly the given columns (in order), or null.
   */
  @Nullable
  public String indexExists(String inTableName, String[] inColumnNames) {
    // The first index in metadata order whose columns match in count, order and name wins.
    Map<String, List<String>> indexes = readIndexColumns(inTableName);
    for (Map.Entry<String, List<String>> index : indexes.entrySet()) {
      if (sameColumns(index.getValue(), inColumnNames)) {
        return index.getKey();
      }
    }
    return null;
  }

  /**
   * The name of the index that already stands for the given one: an index of the same name on its
   * table, else one on exactly its columns; null when there is none.
   */
  @Nullable
  public String indexExists(ICarinaIndex inIndex) {
    String indexName = inIndex.getIndexName();
    // The name is tried first, then the columns, so an index of another name on the same columns
    // still counts, and that other name is returned.
    if (indexName != null && indexExists(inIndex.getTableName(), indexName)) {
      return indexName;
    }
    List<String> columnNames = inIndex.getColumnNames();
    // With no name match and no columns to compare, the answer is null.
    if (columnNames == null || columnNames.isEmpty()) {
      return null;
    }
    return indexExists(inIndex.getTableName(), columnNames.toArray(new String[columnNames.size()]));
  }

  /**
   * The indexes of the table as read from the JDBC metadata.
   */
  public List<ICarinaIndex> getIndexesForTable(String inTableName) {
    List<Map<String, Object>> rows = readMetadata(new MetadataReader<List<Map<String, Object>>>() {
      public List<Map<String, Object>> read(DatabaseMetaData inMeta) throws SQLException {
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        // unique=false asks for all indexes, not only unique ones; approximate=false asks the
        // driver for exact values.
        try (ResultSet rs = inMeta.getIndexInfo(null, null, metaName(inMeta, inTableName), false, false)) {
          while (rs.next()) {
            // Rows without an index name are table statistics rows, not index columns.
            if (rs.getString("INDEX_NAME") == null) {
              continue;
            }
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("TABLE_NAME", rs.getString("TABLE_NAME"));
            row.put("INDEX_NAME", rs.getString("INDEX_NAME"));
            row.put("COLUMN_NAME", rs.getString("COLUMN_NAME"));
            row.put("POSITION", Integer.valueOf(rs.getInt("ORDINAL_POSITION")));
            row.put("NON_UNIQUE", Boolean.valueOf(rs.getBoolean("NON_UNIQUE")));
            result.add(row);
          }
        }
        return result;
      }
    });
    // The per-column rows, in metadata order, are turned into index objects by DatabaseUtils for
    // this database type.
    return com.talbero.framework.persistence.util.DatabaseUtils.convertToCarinaIndexes(rows, _dbType);
  }

  public boolean sequenceExists(String inSequenceName) {
    // False here, so dropSequenceIfExists drops nothing until a subclass answers.
    return false;
  }

  public void dropSequenceIfExists(String inSequenceName) {
    if (sequenceExists(inSequenceName)) {
      execute("DROP SEQUENCE " + inSequenceName);
    }
  }

  @Nullable
  public String getNextSequenceValue(String inSequenceName) {
    return null;
  }

  /**
   * Whether the column is an identity column; only SQL Server has them.
   */
  public FuzzyBoolean isSqlServerIdentityColumn(String inTableName, String inColumnName) {
    // UNSPECIFIED is the base answer, meaning this class cannot tell.
    return FuzzyBoolean.UNSPECIFIED;
  }

  // ------------------------------------------------------------------ spatial metadata

  /**
   * Whether the database has the spatial metadata of the geometry column; only databases that keep
   * such metadata (Oracle) can miss it.
   */
  public boolean isGeometryMetadataExists(String inTableName, String inColumnName) {
    // Always true here, so createGeometryMetadataIfNotExists returns TRUE and the delete does
    // nothing.
    return true;
  }

  public void deleteGeometryMetadataIfExists(String inTableName, String inColumnName) {
  }

  /**
   * @return true when the metadata exists (was there or has been created)
   */
  public Boolean createGeometryMetadataIfNotExists(String inTableName, String inColumnName) {
    return Boolean.valueOf(isGeometryMetadataExists(inTableName, inColumnName));
  }

  /**
   * Rebuilds the spatial metadata and index of the column.
   *
   * @return true when the index was rebuilt
   */
  public boolean reCreateGeometryMetaDataAndIndex(String inTableName, String inColumnName, String inIndexName) {
    // Only an existing named index is rebuilt, as a plain index on the one column; with no name,
    // or a name not found, nothing is created and false is returned. No spatial metadata is
    // touched here.
    if (inIndexName != null && indexExists(inTableName, inIndexName)) {
      dropIndex(inTableName, inIndexName);
      execute("CREATE INDEX " + inIndexName + " ON " + inTableName + " (" + inColumnName + ")");
      return true;
    }
    return false;
  }

  /**
   * The spatial indexes the database reports as broken; only databases that keep such index
   * metadata (Oracle) can have them.
   */
  public List<Map<String, Object>> getCorruptedGeometryIndexes() {
    return new ArrayList<Map<String, Object>>();
  }

  // ------------------------------------------------------------------ constraints

  @Nullable
  public String findFKConstraintNameByColumnNames(String inTableName, String[] inColumnNames) {
    // These four lookups get null from their base query getters, so they find nothing until a
    // subclass supplies the query.
    return findConstraintName(getFindTableFKConstraintQuery(inTableName), inColumnNames);
  }

  @Nullable
  public String findUniqueConstraintNameByColumnNames(String inTableName, String[] inColumnNames) {
    return findConstraintName(getFindUniqueConstraintByColunNamesQuery(inTableName), inColumnNames);
  }

  @Nullable
  public String findPKConstraintNameByColumnNames(String inTableName, String[] inColumnNames) {
    return findConstraintName(getFindPKConstraintByColunNamesQuery(inTableName), inColumnNames);
  }

  @Nullable
  public String findCheckConstraintNameByColumnNames(String inTableName, String[] inColumnNames) {
    return findConstraintName(getFindCheckConstraintByColunNamesQuery(inTableName), inColumnNames);
  }

  public boolean dropFKConstraintByColumnNames(String inTableName, String[] inColumnNames) {
    return dropConstraint(inTableName, findFKConstraintNameByColumnNames(inTableName, inColumnNames));
  }

  public boolean dropUniqueConstraintByColumnNames(String inTableName, String[] inColumnNames) {
    return dropConstraint(inTableName, findUniqueConstraintNameByColumnNames(inTableName, inColumnNames));
  }

  public boolean dropCheckConstraintByColumnNames(String inTableName, String[] inColumnNames) {
    return dropConstraint(inTableName, findCheckConstraintNameByColumnNames(inTableName, inColumnNames));
  }

  /**
   * Drops the foreign key, unique or check constraint on exactly these columns, the first found.
   */
  public boolean dropConstraintByColumnNames(String inTableName, String[] inColumnNames) {
    // Tried in the order foreign key, unique, check, and only the first found is dropped; a
    // primary key is never dropped through here.
    String name = findFKConstraintNameByColumnNames(inTableName, inColumnNames);
    if (name == null) {
      name = findUniqueConstraintNameByColumnNames(inTableName, inColumnNames);
    }
    if (name == null) {
      name = findCheckConstraintNameByColumnNames(inTableName, inColumnNames);
    }
    return dropConstraint(inTableName, name);
  }

  /**
   * @return false when no constraint is named or dropping it failed
   */
  public boolean dropConstraint(String inTableName, @Nullable String inConstraintToRemove) {
    // A null table or constraint name gives false without any SQL; a failing ALTER is logged by
    // safeJtUpdate and also gives false, so callers cannot tell the two cases apart.
    if (inTableName == null || inConstraintToRemove == null) {
      return false;
    }
    return safeJtUpdate("ALTER TABLE " + inTableName + " DROP CONSTRAINT " + inConstraintToRemove);
  }

  public void dropForeignKeyIfExists(String inTableName, String inFKName) {
    // fkExists matches the name ignoring case, but the name goes into the statement as given.
    if (fkExists(inTableName, inFKName)) {
      dropConstraint(inTableName, inFKName);
    }
  }

  public void addUniqueConstraint(String inTableName, String[] inColumnNames, String inConstraintName) {
    // Columns are joined with ", ", so {"a", "b"} gives "UNIQUE (a, b)"; a failure is thrown from
    // execute.
    execute("ALTER TABLE " + inTableName + " ADD CONSTRAINT " + inConstraintName + " UNIQUE (" + join(inColumnNames) + ")");
  }

  public void addFKConstraint(String inTableName, String[] inColumnNames, String inReferencedTable, String[] inReferencedColumns,
                              String inConstraintName) {
    execute("ALTER TABLE " + inTableName + " ADD CONSTRAINT " + inConstraintName + " FOREIGN KEY (" + join(inColumnNames)
            + ") REFERENCES " + inReferencedTable + " (" + join(inReferencedColumns) + ")");
  }

  /**
   * The statement that disables or enables the constraint, or null when the database has none.
   */
  @Nullable
  public String getDisableFKStatement(String inTableName, String inConstraintName, boolean inDisable) {
    return null;
  }

  /**
   * Rows (CONSTRAINT_NAME, COLUMN_NAME, POSITION) of the foreign keys of the table.
   */
  @Nullable
  protected String getFindTableFKConstraintQuery(String inTableName) {
    // The query must return each constraint's columns ordered by POSITION, because
    // findConstraintName keeps row order and compares column lists position by position.
    return null;
  }

  /**
   * The start of a query of rows (CONSTRAINT_NAME, COLUMN_NAME, POSITION), to be completed by the
   * table name and a closing quote.
   */
  @Nullable
  protected String getFindConstraintByColumnNamesQuery() {
    return null;
  }

  @Nullable
  protected String getFindFKConstraintByReferencedTableQuery(String inTableName, String inReferencedTableName) {
    return null;
  }

  @Nullable
  protected String getFindUniqueConstraintByColunNamesQuery(String inTableName) {
    return null;
  }

  @Nullable
  protected String getFindPKConstraintByColunNamesQuery(String inTableName) {
    return null;
  }

  @Nullable
  protected String getFindCheckConstraintByColunNamesQuery(String inTableName) {
    return null;
  }

  protected String getUniqueConstraintViolationExpectedMessage() {
    return "unique";
  }

  protected String getDeleteConstraintViolationExpectedMessage() {
    return "foreign key";
  }

  // ------------------------------------------------------------------ schema changes

  public void alterVarcharColumnLength(String inTableName, String inColumnName, int inNewLength) {
    // The SQL comes from a protected getter, so a product helper can change just the statement.
    execute(getAlterVarcharColumnLengthStatement(inTableName, inColumnName, inNewLength));
  }

  public void alterLongToDouble(String inTableName, String inColumnName) {
    execute(getAlterLongToDoubleStatement(inTableName, inColumnName));
  }

  public void alterColumnToStringType(String inTableName, String inColumnName, int inSize) {
    execute(getAlterColumnToStringStatement(inTableName, inColumnName, inSize));
  }

  /**
   * Widens a text column to hold unicode text of the given length.
   */
  public void modifyToNvarchar(String inTableName, String inColumnName, int inLength) {
    // Here the same as alterColumnToStringType, that is VARCHAR of the given length.
    alterColumnToStringType(inTableName, inColumnName, inLength);
  }

  public void modifyBinaryToBlob(String inTableName, String inColumnName) {
    // Unlike the other alterations, this SQL is fixed here rather than built by a protected
    // getter.
    execute("ALTER TABLE " + inTableName + " ALTER COLUMN " + inColumnName + " BLOB");
  }

  public void makeColumnNullable(String inTableName, String inColumnName) {
    setColumnNullability(inTableName, inColumnName, true);
  }

  public void makeColumnNotNullable(String inTableName, String inColumnName) {
    setColumnNullability(inTableName, inColumnName, false);
  }

  public void dropColumn(String inTableName, String inColumnName) {
    // A missing column is skipped without error or log.
    if (columnExists(inTableName, inColumnName)) {
      execute("ALTER TABLE " + inTableName + " DROP COLUMN " + inColumnName);
    }
  }

  public void dropIndex(String inTableName, String inIndexName) {
    execute(getDropIndexStatement(inTableName, inIndexName));
  }

  /**
   * Drops the index on exactly these columns, if there is one.
   */
  public void dropIndexIfExists(String inTableName, String[] inColumnNames) {
    // Looks the index up by its columns, not its name, and drops it under the name the metadata
    // reports.
    String indexName = indexExists(inTableName, inColumnNames);
    if (indexName != null) {
      dropIndex(inTableName, indexName);
    }
  }

  /**
   * Creates the index unless an index on these columns exists.
   *
   * @param inWhereClause condition of a partial index, or null
   * @return true when the index was created
   */
  public boolean addIndex(String inTableName, String inIndexName, String[] inColumnNames, @Nullable String inWhereClause) {
    // Skips when any index already covers exactly these columns in this order, whatever its name;
    // the name asked for is not checked.
    if (indexExists(inTableName, inColumnNames) != null) {
      return false;
    }
    execute("CREATE INDEX " + inIndexName + " ON " + inTableName + " (" + join(inColumnNames) + ")"
            + (inWhereClause != null ? " WHERE " + inWhereClause : ""));
    return true;
  }

  /**
   * Removes all rows of the table.
   *
   * @return true once the rows are removed
   * @throws DataAccessException when the table can not be truncated
   */
  public boolean truncateTable(String inTableName) {
    // Failures are thrown from execute, so false is never returned.
    execute("TRUNCATE TABLE " + inTableName);
    return true;
  }

  public void dropTableIfExists(String inTableName) {
    if (tableExists(inTableName)) {
      execute("DROP TABLE " + inTableName);
    }
  }

  protected String getAlterVarcharColumnLengthStatement(String inTableName, String inColName, int inNewLength) {
    return "ALTER TABLE " + inTableName + " ALTER COLUMN " + inColName + " VARCHAR(" + inNewLength + ")";
  }

  protected String getAlterLongToDoubleStatement(String inTableName, String inColName) {
    return "ALTER TABLE " + inTableName + " ALTER COLUMN " + inColName + " DOUBLE PRECISION";
  }

  protected String getAlterColumnToStringStatement(String inTableName, String inColName, int inSize) {
    return "ALTER TABLE " + inTableName + " ALTER COLUMN " + inColName + " VARCHAR(" + inSize + ")";
  }

  protected String getDropIndexStatement(String inTableName, String inIndexName) {
    // The base statement names only the index, not the table.
    return "DROP INDEX " + inIndexName;
  }

  protected String getNullableNotNullableString(boolean inSetNullable) {
    return inSetNullable ? "NULL" : "NOT NULL";
  }

  protected void setColumnNullability(String inTableName, String inColumnName, boolean inSetNullable) {
    // Null means the column is missing or already has the asked nullability, and then nothing is
    // altered.
    String type = checkAndGetColumnType(inTableName, inColumnName, inSetNullable);
    if (type == null) {
      return;
    }
    type = validateColumnType(inTableName, inColumnName, type);
    // The base statement is ALTER COLUMN with DROP NOT NULL or SET NOT NULL.
    execute("ALTER TABLE " + inTableName + " ALTER COLUMN " + inColumnName + " " + (inSetNullable ? "DROP NOT NULL" : "SET NOT NULL"));
  }

  /**
   * The column's type, or null when the column is missing or already has the nullability.
   */
  @Nullable
  protected String checkAndGetColumnType(@NotNull String inTableName, @NotNull String inColumnName, boolean inSetNullable) {
    if (!columnExists(inTableName, inColumnName)) {
      LOGGER.warn("column <" + inTableName + ":" + inColumnName + "> does not exist");
      return null;
    }
    // Both nullability and the request are booleans here, so an equal answer means nothing is left
    // to change.
    if (isColumnNullable(inTableName, inColumnName) == inSetNullable) {
      LOGGER.info("column <" + inTableName + ":" + inColumnName + "> is already " + (inSetNullable ? "nullable" : "not nullable"));
      return null;
    }
    String type = columnType(inTableName, inColumnName);
    if (type == null) {
      // A column that exists but reports no type stops the update with a BizFailure.
      throw BizFailure.create("update failed: column <" + inTableName + ":" + inColumnName + "> has no type info");
    }
    return type;
  }

  /**
   * The column type to use in the alter statement.
   */
  protected String validateColumnType(@NotNull String inTableName, @NotNull String inColumnName, String inType) {
    return inType;
  }

  // ------------------------------------------------------------------ SQL text

  public String getBoolValueString(Boolean inValue) {
    // Both null and FALSE give "0"; only TRUE gives "1".
    return Boolean.TRUE.equals(inValue) ? "1" : "0";
  }

  public String getBoolValueString(boolean inValue) {
    return getBoolValueString(Boolean.valueOf(inValue));
  }

  /**
   * The SQL that reads a blob column as text.
   */
  public String getDecodeBlobFunction(String inBlobValue) {
    return inBlobValue;
  }

  public String concatSQLString(String[] inStrings) {
    // Joined with the standard || operator: {"a", "'-'", "b"} gives "a || '-' || b", and an empty
    // array gives "".
    return concatSQLString(inStrings, "", "", " || ");
  }

  /**
   * The expressions joined by the separator, between the prefix and the suffix.
   */
  protected String concatSQLString(String[] inStrings, String inPrefix, String inSuffix, String inSeparator) {
    StringBuilder sql = new StringBuilder(inPrefix);
    for (int i = 0; i < inStrings.length; i++) {
      if (i > 0) {
        sql.append(inSeparator);
      }
      sql.append(inStrings[i]);
    }
    return sql.append(inSuffix).toString();
  }

  /**
   * A query of the number of bytes held by the diagnostics table.
   */
  public String buildCountBytesInTableQuery() {
    // Adds up the lengths of the three columns over all rows of the diagnostics table.
    return "select (sum(length(name)) + sum(length(diag_gkey)) + sum(length(value))) from frm_carina_diag";
  }

  // ------------------------------------------------------------------ helpers

  /**
   * Runs the query of (CONSTRAINT_NAME, COLUMN_NAME, POSITION) rows and returns the constraint on
   * exactly the given columns.
   */
  @Nullable
  private String findConstraintName(@Nullable String inQuery, String[] inColumnNames) {
    if (inQuery == null) {
      return null;
    }
    Map<String, List<String>> constraints = new LinkedHashMap<String, List<String>>();
    // Rows are grouped by constraint name in the order they arrive, and each group keeps its
    // columns in row order.
    for (Map<String, Object> row : queryForList(inQuery)) {
      // value() matches keys ignoring case, because drivers may label result columns in upper or
      // lower case.
      String name = String.valueOf(value(row, "CONSTRAINT_NAME"));
      List<String> columns = constraints.get(name);
      if (columns == null) {
        columns = new ArrayList<String>();
        constraints.put(name, columns);
      }
      columns.add(String.valueOf(value(row, "COLUMN_NAME")));
    }
    for (Map.Entry<String, List<String>> constraint : constraints.entrySet()) {
      // The first constraint in row order whose column list matches exactly is returned.
      if (sameColumns(constraint.getValue(), inColumnNames)) {
        return constraint.getKey();
      }
    }
    return null;
  }

  private Map<String, List<String>> readIndexColumns(String inTableName) {
    Map<String, List<String>> indexes = new LinkedHashMap<String, List<String>>();
    for (ICarinaIndex index : getIndexesForTable(inTableName)) {
      // Keyed by index name, so a later entry with the same name replaces the earlier one.
      indexes.put(index.getIndexName(), new ArrayList<String>(index.getColumnNames()));
    }
    return indexes;
  }

  private static Object value(Map<String, Object> inRow, String inColumn) {
    for (Map.Entry<String, Object> entry : inRow.entrySet()) {
      if (entry.getKey().equalsIgnoreCase(inColumn)) {
        return entry.getValue();
      }
    }
    return null;
  }

  private static boolean sameColumns(List<String> inColumns, String[] inExpected) {
    // A null list never matches; otherwise the lengths must be equal and the names must match in
    // the same order, ignoring case, so [A, B] matches {"a", "b"} but not {"b", "a"}.
    if (inExpected == null || inColumns.size() != inExpected.length) {
      return false;
    }
    for (int i = 0; i < inExpected.length; i++) {
      if (!inColumns.get(i).equalsIgnoreCase(inExpected[i])) {
        return false;
      }
    }
    return true;
  }

  private static String join(String[] inNames) {
    StringBuilder names = new StringBuilder();
    for (int i = 0; i < inNames.length; i++) {
      if (i > 0) {
        names.append(", ");
      }
      names.append(inNames[i]);
    }
    return names.toString();
  }

  private static boolean hasRow(ResultSet inResultSet) throws SQLException {
    // Closes the result set whether or not it has a row.
    try (ResultSet rs = inResultSet) {
      return rs.next();
    }
  }

  /**
   * The name as the metadata stores it (upper or lower case identifiers).
   */
  private static String metaName(DatabaseMetaData inMeta, String inName) throws SQLException {
    // Metadata lookups compare with stored identifiers, so the name is cased the way the database
    // stores unquoted names; Locale.ENGLISH keeps that casing independent of the default locale. A
    // database that stores mixed case gets the name unchanged.
    if (inName == null) {
      return null;
    }
    if (inMeta.storesUpperCaseIdentifiers()) {
      return inName.toUpperCase(Locale.ENGLISH);
    }
    if (inMeta.storesLowerCaseIdentifiers()) {
      return inName.toLowerCase(Locale.ENGLISH);
    }
    return inName;
  }

  private <T> T readMetadata(MetadataReader<T> inReader) {
    // Opens a connection for one question and closes it afterwards; a SQLException becomes
    // BizFailure, so callers only see unchecked failures.
    try (Connection connection = _dataSource.getConnection()) {
      return inReader.read(connection.getMetaData());
    } catch (SQLException e) {
      throw BizFailure.wrap(e);
    }
  }

  /**
   * One question asked of the metadata; an implementation may throw SQLException, which
   * readMetadata wraps.
   */
  private interface MetadataReader<T> {
    T read(DatabaseMetaData inMeta) throws SQLException;
  }

  private static final Logger LOGGER = Logger.getLogger(DatabaseHelper.class);
}
