/*
 * Runs startup database checks after the session factory is built. It first validates the spatial
 * index definitions and fails startup if any error text is produced. Then, only when the upgrade
 * manager reports a pending schema upgrade and the auto-add setting is on, it adds the indexes the
 * index manager reports as missing. Both setters must be called before postInitialize. The logger
 * is forced to INFO for the run so the timing reports are written.
 */
package com.talbero.framework.persistence;

import com.talbero.carina.performance.persistence.DbPerformanceBizFacadeFactory;
import com.talbero.carina.performance.persistence.IDbPerformanceBizFacade;
import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.hibernate.AbstractSessionFactoryPostInitializer;
import com.talbero.framework.persistence.util.DatabaseUtils;
import com.talbero.framework.upgrade.IUpgradeManager;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.time.CodeTimer;

import java.util.Collections;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Database checks run after the session factory is initialized: validates spatial indexes and,
 * when a schema upgrade is required, adds missed indexes.
 */
public class DatabasePostInitializer extends AbstractSessionFactoryPostInitializer {

  /**
   * Post initialization process for HBM entities.
   */
  @Override
  public void postInitialize(ListableBeanFactory inBeanFactory) {
    // Saves the configured level so the finally block can put it back even when validation throws.
    Level currentLevel = LOGGER.getLevel();
    LOGGER.setLevel(Level.INFO);
    try {
      CodeTimer codeTimer = new CodeTimer(LOGGER);
      validateSpatialIndexes();
      codeTimer.report("Spatial indexes have been validated");
      // Index repair is skipped entirely when no schema upgrade is pending, even if indexes are
      // missing.
      if (_upgradeManager.isSchemaUpgradeRequired()) {
        LOGGER.info("Create missed indexes...");
        createMissedIndexes();
        codeTimer.report("Missed indexes processing is completed");
      }
    } finally {
      LOGGER.setLevel(currentLevel);
    }
  }

  public void setDbHelper(DatabaseHelper inDbHelper) {
    _dbHelper = inDbHelper;
  }

  public void setUpgradeManager(IUpgradeManager inIUpgradeManager) {
    _upgradeManager = inIUpgradeManager;
  }

  /**
   * Looks up the performance facade bean and stops the slow query log only when it is running. A
   * null facade only logs a warning, and any Throwable, such as a missing bean, is caught and
   * logged, so this never stops startup.
   */
  private static void enforceStoppingMysqlSlowQueryLog() {
    // MySql parameters require manual starting the log but may crash itself due to increase disk requirement
    // implement a safety measure
    try {
      DbPerformanceBizFacadeFactory dbPerformanceBizFacadeFactory =
              (DbPerformanceBizFacadeFactory) Roastery.getBean("dbPerformanceBizFacade");
      IDbPerformanceBizFacade dbPerformanceBizFacade =
              dbPerformanceBizFacadeFactory.getPerformanceBizFacade();
      if (dbPerformanceBizFacade == null) {
        DEV_LOGGER.warn("You will not be able to use certain performance screens such as top sql " +
                "for mysql. System cannot get IDbPerformanceBizFacade bean because the framework " +
                "performance screens do not support the database or version. ");
      } else if (dbPerformanceBizFacade.isSlowQueryLogStarted()) {
        dbPerformanceBizFacade.stopSlowQueryLog();
      }
    } catch (Throwable t) {
      DEV_LOGGER.warn("System will not be able to check for slow query logging in mysql since second data source " +
              "may not have been configured. " + t);
    }
  }

  private void createMissedIndexes() {
    // The setting is read through the injected DatabaseHelper, so _dbHelper must be set before
    // postInitialize runs.
    boolean addIndexes = DatabaseUtils.isConfigSettingOn(_dbHelper, FrameworkConfig.AUTO_ADD_MISSED_INDEXES);
    if (addIndexes) {
      IIndexManager indexManager = (IIndexManager)Roastery.getBean("indexManager");
      List<ICarinaIndex> missedIndexes = Collections.emptyList();
      missedIndexes = indexManager.getMissedIndexesToAdd();
      indexManager.addMissedIndexes(missedIndexes);
    } else {
      LOGGER.warn("Auto adding indexes option is set to false. Any missing indexes will not be created.");
    }
  }

  /**
   * Errors from the check-and-fix pass come first, followed by the validation errors. If the
   * combined text is non-empty, a header is prepended, the text is logged fatal and a BizFailure
   * is thrown.
   */
  public static void validateSpatialIndexes() {
    StringBuilder errors = DatabaseUtils.checkAndFixSpatialIndexesDefinition();
    errors = errors.append(DatabaseUtils.validateSpatialIndexes());
    if (errors.length() > 0) {
      errors.insert(0,
              "\n#############################################\n"
                      + "Following errors in the HBM definitions were found:\n");
      LOGGER.fatal(errors);
      throw BizFailure.create(errors.toString());
    }
  }

  private DatabaseHelper _dbHelper;
  private IUpgradeManager _upgradeManager;

  private static final Logger DEV_LOGGER = Logger.getLogger("dev." + DatabasePostInitializer.class.getName());
  private static final Logger LOGGER = Logger.getLogger(DatabasePostInitializer.class);
}
