/*
 * Widens the description column of config_form_fields to a varchar length of 100 when a database
 * helper is present.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction202016 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {

        LOGGER.info(" :Upgrade 202016 begin: ");

        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        if (_dbHelper != null) {
            // Nothing catches an exception from this call, so a failure leaves the method; on
            // success the returned collector is always empty.
            _dbHelper.alterVarcharColumnLength("config_form_fields", "description", 100);
        }

        LOGGER.info(" :Upgrade 202016 end: ");

        return messageCollector;
    }

    private Integer _buildNumber = new Integer(202016);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction202016.class);
}
