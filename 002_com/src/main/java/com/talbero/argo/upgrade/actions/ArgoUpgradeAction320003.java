/*
 * Copies positioning_obj_pkey into positioning_obj for every row of xps_craneactivity as the build
 * 320003 step, but only when the old column exists; otherwise it logs and returns. Failures from
 * the check or the update are recorded in the returned collector rather than thrown.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class ArgoUpgradeAction320003 extends AbstractUpgradeAction {

	/**
	 * These constants are package-visible so the test suite in this package can build its SQL from
	 * the same column names.
	 */
	static final String NEW_COLUMN_NAME = "positioning_obj";
	static final String OLD_COLUMN_NAME = "positioning_obj_pkey";
	static final String TABLE_NAME = "xps_craneactivity";
	/**
	 * There is no WHERE clause, so each row's positioning_obj is replaced, including rows whose
	 * old column is null.
	 */
	static final String COPY_DATA = "UPDATE xps_craneactivity SET positioning_obj = positioning_obj_pkey";

	private final static int BUILD_NUMBER = 320003;
	
	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	@Nullable
	public MessageCollector upgradeTask() {
		LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction320003: Start...");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

		try {
	    if (_dbHelper.columnExists(TABLE_NAME, OLD_COLUMN_NAME)) {
				LogUtils.forceLogAtInfo(LOGGER, "Copying data from " + OLD_COLUMN_NAME + " to " + NEW_COLUMN_NAME);

				_dbHelper.jtUpdate(COPY_DATA);
      }
      else {
				LogUtils.forceLogAtInfo(LOGGER, "Column " + OLD_COLUMN_NAME + " does not exist, " +
						"no data to copy to new column " + NEW_COLUMN_NAME + ", exiting upgrade action!");
      }
    } catch (Exception ex) {
      messageCollector.registerExceptions(ex);
    }
		
    LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction320003: End!");
		return messageCollector;
	}

	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction320003.class);
}
