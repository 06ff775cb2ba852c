package com.talbero.framework.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * Alter Field Column Size in saved_query table
 */

public class FrameworkUpgradeAction510002 extends AbstractUpgradeAction {

	/**
	 * Retrieves the build number of the action.
	 *
	 * @return the build number of the action.
	 */
	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	/**
	 * Altering saved_query table column field size to 4000
	 *
	 * @return MessageCollector listing encountered errors
	 */
	@Override
	public MessageCollector upgradeTask() {
		LOGGER.info("Upgrade FrameworkUpgradeAction510002 begin to increase saved_query.query_display_fields size to varchar 4000.");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		try {

			// Widens the column to 4000. Any exception is logged and recorded in the collector
			// rather than thrown, so the caller sees it as a message.
			_dbHelper.alterVarcharColumnLength(
					"saved_query", "query_display_fields", 4000);
			LOGGER.info("Upgrade FrameworkUpgradeAction510002 end: saved_query.query_display_fields size to varchar 4000.");

		} catch (Exception e) {
			LOGGER.error(e);
			messageCollector.registerExceptions(e);
		}
		return messageCollector;
	}

	/**
	 * Build number 510002.
	 */
	private final Integer _buildNumber = 510002;
	private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction510002.class);
}
