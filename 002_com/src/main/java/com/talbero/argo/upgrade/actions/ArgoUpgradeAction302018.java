/*
 * Upgrade step for build 302018 that strips leading and trailing spaces from bin_name in every
 * xps_movekindallowed row. It runs on any database type. A failure is only logged, and the
 * returned collector stays empty.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Trims the leading/trailing white space of the property BinName of entity XpsMoveKindAllowed.
 */
public class ArgoUpgradeAction302018 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        LOGGER.warn("ArgoUpgradeAction302018 action is started");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        try {
            JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
            // The nested calls trim both sides, so "  B1 " becomes "B1"; the statement has no
            // where clause, so every row is rewritten.
            jt.execute("update xps_movekindallowed set " + "bin_name=ltrim(rtrim(bin_name))");
        } catch (Exception upgradeException) {
            // The exception itself is not logged or recorded; only this fixed message is logged.
            LOGGER.error("upgradeTask: Problem in ArgoUpgradeAction302018 while executing the trim function.");
        }
        LOGGER.warn("ArgoUpgradeAction302018 action is completed");
        return messageCollector;
    }

    private Integer _buildNumber = new Integer(302018);

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction302018.class);
    
}
