/*
 * Copies the is_bundle flag from inv_unit onto argo_chargeable_unit_events rows whose status is
 * not INVOICED. It uses dialect-specific SQL run through a Spring JdbcTemplate on the helper's
 * data source. On MySQL a join update touches only rows whose unit is bundled, while on Oracle and
 * SQL Server a correlated subquery sets every non-invoiced row to its unit's flag. Other database
 * types run no statement. Exceptions are only logged, so the collector returned is the one created
 * at the start and the final info line is written in every case.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * UpgradeAction update Is_Bundle flag as true in CUE table where UFV is bundled
 */
public class ArgoUpgradeAction350001 extends AbstractUpgradeAction {

    /**
     * Returns the instance field holding 350001.
     */
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Nullable
    public MessageCollector upgradeTask() {
        LOGGER.info("upgradeTask: Updating Is_bundle flag as true in CUE table if UFV is bundled...");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        try {
            JdbcTemplate jt;
            jt = new JdbcTemplate(_dbHelper.getDataSource());
            // databaseType() is called again for each branch test. Any type other than the three
            // named runs no update.
            if (_dbHelper.databaseType() == DatabaseType.MYSQL) {
                // The inner join and the is_bundle = true filter limit the update to bundled
                // units, so rows for non-bundled units keep their current value.
                jt.execute("update argo_chargeable_unit_events inner join inv_unit ON argo_chargeable_unit_events.unit_gkey = inv_unit.gkey SET argo_chargeable_unit_events.is_bundle = inv_unit.is_bundle\n" +
                        " WHERE inv_unit.is_bundle = true and argo_chargeable_unit_events.status != 'INVOICED'");

            } else if (_dbHelper.databaseType() == DatabaseType.ORACLE || _dbHelper.databaseType() == DatabaseType.SQLSERVER) {
                // Unlike the MySQL branch, this statement has no is_bundle filter, so every
                // non-invoiced row is set. A row with no matching inv_unit gkey gets the
                // subquery's null.
                jt.execute("update argo_chargeable_unit_events set argo_chargeable_unit_events.is_bundle = (select inv_unit.is_bundle from inv_unit where argo_chargeable_unit_events.unit_gkey = inv_unit.gkey) where argo_chargeable_unit_events.status != 'INVOICED'");
            }
        } catch (Exception upgradeException) {
            LOGGER.error("upgradeTask: Problem in Updating Is_bundle flag as true in CUE table if UFV is bundled " + upgradeException);
        }

        LOGGER.info("upgradeTask: Updated Is_bundle flag as true in CUE table...");
        return messageCollector;
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction350001.class);
    private Integer _buildNumber = new Integer(350001);

}
