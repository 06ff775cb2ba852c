/*
 * Builds Oracle RAC versions of the performance facade's queries. They read the cluster-wide gv$
 * views and filter each node by inst_id. getDatabaseServerInfo drives the per-node report: it gets
 * the node count from v$parameter, then asks each node from 1 to that count for its OS, CPU count,
 * memory and start time. Most lookups log a failed query and return a default, but
 * getPhysicalMemory rethrows, so the report loop skips that node with an error line. The queries
 * shown here all run through the inherited _dbPerformanceHelper.
 */
package com.talbero.carina.performance.persistence;

import com.talbero.carina.performance.utils.DbPerformanceConstants;
import com.talbero.framework.DbPerformanceBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.util.ValueObject;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class OracleRacPerformanceBizFacade extends OraclePerformanceBizFacade
{

	private static final Logger LOGGER = Logger.getLogger(OracleRacPerformanceBizFacade.class);


	@Override
	public String getDatabaseServerInfo(){
		Integer clusterCnt = getNumberOfClusterNodes();
		// A null count, returned when the query failed, becomes zero, so the report then holds
		// only its header lines.
		int numberOfNodesInCluster = clusterCnt == null ? 0 :clusterCnt.intValue();
		StringBuilder systemInfo = new StringBuilder();
		systemInfo.append("\nDATABASE SERVER INFO\n");
		systemInfo.append("Oracle RAC configuration with ").append(numberOfNodesInCluster).append(" nodes in cluster\n");

		// Nodes are numbered from 1 up to the count; a count of 2 asks for nodes 1 and 2.
		for(int i = 1; i <= numberOfNodesInCluster; i++) {
			String os = getPlatformOS(i, "UNKNOWN");
			// getPlatformOS returns the passed default when its query fails or yields null, so
			// comparing with the same "UNKNOWN" literal detects that case.
			if("UNKNOWN".equals(os)) {
				systemInfo.append("\nERROR: Cannot get node# " + i + " info\n");
				continue;
			}
			Integer cpus = getNumberOfCPUs(i);
			if(cpus != null) {
				String cpuNumber = cpus.toString();
				String memorySize;
				// getPhysicalMemory throws IllegalStateException on failure; catching it here
				// keeps one unreadable node from aborting the whole report.
				try
				{
					memorySize = getPhysicalMemory(i);
				}
				catch(Exception sqe)
				{
					LOGGER.error("Oracle RAC Performance Manager cannot fetch server info."
							+ "Most likely user has no select permission on view gv$osstat.", sqe);
					systemInfo.append("\nERROR: Cannot get node# " + i + " info\n");
					continue;
				}
				systemInfo.append("NODE ").append(i).append(" : ");
				systemInfo.append("Operating system: ").append(os).append(", ");
				systemInfo.append("CPU number = ").append(cpuNumber).append(", ");
				systemInfo.append("Physical Memory = ").append(memorySize).append(" Mb").append("\n");
				// getDatabaseUpTime returns "UNKNOWN" instead of throwing, so the node's lines are
				// still written.
				systemInfo.append("Up from: ").append(getDatabaseUpTime(i)).append("\n");
			} else {
				systemInfo.append("\nERROR: Cannot get node# " + i + " info\n");
			}
		}

		return systemInfo.toString();
	}


	@Override
	public String getPhysicalMemory(int inInstanceId) {
		try
		{
			// Divides bytes twice by 1024 and rounds to whole megabytes, e.g. 8589934592 bytes
			// gives 8192.
			return _dbPerformanceHelper.queryForObject(
					"select  to_char(round(value/1024/1024)) from gv$osstat where stat_name='PHYSICAL_MEMORY_BYTES' and inst_id = " + inInstanceId,
					String.class);
		}
		catch(Exception e)
		{
			LOGGER.error("Cannot fetch memory info. Most likely system user has no select permissions on view gv$osstat.", e);
			throw new IllegalStateException("Cannot fetch memory info for node# " + inInstanceId, e);
		}
	}

	@Override
	public List<ValueObject> getTopSql(MetafieldIdList inViewableFields, MetafieldId inSortMetafieldId, boolean inIsAscending,
									   @NotNull Date inFromTime, @NotNull Date inToTime)
	{
		String userId = getUserId();
		String order = inIsAscending ? "ASC" : "DESC";
		//SQL technology says that FROM date goes earlier in time and TO date goes later in time.
		Timestamp sqlFromTime = new Timestamp(inFromTime.getTime());
		Timestamp sqlToTime = new Timestamp(inToTime.getTime());
		// Each column alias is a metafield name. The decode divides by 1 when executions is 0,
		// which avoids division by zero, and times are divided by 1000000, e.g. 2500000 gives 2.5.
		// Ordering happens in the inner select so the outer rownum limit keeps the top rows of the
		// sorted list. The sort column is the string form of inSortMetafieldId, so it must match
		// one of these aliases.
		String queryString = "select * from (select sql_id " + DbPerformanceBizMetafield.DB_PERF_TOP_SQL_ID + "," +
				" SUBSTR(sql_text,0,22) || '...'" + DbPerformanceBizMetafield.DB_PERF_TOP_SQL_FIRST_CUT + "," +
				" sql_text " + DbPerformanceBizMetafield.DB_PERF_TOP_SQL_QUERY_TEXT + "," +
				" parse_calls " + DbPerformanceBizMetafield.DB_PERF_TOP_PARSE + "," +
				" executions " + DbPerformanceBizMetafield.DB_PERF_TOP_EXECUTIONS + "," +
				" inst_id " + DbPerformanceBizMetafield.DB_PERF_TOP_NODE_I_D + "," +
				" cpu_time/1000000 " + DbPerformanceBizMetafield.DB_PERF_TOP_CPU_TIME + "," +
				" elapsed_time/1000000 " + DbPerformanceBizMetafield.DB_PERF_TOP_ELAPSED_TIME + "," +
				" elapsed_time/1000000/decode(executions,0,1,executions) " + DbPerformanceBizMetafield.DB_PERF_TOP_ELAPSED_PER_EXEC + "," +
				" disk_reads " + DbPerformanceBizMetafield.DB_PERF_TOP_READS + "," +
				" sorts " + DbPerformanceBizMetafield.DB_PERF_TOP_SORTS + "," +
				" rows_processed " + DbPerformanceBizMetafield.DB_PERF_TOP_TOTAL_ROWS + "," +
				" optimizer_cost " + DbPerformanceBizMetafield.DB_PERF_TOP_OPTIMIZER_COST + "," +
				" first_load_time " + DbPerformanceBizMetafield.DB_PERF_TOP_FIRST_LOAD_TIME + "," +
				" buffer_gets " + DbPerformanceBizMetafield.DB_PERF_TOP_GETS +
				" from " + getDatabaseViewTopSql() + " where parsing_user_id=" + userId +
				" and TO_timestamp( first_load_time,'YYYY-MM-DD HH24:MI:SS') >= TO_TIMESTAMP('" + sqlFromTime + "', 'YYYY-MM-DD HH24:MI:SS.FF')" +
				" and TO_timestamp( first_load_time,'YYYY-MM-DD HH24:MI:SS') <= TO_TIMESTAMP('" + sqlToTime + "', 'YYYY-MM-DD HH24:MI:SS.FF')" +
				" order by " + inSortMetafieldId + " " + order + ") where rownum <= " + DbPerformanceConstants.TOP_SQL_SELECTED_LIMIT;

		List<Map<String, Object>> topSql = _dbPerformanceHelper.queryForList(queryString);
		return setCommentAndFirstCut(inViewableFields, topSql);
	}

	@Override
	public String getFullSqlTextById(Object inSqlId, String inUserId)
	{
		String sqlText = buildTopSqlTextQuery(inSqlId, inUserId);
		// The query text comes from the inherited builder, given the id and user.
		List sqlTexts = _dbPerformanceHelper.queryForList(sqlText);
		if (sqlTexts == null)
		{
			return "";
		}
		// A null or empty result gives an empty string; otherwise the first row's SQL_FULLTEXT
		// column is returned.
		return sqlTexts.isEmpty() ? "" : (String) ((Map) sqlTexts.get(0)).get("SQL_FULLTEXT");
	}

	@Override
	public List<ValueObject> getSessions(MetafieldIdList inViewableFields)
	{
		String query = buildInitialSessionQuery();
		// Appends the instance id column to the session select list before it is completed, so
		// each session row carries its node.
		query = query + ", s.INST_ID " + DbPerformanceBizMetafield.DB_PERF_TOP_NODE_I_D;
		return completeQueryAndGetList(inViewableFields, query);
	}

	/**
	 * getTopSql puts this name in its FROM clause; the getters below likewise return gv$ names for
	 * the overridden hooks.
	 */
	@Override
	protected String getDatabaseViewTopSql() {
		return "gv$sqlarea";
	}

	@Override
	protected String getDatabaseOsStatView() {
		return "gv$osstat";
	}

	@Override
	protected String getCpuNumQuery(int inInstanceId) {
		// Filtering on inst_id reads each node's CPU count separately from the os-stat view.
		return "select value from " + getDatabaseOsStatView() +
				" where stat_name='NUM_CPUS' and inst_id = " + inInstanceId;
	}

	@Override
	protected String getDatabaseViewSqlText() {
		return "gv$sqlarea";
	}

	@Override
	protected String getDatabaseSessionView()  {
		return "gv$session";
	}

	@Override
	protected String getDatabaseProcessView(){
		return "gv$process";
	}

	@Override
	protected String getDatabaseLockView()
	{
		return "gv$lock";
	}

	@Override
	public Integer getNumberOfClusterNodes(){
		Integer numOfNodes = null;
		try {
			// cluster_database_instances is read as an Integer. On failure null is returned, which
			// getDatabaseServerInfo counts as zero nodes.
			numOfNodes = _dbPerformanceHelper.queryForObject(
				"select value from v$parameter where name='cluster_database_instances'", Integer.class);
		} catch (Exception e) {
			LOGGER.error("Cannot fetch server info. Most likely system user has no select permissions on view v$parameter.", e);
		}
		return numOfNodes;
	}

	@Override
	public String getPlatformOS(int inInstanceId, String inDefaultValue) {
		String os = null;
		try {
			os = _dbPerformanceHelper.queryForObject("select platform_name from gv$database where inst_id = " +inInstanceId,
				String.class);
		} catch (Exception e) {
			LOGGER.error("Cannot fetch server info. Most likely system user has no select permissions on view gv$database.", e);
		}
		// Both a failed query and a null platform_name give the caller's default.
		return os == null ? inDefaultValue : os;
	}

	@Override
	public String getProcessorArchitectureSupport(int inInstanceId, String inDefaultValue) {
		try {
			// Each character of the address counts as four bits, so a 16-character address yields
			// "64-bit"; ROWNUM = 1 reads just one row of the given node.
			String arch = _dbPerformanceHelper.queryForObject(
				"select length(address)*4 || '-bit' word_length from gv$sqlarea where address is not " +
					"null and ROWNUM = 1 " + " and INST_ID = " + inInstanceId, String.class);
			return arch == null ? inDefaultValue : arch;
		} catch (Exception e) {
			LOGGER.error("Cannot fetch server info. Most likely system user has no select permissions on view gv$sqlarea.", e);
			return inDefaultValue;
		}
	}

	@Override
	public List<ValueObject> getDatabaseWaits(MetafieldIdList inViewableFields) {
		// UNION joins the non-idle wait events with the two CPU statistics of the time model, so
		// CPU time ranks alongside waits. The percent is each row's share of the sum over all
		// rows: 30000000 of 120000000 microseconds gives 25.00 percent and a time of 30 seconds.
		// ORDER BY 3 sorts on the waited-time column, and ROWNUM < 11 keeps the ten largest.
		String query = "" +
						"SELECT * " +
						"FROM " +
						"(SELECT event AS " + DbPerformanceBizMetafield.DB_PERF_WAIT_EVENT + ", " +
						" total_waits AS " + DbPerformanceBizMetafield.DB_PERF_WAIT_TOTAL_COUNT + ", " +
						"ROUND (time_waited_micro / 1000000) AS " + DbPerformanceBizMetafield.DB_PERF_WAIT_TIME + ", " +
						"ROUND (time_waited_micro * 100 / SUM (time_waited_micro) OVER (),2) AS " + DbPerformanceBizMetafield.DB_PERF_WAIT_PERCENT + ", " +
						"wait_class AS " + DbPerformanceBizMetafield.DB_PERF_WAIT_CLASS + " " +
						"FROM " +
						"(SELECT event, " +
						"total_waits, " +
						"time_waited_micro, " +
						"wait_class " +
						"FROM gv$system_event " +
						"WHERE wait_class <> 'Idle' " +
						"UNION " +
						"SELECT stat_name, " +
						"NULL, " +
						"VALUE, " +
						"NULL " +
						"FROM gv$sys_time_model " +
						"WHERE stat_name IN ('DB CPU', 'background cpu time')" +
						") " +
						"ORDER BY 3 DESC " +
						") " +
						"WHERE ROWNUM < 11";

		List<Map<String,Object>> sessions = _dbPerformanceHelper.queryForList(query);
		// Rows are mapped onto the viewable metafields by the aliases above.
		return convertDbObjectsToValueObjects(sessions, inViewableFields);
	}

	@Override
	public String getDatabaseUpTime(int inInstanceId) {
		String upTime = "UNKNOWN";
		try {
			// Nodes are matched by INSTANCE_NUMBER here rather than inst_id; on failure the
			// "UNKNOWN" set above is returned.
			upTime = _dbPerformanceHelper.queryForObject(
					"SELECT to_char(startup_time,'DD-MON-YYYY HH24:MI:SS') FROM gv$instance WHERE INSTANCE_NUMBER = " + inInstanceId, String.class);
		} catch (Exception e) {
			LOGGER.error("Cannot fetch upTime info. Most likely system user has no select permissions on view gv$instance.", e);
		}
		return upTime;
	}
}
