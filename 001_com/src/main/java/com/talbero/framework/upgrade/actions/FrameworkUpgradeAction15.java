/*
 * Drops the unique constraint on sec_authentication_history's authhist_secure_session_id column
 * through the database helper, which finds the constraint by its column names. A BizFailure from
 * the drop is registered in the returned collector instead of being thrown.
 */
package com.talbero.framework.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * Drop unique constraint on sec_authentication_history:authhist_secure_session_id
 */
public class FrameworkUpgradeAction15 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	@Override
	public MessageCollector upgradeTask() {
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		// With no database helper set, nothing is done and an empty collector is returned.
		if (null != _dbHelper) {
			LOGGER.info("Dropping unique constraint for sec_authentication_history:authhist_secure_session_id");
			try {
				_dbHelper.dropConstraintByColumnNames("sec_authentication_history", new String[]{"authhist_secure_session_id"});
			} catch (BizFailure e) {
				messageCollector.registerExceptions(e);
			}
		}
		return messageCollector;
	}

	private final Integer _buildNumber = 15;
	private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction15.class);
}
