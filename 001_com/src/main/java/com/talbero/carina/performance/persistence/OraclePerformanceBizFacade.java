/*
 * Implements the Oracle side of the database performance facade. Each overridden method builds a
 * SQL string against data dictionary and dynamic performance views, runs it through one of two
 * inherited helpers, and returns either raw row maps or value objects made by
 * convertDbObjectsToValueObjects for the requested viewable fields. Column aliases are metafield
 * ids, so row keys line up with the fields used downstream. Queries about the current schema
 * mostly go through _dbHelper, while instance-wide v$ and dba_ views go through
 * _dbPerformanceHelper. Index and full-scan usage switch between historic workload views and
 * stats$ snapshot tables, depending on whether an enterprise edition is reported. Most server-info
 * lookups log a failure and return a fallback instead of throwing.
 */
package com.talbero.carina.performance.persistence;

import com.talbero.carina.performance.utils.DbPerformanceConstants;
import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.framework.DbPerformanceBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Supplies only Oracle SQL text and view names. The fields _dbHelper, _dbPerformanceHelper,
 * FTS_MFID and the conversion helpers come from AbstractDbPerformanceBizFacade.
 */
public class OraclePerformanceBizFacade extends AbstractDbPerformanceBizFacade {

    /**
     * Returns one row per indexed column, not one per index, so a three-column index gives three
     * rows. The ordering keeps each index's columns together in column_position order. The diff
     * status, the usage value and the two 'f' flags are fixed literals in every row and are not
     * read from the database.
     */
    @Override
    public List<Map<String, Object>> fetchDatabaseIndexes() {
        return _dbHelper.queryForList(new StringBuilder()
                .append("select 'OK' ").append(DbPerformanceBizMetafield.DB_PERFORMANCE_INDEX_DIFF_ENUM)
                .append(", '").append("UNKNOWN").append("' ").append(DbPerformanceBizMetafield.DB_PERF_INDEX_USAGE)
                .append(", i.table_name ").append(DbPerformanceBizMetafield.DB_PERF_TABLE_NAME)
                .append(", i.index_name ").append(DbPerformanceBizMetafield.DB_PERF_INDEX_NAME)
                .append(", k.column_name ").append(DbPerformanceBizMetafield.DB_PERF_INDEX_COLUMN_NAME)
                .append(", i.tablespace_name ").append(DbPerformanceBizMetafield.DB_PERF_TABLESPACE_NAME)
                .append(", 'f' ").append(DbPerformanceBizMetafield.DB_PERF_MULTICOLUMN_INDEX)
                .append(", 'f' ").append(DbPerformanceBizMetafield.DB_PERF_INDEX_DATABASE_SPECIFIC)
                .append(", k.column_position ").append(DbPerformanceBizMetafield.DB_PERF_POSITION)
                .append(", i.generated ").append(DbPerformanceBizMetafield.DB_PERF_INDEX_GENERATED)
                .append(", i.distinct_keys ").append(DbPerformanceBizMetafield.DB_PERF_INDEX_CARDINALITY)
                .append(", i.index_type ").append(DbPerformanceBizMetafield.DB_PERF_INDEX_TYPE)
                .append(", i.domidx_status ").append(DbPerformanceBizMetafield.DB_PERF_SPATIAL_INDEX_STATUS)
                .append(", i.domidx_opstatus ").append(DbPerformanceBizMetafield.DB_PERF_OP_STAT_SPATIAL_INDEX)
                .append(", i.uniqueness ").append(DbPerformanceBizMetafield.DB_PERF_INDEX_UNIQUENESS)
                .append(", i.num_rows ").append(DbPerformanceBizMetafield.DB_PERF_INDEX_ROW_NUMBER)
                .append(", to_char(i.last_analyzed, 'DD-MON-YYYY') ").append(DbPerformanceBizMetafield.DB_PERF_LAST_ANALYZED)
                .append(" from user_indexes i, user_ind_columns k ")
                .append("where i.index_name = k.index_name  and i.table_name = k.table_name ")
                .append("  order by i.table_name, i.index_name, k.column_position")
                .toString());
    }

    @Override
    public Map<String, Object> getIndexUsage() {
        // Picks the plan history source. When the helper reports an enterprise edition, the
        // historic workload views joined on sql_id are read. Otherwise the stats$ snapshot tables
        // are read, linked through stats$sql_plan_usage on plan_hash_value and old_hash_value.
        if (_dbHelper.isDatabaseEnterpriseEdition()) {
            // Counts plan lines per index for objects owned by the upper-cased datasource user
            // whose operation contains INDEX. The join with dba_indexes drops plan objects that
            // are not indexes. Each matching statistics row adds one to the count, so the figure
            // counts joined plan rows rather than distinct statements.
            return getIndexUsageMap("select plan.object_name " + ICarinaIndex.INDEX_NAME_MFID + ", count(1) " + ICarinaIndex.INDEX_USAGE_MFID +
                    " from dba_hist_sql_plan plan, dba_hist_sqlstat stat, dba_indexes i " +
                    " where plan.object_owner = '" + _dbHelper.getDatasourceUserName().toUpperCase() + "' and plan.operation like '%INDEX%'" +
                    " and plan.object_name = i.index_name and plan.sql_id = stat.sql_id" +
                    " group by plan.object_name");
        }
        // Uses the same counting as the enterprise branch and the same INDEX_NAME_MFID and
        // INDEX_USAGE_MFID aliases, so getIndexUsageMap receives identical column keys from either
        // source.
        return getIndexUsageMap("select plan.object_name " + ICarinaIndex.INDEX_NAME_MFID + ", count(1) " + ICarinaIndex.INDEX_USAGE_MFID +
                " from stats$sql_plan plan, stats$sql_summary stat, dba_indexes i,  stats$sql_plan_usage plan_usage" +
                " where plan.object_owner = '" + _dbHelper.getDatasourceUserName().toUpperCase() + "' and plan.operation like '%INDEX%' " +
                " and plan.object_name = i.index_name and plan.plan_hash_value = plan_usage.plan_hash_value " +
                " and plan_usage.old_hash_value = stat.old_hash_value" +
                " group by plan.object_name");
    }

