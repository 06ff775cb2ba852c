/*
 * Upgrade step for build 302017 that sets transit_time_min to 0 in ref_point_calls wherever it is
 * NULL. The step runs only on SQL Server, MySQL and Oracle. Failures are wrapped into the returned
 * collector.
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

public class ArgoUpgradeAction302017 extends AbstractUpgradeAction { 

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }


    public MessageCollector upgradeTask() {
        LOGGER.warn("ArgoUpgradeAction302017: Updating the value of transit_time_min to 0");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        DatabaseType dbType = _dbHelper.databaseType();
        // On any other database type the update is skipped, and the collector comes back empty.
        if (null != _dbHelper && ((DatabaseType.SQLSERVER).equals(dbType) ||
            (DatabaseType.MYSQL).equals(dbType) || (DatabaseType.ORACLE).equals(dbType))) {
        	JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
        	try {
                // Only NULL values are changed, so existing transit times are kept and a rerun
                // finds nothing to update.
                jt.update("UPDATE ref_point_calls SET transit_time_min=0 WHERE transit_time_min IS NULL");
            }  catch (BadSqlGrammarException e){
                messageCollector.appendMessage(BizFailure.wrap(e));
            } catch (Exception e) {
            	LOGGER.warn("ArgoUpgradeAction302017: Problem in updating the value to the column transit_time_min: " + e);
                messageCollector.appendMessage(BizFailure.wrap(e));
            }
        }
        return messageCollector;
    }

    private Integer _buildNumber = new Integer(302017);

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction302017.class);
}
