package com.talbero.framework.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * Alter MetaField Size in predicate table
 */

public class FrameworkUpgradeAction305015 extends AbstractUpgradeAction {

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
	 * Altering saved_predicate table to increase prdct_metafield column size to 200
	 *
	 * @return MessageCollector listing encountered errors
	 */
	@Override
	public MessageCollector upgradeTask() {
		LOGGER.info("Upgrade FrameworkUpgradeAction305015 begin to increase saved_predicate.prdct_metafield size to varchar 200.");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		try {

			// Widens the column to 200. Any exception is logged and recorded in the collector
			// rather than thrown, so the caller sees it as a message.
			_dbHelper.alterVarcharColumnLength(
					"saved_predicate", "prdct_metafield", 200);
			LOGGER.info("Upgrade FrameworkUpgradeAction305015 end: Saved_predicate.prdct_metafield size increased to varchar 200.");

		} catch (Exception e) {
			LOGGER.error(e);
			messageCollector.registerExceptions(e);
		}
		return messageCollector;
	}

	/**
	 * Build number 305015.
	 */
	private final Integer _buildNumber = 305015;
	private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction305015.class);
}
