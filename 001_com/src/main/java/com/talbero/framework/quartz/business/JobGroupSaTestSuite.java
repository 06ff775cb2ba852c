/*
 * Integration tests that save JobGroup entities in transactions through PersistenceTemplate and
 * read the MessageCollector for the violations JobGroup.validateChanges produces. setUp and
 * tearDown both delete groups whose name contains this class's simple name. Each run therefore
 * starts and ends without leftovers, including groups saved with padded names.
 */
package com.talbero.framework.quartz.business;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.QuartzField;
import com.talbero.framework.QuartzFrameworkPropertyKeys;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.JobGroupUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Collection;
import java.util.Collections;

public class JobGroupSaTestSuite extends BaseTestCase {

  public JobGroupSaTestSuite(String inS) {
    super(inS);
  }

  @Override
  public void setUp() throws Exception {
    super.setUp();
    // Clears groups left over by an earlier run that stopped before tearDown.
    deleteAllTestJobGroups();
  }

  @Override
  public void tearDown() throws Exception {
    super.tearDown();
    deleteAllTestJobGroups();
  }

  public void testCurrentNodeGroups() {
    Collection<String> jobGroups = JobGroupUtils.getJobGroupsForCurrentServer();
    // Expects no job groups to be found for the current server.
    assertEquals("Wrong number of nodes found", 0, jobGroups.size());
  }

  public void testCreateJobGroupWithNameOk() {
    MessageCollector messageCollector = createJobGroupWithName(JOBGROUP_NAME);
    assertTrueResponseSuccess(messageCollector);
  }

  public void testCreateJobGroupWithNullName() {
    MessageCollector messageCollector = createJobGroupWithName(null);
    // A null name must fail with the required-field key.
    assertResponseFailed(messageCollector, FrameworkPropertyKeys.CRUD__FIELD_REQUIRED);
  }

  public void testCreateJobGroupWithLeadingSpaceName() {
    // A leading space makes the name differ from its trimmed form, so the save is rejected.
    MessageCollector messageCollector = createJobGroupWithName(" " + JOBGROUP_NAME);
    assertResponseFailed(messageCollector, QuartzFrameworkPropertyKeys.ERROR__JOB_GROUP_NAME_WITH_LEADING_OR_TRAILING_SPACE);
  }

  public void testCreateJobGroupWithTrailingSpaceName() {
    MessageCollector messageCollector = createJobGroupWithName(JOBGROUP_NAME + " ");
    assertResponseFailed(messageCollector, QuartzFrameworkPropertyKeys.ERROR__JOB_GROUP_NAME_WITH_LEADING_OR_TRAILING_SPACE);
  }

  private MessageCollector createJobGroupWithName(String inJobGroupName)
  {
    // Each call runs in its own transaction under the test user, and the tests read success or
    // failure from the returned collector.
    PersistenceTemplate persistenceTemplate = new PersistenceTemplate<Object>(getTestUser());
    return persistenceTemplate.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        JobGroup jobGroup = new JobGroup();
        jobGroup.setJobgroupDescription("JobGroupDescription");
        // An empty node set is supplied so only the name varies between tests.
        jobGroup.setJobgroupNodes(Collections.emptySet());
        jobGroup.setJobgroupName(inJobGroupName);
        getHibernateApi().save(jobGroup);
      }});
  }

  private void deleteAllTestJobGroups() {
    PersistenceTemplate persistenceTemplate = new PersistenceTemplate<Object>(getTestUser());
    MessageCollector messageCollector = persistenceTemplate.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        DomainQuery deleteJobGroupsQuery = QueryUtils.createDomainQuery("JobGroup");
        // A case-insensitive match with wildcards on both ends, so " JobGroupSaTestSuite" and
        // "JobGroupSaTestSuite " are removed too.
        deleteJobGroupsQuery.addDqPredicate(PredicateFactory.ilike(QuartzField.JOBGROUP_NAME,  "%" + JOBGROUP_NAME + "%"));
        HibernateApi.getInstance().deleteByDomainQuery(deleteJobGroupsQuery);
      }
    });
    // Cleanup must itself succeed, or setUp or tearDown fails the test.
    assertTrueResponseSuccess(messageCollector);
  }

  /**
   * Base name shared by the creating tests and the cleanup pattern.
   */
  private static final String JOBGROUP_NAME = JobGroupSaTestSuite.class.getSimpleName();
}
