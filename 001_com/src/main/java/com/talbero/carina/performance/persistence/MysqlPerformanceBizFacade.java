/*
 * Reports MySQL server performance data from information_schema, performance_schema and the
 * mysql.slow_log table, and manages a slow-query capture session. Schema-scoped queries take the
 * schema name from the URL of the inherited _dbHelper, while server-wide queries and all log
 * settings go through _dbPerformanceHelper. Most result columns are aliased to
 * DbPerformanceBizMetafield names, and the rows pass through convertDbObjectsToValueObjects with
 * the caller's viewable fields. startSlowQueryLog saves the server's logging settings into
 * instance fields and swaps in its own log table, and stopSlowQueryLog reads those fields to put
 * everything back, so both must run in that order on the same instance. Features MySQL cannot
 * report here return null or an empty result.
 */
package com.talbero.carina.performance.persistence;

import com.talbero.carina.performance.utils.DbPerformanceConstants;
import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.framework.DbPerformanceBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.util.DatabaseUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.DbPerformanceGuiMetafield;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.mapping.ForeignKey;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * MySQL variant of the performance facade; it overrides the database-specific queries and the
 * extra-index rule of the abstract base.
 */
public class MysqlPerformanceBizFacade extends AbstractDbPerformanceBizFacade {

    public MysqlPerformanceBizFacade() {
        super();
    }

    @Override
    public List<Map<String, Object>> fetchDatabaseIndexes() {
        // Yields one row per index column rather than one per index, ordered by table, index and
        // seq_in_index, so that a multi-column index arrives as consecutive rows with ascending
        // positions. The diff status is always the literal 'OK', and both the multicolumn and
        // database-specific flags are always the literal 'f'.
        return _dbHelper.queryForList("select 'OK' " +
                                              DbPerformanceBizMetafield.DB_PERFORMANCE_INDEX_DIFF_ENUM + ", table_name " +
                                              DbPerformanceBizMetafield.DB_PERF_TABLE_NAME +
                                              ", index_name " + DbPerformanceBizMetafield.DB_PERF_INDEX_NAME + ", column_name " +
                                              DbPerformanceBizMetafield.DB_PERF_INDEX_COLUMN_NAME + ", 'f' " +
                                              DbPerformanceBizMetafield.DB_PERF_MULTICOLUMN_INDEX +
                                              ", 'f' " + DbPerformanceBizMetafield.DB_PERF_INDEX_DATABASE_SPECIFIC +
                                              ", seq_in_index " +
                                              DbPerformanceBizMetafield.DB_PERF_POSITION + " " +
                                              "from information_schema.statistics where table_schema='" +
                                              DatabaseUtils.getMysqlDbName(_dbHelper.getUrl()) +
                                              "' order by table_name, index_name, seq_in_index");
    }

    @Override
    public List<ValueObject> getDatabaseTables(MetafieldIdList inViewableFields) {
        // Size is whole megabytes: a data_length of 5242880 gives 5242880/1024/1024 = 5, and ROUND
        // drops any fraction. The fragmentation column is always the text 'not calculated'; the
        // ratio itself comes from getTableFragmentationInfo.
        List<Map<String, Object>> tables = _dbHelper.queryForList("select table_name " +
                                                                          DbPerformanceBizMetafield.DB_PERF_TABLE_NAME +
                                                                          ", table_type " +
                                                                          DbPerformanceBizMetafield.DB_PERF_TABLE_TYPE +
                                                                          ", FLOOR(table_rows) " +
                                                                          DbPerformanceBizMetafield.DB_PERF_TABLE_ROW_NUMBER +
                                                                          ", ROUND(data_length/1024/1024,0) " +
                                                                          DbPerformanceBizMetafield.DB_PERF_TABLE_SIZE +
                                                                          ", 'not calculated' as '" +
                                                                          DbPerformanceBizMetafield.DB_PERF_FRAGM_RATIO + "', " +
                                                                          "TABLE_COLLATION " +
                                                                          DbPerformanceBizMetafield.DB_PERF_TABLE_CHAR_SET +
                                                                          " from information_schema.tables where " +
                                                                          "table_schema='" +
                                                                          DatabaseUtils.getMysqlDbName(_dbHelper.getUrl()) +
                                                                          "'  order by table_name");
        return convertDbObjectsToValueObjects(tables, inViewableFields);
    }

