/*
 * Deletes every row of sec_authentication_history when the database is SQL Server, MySQL or
 * Oracle, through a JdbcTemplate on the helper's data source; on any other type only the warning
 * is logged and an empty collector is returned. A failing delete is wrapped into the returned
 * collector instead of leaving the method as an exception.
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

/**
 * Remove all records in Authentication History table.
 */
public class FrameworkUpgradeAction2059 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	/**
	 * This upgrade is to remove all records in Authentication History table.
	 * @return MessageCollector listing encountered errors
	 */
	@SuppressWarnings({"ConstantConditions"})
	@Override
	public MessageCollector upgradeTask() {

		// Logged before the database type check, so it appears on every run, including runs that
		// delete nothing.
		LOGGER.warn("upgradeTask2059: Remove all records in Authentication History table.");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		DatabaseType dbType = _dbHelper.databaseType();
        if (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType) || DatabaseType.ORACLE.equals(dbType)) {
			JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
			try {
				 String updateSql = "DELETE FROM sec_authentication_history";
				jt.update(updateSql);

			} catch (BadSqlGrammarException e) {
				// Grammar errors are wrapped without the extra warning that other exceptions get.
				messageCollector.appendMessage(BizFailure.wrap(e));
			} catch (Exception e) {
				LOGGER.warn("upgradeTask2059: Problem in removing records in AuthenticationHistory table: " + e);
				messageCollector.appendMessage(BizFailure.wrap(e));
			}
	    }
		return messageCollector;
	}

	private final Integer _buildNumber = 2059;
	private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction2059.class);
}
