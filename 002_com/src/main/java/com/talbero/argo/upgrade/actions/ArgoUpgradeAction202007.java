/*
 * Fills null scale_weight_unit values in xps_che with 7 when the action for build number 202007
 * runs. upgradeTask creates an empty collector and calls updateValue only when a database helper
 * is present. updateValue picks an update statement by database type and runs it through the
 * helper. Nothing is ever added to the collector, so the caller always gets an empty one back.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * ArgoUpgradeAction202007
 * Modifying the null values present in scale_weight_unit on xps_che table to default value 7
 */
public class ArgoUpgradeAction202007 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {


        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        if (_dbHelper != null) {
            updateValue(messageCollector);
        }

        return messageCollector;
    }

    private void updateValue(@NotNull MessageCollector inMessageCollector) {

        String queryStr = null;
        // Each of the three recognised database types gets the same statement; any other type
        // leaves queryStr null and the table is left untouched.
        if (_dbHelper.databaseType() == DatabaseType.ORACLE) {
            queryStr = "update xps_che set scale_weight_unit = 7 where scale_weight_unit is null";
        } else if (_dbHelper.databaseType() == DatabaseType.MYSQL) {
            queryStr = "update xps_che set scale_weight_unit = 7 where scale_weight_unit is null";
        } else if (_dbHelper.databaseType() == DatabaseType.SQLSERVER) {
            queryStr = "update xps_che set scale_weight_unit = 7 where scale_weight_unit is null";
        }

        if (queryStr != null) {
            // The message is written before the update runs, so it appears even if the update then
            // throws.
            LOGGER.info("Column scale_weight_unit updated in xps_che Table");
            _dbHelper.updateForObject(queryStr);
        }
    }

    //Attributes
    private Integer _buildNumber = 202007;
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction202007.class);


}
