/*
 * Widens the prior_value column of srv_event_field_changes to 255 characters as one build-numbered
 * upgrade step. upgradeTask reads the database type from the inherited _dbHelper and runs only on
 * SQL Server, MySQL or Oracle. It gets the dialect-specific ALTER statement from
 * getIncreaseLengthSql and runs it with a JdbcTemplate. Failures are wrapped into the returned
 * message collector instead of being thrown.
 */
package com.talbero.services.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

public class ServicesUpgradeAction4064 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	/**
	 * Returns null for any database type other than the three handled. SQL Server and MySQL get
	 * nvarchar with NULL allowed; Oracle gets varchar2 and keeps its nullability. For example,
	 * prior_value and 255 on Oracle give a MODIFY prior_value varchar2(255) statement.
	 */
	@Nullable
	private String getIncreaseLengthSql(String inTableName, String inColName, int inNewLength, DatabaseType inDbType) {
		String sql = null;
		if (DatabaseType.SQLSERVER.equals(inDbType)) {
			sql = "ALTER TABLE " + inTableName + " ALTER COLUMN " + inColName + "  nvarchar (" + inNewLength + ") NULL";
		} else if (DatabaseType.MYSQL.equals(inDbType)) {
			sql = "ALTER TABLE " + inTableName + " MODIFY COLUMN " + inColName + "  nvarchar (" + inNewLength + ") NULL; ";
		} else if (DatabaseType.ORACLE.equals(inDbType)) {
			sql = "ALTER TABLE " + inTableName + " MODIFY " + inColName + "  varchar2(" + inNewLength + ")";
		}
		return sql;
	}

	@Override
	public MessageCollector upgradeTask() {
		LOGGER.warn("ServicesUpgradeAction4064: making field size bigger (255) for srv_event_field_changes prior_value and new_value");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		// The type is read only when a helper exists. A missing helper leaves dbType null, so the
		// guard below skips all work and an empty collector is returned.
		DatabaseType dbType = _dbHelper != null ? _dbHelper.databaseType() : null;
		if (null != _dbHelper && (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType) || DatabaseType.ORACLE.equals(dbType))) {
			JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
			try {
				String tableName = "srv_event_field_changes";
				String updateSql = getIncreaseLengthSql(tableName, "prior_value", 255, dbType);
				jt.update(updateSql);
			} catch (BadSqlGrammarException e) {
				messageCollector.appendMessage(BizFailure.wrap(e));
			} catch (Exception e) {
				LOGGER.warn("ServicesUpgradeAction4064: Problem increasing size: " + e);
				messageCollector.appendMessage(BizFailure.wrap(e));
			}
		}
		return messageCollector;
	}

	/**
	 * This is the step number that getBuildNumber reports.
	 */
	private Integer _buildNumber = 4064;
	private static final Logger LOGGER = Logger.getLogger(ServicesUpgradeAction4064.class);
}
