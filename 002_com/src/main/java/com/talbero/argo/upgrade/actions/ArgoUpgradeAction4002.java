/*
 * Widens ref_bizunit_scoped.id to a 100-character varchar, only on SQL Server or MySQL. On any
 * other database type it does nothing and returns an empty collector. A failure during the alter
 * is wrapped as a business failure and added to the collector, not thrown.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

public class ArgoUpgradeAction4002  extends AbstractUpgradeAction {

	private Integer _buildNumber = 4002;
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	public MessageCollector upgradeTask() {
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		DatabaseType dbType = _dbHelper.databaseType();
		// Every other database type skips the alter entirely.
		if (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType)) {
			LOGGER.warn("Increasing length of ref_bizunit_scoped.id");
			JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
			try {
				String tableName = "ref_bizunit_scoped";
				String column = "id";
				LOGGER.warn("ArgoUpgradeAction4002...begin update");
				// The helper changes the column's length to 100.
				_dbHelper.alterVarcharColumnLength(tableName, column, 100);
				LOGGER.warn("ArgoUpgradeAction4002...end update");
			} catch (BadSqlGrammarException e) {
				messageCollector.appendMessage(BizFailure.wrap(e));
			} catch (Exception e) {
				LOGGER.warn("addIndex: Problem in increasing column size : " + e);
				messageCollector.appendMessage(BizFailure.wrap(e));
			}
		}
		return messageCollector;
	}

	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction4002.class);

}