    /**
     * Returns one row per table of the current schema, ordered by name. The full-table-scan column
     * is the literal 'UNKNOWN' here.
     */
    @Override
    public List<Map<String, Object>> fetchDatabaseTables() {
        // The CASE keeps the chain ratio from dividing by zero: a table with num_rows 0 reports 0.
        // Otherwise chain_cnt 25 over 200 rows gives 12.5, which rounds to 13 percent. A null
        // num_rows matches no WHEN, so the ELSE yields null.
        return _dbHelper.queryForList(new StringBuilder()
                .append("select i.table_name ").append(DbPerformanceBizMetafield.DB_PERF_TABLE_NAME)
                .append(", '").append("UNKNOWN").append("' ").append(DbPerformanceBizMetafield.DB_PERF_FULL_TABLE_SCAN)
                .append(", i.tablespace_name ").append(DbPerformanceBizMetafield.DB_PERF_TABLESPACE_NAME)
                .append(", i.num_rows ").append(DbPerformanceBizMetafield.DB_PERF_TABLE_ROW_NUMBER)
                .append(", (CASE i.num_rows WHEN 0 THEN 0 ELSE round(i.chain_cnt/i.num_rows*100) end) ")
                .append(DbPerformanceBizMetafield.DB_PERF_TABLE_ROW_CHAIN_RATIO)
                .append(", to_char(i.last_analyzed,'DD-MON-YYYY') ").append(DbPerformanceBizMetafield.DB_PERF_LAST_ANALYZED)
                .append(" from user_tables i  order by i.table_name")
                .toString());
    }

    @Override
    public Map<String, Object> getFullTableScans() {
        // Uses the same edition switch as getIndexUsage. Here it counts plan lines per table whose
        // operation contains TABLE ACCESS and whose options contain FULL.
        if (_dbHelper.isDatabaseEnterpriseEdition()) {
            // Both branches alias the count as FTS_MFID and the name as TABLE_NAME_MFID, so
            // getFullTableScanMap gets the same keys whichever history source answered.
            return getFullTableScanMap("select plan.object_name " +
                    ICarinaIndex.TABLE_NAME_MFID + ", count(1) " + FTS_MFID +
                    " from dba_hist_sql_plan plan, dba_hist_sqlstat  stat " +
                    " where plan.object_owner = '" + _dbHelper.getDatasourceUserName().toUpperCase() + "' " +
                    " and plan.operation like '%TABLE ACCESS%' and plan.options like '%FULL%' and plan.sql_id = stat.sql_id " +
                    " group by plan.object_name");
        }
        // Without the enterprise views, the plan is tied to its summary row through plan_usage on
        // plan_hash_value and then old_hash_value.
        return getFullTableScanMap("select plan.object_name " +
                ICarinaIndex.TABLE_NAME_MFID + ", count(1) " + FTS_MFID +
                " from stats$sql_plan plan, stats$sql_summary stat, stats$sql_plan_usage plan_usage " +
                "where plan.object_owner = '" + _dbHelper.getDatasourceUserName().toUpperCase() + "' " +
                "and plan.operation like '%TABLE ACCESS%' and plan.options like '%FULL%' " +
                " and plan.plan_hash_value = plan_usage.plan_hash_value and plan_usage.old_hash_value = stat.old_hash_value " +
                "group by plan.object_name");
    }

    /**
     * Merges two queries with UNION. The first gives foreign keys paired with the referenced
     * columns. The second gives every other constraint type, with null reference columns. Both
     * halves skip tables whose names start with BIN$. ORDER BY 3 sorts the merged rows by the
     * third column, the table name, and UNION also removes duplicate rows.
     */
    @Override
    public List<ValueObject> getDatabaseConstraints(MetafieldIdList inViewableFields) {
        // In the foreign-key half, c holds the constrained column and b the referenced one. The
        // condition b.position = c.position pairs them, so a two-column key yields two rows, not
        // four. In the second half the CASE labels only 'U', 'C' and 'P'; any other non-'R' type
        // gets a null type label.
        List<Map<String, Object>> constraints = _dbHelper.queryForList(
                "SELECT a.constraint_name " + DbPerformanceBizMetafield.DB_PERF_CONSTR_NAME +
                ", 'FOREIGN KEY' " + DbPerformanceBizMetafield.DB_PERF_CONSTR_TYPE +
                ", a.table_name " + DbPerformanceBizMetafield.DB_PERF_TABLE_NAME +
                ", c.column_name " + DbPerformanceBizMetafield.DB_PERF_CONSTR_COLUMN_NAME +
                ", b.table_name " + DbPerformanceBizMetafield.DB_PERF_CONSTR_REF_TABLE +
                ", b.column_name " + DbPerformanceBizMetafield.DB_PERF_CONSTR_REF_COLUMN +
                ", b.position " + DbPerformanceBizMetafield.DB_PERF_POSITION +
                " FROM user_constraints a, user_cons_columns b, user_cons_columns c " +
                "WHERE a.r_constraint_name = b.constraint_name " +
                "AND a.constraint_name = c.constraint_name " +
                "AND b.position = c.position " +
                "AND a.constraint_type = 'R' " +
                "AND a.table_name NOT LIKE 'BIN$%' " +
                "UNION " +
                "SELECT a.constraint_name " + DbPerformanceBizMetafield.DB_PERF_CONSTR_NAME +
                ", (CASE a.constraint_type WHEN 'U' THEN 'UNIQUE' " +
                "WHEN 'C' THEN 'CHECK' " +
                "WHEN 'P' THEN 'PRIMARY KEY' END )" + DbPerformanceBizMetafield.DB_PERF_CONSTR_TYPE +
                ", a.table_name " + DbPerformanceBizMetafield.DB_PERF_TABLE_NAME +
                ", b.column_name " + DbPerformanceBizMetafield.DB_PERF_CONSTR_COLUMN_NAME +
                ", null " + DbPerformanceBizMetafield.DB_PERF_CONSTR_REF_TABLE +
                ", null " + DbPerformanceBizMetafield.DB_PERF_CONSTR_REF_COLUMN +
                ", b.position " + DbPerformanceBizMetafield.DB_PERF_POSITION +
                " FROM user_constraints a, user_cons_columns b " +
                "WHERE a.constraint_name = b.constraint_name " +
                "AND a.constraint_type <> 'R'  " +
                "AND a.table_name NOT LIKE 'BIN$%' " +
                "ORDER BY 3");
        // The row maps go with inViewableFields to convertDbObjectsToValueObjects, the final step
        // shared by the list methods here.
        return convertDbObjectsToValueObjects(constraints, inViewableFields);
    }

