/*
 * Widens srv_notice_requests.email_address to a nullable nvarchar of 255 characters for build
 * 2055, on SQL Server and MySQL only. The ALTER statement is built per database type, because SQL
 * Server uses ALTER COLUMN and MySQL uses MODIFY COLUMN. It runs through a JdbcTemplate on the
 * helper's data source. Any other database type, or an absent helper, leaves the schema untouched
 * and the collector empty. Failures are appended to the collector rather than thrown.
 */
package com.talbero.services.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

public class ServicesUpgradeAction2055 extends AbstractUpgradeAction {

    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Nullable
    private String getIncreaseLengthSql(String inTableName, String inColName, int inNewLength, DatabaseType inDbType) {
        String s = null;
        if (DatabaseType.SQLSERVER.equals(inDbType)) {
            s = "ALTER TABLE " + inTableName + " ALTER COLUMN " + inColName + "  nvarchar (" + inNewLength + ") NULL; ";
        } else if (DatabaseType.MYSQL.equals(inDbType)) {
            s = "ALTER TABLE " + inTableName + " MODIFY COLUMN " + inColName + "  nvarchar (" + inNewLength + ") NULL; ";
        }
        return s;
    }

    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        DatabaseType dbType = _dbHelper != null ? _dbHelper.databaseType() : null;
        if (null != _dbHelper &&
                (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType))) {
            LOGGER.info("Increasing length of srv_notice_requests.email_address SQL Server");
            JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
            try {
                String tableName = "srv_notice_requests";
                String updateSql = getIncreaseLengthSql(tableName, "email_address", 255, dbType);
                jt.update(updateSql);
            } catch (BadSqlGrammarException e) {
                messageCollector.appendMessage(BizFailure.wrap(e));
            } catch (Exception e) {
                LOGGER.warn("addIndex: Problem increasing index: " + e);
                messageCollector.appendMessage(BizFailure.wrap(e));
            }
        }
        return messageCollector;
    }

    private Integer _buildNumber = 2055;

    private static final Logger LOGGER = Logger.getLogger(ServicesUpgradeAction2055.class);

}
