package com.talbero.framework.persistence.util;

import com.talbero.carina.performance.utils.CarinaIndexFactory;
import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.BooleanConfig;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import org.apache.log4j.Logger;
import org.hibernate.cfg.Configuration;
import org.hibernate.mapping.Column;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Property;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers for the database helpers and the index management.
 */
public final class DatabaseUtils {

  /**
   * Rows per second assumed when estimating how long altering a column takes.
   */
  private static final long ALTERED_ROWS_PER_SECOND = 50000L;
  private static final int MAX_INDEX_NAME_LENGTH = 30;

  private DatabaseUtils() {
  }

  /**
   * The database (schema) name of a MySQL url, for example "n4" of
   * "jdbc:mysql://host:3306/n4?useSSL=false".
   */
  public static String getMysqlDbName(String inUrl) {
    if (inUrl == null) {
      return null;
    }
    String rest = inUrl;
    int hosts = rest.indexOf("//");
    if (hosts >= 0) {
      rest = rest.substring(hosts + 2);
    }
    int slash = rest.indexOf('/');
    if (slash < 0) {
      return "";
    }
    rest = rest.substring(slash + 1);
    int end = rest.length();
    for (char c : new char[]{'?', ';', '&'}) {
      int i = rest.indexOf(c);
      if (i >= 0 && i < end) {
        end = i;
      }
    }
    return rest.substring(0, end);
  }

  /**
   * Logs how long altering the column will take, estimated from the number of rows of the table.
   */
  public static void estimateColumnAlteringTime(@NotNull String inTableName, @NotNull String inColumnName) {
    try {
      DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
      long rows = dbHelper.getCount(inTableName).longValue();
      LOGGER.warn("altering column " + inTableName + "." + inColumnName + " of " + rows + " rows; this takes about "
              + Math.max(1L, rows / ALTERED_ROWS_PER_SECOND) + " seconds");
    } catch (RuntimeException e) {
      LOGGER.warn("could not estimate the time to alter " + inTableName + "." + inColumnName + ": " + e.getMessage());
    }
  }

  /**
   * Index objects from rows of index metadata (one row per index column, in column order); the
   * row keys are the column labels of the metadata query (table, index and column name).
   */
  public static List<ICarinaIndex> convertToCarinaIndexes(@Nullable List<Map<String, Object>> inRows, DatabaseType inDatabaseType) {
    Map<String, String> tables = new LinkedHashMap<String, String>();
    Map<String, String> names = new LinkedHashMap<String, String>();
    Map<String, List<String>> columns = new LinkedHashMap<String, List<String>>();
    if (inRows != null) {
      for (Map<String, Object> row : inRows) {
        String indexName = stringValue(row, ICarinaIndex.INDEX_NAME_MFID, "INDEX_NAME", "KEY_NAME", "INDEXNAME", "NAME");
        String column = stringValue(row, ICarinaIndex.COLUMN_NAME_MFID, "COLUMN_NAME", "COLUMNNAME");
        String table = stringValue(row, ICarinaIndex.TABLE_NAME_MFID, "TABLE_NAME", "TABLE", "TABLENAME");
        if (indexName == null || column == null) {
          continue;
        }
        // an index name is unique within its table only (each table has its PRIMARY)
        String key = table + "." + indexName;
        tables.put(key, table);
        names.put(key, indexName);
        List<String> indexColumns = columns.get(key);
        if (indexColumns == null) {
          indexColumns = new ArrayList<String>();
          columns.put(key, indexColumns);
        }
        indexColumns.add(column.toLowerCase(Locale.ENGLISH));
      }
    }
    CarinaIndexFactory factory = new CarinaIndexFactory(inDatabaseType);
    List<ICarinaIndex> indexes = new ArrayList<ICarinaIndex>();
    for (Map.Entry<String, List<String>> index : columns.entrySet()) {
      ICarinaIndex carinaIndex = factory.getCarinaIndexObject(tables.get(index.getKey()), index.getValue(), names.get(index.getKey()));
      if (carinaIndex != null) {
        indexes.add(carinaIndex);
      }
    }
    return indexes;
  }

  /**
   * The columns of the table that lead one of the indexes.
   */
  public static List<String> getIndexedColumnsForTable(List<ICarinaIndex> inIndexes, String inTableName) {
    List<String> indexed = new ArrayList<String>();
    for (ICarinaIndex index : inIndexes) {
      if (inTableName.equalsIgnoreCase(index.getTableName()) && !index.getColumnNames().isEmpty()) {
        String column = index.getColumnNames().get(0);
        if (!indexed.contains(column)) {
          indexed.add(column);
        }
      }
    }
    return indexed;
  }

  /**
   * The name of the index supporting a foreign key: "fk_" + table + columns, shortened to the
   * longest index name every database accepts.
   */
  public static String generateFKIndexName(String inTableName, List<String> inColumnNames) {
    StringBuilder name = new StringBuilder("fk_").append(inTableName);
    for (String column : inColumnNames) {
      name.append('_').append(column);
    }
    String indexName = name.toString().toLowerCase(Locale.ENGLISH);
    if (indexName.length() > MAX_INDEX_NAME_LENGTH) {
      String hash = Integer.toHexString(indexName.hashCode());
      indexName = indexName.substring(0, MAX_INDEX_NAME_LENGTH - hash.length() - 1) + "_" + hash;
    }
    return indexName;
  }

