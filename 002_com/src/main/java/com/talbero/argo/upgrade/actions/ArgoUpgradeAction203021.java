/*
 * Fills false into ref_commodity.is_non_reefer wherever it is null. The false value is rendered
 * through the helper, so the literal matches the current database's boolean representation. A
 * BizFailure is recorded in the returned collector, and the outcome is logged.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class ArgoUpgradeAction203021 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	public MessageCollector upgradeTask() {
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

		LOGGER.info("ArgoUpgradeAction203021: Setting default value false for non-nullable, Boolean column is_non_reefer.");

		try {
			JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());

			// Only null rows are touched, so existing true or false values survive and a rerun
			// updates nothing.
			String updateSql = "UPDATE ref_commodity SET is_non_reefer = " + _dbHelper.getBoolValueString(Boolean.FALSE)	+ " WHERE is_non_reefer is null";

			jt.update(updateSql);
		}
		catch (BizFailure bf) {
			messageCollector.registerExceptions(bf);
		}

		// The final log line reflects whether the collector holds an error after the update.
		if (messageCollector.hasError()) {
			LOGGER.info("ArgoUpgradeAction203021: Completed with errors.");
		} else { 
	    	LOGGER.info("ArgoUpgradeAction203021: Completed with no errors.");
		}
		
		return messageCollector;
	}

	private Integer _buildNumber = new Integer(203021);

	private final static Logger LOGGER = Logger.getLogger(ArgoUpgradeAction203021.class);
}
