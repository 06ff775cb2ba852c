/*
 * Converts ref_routing_point.schedule_dcode to a string type while keeping its data. upgradeTask
 * saves each non-null value into _gkeyDcodeMap by gkey and nulls the column, then alters the
 * column to a string of length 19 and writes the saved values back. The restore is not in a
 * finally block: it runs on the success path, or in the catch after an exception. A backup error
 * returns before the alter. Hibernate logging is held at WARN throughout and reset in the finally
 * block.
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
 * Alters ref_routing_point schedule_dcode to a string column.
 * <p/> The existing schedule_dcode values are backed up and cleared before the column is altered. After alter,they are restored.
 */
public class ArgoUpgradeAction250011 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    private static final String GKEY = "gkey";
    private static final String SCHEDULE_D_CODE = "schedule_dcode";

    public MessageCollector upgradeTask() {
        final Level prevLevel = LogUtils.pushLogLevel("org.hibernate", Level.WARN);
        CodeTimer ct = new CodeTimer(LOGGER, Level.WARN);
        ct.report("upgradeTask: ArgoUpgradeAction250011: started...");
        // This empty collector is replaced by the backup result before any later step.
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        try {
            messageCollector = backUpExistingScheduleDcodes();
            if (messageCollector.hasError()) {
                // Returning here still passes through the finally block, so the log level is
                // reset. No alter or restore runs.
                return messageCollector;
            }
            // Table and column names are fixed here rather than passed in; 19 is the new string
            // length.
            _dbHelper.alterColumnToStringType("ref_routing_point", SCHEDULE_D_CODE, 19);
            // Runs only when the alter returns normally. An exception goes to the catch, which
            // restores the backed-up values.
            messageCollector = restoreScheduleDcodes();
            ct.report("upgradeTask: ArgoUpgradeAction250011: completed successfully...");
        }
        catch (Exception upgradeException) {
            LOGGER.error(upgradeException.getLocalizedMessage());
            // The exception is logged and registered on the current collector, which normally
            // holds the error-free backup result.
            messageCollector.registerExceptions(upgradeException);
            // The restore's returned collector is not kept, so only the alter exception reaches
            // the caller.
            restoreScheduleDcodes();
        }
        finally {
            Logger.getLogger("org.hibernate").setLevel(prevLevel);
        }
        return messageCollector;
    }
    private MessageCollector backUpExistingScheduleDcodes() {
        CodeTimer ct = new CodeTimer(LOGGER, Level.WARN);
        ct.report("upgradeTask: backup schedule_dcodes ...");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        try {
            String selectStr = "SELECT " + GKEY + "," + SCHEDULE_D_CODE + " from "
                               + "ref_routing_point" + " WHERE " + SCHEDULE_D_CODE + " is not null";
            JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
            List<Map<String, Object>> scheduleDcodeList = jt.queryForList(selectStr);
            if (scheduleDcodeList != null && !scheduleDcodeList.isEmpty()) {
                for (Map<String, Object> mp : scheduleDcodeList) {
                    // Each value is kept as text via String.valueOf, e.g. 907 becomes "907". A
                    // repeated gkey replaces the earlier entry.
                    _gkeyDcodeMap.put((Serializable)mp.get(GKEY), String.valueOf(mp.get(SCHEDULE_D_CODE)));
                }
            }
        }
        catch (BadSqlGrammarException e) {
            // Grammar errors are wrapped in a BizFailure message; any other exception is
            // registered directly.
            messageCollector.appendMessage(BizFailure.wrap(e));
        }
        catch (Exception upgradeException) {
            messageCollector.registerExceptions(upgradeException);
        }
        // A failed read skips the clearing update and returns the error to upgradeTask.
        if (messageCollector.hasError()) {
            return messageCollector;
        }
        // Clear all scheduleDcodes from the DB
        messageCollector = MessageCollectorFactory.createMessageCollector();
        try {
            ct.report("upgradeTask: setting schedule_dcodes to null...");
            // Nulls every non-null value in one statement, only after all of them are saved in the
            // map.
            final String updateString = "UPDATE ref_routing_point SET schedule_dcode = null where schedule_dcode is not null";
            JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
            jt.update(updateString);
        }
        catch (BadSqlGrammarException e) {
            messageCollector.appendMessage(BizFailure.wrap(e));
        }
        catch (Exception upgradeException) {
            messageCollector.registerExceptions(upgradeException);
        }
        // The number logged is the map size, i.e. the rows saved.
        ct.report("upgradeTask: backup successfgul for " + _gkeyDcodeMap.size() + " schedule_dcodes");
        return messageCollector;
    }
    private MessageCollector restoreScheduleDcodes() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        // Nothing saved means no UPDATE runs and an empty collector comes back.
        if (!_gkeyDcodeMap.isEmpty()) {
            try {
                CodeTimer ct = new CodeTimer(LOGGER, Level.WARN);
                ct.report("upgradeTask: reset schedule_dcodes ...");
                for (Serializable pointGkey : _gkeyDcodeMap.keySet()) {
                    String updateString = "UPDATE ref_routing_point SET schedule_dcode = ? WHERE gkey = ?";
                    JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
                    // One bound UPDATE per saved gkey puts its text value back into that row.
                    jt.update(updateString, new Object[]{_gkeyDcodeMap.get(pointGkey), pointGkey});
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
    /**
     * Written only by the backup and read only by the restore. Its entries stay for the instance's
     * lifetime.
     */
    final Map<Serializable, String> _gkeyDcodeMap = new HashMap<Serializable,String>();
    @SuppressWarnings({"hiding"})
    private static final int BUILD_NUMBER = 250011;
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction250011.class);
}
