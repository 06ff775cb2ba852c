/*
 * Upgrade step for build 73 that rewrites the scope codes in ref_entity_set_use.scope and
 * argo_report_designs.visibility_scope. Each of the five three-letter codes gains a leading digit,
 * so GLB becomes 0_GLB and YRD becomes 4_YRD. The updates are plain SQL run through a Spring
 * JdbcTemplate built on the helper's data source.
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

public class ArgoUpgradeAction73 extends AbstractUpgradeAction {
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        LOGGER.warn("upgradeTask: munging entity sets");
        // Hibernate logging is held at WARN while the updates run. The previous level is restored
        // on every way out.
        Level prevLevel = LogUtils.pushLogLevel("org.hibernate", Level.WARN);
        try {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        // Without a helper nothing is updated and null is returned instead of a collector. The
        // finally block still restores the Hibernate log level.
        if (null == _dbHelper) {
            LOGGER.error("upgradeTask: Unable to do upgrade. dbHelper not available.");
            return null;
        }


        DataSource ds = _dbHelper.getDataSource();
        JdbcTemplate jt = new JdbcTemplate(ds);

        LOGGER.warn("...begin munge");

        // Each statement matches only the bare code, so rows that already carry a prefix are left
        // alone. For example, a row with scope 'FCY' becomes '3_FCY', and a second run finds no
        // 'FCY' left to change.
        jt.update("UPDATE ref_entity_set_use SET scope='0_GLB' WHERE scope='GLB'");
        jt.update("UPDATE ref_entity_set_use SET scope='1_OPR' WHERE scope='OPR'");
        jt.update("UPDATE ref_entity_set_use SET scope='2_CPX' WHERE scope='CPX'");
        jt.update("UPDATE ref_entity_set_use SET scope='3_FCY' WHERE scope='FCY'");
        jt.update("UPDATE ref_entity_set_use SET scope='4_YRD' WHERE scope='YRD'");

        // The same five mappings are applied to the report designs' visibility_scope column.
        jt.update("UPDATE argo_report_designs SET visibility_scope='0_GLB' WHERE visibility_scope='GLB'");
        jt.update("UPDATE argo_report_designs SET visibility_scope='1_OPR' WHERE visibility_scope='OPR'");
        jt.update("UPDATE argo_report_designs SET visibility_scope='2_CPX' WHERE visibility_scope='CPX'");
        jt.update("UPDATE argo_report_designs SET visibility_scope='3_FCY' WHERE visibility_scope='FCY'");
        jt.update("UPDATE argo_report_designs SET visibility_scope='4_YRD' WHERE visibility_scope='YRD'");

        LOGGER.warn("...end munge");

        return messageCollector;
        } finally {
            LogUtils.setLogLevel("org.hibernate", prevLevel);
        }
    }

    private Integer _buildNumber = new Integer(73);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction73.class);

}
