/*
 * Converts the stored ARGOBILLING011 setting from a boolean to option names. 'true' becomes
 * DELETE_IF_ERROR and 'false' becomes DO_NOT_DELETE. It uses two direct SQL updates, which run
 * only if the config_settings table exists. A failure is wrapped and added to the returned
 * collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * ArgoUpgradeAction380036
 *
 * This class will convert the ARGOBILLING011 setting from boolean to enum values
 *
 */
public class ArgoUpgradeAction380036 extends AbstractUpgradeAction {
	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}
/**
 * This will update the ARGOBILLING011 settings
 */
	@Nullable
	@Override
	public MessageCollector upgradeTask() {
		// The logger is set to INFO so the executed statements are logged, and the finally block
		// restores the previous level.
		Level previousLevel = LOGGER.getLevel();
		LOGGER.setLevel(Level.INFO);
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		// The template is created before the try, so a failure here reaches the caller instead of
		// the collector.
		JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
		String configTable = "config_settings";
		String configValue = "cnfig_value";
		String configId = "ARGOBILLING011";
		try{
			// If the table is missing, no update runs and an empty collector is returned.
			if (_dbHelper.tableExists(configTable)) {
				// Concatenating the boolean true puts the text 'true' into the statement, so only
				// rows holding exactly that string are changed.
				String updateTrueSql = "UPDATE " + configTable + " SET " + configValue + " = " + "'" + DELETE_IF_ERROR + "' WHERE " + configValue + " = " + "'" + true + "' AND cfg_id= " + "'" + configId + "'";
				jt.update(updateTrueSql);
				LOGGER.info("query executed: " + updateTrueSql);
				// This matches the text 'false' in the same way, and rows with any other value are
				// left as they are.
				String updateFalseSql = "UPDATE " + configTable + " SET " + configValue + " = " + "'" + DO_NOT_DELETE + "' WHERE " + configValue + " = " + "'" + false + "' AND cfg_id= " + "'" + configId + "'";
				jt.update(updateFalseSql);
				LOGGER.info("query executed: " + updateFalseSql);
			}
		}catch (Exception e){
			LOGGER.info("problem in Updating the setting"+ e);
			// The exception is wrapped as a business failure and appended, not rethrown.
			messageCollector.appendMessage(BizFailure.wrap(e));
		} finally {
			LOGGER.setLevel(previousLevel);
		}
		return messageCollector;
	}

	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction380036.class);
	private static final String DELETE_IF_ERROR = "DELETE_IF_ERROR";
	private static final String DO_NOT_DELETE = "DO_NOT_DELETE";

	private static final Integer BUILD_NUMBER = 380036;
}
