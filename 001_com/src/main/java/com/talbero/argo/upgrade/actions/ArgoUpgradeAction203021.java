/*
 * Sets ref_commodity.is_non_reefer to false wherever it is null, so every row holds a value.
 * Helper and JDBC failures are registered in the returned collector, and the collector's error
 * state decides which completion line is logged.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;

public class ArgoUpgradeAction203021 extends AbstractUpgradeAction {

	public Integer getBuildNumber() {
		return _buildNumber;
	}


	public MessageCollector upgradeTask() {
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		LOGGER.info("ArgoUpgradeAction203021: Setting default value false for non-nullable,"
					+" Boolean column is_non_reefer.");
		try {
			JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
			// The false literal comes from the helper rather than being hardcoded, so the
			// statement matches the database's Boolean representation.
			String updateSql = "UPDATE ref_commodity SET is_non_reefer = " + _dbHelper.getBoolValueString(Boolean.FALSE)
							   + " WHERE is_non_reefer is null";
			jt.update(updateSql);
		} catch (BizFailure e) {
			messageCollector.registerExceptions(e);
		} catch (DataAccessException e) {
			messageCollector.registerExceptions(e);
		}
		// The collector starts empty, so hasError is true only if one of the two catches above
		// ran.
		if (messageCollector.hasError()) {
			LOGGER.info("ArgoUpgradeAction203021: Completed with errors.");
		} else {
			LOGGER.info("ArgoUpgradeAction203021: Completed with no errors.");
		}

		return messageCollector;
	}


	private Integer _buildNumber = new Integer(203021);


	private static final Logger LOGGER = Logger
			.getLogger(ArgoUpgradeAction203021.class);


}
