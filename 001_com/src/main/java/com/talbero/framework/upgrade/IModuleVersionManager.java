package com.talbero.framework.upgrade;

/**
 * Knows the version of one module: the one the database is at and the one of the running build.
 */
public interface IModuleVersionManager {

  Integer getCurrentVersionNumber();

  void setCurrentVersionNumber(Integer inCurrentVersionNumber);

  Integer getDbVersionNumber();

  void setDbVersionNumber(Integer inDbVersionNumber);

  String getModuleName();

  void setModuleName(String inModuleName);

  /**
   * Whether the database is older than the running build of the module.
   */
  boolean isSchemaUpgradeRequired();
}
