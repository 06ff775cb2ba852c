/*
 * Reads SQL Server catalog views, dynamic management views and system procedures to supply the
 * database-performance data that AbstractDbPerformanceBizFacade declares, with one overriding
 * method per kind of report. Each method builds a T-SQL string and runs it through _dbHelper or
 * _dbPerformanceHelper. It then returns the raw row maps, converts them with the inherited
 * convertDbObjectsToValueObjects, or formats them into padded plain-text tables. Result columns
 * are aliased with DbPerformanceBizMetafield and ICarinaIndex identifiers so rows can be read by
 * metafield name. getDatabaseServerInfo builds one text report by calling the CPU, memory, uptime,
 * settings and platform methods in turn, and the static KEY_MAP is the only state kept between
 * calls.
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

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * fetchImportantSettings and fetchAverageTasksCounts fall back to the superclass result when their
 * query returns no row; the other overrides return whatever the query produced.
 */
public class SqlserverPerformanceBizFacade extends AbstractDbPerformanceBizFacade {

	/**
	 * Keyed by parameter metafield, each value is a column heading. The static block fills it once
	 * at class load, and getKeyMap hands back this same instance, so every facade object shares
	 * it.
	 */
	private static final Map<MetafieldId, String> KEY_MAP = new ConcurrentHashMap<>();
	private final static Logger LOGGER = Logger.getLogger(SqlserverPerformanceBizFacade.class);

	static {
		// Name, Minimum, Maximum, Config_value and Run_value match, apart from letter case, the
		// columns of the sp_configure listing read by getDatabaseParameters.
		KEY_MAP.put(DbPerformanceBizMetafield.DB_PERF_PARAMETER_NAME, "Name");
		KEY_MAP.put(DbPerformanceBizMetafield.DB_PERF_CUST_PARAMETER_VALUE, "Value");
		KEY_MAP.put(DbPerformanceBizMetafield.DB_PERF_CUST_PARAMETER_MINIMUM, "Minimum");
		KEY_MAP.put(DbPerformanceBizMetafield.DB_PERF_CUST_PARAMETER_MAXIMUM, "Maximum");
		KEY_MAP.put(DbPerformanceBizMetafield.DB_PERF_CUST_PARAMETER_CONFIG_VALUE, "Config_value");
		KEY_MAP.put(DbPerformanceBizMetafield.DB_PERF_CUST_PARAMETER_RUN_VALUE, "Run_value");
	}

	/**
	 * Returns one row per index key or included column, first for ordinary indexes and then for
	 * spatial ones, with the same aliases in both queries so the lists can be merged. Every row's
	 * diff value is the literal 'OK', and the multicolumn and database-specific flags are the
	 * literal 'f'; the ordinary query sets fragmentation to the text 'not calculated'.
	 */
	@Override
	public List<Map<String, Object>> fetchDatabaseIndexes() {
		StringBuilder query = new StringBuilder(500);
		query.append("SELECT 'OK' ").append(DbPerformanceBizMetafield.DB_PERFORMANCE_INDEX_DIFF_ENUM).append(", ");
		query.append("object_name(i.[object_id]) as '").append(DbPerformanceBizMetafield.DB_PERF_TABLE_NAME).append("', ");
		query.append("i.name as '").append(DbPerformanceBizMetafield.DB_PERF_INDEX_NAME).append("', ");
		query.append("p.row_count as '").append(DbPerformanceBizMetafield.DB_PERF_TABLE_ROW_NUMBER).append("', ");
		// Partition stats count 8-KB pages, so multiplying by 8192 gives bytes: 100 used pages
		// become 819,200 bytes.
		query.append("p.used_page_count * 8192 as '").append(DbPerformanceBizMetafield.DB_PERF_USED_BYTES).append("', ");
		query.append("i.type_desc as '").append(DbPerformanceBizMetafield.DB_PERF_INDEX_TYPE).append("', ");
		query.append("i.is_disabled as '").append(DbPerformanceBizMetafield.DB_PERF_INDEX_DISABLED).append("', ");
		query.append("i.fill_factor as '").append(DbPerformanceBizMetafield.DB_PERF_INDEX_FILL_FACTOR).append("', ");
		query.append("i.is_unique as '").append(DbPerformanceBizMetafield.DB_PERF_INDEX_IS_UNIQUE).append("', ");
		query.append("i.is_primary_key as '").append(DbPerformanceBizMetafield.DB_PERF_INDEX_IS_PRIMARY).append("', ");
		query.append("co.[name] as '").append(DbPerformanceBizMetafield.DB_PERF_INDEX_COLUMN_NAME).append("', ");
		query.append("c.is_included_column as '").append(DbPerformanceBizMetafield.DB_PERF_INDEX_INCLUDE_COLUMN_NAME).append("', ");
		query.append("'not calculated' as '").append(DbPerformanceBizMetafield.DB_PERF_FRAGM_RATIO).append("', ");
		query.append("c.key_ordinal as '").append(DbPerformanceBizMetafield.DB_PERF_POSITION).append("', ");
		query.append("'f' as '").append(DbPerformanceBizMetafield.DB_PERF_MULTICOLUMN_INDEX).append("', ");
		query.append("'f' as '").append(DbPerformanceBizMetafield.DB_PERF_INDEX_DATABASE_SPECIFIC).append("', ");
		query.append("f.name as '").append(DbPerformanceBizMetafield.DB_PERF_INDEX_FILEGROUP_NAME).append("' ");
		// Joining partition stats to sys.indexes on both object and index id gives one stats row
		// per partition of each index; the join to sys.index_columns then repeats that row for
		// every column of the index.
		query.append("FROM sys.dm_db_partition_stats p WITH(NOLOCK) ");
		query.append("INNER JOIN sys.indexes AS i WITH(NOLOCK) ON p.object_id = i.object_id AND p.index_id = i.index_id ");
		query.append("INNER JOIN sys.tables t WITH(NOLOCK) ON i.object_id = t.object_id ");
		query.append("INNER JOIN sys.index_columns c WITH(NOLOCK) ON c.[object_id] = i.[object_id] AND i.index_id = c.index_id ");
		query.append("INNER JOIN sys.columns co WITH(NOLOCK) ON c.object_id = co.object_id and c.column_id = co.column_id ");
		query.append("INNER JOIN sys.filegroups f WITH(NOLOCK) ON i.data_space_id = f.data_space_id ");
		// Both queries leave out objects whose id is 200 or lower and index names matching the
		// '_WA_%' pattern.
		query.append("WHERE i.[object_id] > 200 ");
		query.append("AND i.name not like '_WA_%' ");
		// Ordering by table, index and key_ordinal keeps an index's columns together in key order;
		// included columns have key_ordinal 0 and therefore sort first within their index.
		query.append("ORDER BY object_name(i.[object_id]), i.name, c.key_ordinal ");
		List<Map<String, Object>> indexes = _dbHelper.queryForList(query.toString());

		// add spatial indexes as they have a different structure
		query = new StringBuilder(500);
		// Spatial indexes come from sys.spatial_indexes without the partition stats join, so row
		// count, used bytes, disabled flag and fill factor are returned as null, and this select
		// has no fragmentation ratio column.
		query.append("SELECT 'OK' ").append(DbPerformanceBizMetafield.DB_PERFORMANCE_INDEX_DIFF_ENUM).append(", ");
		query.append("object_name(i.[object_id]) as '").append(DbPerformanceBizMetafield.DB_PERF_TABLE_NAME).append("', ");
		query.append("i.name as '").append(DbPerformanceBizMetafield.DB_PERF_INDEX_NAME).append("', ");
		query.append("null as '").append(DbPerformanceBizMetafield.DB_PERF_TABLE_ROW_NUMBER).append("', ");
		query.append("null as '").append(DbPerformanceBizMetafield.DB_PERF_USED_BYTES).append("', ");
		query.append("i.type_desc as '").append(DbPerformanceBizMetafield.DB_PERF_INDEX_TYPE).append("', ");
		query.append("null as '").append(DbPerformanceBizMetafield.DB_PERF_INDEX_DISABLED).append("', ");
		query.append("null as '").append(DbPerformanceBizMetafield.DB_PERF_INDEX_FILL_FACTOR).append("', ");
		query.append("i.is_unique as '").append(DbPerformanceBizMetafield.DB_PERF_INDEX_IS_UNIQUE).append("', ");
		query.append("i.is_primary_key as '").append(DbPerformanceBizMetafield.DB_PERF_INDEX_IS_PRIMARY).append("', ");
		query.append("co.[name] as '").append(DbPerformanceBizMetafield.DB_PERF_INDEX_COLUMN_NAME).append("', ");
		query.append("c.is_included_column as '").append(DbPerformanceBizMetafield.DB_PERF_INDEX_INCLUDE_COLUMN_NAME).append("', ");
		query.append("c.key_ordinal as '").append(DbPerformanceBizMetafield.DB_PERF_POSITION).append("', ");
		query.append("'f' as '").append(DbPerformanceBizMetafield.DB_PERF_MULTICOLUMN_INDEX).append("', ");
		query.append("'f' as '").append(DbPerformanceBizMetafield.DB_PERF_INDEX_DATABASE_SPECIFIC).append("', ");
		query.append("f.name as '").append(DbPerformanceBizMetafield.DB_PERF_INDEX_FILEGROUP_NAME).append("' ");
		query.append(" FROM ");
		query.append("sys.spatial_indexes AS i WITH(NOLOCK) ");
		query.append("INNER JOIN sys.tables t WITH(NOLOCK) ON i.object_id = t.object_id ");
		query.append("INNER JOIN sys.index_columns c WITH(NOLOCK) ON c.[object_id] = i.[object_id] AND i.index_id = c.index_id ");
		query.append("INNER JOIN sys.columns co WITH(NOLOCK) ON c.object_id = co.object_id and c.column_id = co.column_id ");
		query.append("INNER JOIN sys.filegroups f WITH(NOLOCK) ON i.data_space_id = f.data_space_id ");
		query.append("WHERE i.[object_id] > 200 ");
		query.append("AND i.name not like '_WA_%' ");
		query.append("ORDER BY object_name(i.[object_id]), i.name, c.key_ordinal ");
		List<Map<String, Object>> spatialIndexes = _dbHelper.queryForList(query.toString());
		// The spatial rows are appended after all ordinary rows, so the combined list is sorted
		// only within each of the two parts.
		indexes.addAll(spatialIndexes);
		return indexes;
	}


