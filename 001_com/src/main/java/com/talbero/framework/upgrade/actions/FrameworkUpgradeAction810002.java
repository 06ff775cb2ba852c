/*
 * Makes sure activemq_lock holds row id 1 with null time and broker_name. This is done on Oracle,
 * MySQL, PostgreSQL and SQL Server. Any exception is logged and registered on the returned
 * collector rather than thrown.
 */
package com.talbero.framework.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class FrameworkUpgradeAction810002 extends AbstractUpgradeAction {

	private static final Integer BUILD_NUMBER = 810002;
	private final static Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction810002.class);

	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	@Override
	public MessageCollector upgradeTask() {
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		LOGGER.info("Upgrade " + BUILD_NUMBER + " has begun ");
		try {
			// The query runs before the database type is checked, so it runs on every type. A null
			// result is read as an empty table.
			String retVal = _dbHelper.queryForObject("select id from activemq_lock", String.class);
			if (_dbHelper.databaseType() == DatabaseType.ORACLE || _dbHelper.databaseType() == DatabaseType.MYSQL
					|| _dbHelper.databaseType() == DatabaseType.POSTGRES) {
				if (retVal == null) {
					// This insert has no column list, so it depends on the table's column order
					// matching (id, time, broker_name).
					String insertStr = "insert into activemq_lock values (1, null,  null)";
					_dbHelper.updateForObject(insertStr);
				}
			} else if (_dbHelper.databaseType() == DatabaseType.SQLSERVER) {
				if (retVal == null) {
					// IDENTITY_INSERT is switched on only around the explicit id insert, as SQL
					// Server requires.
					_dbHelper.updateForObject("set IDENTITY_INSERT activemq_lock ON");
					_dbHelper.updateForObject("insert into activemq_lock(id,time,broker_name) values(1, null, null)");
					_dbHelper.updateForObject("set IDENTITY_INSERT activemq_lock off");
				}
			}
		} catch (Exception e) {
			LOGGER.error(e);
			messageCollector.registerExceptions(e);
		}

		LOGGER.info("Upgrade " + BUILD_NUMBER + " has ended");
		return messageCollector;
	}
}
