/*
 * Sets argo_facility.jms_provider to null on every row whose value is exactly 'jmsWebLogic'. A
 * BizFailure goes into the returned collector, and the result is logged as with or without errors.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class ArgoUpgradeAction203022 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	public MessageCollector upgradeTask() {
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

		try{
			JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());

			// Clear the obsolete 'jmsWebLogic' JMS provider value on facilities
			String updateSql = "UPDATE argo_facility SET jms_provider = null WHERE jms_provider = 'jmsWebLogic'";

			// Rows with any other provider value, or already null, are left unchanged, so
			// repeating the update is harmless.
			jt.update(updateSql);
		} catch (BizFailure bf) {
			// Exceptions other than BizFailure are not caught and reach the caller.
			messageCollector.registerExceptions(bf);
		}

		if (messageCollector.hasError()) {
			LOGGER.info("ArgoUpgradeAction203022: Completed with errors.");
		} else { 
	    	LOGGER.info("ArgoUpgradeAction203022: Completed with no errors.");
		}
		
		return messageCollector;
	}

	private Integer _buildNumber = new Integer(203022);

	private final static Logger LOGGER = Logger.getLogger(ArgoUpgradeAction203022.class);
}
