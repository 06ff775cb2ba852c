/*
 * Tests QuartzHelper's check for whether a job name is already scheduled, using PowerMock to
 * replace chosen static methods while the method under test runs its real code. Two tests feed
 * isJobScheduledInternal lists of job details and pin down the two JobNameConflictDetector kinds:
 * the in-memory one expects only an exact name to clash, while the cluster one also matches names
 * carrying a _recovered_ suffix on the same base name. The other tests stub getAllScheduledJobs,
 * getRegisteredScheduler and JobGroupUtils.getJobGroupNames and check what isJobScheduled returns.
 */
package com.talbero.framework.quartz;

import com.talbero.framework.quartz.business.JobGroup;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.JobGroupUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import junit.framework.TestSuite;

import org.easymock.EasyMock;
import org.junit.runner.RunWith;
import org.powermock.api.easymock.PowerMock;
import org.powermock.core.classloader.annotations.PowerMockIgnore;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;
import org.powermock.modules.junit4.PowerMockRunner;
import org.quartz.impl.StdScheduler;

/**
 * PrepareForTest lets the static methods of QuartzHelper and JobGroupUtils be mocked;
 * PowerMockIgnore leaves JMX and log4j classes to the normal class loader instead of PowerMock's.
 */
@RunWith(PowerMockRunner.class)
@PowerMockIgnore({"javax.management.*","org.apache.log4j.*"})
@PrepareForTest ({ QuartzHelper.class, JobGroupUtils.class} )
public class QuartzHelperMock2SaTestSuite extends BaseTestCase {

  private static final String SOME_JOB = "SomeJob";
  private static final String SOME_JOB_UPPER_CASE = SOME_JOB.toUpperCase();
  private static final String SOME_SIMILAR_JOB = "SomeJob1";
  private static final String RECOVERED = "_recovered_";
  // Appended to SomeJob these give SomeJob_recovered_1 and SomeJob_recovered_2, and appended to
  // SomeJob1 they give SomeJob1_recovered_1, a name that only shares a prefix.
  private static final String RECOVERED_FIRST = RECOVERED + "1";
  private static final String RECOVERED_SECOND = RECOVERED + "2";
  private static final String SOME_JOB_RECOVERED_FIRST = SOME_JOB + RECOVERED_FIRST;
  private static final String SOME_JOB_RECOVERED_SECOND = SOME_JOB + RECOVERED_SECOND;
  private static final String SOME_SIMILAR_JOB_RECOVERED_FIRST = SOME_SIMILAR_JOB + RECOVERED_FIRST;

  private static final QuartzJobDetail SOME_JOB_DETAIL =
          new QuartzJobDetail(SOME_JOB, EmptyQuartzJob.class);
  private static final QuartzJobDetail SOME_JOB_RECOVERED_FIRST_DETAIL =
          new QuartzJobDetail(SOME_JOB_RECOVERED_FIRST, EmptyQuartzJob.class);
  private static final QuartzJobDetail SOME_JOB_RECOVERED_SECOND_DETAIL =
          new QuartzJobDetail(SOME_JOB_RECOVERED_SECOND, EmptyQuartzJob.class);
  private static final QuartzJobDetail SOME_SIMILAR_JOB_DETAIL =
          new QuartzJobDetail(SOME_SIMILAR_JOB, EmptyQuartzJob.class);
  private static final QuartzJobDetail SOME_JOB_UPPERCASE_DETAIL =
          new QuartzJobDetail(SOME_JOB_UPPER_CASE, EmptyQuartzJob.class);
  /**
   * Creates a test case with the gave name
   *
   * @param inS the test case name
   */
  public QuartzHelperMock2SaTestSuite(String inS) {
    super(inS);
  }

  /**
   * Wraps this class in a PowerMock suite so the static mocks take effect.
   *
   * @return suite
   * @throws Exception ex
   */
  public static TestSuite suite() throws Exception {
    return new PowerMockSuite(new Class[]{
            QuartzHelperMock2SaTestSuite.class
    });
  }

  public void testIsJobScheduledClusteredJobNoConflict() throws Exception {
    // No scheduled jobs are returned here, so isJobScheduled is expected to return false.
    doTestIsJobScheduled(false);
  }

  public void testIsJobScheduledClusteredJobHasConflict() throws Exception {
    doTestIsJobScheduled(true);
  }

  public void testGetJobNameConflictDetector() {
    // true selects the in-memory detector and false the cluster detector.
    JobNameConflictDetector jobNameConflictDetector = QuartzHelper.getJobNameConflictDetector(true);
    assertTrue(jobNameConflictDetector instanceof InMemoryJobNameConflictDetector);

    jobNameConflictDetector = QuartzHelper.getJobNameConflictDetector(false);
    assertTrue(jobNameConflictDetector instanceof ClusterJobNameConflictDetector);
  }

