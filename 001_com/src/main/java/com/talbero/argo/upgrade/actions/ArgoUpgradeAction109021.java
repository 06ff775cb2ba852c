/*
 * Sets null pre_deployed values in argo_digital_assets to 0, then makes that column NOT NULL,
 * using SQL chosen by database type. The update must run before the alter, because a database
 * refuses a NOT NULL constraint while null rows remain. Both steps are skipped when _dbHelper is
 * null. An unsupported database type skips the update quietly but makes the alter throw a
 * BizFailure.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * This upgrade sets the boolean column pre_deployed in ArgoDigitalAsset to 0 where it is null
 * and then makes the column not nullable.
 */
public class ArgoUpgradeAction109021 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }


    @Override
    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        // _dbHelper comes from the base class. When it is null the action does nothing and returns
        // the empty collector.
        if(_dbHelper != null) {
            updateValue(messageCollector);
            makeColumnNotNullable("argo_digital_assets" , "pre_deployed");
        }
        return messageCollector;
    }

    /**
     * All three branches hold the same statement. Any other database type leaves queryStr null,
     * and the update is skipped without a message. inMessageCollector is never written to.
     */
    private void updateValue(@NotNull MessageCollector inMessageCollector) {

        String queryStr   = null;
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

    /**
     * Builds DDL for each dialect. Oracle uppercases the names and keeps the column type, while
     * SQL Server and MySQL must restate the type (BIT or bit) with NOT NULL.
     */
    private void makeColumnNotNullable(String inTableName, String inColumnName){

        String updateString;
        if (_dbHelper.databaseType() == DatabaseType.ORACLE) {
            updateString = "ALTER TABLE " +  inTableName.toUpperCase() + " MODIFY " + inColumnName.toUpperCase() + " not null";
        } else if (_dbHelper.databaseType() == DatabaseType.SQLSERVER) {
            updateString = "ALTER TABLE " +  inTableName + " ALTER COLUMN " + inColumnName + " BIT  not null";
        } else if (_dbHelper.databaseType() == DatabaseType.MYSQL) {
            updateString = "ALTER TABLE " +  inTableName + " MODIFY COLUMN " + inColumnName + " bit  not null";
        } else {
            LOGGER.error("makeColumnNotNullable: not supported database type " + _dbHelper.databaseType());
            throw BizFailure.create("makeColumnNotNullable: not supported database type " + _dbHelper.databaseType());
        }

        LOGGER.info("makeColumnNullable: updateString = " + updateString);

        // Any DDL failure is logged with the table and column, then rethrown wrapped in a
        // BizFailure.
        try {
            _dbHelper.jtUpdate(updateString);
         } catch (Exception e){
            LOGGER.error("makeColumnNullable failed: column <" + inTableName + ":" + inColumnName + ">");
            throw BizFailure.wrap(e);
        }
    }

    /**
     * Build number 109021 returned by getBuildNumber.
     */
    private Integer _buildNumber = 109021;
    private final static Logger LOGGER = Logger.getLogger(ArgoUpgradeAction109021.class);
}
