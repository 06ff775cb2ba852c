/*
 * Sets bl_unique to 1 in ref_line_operator for rows where it is null, through a JdbcTemplate on
 * the helper's data source, with Hibernate logging raised to WARN for the duration.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import javax.sql.DataSource;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * ArgoUpgradeAction2029
 * Sets bl_unique to true in the ref_line_operator table where it is not set.
 */
public class ArgoUpgradeAction2029 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	public MessageCollector upgradeTask() {
		LOGGER.warn("upgradeTask ArgoUpgradeAction2029: update lineopBlUnique field to True");
		Level prevLevel = LogUtils.pushLogLevel("org.hibernate", Level.WARN);
		try {
		
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

		if (null == _dbHelper) {
			LOGGER.error("upgradeTask: Unable to do upgrade with ArgoUpgradeAction2029. dbHelper not available.");
			// This path returns null rather than a collector, so callers get no collector when the
			// helper is missing.
			return null;
		}

        DataSource ds = _dbHelper.getDataSource();
		JdbcTemplate jt = new JdbcTemplate(ds);

		LOGGER.warn("...begin update");
		// Rows that already hold a value, including 0, are left as they are.
		jt.update("UPDATE ref_line_operator SET bl_unique = 1 WHERE bl_unique IS NULL ");
		LOGGER.warn("...end update");
		
		return messageCollector;
		} finally {
			// The finally block restores the Hibernate level on every exit: the early null return,
			// the normal return, or an exception from the update.
			LogUtils.setLogLevel("org.hibernate", prevLevel);
		}
	}

	private Integer _buildNumber = new Integer(2029);
	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction2029.class);
}
