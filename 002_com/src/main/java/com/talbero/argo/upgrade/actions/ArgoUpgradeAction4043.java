/*
 * Replaces the unique constraint on the id column of two reference tables with a unique constraint
 * over id, reference_set and eq_class, for SQL Server, MySQL and Oracle. upgradeTask builds one
 * JdbcTemplate on the helper's data source and handles the damage-type table first, then the
 * component table. For each table, dropUniqueConstraint removes the old constraint and then
 * getCreateSqlStatement supplies the ALTER TABLE that adds the new one. Every failure is logged
 * and appended to the one shared MessageCollector instead of being thrown, so a failed drop does
 * not stop the create or the second table.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.persistence.util.DatabaseUtils;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

@SuppressWarnings({"JavaDoc","PointlessBooleanExpression","UnusedDeclaration"})
public class ArgoUpgradeAction4043 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    // The returned collector gains one entry for each failed drop or create step. Both tables are
    // attempted whatever happens to the first.
    public MessageCollector upgradeTask() {
        LOGGER.warn("Upgrade action ArgoUpgradeAction4043 started: changing uniqueness constraint for EquipDamageType");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        // The database type is read once and passed down so that the drop and the create SQL use
        // the same dialect.
        DatabaseType dbType = _dbHelper.databaseType();
        JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
        updateEqDamageType(jt, dbType, messageCollector);
        updateEqComponent(jt, dbType, messageCollector);
        LOGGER.warn("Upgrade action ArgoUpgradeAction4043 completed");
        return messageCollector;
    }

    // Drops the id-only unique constraint on ref_equip_damage_types, then adds the three-column
    // constraint. The two steps have separate error handling, so the create is still attempted
    // after a failed drop.
    private void updateEqDamageType(JdbcTemplate inJt, DatabaseType inDbType,
                                    MessageCollector inMessageCollector) {
        dropUniqueConstraint(inJt, inDbType, inMessageCollector, TABLE_DAMAGE_TYPES, COL_ID);
        try {
            String constraintId = "UQ__ref_equip_damage__id__eq_class";
            // The default name is 34 characters, while the Oracle name is 28 characters. That
            // keeps it under the 30-character identifier limit of older Oracle releases.
            if (inDbType == DatabaseType.ORACLE) {
                constraintId = "UQ__ref_equip_dmg__id__class";
            }
            inJt.update(getCreateSqlStatement(inDbType, constraintId, TABLE_DAMAGE_TYPES));
        } catch (BadSqlGrammarException e) {
            LOGGER.error("ArgoUpgradeAction4043: Generated SQL was rejected, " +
                         "could not create unique constraint of table " + TABLE_DAMAGE_TYPES + ". exception:" + e);
            inMessageCollector.appendMessage(BizFailure.wrap(e));
        } catch (Exception e) {
            LOGGER.error("ArgoUpgradeAction4043: Generated SQL was rejected, " +
                         "could not create unique constraint of table " + TABLE_DAMAGE_TYPES + ". exception:" + e);
            inMessageCollector.appendMessage(BizFailure.wrap(e));
        }
    }

    private void updateEqComponent(JdbcTemplate inJt, DatabaseType inDbType,
                                   MessageCollector inMessageCollector) {
        dropUniqueConstraint(inJt, inDbType, inMessageCollector, TABLE_COMPONENTS, COL_ID);
        try {
            String constraintId = "UQ__ref_eq_components__id__eq_class";
            // The default name is 35 characters and the Oracle name is 26, again within the
            // 30-character limit of older Oracle releases.
            if (inDbType == DatabaseType.ORACLE) {
                constraintId = "UQ__ref_eq_comp__id__class";
            }
            inJt.update(getCreateSqlStatement(inDbType, constraintId, TABLE_COMPONENTS));
        } catch (BadSqlGrammarException e) {
            LOGGER.error("ArgoUpgradeAction4043: Generated SQL was rejected, " +
                         "could not create unique constraint of table " + TABLE_COMPONENTS + ". exception:" + e);
            inMessageCollector.appendMessage(BizFailure.wrap(e));
        } catch (Exception e) {
            LOGGER.error("ArgoUpgradeAction4043: Generated SQL was rejected, " +
                         "could not create unique constraint of table " + TABLE_COMPONENTS + ". exception:" + e);
            inMessageCollector.appendMessage(BizFailure.wrap(e));
        }
    }

    // Finds and drops the existing unique constraint in a way specific to each dialect. On SQL
    // Server the helper drops the constraint by column names. On MySQL the constraint name is
    // looked up in information_schema by schema (taken from the connection URL), table and type
    // UNIQUE, and then dropped as an index. On Oracle the name is looked up in user_cons_columns.
    // queryForObject requires exactly one row, so when zero or several constraints match it
    // throws, and that exception is caught below and recorded.
    private void dropUniqueConstraint(JdbcTemplate inJt, DatabaseType inDbType,
                                      MessageCollector inMessageCollector, String inTableName,
                                      String inColumnName) {
        try {
            if (inDbType == DatabaseType.SQLSERVER) {
                _dbHelper.dropConstraintByColumnNames(inTableName, new String[]{inColumnName});
            } else if (inDbType == DatabaseType.MYSQL) {
                // The MySQL lookup filters by table and constraint type only, not by inColumnName.
                String dbName = DatabaseUtils.getMysqlDbName(_dbHelper.getUrl());
                String constraintIdSql = "select constraint_name from information_schema.table_constraints where " +
                                         "table_schema =  '" + dbName + "' and table_name = '" + inTableName + "' and " +
                                         "constraint_type= 'UNIQUE';";
                String constraintName = inJt.queryForObject(constraintIdSql, new Object[]{}, String.class);
                String dropSql = "ALTER TABLE " + inTableName + " DROP INDEX " + constraintName + ";";
                inJt.update(dropSql);
            } else if (inDbType == DatabaseType.ORACLE) {
                // Oracle keeps unquoted identifiers in upper case in its dictionary views, so the
                // lower-case constant names would match no rows.
                String upperCaseTableName = inTableName.toUpperCase();
                String upperCaseColumnName = inColumnName.toUpperCase();
                String constraintIdSql = "SELECT constraint_name FROM user_cons_columns WHERE table_name = '" + upperCaseTableName + "' " +
                                         "AND (column_name = '" + upperCaseColumnName + "' AND position = '1')";
                String constraintName = inJt.queryForObject(constraintIdSql, new Object[]{}, String.class);
                String dropSql = "ALTER TABLE " + inTableName + " drop CONSTRAINT " + constraintName;
                inJt.update(dropSql);
            } else {
                // For any other database type a BizFailure is thrown here, caught by the generic
                // handler below and recorded. The caller then still calls getCreateSqlStatement,
                // which throws for the same type.
                throw BizFailure.create("unsupported db type: " + inDbType);
            }
        } catch (BadSqlGrammarException e) {
            LOGGER.error("ArgoUpgradeAction4043: Generated SQL was rejected, " +
                         "could not delete unique constraint of table " + inTableName + ". exception:" + e);
            inMessageCollector.appendMessage(BizFailure.wrap(e));
        } catch (Exception e) {
            LOGGER.error("ArgoUpgradeAction4043: Generated SQL was rejected, " +
                         "could not delete unique constraint of table " + inTableName + ". exception:" + e);
            inMessageCollector.appendMessage(BizFailure.wrap(e));
        }
    }

    // Builds the ADD CONSTRAINT statement over id, reference_set and eq_class. For SQL Server with
    // ref_eq_components it returns "ALTER TABLE ref_eq_components ADD CONSTRAINT
    // UQ__ref_eq_components__id__eq_class UNIQUE (id, reference_set, eq_class)". MySQL uses the
    // "ADD CONSTRAINT UNIQUE name (cols);" form. Unsupported types throw a BizFailure.
    String getCreateSqlStatement(DatabaseType inDbType, String  inConstraintName, String inTableName) {
        if (inDbType == DatabaseType.SQLSERVER) {
            return "ALTER TABLE " + inTableName + " ADD CONSTRAINT " + inConstraintName + " UNIQUE (" + COL_ID + ", " + COL_REF_SET + ", " + COL_EQ_CLASS + ")";
        } else if (inDbType == DatabaseType.MYSQL) {
            return "ALTER TABLE " + inTableName + " ADD CONSTRAINT UNIQUE " + inConstraintName +
                   " (" + COL_ID + ", " + COL_REF_SET + ", " + COL_EQ_CLASS + ");";
        } else if (inDbType == DatabaseType.ORACLE) {
            return "ALTER TABLE " + inTableName + " ADD CONSTRAINT " + inConstraintName
                    + " UNIQUE (" + COL_ID + ", " + COL_REF_SET + ", " +  COL_EQ_CLASS + ")";
        } else {
            throw BizFailure.create("unsupported db type: " + inDbType);
        }
    }

    // Build number returned by getBuildNumber.
    private Integer _buildNumber = new Integer(4043);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction4043.class);
    // The table and column names below are placed into the SQL strings exactly as written.
    private static final String TABLE_COMPONENTS = "ref_eq_components";
    private static final String COL_ID = "id";
    private static final String COL_REF_SET = "reference_set";
    private static final String COL_EQ_CLASS = "eq_class";
    private static final String TABLE_DAMAGE_TYPES = "ref_equip_damage_types";
}