    /**
     * Lists data files with their size in megabytes. SQL division keeps fractions, so 104857600
     * bytes shows as 100 and 1572864 bytes as 1.5. Tablespaces named TEMP, RRS, UNDO, UNDOTBS,
     * SYSAUX and SYSTEM are excluded.
     */
    @Override
    protected List<ValueObject> getDatabaseStorageInfo(MetafieldIdList inViewableFields) {
        List<Map<String, Object>> dataFiles = _dbPerformanceHelper.queryForList(
                "select tablespace_name " + DbPerformanceBizMetafield.DB_PERF_TABLESPACE_NAME +
                        ", file_name " + DbPerformanceBizMetafield.DB_PERF_DATAFILE_NAME +
                        ", bytes/1024/1024 " + DbPerformanceBizMetafield.DB_PERF_ALLOCATED_MEGABYTES +
                        " from dba_data_files where tablespace_name not in ('TEMP', 'RRS', 'UNDO', 'UNDOTBS', 'SYSAUX', 'SYSTEM') order by tablespace_name");
        return convertDbObjectsToValueObjects(dataFiles, inViewableFields);
    }

    @Override
    public List<ValueObject> getDatabaseParameters(MetafieldIdList inViewableFields) {
        // Uses fetchParameters, the same query that getMemoryAllocationInfo reads.
        List<Map<String, Object>> parameters = fetchParameters();
        return convertDbObjectsToValueObjects(parameters, inViewableFields);
    }

    /**
     * Reads every instance parameter through _dbPerformanceHelper. A substr start of 0 is treated
     * as 1, so an isdefault of 'TRUE' becomes 'T' and 'FALSE' becomes 'F'.
     */
    private List<Map<String, Object>> fetchParameters() {
        return _dbPerformanceHelper.queryForList("select name " + DbPerformanceBizMetafield.DB_PERF_PARAMETER_NAME +
                ", type " + DbPerformanceBizMetafield.DB_PERF_PARAMETER_TYPE +
                ",  value " + DbPerformanceBizMetafield.DB_PERF_PARAMETER_VALUE +
                ", substr(isdefault,0,1) " + DbPerformanceBizMetafield.DB_PERF_PARAMETER_IS_DEFAULT +
                ", description " + DbPerformanceBizMetafield.DB_PERF_PARAMETER_DESCRIPTION +
                " from v$parameter");
    }

    @Nullable
    @Override
    public ValueHolder findRootBlockerId(@NotNull List<ValueHolder> inSessions) {
        return null;
    }

    /**
     * Builds a multi-line text summary. Every lookup asks for instance 1, and the Oracle queries
     * behind them do not use the id. A null CPU count or physical memory prints as UNKNOWN, and
     * the OS falls back to the "UNKNOWN" default passed in. For example, the line reads "Operating
     * system: X, CPU number = 8, Physical Memory = 16384", with memory in megabytes.
     */
    @Override
    public String getDatabaseServerInfo() {
        String os = getPlatformOS(1, "UNKNOWN");
        Integer cpus = getNumberOfCPUs(1);
        String physicalMemory = getPhysicalMemory(1);
        StringBuilder systemInfo = new StringBuilder();
        systemInfo.append("\nDATABASE SERVER INFO\n");
        systemInfo.append("Operating system: ").append(os).append(", ");
        systemInfo.append("CPU number = ").append(cpus == null ? "UNKNOWN" : cpus).append(", ");
        systemInfo.append("Physical Memory = ").append(physicalMemory == null ? "UNKNOWN" : physicalMemory);
        systemInfo.append("\n");
        // Gathers one "NAME = n Mb; " entry per memory parameter found. The source is a HashMap,
        // so the entry order is not fixed.
        StringBuilder memoryInfo = new StringBuilder(50);
        for (Map.Entry<String, Long> memoryParam : getMemoryAllocationInfo(1).entrySet()) {

            // Bytes are divided by 1024 twice and rounded to megabytes; for example, 1572864 gives 2.
            String value = String.valueOf(Math.round(memoryParam.getValue() / 1024.0 / 1024.0));
            memoryInfo.append(memoryParam.getKey()).append(" = ").append(value).append(" Mb; ");
        }
        // The memory line is always written; when no parameter was found, it shows an empty list.
        systemInfo.append("Memory allocation: ").append(memoryInfo).append("\n");
        // Shows the startup time string from getDatabaseUpTime, or "UNKNOWN" when that query
        // failed.
        systemInfo.append("Running since: ").append(getDatabaseUpTime(1)).append("\n");
        return systemInfo.toString();
    }

    /**
     * The view-name methods below are protected, so a subclass can swap in other views without
     * rewriting the queries that splice them in. Top SQL and full SQL text both read v$sqlarea
     * here.
     */
    protected String getDatabaseViewTopSql() {
        return "v$sqlarea";
    }

    protected String getDatabaseOsStatView() {
        return "v$osstat";
    }

    /**
     * Ignores the instance id and reads the NUM_CPUS row of the OS statistics view named by
     * getDatabaseOsStatView.
     */
    protected String getCpuNumQuery(int inInstanceId) {
        return "select value from " + getDatabaseOsStatView() + " where stat_name='NUM_CPUS'";
    }

    protected String getDatabaseViewSqlText() {
        return "v$sqlarea";
    }

    protected String getDatabaseSessionView() {
        return "v$session";
    }

    protected String getDatabaseProcessView() {
        return "v$process";
    }

    protected String getDatabaseLockView() {
        return "v$lock";
    }

