/*
 * Upgrade step for build 340006 that copies each unit's bundle flag onto chargeable unit event
 * rows whose status is not INVOICED, using one SQL update chosen by database type. The MySQL form
 * joins the two tables and changes only rows whose unit is bundled. The Oracle and SQL Server form
 * sets every non-invoiced row from a subquery on the matching unit. Any other database type runs
 * no update and still returns normally.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.core.JdbcTemplate;

public class ArgoUpgradeAction340006  extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }
    @Nullable
    @Override
    public MessageCollector upgradeTask() {
        LOGGER.info("upgradeTask: Updating Is_bundle flag as true in CUE table if UFV is bundled...");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        try {
            JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
            if(_dbHelper.databaseType() == DatabaseType.MYSQL) {
                jt.execute("update argo_chargeable_unit_events inner join inv_unit ON argo_chargeable_unit_events.unit_gkey = inv_unit.gkey" +
                        " SET argo_chargeable_unit_events.is_bundle = inv_unit.is_bundle\n" +
                        " WHERE inv_unit.is_bundle = true and argo_chargeable_unit_events.status != 'INVOICED'");
            }else if(_dbHelper.databaseType() == DatabaseType.ORACLE ||
                    _dbHelper.databaseType() == DatabaseType.SQLSERVER) {
                jt.execute("update argo_chargeable_unit_events set " +
                        "argo_chargeable_unit_events.is_bundle = (select inv_unit.is_bundle from inv_unit where " +
                        "argo_chargeable_unit_events.unit_gkey = inv_unit.gkey) " +
                        "where argo_chargeable_unit_events.status != 'INVOICED'");
            }
        } catch (Exception upgradeException){
            LOGGER.error("upgradeTask: Problem in Updating Is_bundle flag as true in CUE table if UFV is bundled "+upgradeException);
            throw new RuntimeException("upgradeTask: Problem in Updating Is_bundle flag in CUE table", upgradeException);
        }
        LOGGER.info("upgradeTask: Updated Is_bundle flag as true in CUE table...");
        // Nothing is added to the collector in this method, so a successful run returns it empty.
        return messageCollector;
    }
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction340006.class);
    private Integer _buildNumber = 340006;
}