  public void testIsJobScheduledInternalForClusterJobs() {
    JobNameConflictDetector clusterJobNameConflictDetector = QuartzHelper.getJobNameConflictDetector(false);

    assertFalse(QuartzHelper.isJobScheduledInternal(SOME_JOB, Collections.<QuartzJobDetail>emptyList(), clusterJobNameConflictDetector));
    assertTrue(QuartzHelper.isJobScheduledInternal(SOME_JOB, Arrays.asList(SOME_JOB_DETAIL), clusterJobNameConflictDetector));
    // The cluster detector reports a clash for recovered copies of the same name, whatever the
    // suffix number.
    assertTrue(QuartzHelper.isJobScheduledInternal(SOME_JOB, Arrays.asList(SOME_JOB_RECOVERED_FIRST_DETAIL), clusterJobNameConflictDetector));
    assertTrue(QuartzHelper.isJobScheduledInternal(SOME_JOB, Arrays.asList(SOME_JOB_RECOVERED_SECOND_DETAIL), clusterJobNameConflictDetector));
    assertFalse(QuartzHelper.isJobScheduledInternal(SOME_JOB, Arrays.asList(SOME_SIMILAR_JOB_DETAIL), clusterJobNameConflictDetector));
    // Matching is case sensitive: SOMEJOB does not clash with SomeJob, and SomeJob1 is not taken
    // as a variant of SomeJob.
    assertFalse(QuartzHelper.isJobScheduledInternal(SOME_JOB, Arrays.asList(SOME_JOB_UPPERCASE_DETAIL), clusterJobNameConflictDetector));
    // Here the expected results follow the part before _recovered_: SomeJob1_recovered_1 and
    // SomeJob_recovered_1 differ there, while SomeJob_recovered_1 and SomeJob_recovered_2 both
    // have SomeJob and clash.
    assertFalse(QuartzHelper.isJobScheduledInternal(SOME_SIMILAR_JOB_RECOVERED_FIRST, Arrays.asList(SOME_JOB_RECOVERED_FIRST_DETAIL), clusterJobNameConflictDetector));
    assertTrue(QuartzHelper.isJobScheduledInternal(SOME_JOB_RECOVERED_FIRST, Arrays.asList(SOME_JOB_RECOVERED_SECOND_DETAIL), clusterJobNameConflictDetector));
  }

  public void testIsJobScheduledInternalForInMemoryJobs() {
    JobNameConflictDetector inMemoryJobNameConflictDetector = QuartzHelper.getJobNameConflictDetector(true);

    assertFalse(QuartzHelper.isJobScheduledInternal(SOME_JOB, Collections.<QuartzJobDetail>emptyList(), inMemoryJobNameConflictDetector));
    assertTrue(QuartzHelper.isJobScheduledInternal(SOME_JOB, Arrays.asList(SOME_JOB_DETAIL), inMemoryJobNameConflictDetector));
    // The in-memory detector expects the exact name only, so every recovered or similar name
    // returns false.
    assertFalse(QuartzHelper.isJobScheduledInternal(SOME_JOB, Arrays.asList(SOME_JOB_RECOVERED_FIRST_DETAIL), inMemoryJobNameConflictDetector));
    assertFalse(QuartzHelper.isJobScheduledInternal(SOME_JOB, Arrays.asList(SOME_JOB_RECOVERED_SECOND_DETAIL), inMemoryJobNameConflictDetector));
    assertFalse(QuartzHelper.isJobScheduledInternal(SOME_JOB, Arrays.asList(SOME_SIMILAR_JOB_DETAIL), inMemoryJobNameConflictDetector));
    assertFalse(QuartzHelper.isJobScheduledInternal(SOME_JOB, Arrays.asList(SOME_JOB_UPPERCASE_DETAIL), inMemoryJobNameConflictDetector));
    assertFalse(QuartzHelper.isJobScheduledInternal(SOME_SIMILAR_JOB_RECOVERED_FIRST, Arrays.asList(SOME_JOB_RECOVERED_FIRST_DETAIL), inMemoryJobNameConflictDetector));
    assertFalse(QuartzHelper.isJobScheduledInternal(SOME_JOB_RECOVERED_FIRST, Arrays.asList(SOME_JOB_RECOVERED_SECOND_DETAIL), inMemoryJobNameConflictDetector));
  }

