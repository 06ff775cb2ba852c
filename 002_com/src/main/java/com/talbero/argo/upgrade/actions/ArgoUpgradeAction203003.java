/*
 * Widens the value and uivalue varchar columns of frm_mapping_predicates and frm_mapping_values to
 * 4000 when a database helper is present.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * Increases the length of the value and uivalue columns of the mapping predicates and mapping values tables
 */
public class ArgoUpgradeAction203003 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        LOGGER.warn(ArgoUpgradeAction203003.class.getSimpleName() + " is started!");

        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        String tableName = "frm_mapping_predicates";
        String columnName1 = "value";
        String columnName2 = "uivalue";
        // One length serves all four columns.
        int newLength = 4000;
        if (_dbHelper != null) {
            // The four calls run in order with no catch, so an exception from one skips the calls
            // after it and leaves the method.
            _dbHelper.alterVarcharColumnLength(tableName, columnName1, newLength);
            _dbHelper.alterVarcharColumnLength(tableName, columnName2, newLength);

            // The same two column names are reused; only the table changes for the second pair.
            tableName = "frm_mapping_values";
            columnName1 = "value";
            columnName2 = "uivalue";
            _dbHelper.alterVarcharColumnLength(tableName, columnName1, newLength);
            _dbHelper.alterVarcharColumnLength(tableName, columnName2, newLength);
        }

        LOGGER.warn(ArgoUpgradeAction203003.class.getSimpleName() + " is completed!");
        // Nothing is added to the collector, so it is always returned empty.
        return messageCollector;
    }

    //Attributes
    private Integer _buildNumber = new Integer(203003);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction203003.class);
}