    @Override
    public List<Map<String, Object>> fetchDatabaseTables() {
        // No raw table rows are produced for MySQL; getDatabaseTables carries the table data
        // instead.
        return Collections.emptyList();
    }

    @Override
    @Nullable
    public Map<String, Object> getFullTableScans() {
        // Not supported for MySQL.
        return null;
    }

    @Override
    public List<ValueObject> getDatabaseConstraints(MetafieldIdList inViewableFields) {
        // The schema name is parsed from the JDBC URL and pasted into the SQL text, not bound as a
        // parameter.
        String schema = DatabaseUtils.getMysqlDbName(_dbHelper.getUrl());
        // Fetches all constraints of the schema.
        List<Map<String, Object>> constraints = _dbHelper.queryForList("SELECT TC.TABLE_NAME as '" +
                                                                               DbPerformanceBizMetafield.DB_PERF_TABLE_NAME +
                                                                               "', TC.CONSTRAINT_NAME as '" +
                                                                               DbPerformanceBizMetafield.DB_PERF_CONSTR_NAME +
                                                                               "', KCU.COLUMN_NAME as '" +
                                                                               DbPerformanceBizMetafield.DB_PERF_CONSTR_COLUMN_NAME +
                                                                               "', TC.CONSTRAINT_TYPE AS '" +
                                                                               DbPerformanceBizMetafield.DB_PERF_CONSTR_TYPE +
                                                                               "', " +
                                                                               "KCU.REFERENCED_TABLE_NAME AS '" +
                                                                               DbPerformanceBizMetafield.DB_PERF_CONSTR_REF_TABLE +
                                                                               "', KCU.REFERENCED_COLUMN_NAME AS '" +
                                                                               DbPerformanceBizMetafield.DB_PERF_CONSTR_REF_COLUMN +
                                                                               "', KCU.ORDINAL_POSITION AS '" +
                                                                               DbPerformanceBizMetafield.DB_PERF_POSITION +
                                                                               "' " +
                                                                               " FROM information_schema.table_constraints TC " +
                                                                               " LEFT JOIN information_schema.key_column_usage KCU ON " +
                                                                               "TC.CONSTRAINT_NAME = KCU.CONSTRAINT_NAME " +
                                                                               "and TC.TABLE_NAME = KCU.TABLE_NAME " +
                                                                               "WHERE TC.table_schema = '" +
                                                                               schema +
                                                                               "' " +
                                                                               "AND KCU.table_schema = '" +
                                                                               schema +
                                                                               "' " +
                                                                               "ORDER BY TC.TABLE_NAME");
        // Each row is one column of one constraint. Only foreign-key rows have a referenced table
        // and column; for other constraint types MySQL leaves those fields NULL. Because the WHERE
        // clause also tests KCU.table_schema, a constraint with no key_column_usage row produces
        // no row.
        return convertDbObjectsToValueObjects(constraints, inViewableFields);
    }

    @Override
    public List<Map<String, Object>> getTableFragmentationInfo() {
        // Only tables with free space appear. Example: data_free 10485760 and data_length
        // 104857600 give 0.1 * 100 = 10. A zero data_length makes MySQL return NULL here.
        return _dbHelper.queryForList("SELECT table_name as '" + DbPerformanceBizMetafield.DB_PERF_TABLE_NAME + "', " +
                                              "data_free/data_length*100 as '" +
                                              DbPerformanceBizMetafield.DB_PERF_FRAGM_RATIO +
                                              "' " +
                                              " FROM information_schema.tables " +
                                              " WHERE table_schema = '" + DatabaseUtils.getMysqlDbName(_dbHelper.getUrl()) +
                                              "' " +
                                              "AND data_free > 0");
    }

