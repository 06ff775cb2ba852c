package com.talbero.framework.upgrade;

/**
 * This class is intended to cover version of application logical module.
 *
 */
public class ModuleVersionManager implements IModuleVersionManager {

  /**
   * Returns module (application) version build number.
   *
   * @return
   */
  public Integer getCurrentVersionNumber() {
    return _currentVersionNumber;
  }

  /**
   * Returns the database version build number.
   *
   * @return
   */
  public Integer getDbVersionNumber() {
    return _dbVersionNumber;
  }

  /**
   *  Sets the database version build number.
   * @param inDbVersionNumber
   */
  public void setDbVersionNumber(Integer inDbVersionNumber) {
    _dbVersionNumber = inDbVersionNumber;
  }

  /**
   * Sets module's version build number.
   * @param inCurrentVersionNumber
   */
  public void setCurrentVersionNumber(Integer inCurrentVersionNumber) {
    _currentVersionNumber = inCurrentVersionNumber;
  }

  /**
   * Returns module name.
   * @return
   */
  public String getModuleName() {
    return _moduleName;
  }

  /**
   * Sets the module name.
   * @param inModuleName
   */
  public void setModuleName(String inModuleName) {
    _moduleName = inModuleName;
  }

  /**
   * Returns true if need to run upgrade (build number from database is less then current).
   * @return
   */
  public boolean isSchemaUpgradeRequired() {
    // Both numbers must be set, since unboxing a null throws NullPointerException. For example,
    // current 120 and db 118 give true; equal numbers, or a database ahead of the code, give
    // false.
    return _currentVersionNumber > _dbVersionNumber;
  }

  public String toString() {
    // Object.toString adds the class name and identity hash, which tells apart managers of the
    // same module.
    return _moduleName + " db=" + _dbVersionNumber + " current=" + _currentVersionNumber + " " + super.toString();
  }

  // The current version number of the module
  private Integer _currentVersionNumber;

  // The latest upgraded version
  private Integer _dbVersionNumber;

  // this is module name.
  private String _moduleName;
}
