/*
 * Makes sure frm_carina_dual holds the row (dual_gkey 1, dummy '1'). This is done on Oracle, MySQL
 * and SQL Server; other database types are left alone. Any exception is logged and registered on
 * the returned collector rather than thrown.
 */
package com.talbero.framework.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class FrameworkUpgradeAction7018 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	@Override
	public MessageCollector upgradeTask() {
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		try {
			if (_dbHelper.databaseType() == DatabaseType.ORACLE || _dbHelper.databaseType() == DatabaseType.MYSQL) {
				String retVal = _dbHelper.queryForObject("select dummy from frm_carina_dual", String.class);
				// A null result is taken to mean the table has no row, so exactly one row is
				// inserted.
				if (retVal == null) {
					String insertStr = "insert into frm_carina_dual(dual_gkey,dummy) values (1,'1')";
					_dbHelper.updateForObject(insertStr);
				}
			} else if (_dbHelper.databaseType() == DatabaseType.SQLSERVER) {
				String retVal = _dbHelper.queryForObject("select dummy from frm_carina_dual", String.class);
				if (retVal == null) {
					// SQL Server rejects an explicit value in an identity column unless
					// IDENTITY_INSERT is on. It is turned off again right after the insert.
					_dbHelper.updateForObject("set IDENTITY_INSERT frm_carina_dual on");
					_dbHelper.updateForObject("insert into frm_carina_dual(dual_gkey,dummy) values(1, '1')");
					_dbHelper.updateForObject("set IDENTITY_INSERT frm_carina_dual off");
				}
			}
		}
		catch (Exception e) {
			LOGGER.error(e);
			messageCollector.registerExceptions(e);
		}
		return messageCollector;
	}

	private final Integer _buildNumber = 7018;
	private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction7018.class);

	
}
