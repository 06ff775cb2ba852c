/*
 * Asks the database helper to make frm_gadget_property.gadget_property_value nullable. A
 * BizFailure is registered on the returned collector. Any other exception type passes out of
 * upgradeTask.
 */
package com.talbero.framework.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class FrameworkUpgradeAction7019 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	@Override
	public MessageCollector upgradeTask() {
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();


		LOGGER.info("Making gadget_property_value nullable on SQL Server, Oracle or MySql Server");

		try {
			// This helper call makes the change, whatever the database type; it is not branched on
			// type here.
			_dbHelper.makeColumnNullable("frm_gadget_property", "gadget_property_value");
		}
		catch (BizFailure e) {
			messageCollector.registerExceptions(e);
		}


		return messageCollector;
	}

	private final Integer _buildNumber = 7019;
	private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction7019.class);

	
}
