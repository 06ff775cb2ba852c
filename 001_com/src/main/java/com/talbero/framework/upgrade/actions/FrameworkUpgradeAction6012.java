package com.talbero.framework.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * Widens config_settings.cnfig_creator and cnfig_changer to 30 characters.
 */
public class FrameworkUpgradeAction6012 extends AbstractUpgradeAction {

	/**
	 * Returns the build number for this action. Implementers should use this to
	 * define which release the action should be associated to.
	 *
	 * @return
	 *
	 */
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	/**
	 * During the upgrade, the config_settings.cnfig_creator and cnfig_changer need
	 * to be 30 chars long.
	 *
	 * @return An instance of a MessageCollector object.
	 */
	public MessageCollector upgradeTask() {
		LOGGER.info("Upgrade FrameworkUpgradeAction6012 begin : config_settings.cnfig_creator and cnfig_changer need to be 30 chars.");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		try {
			_dbHelper.alterVarcharColumnLength("config_settings", "cnfig_creator", 30);
			_dbHelper.alterVarcharColumnLength("config_settings", "cnfig_changer", 30);
		}
		catch(Exception e) {
			LOGGER.error(e);
			// The failure is registered in the returned collector. If the first alter fails, the
			// second one is skipped.
			messageCollector.registerExceptions(e);
		}
		return messageCollector;
	}

	private final Integer _buildNumber = 6012;

	/** The logger used for debugging. */
    private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction6012.class);
}
