/*
 * Removes stack status rows whose status is the blank literal, then collapses the remaining rows
 * that share a yard and bin name into one row. Rows are read in gkey order, so the first row seen
 * for a stack is kept. Each later row for that stack has its characters merged into the kept row's
 * status, is deleted, and the kept row is rewritten with the merged status. A private cache class
 * holds the kept row's gkey and running status between iterations. SQL errors end the pass and
 * come back as failures in the collector instead of being thrown.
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
 * This upgrade action deletes data from stack status and make
 * one row of stack status for one stack
 *
 */
public class ArgoUpgradeAction310005 extends AbstractUpgradeAction {
  /**
   * Returned by getBuildNumber as the build this action belongs to.
   */
  private Integer _buildNumber = 310005;
  private static final String XPS_STACKSTATUS = "xps_stackstatus";
  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction310005.class);
  public static final String BEAN_ID = "argoUpgradeAction310005";

  public Integer getBuildNumber() {
    return _buildNumber;
  }

  public MessageCollector upgradeTask() {
    LOGGER.warn("ArgoUpgradeAction310005: Delete blank and duplicate stack status");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

    DatabaseType dbType = getDbHelper().databaseType();
    // Only SQL Server, MySQL and Oracle are handled; on any other type nothing runs and an empty
    // collector is returned.
    if (null != _dbHelper && (DatabaseType.SQLSERVER.equals(dbType) ||
                              DatabaseType.MYSQL.equals(dbType)     ||
                              DatabaseType.ORACLE.equals(dbType))) {
      JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
      try {
        // Blank rows are removed first so they never become the kept row of a stack or feed a
        // merge.
        String deleteSql = "delete from xps_stackstatus where status_chars = '          '";
        jt.update(deleteSql);

        // Ordering by gkey makes the lowest gkey the surviving row for each stack.
        List<Map<String, Object>> stackStatuses = jt.queryForList("select * from xps_stackstatus order by gkey");

        // Keyed by yard and bin_name, so only rows with the same bin name in the same yard count
        // as one stack.
        Map<String, StackCache> stacks = new HashMap<>();
        for (Map<String, Object> entry : stackStatuses) {
          Long gkey = SqlQueryUtil.getLong(entry.get("gkey"));
          Long yard = SqlQueryUtil.getLong(entry.get("yard"));
          String binName = (String) entry.get("bin_name");
          String status = (String) entry.get("status_chars");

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
            // The merge is cumulative: a third duplicate is merged into the already merged status,
            // not into the stored original.
            String mergedStatus = merge(stack.getStatus(), status);
            stack.setStatus(mergedStatus);

            LOGGER.warn("Merged status =" + mergedStatus);
            // The duplicate is deleted before the survivor is updated; the survivor's gkey comes
            // from the cache, not from the current row.
            deleteSql = "delete from xps_stackstatus where gkey = " + gkey;
            jt.update(deleteSql);
            String updateSql = "update xps_stackstatus set status_chars=? where gkey = ?";
            jt.update(updateSql, mergedStatus, stack.getGkey());
          }
        }
      } catch (BadSqlGrammarException e) {
        // Grammar errors are wrapped without logging, while other failures below are logged first.
        messageCollector.appendMessage(BizFailure.wrap(e));
      } catch (Exception e) {
        LOGGER.warn("ArgoUpgradeAction310005: Problem in upgrade action " + e);
        messageCollector.appendMessage(BizFailure.wrap(e));
      }
    }
    return messageCollector;
  }

  /**
   * Keeps each character of the old status and fills only its blanks from the new one at the same
   * position. The result has the old status's length, so new characters past that length are
   * dropped. Example: "X  " and " R6" give "XR6"; " 4     " and " 3    " keep " 4     " because
   * position 1 is already '4'.
   */
  private static String merge(String inOldStatus, String inNewStatus) {
    char[] s1 = inOldStatus.toCharArray();
    char[] s2 = inNewStatus.toCharArray();

    for (int i = 0; i < s1.length; i++) {
      if (s2.length > i) {
        if (s1[i] == ' ' && s2[i] != ' ') {
          s1[i] = s2[i];
        }
      }
    }

    return new String(s1);
  }

  /**
   * Running state for one stack: the surviving row's gkey and its status merged so far.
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
      _gkey = inGkey;
    }

    public long getYard() {
      return _yard;
    }

    public void setYard(long inYard) {
      _yard = inYard;
    }

    public String getBinName() {
      return _binName;
    }

    public void setBinName(String inBinName) {
      _binName = inBinName;
    }

    public String getStatus() {
      return _status;
    }

    public void setStatus(String inStatus) {
      _status = inStatus;
    }
  }
}
