package com.talbero.framework.upgrade;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Arrays;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Base class for upgrade actions.
 * 
 */
public abstract class AbstractUpgradeAction implements IUpgradeAction {
  /**
   * Gets the action priority
   *
   * @return
   */
  public Integer getActionPriority() {
    // Always 10, because _actionPriority is final and set once. Subclasses change it only by
    // overriding this getter.
    return _actionPriority;
  }

  /**
   * Sets the database helper
   *
   * @param inDbHelper
   */
  public void setDbHelper(DatabaseHelper inDbHelper) { _dbHelper = inDbHelper; }

  /**
   * Sets whether the task runs on every upgrade
   *
   * @param inAlwaysRun
   */
  public void setAlwaysRun(boolean inAlwaysRun) {
    _alwaysRun = inAlwaysRun;
  }

  /**
   * Returns true if the task needs to run on every upgrade.
   *
   * @return
   */
  public boolean alwaysRun() {
    return _alwaysRun;
  }

  public void setInitialAction(boolean inInitialAction) { _initialAction = inInitialAction; }
  
  public boolean isInitialAction() { return _initialAction; }


  /* (non-Javadoc)
* @see com.talbero.framework.upgrade.UpgradeAction#getDescription()
   */
  public String getDescription() {
    return _description;
  }

  /**
   * Gets the database helper, looking it up if it was not set
   *
   * @return
   */
  public DatabaseHelper getDbHelper() {
    // Looked up from the bean registry on first use and then kept. A helper passed to setDbHelper
    // is never replaced.
    if (_dbHelper == null) {
      _dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
    }
    return _dbHelper;
  }

  /* (non-Javadoc)
* @see com.talbero.framework.upgrade.UpgradeAction#getModuleName()
   */
  public String getModuleName() {
    return _moduleName;
  }

  /**
   *
   * @param inModuleName
   */
  public void setModuleName(String inModuleName) {
    _moduleName = inModuleName;
  }

  /**
   * Performs a DropFKConstraint action and logs if something went wrong during execution
   *
   * @param inOutMc metrics (either returned or used inside the method signaling the success or issues that caused by the method
   * @param inTableName
   * @param inColumnNames
   */
  protected void assertDropFkConstraint(@NotNull MessageCollector inOutMc,
                                        @NotNull String inTableName,
                                        @NotNull String[] inColumnNames) {
    // Fetches the helper through getDbHelper, which looks it up if setDbHelper was not called.
    // A missing constraint only logs a warning and adds no error, so running the action again
    // after the drop is harmless.
    if (getDbHelper().findFKConstraintNameByColumnNames(inTableName, inColumnNames) == null) {
      LOGGER.warn("Foreign key constraint does not exist on table " + inTableName + " on columns " + Arrays.toString(inColumnNames));
      return;
    }

    boolean success = _dbHelper.dropFKConstraintByColumnNames(inTableName, inColumnNames);
    // A failed drop is added to the collector rather than thrown, so the caller decides whether
    // the upgrade stops.
    if (!success) {
      inOutMc.appendMessage(BizFailure.create(
              "Cannot drop FK constraint for table " + inTableName + " on columns " + Arrays.toString(inColumnNames)));
    }
  }

  /**
   * Final, so getDescription returns this text unless a subclass overrides the getter.
   */
  protected final String _description = "NOT DEFINED";
  protected final Integer _actionPriority = new Integer("10");

  protected static final String BLOB_MODIFICATION_ERROR = "Unsuccessful column modification. It may happen if the column has BLOB type already. In this case the error could be ignored. Please check the actual type of the column.\n";


  protected DatabaseHelper _dbHelper;

  /**
   * This flag and _initialAction stay false until their setters are called.
   */
  protected boolean _alwaysRun;
  
  protected boolean _initialAction;
  
  protected String _moduleName;


  private static final Logger LOGGER = Logger.getLogger(AbstractUpgradeAction.class);
}
