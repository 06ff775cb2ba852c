/*
 * Runs two independent steps for build 302001. First, a JDBC update gives bin level 1 to 'YDM'
 * rows of spatial_bins that have no level. Second, the move-kind-allowed logic links bin entities.
 * Each step has its own try, so an exception in the first is registered in the collector and the
 * second still runs. The logger is raised to INFO for the run and reset at the end.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 *
 * Sets a default bin level on yard bins and resolves the bins of move kinds allowed.
 *
 */
public class ArgoUpgradeAction302001 extends AbstractUpgradeAction {


	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	/**
	 * Runs the upgrade with the logger temporarily set to INFO.
	 */

	@Override
	public MessageCollector upgradeTask() {
		// The previous level is saved so it can be restored before returning; both steps catch
		// Exception, so their failures do not skip the restore.
		Level prevLevel = LOGGER.getLevel();
		LOGGER.setLevel(Level.INFO);
		LOGGER.info(logMessage("begin"));
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

		try {
			// default bin level for yard bins without one
			JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
			String updateSql = "UPDATE spatial_bins SET bin_level = 1 WHERE bin_subclass = 'YDM' and bin_level is null";
			// Only rows whose bin_level is null are touched, so a rerun leaves levels that are
			// already set unchanged.
			jt.update(updateSql);
			LOGGER.info("Upgrade Bin Level end");
		} catch (Exception upgradeException) {
			LOGGER.error("upgradeTask for action ArgoUpgradeAction302001: failed upgrade - " + upgradeException.getMessage());
			messageCollector.registerExceptions(upgradeException);
		}

		// Move kind allowed: switch bin name strings to bin entities
		try {
			doUpgrade(messageCollector);
		} catch (Exception toe) {
			messageCollector.registerExceptions(toe);
		}

		// Errors from either step end up in this one collector, so a single failure marks the
		// whole run as failed in the log while the collector is still returned.
		if (messageCollector.hasError()) {
			LOGGER.error(logMessage("upgrade failed"));
		}
		LOGGER.info(logMessage("end"));
		LOGGER.setLevel(prevLevel);
		return messageCollector;
	}

	private void doUpgrade(@NotNull MessageCollector inOutMessageCollector) {
		IArgoUpgradeActionLogic argoUpgradeActionLogic = new ArgoUpgradeAction302001MoveKindAllowedLogic();
		argoUpgradeActionLogic.upgrade(inOutMessageCollector);
	}

	@NotNull
	private String logMessage(@NotNull String inMessage) {
		// Example: "begin" gives " :Upgrade 302001  begin :", with two spaces because the prefix
		// already ends in one.
		return (LOGPREFIX_ACTIONNAME + " " + inMessage + LOGSUFFIX);
	}

	private static final int      BUILD_NUMBER      = 302001;
	private static final String   LOGPREFIX_ACTIONNAME      = " :Upgrade " + BUILD_NUMBER + " ";
	private static final String 	LOGSUFFIX			= " :";

	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction302001.class);
}
