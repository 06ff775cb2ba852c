/*
 * Runs only on SQL Server and only when a database helper is set. It widens three columns of
 * SAVED_QUERY to nvarchar(1000) NULL by running three ALTER statements in a row through a
 * JdbcTemplate. Any error is wrapped and added to the returned collector instead of being thrown.
 */
package com.talbero.framework.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

public class FrameworkUpgradeAction63 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	@Override
	public MessageCollector upgradeTask() {

		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		if (null != _dbHelper && _dbHelper.databaseType() == DatabaseType.SQLSERVER) {
			LOGGER.info("Expanding length of saved_query.query_display_fields queryDisplayFields SQL Server");
			JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
			try {
				String tableName = "SAVED_QUERY";
				// For example, ("SAVED_QUERY", "query_display_fields", 1000) gives "ALTER TABLE
				// SAVED_QUERY ALTER COLUMN query_display_fields  nvarchar (1000) NULL; ".
				String updateSql = getIncreaseLengthSql(tableName, "query_display_fields", 1000);
				jt.update(updateSql);
				updateSql = getIncreaseLengthSql(tableName, "query_ordering", 1000);
				jt.update(updateSql);
				updateSql = getIncreaseLengthSql(tableName, "query_where", 1000);
				jt.update(updateSql);

			}
			catch (BadSqlGrammarException e) {
				messageCollector.appendMessage(BizFailure.wrap(e));
			}
			catch (Exception e) {
				LOGGER.warn("addIndex: Problem increasing index: " + e);
				messageCollector.appendMessage(BizFailure.wrap(e));
			}

		}

		return messageCollector;
	}

	/**
	 * The table and column names are joined into the SQL text as given, with no quoting.
	 */
	private String getIncreaseLengthSql(String inTableName, String inColName, int inNewLength) {
		return "ALTER TABLE " + inTableName + " ALTER COLUMN " + inColName + "  nvarchar" + " (" + inNewLength + ") NULL; ";
	}

	private final Integer _buildNumber = 63;
	private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction63.class);

}
