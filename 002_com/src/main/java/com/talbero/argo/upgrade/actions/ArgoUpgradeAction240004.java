/*
 * Converts ref_routing_point.schedule_dcode to a string column without losing its values, using
 * plain JDBC. upgradeTask first saves every non-null code into _gkeyDcodeMap by row gkey and
 * clears the column, then alters the column type, then writes each saved code back by gkey.
 * Between the clear and the write-back the map is the only copy of the codes, so the failure path
 * also runs the write-back before returning.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.time.CodeTimer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Upgrade action to change schedule_dcode to a string column, keeping the existing values.
 */
public class ArgoUpgradeAction240004 extends AbstractUpgradeAction {

    /**
     * Maps row gkey to code text; for example, a row with gkey 12 and code 908 is kept as 12 ->
     * "908". It is filled only by the backup and read only by the restore.
     */
    final Map<Serializable, String> _gkeyDcodeMap = new HashMap<>();

    @Override
    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    public MessageCollector upgradeTask() {
        // The hibernate logger level in force before this call is put back in the finally block on
        // every exit, including both early returns.
        Level prevLevel = LogUtils.pushLogLevel("org.hibernate", Level.WARN);
        CodeTimer ct = new CodeTimer(LOGGER, Level.WARN);
        ct.report("upgradeTask: ArgoUpgradeAction240004: started...");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        try {

            // Back Up the existing schedule dcodes from 'ref_routing_point'
            messageCollector = backUpExistingScheduleDcodes();

            // A failed backup stops here, before the alter, so the column keeps its type and the
            // restore is not run.
            if (messageCollector.hasError()) {
                return messageCollector;
            }
            // Alter the column type
            _dbHelper.alterColumnToStringType("ref_routing_point", SCHEDULE_D_CODE, 19);

            // Reset the schedule dcodes
            messageCollector = restoreScheduleDcodes();
            // On success the returned collector is the restore's, so a write-back error surfaces
            // even though the alter worked.
            ct.report("upgradeTask: ArgoUpgradeAction240004: completed successfully...");
        } catch (Exception upgradeException) {
            LOGGER.error(upgradeException.getLocalizedMessage());
            // The exception is recorded first and the write-back result is only logged, so the
            // caller sees the original failure.
            messageCollector.registerExceptions(upgradeException);
            // Write the saved codes back, since they are held only in memory.
            if (restoreScheduleDcodes().hasError()) {
                LOGGER.error("upgradeTask: ArgoUpgradeAction240004: writing back schedule_dcodes failed");
            }
            return messageCollector;

        } finally {
            Logger.getLogger("org.hibernate").setLevel(prevLevel);
        }
        return messageCollector;
    }


    // Function to get the list of existing schedule dcodes and to set them to null.
    private MessageCollector backUpExistingScheduleDcodes() {

        CodeTimer ct = new CodeTimer(LOGGER, Level.WARN);
        ct.report("upgradeTask: backup schedule_dcodes ...");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        try {
            String selectStr = "SELECT gkey,schedule_dcode from ref_routing_point WHERE schedule_dcode is not null";
            JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
            List<Map<String, Object>> scheduleDcodeList = jt.queryForList(selectStr);
            if (scheduleDcodeList != null && !scheduleDcodeList.isEmpty()) {
                // Store the schedule dcodes in a map for the backup.
                for (Map<String, Object> mp : scheduleDcodeList) {
                    // String.valueOf turns the stored value into text, which is what the restore
                    // later writes into the string column.
                    _gkeyDcodeMap.put((Serializable) mp.get(GKEY), String.valueOf(mp.get(SCHEDULE_D_CODE)));
                }
            }
        } catch (BadSqlGrammarException e) {
            messageCollector.appendMessage(BizFailure.wrap(e));
        } catch (Exception upgradeException) {
            messageCollector.registerExceptions(upgradeException);
        }
        // If the select failed, the column is not cleared, so no code is lost.
        if (messageCollector.hasError()) {
            return messageCollector;
        }
        // Set Schedule D Code to null in 'ref_routing_point'

        messageCollector = MessageCollectorFactory.createMessageCollector();
        // A fresh collector is used, so the returned collector reports only the outcome of the
        // clearing update.
        try {
            ct.report("upgradeTask: setting schedule_dcodes to null...");
            String updateString = "UPDATE ref_routing_point SET schedule_dcode = null where schedule_dcode is not null";
            JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
            jt.update(updateString);
        } catch (BadSqlGrammarException e) {
            messageCollector.appendMessage(BizFailure.wrap(e));
        } catch (Exception upgradeException) {
            messageCollector.registerExceptions(upgradeException);
        }

        // The count is the number of codes saved in the map, not the number of rows the update
        // changed.
        ct.report("upgradeTask: backup successfgul for " + _gkeyDcodeMap.size() + " schedule_dcodes");
        return messageCollector;
    }


    private MessageCollector restoreScheduleDcodes() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        if (!_gkeyDcodeMap.isEmpty()) {
            try {
                CodeTimer ct = new CodeTimer(LOGGER, Level.WARN);
                ct.report("upgradeTask: reset schedule_dcodes ...");

                // Each saved gkey gets one parameterised update. The first exception ends the loop
                // and is recorded, and later rows stay null.
                for (Serializable pointGkey : _gkeyDcodeMap.keySet()) {
                    String updateString = "UPDATE ref_routing_point SET schedule_dcode = ? WHERE gkey = ?";
                    JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
                    jt.update(updateString, _gkeyDcodeMap.get(pointGkey), pointGkey);
                }
                ct.report("upgradeTask: reset schedule_dcodes completed successfully");
            } catch (BadSqlGrammarException e) {
                messageCollector.appendMessage(BizFailure.wrap(e));
            } catch (Exception upgradeException) {
                messageCollector.registerExceptions(upgradeException);
            }
        }
        return messageCollector;
    }

    private static final int BUILD_NUMBER = 240004;

    private static final String SCHEDULE_D_CODE = "schedule_dcode";

    private static final String GKEY = "gkey";

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction240004.class);

}
