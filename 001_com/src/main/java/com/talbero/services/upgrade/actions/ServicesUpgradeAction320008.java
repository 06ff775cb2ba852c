/*
 * Removes the columns yard_gkey, scope and ahi_yard from srv_app_health_instruments, checking each
 * with columnExists first so a rerun skips columns that are already gone. For yard_gkey and scope,
 * foreign key constraints and indexes on the column are dropped before the column. Any failure is
 * logged and rethrown as a RuntimeException.
 */
package com.talbero.services.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Drop obsolete columns yard_gkey, scope and ahi_yard from table srv_app_health_instruments.
 */
public class ServicesUpgradeAction320008 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Override
    @Nullable
    public MessageCollector upgradeTask() {
        LOGGER.warn("Upgrade ServicesUpgradeAction320008 begin : ");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        String sqlAlterString = "alter table srv_app_health_instruments drop column ahi_yard";

        String tableName = "srv_app_health_instruments";

        try {
            // Constraints and the index go first, so the column drop does not meet objects that
            // still reference it.
            if (_dbHelper.columnExists(tableName, "yard_gkey")) {
                _dbHelper.dropFKConstraintByColumnNames(tableName, new String[]{"yard_gkey"});
                _dbHelper.dropIndexIfExists(tableName, new String[]{"yard_gkey"});
                _dbHelper.dropColumn(tableName, "yard_gkey");
            }

            if (_dbHelper.columnExists(tableName, "scope")) {
                _dbHelper.dropFKConstraintByColumnNames(tableName, new String[]{"scope"});
                _dbHelper.dropIndexIfExists(tableName, new String[]{"scope"});
                _dbHelper.dropColumn(tableName, "scope");
            }

            // ahi_yard is dropped without removing constraints or indexes first.
            if (_dbHelper.columnExists(tableName, "ahi_yard")) {
                _dbHelper.dropColumn(tableName, "ahi_yard");
            }
        } catch (Exception e) {
            LOGGER.error("Upgrade ServicesUpgradeAction320008 failed: " + e.getMessage());
            // The collector is returned only on success, and then it holds no errors.
            throw new RuntimeException("Upgrade ServicesUpgradeAction320008 failed: " + e.getMessage(), e);
        }

        LOGGER.warn("Upgrade ServicesUpgradeAction320008 end : ");
        return messageCollector;
    }

    private Integer _buildNumber = new Integer(320008);

    private static final Logger LOGGER = Logger.getLogger(ServicesUpgradeAction320008.class);
}
