/*
 * Makes ref_routing_point.transit_to_mode nullable, but only on SQL Server and MySQL. On other
 * database types, or with no helper, it returns an empty collector. A BizFailure from the helper
 * is registered in the collector rather than thrown.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction2058 extends AbstractUpgradeAction {

	public Integer getBuildNumber() {
		return _buildNumber;
	}


	public MessageCollector upgradeTask() {
		MessageCollector messageCollector = MessageCollectorFactory
				.createMessageCollector();

		// Make column transit_to_mode nullable for SQL Server and MySQL
		if (null != _dbHelper
				&& ((_dbHelper.databaseType() ==  DatabaseType.SQLSERVER)
				|| (_dbHelper.databaseType() == DatabaseType.MYSQL) )) {
			// The helper's null check comes first in the condition, so databaseType is never
			// called on a missing helper.
			LOGGER.info("Making a column nullable on SQL Server or MySql Server");
			try {
				// Only BizFailure is caught, so any other exception from the helper leaves
				// upgradeTask.
				_dbHelper.makeColumnNullable("ref_routing_point",
						"transit_to_mode");
			}
			catch (BizFailure e) {
				messageCollector.registerExceptions(e);
			}
		}

		return messageCollector;
	}


	private Integer _buildNumber = new Integer(2058);


	private static final Logger LOGGER = Logger
			.getLogger(ArgoUpgradeAction2058.class);
}
