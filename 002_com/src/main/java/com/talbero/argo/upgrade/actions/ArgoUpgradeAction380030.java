/*
 * Converts the stored ARGODOUBLEBLIND002 setting from a boolean to an option name, using two
 * direct SQL updates. 'false' becomes NONE and 'true' becomes CONTAINER_CHASSIS_ACCESSORY. Rows
 * with any other value are not changed.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * ArgoUpgradeAction380030
 *
 * This class will take the existing ARGODOUBLEBLIND002 setting to value from boolean to enum option
 */
public class ArgoUpgradeAction380030 extends AbstractUpgradeAction {

	public ArgoUpgradeAction380030(){
		super();
	}

	/* (non-Javadoc)
	 * @see com.talbero.framework.upgrade.UpgradeAction#getBuildNumber()
	 */
	public Integer getBuildNumber(){
		return BUILD_NUMBER;
	}

	public MessageCollector upgradeTask(){
		// The logger is set to INFO for this run so the progress lines are written, and the
		// finally block restores the previous level.
		Level previousLevel = LOGGER.getLevel();
		LOGGER.setLevel(Level.INFO);
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		try {
			LOGGER.info("Starting ArgoUpgradeAction380030");
			JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());

			// Each update matches only its own old literal, so the order of the two statements
			// does not matter, and a rerun finds nothing left to change.
			jt.execute("update config_settings set cnfig_value='NONE' where cfg_id='ARGODOUBLEBLIND002' and cnfig_value='false'");
			jt.execute("update config_settings set cnfig_value='CONTAINER_CHASSIS_ACCESSORY' where cfg_id='ARGODOUBLEBLIND002' and cnfig_value='true'");

			LOGGER.info("ArgoUpgradeAction380030 executed Successfully !!!");

		}catch (Exception upgradeException)	{
			LOGGER.error("upgradeTask: Problem in ArgoUpgradeAction380030 while executing the trim function."+upgradeException);
			// A failure is recorded in the returned collector rather than thrown.
			messageCollector.registerExceptions(upgradeException);
		} finally {
			LOGGER.setLevel(previousLevel);
		}
		return messageCollector;
	}

	private static final Integer BUILD_NUMBER = 380030;
	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction380030.class);
}
