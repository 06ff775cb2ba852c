/*
 * For each table in a fixed list, deletes rows that repeat a (pkey, yard) pair, keeping the one
 * with the highest gkey, and then adds a unique constraint over those two columns. upgradeTask
 * drives the loop with a JdbcTemplate on the helper's data source and hands each table to
 * createUniqueConstraint once its duplicates are gone. getGkeysStr builds the SQL IN list for the
 * deletes. Failures for a table go into a per-table collector, and all of its messages are copied
 * into the single collector that is returned. Hibernate logging is raised to WARN for the run and
 * put back afterwards.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Removes duplicate rows and enables a unique constraint on pkey and yard for the listed tables.
 */
public class ArgoUpgradeAction202012 extends AbstractUpgradeAction {
	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	/**
	 * Runs table by table. Each table's work is inside its own try and has its own collector, so a
	 * failure is logged and returned, and the loop moves on to the next table.
	 */
	public MessageCollector upgradeTask() {
		// The current level is kept so it can be restored after the loop.
		Level prevLevel = LogUtils.pushLogLevel("org.hibernate", Level.WARN);
		LOGGER.warn("");
		MessageCollector result = MessageCollectorFactory.createMessageCollector();
		// The helper is fetched through getDbHelper rather than used as already set; there is no
		// null check, so the action expects a helper to be available.
		_dbHelper = getDbHelper();
		JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
		for (String table : TABLES) {
			MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
			try {
				// Tables that are absent, or that lack either pkey or yard, are skipped without
				// any message.
				if (_dbHelper.tableExists(table)) {
					if (_dbHelper.columnExists(table, PKEY_COL) && _dbHelper.columnExists(table, YARD_COL)) {
						LOGGER.info(" :Argo Upgrade 202012 : Executing elimination of duplicates for table " + table);
						// Selects every gkey that is not the largest in its (pkey, yard) group;
						// for three rows sharing pkey and yard with gkeys 3, 5 and 9, the result
						// is 3 and 5, and 9 survives.
						String queryStr = "select gkey from " + table + " where gkey not in (select max(gkey) from " + table + " group by pkey,yard)";
						List<Map<String, Object>> duplicateKeyList = jt.queryForList(queryStr);
						List<Serializable> gkeyList = new ArrayList<>();
						if (duplicateKeyList != null && !duplicateKeyList.isEmpty()) {
							for (Map<String, Object> mp : duplicateKeyList) {
								// The query selects only gkey, so each row map has one entry, and
								// that first entry is the key value.
								Iterator<Map.Entry<String, Object>> iterator = mp.entrySet().iterator();
								if (iterator.hasNext()) {
									Map.Entry<String, Object> mapEntry = iterator.next();
									gkeyList.add((Serializable) mapEntry.getValue());
								}
							}
						}

						if (!gkeyList.isEmpty()) {
							// For xps_sharedparameters, rows in xps_sharedparameters_params that
							// point at the doomed gkeys through sharedparameters_gkey are removed
							// before their parent rows.
							if (XPS_SHAREDPARAMETERS.equals(table)) {
								queryStr = "delete from " + XPS_SHAREDPARAMETERS_PARAMS + " where sharedparameters_gkey in " + getGkeysStr(gkeyList);
								jt.execute(queryStr);
							}

							// gkeyList is non-empty here, so the IN list is never empty; with keys
							// 3 and 5 the statement ends in "where gkey in (3,5)".
							queryStr = "delete from " + table + " where gkey in " + getGkeysStr(gkeyList);
							jt.execute(queryStr);
						}
						// The unique constraint is attempted only when this table's collector holds
						// no error, because it cannot hold while duplicates remain.
						if (!messageCollector.hasError()) {
							createUniqueConstraint(messageCollector, table);
							if (!messageCollector.hasError()) {
								LOGGER.info(" :Argo Upgrade 202012 completed sucessfully.");
							}
						}
						if (messageCollector.hasError()) {
							// Severe messages are logged here and passed back in the returned
							// collector.
							List<UserMessage> userMsgs = messageCollector.getMessages(MessageLevel.SEVERE);
							for (UserMessage userMsg : userMsgs) {
								// Each severe message key is translated in the system user's
								// context so the log holds readable text.
								MessageTranslator mt = TranslationUtils.getTranslationContext(UserContextUtils.getSystemUserContext())
										.getMessageTranslator();
								LOGGER.error(mt.getMessage(userMsg.getMessageKey()));
							}
						}
					}
				}
			} catch (Exception e) {
				// Any failure for this table, from the queries, the deletes or the checks, lands
				// here, and the loop then continues with the next table.
				LOGGER.error(":Argo Upgrade 202012 found error " + e.getMessage());
				messageCollector.registerExceptions(e);
			}
			// This table's messages are copied into the returned collector so the caller sees the
			// outcome for every table together.
			for (UserMessage userMsg : messageCollector.getMessages()) {
				result.appendMessage(userMsg);
			}
		}
		// TABLES.size() is the length of the whole list (70), not a count of tables that were
		// processed or succeeded, and the line is written whatever the outcome.
		LOGGER.warn(":Argo Upgrade 202012 Completed Successfully for " + TABLES.size() + " tables :");
		LogUtils.setLogLevel("org.hibernate", prevLevel);
		return result;
	}

