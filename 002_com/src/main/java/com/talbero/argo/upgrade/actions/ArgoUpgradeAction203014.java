/*
 * Widens the fire_code column of argo_chargeable_unit_events to 12 characters through the database
 * helper and returns an empty message collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction203014 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	public MessageCollector upgradeTask() {
	    LOGGER.info(" :Upgrade 203014 begin: ");
		final MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		                 
        // With no helper, nothing is altered and the empty collector is still returned.
        if (_dbHelper != null) {
        	_dbHelper.alterVarcharColumnLength("argo_chargeable_unit_events", "fire_code", 12);
        }
        
        LOGGER.info(" :Upgrade 203014 end: ");
        
		return messageCollector;
	}

	/**
	 * The build number this action is registered under, returned by getBuildNumber.
	 */
	private Integer _buildNumber = new Integer(203014);

	private final static Logger LOGGER = Logger.getLogger(ArgoUpgradeAction203014.class);

}
