package com.talbero.framework.upgrade.actions;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.persistence.IIndexManager;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * SQL Server only. Converts every varchar column to nvarchar, dropping and then restoring any
 * foreign keys, primary keys and indexes that involve the column.
 */
public class FrameworkUpgradeAction510023  extends AbstractUpgradeAction

{
    // -----------------------------------------------------------------------------
    // AbstractUpgradeAction methods
    // -----------------------------------------------------------------------------
    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    public MessageCollector upgradeTask() {

        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        // Other database types get an empty collector and no changes.
        if (!_dbHelper.isDatabaseType(DatabaseType.SQLSERVER)) { // upgrade changes are specific for SQL-Server
            return messageCollector;
        }
        LOGGER.info(" :Upgrade " + BUILD_NUMBER + " has begun: ");
        try {
            // SIZE is sys.columns.max_length, which is in bytes. For varchar(max) it is -1.
            String findAllVarcharTypeSql = "SELECT OBJECT_NAME(c.OBJECT_ID) as 'TABLE_NAME',  c.name as 'COLUMN_NAME', c.max_length as 'SIZE' FROM sys.columns AS c JOIN sys.types AS t ON c.user_type_id=t.user_type_id WHERE t.name = 'varchar'";

            List<Map<String, Object>> allVarcharColumns = _dbHelper.queryForList(findAllVarcharTypeSql);
            // All referencing foreign keys are dropped before any column is altered, because SQL
            // Server refuses to alter a column that a foreign key references.
            for (Map varcharColumn : allVarcharColumns) {
                if (varcharColumn != null) {
                    String tableName = (String) varcharColumn.get("TABLE_NAME");
                    String columnName = (String) varcharColumn.get("COLUMN_NAME");
                    dropFKConstraints(tableName, columnName);
                }
            }

            for (Map varcharColumn : allVarcharColumns) {
                if (varcharColumn != null) {
                    String tableName = (String) varcharColumn.get("TABLE_NAME");
                    String columnName = (String) varcharColumn.get("COLUMN_NAME");
                    int length = (Integer) varcharColumn.get("SIZE");
                    LOGGER.info("Altering column " + columnName + " in table " + tableName);
                    alterToNvarchar(tableName, columnName, length);
                }
            }

            // Foreign keys are restored from the static list only after every column has been
            // converted.
            for (Map constraint : _allFKConstraints) {
                String tableName = (String) constraint.get("CHILD_TABLE");
                String constraintName = (String) constraint.get("CONSTRAINT_NAME");
                String childColumn = (String) constraint.get("CHILD_COLUMN");
                String parentTable = (String) constraint.get("REFERENCED_TABLE");
                String parentColumn = (String) constraint.get("REFERENCED_COLUMN");
                LOGGER.info(" : Restoring FK constraint " + constraintName + " on table " + tableName +
                             " column " + childColumn);
                _dbHelper.addFKConstraint(tableName, new String[] {childColumn}, parentTable, new String[] {parentColumn},
                                          constraintName);
            }
        } catch (Exception e) {
            // Failures are only logged, and the returned collector stays empty. Constraints
            // dropped before the failure are not restored here.
            LOGGER.error(": Cannot convert varchar to nvarchar due to the " + e); // dont fail the upgrade

        }
        LOGGER.info(" :Upgrade " + BUILD_NUMBER + " ended ");
        return messageCollector;
    }

    private void alterToNvarchar(String inTableName, String inColumnName, int inLength) {
        // check for primary key constraint first
        String pkConstraintName = _dbHelper.findPKConstraintNameByColumnNames(inTableName, new String[] {inColumnName});
        // The primary key is recreated under the same name as a clustered key on this single
        // column only.
        if (pkConstraintName != null) {
            _dbHelper.updateForObject("ALTER TABLE " + inTableName + " DROP CONSTRAINT " + pkConstraintName);
            _dbHelper.modifyToNvarchar(inTableName, inColumnName, inLength);
            _dbHelper.updateForObject("ALTER TABLE " + inTableName
                + " ADD CONSTRAINT " + pkConstraintName + " PRIMARY KEY CLUSTERED (" + inColumnName + ")");

        } else {
            // check for index if any
            String indexName = _dbHelper.indexExists(inTableName, new String[] {inColumnName});
            if (indexName != null) {
                LOGGER.info(" : Dropping index " + indexName + " on table " + inTableName + " on column " + inColumnName);
                _dbHelper.dropIndex(inTableName, indexName);
            }
            _dbHelper.modifyToNvarchar(inTableName, inColumnName, inLength);
            if (indexName != null) {
                // The index is recreated under its old name, on this single column only.
                IIndexManager indexManager = (IIndexManager) Roastery.getBean("indexManager");
                LOGGER.info(" : Restoring index " + indexName + " on table " + inTableName + " on column " + inColumnName);
                indexManager.addIndex(inTableName, indexName, new String[] {inColumnName});
            }
        }
    }

    private void dropFKConstraints(String inTableName, String inColumnName) {
        // Finds the foreign keys whose referenced table and column are the ones being converted.
        // The names are concatenated directly into the SQL.
        String sql = "SELECT  fk.name 'CONSTRAINT_NAME', OBJECT_NAME(fk.parent_object_id) 'CHILD_TABLE',"
                     + " c1.name 'CHILD_COLUMN',"
                     + "OBJECT_NAME(fk.referenced_object_id) 'REFERENCED_TABLE',"
                     + " c2.name 'REFERENCED_COLUMN'"
                     + " FROM  sys.foreign_keys fk  "
                     + "INNER JOIN sys.foreign_key_columns fkc ON fkc.constraint_object_id = fk.object_id "
                     + " INNER JOIN sys.columns c1 ON fkc.parent_column_id = c1.column_id "
                     + "AND fkc.parent_object_id = c1.object_id  "
                     + "INNER JOIN sys.columns c2 ON fkc.referenced_column_id = c2.column_id "
                     + "AND fkc.referenced_object_id = c2.object_id  and OBJECT_NAME(fk.referenced_object_id)='"
                     + inTableName + "' AND c2.name = '" + inColumnName + "'";

        List<Map<String, Object>> constraints = _dbHelper.queryForList(sql);
        if (constraints != null) {
            _allFKConstraints.addAll(constraints);
        }

        for (Map constraint : constraints) {
            String tableName = (String) constraint.get("CHILD_TABLE");
            String columnName = (String) constraint.get("CHILD_COLUMN");
            String constraintName = (String) constraint.get("CONSTRAINT_NAME");
            LOGGER.info(" : Dropping FK constraint " + constraintName + " on table " + tableName + " on column " + columnName);
            // Drops by child table and column names rather than by constraint name.
            _dbHelper.dropFKConstraintByColumnNames(tableName, new String[] {columnName});
        }
    }

    /**
     * This list is static and never cleared, so it accumulates across calls within the same JVM.
     */
    private static List<Map> _allFKConstraints  = new ArrayList<>();
    private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction510023.class);
    private static final Integer BUILD_NUMBER = 510023;
}
