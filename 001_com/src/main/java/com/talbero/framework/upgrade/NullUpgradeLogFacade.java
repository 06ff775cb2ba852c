/*
 * Implements the upgrade log facade with empty methods. Logging outcomes, events and schema
 * upgrades, and locking for upgrade, all do nothing, so no event is stored and these calls leave
 * the passed message collector unchanged.
 */
package com.talbero.framework.upgrade;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Collection;

/**
 * Upgrade log facade that does nothing; no events are stored to the database.
 */
public class NullUpgradeLogFacade implements IUpgradeLogBizFacade {
  public void logStateFailure(UserContext inUuserContext, MessageCollector inOutMessageCollector) {
  }

  public void logStateSuccess(UserContext inUuserContext, MessageCollector inOutMessageCollector, String inVersion) {
  }

  public void lockForUpgrade(UserContext inUserContext, MessageCollector inOutMessageCollector) {
  }

  public void logEvents(UserContext inUserContext, MessageCollector inOutMessageCollector, Collection inUpgradeEvents) {
  }

  public void logSchemaUpgrade(UserContext inUserContext, MessageCollector inOutMessageCollector, IUpgradeManager inUpgradeManager) {
  }
}
