/*
 * Runs one JDBC update on the data source of the shared database helper to give point-of-work rows
 * without a life-cycle state the state 'ACT', then logs whether the collector holds errors.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Sets life_cycle_state to 'ACT' for the rows of xps_pointofwork that have none.
 */
public class ArgoUpgradeAction302509 extends  AbstractUpgradeAction{


    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {

        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        // With no database helper the step neither logs nor updates and returns an empty
        // collector.
        if (_dbHelper != null) {
            LOGGER.info("ArgoUpgradeAction302509: Setting default value 'ACT' " +
                    "for table xps_pointofwork, nullable column life_cycle_state.");
            try {
                JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());

                // Only rows whose state is still null become 'ACT'; rows with another state keep it.
                String updateSql = "UPDATE xps_pointofwork SET life_cycle_state = 'ACT' WHERE life_cycle_state IS NULL";

                jt.update(updateSql);
            }
            catch (BizFailure e) {
                messageCollector.registerExceptions(e);
            }
            catch (DataAccessException e) {
                messageCollector.registerExceptions(e);
            }

            // Report
            if (messageCollector.hasError()) {
                LOGGER.info("ArgoUpgradeAction302509: Completed with errors.");
            } else {
                LOGGER.info("ArgoUpgradeAction302509: Completed with no errors.");
            }
        }
        return messageCollector;
    }
    private Integer _buildNumber = 302509;


    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction302509.class);
}
