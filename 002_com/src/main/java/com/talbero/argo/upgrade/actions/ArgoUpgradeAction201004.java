/*
 * Sets the ct_name varchar column length to 35 in both ref_bizunit_master and ref_bizunit_scoped
 * for upgrade build 201004. It logs at the start and end and returns an empty message collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction201004 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        LOGGER.info(" :Upgrade " + _buildNumber + " begin: ");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        if (_dbHelper != null) {
            _dbHelper.alterVarcharColumnLength("ref_bizunit_master", "ct_name", 35);
        }

        // Each table is guarded separately; when the inherited _dbHelper is null, neither column
        // is changed and no message is reported.
        if (_dbHelper != null) {
            _dbHelper.alterVarcharColumnLength("ref_bizunit_scoped", "ct_name", 35);
        }

        LOGGER.info(" :Upgrade " + _buildNumber + " end: ");
        return messageCollector;

    }


    private Integer _buildNumber = new Integer(201004);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction201004.class);
}
