/*
 * Renames two extension type values in frm_extension. Each rename is a separate update in its own
 * try, so a failing first update does not stop the second. Errors are only logged, and the
 * returned collector stays empty.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/*
 * 	update frm_extension with renamed extension types
 */
public class ArgoUpgradeAction302506 extends AbstractUpgradeAction {

	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction302506.class);
	private static final Integer BUILD_NUMBER = 302506;

	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	@Override
	public MessageCollector upgradeTask() {
		LOGGER.warn("Starting " + getClass().getSimpleName());

		MessageCollector mc = MessageCollectorFactory.createMessageCollector();

		try {
			// Only rows still holding the old type match, so running again changes nothing.
			_dbHelper.updateForObject("update frm_extension set ext_type = 'RAIL_OPTIMAL_TZ_SLOT_FINDER' where ext_type ='OPTIMAL_TZ_SLOT_FINDER'");
		} catch (Exception e) {
			LOGGER.error(e);
		}
		try {
			// Same pattern for the second renamed type; it runs even if the first update threw.
			_dbHelper.updateForObject("update frm_extension set ext_type = 'INV_UPDATE_WI_ESTIMATED_MOVE_TIME' where ext_type ='UPDATE_WI_ESTIMATED_MOVE_TIME'");
		} catch (Exception e) {
			LOGGER.error(e);
		}
		
		LOGGER.warn(getClass().getSimpleName() + " finished");

		return mc;
	}

}