	/**
	 * Sums user seeks, scans and lookups for each index of a user table in the current database
	 * (DB_ID()): an index with 10 seeks, 5 scans and 2 lookups gets usage 17. An index that has
	 * not been used since the usage stats were last reset has no row in the view, so it is absent
	 * here. The query text is passed to the inherited getIndexUsageMap.
	 */
	@Override
	public Map<String, Object> getIndexUsage () {
		return getIndexUsageMap("SELECT   I.[NAME] as " + ICarinaIndex.INDEX_NAME_MFID + ", " +
				"(S.USER_SEEKS + S.USER_SCANS + S.USER_LOOKUPS) as " + ICarinaIndex.INDEX_USAGE_MFID +
				" FROM SYS.DM_DB_INDEX_USAGE_STATS AS S WITH(NOLOCK) " +
				"INNER JOIN SYS.INDEXES AS I WITH(NOLOCK)  ON I.[OBJECT_ID] = S.[OBJECT_ID] AND I.INDEX_ID = S.INDEX_ID  " +
				"WHERE OBJECTPROPERTY(S.[OBJECT_ID],'IsUserTable') = 1 AND S.DATABASE_ID = DB_ID()");
	}

	/**
	 * Returns one row per partition of each user table (type 'U'), read from the clustered index
	 * or heap so that the table's data is counted once rather than once per nonclustered index.
	 * The full-table-scan column is the constant 'UNKNOWN'; scan counts come from
	 * getFullTableScans. Used bytes are pages times 8192, as in fetchDatabaseIndexes.
	 */
	@Override
	public List<Map<String, Object>> fetchDatabaseTables() {
		// user tables with their clustered index or heap storage
		return _dbHelper.queryForList(
				"SELECT o.name as '" + DbPerformanceBizMetafield.DB_PERF_TABLE_NAME +
						"', '" + "UNKNOWN" + "' as " + DbPerformanceBizMetafield.DB_PERF_FULL_TABLE_SCAN +
						", p.row_count as '" + DbPerformanceBizMetafield.DB_PERF_TABLE_ROW_NUMBER +
						"', p.used_page_count * 8192 as '" + DbPerformanceBizMetafield.DB_PERF_USED_BYTES +
						"', i.[name] as '" + DbPerformanceBizMetafield.DB_PERF_OBJECT_NAME +
						"', i.type_desc as '" + DbPerformanceBizMetafield.DB_PERF_OBJECT_TYPE +
						"', f.name as '" + DbPerformanceBizMetafield.DB_PERF_INDEX_FILEGROUP_NAME +
						"' FROM sys.dm_db_partition_stats p WITH(NOLOCK) " +
						"JOIN sys.indexes AS i WITH(NOLOCK) ON p.object_id = i.object_id AND p.index_id = i.index_id " +
						"JOIN sys.objects AS o WITH(NOLOCK) ON p.object_id = o.object_id " +
						"JOIN sys.filegroups f WITH(NOLOCK) ON i.data_space_id = f.data_space_id " +
						"WHERE o.type = 'U' AND i.type_desc in ('CLUSTERED', 'HEAP') " +
						"ORDER BY o.[name]");
	}


	// USER_SCANS on the clustered index or heap is taken as the number of full scans of a table
	@Override
	public Map<String, Object> getFullTableScans () {
		// The join on both object and index id keeps only the usage row of the clustered index or
		// heap itself, giving one scan count per table. FTS_MFID is an inherited alias, and the
		// SQL is passed to getFullTableScanMap.
		return getFullTableScanMap(
				"SELECT o.name as '" + ICarinaIndex.TABLE_NAME_MFID +
						"', s.USER_SCANS as " + FTS_MFID +
						" FROM sys.dm_db_index_usage_stats AS s WITH(NOLOCK)  JOIN sys.indexes AS i WITH(NOLOCK) ON i.object_id = s.object_id " +
						" JOIN sys.objects AS o WITH(NOLOCK) ON i.object_id = o.object_id and i.index_id = s.index_id  WHERE o.type = 'U' AND i.type_desc in ('CLUSTERED', 'HEAP') AND s.database_id = DB_ID() ");
	}

	/**
	 * Reads the in-use value of seven named server options from sys.configurations; a name the
	 * server does not know simply yields no row. OPTION (RECOMPILE), here and in the other
	 * diagnostic queries, makes the server compile a fresh plan instead of caching one for a
	 * one-off statement.
	 */
	@Override
	public List<Map<String, Object>> fetchImportantConfigurations() {
		String query = "SELECT name, value_in_use " +
				" FROM sys.configurations WITH (NOLOCK) " +
				" WHERE name IN ('lightweight pooling',  'optimize for ad hoc workloads', 'cost threshold for parallelism',  'default trace enabled'," +
				"'max degree of parallelism', 'max server memory (MB)','priority boost') " +
				" OPTION (RECOMPILE)";

		return _dbPerformanceHelper.queryForList(query);
	}

	/**
	 * Returns the single row of options for the database the connection is using (DB_NAME()). Its
	 * bracketed aliases and plain column names are the keys getDatabaseServerInfo reads back, so
	 * renaming either side breaks that report.
	 */
	@Override
	public Map<String, Object> fetchImportantSettings() {
		String query = "SELECT db.recovery_model_desc AS [Recovery Model], db.page_verify_option_desc AS [Page Verify Option], db.is_auto_create_stats_on, " +
				"db.is_auto_update_stats_on, db.is_auto_update_stats_async_on, db.snapshot_isolation_state_desc, db.is_read_committed_snapshot_on, db.is_auto_close_on, db.is_auto_shrink_on " +
				"FROM sys.databases AS db WITH (NOLOCK) WHERE db.[name] = DB_NAME() OPTION (RECOMPILE)";
		List<Map<String, Object>> resultList = _dbPerformanceHelper.queryForList(query);
		if (resultList != null && !resultList.isEmpty()) {
			return resultList.get(0);
		}
		// A null or empty result falls back to the base class map.
		return super.fetchImportantSettings();
	}

