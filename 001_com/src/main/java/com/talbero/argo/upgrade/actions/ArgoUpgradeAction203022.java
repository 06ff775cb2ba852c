/*
 * Clears jms_provider on each argo_facility row holding exactly 'jmsWebLogic' and leaves other
 * providers alone. Helper and JDBC exceptions are registered in the returned collector instead of
 * propagating. The final log line reports whether any were recorded.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;

/*
	This Action clears the obsolete 'jmsWebLogic' JMS provider setting from all facilities.
 */
public class ArgoUpgradeAction203022 extends AbstractUpgradeAction {

	public Integer getBuildNumber() {
		return _buildNumber;
	}


	public MessageCollector upgradeTask() {
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		try {
			JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
			// Rows that are already null or name another provider do not match, so a second run
			// updates nothing.
			String updateSql = "UPDATE argo_facility SET jms_provider = null WHERE jms_provider = 'jmsWebLogic'";
			jt.update(updateSql);
		} catch (BizFailure e) {
			messageCollector.registerExceptions(e);
		} catch (DataAccessException e) {
			messageCollector.registerExceptions(e);
		}
		// The collector starts empty, so an error here can only come from the two catches above.
		if (messageCollector.hasError()) {
			LOGGER.info("ArgoUpgradeAction203022: Completed with errors.");
		} else {
			LOGGER.info("ArgoUpgradeAction203022: Completed with no errors.");
		}
		return messageCollector;
	}


	private Integer _buildNumber = new Integer(203022);


	private static final Logger LOGGER = Logger
			.getLogger(ArgoUpgradeAction203022.class);


}
