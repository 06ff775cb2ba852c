/*
 * Runs database self-diagnostics and writes the findings as text into a StringBuilder that the
 * caller supplies. It also converts connection-pool data and raw query values into the forms the
 * framework's ValueObjects and metafields use. checkUserPreferences compares global configuration
 * values with their defaults and queries user tables for users whose own preferences exceed the
 * limits. dbSefDiagnosisForOracle reads pool settings from the primary and the system DataSource
 * by reflection and checks them against thresholds from SelfDiagnosisParameters. It then queries
 * the database for CPUs, select privileges, memory and snapshot settings. All methods are static
 * and share only constant message and privilege tables, so output accumulates in call order in the
 * buffer passed in.
 */
package com.talbero.carina.diagnostic.persistence.performance;

import com.talbero.carina.diagnostic.portal.SelfDiagnosisParameters;
import com.talbero.carina.performance.persistence.IDbPerformanceBizFacade;
import com.talbero.framework.DbPerformanceBizMetafield;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.util.DatabaseUtils;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.table.DefaultValueConverter;
import com.talbero.framework.rest.beans.TomcatDataSourceStub;
import com.talbero.framework.rest.beans.UcpDataSourceStub;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.business.user.BaseUser;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DatabaseDiagnosticUtils {

	/**
	 * Every member is static, so the private constructor keeps the class from being instantiated.
	 */
	private DatabaseDiagnosticUtils(){}

	/**
	 * get user roles and privileges info and place to string buffer
	 */
	public static void validateRolesPrivilegesInfo(IDbPerformanceBizFacade dbPerfBizfacade, StringBuilder inOutBuffer, DatabaseHelper dbHelper) {
		// Both role and privilege names are read from the "KEY" entry of each row the facade
		// returns, and both queries use the primary datasource's user name. Each name is followed
		// by a comma, and the trailing comma is removed afterwards.
		inOutBuffer.append("    ").append("Database user roles: ");
		List<Map<String, Object>> roles = dbPerfBizfacade.getUserRoles(dbHelper.getDatasourceUserName());
		for (Map role : roles) {
			inOutBuffer.append(role.get("KEY")).append(',');
		}
		inOutBuffer.append("\n");
		if (!roles.isEmpty()) {
			// The comma is removed only when at least one role was written, because lastIndexOf
			// would otherwise find a comma from earlier text or return -1. For roles A and B the
			// buffer holds "A,B,\n", and deleting the last comma gives "A,B\n". deleteCharAt
			// returns the same builder, so the caller still sees the change.
			inOutBuffer = inOutBuffer.deleteCharAt(inOutBuffer.lastIndexOf(","));
		}
		// This second newline leaves a blank line between the role list and the privileges
		// heading.
		inOutBuffer.append("\n");
		inOutBuffer.append("Database user has select privileges on: ").append('\n').append("    ");
		List<Map<String, Object>> privileges = dbPerfBizfacade.getUserPrivileges(dbHelper.getDatasourceUserName());
		for (Map privilege : privileges) {
			inOutBuffer.append(privilege.get("KEY")).append(',');
		}
		if (!privileges.isEmpty()) {
			// Unlike the role list, the newline is appended only after the trailing comma is
			// removed, so the last comma is the one just written.
			inOutBuffer = inOutBuffer.deleteCharAt(inOutBuffer.lastIndexOf(","));
		}
		inOutBuffer.append("\n");
	}

	/**
	 *
	 * @return expected privileges list
	 */
	@NotNull
	public static List<String> getExpectedPrivileges(DatabaseHelper inDatabaseHelper) {
		// The list is picked by two flags: Enterprise or Standard edition, and whether the
		// database is a supported RAC system. Each of the four branches assigns a list, so the
		// result is never null. Arrays.asList returns a fixed-size view, so callers must not add
		// to or remove from it.
		List<String> expectedPrivs = null;
		if(inDatabaseHelper.isDatabaseEnterpriseEdition()) {
			 if(inDatabaseHelper.isSupportedOracleRacSystem()) {
				 expectedPrivs = Arrays.asList(EXPECTED_ORACLE_RAC_EE_PRIVILEGES);
			} else {
				 expectedPrivs = Arrays.asList(EXPECTED_ORACLE_EE_PRIVILEGES);
			 }
		} else {
			 if(inDatabaseHelper.isSupportedOracleRacSystem()) {
				 expectedPrivs = Arrays.asList(EXPECTED_ORACLE_RAC_SE_PRIVILEGES);
			} else {
				 expectedPrivs = Arrays.asList(EXPECTED_ORACLE_SE_PRIVILEGES);
			 }
		}
		return expectedPrivs;
	}

	/**
	 * check and validate different user preferences
	 */
	public static void checkUserPreferences(StringBuilder inOutBuffer, DatabaseHelper dbHelper) {

		// All configuration reads and the persistence template below use the system user context,
		// not the calling user's context.
		UserContext uc = UserContextUtils.getSystemUserContext();

		// Both values are cast to Long before use, so this code relies on MAX_TABLE_ROWS holding
		// Long values. The comparison below widens the int to long.
		Integer maxRows = ((Long) FrameworkConfig.MAX_TABLE_ROWS.getValue(uc)).intValue();
		Long defaultMaxRowsValue = (Long) FrameworkConfig.MAX_TABLE_ROWS.getConfigDefaultValue();

		//Check MAX ROWS setting
		if (maxRows > defaultMaxRowsValue) {
			// This runs only when the global limit is raised above its default. It counts users
			// whose own max_table_rows is null or negative, which are the rows this check treats
			// as following the configuration value. A value of 0 is not counted.
			String query = "select count(*) from base_user where max_table_rows is null or max_table_rows < 0 ";
			Long count = dbHelper.queryForObject(query, Long.class);
			if (count != null) {
				// A count below 2 gives the singular form, so 0 and 1 both read "user".
				String users = count < 2 ? "" : "s";
				inOutBuffer.append("\nWARNING: Configuration parameter 'MAX_TABLE_ROWS' value is greater " +
				        "than default value. ").append("This setting will affect " + count + " user" + users + ".")
				        .append(PERFORMANCE_ALERT).append(CONFIG_SETTING_MESSAGE).append("\n");
			}
		}

		// The default value is concatenated straight into the SQL. BUSER_USERID is both the
		// selected column and the key used below to read each row map.
		String query = "select " + BUSER_USERID + " from base_user where max_table_rows > " + defaultMaxRowsValue;

		//Check MAX ROWS preference as well.
		List<Map<String, Object>> payload = dbHelper.queryForList(query);

		// Up to 10 matching users are listed by id, one quoted id per line. For 11 or more, only
		// the number is shown; for example, 12 matches produce "for 12 users."
		if (payload != null && !payload.isEmpty()) {
			String users = payload.size() == 1 ? "" : "s";
			if (payload.size() <= 10) {
				inOutBuffer.append("\nWARNING: Preference 'Max Table Rows' is greater than default value for user" + users + ":").append("\n");
				for (Map<String, Object> map : payload) {
					inOutBuffer.append("'").append(map.get(BUSER_USERID)).append("'").append("\n");
				}
			} else {
				inOutBuffer.append("\nWARNING: Preference 'Max Table Rows' is greater than default value for " + payload.size() + " user" + users).append(".\n");
			}
			inOutBuffer.append(PERFORMANCE_ALERT).append(USER_PREF_MESSAGE).append("\n");
		}


		//Check whether the user entity has the Horizon days preference
		PersistenceTemplate template = new PersistenceTemplate<>(uc);

		// The entity check runs inside a persistence transaction. It loads at most one BaseUser
		// and tests whether that user's value object carries the horizon-days metafield, which
		// decides whether the horizon_days column is queried at all. An exception is logged inside
		// the callback and not rethrown, so no result is set.
		MessageCollector messageCollector = template.invoke(new CarinaPersistenceCallback() {

			@Override
			protected void doInTransaction() {
				try {
					DomainQuery dq = QueryUtils.createDomainQuery("BaseUser").setDqMaxResults(1);
					BaseUser user = (BaseUser)getHibernateApi().getUniqueEntityByDomainQuery(dq);
					assert (user != null);
					boolean result = user.getValueObject().getFields().contains(MetafieldIdFactory.valueOf("argouserHorizonDays"));
					setResult(result);
				} catch (Exception ex) {
					LOGGER.error("Error getting BaseUser", ex);
				}
			}
		});

		// An error reported by the template ends the method here. This skips the horizon,
		// auto-refresh and fetch-limit checks that follow.
		if (messageCollector.hasError()) {
			LOGGER.error(messageCollector);
			inOutBuffer.append("\nERROR: Cannot execute self-diagnostics, please check log file for the reason.");
			return;
		}

		// Boolean.TRUE.equals reads a null or non-Boolean result as false, so a failed or skipped
		// entity check simply skips the horizon query.
		boolean preferenceExists = Boolean.TRUE.equals(template.getResult());
		if (preferenceExists) {
			// The 90-day limit is fixed here rather than taken from configuration. The listing
			// follows the same rule of 10 or fewer users as above.
			query = "select " + BUSER_USERID + " from base_user WHERE horizon_days > 90";

			payload = dbHelper.queryForList(query);

			if (payload != null && !payload.isEmpty()) {
				String users = payload.size() == 1 ? "" : "s";
				if (payload.size() <= 10) {
					inOutBuffer.append("\nWARNING: Preference 'Horizon' is greater than 90 days for user" + users + ":").append("\n");
					for (Map<String, Object> map : payload) {
						inOutBuffer.append("'").append(map.get(BUSER_USERID)).append("'").append("\n");
					}
				} else {
					inOutBuffer.append("\nWARNING: Preference 'Horizon' is greater than 90 days for " + payload.size() + " user" + users).append(".\n");
				}
				inOutBuffer.append(PERFORMANCE_ALERT).append(USER_PREF_MESSAGE).append("\n");
			}
		}


		//check Auto refresh setting
		Boolean autoRefresh = FrameworkConfig.TABLE_AUTOMATIC_REFRESH_ON_CHANGE.isOn(uc);
		// isOn returns a Boolean that is unboxed here.
		if (autoRefresh) {
			// The inner join counts only users that have a user_option row. Among those, it counts
			// the ones with no own auto-refresh value.
			query = "select count(*) from base_user usr inner join user_option opt on opt.useropt_gkey=usr.buser_option_gkey " +
			        "where user_option_auto_refresh is null";
			Integer count = dbHelper.queryForObject(query, Integer.class);
			if(count != null) {
				String users = count < 2 ? "" : "s";
				inOutBuffer.append("\nWARNING: Configuration parameter 'TABLE_AUTOMATIC_REFRESH_ON_CHANGE' value is true. ")
						.append("This setting will affect " + count + " user" + users + ".")
						.append(PERFORMANCE_ALERT).append(CONFIG_SETTING_MESSAGE).append("\n");
			}
		}
		// getBoolValueString supplies the database's own literal for true, so the comparison
		// matches however the column stores booleans.
		query = "select usr." + BUSER_USERID + " from base_user usr inner join user_option opt on opt.useropt_gkey=usr.buser_option_gkey " +
		        "where user_option_auto_refresh = " + dbHelper.getBoolValueString(true);

		//Check Auto Refresh preference as well.
		payload = dbHelper.queryForList(query);

		if (payload != null && !payload.isEmpty()) {
			String users = payload.size() == 1 ? "" : "s";
			if (payload.size() <= 10) {
				inOutBuffer.append("\nWARNING: Preference 'List View Auto Refresh' is true for user" + users + ":").append("\n");
				for (Map<String, Object> map : payload) {
					inOutBuffer.append("'").append(map.get(BUSER_USERID)).append("'").append("\n");
				}
			} else {
				inOutBuffer.append("\nWARNING: Preference 'List View Auto Refresh' is true for " + payload.size() + " user" + users).append(".\n");
			}
			// Auto refresh is reported with the update-slowdown alert instead of the performance
			// alert that the other preference checks use.
			inOutBuffer.append(UPDATE_ALERT).append(USER_PREF_MESSAGE).append("\n");
		}

		//check fetch limit
		Integer fetchRowLimit = ((Long) FrameworkConfig.LIMIT_FETCH_GKEY.getValue(uc)).intValue();
		// The fetch-limit check follows the same pattern as MAX_TABLE_ROWS. First it counts users
		// without an own value when the global value exceeds the default, then it lists users
		// whose own value exceeds the default.
		Long defaultFetchRowLimit = (Long) FrameworkConfig.LIMIT_FETCH_GKEY.getConfigDefaultValue();

		if (fetchRowLimit > defaultFetchRowLimit) {
			// As with auto refresh, the inner join leaves out users without a user_option row.
			query = "select count(*) from base_user usr inner join user_option opt on opt.useropt_gkey=usr.buser_option_gkey " +
			        "where user_option_fetch_row_lim is null or user_option_fetch_row_lim < 0 ";
			Long count = dbHelper.queryForObject(query, Long.class);
			if(count != null) {
				String users = count < 2 ? "" : "s";
				inOutBuffer.append("\nWARNING: Configuration parameter 'LIMIT_FETCH_GKEY' value is greater " +
				        "than default value. ").append("This setting will affect " + count + " user" + users + ".")
				        .append(PERFORMANCE_ALERT).append(CONFIG_SETTING_MESSAGE).append("\n");
			}
		}
		// This query runs whatever the global setting is, so users with a raised personal limit
		// are reported even when the configuration is at its default.
		query = "select usr." + BUSER_USERID + " from base_user usr inner join user_option opt on opt.useropt_gkey=usr.buser_option_gkey " +
		        "where user_option_fetch_row_lim > " + defaultFetchRowLimit;

		//Check fetch limit preference as well.
		payload = dbHelper.queryForList(query);

		if (payload != null && !payload.isEmpty()) {
			String users = payload.size() == 1 ? "" : "s";
			if (payload.size() <= 10) {
				inOutBuffer.append("\nWARNING: Preference 'Fetch Row Limit' is greater than default value for user" + users + ":").append("\n");
				for (Map<String, Object> map : payload) {
					inOutBuffer.append("'").append(map.get(BUSER_USERID)).append("'").append("\n");
				}
			} else {
				inOutBuffer.append("\nWARNING: Preference 'Fetch Row Limit' is greater than default value for " + payload.size() + " user" + users).append(".\n");
			}
			inOutBuffer.append(PERFORMANCE_ALERT).append(USER_PREF_MESSAGE).append("\n");
		}


	}

	/**
	 * perform diagnostics for Oracle
	 */
	public static void dbSefDiagnosisForOracle(IDbPerformanceBizFacade dbPerfBizfacade, SelfDiagnosisParameters diagParams, StringBuilder inOutBuffer,
	                                           Map<String, String> props, DatabaseHelper dbHelper, DatabaseHelper inDbPerformanceHelper) {

		// The threshold map is keyed by check name. The keys read below are connMaxLimit,
		// connMaxStatementsLimit and numCPUsPerInstance.
		Map<String, SelfDiagnosisParameters.Threshold> dbThresholds = diagParams.getDbThresholds();

		// A missing "DB:dataSource" entry in props compares unequal and is reported as an
		// incorrect DataSource.
		if (!diagParams.getConstant("db:datasource:oracle").equals(props.get("DB:dataSource"))) {
			inOutBuffer.append("\nERROR: Incorrect DataSource. It must be set to '").append(diagParams.getConstant("db:datasource:oracle")).append("'.")
			        .append(WEBSERVER_CONTEXT_MESSAGE).append(".\n");
		}

		// The pool settings are read by reflective getter names, so a DataSource class without
		// these public getters yields null for each one. Each null then surfaces as a "must be
		// set" or "should be true" finding.
		DataSource ds = dbHelper.getDataSource();
		String primaryDatasourceCacheName = getPropertyByReflection(ds, "getConnectionPoolName");
		String primaryDatasourcePoolSize = getPropertyByReflection(ds, "getMaxPoolSize");
		String primaryDatasourceMaxStatements = getPropertyByReflection(ds, "getMaxStatements");
		String primaryDatasourceValidateConn = getPropertyByReflection(ds, "getValidateConnectionOnBorrow");
		String primaryDatasourceUserName = getPropertyByReflection(ds, "getUser");

		// The system pool comes from the second helper and is checked for a name, for connection
		// validation and for its user.
		DataSource systemDataSource = inDbPerformanceHelper.getDataSource();
		String systemDatasourceCacheName = getPropertyByReflection(systemDataSource, "getConnectionPoolName");
		String systemDatasourceValidateConn = getPropertyByReflection(systemDataSource, "getValidateConnectionOnBorrow");
		String systemDatasourceUserName = getPropertyByReflection(systemDataSource, "getUser");

		if (primaryDatasourceCacheName == null) {
			inOutBuffer.append("\nERROR: The Primary Connection Pool Name must be set.").append(WEBSERVER_CONTEXT_MESSAGE).append(".\n");
		}

		if (systemDatasourceCacheName == null) {
			inOutBuffer.append("\nERROR: The System Connection Pool Name must be set.").append(WEBSERVER_CONTEXT_MESSAGE).append(".\n");
		}

		// Two pools that report the same name are an error. Both names null are only reported by
		// the two checks above.
		if (systemDatasourceCacheName != null && systemDatasourceCacheName.equals(primaryDatasourceCacheName)) {
			inOutBuffer.append("\nERROR: The System Connection Pool Name must be different from Primary Connection pool." +
			        " Current names are: ").append(primaryDatasourceCacheName).append(WEBSERVER_CONTEXT_MESSAGE).append(".\n");
		}
		// For example, with connMaxLimit error 10 and warn 20, a pool size of "5" is an error,
		// "15" is a warning, "25" passes, and an unreadable size is reported as unset.
		Long errorThresh = dbThresholds.get("connMaxLimit").getError();
		Long warnThresh = dbThresholds.get("connMaxLimit").getWarn();
		validateValue(inOutBuffer, primaryDatasourcePoolSize, errorThresh, warnThresh, "maxPoolSize", "Primary");

		// For maxStatements the low bound is passed as the warning threshold and the high bound as
		// the error threshold.
		warnThresh = dbThresholds.get("connMaxStatementsLimit").getLow();
		errorThresh = dbThresholds.get("connMaxStatementsLimit").getHigh();
		validateValue(inOutBuffer, primaryDatasourceMaxStatements, errorThresh, warnThresh, "maxStatements", "Primary");

		// Boolean.parseBoolean returns false for null, so an unreadable flag is reported the same
		// as false. The primary pool gets a warning, the system pool an error.
		if (!Boolean.parseBoolean(primaryDatasourceValidateConn)) {
			inOutBuffer.append("\nWARNING: Primary Connection Pool property 'ValidateConnection' should be set to 'true'.")
			        .append(WEBSERVER_CONTEXT_MESSAGE).append(".\n");
		}

		if (!Boolean.parseBoolean(systemDatasourceValidateConn)) {
			inOutBuffer.append("\nERROR: System Connection Pool property 'ValidateConnection' should be set to 'true'.")
			        .append(WEBSERVER_CONTEXT_MESSAGE).append(".\n");
		}

		// The comparison runs only when the primary user is known. A null system user then counts
		// as a different user.
		if (primaryDatasourceUserName != null && !primaryDatasourceUserName.equals(systemDatasourceUserName)) {
			inOutBuffer.append("\nFATAL: System databsource and primary datasource connect with different users: ")
			        .append(primaryDatasourceUserName)
			        .append(" and ").append(systemDatasourceUserName)
			        .append(". Datasources must use the same user. ")
			        .append(WEBSERVER_CONTEXT_MESSAGE).append(".\n");
		}

		// The minimum comes from the threshold's min value and applies to each instance.
		Integer minNumOfCPUs = dbThresholds.get("numCPUsPerInstance").getMin().intValue();

		if (dbHelper.isSupportedOracleRacSystem()) {

			// Fast connection failover is checked only on RAC. An unreadable value counts as
			// false.
			String propValue = getPropertyByReflection(ds, "getFastConnectionFailoverEnabled");

			if (!Boolean.parseBoolean(propValue)) {
				inOutBuffer.append("\nERROR: The db connection setting 'fastConnectionFailoverEnabled' must be set to 'true'.")
				        .append(WEBSERVER_CONTEXT_MESSAGE).append(".\n");
			}

			// A null node count means the node count could not be read, and the per-instance CPU
			// loop is skipped.
			Integer numOfClusterNodes = dbPerfBizfacade.getNumberOfClusterNodes();
			if (numOfClusterNodes != null) {
				// Instances are probed by index 1 to count. A null count means it could not be
				// read, which is reported as a failed self-diagnostic.
				for (int i = 1; i <= numOfClusterNodes; i++) {
					Integer numOfCPUs = dbPerfBizfacade.getNumberOfCPUs(i);
					if (numOfCPUs != null && numOfCPUs < minNumOfCPUs) {
						inOutBuffer.append("\nWARNING: DB Server instance '").append(i)
						        .append("': number of CPUs must be >= ").append(minNumOfCPUs)
						        .append(". Current value is ").append(numOfCPUs)
						        .append(DBA_ATTENTION_MESSAGE).append(".\n");
					}
				}
			} else {
				inOutBuffer.append("\nERROR: Cannot execute self-diagnostics, please check log file for the reason.");
			}

		} else {
			// Without a cluster, only index 1 is probed, the first instance as in the loop above.
			Integer numOfCPUs = dbPerfBizfacade.getNumberOfCPUs(1);
			if (numOfCPUs != null && numOfCPUs < minNumOfCPUs) {
				inOutBuffer.append("\nWARNING: DB Server instance number of CPUs must be >= ").append(minNumOfCPUs)
				        .append(". Current value is ").append(numOfCPUs)
				        .append(DBA_ATTENTION_MESSAGE).append(".\n");
			}
		}


		//Check select privileges of the datasource user
		try {
			// Any exception while fetching or comparing privileges, including a KEY that is null
			// or not a String, is caught below and reported as a generic failure.
			List<Map<String, Object>> privileges = dbPerfBizfacade.getUserPrivileges(dbHelper.getDatasourceUserName());
			List<String> actualPrivs = new ArrayList<>();
			for (Map privilege : privileges) {
				// Names are lower-cased because the expected privilege tables are written in lower
				// case.
				actualPrivs.add(((String) privilege.get("KEY")).toLowerCase());
			}
			// commons-collections retainAll builds a new collection from the actual list, keeping
			// each element that is also in the expected list. Neither input is modified.
			List<String> expectedPrivs = DatabaseDiagnosticUtils.getExpectedPrivileges(dbHelper);
		    @SuppressWarnings("unchecked") Collection<String> commonPrives = CollectionUtils.retainAll(
		            actualPrivs, expectedPrivs);
			
			// The counts match when every expected name appears once among the actual names. For
			// example, 19 of 20 expected names present gives 19 against 20, and both lists are
			// printed.
			if(commonPrives.size() != expectedPrivs.size()) {
				inOutBuffer.append("\nERROR: Expected select privileges are:\n " + expectedPrivs
						+ "\nDoes not match with actual select privileges:\n " + actualPrivs + "\n")
						.append(DBA_ATTENTION_MESSAGE).append("\n");
			}
		} catch (Exception e) {
			LOGGER.error("Cannot get user roles and permissions info" + e);
			inOutBuffer.append("\nERROR: Cannot execute self-diagnostics, please check log file for the reason.");
		}

		// Memory settings are read for instance 1 only, and either value missing is an error.
		Map<String, Long> memoryParms = dbPerfBizfacade.getMemoryAllocationInfo(1);
		Long memoryTarget = memoryParms.get("MEMORY_TARGET");
		Long sgaTarget = memoryParms.get("SGA_TARGET");

		// Values are bytes converted to MB by integer division, with a limit of 6000 MB. A
		// positive MEMORY_TARGET of 4 GiB gives 4096 and is an error. A MEMORY_TARGET of 0 moves
		// the check to SGA_TARGET, where 8 GiB gives 8192 and passes.
		if (memoryTarget == null || sgaTarget == null || ((memoryTarget / 1024 / 1024 < 6000) && memoryTarget > 0) || (memoryTarget == 0 && sgaTarget / 1024 / 1024 < 6000)) {
			inOutBuffer.append("\nERROR: Not enough memory allocated. ").append(DBA_ATTENTION_MESSAGE).append("\n");
		}

		boolean isEnterprise = dbHelper.isDatabaseEnterpriseEdition();

		if (isEnterprise) {
			// Enterprise Edition is checked for the diagnostic pack through this parameter.
			// Standard Edition is checked for a STATSPACK installation instead.
			String query = "select value from v$parameter where LOWER(name) ='control_management_pack_access'";
			String value = inDbPerformanceHelper.queryForObject(query, String.class);
			// Matching is done on the upper-cased value, so any setting containing DIAGNOSTIC
			// enables the snapshot report.
			if (value != null && value.toUpperCase().contains("DIAGNOSTIC")) {
				inOutBuffer.append("\nINFO: AWR settings: ");
				// Both intervals are converted to whole minutes from their day, hour and minute
				// parts, and seconds are dropped. A one-hour interval gives 60 and an 8-day
				// retention gives 11520.
				query = "select  extract( day from snap_interval) *24*60+ extract( hour from snap_interval) *60+ extract( minute from snap_interval ) " +
				        " as interval, extract( day from retention) *24*60+ extract( hour from retention) *60" +
				        "+ extract( minute from retention ) as retention from dba_hist_wr_control";
				List<Map<String, Object>> snapshotDetails = inDbPerformanceHelper.queryForList(query);
				if (snapshotDetails != null && !snapshotDetails.isEmpty()) {
					// Only the first row of the result is reported.
					inOutBuffer.append("\nSnapshot Interval is " + snapshotDetails.get(0).get("interval"));
					inOutBuffer.append(". Snapshot Retention is " + snapshotDetails.get(0).get("retention"));
				}
			} else {
				inOutBuffer.append("\nERROR: Oracle Diagnostic Pack is not lisenced.").append(DBA_ATTENTION_MESSAGE).append("\n");
			}
		} else {
			// The presence of the STATS$SNAPSHOT object is taken to mean STATSPACK is installed.
			List statsObjects = inDbPerformanceHelper.queryForList("select * from dba_objects where object_name = 'STATS$SNAPSHOT'");
			if (statsObjects != null && !statsObjects.isEmpty()) {
				inOutBuffer.append("\nINFO: STATSPACK interval: ");
				// A non-broken job found through query1 takes precedence. query2 is run only when
				// query1 returns null, and "NONE" is written when neither finds an interval.
				String query1 = "select interval from dba_jobs where upper(what) like upper('%statspack.snap%') and broken = 'N'";
				String query2 = "select repeat_interval from dba_scheduler_jobs where upper(job_action) "
				        + "like upper('%statspack.snap%') and enabled = 'TRUE'";
				String interval = inDbPerformanceHelper.queryForObject(query1, String.class);
				if (interval == null) {
					interval = inDbPerformanceHelper.queryForObject(query2, String.class);
				}
				inOutBuffer.append(interval == null ? "NONE" : interval);
			} else {
				inOutBuffer.append("\nERROR: STATSPACK in not installed. ").append(DBA_ATTENTION_MESSAGE).append("\n");
			}
		}
	}

	/**
	 * A value is classed in this order: missing, below the error threshold, then below the warning
	 * threshold. Both findings quote the warning threshold as the required minimum.
	 */
	private static void validateValue(StringBuilder inOutBuffer, String inValue, Long inErrorThresh, Long inWarnThresh,
	                                  String inValueName, String inDatasourcePool) {
		// A null value becomes -1, so a stored value of exactly -1 is also reported as unset. A
		// non-numeric string throws NumberFormatException out of this method.
		Integer propInt = Integer.valueOf(inValue == null ? "-1" : inValue);
		if (propInt == -1) {
			inOutBuffer.append("\nERROR: The " + inDatasourcePool + " Connection Pool property " + inValueName + " must be set. It must be >= ")
			        .append(inWarnThresh).append(".").append(WEBSERVER_CONTEXT_MESSAGE).append(".\n");
		} else if (propInt < inErrorThresh) {
			inOutBuffer.append("\nERROR: The " + inDatasourcePool + " Connection Pool property " + inValueName + " must be >= ")
			        .append(inWarnThresh).append(" Current value is ").append(propInt).append(".")
			        .append(WEBSERVER_CONTEXT_MESSAGE).append(".\n");
		} else if (propInt < inWarnThresh) {
			inOutBuffer.append("\nWARNING: The " + inDatasourcePool + "Connection Pool property " + inValueName + " must be >= ")
			        .append(inWarnThresh).append(" Current value is ").append(propInt).append(".")
			        .append(WEBSERVER_CONTEXT_MESSAGE).append(".\n");
		}
	}

	/**
	 * Returns the result of a public no-argument getter as a string, or null on any failure.
	 * Failures include a missing method, a null data source, a thrown getter and a null return
	 * value, which fails on toString. An int getter returning 50 gives "50".
	 */
	@Nullable
	public static String getPropertyByReflection(DataSource inDataSource, String inMethodName) {
		String property = null;
		try {
			Class inClass = inDataSource.getClass();
			// getMethod finds only public methods, including inherited ones, taking no parameters.
			Method m = inClass.getMethod(inMethodName);
			Object o = m.invoke(inDataSource);
			property = o.toString();
		} catch (Exception e) {
			LOGGER.info(inMethodName + "failed with e:" + e);
		}
		return property;
	}

	/**
	 *
	 * @param inProps - properties list
	 * @param inPropertyName - name of property
	 * @return property value. If there is no such property in list, return null.
	 */
	@Nullable
	public static String findProperty(@NotNull List<String> inProps, @NotNull String inPropertyName, boolean inIsPair) {
		// Only the first entry that starts with the name is used. This is a prefix match, so
		// "maxPoolSizeLimit=7" also matches the name "maxPoolSize".
		String value = null;
		for(String prop : inProps) {
			if(prop.startsWith(inPropertyName)) {
				if(inIsPair) {
					// In pair mode the second part of the split is returned, so "maxPoolSize=50"
					// gives "50" and "a=b=c" gives "b". For "maxPoolSize=", split drops the
					// trailing empty part and the result is null.
					String[] pair = prop.split("=");
					if(pair.length > 1 && pair[1] != null) {
						value = pair[1];
					}
				} else {
					// Without pair mode everything after the name is returned; for the name "-Xmx"
					// and the entry "-Xmx2g" the result is "2g".
					value = prop.substring(inPropertyName.length());
				}
				// The loop stops at the first match even when pair mode found no value, so later
				// entries are never tried.
				break;
			}
		}
		return value;
	}

	/**
	 *
	 * @param inObject value to convert
	 * @param inMetafieldId metafield id
	 * @return return converted object value
	 */
	@Nullable
	public static Object convertValue(@Nullable Object inObject, @Nullable MetafieldId inMetafieldId) {
		// Null input or a null metafield id returns the input unchanged, as does any type not
		// handled below, such as Long or Timestamp.
		Object convertedValue = inObject;
		if (null != inObject && inMetafieldId != null) {
			// The metafield is looked up by the right-most node of its id. Any class other than
			// Double yields a long, which truncates fractions, so 12.7 becomes 12.
			if (inObject instanceof BigDecimal) {
				IMetafieldDictionary metafieldDictionary = Roastery.getMetafieldDictionary();
				Metafield metafield = metafieldDictionary.findMetafield(inMetafieldId.getMfidRightMostNode());
				//DB-metadata does not have information about real type in response
				convertedValue = metafield != null && metafield.getValueClass() == Double.class ?
				        (Object) ((BigDecimal) inObject).doubleValue() : (Object) ((BigDecimal) inObject).longValue();
			} else if (inObject instanceof Integer) {
				// An Integer is widened to Long, so integer columns reach callers as Long values.
				convertedValue = ((Integer) inObject).longValue();
			} else if (inObject instanceof String) {
				// Case-insensitive y, yes and t map to the table converter's true symbol.
				// Case-insensitive n, no and f map to an empty string.
				if ("y".equalsIgnoreCase(inObject.toString()) || "yes".equalsIgnoreCase(inObject.toString())
				        || "t".equalsIgnoreCase(inObject.toString())) {
					convertedValue = DefaultValueConverter.SYMBOL_TRUE;
				} else if ("n".equalsIgnoreCase(inObject.toString()) || "no".equalsIgnoreCase(inObject.toString())
				        || "f".equalsIgnoreCase(inObject.toString())) {
					convertedValue = "";
				} else {
					// Every leading plus sign is stripped before upper-casing, so "++abc" becomes
					// "ABC".
					while (inObject.toString().indexOf((int) '+') == 0) {
						inObject = inObject.toString().substring(1);
					}
					convertedValue = ((String) inObject).toUpperCase();
				}
			} else if (inObject instanceof Time) {
				// Time values become their string form, hh:mm:ss.
				convertedValue = inObject.toString();
			} else if (inObject instanceof byte[]) {
				// A byte array is rendered as a hex string by DatabaseUtils.
				convertedValue = DatabaseUtils.bytesToHexString((byte[]) inObject);
			}
		}
		return convertedValue;
	}

	/**
	 * Convert Tomcat data source stub to value object
	 *
	 * @param inDataSourceStub - Tomcat data source stub
	 * @return value object with same parameters
	 */
	@NotNull
	public static ValueObject convertTomcatDataSourceStubToValueObject(@NotNull TomcatDataSourceStub inDataSourceStub) {
		// The value object is built with a null argument and filled field by field. Values passed
		// through Long.valueOf are stored as Long, while booleans and strings are stored as the
		// stub returns them.
		ValueObject vo = new ValueObject(null);
		// Several metafields are shared with the UCP converter, including initial size, active
		// count, name, user, URL, pool name, validation query and test-on-borrow. This lets either
		// pool type fill the same fields.
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_INITIAL_SIZE, Long.valueOf(inDataSourceStub.getInitialSize()));
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_NUM_ACTIVE, Long.valueOf(inDataSourceStub.getNumActive()));
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_NAME, inDataSourceStub.getName());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_USER_NAME, inDataSourceStub.getUserName());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_DRIVER_NAME, inDataSourceStub.getDriverClassName());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_TEST_ON_BORROW, inDataSourceStub.isTestOnBorrow());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_TEST_WHILE_IDLE, inDataSourceStub.isTestWhileIdle());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_TEST_ON_RETURN, inDataSourceStub.isTestOnReturn());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_VALIDATION_QUERY, inDataSourceStub.getValidationQuery());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_MAX_ACTIVE, Long.valueOf(inDataSourceStub.getMaxActive()));
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_MAX_WAIT, Long.valueOf(inDataSourceStub.getMaxWait()));
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_MAX_IDLE, Long.valueOf(inDataSourceStub.getMaxIdle()));
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_MIN_IDLE, Long.valueOf(inDataSourceStub.getMinIdle()));
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_REMOVE_ABANDONED, inDataSourceStub.isRemoveAbandoned());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_VALIDATION_INTERVAL, Long.valueOf(inDataSourceStub.getValidationInterval()));
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_REMOVE_ABANDONED_TIMEOUT, Long.valueOf(inDataSourceStub.getRemoveAbandonedTimeout()));
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_LOG_ABANDONED, inDataSourceStub.isLogAbandoned());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_JDBC_INTERCEPTORS, inDataSourceStub.getJdbcInterceptors());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_TIME_BETWEEN_EVICTION_RUNS_MILLIS, Long.valueOf(inDataSourceStub.getTimeBetweenEvictionRunsMillis()));

		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_URL, inDataSourceStub.getUrl());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_FACTORY, inDataSourceStub.getFactory());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_TEST_ON_CONNECT, inDataSourceStub.isTestOnConnect());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_NUM_IDLE, Long.valueOf(inDataSourceStub.getNumIdle()));
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_ABANDON_WHEN_PERCENTAGE_FULL, Long.valueOf(inDataSourceStub.getAbandonWhenPercentageFull()));
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_DEFAULT_AUTO_COMMIT, inDataSourceStub.isDefaultAutoCommit());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_MAX_AGE, Long.valueOf(inDataSourceStub.getMaxAge()));
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_INIT_S_Q_L, inDataSourceStub.getInitSQL());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_POOL_SIZE, Long.valueOf(inDataSourceStub.getPoolSize()));
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_POOL_NAME, inDataSourceStub.getPoolName());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_SUSPECT_TIMEOUT, Long.valueOf(inDataSourceStub.getSuspectTimeout()));
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_FAIR_QUEUE, inDataSourceStub.isFairQueue());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_USE_LOCK, inDataSourceStub.isUseLock());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_POOL_SWEEPER_ENABLED, inDataSourceStub.isPoolSweeperEnabled());
		return vo;
	}

	@NotNull
	public static ValueObject convertUcpDataSourceStubToValueObject(UcpDataSourceStub inDataSourceStub) {
		// Unlike the Tomcat converter, most values are stored exactly as the stub returns them.
		// Only a few are passed through Long.valueOf.
		ValueObject vo = new ValueObject(null);
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_INITIAL_SIZE, inDataSourceStub.getInitialPoolSize());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_NUM_ACTIVE, inDataSourceStub.getBorrowedConnectionsCount());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_NAME, inDataSourceStub.getDataSourceName());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_USER_NAME, inDataSourceStub.getUser());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_URL, inDataSourceStub.getURL());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_POOL_NAME, inDataSourceStub.getConnectionPoolName());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_MAX_STATEMENTS, inDataSourceStub.getMaxStatements());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_CONN_WAIT_TIME, inDataSourceStub.getConnectionWaitTimeout());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_INACTIVE_CONN_TIMEOUT, inDataSourceStub.getInactiveConnectionTimeout());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_MIN_POOL_SIZE, inDataSourceStub.getMinPoolSize());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_HARVEST_TRIGGER_COUNT, inDataSourceStub.getConnectionHarvestTriggerCount());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_TIME_TO_LIVE, inDataSourceStub.getTimeToLiveConnectionTimeout());
		// The UCP validate-on-borrow flag fills the same metafield as Tomcat's test-on-borrow.
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_TEST_ON_BORROW, inDataSourceStub.isValidateConnectionOnBorrow());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_AVAILABLE_CONNECTIONS, inDataSourceStub.getAvailableConnectionsCount());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_MAX_REUSE_COUNT, inDataSourceStub.getMaxConnectionReuseCount());

		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_MAX_REUSE_TIME, Long.valueOf(inDataSourceStub.getMaxConnectionReuseTime()));
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_HARVEST_MAX_COUNT, inDataSourceStub.getConnectionHarvestMaxCount());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_MAX_IDLE_TIME, inDataSourceStub.getMaxIdleTime());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_CONNECTION_FACTORY_CLASS, inDataSourceStub.getConnectionFactoryClassName());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_TIMEOUT_CHECK_INTERVAL, inDataSourceStub.getTimeoutCheckInterval());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_ABANDONED_TIMEOUT, inDataSourceStub.getAbandonedConnectionTimeout());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_F_C_F_ENABLED, inDataSourceStub.isFastConnectionFailoverEnabled());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_MAX_POOL_SIZE, inDataSourceStub.getMaxPoolSize());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_VALIDATION_QUERY, inDataSourceStub.getSQLForValidateConnection());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_STAT_ABANDONED, inDataSourceStub.getAbandonedConnectionsCount());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_STAT_AVERAGE_BORROWED, inDataSourceStub.getAverageBorrowedConnectionsCount());
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_STAT_AVERAGE_WAIT_TIME, Long.valueOf(inDataSourceStub.getAverageConnectionWaitTime()));
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_STAT_PEAK_WAIT_TIME, Long.valueOf(inDataSourceStub.getPeakConnectionWaitTime()));
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_STAT_PEAK_CONN_COUNT, inDataSourceStub.getPeakConnectionsCount());
		// The cumulative wait and use times are divided by 1000 with integer division before
		// storing, so 123456 becomes 123.
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_STAT_CUMULATIVE_FAILED_CONN_WAIT, Long.valueOf(inDataSourceStub.getCumulativeFailedConnectionWaitTime() / 1000L));
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_STAT_CUMULATIVE_FAILED_CONN_WAIT_COUNT, Long.valueOf(inDataSourceStub.getCumulativeFailedConnectionWaitCount()));
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_STAT_CUMULATIVE_CONN_WAIT, Long.valueOf(inDataSourceStub.getCumulativeConnectionWaitTime() / 1000L));
		vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_DATASOURCE_STAT_CUMULATIVE_USE_TIME, Long.valueOf(inDataSourceStub.getCumulativeConnectionUseTime() / 1000L));
		return vo;
	}

	/**
	 * The privilege tables are compared against lower-cased actual privilege names, so entries
	 * must stay lower case. The RAC lists use the gv_ form of several views where the
	 * single-instance lists use v_.
	 */
	private static final String[] EXPECTED_ORACLE_RAC_EE_PRIVILEGES = {
			"dba_data_files",
			"v_$parameter",
			"gv_$osstat",
			"gv_$database",
			"gv_$sqlarea",
			"gv_$session",
			"gv_$process",
			"gv_$lock",
			"dba_hist_sql_plan",
			"dba_hist_sqlstat",
			"dba_indexes",
			"v_$instance",
			"dba_tab_privs",
			"gv_$system_event",
			"gv_$sys_time_model",
			"dba_hist_wr_control",
			"dba_objects",
			"dba_jobs",
			"dba_scheduler_jobs",
			"dba_role_privs"
	};
	/**
	 * Standard Edition lists swap the dba_hist entries for the stats$ tables, matching the
	 * STATSPACK branch of the Oracle check.
	 */
	private static final String[] EXPECTED_ORACLE_RAC_SE_PRIVILEGES = {
			"dba_data_files",
			"v_$parameter",
			"gv_$osstat",
			"gv_$database",
			"gv_$sqlarea",
			"gv_$session",
			"gv_$process",
			"gv_$lock",
			"dba_indexes",
			"v_$instance",
			"dba_tab_privs",
			"gv_$system_event",
			"gv_$sys_time_model",
			"dba_objects",
			"dba_jobs",
			"dba_scheduler_jobs",
			"dba_role_privs",
			"stats$sql_plan",
			"stats$sql_summary",
			"stats$sql_plan_usage"};
	/**
	 * Enterprise lists include dba_hist_wr_control, which the Oracle check queries for snapshot
	 * settings.
	 */
	private static final String[] EXPECTED_ORACLE_EE_PRIVILEGES = {
			"dba_data_files",
			"v_$parameter",
			"v_$osstat",
			"v_$database",
			"v_$sqlarea",
			"v_$session",
			"v_$process",
			"v_$lock",
			"dba_hist_sql_plan",
			"dba_hist_sqlstat",
			"dba_indexes",
			"v_$instance",
			"dba_tab_privs",
			"v_$system_event",
			"v_$sys_time_model",
			"dba_hist_wr_control",
			"dba_objects",
			"dba_jobs",
			"dba_scheduler_jobs",
			"dba_role_privs"
	};
	/**
	 * Every list has 20 entries, so the size comparison in the Oracle check compares against 20.
	 */
	private static final String[] EXPECTED_ORACLE_SE_PRIVILEGES = {
			"dba_data_files",
			"v_$parameter",
			"v_$osstat",
			"v_$database",
			"v_$sqlarea",
			"v_$session",
			"v_$process",
			"v_$lock",
			"dba_indexes",
			"v_$instance",
			"dba_tab_privs",
			"v_$system_event",
			"v_$sys_time_model",
			"dba_objects",
			"dba_jobs",
			"dba_scheduler_jobs",
			"dba_role_privs",
			"stats$sql_plan",
			"stats$sql_summary",
			"stats$sql_plan_usage"};

	/**
	 * Each advice message begins with a space so that it can be appended directly after the
	 * sentence of a finding.
	 */
	public static final String DBA_ATTENTION_MESSAGE = " DBA help is required";

	private static final String CONFIG_SETTING_MESSAGE = " Please open 'Setting' view and review the setting value.";
	public static final String WEBSERVER_CONTEXT_MESSAGE = " Please review and make necessary changes in the application context file (apex.xml, billing.xml etc.)";
	private static final String USER_PREF_MESSAGE = " Please open 'Users' view and review preferences. " +
	        "A preference could be altered by the user in 'User Preferences' form.";
	/**
	 * PERFORMANCE_ALERT is the alert used by the row-limit, horizon, fetch-limit and configuration
	 * checks.
	 */
	private static final String PERFORMANCE_ALERT = " It may cause significant database performance problems and excessive network traffic.";
	private static final String UPDATE_ALERT = " It will slow down response time of N4 application on updates.";
	private static final Logger LOGGER = Logger.getLogger(DatabaseDiagnosticUtils.class);
	/**
	 * This is the column name used both in the select lists and as the key for reading each result
	 * row map.
	 */
	private static final String BUSER_USERID = "BUSER_USERID";
}
