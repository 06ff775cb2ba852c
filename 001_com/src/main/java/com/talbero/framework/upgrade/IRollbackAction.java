package com.talbero.framework.upgrade;

import com.talbero.framework.util.message.MessageCollector;

/**
 * An upgrade action whose changes can be undone.
 */
public interface IRollbackAction {

  /**
   * Undoes what the upgrade task did.
   *
   * @return the messages of the rollback; null or empty when it went well
   */
  MessageCollector rollback();
}