    @Override
    public String getDatabaseUpTime(int inInstanceId) {
        try {
            // Subtracts the server's uptime in seconds from the current time, so the result is the
            // server start time, returned as a string. inInstanceId plays no part in the query.
            return _dbPerformanceHelper.queryForObject(
                    "select date_sub(now(), INTERVAL (select variable_value from " +
                            " information_schema.global_status where variable_name='uptime')" + " SECOND)",
                    String.class);
        } catch (Exception e) {
            // Logged as an error; an empty uptime is returned instead.
            LOGGER.error("Cannot fetch server uptime. Most likely system user has no sufficient permissions.", e);
            return "";
        }
    }

    @Override
    @Nullable
    public Map<String, Object> getIndexUsage() {
        //N/A for MySQL
        return null;
    }

    @Override
    public ValueHolder findRootBlockerId(@NotNull List<ValueHolder> inSessions) {
        // Not supported for MySQL.
        return null;
    }

    // True when the index name matches none of the declared foreign keys.
    private static boolean isConfusingIndexName(List<ForeignKey> inFkDeclared, ICarinaIndex inCarinaIndex) {
        // Names are compared case-insensitively, so FK_ORDER and fk_order count as a match. With
        // no declared foreign keys, every index counts as confusing.
        for (ForeignKey fk : inFkDeclared) {
            if (fk.getName().equalsIgnoreCase(inCarinaIndex.getIndexName())) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void setExtraFlag(List<ICarinaIndex> inOutDatabaseIndexes, List<ICarinaIndex> inHbmIndexes,
                                List<ICarinaIndex> inHbmFKIndexes) {
        // The base rules run first; the loop below only ever adds the extra flag and never clears
        // one the base already set.
        super.setExtraFlag(inOutDatabaseIndexes, inHbmIndexes, inHbmFKIndexes);
        // An index repeating an earlier kept one is extra.
        // An index missing from the mappings is extra unless it is named after a declared foreign key.

        List<ForeignKey> fks = _loader.getDeclaredFKConstraints();
        // Holds only indexes that passed every check below. An index found in the mappings is
        // skipped before it is added, so the duplicate test compares only against database indexes
        // that were kept because they are named after a declared foreign key.
        List<ICarinaIndex> uniqueIndexes = new ArrayList<ICarinaIndex>();
        // Order matters: an earlier index is the one kept and a later equal index is flagged.
        // Equality comes from the ICarinaIndex implementation that contains uses.
        for (ICarinaIndex actualIndex : inOutDatabaseIndexes) {

            // Identical to another database index already kept.
            if (uniqueIndexes.contains(actualIndex)) {
                actualIndex.setExtraFlag();
                continue;
            }
            // Indexes declared in the mappings are left as they are.
            if (inHbmIndexes.contains(actualIndex)) {
                continue;
            }

            // Not in the mappings and not named after a declared foreign key.
            if (isConfusingIndexName(fks, actualIndex)) {
                actualIndex.setExtraFlag();
                continue;
            }
            uniqueIndexes.add(actualIndex);
        }
    }

    @Override
    public List<ValueObject> getDatabaseStorageInfo(MetafieldIdList inViewableFields) {

        String pathQuery = "SELECT VARIABLE_VALUE from information_schema.global_variables where VARIABLE_NAME = 'datadir'";
        // datadir is the server's data directory; it is joined directly to the InnoDB data file
        // setting below.
        String path = _dbPerformanceHelper.queryForObject(pathQuery, String.class);

        String fileNameQuery = "SELECT VARIABLE_VALUE from information_schema.global_variables where VARIABLE_NAME = 'innodb_data_file_path'";
        String fileName = _dbPerformanceHelper.queryForObject(fileNameQuery, String.class);

        List<Map<String, Object>> storageInfo = new ArrayList<Map<String, Object>>();
        Map<String, Object> fullName = new HashMap<String, Object>();
        // Builds the one displayed value by plain concatenation: a datadir of /var/lib/mysql/ and
        // a file path of ibdata1:12M:autoextend give /var/lib/mysql/ibdata1:12M:autoextend. The
        // map key is the upper-cased metafield name, the form the conversion looks up.
        fullName.put(DbPerformanceGuiMetafield.DB_PERF_DATAFILE_NAME.toString().toUpperCase(), path + fileName);

        // The result is always a one-row list, even if the server uses several data files.
        storageInfo.add(fullName);
        return convertDbObjectsToValueObjects(storageInfo, inViewableFields);
    }

    @Override
    public List<ValueObject> getDatabaseParameters(MetafieldIdList inViewableFields) {
        // Lists every global server variable, sorted by name.
        List<Map<String, Object>> parameters = _dbPerformanceHelper.queryForList("select VARIABLE_NAME " +
                                                                                         DbPerformanceBizMetafield.DB_PERF_PARAMETER_NAME +
                                                                                         ", VARIABLE_VALUE " +
                                                                                         DbPerformanceBizMetafield.DB_PERF_PARAMETER_VALUE +
                                                                                         " " +
                                                                                         "from " +
                                                                                         "information_schema" +
                                                                                         ".global_variables " +
                                                                                         "order by VARIABLE_NAME");
        return convertDbObjectsToValueObjects(parameters, inViewableFields);
    }

    @Override
    public String getDatabaseServerInfo() {
        String upTime = "";
        try {
            // Always passes instance id 1. getDatabaseUpTime already catches its own failures and
            // returns an empty string, so this catch only sees other runtime errors; in either
            // case the report prints an empty time.
            upTime = getDatabaseUpTime(1);
        } catch (Exception e) {
            LOGGER.error("Cannot fetch server info. Most likely system user has appropriate permissions.", e);
        }

        return "\nDATABASE SERVER INFO\n" +
                "Up from: " + upTime + "\n";
    }

    @Override
    public List<ValueObject> getTopSql(MetafieldIdList inViewableFields, MetafieldId inSortMetafieldId,
                                       boolean inIsAscending, @NotNull Date inFromTime, @NotNull Date inToTime) {
        // The sort column comes from inSortMetafieldId's string form and is placed into the SQL
        // unquoted, so it must match one of the aliases selected below.
        String order = inIsAscending ? "ASC" : "DESC";
        List<Map<String, Object>> topSqls = new ArrayList<Map<String, Object>>();
        // When capture is not active, nothing is queried and the empty list is converted, which
        // gives an empty result.
        if (isSlowQueryLogStarted()) {
            // A fresh JdbcTemplate on the performance data source binds the two time bounds as SQL
            // timestamps, and the BETWEEN filter includes both ends. sql_id exists only in the
            // table created by startSlowQueryLog, and it is the key that
            // getFullSqlTextById(Object, String) looks up. Only the first 50 characters of each
            // statement are returned, and at most TOP_SQL_SELECTED_LIMIT rows.
            topSqls = new JdbcTemplate(_dbPerformanceHelper.getDataSource()).queryForList("select start_time " + DbPerformanceBizMetafield.DB_PERF_TOP_START_TIME +
                                                                ", user_host " + DbPerformanceBizMetafield.DB_PERF_TOP_USER_HOST +
                                                                ", query_time " + DbPerformanceBizMetafield.DB_PERF_TOP_QUERY_TIME +
                                                                ", rows_sent " + DbPerformanceBizMetafield.DB_PERF_TOP_ROW_SENT +
                                                                ", rows_examined " + DbPerformanceBizMetafield.DB_PERF_TOP_ROW_EXAM +
                                                                ", sql_id " + DbPerformanceBizMetafield.DB_PERF_TOP_SQL_HANDLE +
                                                                ", SUBSTR(sql_text,1,50) " +
                                                                DbPerformanceBizMetafield.DB_PERF_TOP_SQL_FIRST_CUT +
                                                                " from mysql.slow_log " +
                                                                " where start_time between ? and ? " +
                                                                "order by " + inSortMetafieldId + " " + order +
                                                                " limit " + DbPerformanceConstants.TOP_SQL_SELECTED_LIMIT,
                                                                new Timestamp(inFromTime.getTime()), new Timestamp(inToTime.getTime()));
        }

        return convertDbObjectsToValueObjects(topSqls, inViewableFields);
    }

    @Override
    public boolean isSlowQueryLogStarted() {
        Integer slowLog = _dbPerformanceHelper.queryForObject("SELECT @@global.slow_query_log", Integer.class);
        Integer generalLog = _dbPerformanceHelper.queryForObject("SELECT @@global.general_log", Integer.class);

        // A null from either variable read is treated as logging off instead of being unboxed.
        if (slowLog == null || generalLog == null) {
            return false;
        }

        // Slow and general logs must both be on, with their output going to tables.
        String logOutput = _dbPerformanceHelper.queryForObject("SELECT @@global.log_output", String.class);
        // log_output must be exactly TABLE; a combined setting such as TABLE,FILE does not count
        // as started.
        return slowLog == 1 && generalLog == 1 && SLOW_LOG_OUTPUT_TABLE.equals(logOutput);
    }

    // Swaps in a custom slow log table and turns table logging on; stopSlowQueryLog restores the previous state.
    public void startSlowQueryLog() {
        // The current general_log, long_query_time, log_output and slow_query_log are saved before
        // anything changes, so stopSlowQueryLog can put them back.
        _current_general_log = _dbPerformanceHelper.queryForObject("SELECT @@global.general_log", Integer.class);
        _current_long_query_time = getLongQueryTime();
        _current_log_output = _dbPerformanceHelper.queryForObject("SELECT @@global.log_output", String.class);
        _current_slow_query_log = _dbPerformanceHelper.queryForObject("SELECT @@global.slow_query_log", Integer.class);
        // Layout of the replacement log table. It adds an auto-increment sql_id primary key, which
        // lets a single slow-log entry be looked up by id later.
        String createLogTable =
                "CREATE TABLE IF NOT EXISTS mysql.n4_slow_log ( " +
                        "start_time timestamp NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP, " +
                        "user_host mediumtext NOT NULL, " +
                        "query_time time NOT NULL, " +
                        "lock_time time NOT NULL, " +
                        "rows_sent int(11) NOT NULL, " +
                        "rows_examined int(11) NOT NULL, " +
                        "db varchar(512) NOT NULL, " +
                        "last_insert_id int(11) NOT NULL, " +
                        "insert_id int(11) NOT NULL, " +
                        "server_id int(10) unsigned NOT NULL, " +
                        "sql_text mediumtext NOT NULL, " +
                        "sql_id bigint(20) NOT NULL AUTO_INCREMENT, PRIMARY KEY (sql_id)) " +
                        "ENGINE=InnoDB AUTO_INCREMENT=2 DEFAULT CHARSET=utf8 COMMENT='Customized N4 Slow log' ";
        // IF NOT EXISTS lets this statement run again when a previous run's table is still there.
        _dbPerformanceHelper.updateForObject(createLogTable);
        // Drops a backup left over from an earlier run.
        _dbPerformanceHelper.updateForObject("DROP TABLE IF EXISTS mysql.slow_log_backup");
        // Swaps both tables in one statement: the server's slow_log becomes the backup and the
        // custom table takes its name, so new slow-log rows land in the table that has sql_id.
        // This rename needs the backup name to be free, which is why the previous backup is
        // dropped first.
        _dbPerformanceHelper.updateForObject(
                "RENAME TABLE mysql.slow_log TO mysql.slow_log_backup, mysql.n4_slow_log TO mysql.slow_log");
        // Output is switched to TABLE before both logs are turned on, so capture begins in the
        // swapped-in table; these are exactly the three settings isSlowQueryLogStarted checks.
        _dbPerformanceHelper.updateForObject("SET global log_output = 'TABLE'");
        _dbPerformanceHelper.updateForObject("SET global general_log = 1");
        _dbPerformanceHelper.updateForObject("SET global slow_query_log = 1");
    }

    @Override
    public void stopSlowQueryLog() {
        // Table logging is turned off before the log table is dropped and renamed, because MySQL
        // refuses DROP or RENAME on a log table while logging to it is on.
        _dbPerformanceHelper.updateForObject("SET global log_output = 'FILE'");
        // Without a saved general_log value, which means start never ran on this instance, general
        // logging is left as it is.
        if (_current_general_log != null) {
            _dbPerformanceHelper.updateForObject("SET global general_log = " + _current_general_log);
        }
        _dbPerformanceHelper.updateForObject("SET global slow_query_log = 0");
        // Restores long_query_time through _dbHelper, the same helper getLongQueryTime read it
        // from. Without a prior start, the field still holds its default of 10 seconds.
        _dbHelper.updateForObject("SET @@long_query_time = " + _current_long_query_time);
        // Restores the original slow log table.
        _dbPerformanceHelper.updateForObject("DROP TABLE IF EXISTS mysql.slow_log");
        _dbPerformanceHelper.updateForObject("RENAME TABLE mysql.slow_log_backup TO mysql.slow_log");
        // The log output and slow logging settings saved by startSlowQueryLog are put back.
        JdbcTemplate jt = new JdbcTemplate(_dbPerformanceHelper.getDataSource());
        // Bound parameters restore the saved values, falling back to FILE output and slow logging
        // off when start never saved them.
        jt.update("SET global log_output = ?", _current_log_output != null ? _current_log_output : "FILE");
        jt.update("SET global slow_query_log = ?", _current_slow_query_log != null ? _current_slow_query_log : 0);
    }

    protected void flushSlowQueryLog() {
        // Empties whichever table is currently named slow_log, which during capture is the custom
        // table, so every collected row and its sql_id is lost.
        _dbPerformanceHelper.updateForObject("truncate mysql.slow_log");
    }

    public Double getLongQueryTime() {
        // Reads @@long_query_time through _dbHelper; startSlowQueryLog saves this value and
        // stopSlowQueryLog writes it back.
        return _dbHelper.queryForObject("SELECT @@long_query_time", Double.class);
    }

    protected void setLongQueryTime(Double inLongQueryTime) {
        // The value is concatenated into the SET statement, so a null argument produces the text
        // "null" in the SQL.
        _dbHelper.updateForObject("SET @@long_query_time = " + inLongQueryTime);
    }

    @Override
    public String getFullSqlTextById(Object inSqlId, String inUserId) {
        // Looks up one captured slow-log entry by the sql_id column of the custom table; inUserId
        // plays no part. A null result becomes an empty string.
        String topSqlText = _dbPerformanceHelper.queryForObject("SELECT sql_text from mysql.slow_log where sql_id=" + toNumericId(inSqlId), String.class);
        return topSqlText == null ? "" : topSqlText;
    }

    @Override
    public String getFullSqlTextById(Object inSqlId) {
        // Here the id is a processlist thread id, not a slow-log id. MySQL reports INFO as NULL
        // for a thread that is not running a statement, and that case returns an empty string.
        String query = "SELECT info from information_schema.processlist where id=" + toNumericId(inSqlId);
        String sqlText = _dbPerformanceHelper.queryForObject(query, String.class);
        return sqlText == null ? "" : sqlText;
    }

    /**
     * Turns an id into a long before it is concatenated into SQL. A Number is truncated, so 12.7
     * gives 12. Any other value is parsed from its trimmed text, so " 42 " gives 42, while text
     * such as "abc" or a null id (read as "null") throws NumberFormatException.
     */
    private static long toNumericId(Object inId) {
        if (inId instanceof Number) {
            return ((Number) inId).longValue();
        }
        return Long.parseLong(String.valueOf(inId).trim());
    }

    @Override
    public List<ValueObject> getSessions(MetafieldIdList inViewableFields) {
        // One row per server thread, showing the first 50 characters of the running statement,
        // ordered by thread state.
        List<Map<String, Object>> processes = _dbPerformanceHelper.queryForList(
                "select ID " + DbPerformanceBizMetafield.DB_PERF_PROCESS_ID +
                        ", USER " + DbPerformanceBizMetafield.DB_PERF_SESS_USERNAME +
                        ", HOST " + DbPerformanceBizMetafield.DB_PERF_PROC_HOST +
                        ", DB " + DbPerformanceBizMetafield.DB_PERF_PROC_DATABASE +
                        ", COMMAND " + DbPerformanceBizMetafield.DB_PERF_SESS_TYPE +
                        ", TIME " + DbPerformanceBizMetafield.DB_PERF_PROC_TIME +
                        ", STATE " + DbPerformanceBizMetafield.DB_PERF_SESS_STATUS +
                        ", SUBSTRING(INFO,1,50) " + DbPerformanceBizMetafield.DB_PERF_SESS_COMMAND + " " +
                        "from information_schema.processlist  order by STATE");

        return convertDbObjectsToValueObjects(processes, inViewableFields);
    }

    @Override
    public List<ValueObject> getDatabaseWaits(MetafieldIdList inViewableFields) {
        String databaseName = DatabaseUtils.getMysqlDbName(_dbHelper.getUrl());
        // Wait totals for objects in the application schema, largest total wait time first. The
        // query text is built first but run only if the check below passes.
        String query = "SELECT  object_type " + DbPerformanceBizMetafield.DB_PERF_WAIT_OBJECT_TYPE +
                ", object_name " + DbPerformanceBizMetafield.DB_PERF_WAIT_OBJECT_NAME +
                ", count_star " + DbPerformanceBizMetafield.DB_PERF_WAIT_COUNT_STAR +
                ", sum_timer_wait " + DbPerformanceBizMetafield.DB_PERF_WAIT_TIME + " " +
                "FROM performance_schema.objects_summary_global_by_type " +
                "WHERE object_schema = '" + databaseName + "' order by sum_timer_wait desc";

        // Skipped when performance_schema is not visible to the user.
        String perfSchema = _dbPerformanceHelper.queryForObject("show databases like 'performance_schema'", String.class);
        // The SHOW DATABASES result is null when the schema is not visible, and then an empty list
        // is returned without running the query.
        if (perfSchema != null) {
            List<Map<String, Object>> processes = _dbPerformanceHelper.queryForList(query);
            return convertDbObjectsToValueObjects(processes, inViewableFields);
        }
        return Collections.emptyList();
    }

    /**
     * Fallback written back by stopSlowQueryLog when no value was saved; startSlowQueryLog
     * replaces it with the server's value.
     */
    private double _current_long_query_time = 10d;
    /**
     * Null until startSlowQueryLog runs. stopSlowQueryLog then either skips the restore or falls
     * back to a default.
     */
    private Integer _current_general_log;
    private String _current_log_output;
    private Integer _current_slow_query_log;
    /**
     * The only log_output value that isSlowQueryLogStarted treats as table logging.
     */
    private static final String SLOW_LOG_OUTPUT_TABLE = "TABLE";
    private static final Logger LOGGER = Logger.getLogger(MysqlPerformanceBizFacade.class);

}
