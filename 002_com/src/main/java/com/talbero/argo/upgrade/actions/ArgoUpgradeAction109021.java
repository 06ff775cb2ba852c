/*
 * Makes argo_digital_assets.pre_deployed non-nullable in two ordered steps. Existing null values
 * are set to 0, then the column is altered to NOT NULL with SQL specific to Oracle, SQL Server or
 * MySQL. The backfill has to come first so that no null rows remain when the constraint is added.
 * Both steps run only when the inherited _dbHelper is present; otherwise upgradeTask returns an
 * empty collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ArgoUpgradeAction109021 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        if (_dbHelper != null) {
            updateValue(messageCollector);
            makeColumnNotNullable("argo_digital_assets", "pre_deployed");
        }


        return messageCollector;
    }


    private void updateValue(@NotNull MessageCollector inMessageCollector) {
        String queryStr = null;
        // A statement is picked only for Oracle, MySQL and SQL Server; for any other database
        // type, queryStr stays null and no update is issued.
        if (_dbHelper.databaseType() == DatabaseType.ORACLE) {
            queryStr = "update argo_digital_assets set pre_deployed = 0 where pre_deployed is null";
        } else if (_dbHelper.databaseType() == DatabaseType.MYSQL) {
            queryStr = "update argo_digital_assets set pre_deployed = 0 where pre_deployed is null";
        } else if (_dbHelper.databaseType() == DatabaseType.SQLSERVER) {
            queryStr = "update argo_digital_assets set pre_deployed = 0 where pre_deployed is null";
        }

        if (queryStr != null) {
            LOGGER.info("Column pre_deployed updated in argo_digital_assetsTable");
            _dbHelper.updateForObject(queryStr);
        }

    }

    private void makeColumnNotNullable(String inTableName, String inColumnName) {
        String updateString;

        // Oracle accepts MODIFY with only the nullability and gets upper-cased names, while SQL
        // Server's ALTER COLUMN and MySQL's MODIFY COLUMN need the data type restated, here bit.
        if (_dbHelper.databaseType() == DatabaseType.ORACLE) {
            updateString = "ALTER TABLE " + inTableName.toUpperCase() + " MODIFY " + inColumnName.toUpperCase() + " not null";
        } else if (_dbHelper.databaseType() == DatabaseType.SQLSERVER) {
            updateString = "ALTER TABLE " + inTableName + " ALTER COLUMN " + inColumnName + " BIT  not null";
        } else if (_dbHelper.databaseType() == DatabaseType.MYSQL) {
            //syntax: update column syntax differs between MySQL and SQL Server
            updateString = "ALTER TABLE " + inTableName + " MODIFY COLUMN " + inColumnName + " bit  not null";
        } else {
            // Unlike updateValue, an unknown database type fails the upgrade here with a
            // BizFailure.
            LOGGER.error("makeColumnNotNullable: not supported database type " + _dbHelper.databaseType());
            throw BizFailure.create("makeColumnNotNullable: not supported database type " + _dbHelper.databaseType());
        }

        LOGGER.info("makeColumnNullable: updateString = " + updateString);

        // Any failure of the ALTER is logged with the table and column, then rethrown wrapped in a
        // BizFailure, which aborts the step.
        try {
            _dbHelper.jtUpdate(updateString);

        } catch (Exception e) {
            LOGGER.error("makeColumnNullable failed: column <" + inTableName + ":" + inColumnName + ">");
            throw BizFailure.wrap(e);
        }
    }

    private Integer _buildNumber = 109021;
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction109021.class);
}
