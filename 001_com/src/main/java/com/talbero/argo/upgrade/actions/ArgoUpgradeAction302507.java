/*
 * Sets tank_rails to 'UNKNOWN' on 'CTR' rows of ref_equipment where it is null; errors are logged
 * and the returned collector stays empty.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/*
 * 	updates null tank_rails to default value of 'UNKNOWN'
 */
public class ArgoUpgradeAction302507 extends AbstractUpgradeAction {

	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction302507.class);
	private static final Integer BUILD_NUMBER = 302507;

	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	@Override
	public MessageCollector upgradeTask() {
		LOGGER.warn("Starting " + getClass().getSimpleName());

		MessageCollector mc = MessageCollectorFactory.createMessageCollector();

		try {
			// Rows with a tank_rails value or another subclass are left unchanged, so a rerun
			// finds nothing to update.
			_dbHelper.updateForObject("update ref_equipment set tank_rails = 'UNKNOWN' where eq_subclass = 'CTR' and tank_rails is NULL");
		} catch (Exception e) {
			LOGGER.error(e);
		}
		
		LOGGER.warn(getClass().getSimpleName() + " finished");

		return mc;
	}

}