	/**
	 * Adds a unique constraint on (pkey, yard), named after the table, only when the table has no
	 * such constraint or index yet, so a repeated run adds nothing. Failures are wrapped as
	 * BizFailure and appended to the given collector instead of being thrown.
	 */
	private void createUniqueConstraint(MessageCollector inMessageCollector, String inTableName) {
		String[] columnNames = {PKEY_COL, YARD_COL};
		// Drops the first four characters, the "xps_" prefix that every listed table has; for
		// example "xps_che" gives the constraint name "che_py".
		String tabName = inTableName.substring(4, inTableName.length());
		String constraintName = tabName + "_py";
		try {
			// On MySQL the helper looks for an existing index on the two columns, and on other
			// databases for an existing unique constraint; a null result means none was found.
			if (_dbHelper.isDatabaseType(DatabaseType.MYSQL)) {
				String existingConstraint = _dbHelper.indexExists(inTableName, columnNames);
				if (existingConstraint == null) {
					_dbHelper.addUniqueConstraint(inTableName, columnNames, constraintName);
				}
			} else {
				String existingConstraint = _dbHelper.findUniqueConstraintNameByColumnNames(inTableName, columnNames);
				if (existingConstraint == null) {
					_dbHelper.addUniqueConstraint(inTableName, columnNames, constraintName);
				}
			}
		} catch (BadSqlGrammarException e) {
			// Grammar errors are recorded without the warning log that other exceptions get.
			inMessageCollector.appendMessage(BizFailure.wrap(e));
		} catch (Exception e) {
			LOGGER.warn("Problem in adding the constraint " + constraintName + " for column pkey and yard of table " + inTableName + ". " + e.getMessage());
			inMessageCollector.appendMessage(BizFailure.wrap(e));
		}
	}

	/**
	 * Joins the keys with commas inside parentheses, so [3, 5] becomes "(3,5)"; an empty list
	 * would give "()", and the caller calls this only with a non-empty list.
	 */
	private StringBuffer getGkeysStr(List<Serializable> inGkeys) {
		StringBuffer sbf = new StringBuffer();
		sbf.append("(");
		sbf.append(StringUtils.join(inGkeys, ","));
		sbf.append(")");
		return sbf;
	}

	//Attribute
	private static final List<String> TABLES = new ArrayList<>();
	private static final String XPS_SHAREDPARAMETERS = "xps_sharedparameters";
	private static final String XPS_SHAREDPARAMETERS_PARAMS = "xps_sharedparameters_params";
	private static final String PKEY_COL = "pkey";
	private static final String YARD_COL = "yard";

	static {
		TABLES.add("xps_abbloadrecord");
		TABLES.add("xps_allocation_filt");
		TABLES.add("xps_ag");
		TABLES.add("xps_appcolorpaletteinfo");
		TABLES.add("xps_ar");
		TABLES.add("xps_berthactivity");
		TABLES.add("xps_berthalloc");
		TABLES.add("xps_blockdispatchoptions");
		TABLES.add("xps_cargeometry");
		TABLES.add("xps_cartype");
		TABLES.add("xps_che");
		TABLES.add("xps_che_filt");
		TABLES.add("xps_chezone");
		TABLES.add("xps_containerpool");
		TABLES.add("xps_craneactivity");
		TABLES.add("xps_craneshift");
		TABLES.add("xps_deliveryrange");
		TABLES.add("xps_dischargehub_map");
		TABLES.add("xps_discharge_map");
		TABLES.add("xps_ecalarm");
		TABLES.add("xps_ecuser");
		TABLES.add("xps_ediinterchange");
		TABLES.add("xps_edipartner");
		TABLES.add("xps_equiprequest_filt");
		TABLES.add("xps_group");
		TABLES.add("xps_groupdest_map");
		TABLES.add("xps_group_map");
		TABLES.add("xps_linegroup_map");
		TABLES.add("xps_lineoperator_map");
		TABLES.add("xps_lineport_map");
		TABLES.add("xps_listviewformat");
		TABLES.add("xps_localhub");
		TABLES.add("xps_menuhotkey");
		TABLES.add("xps_movekindallowed");
		TABLES.add("xps_nonconcargo");
		TABLES.add("xps_pdsalarm");
		TABLES.add("xps_pod_map");
		TABLES.add("xps_pointofwork");
		TABLES.add("xps_pol_map");
		TABLES.add("xps_pool");
		TABLES.add("xps_prioritycode_map");
		TABLES.add("xps_quota_filt");
		TABLES.add("xps_railstate");
		TABLES.add("xps_railcardestblock_map");
		TABLES.add("xps_recapviewformat");
		TABLES.add("xps_reportconfiguration");
		TABLES.add("xps_rptpkg");
		TABLES.add("xps_role");
		TABLES.add("xps_sectionfactor_filt");
		TABLES.add("xps_service_map");
		TABLES.add("xps_session");
		TABLES.add("xps_sharedparameters");
		TABLES.add("xps_stacknote");
		TABLES.add("xps_stackstatus");
		TABLES.add("xps_stowfactor_filt");
		TABLES.add("xps_trainmax_map");
		TABLES.add("xps_trainservice_map");
		TABLES.add("xps_transshipment");
		TABLES.add("xps_transferpoint");
		TABLES.add("xps_transportitem");
		TABLES.add("xps_transportorder");
		TABLES.add("xps_trip");
		TABLES.add("xps_truckdriver");
		TABLES.add("xps_user");
		TABLES.add("xps_user_filt");
		TABLES.add("xps_validationconfig");
		TABLES.add("xps_weightgroup");
		TABLES.add("xps_wheeledmt_filt");
		TABLES.add("xps_wherenetalarm");
		TABLES.add("xps_workassignment");
	}

	private Integer _buildNumber = 202012;
	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction202012.class);

}
