/*
 * Upgrade step for build 8008 that marks the UNIT_RETURN_TO_STORAGE row of srv_event_types as a
 * facility service by setting is_facility_service to true. The statement is built as a string and
 * run through a JdbcTemplate. When the table does not exist, the step only logs and skips. An
 * exception from the table check or the update is wrapped as a BizFailure and added to the
 * returned collector instead of propagating.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class ArgoUpgradeAction8008 extends AbstractUpgradeAction {


    public Integer getBuildNumber(){
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        LOGGER.info("ArgoUpgradeAction8008: changing the event type 'UNIT_RETURN_TO_STORAGE' to be facility service");
        // The template is created before the try, so a failure while getting the data source here
        // is not caught.
        JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
        String tableName = "srv_event_types";
        try {
                if (_dbHelper.tableExists(tableName)) {
                    String whereColumnName = "id";
                    String updateColumnName = "is_facility_service";
                    String eventType = "UNIT_RETURN_TO_STORAGE";
                    // The true literal comes from the helper's getBoolValueString, so it follows
                    // whatever boolean form the helper gives for the current database. The id
                    // value is quoted inline as a string literal.
                    String updateSql = "UPDATE " + tableName + " SET " + updateColumnName + " = " + _dbHelper.getBoolValueString(Boolean.TRUE) + " WHERE "
                            + whereColumnName + " = '" + eventType + "'";
                    jt.update(updateSql);
                    LOGGER.info("query executed: " + updateSql);

                } else {
                    LOGGER.info("Table " + tableName + " does not exist for current database, therefore skipping upgrade action ArgoUpgradeAction8008.");
                }
            } 
        catch(Exception ex){
           LOGGER.info("Problem changing the event type 'UNIT_RETURN_TO_STORAGE' to be facility service: "+ ex);
           // The failure is recorded in the collector rather than rethrown, so the caller learns
           // of it only through the returned messages.
           messageCollector.appendMessage(BizFailure.wrap(ex));
        }
        return messageCollector;
    }
    private Integer _buildNumber = new Integer(8008);

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction8008.class);
}
