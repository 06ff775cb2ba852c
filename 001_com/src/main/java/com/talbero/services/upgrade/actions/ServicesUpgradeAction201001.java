/*
 * Stamps a negative sentinel batch id onto billable events that have no billing extract batch id
 * yet, as the step for build 201001. A cheap existence probe against a one-row table runs first,
 * and the update is issued only when that probe returns 1. Errors are logged and appended to the
 * collector as a wrapped failure instead of being thrown, so the upgrade framework sees them in
 * the returned messages.
 */
package com.talbero.services.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Frameworks upgrade  action to update billing extract batch id for existing invalid status in srv_event by adding
 * negative default value to all billable services.
 *
 *
 */
public class ServicesUpgradeAction201001 extends AbstractUpgradeAction {

    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        if (_dbHelper != null) {
            updateBillingExtractBatchId(messageCollector);
        }

        return messageCollector;
    }

    private void updateBillingExtractBatchId(@NotNull MessageCollector inMessageCollector) {
        LOGGER.info(" :Upgrade 201001 begin: ");
        try {
            String queryStr = null;
            // The probe returns a single row holding 1 only when at least one billable event lacks
            // a batch id, and no row otherwise. Any outcome other than a non-null 1 skips the
            // update.
            queryStr = "select 1 from frm_carina_dual where exists ( select 1 from srv_event s, srv_event_types t \n" +
                    " where t.gkey = s.event_type_gkey \n" +
                    " and t.is_billable = 1 and billing_extract_batch_id is null)";
            Integer count = _dbHelper.queryForObject(queryStr, Integer.class);
            if (count != null && count.intValue() == 1) {
                // The sentinel is concatenated into the statement as a literal, so every matching
                // row gets billing_extract_batch_id = -999999999. Rows that already have a batch
                // id, or whose event type is not billable, are untouched.
                queryStr = "update srv_event \n" +
                        " set billing_extract_batch_id = " + BILLING_EXTRACT_NEGATIVE_DEFAULT_VALUE +
                        " where event_type_gkey IN ( select gkey from srv_event_types \n" +
                        "                             where gkey = event_type_gkey \n" +
                        "                               and is_billable = 1) \n" +
                        " and billing_extract_batch_id is null";
                LOGGER.info("updating  billing_extract_batch_id column ");
                _dbHelper.updateForObject(queryStr);
            }

        } catch (Exception e) {
            LOGGER.error("problem while updating billing_extract_batch_id column", e);
            inMessageCollector.appendMessage(BizFailure.wrap(e));
        }
        LOGGER.info(" :Upgrade 201001 end: ");
    }

    private Integer _buildNumber = 201001;

    /**
     * Value written into billing_extract_batch_id for billable events that had none.
     */
    private final static Long BILLING_EXTRACT_NEGATIVE_DEFAULT_VALUE = new Long(-999999999);
    private static final Logger LOGGER = Logger.getLogger(ServicesUpgradeAction201001.class);

}
