/*
 * Fills edstrategy in xps_ar with 'Default' wherever it is null, but only when that column exists;
 * failures are logged and the returned collector stays empty.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/*
 * 	sets a default edstrategy where none is set
 */
public class ArgoUpgradeAction302006 extends AbstractUpgradeAction {

	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction302006.class);
	private static final Integer BUILD_NUMBER = 302006;

	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	@Override
	public MessageCollector upgradeTask() {
		LOGGER.warn("Starting " + getClass().getSimpleName());

		MessageCollector mc = MessageCollectorFactory.createMessageCollector();

		try {
			// Checking the column first lets the action run on schemas without edstrategy without
			// issuing the update.
			if (_dbHelper.columnExists(TABLENAME, COLUMNAME)) {
				_dbHelper.updateForObject("update " + TABLENAME + " set " + COLUMNAME + " = 'Default' where "+ COLUMNAME + " is null");
			}
		} catch (Exception e) {
			// Any failure is only logged, so it never reaches the returned collector.
			LOGGER.error(e);
		}
		
		LOGGER.warn(getClass().getSimpleName() + " finished");



		return mc;
	}

	private static final String TABLENAME = "xps_ar";
	private static final String COLUMNAME = "edstrategy";
}
