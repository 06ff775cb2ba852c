/*
 * Runs one JdbcTemplate update on xps_ecalarm and logs whether the collector ended up with errors;
 * when _dbHelper is null nothing runs and an empty collector is returned.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Sets the value "GENERAL" for null sub_type column values in xps_ecalarm table
 */

public class ArgoUpgradeAction310023 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Override
    @Nullable
    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        if (_dbHelper != null) {
            LOGGER.info("ArgoUpgradeAction310023: Setting default value 'GENERAL' for table xps_ecalarm, nullable column sub_type.");
            try {
                final JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
                // Only null rows match, so rerunning the action changes nothing.
                String updateSql = "UPDATE xps_ecalarm SET sub_type = 'GENERAL' WHERE sub_type IS NULL";
                jt.update(updateSql);
            } catch (BizFailure e) {
                // Only BizFailure and DataAccessException are registered; any other exception
                // leaves the method uncaught.
                messageCollector.registerExceptions(e);
            } catch (DataAccessException e) {
                messageCollector.registerExceptions(e);
            }
            // Only the two catches above write to the collector, so this choice of log line
            // depends on them alone.
            if (messageCollector.hasError()) {
                LOGGER.info("ArgoUpgradeAction310023: Completed with errors.");
            } else {
                LOGGER.info("ArgoUpgradeAction310023: Completed with no errors.");
            }
        }

        return messageCollector;
    }

    private Integer _buildNumber = 310023;
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction310023.class);
}
