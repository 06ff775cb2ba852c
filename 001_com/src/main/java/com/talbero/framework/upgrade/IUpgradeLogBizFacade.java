package com.talbero.framework.upgrade;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Collection;

/**
 * Records the course of a database upgrade.
 */
public interface IUpgradeLogBizFacade {

  /**
   * Takes the lock that keeps other nodes from upgrading at the same time.
   */
  void lockForUpgrade(UserContext inUserContext, MessageCollector inOutMessageCollector);

  /**
   * Stores the upgrade log events.
   */
  void logEvents(UserContext inUserContext, MessageCollector inOutMessageCollector, Collection inEvents);

  void logStateFailure(UserContext inUserContext, MessageCollector inOutMessageCollector);

  void logStateSuccess(UserContext inUserContext, MessageCollector inOutMessageCollector, String inVersion);

  /**
   * Records the versions the upgrade manager moved the schema between.
   */
  void logSchemaUpgrade(UserContext inUserContext, MessageCollector inOutMessageCollector, IUpgradeManager inUpgradeManager);
}