    /**
     * Times are divided by 1000000, turning microseconds into seconds. Per-execution elapsed time
     * uses decode to divide by 1 when executions is 0: 6000000 with 3 executions gives 2, and with
     * 0 executions gives 6.
     */
    @Override
    public List<ValueObject> getTopSql(MetafieldIdList inViewableFields, MetafieldId inSortMetafieldId, boolean inIsAscending,
                                       @NotNull Date inFromTime, @NotNull Date inToTime) {
        // The numeric user id is spliced in unquoted after parsing_user_id, limiting rows to
        // statements parsed by the datasource user.
        String userId = getUserId();
        String order = inIsAscending ? "ASC" : "DESC";
        // Timestamp.toString prints yyyy-mm-dd hh:mm:ss.fffffffff, which fits the 'YYYY-MM-DD
        // HH24:MI:SS.FF' mask given to TO_TIMESTAMP below.
        Timestamp sqlFromTime = new Timestamp(inFromTime.getTime());
        Timestamp sqlToTime = new Timestamp(inToTime.getTime());
        // The sort runs in the inner query and ROWNUM is checked outside it, because in a single
        // query ROWNUM is assigned before ORDER BY. The outer filter therefore keeps the first
        // TOP_SQL_SELECTED_LIMIT rows of the sorted list. Both time bounds are inclusive. The sort
        // metafield's string form goes straight after ORDER BY, so it must match one of the
        // aliases above.
        String queryString = "select * from (" +
                "select sql_id " + DbPerformanceBizMetafield.DB_PERF_TOP_SQL_ID +
                ", sql_text " + DbPerformanceBizMetafield.DB_PERF_TOP_SQL_QUERY_TEXT +
                ", parse_calls " + DbPerformanceBizMetafield.DB_PERF_TOP_PARSE +
                ", executions " + DbPerformanceBizMetafield.DB_PERF_TOP_EXECUTIONS +
                ", cpu_time/1000000 " + DbPerformanceBizMetafield.DB_PERF_TOP_CPU_TIME +
                ", elapsed_time/1000000 " + DbPerformanceBizMetafield.DB_PERF_TOP_ELAPSED_TIME +
                ", elapsed_time/1000000/decode(executions,0,1,executions) " + DbPerformanceBizMetafield.DB_PERF_TOP_ELAPSED_PER_EXEC +
                ", disk_reads " + DbPerformanceBizMetafield.DB_PERF_TOP_READS +
                ", sorts " + DbPerformanceBizMetafield.DB_PERF_TOP_SORTS +
                ", rows_processed " + DbPerformanceBizMetafield.DB_PERF_TOP_TOTAL_ROWS +
                ", optimizer_cost " + DbPerformanceBizMetafield.DB_PERF_TOP_OPTIMIZER_COST +
                ", first_load_time " + DbPerformanceBizMetafield.DB_PERF_TOP_FIRST_LOAD_TIME +
                ", buffer_gets " + DbPerformanceBizMetafield.DB_PERF_TOP_GETS +
                " from " + getDatabaseViewTopSql() +
                " where parsing_user_id=" + userId +
                " and TO_timestamp( first_load_time,'YYYY-MM-DD HH24:MI:SS') >= TO_TIMESTAMP('" + sqlFromTime + "', 'YYYY-MM-DD HH24:MI:SS.FF')" +
                " and TO_timestamp( first_load_time,'YYYY-MM-DD HH24:MI:SS') <= TO_TIMESTAMP('" + sqlToTime + "', 'YYYY-MM-DD HH24:MI:SS.FF')" +
                " order by " + inSortMetafieldId + " " + order + ") where rownum <= " + DbPerformanceConstants.TOP_SQL_SELECTED_LIMIT;
        List<Map<String, Object>> topSql = _dbPerformanceHelper.queryForList(queryString);
        // The raw rows and viewable fields are handed to setCommentAndFirstCut, which produces the
        // returned list.
        return setCommentAndFirstCut(inViewableFields, topSql);
    }

    /**
     * Returns "" rather than null when the query yields no text for the id, and for the user when
     * one is given.
     */
    @Override
    public String getFullSqlTextById(Object inSqlId, @Nullable String inUserId) {
        String sqlText = buildTopSqlTextQuery(inSqlId, inUserId);
        Object sqlTextObj = _dbPerformanceHelper.queryForObject(sqlText, String.class);
        return sqlTextObj == null ? "" : sqlTextObj.toString();
    }

    /**
     * Performs the same lookup without the parsing-user filter.
     */
    @Override
    public String getFullSqlTextById(Object inSqlId) {
        return getFullSqlTextById(inSqlId, null);
    }

    /**
     * A null id becomes "" so toString cannot fail. The id is then lowercased and its single
     * quotes are doubled, so ab'C is written as ab''c inside the literal.
     */
    String buildTopSqlTextQuery(@Nullable Object inSqlId, @Nullable String inUserId) {
        inSqlId = inSqlId == null ? "" : inSqlId;
        StringBuilder sqlText = new StringBuilder();
        sqlText.append("select sql_fulltext ");
        sqlText.append(" from ").append(getDatabaseViewSqlText());
        sqlText.append(" where sql_id='").append(inSqlId.toString().toLowerCase().replace("'", "''")).append("'");
        // The user filter is added only for a non-null id, which is compared as a quoted string
        // with its quotes doubled.
        if (inUserId != null) {
            sqlText.append(" and parsing_user_id='").append(inUserId.replace("'", "''")).append("'");
        }
        return sqlText.toString();
    }

    /**
     * Looks up the id for the upper-cased name of _dbHelper's datasource user.
     */
    @Override
    public String getUserId() {
        String userName = _dbHelper.getDatasourceUserName().toUpperCase();
        return fetchUserId(userName);
    }

    /**
     * Takes the name from _dbPerformanceHelper's datasource, but fetchUserId still runs the lookup
     * through _dbHelper.
     */
    @Override
    public String getSystemUserId() {
        String userName = _dbPerformanceHelper.getDatasourceUserName().toUpperCase();
        return fetchUserId(userName);
    }

    /**
     * Matches all_users case-insensitively by upper-casing both sides, with quotes in the name
     * doubled. Returns "" when the query yields null, or when a BizFailure is thrown and logged;
     * other exceptions propagate.
     */
    private String fetchUserId(String inUsername) {
        try {
            String userId = _dbHelper.queryForObject("select user_id from all_users where UPPER(username) = '" + inUsername.toUpperCase().replace("'", "''") + "'", String.class);
            return userId == null ? "" : userId;
        } catch (BizFailure bf) {
            LOGGER.error("Cannot fetch user name: " + bf);
        }
        return "";
    }

    /**
     * The server-info getters from here on share one pattern: a single-value query through
     * _dbPerformanceHelper, any exception logged and swallowed, and a fallback returned. Here both
     * a null result and a failure give inDefaultValue.
     */
    @Override
    public String getPlatformOS(int inInstanceId, String inDefaultValue) {
        try {
            String os = _dbPerformanceHelper.queryForObject("select platform_name from v$database", String.class);
            return os == null ? inDefaultValue : os;
        } catch (Exception e) {
            LOGGER.error("Cannot fetch server info. Most likely system user has no select permissions on view v$database.", e);
        }
        return inDefaultValue;
    }

