/*
 * Makes ref_routing_point.transit_to_mode nullable, but only on SQL Server and MySQL; any other
 * database, or a missing helper, leaves the schema unchanged. A BizFailure from the helper is
 * recorded in the returned collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction2058 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	public MessageCollector upgradeTask() {

		final MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

		// The null check comes first, so databaseType is never called on a missing helper.
		if ( null != _dbHelper && ( _dbHelper.databaseType() == DatabaseType.SQLSERVER || _dbHelper.databaseType() == DatabaseType.MYSQL ) ) {
			LOGGER.info( "Making a column nullable on SQL Server or MySql Server" );
			try {
				_dbHelper.makeColumnNullable( "ref_routing_point", "transit_to_mode" );
			}
			catch ( BizFailure bf ) {
				// Only BizFailure is caught; other exceptions propagate to the caller.
				messageCollector.registerExceptions( bf );
			}
		}
		return messageCollector;
	}


	private Integer _buildNumber = new Integer( 2058 );

	private final static Logger LOGGER = Logger.getLogger(ArgoUpgradeAction2058.class);

}
