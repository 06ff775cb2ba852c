/*
 * Tests fire() and isInMemoryJob() with the static methods of QuartzHelper mocked through
 * PowerMock. Each fire test builds a job for one execution node and has the mocked
 * QuartzHelper.isJobScheduled report a name conflict or not. It then checks that fire() either
 * throws the conflict failure or reaches QuartzHelper.fire exactly once. The mocks are recorded
 * and switched to replay before fire() runs, so every expectation must be set up first.
 */
package com.talbero.framework.quartz;

import com.talbero.framework.QuartzFrameworkPropertyKeys;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.MockTestUtils;

import junit.framework.TestSuite;

import org.easymock.EasyMock;
import org.jetbrains.annotations.Nullable;
import org.powermock.api.easymock.PowerMock;
import org.powermock.core.classloader.annotations.PowerMockIgnore;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;

/**
 * Mockstatic tests for {@link QuartzJobDetail} class.
 */
@PowerMockIgnore({"javax.management.*", "org.apache.log4j.*"})
@PrepareForTest({QuartzHelper.class, BizFailure.class})
public class QuartzJobDetailMockSaTestSuite extends BaseTestCase {
    private static final String SOME_JOB_NAME = "SomeJobName";
    // Matches the group that the mocked isJobScheduled expects, and the jobs are built with this
    // group.
    private static final String JOB_GROUP = "DEFAULT";
    // Any node other than null or defaultQuartzScheduler makes isInMemoryJob() false, so this name
    // drives the persistent-scheduler branch.
    private static final String SOME_NON_IN_MEMORY_SCHEDULER_NAME = "someNonInMemorySchedulerName";

    public QuartzJobDetailMockSaTestSuite(String inS) {
        super(inS);
    }

    public static TestSuite suite() throws Exception {
        // PowerMockSuite runs the tests under PowerMock, which @PrepareForTest needs in order to
        // mock the static methods of QuartzHelper and BizFailure.
        return new PowerMockSuite(QuartzJobDetailMockSaTestSuite.class);
    }

    @Override
    public void setUp() throws Exception {
        super.setUp();
        // Runs before every test; the conflict tests later read getMessageKey() and getParms()
        // from the failure that fire() throws.
        MockTestUtils.replaceBizFailureWithBizFailureFake();
    }

    /*
       ------------------------------------------------------------------------
        fire Tests
       ------------------------------------------------------------------------
     */

    public void testFireWithNonInMemorySchedulerNoNameConflict() {
        // With no conflict, isJobScheduled returns false, so fire() goes on to QuartzHelper.fire
        // and verifyAll checks that each expectation was met.
        doTestFireCheckNameConflicts(createQuartzJobDetailWithScheduler(SOME_NON_IN_MEMORY_SCHEDULER_NAME),
                false);
    }

    public void testFireWithNullSchedulerAndNameConflict() {
        // A null node makes the job in-memory, so the mock expects isJobScheduled(SomeJobName,
        // DEFAULT, true) and returns true, which makes fire() throw ERROR_JOB_NAME_CONFLICT.
        doTestFireCheckNameConflicts(createQuartzJobDetailWithScheduler(null), true);
    }

    public void testFireWithInMemorySchedulerAndNameConflict() {
        // defaultQuartzScheduler also counts as in-memory, so this test follows the same path as
        // the null case.
        doTestFireCheckNameConflicts(createQuartzJobDetailWithScheduler("defaultQuartzScheduler"),
                true);
    }

    public void testFireNonInMemorySchedulerAndNameConflict() {
        doTestFireCheckNameConflicts(createQuartzJobDetailWithScheduler(SOME_NON_IN_MEMORY_SCHEDULER_NAME),
                true);
    }

    /*
       ------------------------------------------------------------------------
        isInMemoryJob Tests
       ------------------------------------------------------------------------
     */

    public void testIsInMemoryJob() {
        QuartzJobDetail quartzJobDetail = createQuartzJobDetailWithScheduler(null);
        assertTrue(quartzJobDetail.isInMemoryJob());

        quartzJobDetail = createQuartzJobDetailWithScheduler("defaultQuartzScheduler");
        assertTrue(quartzJobDetail.isInMemoryJob());

        quartzJobDetail = createQuartzJobDetailWithScheduler(SOME_NON_IN_MEMORY_SCHEDULER_NAME);
        assertFalse(quartzJobDetail.isInMemoryJob());
    }

    /*
       ------------------------------------------------------------------------
        Common test execution code
       ------------------------------------------------------------------------
     */

    private static QuartzJobDetail createQuartzJobDetailWithScheduler(@Nullable String inSchedulerName) {
        // The constructor leaves the job unclustered, so fire() skips the execution-node check and
        // goes straight to the name-conflict check.
        final QuartzJobDetail quartzJobDetail = new QuartzJobDetail(SOME_JOB_NAME, JOB_GROUP, EmptyQuartzJob.class);
        // No listeners are attached, so setExecutionNode logs nothing and only stores the node in
        // the job data map.
        quartzJobDetail.setExecutionNode(inSchedulerName);
        return quartzJobDetail;
    }

    // The in-memory flag is read from the job before mocking, so the expected third argument of
    // isJobScheduled matches the branch fire() will take. A different flag would fail the strict
    // eq match.
    private static void doTestFireCheckNameConflicts(final @Nullable QuartzJobDetail inQuartzJobDetail,
                                                     final boolean inNameConflict) {
        // Given
        mockStaticQuartzHelper(inNameConflict, inQuartzJobDetail.isInMemoryJob());
        //When/Then
        if (inNameConflict) {
            try {
                inQuartzJobDetail.fire();
                fail("BizFailure expected due to name conflict.");
            } catch (BizFailure e) {
                assertEquals(QuartzFrameworkPropertyKeys.ERROR_JOB_NAME_CONFLICT, e.getMessageKey());
                // fire() passes getName() as the first failure parameter, so parms[0] must be the
                // job name.
                assertEquals(SOME_JOB_NAME, e.getParms()[0]);
            }
        } else {
            inQuartzJobDetail.fire();
            // Only the success path verifies, because a conflict throws before QuartzHelper.fire
            // is reached.
            PowerMock.verifyAll();
        }
    }

    private static void mockStaticQuartzHelper(final boolean inHasJobNameConflict,
                                               final boolean inInMemoryJob) {
        PowerMock.mockStatic(QuartzHelper.class);
        // anyTimes is used because fire() consults isExecutionGroupValid only for clustered jobs,
        // and these jobs are not clustered.
        EasyMock.expect(QuartzHelper.isExecutionGroupValid(EasyMock.anyString())).andReturn(true).anyTimes();
        // Expected once, because setScheduled is never called here, so _isScheduled stays null and
        // isJobScheduled queries QuartzHelper a single time.
        EasyMock.expect(QuartzHelper.isJobScheduled(EasyMock.eq(SOME_JOB_NAME), EasyMock.eq(JOB_GROUP), EasyMock.eq(inInMemoryJob)))
                .andReturn(inHasJobNameConflict)
                .once();
        // A void static call is recorded by invoking it; expectLastCall then sets its count.
        QuartzHelper.fire(EasyMock.notNull(QuartzJobDetail.class));
        PowerMock.expectLastCall().once();
        PowerMock.replayAll();
    }
}
