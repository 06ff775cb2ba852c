package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;

/**
 * The upgrade action that drops the index (MySQL) or the constraint (other databases) on ref_snx_mailbox.name.
 */
public class ArgoUpgradeAction108008 extends AbstractUpgradeAction {

  /*
   * Get the appropriate build number.
   * @return the appropriate build number.
   */
  public Integer getBuildNumber() {
    return _buildNumber;
  }
  /**
   * The upgrade action for dropping the index or constraint on ref_snx_mailbox.name.
   * @return An error messages
   */
  public MessageCollector upgradeTask() {
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    // With no helper this returns an empty collector and does nothing.
    if(_dbHelper != null) {
      try {
        // On MySQL the index on name is dropped only if it exists. Every other database drops the
        // constraint defined on the name column.
        if(_dbHelper.isDatabaseType(DatabaseType.MYSQL)) {
         _dbHelper.dropIndexIfExists("ref_snx_mailbox", new String[]{"name"});
        }
        else {
          _dbHelper.dropConstraintByColumnNames("ref_snx_mailbox", new String[]{"name"});
        }
      } catch (BadSqlGrammarException e) {
        messageCollector.appendMessage(BizFailure.wrap(e));
      } catch (Exception e) {
        LOGGER.warn("Problem updating ref_snx_mailbox table : " + e);
        messageCollector.appendMessage(BizFailure.wrap(e));
      }
    }
    return messageCollector;
  }
  private Integer _buildNumber = new Integer(108008);
  private static final Logger LOGGER  = Logger.getLogger(ArgoUpgradeAction108008.class);
}