	/**
	 * Lists server memory dump files, newest first, as a text table under a heading, or returns an
	 * empty string when there are none or the list is null.
	 */
	@Override
	public String fetchMemoryDumps() {
		StringBuilder dumps = new StringBuilder();
		// Size is divided by 1048576.0, turning bytes into MB with decimals: 2,097,152 bytes
		// become 2 MB.
		String query = "SELECT [filename], creation_time, size_in_bytes/1048576.0 AS [Size (MB)] " +
				"FROM sys.dm_server_memory_dumps WITH (NOLOCK) ORDER BY creation_time DESC OPTION (RECOMPILE) ";
		List<Map<String, Object>> resultList = _dbPerformanceHelper.queryForList(query);
		if (resultList != null && !resultList.isEmpty()) {
			dumps.append("Memory Dump Occurred:").append("\n");
			int maxName = 0;
			int maxTime = 0;
			int maxSize = 0;
			int i = 0;
			// The table is stored column-major, so the first index picks the field (name, time or
			// size) and the second picks the row. While filling it, the loop records the longest
			// string of each field.
			String[][] table = new String[3][resultList.size()];
			for (Map<String, Object> result : resultList) {
				table[0][i] = "Name: " + result.get("filename");
				table[1][i] = "Creation Time: " + result.get("creation_time");
				table[2][i] = "Size (MB): " + result.get("Size (MB)");
				maxName = table[0][i].length() > maxName ? table[0][i].length() : maxName;
				maxTime = table[1][i].length() > maxTime ? table[1][i].length() : maxTime;
				maxSize = table[2][i].length() > maxSize ? table[2][i].length() : maxSize;
				i++;
			}
			// Each cell is left-justified to its field's longest width with %-Ns and followed by a
			// tab, so fields line up: with names of 12 and 20 characters, both are padded to 20.
			for (i = 0; i < resultList.size(); i++) {
				dumps.append(String.format("%-" + maxName + "s", table[0][i])).append("\t");
				dumps.append(String.format("%-" + maxTime + "s", table[1][i])).append("\t");
				dumps.append(String.format("%-" + maxSize + "s", table[2][i])).append("\t");
				dumps.append("\n");
			}
		}
		return dumps.toString();
	}

	/**
	 * Averages the current, runnable and pending-IO task counts over schedulers whose id is below
	 * 255 and returns the single aggregate row, or the base class result when nothing comes back.
	 */
	@Override
	public Map<String, Object> fetchAverageTasksCounts() {
		String query = "SELECT AVG(current_tasks_count) AS [Avg Task Count],  AVG(runnable_tasks_count) AS [Avg Runnable Task Count], " +
				"AVG(pending_disk_io_count) AS [Avg Pending DiskIO Count] FROM sys.dm_os_schedulers WITH (NOLOCK) " +
				"WHERE scheduler_id < 255 OPTION (RECOMPILE)";
		List<Map<String, Object>> resultList = _dbPerformanceHelper.queryForList(query);
		if (resultList != null && !resultList.isEmpty()) {
			return resultList.get(0);
		}
		return super.fetchAverageTasksCounts();
	}

	/**
	 * Formats session counts per login and program, largest count first, in the same padded-column
	 * layout as fetchMemoryDumps, under a fixed INFO heading.
	 */
	@Override
	public String fetchAggreggatedLogins() {
		StringBuilder logins = new StringBuilder(200);
		logins.append("\n" + "INFO" + ":" + " Aggregated Login Stats:" + "\n");
		String query = "SELECT login_name, [program_name], COUNT(session_id) AS [session_count] " +
				"FROM sys.dm_exec_sessions WITH (NOLOCK)" +
				"GROUP BY login_name, [program_name]" +
				"ORDER BY COUNT(session_id) DESC OPTION (RECOMPILE)";
		// The result list also sizes the table; with no sessions the loops do nothing and only the
		// heading line is returned.
		List<Map<String, Object>> resultList = _dbPerformanceHelper.queryForList(query);
		int maxName = 0, maxProgName = 0, maxCount = 0;
		String[][] table = new String[3][resultList.size()];
		int i = 0;
		for (Map<String, Object> result : resultList) {
			table[0][i] = "Login Name: " + result.get("login_name");
			table[1][i] = "Program Name: " + result.get("program_name");
			table[2][i] = "Session Count: " + result.get("session_count");
			maxName = table[0][i].length() > maxName ? table[0][i].length() : maxName;
			maxProgName = table[1][i].length() > maxProgName ? table[1][i].length() : maxProgName;
			maxCount = table[2][i].length() > maxCount ? table[2][i].length() : maxCount;
			i++;
		}
		for (i = 0; i < resultList.size(); i++) {
			logins.append(String.format("%-" + maxName + "s", table[0][i])).append("\t");
			logins.append(String.format("%-" + maxProgName + "s", table[1][i])).append("\t");
			logins.append(String.format("%-" + maxCount + "s", table[2][i])).append("\t");
			logins.append("\n");
		}
		return logins.toString();
	}

	/**
	 * Builds one line per row of sys.dm_os_windows_info with release, service pack level and SKU.
	 * Neither parameter is read, and an empty result gives an empty string.
	 */
	@Override
	public String getPlatformOS(int inInstanceId, String inDefaultValue) {
		StringBuilder info = new StringBuilder(100);
		String query = "SELECT windows_release, windows_service_pack_level, " +
				" windows_sku " +
				" FROM sys.dm_os_windows_info WITH (NOLOCK) " +
				"OPTION (RECOMPILE)";
		List<Map<String, Object>> resultList = _dbPerformanceHelper.queryForList(query);
		for (Map<String, Object> result : resultList) {
			info.append("Windows release: " + result.get("windows_release") + ", Service pack level: "
					+ result.get("windows_service_pack_level") + ", Windows sku: " + result.get("windows_sku") + "\n");
		}
		return info.toString();
	}

	/**
	 * Produces a text table with one line per database that has log-size performance counters,
	 * showing its name, recovery model, log size, percentage of log used and compatibility level;
	 * state_desc is selected but not printed.
	 */
	@Override
	public String fetchDatabasesGeneralInfo() {
		StringBuilder info = new StringBuilder(400);
		info.append("\n" + "INFO" + ":" + " Databases:" + "\n");
		// Log counters are in KB, so dividing by 1024.0 gives MB (2048 KB becomes 2.00). The used
		// ratio is rounded to two decimals before the multiply by 100, so 1 of 3 KB used gives
		// 0.33 and then 33. Requiring ls.cntr_value > 0 keeps that division off zero, and both
		// counter joins use instance_name so each database pairs its own counters.
		String query = "SELECT db.[name] AS [Database Name], db.recovery_model_desc AS [Recovery Model], " +
				"db.state_desc, " +
				"CONVERT(DECIMAL(18,2), ls.cntr_value/1024.0) AS [Log Size (MB)], CAST(CAST(lu.cntr_value AS FLOAT) / CAST(ls.cntr_value AS FLOAT)AS DECIMAL(18,2)) * 100 AS [Log Used %], " +
				"db.[compatibility_level] AS [DB Compatibility Level] FROM sys.databases AS db WITH (NOLOCK) " +
				"INNER JOIN sys.dm_os_performance_counters AS lu WITH (NOLOCK) ON db.name = lu.instance_name " +
				"INNER JOIN sys.dm_os_performance_counters AS ls WITH (NOLOCK) ON db.name = ls.instance_name " +
				"WHERE lu.counter_name LIKE N'Log File(s) Used Size (KB)%' AND ls.counter_name LIKE N'Log File(s) Size (KB)%' AND ls.cntr_value > 0 OPTION (RECOMPILE)";
		// The same column-major table and width tracking as the other text reports, here with five
		// fields.
		List<Map<String, Object>> resultList = _dbPerformanceHelper.queryForList(query);
		int maxName = 0, maxModel = 0, maxLogSize = 0, maxLogUsed = 0, maxLevel = 0;
		String[][] table = new String[5][resultList.size()];
		int i = 0;
		for (Map<String, Object> result : resultList) {
			table[0][i] = "Name: " + result.get("Database Name");
			table[1][i] = "Recovery Model: " + result.get("Recovery Model");
			table[2][i] = "Log Size (MB): " + result.get("Log Size (MB)");
			table[3][i] = "Log Used %: " + result.get("Log Used %");
			table[4][i] = "Compatibility Level: " + result.get("DB Compatibility Level");
			maxName = table[0][i].length() > maxName ? table[0][i].length() : maxName;
			maxModel = table[1][i].length() > maxModel ? table[1][i].length() : maxModel;
			maxLogSize = table[2][i].length() > maxLogSize ? table[2][i].length() : maxLogSize;
			maxLogUsed = table[3][i].length() > maxLogUsed ? table[3][i].length() : maxLogUsed;
			maxLevel = table[4][i].length() > maxLevel ? table[4][i].length() : maxLevel;
			i++;
		}
		// Each of the five columns is padded to its longest entry across all databases before the
		// tab.
		for (i = 0; i < resultList.size(); i++) {
			info.append(String.format("%-" + maxName + "s", table[0][i])).append("\t");
			info.append(String.format("%-" + maxModel + "s", table[1][i])).append("\t");
			info.append(String.format("%-" + maxLogSize + "s", table[2][i])).append("\t");
			info.append(String.format("%-" + maxLogUsed + "s", table[3][i])).append("\t");
			info.append(String.format("%-" + maxLevel + "s", table[4][i])).append("\t");
			info.append("\n");

		}
		return info.toString();
	}

