/*
 * Adds a unique constraint over lock type, qualifier and unique-by-scope on argo_locks when the
 * database has none on those columns. The constraint lookup runs outside the try block, so only a
 * failure while adding the constraint is caught, logged and registered in the returned collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction300120 extends AbstractUpgradeAction {

    private static final Integer BUILD_NUMBER = 300120;
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction300120.class);

    @Override
    public Integer getBuildNumber() { return BUILD_NUMBER; }

    public MessageCollector upgradeTask() {

        LOGGER.info(" :Upgrade " + BUILD_NUMBER + " begin: ");

        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        String[] columns = {"lock_type_gkey","qualifier","unique_by_scope_gkey"};
        String constraint = _dbHelper.findUniqueConstraintNameByColumnNames("argo_locks",columns);
        // A null name means no unique constraint covers these three columns; when one exists under
        // any name nothing is added, so a rerun changes nothing.
        if (constraint == null) {
            try {
                _dbHelper.addUniqueConstraint("argo_locks",columns,"argo_locks_type_qlf_scp_unq");
            } catch (Exception e) {
                LOGGER.error( "Unique constraint on table argo_locks cannot be created: " + e);
                messageCollector.registerExceptions(e);
            }
        }

        LOGGER.info(" :Upgrade " + BUILD_NUMBER + " end: ");

        return messageCollector;
    }

}