  /**
   * The stored size in bytes of each column of the table, by lower-case column name, as SQL Server
   * keeps it (max_length; -1 for the max types). The key length of an index is the sum over its columns.
   */
  @NotNull
  public static Map<String, Integer> getColumnSizeForIndexCalculation(@NotNull String inTableName) {
    DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
    JdbcTemplate jt = new JdbcTemplate(dbHelper.getDataSource());
    List<Map<String, Object>> rows = jt.queryForList(
            "select c.name, c.max_length from sys.columns c where c.object_id = object_id(?)", inTableName);
    Map<String, Integer> sizes = new LinkedHashMap<String, Integer>();
    for (Map<String, Object> row : rows) {
      Iterator<Object> values = row.values().iterator();
      Object name = values.next();
      Object size = values.next();
      if (name != null) {
        sizes.put(name.toString().toLowerCase(Locale.ENGLISH), (int) objectToLong(size));
      }
    }
    return sizes;
  }

  public static long objectToLong(@Nullable Object inValue) {
    if (inValue == null) {
      return 0L;
    }
    if (inValue instanceof Number) {
      return ((Number) inValue).longValue();
    }
    return Long.parseLong(inValue.toString().trim());
  }

  public static double objectToDouble(@Nullable Object inValue) {
    if (inValue == null) {
      return 0d;
    }
    if (inValue instanceof Number) {
      return ((Number) inValue).doubleValue();
    }
    return Double.parseDouble(inValue.toString().trim());
  }

  public static String bytesToHexString(byte[] inBytes) {
    StringBuilder hex = new StringBuilder(inBytes.length * 2);
    for (byte b : inBytes) {
      hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
    }
    return hex.toString();
  }

  /**
   * The global value of the setting as stored in the database, its default when it is not stored.
   */
  public static boolean isConfigSettingOn(DatabaseHelper inDbHelper, BooleanConfig inConfig) {
    JdbcTemplate jt = new JdbcTemplate(inDbHelper.getDataSource());
    List<Map<String, Object>> rows = jt.queryForList(
            "select cnfig_value from config_settings where cfg_id = ? order by cnfig_scope", inConfig.getConfigId());
    if (rows.isEmpty() || rows.get(0).values().iterator().next() == null) {
      return Boolean.TRUE.equals(inConfig.getConfigDefaultValue());
    }
    return Boolean.parseBoolean(String.valueOf(rows.get(0).values().iterator().next()).trim());
  }

  /**
   * The spatial (geometry) columns of the mapped entities whose spatial metadata is missing.
   */
  public static StringBuilder checkSpatialIndexesDefinition() {
    StringBuilder errors = new StringBuilder();
    DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
    for (String[] column : getGeometryColumns()) {
      if (!dbHelper.isGeometryMetadataExists(column[0], column[1])) {
        errors.append("spatial metadata missing for ").append(column[0]).append('.').append(column[1]).append('\n');
      }
    }
    return errors;
  }

  /**
   * Creates the missing spatial metadata; reports the columns for which that failed.
   */
  public static StringBuilder checkAndFixSpatialIndexesDefinition() {
    StringBuilder errors = new StringBuilder();
    DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
    for (String[] column : getGeometryColumns()) {
      try {
        if (!Boolean.TRUE.equals(dbHelper.createGeometryMetadataIfNotExists(column[0], column[1]))) {
          errors.append("could not create spatial metadata for ").append(column[0]).append('.').append(column[1]).append('\n');
        }
      } catch (RuntimeException e) {
        errors.append("creating spatial metadata for ").append(column[0]).append('.').append(column[1])
                .append(" failed: ").append(e.getMessage()).append('\n');
      }
    }
    return errors;
  }

  /**
   * Reports the spatial columns without index.
   */
  public static StringBuilder validateSpatialIndexes() {
    StringBuilder errors = new StringBuilder();
    DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
    for (String[] column : getGeometryColumns()) {
      if (dbHelper.indexExists(column[0], new String[]{column[1]}) == null) {
        errors.append("no spatial index on ").append(column[0]).append('.').append(column[1]).append('\n');
      }
    }
    return errors;
  }

  /**
   * { table, column } of every mapped property holding a geometry.
   */
  private static List<String[]> getGeometryColumns() {
    List<String[]> result = new ArrayList<String[]>();
    Configuration configuration = PersistenceUtils.getMappingConfiguration();
    for (Iterator classes = configuration.getClassMappings(); classes.hasNext(); ) {
      PersistentClass persistentClass = (PersistentClass) classes.next();
      for (Iterator properties = persistentClass.getPropertyIterator(); properties.hasNext(); ) {
        Property property = (Property) properties.next();
        Class type;
        try {
          type = property.getType().getReturnedClass();
        } catch (RuntimeException e) {
          LOGGER.debug("no type known for " + persistentClass.getEntityName() + "." + property.getName() + ": " + e);
          continue;
        }
        if (type != null && com.vividsolutions.jts.geom.Geometry.class.isAssignableFrom(type)) {
          for (Iterator columns = property.getColumnIterator(); columns.hasNext(); ) {
            Object column = columns.next();
            if (column instanceof Column) {
              result.add(new String[]{persistentClass.getTable().getName(), ((Column) column).getName()});
            }
          }
        }
      }
    }
    return result;
  }

  @Nullable
  private static String stringValue(Map<String, Object> inRow, String... inKeys) {
    for (String key : inKeys) {
      for (Map.Entry<String, Object> entry : inRow.entrySet()) {
        if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(key) && entry.getValue() != null) {
          return entry.getValue().toString();
        }
      }
    }
    return null;
  }

  private static final Logger LOGGER = Logger.getLogger(DatabaseUtils.class);
}
