/*
 * Sets life_cycle_state to 'ACT' in xps_che for rows that have none, using a JdbcTemplate on the
 * helper's data source. The work happens only when a database helper is present. A BizFailure or
 * Spring DataAccessException from the update is stored in the returned collector rather than
 * thrown, and the final log line reports whether the collector holds an error. Any other exception
 * type is not caught here and leaves the method.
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
 * This upgrade action sets default value for xps_che table, life_cycle_state column
 */
public class ArgoUpgradeAction202008 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {

        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        if (_dbHelper != null) {
            LOGGER.info("ArgoUpgradeAction202008: Setting default value 'ACT' for table xps_che, nullable column life_cycle_state.");

            try {
                JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
                // Only rows whose state is still null become 'ACT'; rows with another state keep it.
                String updateSql = "UPDATE xps_che SET life_cycle_state = 'ACT' WHERE life_cycle_state IS NULL";
                jt.update(updateSql);


            } catch (BizFailure e) {
                messageCollector.registerExceptions(e);
            } catch (DataAccessException e) {
                messageCollector.registerExceptions(e);
            }

            // hasError reflects only exceptions registered by the two catch blocks above, since
            // nothing else adds to this collector.
            if (messageCollector.hasError()) {
                LOGGER.info("ArgoUpgradeAction202008: Completed with errors.");
            } else {
                LOGGER.info("ArgoUpgradeAction202008: Completed with no errors.");
            }

        }

        return messageCollector;
    }

    //Attributes
    private Integer _buildNumber = 202008;
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction202008.class);


}
