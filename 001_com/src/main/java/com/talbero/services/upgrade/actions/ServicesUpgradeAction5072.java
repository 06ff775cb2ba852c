/*
 * Removes the BOOK and SUSPEND rows from srv_event_types on SQL Server or MySQL and leaves other
 * database types untouched. upgradeTask builds a delete-in statement from the table, the column
 * and a quoted value list, then runs it with a JdbcTemplate on the helper's data source. If the
 * delete fails with anything other than a grammar error, the same rows are marked with
 * life_cycle_state OBS instead.
 */
package com.talbero.services.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

public class ServicesUpgradeAction5072 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	/**
	 * Joins the pieces as given, so inValue must already be a quoted, comma-separated list. With
	 * the values below, the result is a delete from srv_event_types where id in ('BOOK',
	 * 'SUSPEND') statement.
	 */
	private String getDeleteBookSuspendEventTypeSql(String inTableName, String inColName, String inValue) {
		String sql = "delete from " + inTableName + " where " + inColName + "  in (" + inValue + "); ";
		return sql;
	}

	@Override
	public MessageCollector upgradeTask() {
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		DatabaseType dbType = _dbHelper != null ? _dbHelper.databaseType() : null;
		if (null != _dbHelper && (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType))) {
			LOGGER.info("Deleting the unwanted ids from srv_event_types table");
			JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());

			String tableName = "srv_event_types";
			String columnName = "id";
			// Each id keeps its SQL quotes so the string can go straight into the IN clause of
			// both statements.
			String eventTypes = "'BOOK', 'SUSPEND'";
			try {
				String updateSql = getDeleteBookSuspendEventTypeSql(tableName, columnName, eventTypes);
				jt.update(updateSql);
				LOGGER.info("query executed: " + updateSql);
			} catch (BadSqlGrammarException e) {
				messageCollector.appendMessage(BizFailure.wrap(e));
			} catch (Exception e) {
				// Any other failure of the delete falls back to marking the rows obsolete. This
				// update runs outside the try, so an exception from it propagates out of
				// upgradeTask.
				LOGGER.info("Problem while deleting event id: " + e);
				LOGGER.info("Updating the old deprecated built-in event types " + eventTypes + " to OBSOLETE");
				String updateSql = "update " + tableName + " set life_cycle_state = 'OBS' where " + columnName + " in (" + eventTypes + ");";
				jt.update(updateSql);
				LOGGER.info("query executed: " + updateSql);
			}
		}
		return messageCollector;
	}

	private Integer _buildNumber = 5072;
	private static final Logger LOGGER = Logger.getLogger(ServicesUpgradeAction5072.class);
}
