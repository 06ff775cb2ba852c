package com.talbero.framework.upgrade;

import com.talbero.framework.util.message.MessageCollector;

import org.jetbrains.annotations.Nullable;

/**
 * One step of a module's database upgrade, run once when the database is older than its build
 * number (or on every upgrade when it always runs).
 */
public interface IUpgradeAction {

  /**
   * The build the action belongs to; actions run in build number order.
   */
  Integer getBuildNumber();

  String getDescription();

  /**
   * Performs the upgrade.
   *
   * @return the messages of the task; null when there are none
   */
  @Nullable
  MessageCollector upgradeTask();

  void setAlwaysRun(boolean inAlwaysRun);

  /**
   * Whether the action runs on every upgrade, whatever the database version.
   */
  boolean alwaysRun();

  /**
   * Whether the action belongs to the initial actions run when the schema is first built.
   */
  boolean isInitialAction();

  void setInitialAction(boolean inInitialAction);

  /**
   * The module whose version the action upgrades.
   */
  String getModuleName();

  void setModuleName(String inModuleName);
}