    /**
     * Infers the word size from the hex length of a cursor address, at 4 bits per hex digit. A
     * 16-digit address gives '64-bit' and an 8-digit one gives '32-bit'. ROWNUM = 1 keeps only the
     * first non-null address.
     */
    @Override
    public String getProcessorArchitectureSupport(int inInstanceId, String inDefaultValue) {
        try {
            String arch = _dbPerformanceHelper.queryForObject(
                    "select length(address)*4 || '-bit' word_length from v$sqlarea where address is not null and ROWNUM = 1", String.class);
            return arch == null ? inDefaultValue : arch;
        } catch (Exception e) {
            LOGGER.error("Cannot fetch server info. Most likely system user has no select permissions on view v$sqlarea.", e);
        }
        return inDefaultValue;
    }

    /**
     * Returns null on failure, which getDatabaseServerInfo prints as UNKNOWN.
     */
    @Override
    public Integer getNumberOfCPUs(int inInstanceId) {
        try {
            return _dbPerformanceHelper.queryForObject(getCpuNumQuery(inInstanceId), Integer.class);
        } catch (Exception e) {
            LOGGER.error("Cannot fetch server info. Most likely system user has no select permissions on " + getDatabaseOsStatView(), e);
        }
        return null;
    }

    /**
     * Returns the startup time as day-month-year with 24-hour time, or "UNKNOWN" when the query
     * throws.
     */
    @Override
    public String getDatabaseUpTime(int inInstanceId) {
        try {
            return _dbPerformanceHelper.queryForObject("SELECT to_char(startup_time,'DD-MON-YYYY HH24:MI:SS') FROM v$instance", String.class);
        } catch (Exception e) {
            LOGGER.error("Cannot fetch upTime info. Most likely system user has no select permission on v$instance.", e);
        }
        return "UNKNOWN";
    }

