/*
 * When a database helper is set, updates xps_ecalarm so rows with a null sub_type get 'GENERAL',
 * then logs whether the collector holds errors. BizFailure and Spring data access errors are
 * registered in the collector; other runtime exceptions are not caught. With no helper it returns
 * an empty collector and logs nothing.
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
 * Sets the default sub type GENERAL on EC alarms that have none.
 *
 */
public class ArgoUpgradeAction310023 extends AbstractUpgradeAction {

    private Integer _buildNumber = 310023;


    public Integer getBuildNumber() {
        return _buildNumber;
    }


    @Nullable
    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        if (_dbHelper != null) {
            LOGGER.info("ArgoUpgradeAction310023: Setting default value 'GENERAL' for table xps_ecalarm, nullable column sub_type.");
            try {
                JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
                // Only null sub_types change, so existing values are kept and a second run updates
                // nothing.
                String updateSql = "UPDATE xps_ecalarm SET sub_type = 'GENERAL' WHERE sub_type IS NULL";
                jt.update(updateSql);

            } catch (BizFailure e) {
                messageCollector.registerExceptions(e);
            } catch (DataAccessException e) {
                messageCollector.registerExceptions(e);
            }

            // Reports errors from the caught BizFailure or database error.
            if (messageCollector.hasError()) {
                LOGGER.info("ArgoUpgradeAction310023: Completed with errors.");

            } else {
                LOGGER.info("ArgoUpgradeAction310023: Completed with no errors.");
            }
        }
        return messageCollector;
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction310023.class);
}