	/**
	 * Builds a multi-section text report. It starts with version, service pack and edition from
	 * SERVERPROPERTY, followed by CPU count, memory and uptime. It ends with the database options
	 * from fetchImportantSettings and the Windows details from getPlatformOS.
	 */
	@Override
	public String getDatabaseServerInfo() {
		StringBuilder systemInfo = new StringBuilder(200);
		StringBuilder serverPropsString = new StringBuilder(200);
		serverPropsString.append("SELECT SERVERPROPERTY('productversion') AS '" + "Database Version" + "', ");
		serverPropsString.append("SERVERPROPERTY ('productlevel') AS '" + "Service Pack" + "', ");
		serverPropsString.append("SERVERPROPERTY ('edition') AS '" + "Database Edition" + "'");
		// Everything runs inside one try block, so the first exception ends the report. That can
		// be a permission error, an empty property list at get(0), or a value of an unexpected
		// type in one of the casts. The text gathered up to that point is still returned and the
		// error is logged.
		try {
			List<Map<String, Object>> serverProperties = _dbPerformanceHelper.queryForList(serverPropsString.toString());
			systemInfo.append("\n" + "DATABASE SERVER INFO" + "\n");
			systemInfo.append("Database Version" + ":" + " " + serverProperties.get(0).get("Database Version") + ", ");
			systemInfo.append("Service Pack" + ":" + " " + serverProperties.get(0).get("Service Pack") + ", ");
			systemInfo.append("Database Edition" + ":" + " " + serverProperties.get(0).get("Database Edition") + "\n");
			// This class's getNumberOfCPUs, getPhysicalMemory and getDatabaseUpTime do not read
			// their instance id, so the 1 passed here has no effect on them.
			Integer count = getNumberOfCPUs(1);
			systemInfo.append("CPU Count" + ":" + " "
					+ (count == null ? "UNKNOWN" : count) + ", ");
			String memory = getPhysicalMemory(1);
			systemInfo.append((memory == null ? "UNKNOWN" : memory) + "\n");
			systemInfo.append("Running since: " + getDatabaseUpTime(1) + "\n");

			systemInfo.append("\n" + "IMPORTANT DATABASE SETTINGS: " + "\n");
			// The casts rely on JDBC returning bit columns as Boolean and text columns as String;
			// a key that no longer matches the query's aliases prints as null.
			Map<String, Object> setting = fetchImportantSettings();
			String recoveryModel = (String) setting.get("Recovery Model");
			String pageVerifyOption = (String) setting.get("Page Verify Option");
			Boolean autoCreateStats = (Boolean) setting.get("is_auto_create_stats_on");
			Boolean autoUpdateStats = (Boolean) setting.get("is_auto_update_stats_on");
			Boolean autoUpdateStatsAsync = (Boolean) setting.get("is_auto_update_stats_async_on");
			String snapshotIsolationLevel = (String) setting.get("snapshot_isolation_state_desc");
			Boolean readCommettedOn = (Boolean) setting.get("is_read_committed_snapshot_on");
			Boolean autoClose = (Boolean) setting.get("is_auto_close_on");
			Boolean autoShrink = (Boolean) setting.get("is_auto_shrink_on");
			systemInfo.append("Recovery Model: " + recoveryModel + "\nPage Verify Option: " + pageVerifyOption + "\nAuto Create Statistics: " + autoCreateStats + "\nAuto Update Statistics: " + autoUpdateStats +
					"\nUpdate Statistics Asynch: " + autoUpdateStatsAsync + "\nSnapshot Isolation Level: " + snapshotIsolationLevel + "\nRead Committed Snapshot on: " + readCommettedOn + "\nAutoClose: " + autoClose + "\nAuto Shrink: " + autoShrink + "\n");
			systemInfo.append("\n" + "DATABASE SERVER WINDOWS PLATFORM: " + "\n");
			// getPlatformOS ignores both arguments, so the 0 and the empty default change nothing.
			systemInfo.append(getPlatformOS(0, ""));

		} catch (Exception e) {
			LOGGER.error("Sqlserver Performance Manager cannot fetch server info. Most likely system user has no required privileges.", e);
		}
		return systemInfo.toString();
	}

	/**
	 * Returns cumulative wait statistics from sys.dm_os_wait_stats, which count since the last
	 * server start or statistics clear. Idle and background wait types are excluded, and the rows
	 * are converted to value objects limited to the viewable fields.
	 */
	@Override
	public List<ValueObject> getDatabaseWaits (MetafieldIdList inViewableFields) {

		// Millisecond counters become seconds (90,500 ms become 90.5 s), and resource time is
		// total wait minus signal wait. Each wait type also gets its share of all wait time as a
		// percentage and a rank by total time. Only wait types with at least one waiting task are
		// kept, so the per-wait averages later never divide by zero.
		String query =
				" WITH [Waits] "+
						" AS (SELECT wait_type, wait_time_ms/ 1000.0 AS [WaitS], "+
						"         (wait_time_ms - signal_wait_time_ms) / 1000.0 AS [ResourceS], "+
						"          signal_wait_time_ms / 1000.0 AS [SignalS], "+
						"          waiting_tasks_count AS [WaitCount], "+
						"          100.0 *  wait_time_ms / SUM (wait_time_ms) OVER() AS [Percentage], "+
						"          ROW_NUMBER() OVER(ORDER BY wait_time_ms DESC) AS [RowNum] "+
						"   FROM sys.dm_os_wait_stats WITH (NOLOCK) "+
						"   WHERE [wait_type] NOT IN ("+ excludeWiatTypes() +") "+
						"   AND waiting_tasks_count > 0) "+
						"SELECT "+
						"   MAX (W1.wait_type) AS "+ DbPerformanceBizMetafield.DB_PERF_WAIT_TYPE+", "+
						"   CAST (MAX (W1.WaitS) AS DECIMAL (16,0)) AS "+ DbPerformanceBizMetafield.DB_PERF_WAIT_TIME+", "+
						"   CAST (MAX (W1.ResourceS) AS DECIMAL (16,0)) AS "+ DbPerformanceBizMetafield.DB_PERF_WAIT_RESOURCE_TIME+", "+
						"   CAST (MAX (W1.SignalS) AS DECIMAL (16,0)) AS "+ DbPerformanceBizMetafield.DB_PERF_WAIT_SIGNAL+", "+
						"   MAX (W1.WaitCount) AS "+ DbPerformanceBizMetafield.DB_PERF_WAIT_COUNT+", "+
						"   CAST (MAX (W1.Percentage) AS DECIMAL (5,0)) AS "+ DbPerformanceBizMetafield.DB_PERF_WAIT_PERCENTAGE+", "+
						"   CAST ((MAX (W1.WaitS) / MAX (W1.WaitCount)) AS DECIMAL (16,0)) AS " +  DbPerformanceBizMetafield.DB_PERF_WAIT_AWG_WAIT +", "+
						"   CAST ((MAX (W1.ResourceS) / MAX (W1.WaitCount)) AS DECIMAL (16,0)) AS "+  DbPerformanceBizMetafield.DB_PERF_WAIT_AWG_RESOURCE +", "+
						"   CAST ((MAX (W1.SignalS) / MAX (W1.WaitCount)) AS DECIMAL (16,0)) AS "+  DbPerformanceBizMetafield.DB_PERF_WAIT_AWG_SIGNAL +
						" FROM Waits AS W1"+
						" INNER JOIN Waits AS W2"+
						" ON W2.RowNum <= W1.RowNum"+
						" GROUP BY W1.RowNum"+
						" HAVING SUM (W2.Percentage) - MAX (W1.Percentage) < 99 -- percentage threshold"+
						" OPTION (RECOMPILE)";

		// In the query, the self-join on W2.RowNum <= W1.RowNum gives each wait type the running
		// total of percentages up to and including itself. HAVING then keeps a row only while the
		// rows ranked above it add up to less than 99. With shares of 70, 29.5, 0.4 and 0.1, the
		// third row has 99.5 above it, so it is dropped along with the fourth. Grouping by
		// W1.RowNum makes each MAX(W1.x) that row's own value.
		List<Map<String, Object>> waits = _dbPerformanceHelper.queryForList(query);
		return (convertDbObjectsToValueObjects(waits, inViewableFields));
	}


