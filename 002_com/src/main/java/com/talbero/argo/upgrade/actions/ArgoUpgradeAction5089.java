/*
 * For SQL Server, MySQL and Oracle, walks CHANGELIST in order and asks the helper to convert each
 * table and column pair. One try surrounds the whole loop, so the first failure ends it: if the
 * net tons column throws, the gross tons column is not attempted. That exception is logged and
 * wrapped into the collector. Other database types do nothing and return the empty collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/*
   Change argo_chargeable_marine_events.vsl_net_revenue_tons and vsl_gross_revenue_tons from long to double
*/

@SuppressWarnings({"JavaDoc", "PointlessBooleanExpression", "UnusedDeclaration"})
public class ArgoUpgradeAction5089 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        LOGGER.info("upgradeTask5089: Replace fields from Long to Double.");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        DatabaseType dbType = _dbHelper.databaseType();
        if (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType)
                || DatabaseType.ORACLE.equals(dbType)) {
            try {
                    for (String[] changelist : CHANGELIST) {
                        String tableName = changelist[0];
                        String columnName = changelist[1];
                        _dbHelper.alterLongToDouble(tableName, columnName);
                    }
            } catch (Exception e) {
                LOGGER.warn("upgradeTask5089: Problem change column from Long to Double: " + e);
                messageCollector.appendMessage(BizFailure.wrap(e));
            }
        }
        return messageCollector;
    }

    // Autoboxed to Integer for getBuildNumber.
    private Integer _buildNumber = 5089;
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction5089.class);
    // Each row is {table, column}; the loop reads index 0 as the table and index 1 as the column.
    private static final String[][] CHANGELIST = {{"argo_chargeable_marine_events","vsl_net_revenue_tons"},
                                                {"argo_chargeable_marine_events","vsl_gross_revenue_tons"}};
}
