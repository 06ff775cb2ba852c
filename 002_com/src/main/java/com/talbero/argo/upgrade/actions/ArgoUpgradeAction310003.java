/*
 * Sets unique_by_scope to '2_CPX' on the argo_lock_types row whose id is INV_FINAL_NBR, but only
 * on SQL Server, MySQL or Oracle databases. updateUniqueByScope builds the UPDATE text, and
 * upgradeTask runs it through a JdbcTemplate over the helper's data source, wrapping any failure
 * as a BizFailure message in the returned collector.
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

public class ArgoUpgradeAction310003 extends AbstractUpgradeAction {

    /**
     * @return Integer
     */
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }
    private String updateUniqueByScope(String inTableName,String inColName, String inWhereConditionCol)
    {
        // With ("argo_lock_types", "unique_by_scope", "id") this yields UPDATE argo_lock_types SET
        // unique_by_scope= '2_CPX' WHERE id='INV_FINAL_NBR'; the arguments are concatenated
        // unquoted, so they must be plain identifiers.
        return "UPDATE " + inTableName + " SET " + inColName +"= '2_CPX' WHERE " + inWhereConditionCol +"='INV_FINAL_NBR'";
    }


    public MessageCollector upgradeTask() {
        LOGGER.warn("ArgoUpgradeAction310003: Updating the value of unique_by_scope to 2_CPX");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        DatabaseType dbType = _dbHelper.databaseType();
        // On any other database type no statement runs and the collector is returned empty.
        if(DatabaseType.SQLSERVER.equals(dbType) ||
                DatabaseType.MYSQL.equals(dbType) || DatabaseType.ORACLE.equals(dbType) ) {
            JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
            try{
                String tableName = "argo_lock_types";
                String updateSql = updateUniqueByScope(tableName,"unique_by_scope","id");
                jt.update(updateSql);
            }catch(BadSqlGrammarException e){
                // Report the failing statement as a message without logging it.
                messageCollector.appendMessage(BizFailure.wrap(e));
            } catch(Exception e){
                // Other failures are logged as a warning and also wrapped into the collector, so
                // both kinds of failure end up there.
                LOGGER.warn("ArgoUpgradeAction310003: Problem in updating the value to the column unique_by_scope: " + e);
                messageCollector.appendMessage(BizFailure.wrap(e));
            }
        }
        return messageCollector;

    }

    private Integer _buildNumber = new Integer(310003);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction310003.class);
}