	/**
	 * Builds the comma-separated N'...' Unicode literals placed inside the NOT IN clause; the runs
	 * of spaces between entries are layout only and do not change the SQL.
	 */
	private static String excludeWiatTypes () {
		return "N'BROKER_EVENTHANDLER', " +
				"            N'BROKER_RECEIVE_WAITFOR',"+
				"N'BROKER_TASK_STOP', " +
				"               N'BROKER_TO_FLUSH',"+
				"N'BROKER_TRANSMITTER', " +
				"             N'CHECKPOINT_QUEUE',"+
				"N'CHKPT', " +
				"                          N'CLR_AUTO_EVENT',"+
				"N'CLR_MANUAL_EVENT', " +
				"               N'CLR_SEMAPHORE',"+
				"N'DBMIRROR_DBM_EVENT', " +
				"             N'DBMIRROR_EVENTS_QUEUE',"+
				"N'DBMIRROR_WORKER_QUEUE', " +
				"          N'DBMIRRORING_CMD',"+
				"N'DIRTY_PAGE_POLL', " +
				"                N'DISPATCHER_QUEUE_SEMAPHORE',"+
				"N'EXECSYNC', " +
				"                       N'FSAGENT',"+
				"N'FT_IFTS_SCHEDULER_IDLE_WAIT', " +
				"    N'FT_IFTSHC_MUTEX',"+
				"N'HADR_CLUSAPI_CALL', " +
				"              N'HADR_FILESTREAM_IOMGR_IOCOMPLETION',"+
				"N'HADR_LOGCAPTURE_WAIT', " +
				"           N'HADR_NOTIFICATION_DEQUEUE',"+
				"N'HADR_TIMER_TASK', " +
				"                N'HADR_WORK_QUEUE',"+
				"N'KSOURCE_WAKEUP', " +
				"                 N'LAZYWRITER_SLEEP',"+
				"N'LOGMGR_QUEUE', " +
				"                   N'ONDEMAND_TASK_QUEUE',"+
				"N'PWAIT_ALL_COMPONENTS_INITIALIZED',N'QDS_PERSIST_TASK_MAIN_LOOP_SLEEP',"+
				"N'QDS_CLEANUP_STALE_QUERIES_TASK_MAIN_LOOP_SLEEP',"+
				"N'REQUEST_FOR_DEADLOCK_SEARCH', " +
				"    N'RESOURCE_QUEUE',"+
				"N'SERVER_IDLE_CHECK', " +
				"              N'SLEEP_BPOOL_FLUSH',"+
				"N'SLEEP_DBSTARTUP', " +
				"                N'SLEEP_DCOMSTARTUP',"+
				"N'SLEEP_MASTERDBREADY', " +
				"            N'SLEEP_MASTERMDREADY',"+
				"N'SLEEP_MASTERUPGRADED', " +
				"           N'SLEEP_MSDBSTARTUP',"+
				"N'SLEEP_SYSTEMTASK', " +
				"               N'SLEEP_TASK',"+
				"N'SLEEP_TEMPDBSTARTUP', " +
				"            N'SNI_HTTP_ACCEPT',"+
				"N'SP_SERVER_DIAGNOSTICS_SLEEP', " +
				"    N'SQLTRACE_BUFFER_FLUSH',"+
				"N'SQLTRACE_INCREMENTAL_FLUSH_SLEEP',"+
				"N'SQLTRACE_WAIT_ENTRIES', " +
				"          N'WAIT_FOR_RESULTS',"+
				"N'WAITFOR', " +
				"                        N'WAITFOR_TASKSHUTDOWN',"+
				"N'WAIT_XTP_HOST_WAIT', " +
				"             N'WAIT_XTP_OFFLINE_CKPT_NEW_LOG',"+
				"N'WAIT_XTP_CKPT_CLOSE', " +
				"            N'XE_DISPATCHER_JOIN',"+
				"N'XE_DISPATCHER_WAIT', " +
				"             N'XE_TIMER_EVENT'";

	}

	/**
	 * Lists table constraints from INFORMATION_SCHEMA, one row per constrained column, ordered by
	 * table. For foreign keys, REFERENTIAL_CONSTRAINTS supplies the referenced unique constraint.
	 * Two subqueries then find that constraint's table and the column of that table whose
	 * ORDINAL_POSITION equals this row's key position. Check constraints have no KEY_COLUMN_USAGE
	 * rows, so the left join returns them with null column and position.
	 */
	@Override
	public List<ValueObject> getDatabaseConstraints(MetafieldIdList inViewableFields) {
		// NOTE: SQL Server stores NOT NULL constraints in sys.columns
		List<Map<String, Object>> constraints = _dbHelper.queryForList(
				"SELECT TC.TABLE_NAME as '" + DbPerformanceBizMetafield.DB_PERF_TABLE_NAME +
						"', TC.CONSTRAINT_NAME as '" + DbPerformanceBizMetafield.DB_PERF_CONSTR_NAME +
						"', KCU.COLUMN_NAME as '" + DbPerformanceBizMetafield.DB_PERF_CONSTR_COLUMN_NAME +
						"', TC.CONSTRAINT_TYPE AS '" + DbPerformanceBizMetafield.DB_PERF_CONSTR_TYPE +
						"', RC.UNIQUE_CONSTRAINT_NAME AS '" + DbPerformanceBizMetafield.DB_PERF_CONSTR_REF_KEY +
						"', (SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS WHERE CONSTRAINT_NAME = RC.UNIQUE_CONSTRAINT_NAME) AS '" + DbPerformanceBizMetafield.DB_PERF_CONSTR_REF_TABLE +
						"', (SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS A INNER JOIN INFORMATION_SCHEMA.TABLE_CONSTRAINTS B ON A.TABLE_NAME = B.TABLE_NAME WHERE B.CONSTRAINT_NAME = RC.UNIQUE_CONSTRAINT_NAME AND KCU.ORDINAL_POSITION = A.ORDINAL_POSITION) AS '" + DbPerformanceBizMetafield.DB_PERF_CONSTR_REF_COLUMN +
						"', KCU.ORDINAL_POSITION AS '" + DbPerformanceBizMetafield.DB_PERF_POSITION +
						"'  FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS TC " +
						" LEFT JOIN INFORMATION_SCHEMA.REFERENTIAL_CONSTRAINTS RC " +
						"ON TC.CONSTRAINT_NAME = RC.CONSTRAINT_NAME LEFT JOIN INFORMATION_SCHEMA.KEY_COLUMN_USAGE KCU " +
						"ON TC.CONSTRAINT_NAME = KCU.CONSTRAINT_NAME ORDER BY TC.TABLE_NAME");
		// The rows are converted to value objects, keeping only the viewable fields.
		return convertDbObjectsToValueObjects(constraints, inViewableFields);
	}

	/**
	 * Reads fragmentation for every index and heap of the current database in LIMITED mode, which
	 * scans only the upper index levels and is the cheapest mode. Each partition gives its own
	 * row, heaps appear with a null index name, and the most fragmented come first.
	 */
	@Override
	public List<Map<String, Object>> getIndexFragmentationInfo() {
		return _dbHelper.queryForList(
				"SELECT i.name as '" + DbPerformanceBizMetafield.DB_PERF_INDEX_NAME +
						"', OBJECT_NAME(stats.OBJECT_ID) as '" + DbPerformanceBizMetafield.DB_PERF_TABLE_NAME +
						"', stats.avg_fragmentation_in_percent as '" + DbPerformanceBizMetafield.DB_PERF_FRAGM_RATIO +
						"' " +
						" FROM sys.dm_db_index_physical_stats (DB_ID(), NULL, NULL, NULL , 'LIMITED') AS stats " +
						" INNER JOIN sys.indexes AS i WITH(NOLOCK) on i.object_id = stats.object_id AND i.index_id = stats.index_id " +
						" ORDER BY stats.avg_fragmentation_in_percent DESC");
	}


