/*
 * Turns ref_routing_point.schedule_kcode into a string column while keeping its data, under build
 * number 250010. alterLongToString first copies every non-null value into _gkeyKcodeMap by gkey
 * and blanks the column. It then asks the database helper to alter the column to a string of
 * length 19. A finally block puts the copied values back row by row. Each step reports problems
 * through a MessageCollector, and the restore messages are merged into the collector that
 * upgradeTask returns. The copy must run before the restore on the same instance, since the map is
 * the only link between them.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.time.CodeTimer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Alters ref_routing_point schedule_kcode to a string column.
 * <p/> The existing schedule_kcode values are backed up and cleared before the column is altered.
 * <p/> After alter,they are restored.
 */
public class ArgoUpgradeAction250010 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    private static final String ROUTING_POINT = "ref_routing_point";
    private static final String GKEY = "gkey";
    private static final String SCHEDULE_K_CODE = "schedule_kcode";
    public MessageCollector upgradeTask() {
        // Hibernate is quieted to WARN for the whole task. The finally block restores priorLevel
        // even when an exception escapes.
        Level priorLevel = LogUtils.pushLogLevel("org.hibernate", Level.WARN);
        try {
            CodeTimer ct = new CodeTimer(LOGGER, Level.WARN);
            ct.report("upgradeTask: ArgoUpgradeAction250010: started...");
            MessageCollector messageCollector =  alterLongToString(ROUTING_POINT, SCHEDULE_K_CODE);
            ct.report("upgradeTask: ArgoUpgradeAction250010: completed...");
            return messageCollector;
        } finally {
            Logger.getLogger("org.hibernate").setLevel(priorLevel);
        }
    }
    public MessageCollector alterLongToString(String inTableName, String inColName) {
        // A collector with an error from the copy or blanking step ends the method here, leaving
        // the column type unchanged.
        MessageCollector messageCollector = backUpExistingScheduleKcodes(inTableName,inColName);
        if (!messageCollector.hasError()) {
            try {
                CodeTimer ct = new CodeTimer(LOGGER, Level.WARN);
                // The length 19 is passed as the new string size of the column.
                _dbHelper.alterColumnToStringType(inTableName, inColName, 19);
                ct.report("upgradeTask: alterLongToString: completed successfully...");
            } catch (Exception upgradeException) {
                // The exception is stored on the backup collector instead of propagating, so the
                // restore below still runs.
                messageCollector.registerExceptions(upgradeException);
            } finally {
                // Running in finally puts the copied values back after both a successful and a
                // failed alter.
                MessageCollector restoreMessageCollector = restoreScheduleKcodes(inTableName,inColName);
                List msgs = restoreMessageCollector.getMessages();
                if (msgs != null && !msgs.isEmpty()) {
                    for (Iterator iterator = msgs.iterator(); iterator.hasNext(); ) {
                        MetafieldUserMessage e = (MetafieldUserMessage)iterator.next();
                        // Restore messages are re-added to the returned collector with the same
                        // severity, key and parms; the third argument is left null.
                        messageCollector.appendMessage(e.getSeverity(), e.getMessageKey(), null, e.getParms());
                    }
                }
            }
        }
    return messageCollector;
    }
    private MessageCollector backUpExistingScheduleKcodes(String inTableName, String inColName) {
        CodeTimer ct = new CodeTimer(LOGGER, Level.WARN);
        ct.report("upgradeTask: backup " + inColName);
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        try {
            // Null values are filtered out here, so they are neither saved nor rewritten later.
            String selectStr = "SELECT " + GKEY + "," + inColName + " from "
                               + inTableName + " WHERE " + inColName + " is not null";
            JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
            List<Map<String, Object>> scheduleKcodeList = jt.queryForList(selectStr);
            if (scheduleKcodeList != null && !scheduleKcodeList.isEmpty()) {
                for (Map<String, Object> mp : scheduleKcodeList) {
                    // The gkey is cast to Serializable to serve as the map key. The column value
                    // is turned into text, e.g. 12 becomes "12".
                    _gkeyKcodeMap.put((Serializable)mp.get(GKEY), String.valueOf(mp.get(inColName)));
                }
            }
        }
        catch (BadSqlGrammarException e) {
            // A grammar failure becomes a BizFailure message; other exceptions are registered as
            // is.
            messageCollector.appendMessage(BizFailure.wrap(e));
        }
        catch (Exception upgradeException) {
            messageCollector.registerExceptions(upgradeException);
        }
        // If reading failed, the blanking update is not attempted.
        if (messageCollector.hasError()) {
            return messageCollector;
        }
        // Clear all scheduleKcodes from the DB
        messageCollector = MessageCollectorFactory.createMessageCollector();
        try {
            ct.report("upgradeTask: setting null to.." + inColName);
            String updateString =
                    "UPDATE " + inTableName + " SET " + inColName + " = null where " + inColName + " is not null";
            JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
            // One statement nulls every non-null value at once, after all of them are in the map.
            jt.update(updateString);
        }
        catch (BadSqlGrammarException e) {
            messageCollector.appendMessage(BizFailure.wrap(e));
        }
        catch (Exception upgradeException) {
            messageCollector.registerExceptions(upgradeException);
        }
        // Logs how many values were saved into the map.
        ct.report("upgradeTask: backup successfgul for " + _gkeyKcodeMap.size() + inColName);

        return messageCollector;
    }
    private MessageCollector restoreScheduleKcodes(String inTableName, String inColName) {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        // An empty map means no rows to rewrite and an empty collector.
        if (!_gkeyKcodeMap.isEmpty()) {
            try {
                CodeTimer ct = new CodeTimer(LOGGER, Level.WARN);
                ct.report("upgradeTask: reset schedule_kcode");
                for (Serializable pointGkey : _gkeyKcodeMap.keySet()) {
                    String updateString =
                            "UPDATE " + inTableName + " SET " + inColName + " = ? WHERE " + GKEY + " = ?";
                    JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
                    // Each saved value is written back to the row with its gkey, using bind
                    // parameters for the value and key.
                    jt.update(updateString, new Object[]{_gkeyKcodeMap.get(pointGkey), pointGkey});
                }
                ct.report("upgradeTask: reset " + inColName + " completed successfully");
            } catch (BadSqlGrammarException e) {
                messageCollector.appendMessage(BizFailure.wrap(e));
            } catch (Exception upgradeException) {
                messageCollector.registerExceptions(upgradeException);
            }
        }
        return messageCollector;
    }
    /**
     * Filled by the backup step and read by the restore step. Entries are never removed, so they
     * last as long as the instance.
     */
    final Map<Serializable, String> _gkeyKcodeMap = new HashMap<Serializable,String>();
    @SuppressWarnings({"hiding"})
    private static final int BUILD_NUMBER = 250010;
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction250010.class);
}