    /**
     * Narrows the full parameter list to five memory sizing parameters, keyed by upper-cased name
     * with the value in bytes.
     */
    @Override
    public Map<String, Long> getMemoryAllocationInfo(int inInstanceId) {
        Map<String, Long> result = new HashMap<>();
        // Row keys are looked up by upper-cased metafield ids, which match the upper-case labels
        // that unquoted aliases get from the database.
        String parmName = DbPerformanceBizMetafield.DB_PERF_PARAMETER_NAME.getFieldId().toUpperCase();
        String parmValue = DbPerformanceBizMetafield.DB_PERF_PARAMETER_VALUE.getFieldId().toUpperCase();
        List<Map<String, Object>> params = fetchParameters();
        for (Map<String, Object> param : params) {
            String name = (String) param.get(parmName);
            // Names are compared in upper case, so differences in the case of the returned names
            // do not matter.
            switch (name.toUpperCase()) {
                case "SGA_TARGET":
                case "MEMORY_MAX_TARGET":
                case "SGA_MAX_SIZE":
                case "MEMORY_TARGET":
                case "PGA_AGGREGATE_TARGET":
                    // A value such as "1073741824" parses to that long. A null or non-numeric
                    // value makes parseLong throw NumberFormatException, which is logged, and that
                    // parameter is left out of the map.
                    try {
                        Long size = Long.parseLong((String) param.get(parmValue));
                        result.put(name.toUpperCase(), size);
                    } catch (NumberFormatException e) {
                        LOGGER.error("Cannot cast memory parameter.");
                    }
                // After a put, control falls through into default, which only breaks.
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * Converts PHYSICAL_MEMORY_BYTES to whole megabytes inside the query, so 17179869184 bytes
     * returns "16384". Returns null on failure.
     */
    @Override
    public String getPhysicalMemory(int inInstanceId) {
        try {
            return _dbPerformanceHelper.queryForObject("select  to_char(round(value/1024/1024)) from v$osstat where stat_name='PHYSICAL_MEMORY_BYTES'", String.class);
        } catch (Exception e) {
            LOGGER.error("Cannot fetch memory info. Most likely system user has no select permissions on view v$osstat.", e);
        }
        return null;
    }

    /**
     * Builds the column list with buildInitialSessionQuery, then lets completeQueryAndGetList add
     * the FROM and WHERE clauses.
     */
    @Override
    public List<ValueObject> getSessions(MetafieldIdList inViewableFields) {
        String query = buildInitialSessionQuery();
        return completeQueryAndGetList(inViewableFields, query);
    }

    /**
     * Appends the FROM clause using the overridable view names. The (+) on l.sid makes the lock
     * view an outer join, so sessions holding no lock still appear, with null lock columns.
     * Sessions without a username and those of SYS, SYSMAN and SYSTEM are excluded, and rows are
     * ordered by status.
     */
    List<ValueObject> completeQueryAndGetList(MetafieldIdList inViewableFields, String inQuery) {
        inQuery += " FROM "+ getDatabaseSessionView() + " s, "+ getDatabaseProcessView() +" p, "+ getDatabaseLockView() +
                " l, dba_objects so where l.sid(+) = s.sid and s.paddr = p.addr and s.username is not null " +
                "and s.username <> 'SYS' and s.username <> 'SYSMAN' and s.username <> 'SYSTEM' ORDER BY s.STATUS";
        List<Map<String, Object>> sessions = _dbPerformanceHelper.queryForList(inQuery);
        return convertDbObjectsToValueObjects(sessions, inViewableFields);
    }

    /**
     * Builds only the SELECT list, with no FROM clause, so the result must pass through
     * completeQueryAndGetList before it can run. DISTINCT removes repeated rows produced by the
     * joins.
     */
    String buildInitialSessionQuery() {
        // The two DECODE constants continue the open DECODE( call and close it. A command of 3
        // reads 'SELECT' and an unlisted command reads 'UNKNOWN'. A session with no lock row gets
        // ' ' as its lock type.
        return new StringBuilder().append("select distinct p.PID ").append(DbPerformanceBizMetafield.DB_PERF_SESS_PID)
                .append(",  s.SID ").append(DbPerformanceBizMetafield.DB_PERF_SESS_SID)
                .append(", s.SERIAL# ").append(DbPerformanceBizMetafield.DB_PERF_SESS_SERIAL_N)
                .append(", s.STATUS ").append(DbPerformanceBizMetafield.DB_PERF_SESS_STATUS)
                .append(", s.USERNAME ").append(DbPerformanceBizMetafield.DB_PERF_SESS_USERNAME)
                .append(", s.OSUSER ").append(DbPerformanceBizMetafield.DB_PERF_SESS_OSUSER)
                .append(", s.MACHINE ").append(DbPerformanceBizMetafield.DB_PERF_SESS_MACHINE)
                .append(", s.LOGON_TIME ").append(DbPerformanceBizMetafield.DB_PERF_SESS_LOGON_TIME)
                .append(", DECODE(s.COMMAND ").append(COMMAND_DECODE).append(DbPerformanceBizMetafield.DB_PERF_SESS_COMMAND)
                .append(", s.PROCESS ").append(DbPerformanceBizMetafield.DB_PERF_SESS_PROCESS)
                .append(", s.PROGRAM ").append(DbPerformanceBizMetafield.DB_PERF_SESS_PROGRAM)
                .append(", s.LOCKWAIT ").append(DbPerformanceBizMetafield.DB_PERF_SESS_LOCKWAIT)
                .append(", DECODE(l.type ").append(LOCKTYPE_DECODE).append(DbPerformanceBizMetafield.DB_PERF_SESS_LOCKTYPE)
                .append(", s.TYPE ").append(DbPerformanceBizMetafield.DB_PERF_SESS_TYPE)
                .append(", s.SQL_ID ").append(DbPerformanceBizMetafield.DB_PERF_SESS_SQL_ID)
                .append(", s.PREV_SQL_ID ").append(DbPerformanceBizMetafield.DB_PERF_SESS_PREV_SQL_ID)
                .append(", s.ROW_WAIT_ROW# ").append(DbPerformanceBizMetafield.DB_PERF_SESS_ROW_WAIT_ROW_N)
                .append(", s.ROW_WAIT_OBJ# ").append(DbPerformanceBizMetafield.DB_PERF_SESS_ROW_WAIT_OBJ)
                .append(", s.BLOCKING_SESSION ").append(DbPerformanceBizMetafield.DB_PERF_SESS_BLOCKING_SESS)
                .append(", s.CLIENT_IDENTIFIER ").append(DbPerformanceBizMetafield.DB_PERF_SESS_CLIENT_ID)
                .append(", s.WAIT_TIME ").append(DbPerformanceBizMetafield.DB_PERF_SESS_WAIT_TIME)
                .toString();
    }

    /**
     * Tries the superclass first and queries dbms_metadata only when that returns an empty string.
     * The index name is matched case-insensitively with quotes doubled, limited to tables owned by
     * the datasource user. A null result becomes "" and any other result is trimmed.
     */
    @Override
    public String getIndexDdl(String inIndexName) {
        String indexDdl = super.getIndexDdl(inIndexName);
        if (indexDdl.isEmpty()) {
            indexDdl = _dbHelper.queryForObject("select dbms_metadata.get_ddl('INDEX', index_name) from user_indexes " +
                    "where UPPER(table_owner) = '" + _dbHelper.getDatasourceUserName().toUpperCase() + "' and UPPER(index_name) = '" + inIndexName.toUpperCase().replace("'", "''") + "'", String.class);
        }
        return indexDdl == null ? "" : indexDdl.trim();
    }

    /**
     * Returns one map per granted role, each holding the role under the alias KEY. The grantee is
     * matched case-insensitively with quotes doubled.
     */
    @Override
    public List<Map<String, Object>> getUserRoles(String inUserName) {
        String query = "select granted_role KEY from dba_role_privs where UPPER(grantee) = '"+inUserName.toUpperCase().replace("'", "''") + "'";
        return _dbPerformanceHelper.queryForList(query);
    }

    /**
     * Has the same shape as getUserRoles, but lists the objects on which the grantee holds SELECT.
     */
    @Override
    public List<Map<String, Object>> getUserPrivileges(String inUserName) {
        String query = "select table_name KEY from dba_tab_privs where UPPER(grantee) = '"+inUserName.toUpperCase().replace("'", "''") + "' and UPPER(privilege) = 'SELECT'";
        return _dbPerformanceHelper.queryForList(query);
    }

    /**
     * Merges non-idle wait events with two CPU time-model rows, which carry null count and class.
     * It sorts by the third column, the wait time in seconds, and ROWNUM < 11 keeps at most ten
     * rows. The percentage divides each row by a window sum over all merged rows, so 250 of 1000
     * gives 25 and 1 of 3 gives 33.33.
     */
    @Override
    public List<ValueObject> getDatabaseWaits(MetafieldIdList inViewableFields) {
        String query = "SELECT * FROM (SELECT event AS " + DbPerformanceBizMetafield.DB_PERF_WAIT_EVENT +
                ",  total_waits AS " + DbPerformanceBizMetafield.DB_PERF_WAIT_TOTAL_COUNT +
                ", ROUND (time_waited_micro / 1000000) AS " + DbPerformanceBizMetafield.DB_PERF_WAIT_TIME +
                ", ROUND (time_waited_micro * 100 / SUM (time_waited_micro) OVER (),2) AS " + DbPerformanceBizMetafield.DB_PERF_WAIT_PERCENT +
                ", wait_class AS " + DbPerformanceBizMetafield.DB_PERF_WAIT_CLASS + " " +
                "FROM (SELECT event, total_waits, time_waited_micro, wait_class " +
                "FROM v$system_event WHERE wait_class <> 'Idle' " +
                "UNION SELECT stat_name, NULL, VALUE, NULL " +
                "FROM v$sys_time_model WHERE stat_name IN ('DB CPU', 'background cpu time')) ORDER BY 3 DESC ) WHERE ROWNUM < 11";
        List<Map<String, Object>> sessions = _dbPerformanceHelper.queryForList(query);
        return convertDbObjectsToValueObjects(sessions, inViewableFields);
    }


    /*************************************************************
     ************************** Constants ************************
     *************************************************************/

    private static final Logger LOGGER = Logger.getLogger(OraclePerformanceBizFacade.class);

    /**
     * Holds value-label pairs for DECODE over session command codes. Code 0 maps to 'NOTHING', and
     * the trailing 'UNKNOWN' is the default for any other code. The leading comma and the closing
     * ") " let it sit between "DECODE(s.COMMAND " and the alias, and the embedded newlines are
     * only whitespace to SQL.
     */
    private static final String COMMAND_DECODE = ",1, 'CREATE TABLE' ,33, 'DROP DATABASE LINK' ,65, 'CREATE PROFILE'\n" +
            ",2, 'INSERT' ,34, 'CREATE DATABASE' ,66, 'DROP PROFILE'\n" +
            ",3, 'SELECT' ,35, 'ALTER DATABASE' ,67, 'ALTER PROFILE'\n" +
            ",4, 'CREATE CLUSTER' ,36, 'CREATE ROLLBACK SEGMENT' ,68, 'DROP PROCEDURE'\n" +
            ",5, 'ALTER CLUSTER' ,37, 'ALTER ROLLBACK SEGMENT' ,69, 'DROP PROCEDURE'\n" +
            ",6, 'UPDATE' ,38, 'DROP ROLLBACK SEGMENT' ,70, 'ALTER RESOURCE COST'\n" +
            ",7, 'DELETE' ,39, 'CREATE TABLESPACE' ,71, 'CREATE SNAPSHOT LOG'\n" +
            ",8, 'DROP CLUSTER' ,40, 'ALTER TABLESPACE' ,72, 'ALTER SNAPSHOT LOG'\n" +
            ",9, 'CREATE INDEX' ,41, 'DROP TABLESPACE' ,73, 'DROP SNAPSHOT LOG'\n" +
            ",10, 'DROP INDEX' ,42, 'ALTER SESSION' ,74, 'CREATE SNAPSHOT'\n" +
            ",11, 'ALTER INDEX' ,43, 'ALTER USE' ,75, 'ALTER SNAPSHOT'\n" +
            ",12, 'DROP TABLE' ,44, 'COMMIT' ,76, 'DROP SNAPSHOT'\n" +
            ",13, 'CREATE SEQUENCE' ,45, 'ROLLBACK' ,79, 'ALTER ROLE'\n" +
            ",14, 'ALTER SEQUENCE' ,46, 'SAVEPOINT' ,85, 'TRUNCATE TABLE'\n" +
            ",15, 'ALTER TABLE' ,47, 'PL/SQL EXECUTE' ,86, 'TRUNCATE COUSTER'\n" +
            ",16, 'DROP SEQUENCE' ,48, 'SET TRANSACTION' ,88, 'ALTER VIEW'\n" +
            ",17, 'GRANT' ,49, 'ALTER SYSTEM SWITCH LOG' ,91, 'CREATE FUNCTION'\n" +
            ",18, 'REVOKE' ,50, 'EXPLAIN' ,92, 'ALTER FUNCTION'\n" +
            ",19, 'CREATE SYNONYM' ,51, 'CREATE USER' ,93, 'DROP FUNCTION'\n" +
            ",20, 'DROP SYNONYM' ,52, 'CREATE ROLE' ,94, 'CREATE PACKAGE'\n" +
            ",21, 'CREATE VIEW' ,53, 'DROP USER' ,95, 'ALTER PACKAGE'\n" +
            ",22, 'DROP VIEW' ,54, 'DROP ROLE' ,96, 'DROP PACKAGE'\n" +
            ",23, 'VALIDATE INDEX' ,55, 'SET ROLE' ,97, 'CREATE PACKAGE BODY'\n" +
            ",24, 'CREATE PROCEDURE' ,56, 'CREATE SCHEMA' ,98, 'ALTER PACKAGE BODY'\n" +
            ",25, 'ALTER PROCEDURE' ,57, 'CREATE CONTROL FILE' ,99, 'DROP PACKAGE BODY'\n" +
            ",26, 'LOCK TABLE' ,58, 'ALTER TRACING'\n" +
            ",27, 'NO OPERATION' ,59, 'CREATE TRIGGER'\n" +
            ",28, 'RENAME' ,60, 'ALTER TRIGGER'\n" +
            ",29, 'COMMENT' ,61, 'DROP TRIGGER'\n" +
            ",30, 'AUDIT' ,62, 'ANALYZE TABLE'\n" +
            ",31, 'NOAUDIT' ,63, 'ANALYZE INDEX'\n" +
            ",32, 'CREATE DATABASE LINK' ,64, 'ANALYZE CLUSTER'\n" +
            ",0 , 'NOTHING'\n" +
            ", 'UNKNOWN') ";

    /**
     * Holds pairs for DECODE over lock type codes, ending with the default ' '. The TS entry nests
     * a decode on l.id2: id2 0 picks the first label and any other id2 the second. Like
     * COMMAND_DECODE, it starts with a comma and ends with ") " to fit between the DECODE call and
     * its alias.
     */
    private static final String LOCKTYPE_DECODE = ",'AE','Edition enqueue lock'\n" +
            ",'AT','Lock held for the ALTER TABLE'\n" +
            ",'BL','Buffer hash table instance lock'\n" +
            ",'CF',' Control file schema global enqueue lock'\n" +
            ",'CI','Cross-instance function invocation instance lock'\n" +
            ",'CS','Control file schema global enqueue lock'\n" +
            ",'CU','Cursor bind lock'\n" +
            ",'DF','Data file instance lock'\n" +
            ",'DL','Direct loader parallel index create'\n" +
            ",'DM','Mount/startup db primary/secondary instance lock'\n" +
            ",'DR','Distributed recovery process lock'\n" +
            ",'DX','Distributed transaction entry lock'\n" +
            ",'FI','SGA open-file information lock'\n" +
            ",'FS','File set lock'\n" +
            ",'HW','Space management operations on a specific segment lock'\n" +
            ",'IN','Instance number lock'\n" +
            ",'IR','Instance recovery serialization global enqueue lock'\n" +
            ",'IS','Instance state lock'\n" +
            ",'IV','Library cache invalidation instance lock'\n" +
            ",'JQ','Job queue lock'\n" +
            ",'KK','Thread kick lock'\n" +
            ",'MB','Master buffer hash table instance lock'\n" +
            ",'MM','Mount definition gloabal enqueue lock'\n" +
            ",'MR','Media recovery lock'\n" +
            ",'PF','Password file lock'\n" +
            ",'PI','Parallel operation lock'\n" +
            ",'PR','Process startup lock'\n" +
            ",'PS','Parallel operation lock'\n" +
            ",'RE','USE_ROW_ENQUEUE enforcement lock'\n" +
            ",'RT','Redo thread global enqueue lock'\n" +
            ",'RW','Row wait enqueue lock'\n" +
            ",'SC','System commit number instance lock'\n" +
            ",'SH','System commit number high water mark enqueue lock'\n" +
            ",'SM','SMON lock'\n" +
            ",'SN','Sequence number instance lock'\n" +
            ",'SQ','Sequence number enqueue lock'\n" +
            ",'SS','Sort segment lock'\n" +
            ",'ST','Space transaction enqueue lock'\n" +
            ",'SV','Sequence number value lock'\n" +
            ",'TA','Generic enqueue lock'\n" +
            ",'TD','DDL enqueue lock'\n" +
            ",'TE','Extend-segment enqueue lock'\n" +
            ",'TM','DML enqueue lock'\n" +
            ",'TT','Temporary table enqueue lock'\n" +
            ",'TX','Transaction enqueue lock'\n" +
            ",'UL','User supplied lock'\n" +
            ",'UN','User name lock'\n" +
            ",'US','Undo segment DDL lock'\n" +
            ",'WL','Being-written redo log instance lock'\n" +
            ",'WS','Write-atomic-log-switch global enqueue lock'\n" +
            ",'TS',decode(l.id2,0,'Temporary segment enqueue lock (ID2=0)','New block allocation enqueue lock (ID2=1)')\n" +
            ",'LA','Library cache lock instance lock (A=namespace)'\n" +
            ",'LB','Library cache lock instance lock (B=namespace)'\n" +
            ",'LC','Library cache lock instance lock (C=namespace)'\n" +
            ",'LD','Library cache lock instance lock (D=namespace)'\n" +
            ",'LE','Library cache lock instance lock (E=namespace)'\n" +
            ",'LF','Library cache lock instance lock (F=namespace)'\n" +
            ",'LG','Library cache lock instance lock (G=namespace)'\n" +
            ",'LH','Library cache lock instance lock (H=namespace)'\n" +
            ",'LI','Library cache lock instance lock (I=namespace)'\n" +
            ",'LJ','Library cache lock instance lock (J=namespace)'\n" +
            ",'LK','Library cache lock instance lock (K=namespace)'\n" +
            ",'LL','Library cache lock instance lock (L=namespace)'\n" +
            ",'LM','Library cache lock instance lock (M=namespace)'\n" +
            ",'LN','Library cache lock instance lock (N=namespace)'\n" +
            ",'LO','Library cache lock instance lock (O=namespace)'\n" +
            ",'LP','Library cache lock instance lock (P=namespace)'\n" +
            ",'LS','Log start/log switch enqueue lock'\n" +
            ",'PA','Library cache pin instance lock (A=namespace)'\n" +
            ",'PB','Library cache pin instance lock (B=namespace)'\n" +
            ",'PC','Library cache pin instance lock (C=namespace)'\n" +
            ",'PD','Library cache pin instance lock (D=namespace)'\n" +
            ",'PE','Library cache pin instance lock (E=namespace)'\n" +
            ",'PF','Library cache pin instance lock (F=namespace)'\n" +
            ",'PG','Library cache pin instance lock (G=namespace)'\n" +
            ",'PH','Library cache pin instance lock (H=namespace)'\n" +
            ",'PI','Library cache pin instance lock (I=namespace)'\n" +
            ",'PJ','Library cache pin instance lock (J=namespace)'\n" +
            ",'PL','Library cache pin instance lock (K=namespace)'\n" +
            ",'PK','Library cache pin instance lock (L=namespace)'\n" +
            ",'PM','Library cache pin instance lock (M=namespace)'\n" +
            ",'PN','Library cache pin instance lock (N=namespace)'\n" +
            ",'PO','Library cache pin instance lock (O=namespace)'\n" +
            ",'PP','Library cache pin instance lock (P=namespace)'\n" +
            ",'PQ','Library cache pin instance lock (Q=namespace)'\n" +
            ",'PR','Library cache pin instance lock (R=namespace)'\n" +
            ",'PS','Library cache pin instance lock (S=namespace)'\n" +
            ",'PT','Library cache pin instance lock (T=namespace)'\n" +
            ",'PU','Library cache pin instance lock (U=namespace)'\n" +
            ",'PV','Library cache pin instance lock (V=namespace)'\n" +
            ",'PW','Library cache pin instance lock (W=namespace)'\n" +
            ",'PX','Library cache pin instance lock (X=namespace)'\n" +
            ",'PY','Library cache pin instance lock (Y=namespace)'\n" +
            ",'PZ','Library cache pin instance lock (Z=namespace)'\n" +
            ",'QA','Row cache instance lock (A=cache)'\n" +
            ",'QB','Row cache instance lock (B=cache)'\n" +
            ",'QC','Row cache instance lock (C=cache)'\n" +
            ",'QD','Row cache instance lock (D=cache)'\n" +
            ",'QE','Row cache instance lock (E=cache)'\n" +
            ",'QF','Row cache instance lock (F=cache)'\n" +
            ",'QG','Row cache instance lock (G=cache)'\n" +
            ",'QH','Row cache instance lock (H=cache)'\n" +
            ",'QI','Row cache instance lock (I=cache)'\n" +
            ",'QJ','Row cache instance lock (J=cache)'\n" +
            ",'QL','Row cache instance lock (K=cache)'\n" +
            ",'QK','Row cache instance lock (L=cache)'\n" +
            ",'QM','Row cache instance lock (M=cache)'\n" +
            ",'QN','Row cache instance lock (N=cache)'\n" +
            ",'QO','Row cache instance lock (O=cache)'\n" +
            ",'QP','Row cache instance lock (P=cache)'\n" +
            ",'QQ','Row cache instance lock (Q=cache)'\n" +
            ",'QR','Row cache instance lock (R=cache)'\n" +
            ",'QS','Row cache instance lock (S=cache)'\n" +
            ",'QT','Row cache instance lock (T=cache)'\n" +
            ",'QU','Row cache instance lock (U=cache)'\n" +
            ",'QV','Row cache instance lock (V=cache)'\n" +
            ",'QW','Row cache instance lock (W=cache)'\n" +
            ",'QX','Row cache instance lock (X=cache)'\n" +
            ",'QY','Row cache instance lock (Y=cache)'\n" +
            ",'QZ','Row cache instance lock (Z=cache)',' ') ";
}
