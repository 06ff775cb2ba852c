package com.talbero.argo.upgrade.actions;

import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Level;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Common logic required for running test cases against database upgrade action logic implementations.
 *
 */
public abstract class AbstractArgo35626UpgradeActionTestCase extends BaseArgoTestCase {

  /**
   * Constructor invoked from derived test cases as a result of JUnit.
   *
   * @param inTestName - the name of the test maintained by JUnit
   * @param inArgoUpgradeActionLogic - the upgrade action logic being tested
   */
  public AbstractArgo35626UpgradeActionTestCase(@Nullable final String inTestName, @NotNull final IArgoUpgradeActionLogic inArgoUpgradeActionLogic) {
    super(inTestName);
    // The logic runs once per test, from runDatabaseUpgradeActionLogic.
    _argoUpgradeActionLogic = inArgoUpgradeActionLogic;
  }

  /**
   * Prepares Hibernate, deletes any previously created test data, restarts Hibernate, and creates fresh data, then
   * downgrades the database, restarting Hibernate after each step.
   *
   * @throws Exception any exceptions thrown by downstream calls
   */
  @Override
  public void setUp() throws Exception {
    super.setUp();

    // Hibernate must be running before the delete, which clears data left behind by an earlier run
    // that did not reach tearDown.
    startHibernateForTestCase();
    deleteTestData();
    // Each phase runs against a newly started Hibernate rather than the one used by the phase
    // before it.
    resetHibernate();

    createTestData();
    resetHibernate();

    // The downgrade runs after the data exists, so the fresh data is pushed into the pre-upgrade
    // state that the test expects to detect.
    downgradeDatabase();
    resetHibernate();
  }

  /**
   * Clean up test data and hibernate.
   *
   * @throws Exception any subsequent exceptions
   */
  @Override
  public void tearDown() throws Exception {
    // Test data is removed while Hibernate is still running, and Hibernate is ended only after
    // that.
    deleteTestData();
    endHibernate();
    super.tearDown();
  }

  /**
   * Runs the database upgrade action logic directly, then executes the issue finding logic to ensure it detects no more data issues.  Performs verification assertions.
   */
  public void testUpgradeAction() {
    // A limit of 1 is enough here, because this step only needs to know that at least one issue
    // exists.
    final Collection<String> preUpgradeIssues = findUpgradeIssues(1);
    // If the downgrade left no issues, a clean result after the upgrade would prove nothing, so
    // the test fails here instead.
    assertTrue("database already in an upgraded state; meaningful test cannot be performed", (preUpgradeIssues.size() > 0));

    runDatabaseUpgradeActionLogic();
    // The restart makes the post-upgrade check read through a newly started Hibernate rather than
    // the session used by the upgrade.
    resetHibernate();

    // Up to 5 issues are collected so that a failure message can list several at once. Any
    // non-empty result fails the test.
    final Collection<String> postUpgradeIssues = findUpgradeIssues(MAX_REPORTED_ISSUES);
    assertTrue(postUpgradeIssues.toString(), (postUpgradeIssues.size() == 0));
  }

  /**
   * Helper method to enable easy enablement of logging to a specified level for a specified set of classes.  Changes only the levels; appenders are unaffected.
   *
   * @param inLoggerLevel the level to set the loggers to
   * @param inClassesToWatch the classes to change the logger level for
   */
  public void configureLoggerLevels(@NotNull final Level inLoggerLevel, @NotNull final Class[] inClassesToWatch) {
    // Levels set here are not restored anywhere in this class.
    for (final Class classToWatch : inClassesToWatch) {
      LogUtils.setLogLevel(classToWatch, inLoggerLevel);
    }
  }

  /**
   * Method to end and restart Hibernate.
   */
  public void resetHibernate() {
    endHibernate();
    startHibernateForTestCase();
  }

  /**
   * Generates an issue string when there is no entity with a human-readable reference key in scope.
   *
   * @param inObject object being reported on
   * @param inIssueDetailText the detail to be included in the issue text
   * @return the issue string for the entity
   */
  @NotNull
  public String generateIssueTextForEntity(@NotNull final Object inObject, final String inIssueDetailText) {
    return (inObject + ": " + inIssueDetailText);
  }

  /**
   * Generates an issue string using the passed in entity's human-readable reference key.
   *
   * @param inEntity entity being reported on
   * @param inIssueDetailText the detail to be included in the issue text
   * @return the issue string for the entity
   * @see #generateIssueTextForEntity(Object, String) 
   */
  @NotNull
  public String generateIssueTextForEntity(@NotNull final Entity inEntity, final String inIssueDetailText) {
    // The human-readable key replaces the entity in the text, so the issue reads "<key>:
    // <detail>".
    return (generateIssueTextForEntity(inEntity.getHumanReadableKey(), inIssueDetailText));
  }