	/**
	 * The database id is fetched first because sys.dm_io_virtual_file_stats takes it as an
	 * argument, and it is spliced into the query text as a number.
	 */
	@Override
	public List<ValueObject> getDatabaseStorageInfo(MetafieldIdList inViewableFields) {
		// get DB id first
		Long dbId = _dbPerformanceHelper.queryForObject("select db_id()", Long.class);

		// sysfiles sizes are in 8-KB pages, so dividing by 128 gives MB: 256 pages become 2.00 MB,
		// and unused space is size minus FILEPROPERTY SpaceUsed in the same unit. The RIGHT JOIN
		// keeps log files, which have no filegroup, labels them 'Log File', and groupid 0 marks
		// them as Log. Byte counters use integer division, so 5,000,000 bytes read show as 4 MB,
		// and stall times are cut to whole seconds.
		List<Map<String, Object>> dataFiles = _dbPerformanceHelper.queryForList("SELECT [" + DbPerformanceBizMetafield.DB_PERF_DATAFILE_GROUP_NAME + "] = isnull(f.name,'Log File')," +
				"[" + DbPerformanceBizMetafield.DB_PERF_DATAFILE_SIZE_MB + "] = convert(numeric(10,2),sum(round(a.size/128.,2)))," +
				"[" + DbPerformanceBizMetafield.DB_PERF_DATAFILE_USED_SPACE + "] = convert(numeric(10,2),sum(round(fileproperty( a.name,'SpaceUsed')/128.,2))) ," +
				"[" + DbPerformanceBizMetafield.DB_PERF_DATAFILE_UNSED_SPACE + "] = convert(numeric(10,2),sum(round((a.size-fileproperty( a.name,'SpaceUsed'))/128.,2))) ," +
				"[" + DbPerformanceBizMetafield.DB_PERF_DATAFILE_TYPE + "] = case when a.groupid is null then '' when a.groupid = 0 then 'Log' else 'Data' end," +
				"[" + DbPerformanceBizMetafield.DB_PERF_DATAFILE_NAME + "] = isnull(a.name,'*** Total for all files ***')," +
				"[" + DbPerformanceBizMetafield.DB_PERF_DATAFILE_LOCATION + "] = isnull(a.filename,' ')," +
				"[" + DbPerformanceBizMetafield.DB_PERF_DATAFILE_NUBMER_READS + "] =  VFS.Num_Of_Reads, " +
				"[" + DbPerformanceBizMetafield.DB_PERF_DATAFILE_READ_MB + "] =  VFS.Num_Of_Bytes_Read/1024/1024, " +
				"[" + DbPerformanceBizMetafield.DB_PERF_DATAFILE_READ_WAIT + "] =  VFS.IO_Stall_Read_ms/1000, " +
				"[" + DbPerformanceBizMetafield.DB_PERF_DATAFILE_NUMBER_WRITES + "] =  VFS.Num_Of_Writes, " +
				"[" + DbPerformanceBizMetafield.DB_PERF_DATAFILE_WRITE_MB + "] =  VFS.Num_Of_Bytes_Written/1024/1024, " +
				"[" + DbPerformanceBizMetafield.DB_PERF_DATAFILE_WRITE_WAIT + "] =  VFS.IO_Stall_write_ms/1000, " +
				"[" + DbPerformanceBizMetafield.DB_PERF_DATAFILE_TOTAL_IO_WAIT + "] =  VFS.IO_Stall/1000 " +
				" FROM sys.filegroups f WITH(NOLOCK)" +
				"RIGHT JOIN sys.sysfiles a with(NOLOCK) ON a.groupid = f.data_space_id " +
				" INNER JOIN sys.dm_io_virtual_file_stats(" + dbId + ", NULL) VFS on a.fileid= vfs.file_id  " +
				"GROUP BY isnull(f.name,'Log File'), groupid, a.filename, a.name, VFS.Num_Of_Reads, VFS.Num_Of_Bytes_Read," +
				"VFS.IO_Stall_Read_ms, VFS.Num_Of_Writes, VFS.Num_Of_Bytes_Written, VFS.io_stall_write_ms, VFS.IO_Stall " +
				"ORDER BY " + DbPerformanceBizMetafield.DB_PERF_DATAFILE_GROUP_NAME);

		// Each file row is converted to a value object restricted to the viewable fields.
		return convertDbObjectsToValueObjects(dataFiles, inViewableFields);
	}

	/**
	 * sp_configure lists advanced options only while 'show advanced options' is 1. The method
	 * therefore switches it on, reads and converts the full listing, and then sets it to 0; each
	 * change needs RECONFIGURE to take effect. This changes a server-wide setting while it runs,
	 * and the setting ends at 0 whatever it was before.
	 */
	@Override
	public List<ValueObject> getDatabaseParameters(MetafieldIdList inViewableFields) {
		_dbPerformanceHelper.execute("EXEC sp_configure 'show advanced options', 1");
		_dbPerformanceHelper.execute("RECONFIGURE WITH OVERRIDE");
		List<Map<String, Object>> parameter = _dbPerformanceHelper.queryForList("EXEC sp_configure");
		List<ValueObject> parameterValueObjects = convertDbObjectsToValueObjects(parameter, inViewableFields);
		_dbPerformanceHelper.execute("EXEC sp_configure 'show advanced options', 0");
		_dbPerformanceHelper.execute("RECONFIGURE WITH OVERRIDE");
		return parameterValueObjects;
	}

	/**
	 * Returns up to TOP_SQL_SELECTED_LIMIT cached statements whose last execution falls inside the
	 * window, sorted by the given metafield in the chosen direction. The rows then go through the
	 * inherited setCommentAndFirstCut for the viewable fields.
	 */
	@Override
	public List<ValueObject> getTopSql(MetafieldIdList inViewableFields, MetafieldId inSortMetafieldId, boolean inIsAscending, @NotNull Date inFromTime,
									   @NotNull Date inToTime) {
		String order = inIsAscending ? "ASC" : "DESC";
		// Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.fffffffff form placed in the quoted
		// literals; both bounds are inclusive.
		Timestamp sqlFromTime = new Timestamp(inFromTime.getTime());
		Timestamp sqlToTime = new Timestamp(inToTime.getTime());

		// Elapsed times in this view are microseconds, so dividing by 1000000. gives seconds:
		// 2,500,000 becomes 2.500. The first cut is 25 characters from statement_start_offset/2,
		// because the offset counts bytes of two-byte text. Per-execution averages divide totals
		// by execution_count. The sort metafield's string form becomes the ORDER BY expression.
		String queryString =
				"select top " + DbPerformanceConstants.TOP_SQL_SELECTED_LIMIT + " " +
						"qs.sql_handle " + DbPerformanceBizMetafield.DB_PERF_TOP_SQL_HANDLE + ", " +
						DbPerformanceBizMetafield.DB_PERF_TOP_SQL_FIRST_CUT + " = substring(qt.text,qs.statement_start_offset/2, 25),  " +
						"qt.text " + DbPerformanceBizMetafield.DB_PERF_TOP_SQL_QUERY_TEXT + ",  " +
						"CAST(qs.total_elapsed_time/1000000. AS NUMERIC(20,3)) " + DbPerformanceBizMetafield.DB_PERF_TOP_ELAPSED_TIME + ",  " +
						"CAST(qs.min_elapsed_time/1000000. AS NUMERIC(20,3)) " + DbPerformanceBizMetafield.DB_PERF_TOP_MIN_ELAPSED_TIME + ",  " +
						"CAST(qs.max_elapsed_time/1000000. AS NUMERIC(20,3)) " + DbPerformanceBizMetafield.DB_PERF_TOP_MAX_ELAPSED_TIME + ",  " +
						"qs.execution_count " + DbPerformanceBizMetafield.DB_PERF_TOP_EXECUTIONS + ",  " +
						"(qs.total_physical_reads/qs.execution_count) " + DbPerformanceBizMetafield.DB_PERF_TOP_AVG_PHYSICAL_READS + ",  " +
						"(qs.total_logical_reads + qs.total_logical_writes) " + DbPerformanceBizMetafield.DB_PERF_TOP_TOTAL_LOGICAL_R_W + ",  " +
						"(qs.total_logical_reads/qs.execution_count) " + DbPerformanceBizMetafield.DB_PERF_TOP_AVG_LOGICAL_READS + ",  " +
						"(qs.total_logical_writes/qs.execution_count) " + DbPerformanceBizMetafield.DB_PERF_TOP_AVG_LOGICAL_WRITES + ",  " +
						"CAST(qs.total_elapsed_time/qs.execution_count/1000000. AS NUMERIC(20,3)) " + DbPerformanceBizMetafield.DB_PERF_TOP_AVG_ELAPSED_TIME + ",  " +
						"(qs.total_worker_time/qs.execution_count) " + DbPerformanceBizMetafield.DB_PERF_TOP_AVG_CPU_COST + ",  " +
						"qs.total_worker_time " + DbPerformanceBizMetafield.DB_PERF_TOP_TOTAL_CPU_COST + ",  " +
						"qs.creation_time " + DbPerformanceBizMetafield.DB_PERF_TOP_CREATION_TIME + ",  " +
						"qs.last_logical_reads " + DbPerformanceBizMetafield.DB_PERF_TOP_LAST_LOGICAL_READS + ",  " +
						"qs.last_logical_writes " + DbPerformanceBizMetafield.DB_PERF_TOP_LAST_LOGICAL_WRITES + ",  " +
						"qs.total_physical_reads/qs.execution_count " + DbPerformanceBizMetafield.DB_PERF_TOP_AVG_PHYSICAL_READS + ",  " +
						"qs.max_physical_reads " + DbPerformanceBizMetafield.DB_PERF_TOP_MAX_PHYSICAL_READS + ",  " +
						"qs.total_rows " + DbPerformanceBizMetafield.DB_PERF_TOP_TOTAL_ROWS + ",  " +
						"qs.last_rows " + DbPerformanceBizMetafield.DB_PERF_TOP_LAST_ROWS + ",  " +
						"DB_NAME(qt.dbid) " + DbPerformanceBizMetafield.DB_PERF_PROC_DATABASE + ",  " +
						"qs.last_execution_time " + DbPerformanceBizMetafield.DB_PERF_TOP_LAST_EXECUTION_TIME +
						" from sys.dm_exec_query_stats(NOLOCK) qs CROSS APPLY sys.dm_exec_sql_text(qs.plan_handle) as qt " +
						"WHERE qs.last_execution_time >= '" + sqlFromTime + "'  " +
						"AND qs.last_execution_time <= '" + sqlToTime + "'  " +
						"order by " + inSortMetafieldId + " " + order;

		List<Map<String, Object>> topSql = _dbPerformanceHelper.queryForList(queryString);

		return setCommentAndFirstCut(inViewableFields, topSql);
	}

