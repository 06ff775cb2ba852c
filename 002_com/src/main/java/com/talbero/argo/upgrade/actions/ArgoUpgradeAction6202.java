/*
 * Upgrade step for build 6202 that lets the facility_gkey column of argo_integration_error accept
 * nulls, using the database helper inherited from the base action. A BizFailure from that change
 * is not rethrown but recorded in the returned message collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction6202 extends AbstractUpgradeAction {

    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }


    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        LOGGER.info("Making facility_gkey column nullable. ");
        try {
            // Alter the facility_gkey column to allow null values
            getDbHelper().makeColumnNullable("argo_integration_error", "facility_gkey");
        } catch (BizFailure bizFailure) {
            // The upgrade run carries on and reports the failure through the collector. Exceptions
            // other than BizFailure still propagate out of upgradeTask.
            messageCollector.registerExceptions(bizFailure);
        }

        return messageCollector;
    }

    private static final Integer BUILD_NUMBER = 6202;
	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction6202.class);
}