  /**
   * Checks an enum value and appends an issue if the enum value has a data problem.
   *
   * @param inOutUpgradeIssues the issues to add to
   * @param inThisEntity the entity requesting the check
   * @param <T> the expected enum type
   * @param inEnumClass the expected enum class
   * @param inEnumFieldId the field on which the enum value resides
   * @param inEnumInstance the enum instance to check
   * @param inEnumXps the enum xps value
   */
  public <T extends AtomizedEnum> void checkEnum(@NotNull final List<String> inOutUpgradeIssues,
                                                 @NotNull final Entity inThisEntity, @NotNull final Class<T> inEnumClass, @NotNull final MetafieldId inEnumFieldId,
                                                 @Nullable final T inEnumInstance, @Nullable final Long inEnumXps) {
    // Only a missing enum value is reported, and the detail is the enum class's simple name.
    if (inEnumInstance == null) {
      inOutUpgradeIssues.add(generateIssueTextForEntity(inThisEntity, inEnumClass.getSimpleName()));
      return;
    }
  }

  /**
   * Checks an object to verify it is non-null and of the proper type.
   *
   * @param inOutUpgradeIssues the issues to add to
   * @param inThisEntity the entity requesting the check
   * @param inFkEntityClass the expected class of the foreign key entity
   * @param inFkEntityFieldId the field name to use when generating issue texts for identification purposes
   * @param inFkEntityInstance the foreign key entity (should always be directly passed, or originated from, the entity)
   * @param inFkEntityKeys the keys of the foreign key entity
   */
  public <T extends HibernatingEntity> void checkFk(@NotNull final List<String> inOutUpgradeIssues, @NotNull final Entity inThisEntity,
                                                    @NotNull final Class<T> inFkEntityClass, @NotNull final MetafieldId inFkEntityFieldId,
                                                    @Nullable final T inFkEntityInstance, @Nullable final Serializable... inFkEntityKeys) {
    // The result has the form "<class simple name>/<field id>" and is used to identify the field
    // in issue texts.
    final String logId = inFkEntityClass.getSimpleName() + "/" + inFkEntityFieldId.getFieldId();

    // If any key part is null, the reference counts as intentionally absent and no issue is
    // recorded. The key array itself must not be null; an empty array passes this check.
    for (final Serializable fkEntityKeyPart : inFkEntityKeys) {
      if (fkEntityKeyPart == null) {
        return;
      }
    }

    // All key parts are present but the instance is missing, so the reference is dangling.
    if (inFkEntityInstance == null) {
      inOutUpgradeIssues.add(generateIssueTextForEntity(inThisEntity, "null " + logId));
      return;
    }

    // A null from downcast is taken to mean the instance is not of the expected class. This issue
    // is reported against the referenced instance, not against inThisEntity.
    if (HibernateApi.getInstance().downcast(inFkEntityInstance, inFkEntityClass) == null) {
      inOutUpgradeIssues.add(generateIssueTextForEntity(inFkEntityInstance, "incompatible object type for " + logId + ": " + inFkEntityInstance.getClass().getCanonicalName()));
      return;
    }
  }

  /**
   * A method to start Hibernate for the test case.
   *
   * @see #deleteTestData()
   * @see #createTestData()
   */
  public abstract void startHibernateForTestCase();

  /**
   * A method to open sessions, cleanup pre-existing test data, stop sessions, and also has setup implications (e.g.
   * global configurations, well-known entities) to be inserted prior to test data creation.
   *
   * @see #createTestData()
   */
  public abstract void deleteTestData();

  /**
   * A method to open sessions, if not already open, and create test data.  Thoughtfully feed dependent entities in
   * order of dependencies.
   *
   * @see #deleteTestData()
   */
  public abstract void createTestData();

  /**
   * A method to cause regressions to the database schema or data.
   */
  public abstract void downgradeDatabase();

  /**
   * A method to search for upgrade issues.
   *
   * @param inMaxReportedIssues the maximum number of issues to report
   * @return the list of detected issues
   */
  @NotNull
  public abstract Collection<String> findUpgradeIssues(int inMaxReportedIssues);


  /**
   * Runs the upgrade code as directly as possible, asserting no error messages from the upgrade operation.
   */
  private void runDatabaseUpgradeActionLogic() {
    // A new collector ensures that only messages from this single upgrade call are judged.
    final MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    _argoUpgradeActionLogic.upgrade(messageCollector);

    // The test fails only when the collector reports an error, and the collected messages are
    // included for diagnosis.
    assertFalse("Messages: " + messageCollector.getMessages(), messageCollector.hasError());
  }

  private static final int MAX_REPORTED_ISSUES = 5;

  private final IArgoUpgradeActionLogic _argoUpgradeActionLogic;
}
