/*
 * Widens argo_ar_visit_details.service_name to 255 characters through the database helper; the
 * returned collector is never given a message.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction203024 extends AbstractUpgradeAction {

    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        LOGGER.info(" :Upgrade 203024 begin: ");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        // Without a helper the column change is skipped, and the step still reports no error.
        if(null != _dbHelper){
            _dbHelper.alterVarcharColumnLength("argo_ar_visit_details","service_name",255);
        }

        LOGGER.info(" :Upgrade 203024 end: ");
        return messageCollector;
    }

    /**
     * Returned by getBuildNumber to identify this step as build 203024.
     */
    private Integer _buildNumber = new Integer(203024);

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction203024.class);

}
