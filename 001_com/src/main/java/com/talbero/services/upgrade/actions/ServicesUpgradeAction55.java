/*
 * Fills null columns of srv_flag_types with defaults: applies_to becomes CTR and
 * is_flag_ref_id_required becomes 0. upgradeTask raises the org.hibernate log level to WARN while
 * it works and restores the previous level on both return paths. It runs the two updates through
 * initializeUpdate with a JdbcTemplate and times them with a CodeTimer. Without a database helper
 * it logs an error and returns null rather than a collector, and an update failure becomes a
 * warning-level FAILURE__UPGRADE message.
 */
package com.talbero.services.upgrade.actions;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.time.CodeTimer;

import javax.sql.DataSource;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.core.JdbcTemplate;

public class ServicesUpgradeAction55 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Nullable @Override
    public MessageCollector upgradeTask() {
        LOGGER.warn("upgradeTask: setting isReferenceIdRequired to false and in case the appliesTo field is null, setting it to CONTAINER");

        // The previous level is kept so that both exits below can put it back. A return that
        // skipped the restore would leave hibernate logging at WARN.
        final Level prevLevel = LogUtils.pushLogLevel("org.hibernate", Level.WARN);
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        // Callers must accept a null result here, unlike the collector that every other outcome
        // returns.
        if (null == _dbHelper) {
            LOGGER.error("ServicesUpgradeAction55 upgradeTask: Unable to do upgrade. dbHelper not available.");
            LogUtils.setLogLevel("org.hibernate", prevLevel);
            return null;
        }

        final DataSource ds = _dbHelper.getDataSource();
        final JdbcTemplate jt = new JdbcTemplate(ds);

        try {
            final CodeTimer ct = new CodeTimer(LOGGER, Level.WARN);
            initializeUpdate(jt);
            ct.report("set isReferencIdRequired and ensured appliesTo not null");
        } catch (Exception e) {
            LOGGER.warn("upgradeTask for action ServicesUpgradeAction55: failed upgrade - " + e);
            messageCollector.appendMessage(MessageLevel.WARNING, AllOtherFrameworkPropertyKeys.FAILURE__UPGRADE, null, null);
        }

        LogUtils.setLogLevel("org.hibernate", prevLevel);
        return messageCollector;
    }

    /**
     * Runs the applies_to update first and the flag update second. Each statement touches only
     * rows where its own column is null, so running them again changes nothing.
     */
    private void initializeUpdate(final JdbcTemplate inJt) {
        inJt.update("UPDATE srv_flag_types SET srv_flag_types.applies_to = 'CTR' where srv_flag_types.applies_to IS NULL");
        inJt.update("UPDATE srv_flag_types SET srv_flag_types.is_flag_ref_id_required = 0 where srv_flag_types.is_flag_ref_id_required IS NULL");
    }

    private Integer _buildNumber = 55;
    private static final Logger LOGGER = Logger.getLogger( ServicesUpgradeAction55.class );
}