	/**
	 * Delegates with a null user id; the two-argument form does not read the user id.
	 */
	@Override
	public String getFullSqlTextById(Object inSqlId) {
		return getFullSqlTextById(inSqlId, null);
	}

	/**
	 * Returns the full batch text for a SQL handle given as a hex string. It returns "" when the
	 * id is null, contains anything other than hex digits, or has no text on the server. The id is
	 * cast to String, so an id of another type throws ClassCastException.
	 */
	@Override
	public String getFullSqlTextById(Object inSqlId, String inUserId) {
		if (inSqlId == null) {
			return "";
		}
		String hexSqlId = (String) inSqlId;
		// the id is put into the statement as a hex literal, so only hex digits are accepted
		if (!hexSqlId.matches("[0-9A-Fa-f]+")) {
			return "";
		}
		// Prefixing 0x turns the checked digits into a varbinary literal, so the text "0A1B" is
		// sent as 0x0A1B.
		Object sqlText = _dbPerformanceHelper.queryForObject("select text from sys.dm_exec_sql_text (0x" + hexSqlId + ")", String.class);

		return sqlText == null ? "" : sqlText.toString();
	}

	/**
	 * Reports '64-bit' when the edition text contains "64" and '32-bit' otherwise. If the query
	 * fails or returns null, the caller's default is returned instead.
	 */
	@Override
	public String getProcessorArchitectureSupport(int inInstanceId, String inDefaultValue) {
		String arch = null;
		try {
			arch = _dbPerformanceHelper.queryForObject("SELECT " +
					"(case when charindex('64', cast(SERVERPROPERTY('Edition') as VARCHAR(100))) > 0 " +
					"then '64' else '32' end) + '-bit'", String.class);
		} catch (Exception e) {
			LOGGER.error("SqlServer Performance Manager cannot fetch server info. Most likely system user has no select permissions on SERVERPROPERTY.", e);
		}
		return arch == null ? inDefaultValue : arch;
	}

	/**
	 * Returns the logical CPU count from sys.dm_os_sys_info, or null when the query fails;
	 * getDatabaseServerInfo prints null as UNKNOWN.
	 */
	@Override
	public Integer getNumberOfCPUs(int inInstanceId) {
		Integer count = null;

		try {
			count = _dbPerformanceHelper.queryForObject("SELECT cpu_count from sys.dm_os_sys_info", Integer.class);
		} catch (Exception e) {
			LOGGER.error("Cannot fetch server CPU info: ", e);
		}

		return count;
	}

	/**
	 * Returns physical memory, page file and system cache sizes in MB as text, with a line break
	 * after available memory. KB values are integer-divided, so 16,777,216 KB show as 16384 MB. It
	 * returns "" rather than null when there is no row or the query fails, and the memory state
	 * column is selected but not printed.
	 */
	@Override
	public String getPhysicalMemory(int inInstanceId) {
		String query = "SELECT total_physical_memory_kb/1024 AS [Physical Memory (MB)],  " +
				"available_physical_memory_kb/1024 AS [Available Memory (MB)],  " +
				"total_page_file_kb/1024 AS [Total Page File (MB)],  " +
				"available_page_file_kb/1024 AS [Available Page File (MB)],  " +
				"system_cache_kb/1024 AS [System Cache (MB)], " +
				"system_memory_state_desc AS [System Memory State] FROM sys.dm_os_sys_memory WITH (NOLOCK) OPTION (RECOMPILE)";
		try {
			List<Map<String, Object>> results = _dbPerformanceHelper.queryForList(query);
			if (results == null || results.isEmpty()) {
				return "";
			}
			Map<String, Object> result = results.get(0);
			return "Physical Memory (MB): " + result.get("Physical Memory (MB)") + ", " +
					"Available Memory (MB): " + result.get("Available Memory (MB)") + ", " + "\n" +
					"Total Page File (MB): " + result.get("Total Page File (MB)") + ", " +
					"Available Page File (MB): " + result.get("Available Page File (MB)") + ", " +
					"System Cache (MB): " + result.get("System Cache (MB)");
		} catch (Exception e) {
			LOGGER.error("Cannot fetch server memory info: ", e);
		}
		return "";
	}


	/**
	 * tempdb is recreated whenever the server starts, so its creation date is used as the start
	 * time; "UNKNOWN" is returned if the query fails.
	 */
	@Override
	public String getDatabaseUpTime(int inInstanceId) {
		try {
			// querying master database for creation date of tempdb - uptime
			return _dbPerformanceHelper.queryForObject("SELECT crdate from master.dbo.sysdatabases where name='tempdb'", String.class);
		} catch (Exception e) {
			LOGGER.error("Cannot fetch upTime info. Most likely system user has no necessary permissions.", e);
		}
		return "UNKNOWN";
	}

	/**
	 * Lists every user session (is_user_process = 1) with its current request, connection and
	 * transaction details, ordered by status. The RIGHT JOIN keeps sessions with no running
	 * request, whose command shows as 'AWAITING COMMAND'; the LEFT JOINs keep sessions with no
	 * open transaction, and one with several transactions appears once per transaction. Durations
	 * are whole seconds from DATEDIFF to GETDATE(), and transaction state and type codes are
	 * mapped to text, with unlisted codes giving null.
	 */
	@Override
	public List<ValueObject> getSessions(MetafieldIdList inViewableFields) {
		List<Map<String, Object>> sessions = _dbPerformanceHelper.queryForList("SELECT ES.session_id AS " + DbPerformanceBizMetafield.DB_PERF_SESS_SID + ", " +
				"DATEDIFF (s, EC.connect_time, GETDATE ()) as " + DbPerformanceBizMetafield.DB_PERF_SESS_CONN_DURATION + ", " +
				"ER.blocking_session_id AS " + DbPerformanceBizMetafield.DB_PERF_SESS_BLOCKING_SESS + ", " +
				"CASE WHEN ER.command IS NULL " +
				"THEN 'AWAITING COMMAND' ELSE ER.command END AS " + DbPerformanceBizMetafield.DB_PERF_SESS_COMMAND_STR + ", " +
				"ER.open_transaction_count AS " + DbPerformanceBizMetafield.DB_PERF_SESS_OPEN_TRANS + ", " +
				"ES.status AS " + DbPerformanceBizMetafield.DB_PERF_SESS_STATUS + ", " +
				"RTRIM(ER.wait_time) AS " + DbPerformanceBizMetafield.DB_PERF_SESS_WAIT_TIME + ", " +
				"RTRIM(ER.wait_resource) AS " + DbPerformanceBizMetafield.DB_PERF_SESS_WAITRESOURCE + ", " +
				"ES.cpu_time AS " + DbPerformanceBizMetafield.DB_PERF_SESS_CPU_TIME + ", " +
				"ER.cpu_time AS " + DbPerformanceBizMetafield.DB_PERF_SESS_QUERY_TIME + ", " +
				"ES.memory_usage AS " + DbPerformanceBizMetafield.DB_PERF_SESS_MEMORYUSAGE + ", " +
				"ES.last_request_start_time AS " + DbPerformanceBizMetafield.DB_PERF_SESS_LAST_REQ_START_TIME + ", " +
				"ES.last_request_end_time AS " + DbPerformanceBizMetafield.DB_PERF_SESS_LAST_REQ_END_TIME + ", " +
				"ES.row_count AS " + DbPerformanceBizMetafield.DB_PERF_SESS_RETURN_ROWS + ", " +
				"ES.reads + ES.writes AS " + DbPerformanceBizMetafield.DB_PERF_SESS_PHYSICAL_I_O + "," +
				"ES.login_name AS " + DbPerformanceBizMetafield.DB_PERF_SESS_LOGINNAME + ", " +
				"ES.program_name AS " + DbPerformanceBizMetafield.DB_PERF_SESS_PROG_NAME + ", " +
				"ES.host_name AS " + DbPerformanceBizMetafield.DB_PERF_SESS_HOSTNAME + ", " +
				"DB_NAME(ER.database_id) AS " + DbPerformanceBizMetafield.DB_PERF_PROC_DATABASE + ", " +
				"ER.wait_type AS " + DbPerformanceBizMetafield.DB_PERF_SESS_WAIT_TYPE + ", " +
				"ER.last_wait_type AS " + DbPerformanceBizMetafield.DB_PERF_SESS_LAST_WAIT_TYPE + ", " +
				"EC.most_recent_sql_handle " + DbPerformanceBizMetafield.DB_PERF_TOP_SQL_HANDLE + ", " +
				"TAT.transaction_id AS " + DbPerformanceBizMetafield.DB_PERF_SESS_TRANSACTION_ID + ", " +
				"TAT.name AS " + DbPerformanceBizMetafield.DB_PERF_SESS_TRANSACTION_NAME + ", " +
				"DATEDIFF (s, TAT.transaction_begin_time, GETDATE ()) AS " + DbPerformanceBizMetafield.DB_PERF_SESS_TRANSACTION_DURATION + ", " +
				"CASE TAT.transaction_state WHEN 0 THEN 'not been completely initialized'" +
				" WHEN 1 THEN 'initialized but has not started'" +
				" WHEN 2 THEN 'active' " +
				"WHEN 3 THEN 'ended' " +
				"WHEN 4 THEN 'commit on the distributed transaction' " +
				"WHEN 5 THEN 'waiting resolution' " +
				"WHEN 6 THEN 'committed' " +
				"WHEN 7 THEN 'being rolled back' " +
				"WHEN 8 THEN 'rolled back' END AS " + DbPerformanceBizMetafield.DB_PERF_SESS_TRANSACTION_STATE + ", " +
				"CASE TAT.transaction_type WHEN 1 THEN 'Read/write' " +
				"WHEN 2 THEN 'Read-only' " +
				"WHEN 3 THEN 'System' " +
				"WHEN 4 THEN 'Distributed' END AS  " + DbPerformanceBizMetafield.DB_PERF_SESS_TRANSACTIONTYPE +
				" FROM sys.dm_exec_requests ER WITH (nolock) " +
				" RIGHT JOIN sys.dm_exec_sessions ES WITH (nolock) " +
				"ON ES.session_id = ER.session_id " +
				" INNER JOIN sys.dm_exec_connections EC WITH (nolock) " +
				"ON EC.session_id = ES.session_id " +
				" LEFT JOIN sys.dm_tran_session_transactions TST " +
				"ON TST.session_id = ES.session_id " +
				" LEFT JOIN sys.dm_tran_active_transactions TAT " +
				"ON TST.transaction_id = TAT.transaction_id " +
				" WHERE ES.is_user_process = 1  " +
				" ORDER BY ES.status");
		// The rows are converted to value objects keeping only the viewable fields.
		return convertDbObjectsToValueObjects(sessions, inViewableFields);
	}

