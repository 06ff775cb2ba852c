/*
 * Removes the uniqueness on (pkey, yard) from xps_ecevent. On MySQL it drops the index over those
 * columns, and on other databases the constraint found by those column names. The work runs only
 * when a database helper is present, with Hibernate logging raised to WARN and restored at the
 * end. Any exception is logged as a warning and appended, wrapped as a BizFailure, to the returned
 * collector instead of being thrown.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;

/**
 * ArgoUpgradeAction202013
 * Drops the unique constraint (or index on MySQL) on pkey and yard of the xps_ecevent table.
 */
public class ArgoUpgradeAction202013 extends AbstractUpgradeAction {

    private static final String XPS_ECEVENT = "xps_ecevent";
    private static final String PKEY_COL = "pkey";
    private static final String YARD_COL = "yard";

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {

        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        Level prevLevel = LogUtils.pushLogLevel("org.hibernate", Level.WARN);
        LOGGER.warn("");

        if (_dbHelper != null) {
            LOGGER.info(" :Argo Upgrade 202013 Begin: ");
            try {
                // MySQL takes the index-dropping call and every other database type the
                // constraint-dropping call, both given the same two columns.
                if (_dbHelper.isDatabaseType(DatabaseType.MYSQL)) {
                    _dbHelper.dropIndexIfExists(XPS_ECEVENT, new String[]{PKEY_COL, YARD_COL});
                } else {
                    _dbHelper.dropConstraintByColumnNames(XPS_ECEVENT, new String[]{PKEY_COL, YARD_COL});
                }
            } catch (BadSqlGrammarException e) {
                LOGGER.warn("Problem dropping constraint for xps_ecevent table : " + e);
                messageCollector.appendMessage(BizFailure.wrap(e));
            } catch (Exception e) {
                LOGGER.warn("Problem dropping constraint for xps_ecevent table : " + e);
                messageCollector.appendMessage(BizFailure.wrap(e));
            }
        }
        // The level is restored after the catch blocks, so it is put back whether or not the drop
        // failed, and the completion line below is logged in both cases too.
        LogUtils.setLogLevel("org.hibernate", prevLevel);
        LOGGER.info(" :Argo Upgrade 202013 completed sucessfully: ");
        return messageCollector;
    }

    private Integer _buildNumber = new Integer(202013);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction202013.class);

}
