/*
 * Integration tests for saving job groups: each test saves one JobGroup inside a persistence
 * transaction run as the test user and checks the returned message collector for success or for a
 * specific validation key. setUp and tearDown both remove every job group whose name contains the
 * class's simple name, matched case-insensitively, so data left by one test or by an interrupted
 * run does not affect the next.
 */
package com.talbero.framework.quartz;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.QuartzField;
import com.talbero.framework.QuartzFrameworkPropertyKeys;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.quartz.business.JobGroup;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.JobGroupUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Collection;
import java.util.Collections;

public class JobGroupSaTestSuite extends BaseTestCase
{
  public JobGroupSaTestSuite(String inS)
  {
    super(inS);
  }

  @Override
  public void setUp() throws Exception
  {
    super.setUp();
    // Cleanup also runs before each test, so leftovers from an interrupted earlier run do not
    // affect the assertions.
    deleteAllTestJobGroups();
  }

  @Override
  public void tearDown() throws Exception
  {
    super.tearDown();
    deleteAllTestJobGroups();
  }

  /**
   * Get Current Node jobGroups.
   */
  public void testCurrentNodeGroups()
  {
    Collection<String> jobGroups = JobGroupUtils.getJobGroupsForCurrentServer();
    // Expects zero groups; the groups this suite saves carry empty node sets and are removed again
    // in setUp.
    assertEquals("Wrong number of nodes found", 0, jobGroups.size());
  }

  /**
   * Test creating a Job Group with a valid name.
   */
  public void testCreateJobGroupWithNameOk()
    throws Exception
  {
    MessageCollector messageCollector = createJobGroupWithName(JOBGROUP_NAME);
    assertTrueResponseSuccess(messageCollector);
  }

  public void testCreateJobGroupWithNullName() throws Exception
  {
    MessageCollector messageCollector = createJobGroupWithName(null);
    // A null name must be rejected with the generic required-field key, not with the spacing key
    // used by the padded-name tests.
    assertResponseFailed(messageCollector, FrameworkPropertyKeys.CRUD__FIELD_REQUIRED);
  }

  public void testCreateJobGroupWithLeadingSpaceName() throws Exception
  {
    MessageCollector messageCollector = createJobGroupWithName(" " + JOBGROUP_NAME);
    assertResponseFailed(messageCollector, QuartzFrameworkPropertyKeys.ERROR__JOB_GROUP_NAME_WITH_LEADING_OR_TRAILING_SPACE);
  }

  public void testCreateJobGroupWithTrailingSpaceName() throws Exception
  {
    MessageCollector messageCollector = createJobGroupWithName(JOBGROUP_NAME + " ");
    assertResponseFailed(messageCollector, QuartzFrameworkPropertyKeys.ERROR__JOB_GROUP_NAME_WITH_LEADING_OR_TRAILING_SPACE);
  }

  /**
   * The outcome of the save, including any validation error, is read from the returned collector
   * by the calling test.
   */
  private MessageCollector createJobGroupWithName(final String inJobGroupName)
  {
    PersistenceTemplate persistenceTemplate = new PersistenceTemplate(getTestUser());
    return persistenceTemplate.invoke(new CarinaPersistenceCallback()
    {
      protected void doInTransaction()
      {
        JobGroup jobGroup = new JobGroup();
        // Description and nodes are fixed so that only the name differs between the tests.
        jobGroup.setJobgroupDescription("JobGroupDescription");
        jobGroup.setJobgroupNodes(Collections.<String>emptySet());
        jobGroup.setJobgroupName(inJobGroupName);
        getHibernateApi().save(jobGroup);
      }
    });

  }

  private void deleteAllTestJobGroups()
  {
    PersistenceTemplate persistenceTemplate = new PersistenceTemplate(getTestUser());
    MessageCollector messageCollector = persistenceTemplate.invoke(new CarinaPersistenceCallback()
    {
      protected void doInTransaction()
      {
        DomainQuery deleteJobGroupsQuery =
          QueryUtils.createDomainQuery("JobGroup");
        // The pattern %name% matches any name containing the class name, so the space-padded names
        // from the failing tests are matched as well.
        deleteJobGroupsQuery.addDqPredicate(PredicateFactory.ilike(QuartzField.JOBGROUP_NAME, "%" + JOBGROUP_NAME + "%"));
        HibernateApi.getInstance().deleteByDomainQuery(deleteJobGroupsQuery);
      }
    });
    // Fails setup or teardown whenever the delete itself reports an error.
    assertTrueResponseSuccess(messageCollector);
  }


  /**
   * Taken from the class name, so it reads JobGroupSaTestSuite; the cleanup query keys on this
   * text.
   */
  private static final String JOBGROUP_NAME = JobGroupSaTestSuite.class.getSimpleName();

}
