/*
 * Converts argo_chargeable_marine_events.event_quantity to a floating-point type with one ALTER
 * statement in the dialect of the current database. upgradeTask acts only for SQL Server, MySQL
 * and Oracle. For any other type it returns the empty collector without touching the database.
 * Statement failures are wrapped into the collector rather than thrown.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

@SuppressWarnings({"JavaDoc", "PointlessBooleanExpression", "UnusedDeclaration"})
public class ArgoUpgradeAction5005 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        LOGGER.warn("upgradeTask5005: Replace eventQuantity field from Long to Double.");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        DatabaseType dbType = _dbHelper.databaseType();
        // The guard also means alterTypeFromLong2Double never returns null here, because it builds
        // SQL for exactly these three types.
        if (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType)
                || DatabaseType.ORACLE.equals(dbType)) {
            LOGGER.info("Expanding length of saved_query.query_display_fields queryDisplayFields SQL Server");
            JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
            try {
                String tableName = "argo_chargeable_marine_events";
                String colName = COL_EVENT_QUANTITY;
                jt.update(alterTypeFromLong2Double(tableName, colName, dbType));
            } catch (BadSqlGrammarException e) {
                messageCollector.appendMessage(BizFailure.wrap(e));
            } catch (Exception e) {
                LOGGER.warn("upgradeTask5005: Problem change column from Long to Double: " + e);
                messageCollector.appendMessage(BizFailure.wrap(e));
            }
        }
        return messageCollector;
    }

    // Picks the floating type for each dialect: float on SQL Server, double on MySQL, FLOAT on
    // Oracle. For MySQL it yields "ALTER TABLE argo_chargeable_marine_events MODIFY COLUMN
    // event_quantity double". It returns null for any other database type.
    private String alterTypeFromLong2Double(String inTableName, String inColName, DatabaseType inDbType) {
        String sql = null;
        if (DatabaseType.SQLSERVER.equals(inDbType)) {
            sql = "ALTER TABLE " + inTableName + " ALTER COLUMN " + inColName + "  float";
        } else if (DatabaseType.MYSQL.equals(inDbType)) {
            sql = "ALTER TABLE " + inTableName + " MODIFY COLUMN " + inColName + " double";
        } else if (DatabaseType.ORACLE.equals(inDbType)) {
            sql = "ALTER TABLE " + inTableName + " MODIFY ( " + inColName + " FLOAT )";
        }
        return sql;
    }

    private Integer _buildNumber = new Integer(5005);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction5005.class);
    private static final String COL_EVENT_QUANTITY = "event_quantity";
}
