/*
 * Moves the legacy fcy_gkey value of each config_variform row into the generic scope columns, then
 * removes the legacy column along with its foreign key and index. upgradeTask does this only while
 * fcy_gkey still exists, so a rerun after a successful pass does nothing. Any failure is wrapped
 * into the returned collector rather than thrown.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class ArgoUpgradeAction203007 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    @Override
    public MessageCollector upgradeTask() {
        LOGGER.info(" :Upgrade " + BUILD_NUMBER + " begin: ");
        JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        try {

            // The column check makes the step repeatable: once the column is dropped, later runs
            // skip the whole block.
            if (_dbHelper.columnExists(TABLE_NAME, OLD_COLUMN_NAME)) {

                String queryStr = "UPDATE " + TABLE_NAME + " set cfgvar_scope_level = " +
                        ScopeCoordinates.SCOPE_LEVEL_3 + ", cfgvar_scope_gkey = " + OLD_COLUMN_NAME +
                        " WHERE " + OLD_COLUMN_NAME + " IS NOT NULL";
                // Rows whose legacy value is null keep their current scope columns.
                jt.update(queryStr);

                // The values are copied before anything is dropped, and the foreign key and index
                // go before the column itself.
                _dbHelper.dropFKConstraintByColumnNames(TABLE_NAME, new String[]{OLD_COLUMN_NAME});
                _dbHelper.dropIndexIfExists(TABLE_NAME, new String[]{OLD_COLUMN_NAME});
                _dbHelper.dropColumn(TABLE_NAME, OLD_COLUMN_NAME);
            }
        } catch (Throwable thrw) {
            // Catching Throwable means even errors end up as a message in the collector, so the
            // caller sees the failure through the return value.
            mc.appendMessage(BizFailure.wrap(thrw));
        }
        LOGGER.info(" :Upgrade " + BUILD_NUMBER + " end: ");
        return mc;
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction203007.class);

    private static final Integer BUILD_NUMBER = 203007;
    private static final String TABLE_NAME = "config_variform";
    private static final String OLD_COLUMN_NAME = "fcy_gkey";

}
