package com.talbero.framework.upgrade;

import java.util.Collection;

import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Brings the database of each module from its version up to the version of the running build by
 * running the upgrade actions in between.
 */
public interface IUpgradeManager {

  Integer getCurrentVersionNumber();

  void setCurrentVersionNumber(Integer inCurrentVersionNumber);

  Integer getDatabaseVersionNumber();

  void setDatabaseVersionNumber(Integer inDatabaseVersionNumber);

  boolean isEnabled();

  void setEnabled(boolean inEnabled);

  /**
   * Whether any module's database is older than its running build.
   */
  boolean isSchemaUpgradeRequired();

  void addModuleVersionManager(IModuleVersionManager inModuleVersionManager);

  /**
   * Collects the upgrade action beans of the bean factory.
   */
  void init(ListableBeanFactory inFactory);

  void init(Collection<IUpgradeAction> inActions);

  /**
   * Runs the pending upgrade actions of every module.
   */
  void upgradeToCurrent();
}
