/*
 * Upgrade step for build 302020 that empties the ARGO_PURGED_FAILED_ENTITIES table. The helper's
 * result decides the outcome: a false return is logged and reported in the collector, otherwise
 * the collector is returned empty.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import org.apache.log4j.Logger;

/**
 * Truncates the archiving failed entities table.
 */

public class ArgoUpgradeAction302020 extends AbstractUpgradeAction {

	private static final Integer BUILD_NUMBER = 302020;

	@Override
	public Integer getBuildNumber() { return BUILD_NUMBER; }

	public MessageCollector upgradeTask() {
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		LOGGER.info("Upgrade " + BUILD_NUMBER + " has begun: ");
		// truncateTable reports failure by returning false rather than by throwing, so the result
		// is checked here.
		if (!_dbHelper.truncateTable("ARGO_PURGED_FAILED_ENTITIES")) {
			LOGGER.error("Cannot truncate ARGO_PURGED_FAILED_ENTITIES table. Archiving process may fail. Contact Example Corp PS, please.");
			// Appending a SEVERE upgrade-failure message lets the caller detect the failure from
			// the collector instead of relying on the log.
			mc.appendMessage(MessageLevel.SEVERE, AllOtherFrameworkPropertyKeys.FAILURE__UPGRADE, null, null);
		}
		LOGGER.info("Upgrade " + BUILD_NUMBER + " finished ");

		return mc;
	}

	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction302020.class);
}
