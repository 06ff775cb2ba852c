/*
 * Upgrade step for build 74 that sets bkg_roll to 'NO' on every row of ref_line_operator. It uses
 * a JdbcTemplate over the helper's data source and holds Hibernate logging at WARN until the
 * finally block restores it.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import javax.sql.DataSource;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class ArgoUpgradeAction74 extends AbstractUpgradeAction {
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        LOGGER.warn("upgradeTask ArgoUpgradeAction74: update lineopBkgRoll field to NO");
        // The level returned here is the one put back in finally, even when the method returns
        // early or the update throws.
        Level prevLevel = LogUtils.pushLogLevel("org.hibernate", Level.WARN);
        try {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        // Without a helper nothing is updated and null is returned instead of a collector.
        if (null == _dbHelper) {
            LOGGER.error("upgradeTask: Unable to do upgrade with ArgoUpgradeAction74. dbHelper not available.");
            return null;
        }

        DataSource ds = _dbHelper.getDataSource();
        JdbcTemplate jt = new JdbcTemplate(ds);

        LOGGER.warn("...begin update");
        // There is no WHERE clause, so every line operator row is overwritten whatever its current
        // value.
        jt.update("UPDATE ref_line_operator SET bkg_roll = 'NO'");

        LOGGER.warn("...end update");

        return messageCollector;
        } finally {
            LogUtils.setLogLevel("org.hibernate", prevLevel);
        }
    }

    private Integer _buildNumber = new Integer(74);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction74.class);

}
