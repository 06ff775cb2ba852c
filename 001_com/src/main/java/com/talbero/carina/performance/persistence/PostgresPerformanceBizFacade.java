/*
 * Answers PostgreSQL performance and schema questions for the facade hierarchy. Each public method
 * builds one SQL string whose column aliases are metafield ids, so every row comes back as a map
 * keyed by those ids. It runs the string through _dbPerformanceHelper or _dbHelper. Some methods
 * return the raw row maps; others pass them with the viewable-field list to inherited converters.
 * The private getDatabaseAdminInfo runs single-value queries and turns any exception into a logged
 * null, and getSessions and getDatabaseServerInfo build their text on that nullable result.
 */
package com.talbero.carina.performance.persistence;

import com.talbero.carina.performance.utils.DbPerformanceConstants;
import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.framework.DbPerformanceBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PostgresPerformanceBizFacade extends AbstractDbPerformanceBizFacade {

	private static final Logger LOGGER = Logger.getLogger(PostgresPerformanceBizFacade.class);

	@Override
	public List<ValueObject> getSessions(MetafieldIdList inViewableFields)
	{
		// The current database name filters the sessions query below; if the lookup fails it is
		// null, and string concatenation then writes the text null into the filter.
		String databaseName = (String)getDatabaseAdminInfo("select current_database()", String.class);
		// The inner joins keep only sessions that hold or wait for a lock on a relation, one row
		// per lock, so a session with three such locks yields three rows. In PostgreSQL, substring
		// from 0 for 30 covers positions 0 to 29 and returns the first 29 characters, because
		// position 0 lies before the first character.
		String query = " select " +
				" a.datname as " + DbPerformanceBizMetafield.DB_PERF_PROC_DATABASE +
				", a.pid as " + DbPerformanceBizMetafield.DB_PERF_SESS_PID +
				", " +
				" a.usename as " + DbPerformanceBizMetafield.DB_PERF_SESS_USERNAME +
				", " +
				" a.client_hostname as " + DbPerformanceBizMetafield.DB_PERF_PROC_HOST +
				", " +
				" a.waiting as " + DbPerformanceBizMetafield.DB_PERF_SESS_WAITING +
				", " +
				" a.state as " + DbPerformanceBizMetafield.DB_PERF_PROC_STATE +
				", " +
				" substring(a.query from 0 for 30) as " + DbPerformanceBizMetafield.DB_PERF_TOP_SQL_FIRST_CUT +
				", " +
				" a.query as " + DbPerformanceBizMetafield.DB_PERF_TOP_SQL_QUERY_TEXT +
				", " +
				" c.relname as " + DbPerformanceBizMetafield.DB_PERF_OBJECT_NAME +
				", " +
				" bl.mode as " + DbPerformanceBizMetafield.DB_PERF_SESS_LOCKTYPE +
				", " +
				" bl.granted as " + DbPerformanceBizMetafield.DB_PERF_SESS_GRANTED +
				" from" +
				" pg_catalog.pg_stat_activity a inner join pg_catalog.pg_locks bl on a.pid = bl.pid inner join pg_class c on c.oid = bl.relation" +
				" where a.datname = '" + databaseName + "'";

		List<Map<String, Object>> sessions = _dbPerformanceHelper.queryForList(query);
		// The row maps go with the viewable-field list to the inherited converter.
		return (convertDbObjectsToValueObjects(sessions, inViewableFields));

	}


	/**
	 * Only delegates to the superclass; the override adds the nullable contract without changing
	 * behaviour.
	 */
	@Override
	@Nullable
	protected Map<String, Object> getIndexUsageMap(String inQuery) {
		return super.getIndexUsageMap(inQuery);
	}

	@Nullable
	@Override
	public Map<String, Object> getIndexUsage() {


		// The aliases must be the keys that getIndexUsageMap reads. idx_scan counts the scans
		// made through each index.
		return getIndexUsageMap("select indexrelname as " + ICarinaIndex.INDEX_NAME_MFID +
				", idx_scan as "   + ICarinaIndex.INDEX_USAGE_MFID +
				" from pg_stat_user_indexes ");
	}


	@Override
	public ValueHolder findRootBlockerId(@NotNull List<ValueHolder> inSessions) {
		return null;
	}

	@Override
	public List<ValueObject> getTopSql(MetafieldIdList inViewableFields, MetafieldId inSortMetafieldId, boolean inIsAscending, @NotNull Date inFromTime, @NotNull Date inToTime) {
		// The flag becomes the SQL sort keyword appended after the sort column.
		String order = inIsAscending ? "ASC" : "DESC";

		// pg_stat_statements keeps times in milliseconds, so dividing by 1000 gives seconds: 5000
		// ms over 4 calls gives 5 s elapsed and 1.25 s per execution. nullif turns a zero block
		// total into null, so the hit percent is null instead of a division error; 90 hits and 10
		// reads give 90.0. inSortMetafieldId is concatenated in its string form, so it must render
		// as a name the ORDER BY can resolve, such as one of these aliases.
		String query = "SELECT " +
				" u.rolname as " + DbPerformanceBizMetafield.DB_PERF_SESS_USERNAME +
				", d.datname as " + DbPerformanceBizMetafield.DB_PERF_PROC_DATABASE +
				", substring(s.query from 0 for 30) as " + DbPerformanceBizMetafield.DB_PERF_TOP_SQL_FIRST_CUT +
				", " +
				" s.query as " + DbPerformanceBizMetafield.DB_PERF_TOP_SQL_QUERY_TEXT +
				", " +
				" s.calls as " + DbPerformanceBizMetafield.DB_PERF_TOP_EXECUTIONS +
				", " +
				" s.total_time/1000 as " + DbPerformanceBizMetafield.DB_PERF_TOP_ELAPSED_TIME +
				", s.total_time/1000/s.calls as " + DbPerformanceBizMetafield.DB_PERF_TOP_ELAPSED_PER_EXEC +
				", s.rows as " + DbPerformanceBizMetafield.DB_PERF_TOP_SQL_ROWS_AFFECTED +
				", 100.0 * s.shared_blks_hit / nullif(s.shared_blks_hit + s.shared_blks_read, 0) as " + DbPerformanceBizMetafield.DB_PERF_TOP_SQL_CACHE_HIT_PERCENT +
				" FROM pg_stat_statements s, pg_catalog.pg_authid u, pg_catalog.pg_database d where u.oid=s.userid and s.dbid=d.oid ORDER BY " + inSortMetafieldId +
				" " + order + " LIMIT " + DbPerformanceConstants.TOP_SQL_SELECTED_LIMIT;

		List<Map<String, Object>> topSql = _dbPerformanceHelper.queryForList(query);

		// The inherited setCommentAndFirstCut builds the value objects from these rows and the
		// viewable fields.
		return setCommentAndFirstCut(inViewableFields, topSql);
	}

	@Override
	public String getFullSqlTextById(Object inSqlId) {
		return null;
	}

	@Override
	public String getFullSqlTextById(Object inSqlId, String inUserId) {
		return null;
	}


	@Override
	public List<ValueObject> getDatabaseConstraints(MetafieldIdList inViewableFields) {
		// Foreign keys take their referenced table and column from constraint_column_usage. Every
		// other key constraint gets empty strings in those two columns so both UNION branches have
		// the same column list. Only the public schema is read. UNION also drops duplicate rows,
		// and ORDER BY 3 sorts by the third column, the table name.
		List<Map<String, Object>> constraints = _dbHelper.queryForList(
				new StringBuilder()
						.append("SELECT tc.constraint_name as ").append(DbPerformanceBizMetafield.DB_PERF_CONSTR_NAME)
						.append(", tc.constraint_type as ").append(DbPerformanceBizMetafield.DB_PERF_CONSTR_TYPE)
						.append(", tc.table_name as ").append(DbPerformanceBizMetafield.DB_PERF_TABLE_NAME)
						.append(", kcu.column_name as ").append(DbPerformanceBizMetafield.DB_PERF_CONSTR_COLUMN_NAME)
						.append(", ccu.table_name as ").append(DbPerformanceBizMetafield.DB_PERF_CONSTR_REF_TABLE)
						.append(", ccu.column_name as ").append(DbPerformanceBizMetafield.DB_PERF_CONSTR_REF_COLUMN)
						.append(", kcu.ordinal_position as ").append(DbPerformanceBizMetafield.DB_PERF_POSITION)
						.append(" FROM information_schema.table_constraints as tc ")
						.append("join information_schema.key_column_usage as kcu on (tc.constraint_name = kcu.constraint_name and tc.table_name = kcu.table_name) ")
						.append(" join information_schema.constraint_column_usage as ccu on ccu.constraint_name = tc.constraint_name ")
						.append("WHERE tc.constraint_schema = 'public' and constraint_type in ('").append("FOREIGN KEY").append("') ")
						.append("UNION ")
						.append("SELECT tc.constraint_name as ").append(DbPerformanceBizMetafield.DB_PERF_CONSTR_NAME)
						.append(", tc.constraint_type as ").append(DbPerformanceBizMetafield.DB_PERF_CONSTR_TYPE)
						.append(", tc.table_name as ").append(DbPerformanceBizMetafield.DB_PERF_TABLE_NAME)
						.append(", kcu.column_name as ").append(DbPerformanceBizMetafield.DB_PERF_CONSTR_COLUMN_NAME)
						.append(",  '' as ").append(DbPerformanceBizMetafield.DB_PERF_CONSTR_REF_TABLE)
						.append(",  '' as ").append(DbPerformanceBizMetafield.DB_PERF_CONSTR_REF_COLUMN)
						.append(", kcu.ordinal_position as ").append(DbPerformanceBizMetafield.DB_PERF_POSITION)
						.append(" FROM  information_schema.table_constraints as tc ")
						.append(" join information_schema.key_column_usage as kcu on (tc.constraint_name = kcu.constraint_name and tc.table_name = kcu.table_name) ")
						.append("WHERE tc.constraint_schema = 'public' and constraint_type not in ('").append("FOREIGN KEY").append("') ")
						.append("ORDER BY 3").toString());

		return (convertDbObjectsToValueObjects(constraints, inViewableFields));

	}

	@Override
	public List<Map<String, Object>> fetchDatabaseIndexes() {
		// One row per indexed column: pg_attribute rows are matched to any attnum listed in the
		// index key vector.
		String query = new StringBuilder()
				.append( "select distinct 'OK' as " ).append(DbPerformanceBizMetafield.DB_PERFORMANCE_INDEX_DIFF_ENUM)
				.append(", '").append("UNKNOWN").
				append("',   c.relname as " + DbPerformanceBizMetafield.DB_PERF_TABLE_NAME +
						",   a.relname as " + DbPerformanceBizMetafield.DB_PERF_INDEX_NAME +
						",   d.attname as " + DbPerformanceBizMetafield.DB_PERF_INDEX_COLUMN_NAME +
						",   'f' as " + DbPerformanceBizMetafield.DB_PERF_MULTICOLUMN_INDEX +
						",   'f' as " + DbPerformanceBizMetafield.DB_PERF_INDEX_DATABASE_SPECIFIC +
						",   (" +
						"    select " +
						"      temp.i + 1 " +
						"    from " +
						"      (   " +
						"      SELECT" +
						" generate_series(array_lower(b.indkey,1),array_upper(b.indkey,1)) as i" +
						"       ) temp" +
						"     where " +
						"      b.indkey[i] = d.attnum" +
						"   ) as " + DbPerformanceBizMetafield.DB_PERF_POSITION +
						",   e.tablespace as " + DbPerformanceBizMetafield.DB_PERF_TABLESPACE_NAME +
						",   f.amname as " + DbPerformanceBizMetafield.DB_PERF_INDEX_TYPE +
						",   b.indisunique as  " + DbPerformanceBizMetafield.DB_PERF_INDEX_UNIQUENESS +
						",  a.reltuples as " + DbPerformanceBizMetafield.DB_PERF_INDEX_ROW_NUMBER +
						",   h.last_analyze as " + DbPerformanceBizMetafield.DB_PERF_LAST_ANALYZED +
						" from " +
						"  pg_catalog.pg_class a inner join pg_catalog.pg_index b on a.oid = b.indexrelid " +
						"  inner join pg_catalog.pg_class c on b.indrelid = c.oid " +
						"  inner join pg_catalog.pg_attribute d on c.oid = d.attrelid and d.attnum = any(b.indkey) " +
						"  left outer join pg_catalog.pg_indexes e on c.relname = e.tablename and a.relname = e.indexname " +
						"  left outer join pg_catalog.pg_am f on a.relam = f.oid " +
						"  left outer join pg_catalog.pg_stats g on c.relname = g.tablename and d.attname = g.attname " +
						" left outer join pg_catalog.pg_stat_user_tables h on c.relname = h.relname " +
						"where" +
						" a.relname not like 'pg_%'" +
						" order by c.relname, a.relname, " +
						DbPerformanceBizMetafield.DB_PERF_POSITION).toString();

		// Rows are returned unconverted, keyed by the aliases above.
		return _dbHelper.queryForList(query);
	}

	@Override
	public List<ValueObject> getDatabaseStorageInfo(MetafieldIdList inViewableFields) {
		// pg_size_pretty yields text with a unit picked by size, such as 8 MB or 2 GB, not a
		// number; ORDER BY 1 sorts by tablespace name.
		List<Map<String, Object>> dataFiles =
				_dbPerformanceHelper.queryForList("select spcname as " + DbPerformanceBizMetafield.DB_PERF_TABLESPACE_NAME +
						", " +
						" pg_size_pretty(pg_tablespace_size(spcname)) as " + DbPerformanceBizMetafield.DB_PERF_ALLOCATED_MEGABYTES +
						" from" +
						" pg_catalog.pg_tablespace" +
						" order by 1");

		return (convertDbObjectsToValueObjects(dataFiles, inViewableFields));
	}


	@Override
	@Nullable
	public String getDatabaseServerInfo() {
		String databaseName = (String)getDatabaseAdminInfo("select current_database()", String.class);
		StringBuilder systemInfo = new StringBuilder();
		systemInfo.append("\nDATABASE SERVER INFO\n");
		// Both counters come from this database's row in pg_stat_database; stats_reset marks when
		// they started counting.
		Number deadlocks = (Number) getDatabaseAdminInfo("select deadlocks from pg_catalog.pg_stat_database where datname='" + databaseName +"'", Number.class);
		Date statsResetTime = (Date) getDatabaseAdminInfo("select stats_reset from pg_catalog.pg_stat_database where datname='" + databaseName +"'", Date.class);
		systemInfo.append("Running since: ").append(getDatabaseUpTime(1)).append("\n");
		// The size text is joined before append, so a failed lookup shows null after the label.
		systemInfo.append("Disk space used by the database: " + getDatabaseAdminInfo("select pg_size_pretty(pg_database_size('" + databaseName +"'))", String.class)).append("\n");

		// The deadlock line appears only when the count query succeeded; a null reset time prints
		// as null.
		if (deadlocks != null) {
			systemInfo.append("Deadlocks detected = ").append(deadlocks.intValue()).append(" since: ").append(statsResetTime).append("\n");
		}
		return systemInfo.toString();
	}

	/**
	 * Any exception from the query is logged and becomes null, so every caller must expect null
	 * and casts the result to the class it passed in.
	 */
	private Object getDatabaseAdminInfo(String inQuery, Class inReturningClass) {
		try {
			return _dbPerformanceHelper.queryForObject(inQuery, inReturningClass);
		} catch (Exception e){
			LOGGER.error("Cannot get admin database info.", e);
		}
		return null;
	}

	@Nullable
	@Override
	public String getDatabaseUpTime(int inInstanceId) {
		try {
			return _dbPerformanceHelper.queryForObject("SELECT pg_postmaster_start_time()", String.class);
		} catch (Exception e){
			LOGGER.error("Cannot fetch upTime info.", e);
		}
		return "UNKNOWN";
	}


	@Override
	public List<Map<String, Object>> fetchDatabaseTables() {


		// The CASE picks the later of a manual and an automatic analyze. When only one of them is
		// set, that one is shown.
		return _dbHelper.queryForList("select t.tablename as " + DbPerformanceBizMetafield.DB_PERF_TABLE_NAME +
				", " +
				" s.seq_scan as " + DbPerformanceBizMetafield.DB_PERF_FULL_TABLE_SCAN +
				", t.tablespace as " + DbPerformanceBizMetafield.DB_PERF_TABLESPACE_NAME +
				", " +
				" s.n_live_tup as " + DbPerformanceBizMetafield.DB_PERF_TABLE_ROW_NUMBER +
				", (CASE WHEN s.last_autoanalyze IS NULL OR s.last_analyze>s.last_autoanalyze  THEN s.last_analyze ELSE s.last_autoanalyze end) as " + DbPerformanceBizMetafield.DB_PERF_LAST_ANALYZED +
				" from " +
				"pg_catalog.pg_tables t, pg_catalog.pg_stat_user_tables s" +
				" where" +
				" t.tablename=s.relname" +
				" order by t.tablename");

	}


	@Nullable
	@Override
	public Map<String, Object> getFullTableScans() {

		// The aliases must be the keys getFullTableScanMap reads; seq_scan counts the sequential
		// scans of each user table.
		return getFullTableScanMap("select relname as " + ICarinaIndex.TABLE_NAME_MFID +
				", seq_scan as "   + FTS_MFID +
				" from pg_catalog.pg_stat_user_tables ");

	}


	@Override
	public List<ValueObject> getDatabaseParameters(MetafieldIdList inViewableFields) {
		List<Map<String, Object>> parameters = fetchParameters();

		// Parameter rows go straight to the inherited converter with the viewable fields.
		return convertDbObjectsToValueObjects(parameters, inViewableFields);
	}

	@Override
	public List<ValueObject> getDatabaseWaits(MetafieldIdList inViewableFields) {
		// Always returns the shared immutable empty list, so callers must not add to it.
		return Collections.emptyList();
	}


	private List<Map<String, Object>> fetchParameters() {
		// Each row is one server setting from pg_settings; setting holds the value as text without
		// its unit.
		return _dbPerformanceHelper.queryForList("select name as " + DbPerformanceBizMetafield.DB_PERF_PARAMETER_NAME +
				", category as " + DbPerformanceBizMetafield.DB_PERF_PARAMETER_CATEGORY +
				", setting as " + DbPerformanceBizMetafield.DB_PERF_PARAMETER_SETTING +
				", short_desc as " + DbPerformanceBizMetafield.DB_PERF_PARAMETER_DESCRIPTION +
				" FROM pg_catalog.pg_settings");
	}


}