	/**
	 * Delegates to DatabaseUtils with the table name unchanged.
	 */
	@Override
	@NotNull
	public Map<String, Integer> getColumnSizeForIndexCalculation(@NotNull String inTableName) {
		return DatabaseUtils.getColumnSizeForIndexCalculation(inTableName);
	}

	/**
	 * Reads the session id field, which must hold a Long or the cast throws ClassCastException,
	 * and sends KILL for that session to the server.
	 */
	@Override
	public void killSession(ValueHolder inSession) {
		Long sessionId = (Long) inSession.getFieldValue(DbPerformanceBizMetafield.DB_PERF_SESS_SID);
		_dbPerformanceHelper.execute("kill " + sessionId);
	}

	/**
	 * Returns the shared static map itself, not a copy.
	 */
	@Override
	protected Map<MetafieldId, String> getKeyMap() {
		return KEY_MAP;
	}


	/**
	 * Finds which tables and indexes the plans of recent expensive statements in the current
	 * database touch, by reading their XML showplans. The inner query keeps up to
	 * TOP_SQL_SELECTED_LIMIT statements run inside the window, sorted descending by the given
	 * metafield. It turns every StmtSimple node of a plan that mentions this database into a row.
	 * The outer select expands each Object node into database, schema, table, index and index
	 * kind, drops the [sys] schema, and DISTINCT merges repeats.
	 */
	@Override
	public List<Map<String, Object>> getTopSqlTableWithIndex(@NotNull MetafieldId inSortMetafieldId, @NotNull Date inFromTime, @NotNull Date inToTime) {
		// The window bounds are written as Timestamp text and are inclusive, as in getTopSql.
		Timestamp sqlFromTime = new Timestamp(inFromTime.getTime());
		Timestamp sqlToTime = new Timestamp(inToTime.getTime());

		// Showplan XML stores names in brackets, so QUOTENAME brackets the database name before it
		// is compared with the @Database attribute. The XMLNAMESPACES default lets the XPath steps
		// match showplan elements without a prefix, and the sort metafield is spliced into the
		// inner ORDER BY as written.
		return _dbPerformanceHelper.queryForList(
				"DECLARE @DatabaseName sysname = DB_NAME() " +
						"SET @DatabaseName = QUOTENAME(@DatabaseName, '['); WITH XMLNAMESPACES (DEFAULT 'http://schemas.microsoft.com/sqlserver/2004/07/showplan') " +
						",IndexSearch AS ( select top " + DbPerformanceConstants.TOP_SQL_SELECTED_LIMIT +
						"(qs.total_logical_reads + qs.total_logical_writes) dbPerfTopTotalLogicalRW, " +
						"qs.execution_count dbPerfTopExecutions, " +
						"CAST(qs.total_elapsed_time/1000000. AS NUMERIC(20,3)) dbPerfTopElapsedTime, " +
						"ix.query('.') AS StmtSimple " +
						"from sys.dm_exec_query_stats(NOLOCK) qs " +
						"CROSS APPLY sys.dm_exec_query_plan(qs.plan_handle) qp " +
						"CROSS APPLY qp.query_plan.nodes('//StmtSimple') AS p(ix) " +
						"WHERE query_plan.exist('//Object[@Database = sql:variable(\"@DatabaseName\")]') = 1 " +
						"and DB_NAME(qp.dbid)=DB_NAME() " +
						" and qs.last_execution_time >= '" + sqlFromTime + "' " +
						" AND qs.last_execution_time <= '" + sqlToTime + "' order by " + inSortMetafieldId +
						"  DESC) " +
						"SELECT distinct " +
						"obj.value('@Database','sysname') AS " + DbPerformanceBizMetafield.DB_PERF_PROC_DATABASE + ", " +
						"obj.value('@Schema','sysname') AS " + DbPerformanceBizMetafield.DB_PERF_SESS_SCHEMANAME + ", " +
						"obj.value('@Table','sysname') AS " + DbPerformanceBizMetafield.DB_PERF_TABLE_NAME + ", " +
						"obj.value('@Index','sysname') AS " + DbPerformanceBizMetafield.DB_PERF_INDEX_NAME + ", " +
						"obj.value('@IndexKind','sysname') AS " + DbPerformanceBizMetafield.DB_PERF_INDEX_TYPE +
						" FROM IndexSearch ixs " +
						"CROSS APPLY StmtSimple.nodes('//Object') AS o(obj) " +
						"where obj.value('@Schema','sysname') <> '[sys]' " +
						"and obj.value('@Database','sysname') = @DatabaseName ");
	}

	/**
	 * Returns page count and average fragmentation of the in-row data of one index, found by
	 * object name and index name. A subquery on sys.indexes supplies the index id; if no index has
	 * that name the id is null, and the function then reports every index of the object.
	 */
	@Override
	public List<Map<String, Object>> getIndexFragmentationInfo(String inObjectId, String inIndexName) {
		// Both names are escaped before being placed inside quoted literals.
		String objectId = escapeSqlLiteral(inObjectId);
		String query = "SELECT x.page_count, x.avg_fragmentation_in_percent " +
				"FROM sys.dm_db_index_physical_stats(DB_ID(), object_id ('" + objectId + "'), " +
				"( select  i.index_id  from sys.indexes i " +
				" where i.object_id=object_id ('" + objectId + "') " +
				"and i.name='" + escapeSqlLiteral(inIndexName) + "'), " +
				"NULL, 'LIMITED') " +
				"x WHERE x.alloc_unit_type_desc = 'IN_ROW_DATA'";

		return _dbPerformanceHelper.queryForList(query);
	}

	// doubles single quotes so the value stays inside its SQL string literal
	private static String escapeSqlLiteral(String inValue) {
		// Doubles each single quote, so O'Brien becomes O''Brien, which SQL reads back as O'Brien
		// inside quotes; null stays null and is concatenated as the text null.
		return inValue == null ? null : inValue.replace("'", "''");
	}
}
