/*
 * Upgrade step for build 302014 that sets unique_by_scope to 2_CPX on the argo_lock_types row
 * whose id is INV_FINAL_NBR. The step runs only on SQL Server, MySQL and Oracle. Failures are
 * wrapped as BizFailure messages in the returned collector.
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

public class ArgoUpgradeAction302014 extends AbstractUpgradeAction { 

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    /**
     * Builds the statement by string concatenation; for example ("argo_lock_types",
     * "unique_by_scope", "id") gives UPDATE argo_lock_types SET unique_by_scope= '2_CPX' WHERE
     * id='INV_FINAL_NBR'.
     */
    private String updateUniqueByScope(String inTableName, String inColName, String inWhereConditionCol) {

        String sql = "UPDATE " + inTableName + " SET " + inColName + "= " + "'" +"2_CPX" + "'" +
                " WHERE "+ inWhereConditionCol+"=" + "'" +"INV_FINAL_NBR" + "'";

        return sql;
    }

    public MessageCollector upgradeTask() {
        LOGGER.warn("ArgoUpgradeAction302014: Updating the value of unique_by_scope to 2_CPX");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        DatabaseType dbType = _dbHelper.databaseType();
        // On any other database type nothing runs, and the collector comes back empty.
        if (null != _dbHelper && ((DatabaseType.SQLSERVER).equals(dbType) ||
            (DatabaseType.MYSQL).equals(dbType) || (DatabaseType.ORACLE).equals(dbType))) {
        	JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
        	String tableName = "argo_lock_types";
            try {
                String updateSql = updateUniqueByScope(tableName, "unique_by_scope", "id");
                jt.update(updateSql);
            }  catch (BadSqlGrammarException e){
                messageCollector.appendMessage(BizFailure.wrap(e));
            } catch (Exception e) {
            	LOGGER.warn("ArgoUpgradeAction302014: Problem in updating the value to the column unique_by_scope: " + e);
                messageCollector.appendMessage(BizFailure.wrap(e));
            }
        }
        return messageCollector;
    }

    private Integer _buildNumber = new Integer(302014);

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction302014.class);
}
