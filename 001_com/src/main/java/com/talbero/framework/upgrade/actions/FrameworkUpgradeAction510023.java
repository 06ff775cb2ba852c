/*
 * On SQL Server only, converts every varchar column found in sys.columns to nvarchar of the same
 * size. upgradeTask works in three passes that must stay in this order. First, dropFKConstraints
 * drops each foreign key that references a varchar column and records its rows in the static
 * _allFKConstraints list. Next, alterToNvarchar converts each column, dropping and re-adding any
 * primary key or single-column index on it. Finally, the saved rows are grouped by child table and
 * constraint name so each foreign key is re-added with all of its columns. The list is cleared at
 * the start of each run, so rows from an earlier run are never restored.
 */
package com.talbero.framework.upgrade.actions;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.persistence.IIndexManager;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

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
        // On other databases the empty collector is returned, which counts as success.
        if (!_dbHelper.isDatabaseType(DatabaseType.SQLSERVER)) { // upgrade changes are specific for SQL-Server
            return messageCollector;
        }
        LOGGER.info(" :Upgrade " + BUILD_NUMBER + " has begun: ");
        _allFKConstraints.clear();
        try {
            // SIZE is sys.columns.max_length, which for varchar is the declared length, and -1 for
            // varchar(max).
            String findAllVarcharTypeSql = "SELECT OBJECT_NAME(c.OBJECT_ID) as 'TABLE_NAME',  c.name as 'COLUMN_NAME', c.max_length as 'SIZE' FROM sys.columns AS c JOIN sys.types AS t ON c.user_type_id=t.user_type_id WHERE t.name = 'varchar'";

            List<Map<String, Object>> allVarcharColumns = _dbHelper.queryForList(findAllVarcharTypeSql);
            for (Map varcharColumn : allVarcharColumns) {
                if (varcharColumn != null) {
                    String tableName = (String) varcharColumn.get("TABLE_NAME");
                    String columnName = (String) varcharColumn.get("COLUMN_NAME");
                    // For example, if a key on ORDERS.CUST_CODE references CUSTOMER.CODE, the scan
                    // for CUSTOMER.CODE drops that key and saves its row.
                    dropFKConstraints(tableName, columnName);
                }
            }

            // This pass runs only after every referencing key has been dropped, so no column is
            // altered while a saved foreign key still points at it.
            for (Map varcharColumn : allVarcharColumns) {
                if (varcharColumn != null) {
                    String tableName = (String) varcharColumn.get("TABLE_NAME");
                    String columnName = (String) varcharColumn.get("COLUMN_NAME");
                    int length = (Integer) varcharColumn.get("SIZE");
                    LOGGER.info("Altering column " + columnName + " in table " + tableName);
                    alterToNvarchar(tableName, columnName, length);
                }
            }

            // LinkedHashMap keeps the first-seen order, so keys are re-added in the order they
            // were dropped.
            Map<String, List<Map>> fkGroups = new LinkedHashMap<>();
            for (Map constraint : _allFKConstraints) {
                // For example, "ORDERS.FK_ORD_CUST"; a two-column key yields one row per
                // referenced column, each from a separate query, and the grouping joins them
                // again.
                String key = constraint.get("CHILD_TABLE") + "." + constraint.get("CONSTRAINT_NAME");
                if (!fkGroups.containsKey(key)) {
                    fkGroups.put(key, new ArrayList<Map>());
                }
                fkGroups.get(key).add(constraint);
            }
            for (List<Map> group : fkGroups.values()) {
                // Every row of one constraint shares the child table, name and referenced table,
                // so the first row supplies them.
                Map constraint = group.get(0);
                String tableName = (String) constraint.get("CHILD_TABLE");
                String constraintName = (String) constraint.get("CONSTRAINT_NAME");
                String parentTable = (String) constraint.get("REFERENCED_TABLE");
                String[] childColumns = new String[group.size()];
                String[] parentColumns = new String[group.size()];
                // The child and referenced column arrays stay aligned by position, pairing each
                // child column with the parent column it referenced.
                for (int i = 0; i < group.size(); i++) {
                    childColumns[i] = (String) group.get(i).get("CHILD_COLUMN");
                    parentColumns[i] = (String) group.get(i).get("REFERENCED_COLUMN");
                }
                LOGGER.info(" : Restoring FK constraint " + constraintName + " on table " + tableName +
                             " column " + Arrays.toString(childColumns));
                _dbHelper.addFKConstraint(tableName, childColumns, parentTable, parentColumns,
                                          constraintName);
            }
        } catch (Exception e) {
            // The failure is added to the returned collector, so the upgrade is not marked done.
            // Constraints dropped before the failure are not restored here.
            LOGGER.error(": Cannot convert varchar to nvarchar due to the " + e);
            messageCollector.registerExceptions(e);
        }
        LOGGER.info(" :Upgrade " + BUILD_NUMBER + " ended ");
        return messageCollector;
    }

    /**
     * Looks up the table's primary key columns in key order together with the index type, so the
     * key can be rebuilt exactly after the type change.
     */
    private void alterToNvarchar(String inTableName, String inColumnName, int inLength) {
        // check for primary key constraint first: the table's key, if it holds this column among its columns
        List<Map<String, Object>> pkColumns = new JdbcTemplate(_dbHelper.getDataSource()).queryForList("SELECT kc.name 'CONSTRAINT_NAME', c.name 'COLUMN_NAME', i.type_desc 'TYPE_DESC'"
            + " FROM sys.key_constraints kc JOIN sys.indexes i ON i.object_id = kc.parent_object_id AND i.index_id = kc.unique_index_id"
            + " JOIN sys.index_columns ic ON ic.object_id = i.object_id AND ic.index_id = i.index_id"
            + " JOIN sys.columns c ON c.object_id = ic.object_id AND c.column_id = ic.column_id"
            + " WHERE kc.type = 'PK' AND kc.parent_object_id = OBJECT_ID(?) ORDER BY ic.key_ordinal", inTableName);
        String pkConstraintName = null;
        StringBuilder pkColumnList = new StringBuilder();
        for (Map pkColumn : pkColumns) {
            // The full column list is always built, because a composite key has to be recreated
            // with every column; for example, a key on (ID, CODE) gives "ID, CODE".
            pkColumnList.append(pkColumnList.length() > 0 ? ", " : "").append(pkColumn.get("COLUMN_NAME"));
            // The constraint name is set only when the altered column is one of the key columns.
            if (inColumnName.equalsIgnoreCase((String) pkColumn.get("COLUMN_NAME"))) {
                pkConstraintName = (String) pkColumn.get("CONSTRAINT_NAME");
            }
        }
        // The primary key is recreated under the same name with its original columns and index type.
        if (pkConstraintName != null) {
            // CLUSTERED or NONCLUSTERED; all rows describe the same index, so the first row
            // suffices.
            String pkType = (String) pkColumns.get(0).get("TYPE_DESC");
            // The key is dropped before the alter and re-added after it under the same name.
            _dbHelper.updateForObject("ALTER TABLE " + inTableName + " DROP CONSTRAINT " + pkConstraintName);
            _dbHelper.modifyToNvarchar(inTableName, inColumnName, inLength);
            _dbHelper.updateForObject("ALTER TABLE " + inTableName
                + " ADD CONSTRAINT " + pkConstraintName + " PRIMARY KEY " + pkType + " (" + pkColumnList + ")");

        } else {
            // check for index if any
            String indexName = _dbHelper.indexExists(inTableName, new String[] {inColumnName});
            if (indexName != null) {
                LOGGER.info(" : Dropping index " + indexName + " on table " + inTableName + " on column " + inColumnName);
                _dbHelper.dropIndex(inTableName, indexName);
            }
            _dbHelper.modifyToNvarchar(inTableName, inColumnName, inLength);
            if (indexName != null) {
                // The index is rebuilt through the indexManager bean, not through _dbHelper.
                IIndexManager indexManager = (IIndexManager) Roastery.getBean("indexManager");
                LOGGER.info(" : Restoring index " + indexName + " on table " + inTableName + " on column " + inColumnName);
                indexManager.addIndex(inTableName, indexName, new String[] {inColumnName});
            }
        }
    }

    private void dropFKConstraints(String inTableName, String inColumnName) {
        // Selects the rows of foreign keys whose referenced side is this table and column, giving
        // for each row the child table and column and the parent table and column.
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
            // Rows are saved before dropping, so the final pass in upgradeTask can rebuild every
            // key dropped here.
            _allFKConstraints.addAll(constraints);
        }

        for (Map constraint : constraints) {
            String tableName = (String) constraint.get("CHILD_TABLE");
            String columnName = (String) constraint.get("CHILD_COLUMN");
            String constraintName = (String) constraint.get("CONSTRAINT_NAME");
            LOGGER.info(" : Dropping FK constraint " + constraintName + " on table " + tableName + " on column " + columnName);
            // Drops by name, so a multi-column key is dropped too; a repeated drop of it only logs a warning.
            _dbHelper.dropConstraint(tableName, constraintName);
        }
    }

    /**
     * This list is static and is cleared at the start of each run of the upgrade task.
     */
    private static List<Map> _allFKConstraints  = new ArrayList<>();
    private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction510023.class);
    private static final Integer BUILD_NUMBER = 510023;
}
