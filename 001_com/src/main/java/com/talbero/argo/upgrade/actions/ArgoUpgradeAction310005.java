/*
 * Cleans xps_stackstatus in two passes with one JdbcTemplate, and only on SQL Server, MySQL or
 * Oracle. First, rows whose status_chars is exactly ten spaces are deleted. Then the rest are read
 * in gkey order and keyed by yard and bin name. For each later row in a group, its status is
 * merged into the first row's, the later row is deleted and the first row's status is rewritten.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.util.SqlQueryUtil;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Deletes stack status rows that are entirely blank, then folds rows sharing a bin name in the same
 * yard into the one with the lowest gkey.
 */
public class ArgoUpgradeAction310005 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    /**
     * Remove blank and remove duplicate stack status
     */
    @Override
    public MessageCollector upgradeTask() {
        LOGGER.warn("ArgoUpgradeAction310005: Delete blank and duplicate stack status");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        DatabaseType dbType = getDbHelper().databaseType();
        if (null == _dbHelper
                || (!DatabaseType.SQLSERVER.equals(dbType) && !DatabaseType.MYSQL.equals(dbType) && !DatabaseType.ORACLE.equals(dbType))) {
            return messageCollector;
        }
        JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
        try {
            // Delete stacks that have no status
            String deleteSql = "delete from " + XPS_STACKSTATUS + " where status_chars = '          '";

            // Only a value of exactly ten spaces matches; rows of any other length or content stay
            // for the merge pass.
            jt.update(deleteSql);
            // Merge duplicate stacks
            List<Map<String, Object>> stackStatuses = jt.queryForList("select * from " + XPS_STACKSTATUS + " order by gkey");
            // Rows are grouped by yard and bin name, so only rows of the same bin in the same yard
            // are merged.
            Map<String, StackCache> stacks = new HashMap<>();
            for (Map<String, Object> entry : stackStatuses) {
                Long gkey = SqlQueryUtil.getLong(entry.get("gkey"));
                Long yard = SqlQueryUtil.getLong(entry.get("yard"));
                String binName = (String) entry.get("bin_name");
                String status = (String) entry.get("status_chars");
                // Example: yard 5 and bin "A01" give the key "5:A01"; a null bin name appears as
                // the text "null" in the key.
                String stackKey = yard + ":" + binName;
                StackCache stack = stacks.get(stackKey);
                if (stack == null) {
                    stack = new StackCache();
                    stack.setGkey(gkey);
                    stack.setYard(yard);
                    stack.setBinName(binName);
                    stack.setStatus(status);
                    stacks.put(stackKey, stack);
                } else {
                    LOGGER.warn("Duplicate stack status found " + binName + " status=" + stack.getStatus() + " and " + status + " in yard " + yard);
                    // merge status: blanks in the kept status are filled from the duplicate
                    String mergedStatus = merge(stack.getStatus(), status);
                    // The cache holds the merged status, so a third duplicate is merged into the
                    // result of the earlier merges.
                    stack.setStatus(mergedStatus);
                    LOGGER.warn("Merged status =" + mergedStatus);
                    // delete duplicate stack record
                    deleteSql = "delete from " + XPS_STACKSTATUS + " where gkey = " + gkey;
                    jt.update(deleteSql);
                    String updateSql = "update " + XPS_STACKSTATUS + " set status_chars=? where gkey = ?";
                    // The kept row is rewritten after every duplicate, with its gkey taken from
                    // the cache and the status bound as a parameter.
                    jt.update(updateSql, mergedStatus, stack.getGkey());
                }
            }
        } catch (BadSqlGrammarException e) {
            messageCollector.appendMessage(BizFailure.wrap(e));
        } catch (Exception e) {
            LOGGER.warn("ArgoUpgradeAction310005: Problem in upgrade action " + e);
            messageCollector.appendMessage(BizFailure.wrap(e));
        }

        return messageCollector;
    }

    /**
     * Returns the old status with each blank filled from the same position of the new one; a
     * position blank in both stays blank, and the result keeps the old length. Example: "A  B"
     * merged with "XYZW" gives "AYZB".
     */
    private static String merge(String inOldStatus, String inNewStatus) {
        char[] s1 = inOldStatus.toCharArray();
        char[] s2 = inNewStatus.toCharArray();
        for (int i = 0; i < s1.length; i++) {
            if (s2.length > i) {
                if (s1[i] == ' ' && s2[i] != ' ') s1[i] = s2[i];
            }
        }
        return new String(s1);
    }

    private Integer _buildNumber = 310005;
    private static final String XPS_STACKSTATUS = "xps_stackstatus";
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction310005.class);

    public static final String BEAN_ID = "argoUpgradeAction310005";
    /**
     * One entry per yard and bin, holding the kept row's gkey and its current merged status;
     * during the scan only the gkey and status are read back.
     */
    private static class StackCache {
        private long _gkey;
        private long _yard;
        private String _binName;
        private String _status;

        public long getGkey() {
            return _gkey;
        }

        public void setGkey(long inGkey) {
            this._gkey = inGkey;
        }

        public long getYard() {
            return _yard;
        }

        public void setYard(long inYard) {
            this._yard = inYard;
        }

        public String getBinName() {
            return _binName;
        }

        public void setBinName(String inBinName) {
            this._binName = inBinName;
        }

        public String getStatus() {
            return _status;
        }

        public void setStatus(String inStatus) {
            this._status = inStatus;
        }
    }
}
