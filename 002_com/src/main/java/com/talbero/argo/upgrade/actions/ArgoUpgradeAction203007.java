/*
 * Copies each config_variform row's non-null fcy_gkey into the generic scope columns at scope
 * level 3. It then removes the fcy_gkey foreign key, its index and the column itself. All of this
 * runs only while the column still exists, so running it again after a full success does nothing.
 * Any throwable is wrapped into the returned collector rather than thrown.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * It sets default value of config_variform scopes as 3 facility for those variforms having non null fcy_gkey,
 * then drops the fcy_gkey column together with its foreign key and index.
 */
public class ArgoUpgradeAction203007 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	public MessageCollector upgradeTask() {
		LOGGER.info(" :Upgrade " + BUILD_NUMBER + " begin: ");
		JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		try{
			// This guard makes the action repeatable: once the column is dropped, the whole block
			// is skipped.
			if(_dbHelper.columnExists(TABLE_NAME, OLD_COLUMN_NAME)) {
				// Rows whose fcy_gkey is null are left with their current scope values.
				String queryStr = "UPDATE config_variform set cfgvar_scope_level = " + ScopeCoordinates.SCOPE_LEVEL_3 + ", " +
						"cfgvar_scope_gkey = " + OLD_COLUMN_NAME + " WHERE " + OLD_COLUMN_NAME + " IS NOT NULL";
				jt.update(queryStr);

				// The constraint and the index are removed first so that neither blocks the column
				// drop that follows.
				_dbHelper.dropFKConstraintByColumnNames(TABLE_NAME,new String[]{OLD_COLUMN_NAME}); // Drops Foreign Key
				_dbHelper.dropIndexIfExists(TABLE_NAME, new String[]{OLD_COLUMN_NAME}); // Drops Indexed Reference
				_dbHelper.dropColumn(TABLE_NAME, OLD_COLUMN_NAME);
			}
		} catch (Throwable thrw) {
			// If the update succeeded but a drop failed, the column still exists. A rerun repeats
			// the update, which writes the same values again.
			mc.appendMessage(BizFailure.wrap(thrw));
		}
		LOGGER.info(" :Upgrade " + BUILD_NUMBER + " end: ");
		return mc;
	}

	private final static Logger LOGGER = Logger.getLogger(ArgoUpgradeAction203007.class);
	private final static Integer BUILD_NUMBER = 203007;
	private static final String TABLE_NAME = "config_variform";
	private static final String OLD_COLUMN_NAME = "fcy_gkey";
}
