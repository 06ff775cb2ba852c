package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * Sets is_2x20NotAllowed to 0 for all equipment types
 *
 */

public class ArgoUpgradeAction310010 extends AbstractUpgradeAction{

	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	@Override
	public MessageCollector upgradeTask() {
		LOGGER.warn("Starting " + this.getClass().getSimpleName());
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		try{
			// No WHERE clause, so every equipment type is reset.
			_dbHelper.updateForObject("update ref_equip_type set is_2x20NotAllowed ='0'");

		}
		catch (Exception e) {
			// The failure is logged and added to mc, so callers see that the update failed.
			LOGGER.error(e);
			mc.registerExceptions(e);
		}

		LOGGER.warn(this.getClass().getSimpleName() + " finished");

		return mc;
	}

	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction310010.class);
	private static final Integer BUILD_NUMBER = 310010;
}