  /**
   * Executes {@code isJobScheduled} with a given collection of job group names.
   * QuartzHelper is mocked so that the scheduled jobs and registered scheduler come from mocks,
   * and JobGroupUtils.getJobGroupNames is mocked to throw a NullPointerException.
   *
   * @throws Exception
   */
public void testIsJobScheduledWithJobNamesGiven() throws Exception {
  /**
   * Mocked Object and classes
   */
  String jobGroupName = "Job Group Name";
  // Nice mocks answer unrecorded calls with defaults such as null, false or 0 instead of failing.
  JobGroup mockJobGroup = EasyMock.createNiceMock(JobGroup.class);
  ScheduledJob mockScheduledJob = EasyMock.createNiceMock(ScheduledJob.class);
  Collection<ScheduledJob> scheduledJobs = Arrays.asList(mockScheduledJob);

  /**
   * Methods to mocked
   */
  Method getAllScheduledJobsMethod = QuartzHelper.class.getMethod("getAllScheduledJobs", StdScheduler.class);
  Method getRegisteredSchedulerMethod = QuartzHelper.class.getMethod("getRegisteredScheduler", String.class, boolean.class);
  Method getJobGroupNamesMethod = JobGroupUtils.class.getMethod("getJobGroupNames");

  // Only the listed static methods are replaced; isJobScheduled and the other QuartzHelper methods
  // keep their real code.
  PowerMock.mockStatic(QuartzHelper.class, getAllScheduledJobsMethod, getRegisteredSchedulerMethod);
  PowerMock.mockStatic(JobGroupUtils.class, getJobGroupNamesMethod);

  /**
   * EasyMock recordings.
   */

  EasyMock.expect(QuartzHelper.getAllScheduledJobs(null)).andReturn(scheduledJobs).anyTimes();
  EasyMock.expect(mockJobGroup.getJobgroupName()).andReturn("Job Group Name").anyTimes();
  // Both a null name and any String name get a null scheduler back, so every lookup made with
  // false yields null.
  EasyMock.expect(QuartzHelper.getRegisteredScheduler(null, false)).andReturn(null).anyTimes();
  EasyMock.expect(QuartzHelper.getRegisteredScheduler(EasyMock.isA(String.class), EasyMock.eq(false)))
          .andReturn(null)
          .anyTimes();
  EasyMock.expect(JobGroupUtils.getJobGroupNames()).andThrow(new NullPointerException()).anyTimes();
  // The single scheduled job carries the SomeJob detail, and the assertion below expects
  // isJobScheduled to find it.
  EasyMock.expect(mockScheduledJob.getQuartzJobDetail()).andReturn(SOME_JOB_DETAIL).anyTimes();
  // Instance mocks switch to replay through EasyMock and the static mocks through
  // PowerMock.replayAll; calls made after this are answered, not recorded.
  EasyMock.replay(mockJobGroup, mockScheduledJob);
  PowerMock.replayAll();

  /**
   * The method to test
   */

  Collection<String> jobGroupNames = Arrays.asList(jobGroupName);
  // Passes the group-name list and nulls for the other arguments; with the stubs above the
  // expected answer is true.
  assertTrue(QuartzHelper.isJobScheduled(SOME_JOB, null, false, jobGroupNames, null));

  // Every recording allows any number of calls, so this verification cannot fail for a call that
  // never happened.
  PowerMock.verifyAll();
  }

  private static void doTestIsJobScheduled(boolean inConflictExpected) throws Exception {
    mockQuartzHelper(inConflictExpected);
    // Passes only when isJobScheduled answers true exactly when the stubbed list holds the SomeJob
    // detail.
    assertEquals(inConflictExpected, QuartzHelper.isJobScheduled(SOME_JOB));
  }

  private static void mockQuartzHelper(boolean inConflictExpected) throws NoSuchMethodException {
    // Mocks only the two-argument overload, so isJobScheduled(String) still runs its real code
    // against the stubbed list.
    final Method getAllScheduledJobsMethod = QuartzHelper.class.getMethod("getAllScheduledJobs", boolean.class, Collection.class);
    PowerMock.mockStatic(QuartzHelper.class, getAllScheduledJobsMethod);
    // A clash is simulated by returning the SomeJob detail, no clash by an empty list.
    Collection<QuartzJobDetail> scheduledJobs = inConflictExpected ? Arrays.asList(SOME_JOB_DETAIL) : Collections.<QuartzJobDetail>emptyList();
    // Recorded once for the arguments true and null; this default static mock has no answer for
    // any other argument pair.
    EasyMock.expect(QuartzHelper.getAllScheduledJobs(true, null)).andReturn(scheduledJobs).once();
    PowerMock.replay(QuartzHelper.class);
  }
}
