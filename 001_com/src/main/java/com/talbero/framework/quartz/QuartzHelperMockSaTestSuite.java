/*
 * Tests how QuartzHelper.getRegisteredScheduler decides whether a newly registered named scheduler
 * is started, with the static methods of JobGroupUtils replaced by PowerMock mocks. Each test
 * builds a fresh name from System.nanoTime and passes it to one shared helper, which records the
 * expected JobGroupUtils calls, replays them, calls the helper under test and verifies the calls.
 * Of the four flag combinations, only job-group-local false with local false leaves the new
 * scheduler unstarted. A second request for the same name must return the same instance, must not
 * call JobGroupUtils again, and keeps the started state from the first call whatever flags it
 * passes.
 */
package com.talbero.framework.quartz;

import com.talbero.framework.business.atoms.JobGroupLoadBalancerSchemeEnum;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.JobGroupUtils;

import junit.framework.TestSuite;

import org.easymock.EasyMock;
import org.powermock.api.easymock.PowerMock;
import org.powermock.core.classloader.annotations.PowerMockIgnore;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;
import org.quartz.impl.StdScheduler;

/**
 * Tests FW helper component.
 */
@PowerMockIgnore({"javax.management.*", "com.yourkit.*"})
@PrepareForTest(JobGroupUtils.class)
public class QuartzHelperMockSaTestSuite extends BaseTestCase {

    public QuartzHelperMockSaTestSuite(String inS) {
        super(inS);
    }

    // Running the class through PowerMockSuite loads it with PowerMock's class loader, which the
    // @PrepareForTest on JobGroupUtils needs before mockStatic can replace its static methods.
    public static TestSuite suite() throws Exception {
        return new PowerMockSuite("Unit tests for " + QuartzHelperMockSaTestSuite.class.getSimpleName(), new Class[]{QuartzHelperMockSaTestSuite.class});
    }

    @Override
    public void setUp() throws Exception {
        super.setUp();
    }

    @Override
    public void tearDown() throws Exception {
        super.tearDown();
    }

//  inJobGroupLocal
//      Whether job group local, if called, or not called
//  inLocalScheduler
//      Whether local scheduler, as requested by client.
//      These parameters don't mean that corresponding scheuler will (or will not be started at test end).
//  inNumberOfJobGroupUtilsCalls
//      How many times the JobGroupUtils methods are expected to be called

    public void testNewNonLocalNonJobGroupLocalNonDefaultSchedulerIsNotStarted() throws Exception {

        // A name unique to this run makes the helper see an unregistered scheduler, so the
        // creation path runs and JobGroupUtils is consulted exactly once.
        final String newSchedulerName = "s_" + System.nanoTime();

        final boolean jobGroupLocal = false;
        final boolean localScheduler = false;

        final StdScheduler scheduler = doTestGetRegisteredSchedulerStartsScheduler(
                newSchedulerName, jobGroupLocal, localScheduler, 1);

        assertNotNull(scheduler);
        // Both flags are false here, which is the only combination in which the new scheduler
        // stays unstarted.
        assertFalse(scheduler.isStarted());
    }

    public void testNewNonLocalJobGroupLocalNonDefaultSchedulerIsStarted() throws Exception {

        final String newSchedulerName = "s_" + System.nanoTime();

        final boolean jobGroupLocal = true;
        final boolean localScheduler = false;
        final StdScheduler scheduler = doTestGetRegisteredSchedulerStartsScheduler(
                newSchedulerName, jobGroupLocal, localScheduler, 1);

        assertNotNull(scheduler);
        assertTrue(scheduler.isStarted());
    }

    public void testNewLocalNonJobGroupLocalNonDefaultSchedulerIsStarted() throws Exception {
        final String newSchedulerName = "s_" + System.nanoTime();

        final boolean jobGroupLocal = false;
        final boolean localScheduler = true;

        final StdScheduler scheduler = doTestGetRegisteredSchedulerStartsScheduler(
                newSchedulerName, jobGroupLocal, localScheduler, 1);

        assertNotNull(scheduler);
        assertTrue(scheduler.isStarted());
    }

    public void testNewLocalJobGroupLocalNonDefaultSchedulerIsStarted() throws Exception {
        final String newSchedulerName = "s_" + System.nanoTime();

        final boolean jobGroupLocal = true;
        final boolean localScheduler = true;

        final StdScheduler scheduler = doTestGetRegisteredSchedulerStartsScheduler(
                newSchedulerName, jobGroupLocal, localScheduler, 1);

        assertNotNull(scheduler);
        assertTrue(scheduler.isStarted());
    }

    public void testSubsequentCallReturnsSameSchedulerInSameStateTrue2False() throws Exception {
        final String newSchedulerName = "s_" + System.nanoTime();

        final StdScheduler newScheduler = doTestGetRegisteredSchedulerStartsScheduler(newSchedulerName, true, true, 1);

        assertNotNull(newScheduler);
        assertTrue(newScheduler.isStarted());

        // The second call passes 0 expected calls, so the already registered scheduler must be
        // returned without any JobGroupUtils lookup.
        final StdScheduler existingScheduler = doTestGetRegisteredSchedulerStartsScheduler(newSchedulerName, false, false, 0);

        assertNotNull(existingScheduler);
        assertSame(newScheduler, existingScheduler);
        // The started state from the first call is kept even though this call asked for a
        // non-local, non-job-group-local scheduler.
        assertTrue(existingScheduler.isStarted());
    }

    public void testSubsequentCallReturnsSameSchedulerInSameStateFalse2True() throws Exception {
        final String newSchedulerName = "s_" + System.nanoTime();

        final StdScheduler newScheduler = doTestGetRegisteredSchedulerStartsScheduler(newSchedulerName, false, false, 1);

        assertNotNull(newScheduler);
        assertFalse(newScheduler.isStarted());

        final StdScheduler existingScheduler = doTestGetRegisteredSchedulerStartsScheduler(newSchedulerName, true, true, 0);

        assertNotNull(existingScheduler);
        assertSame(newScheduler, existingScheduler);
        // The scheduler created unstarted stays unstarted, even though the second call requested a
        // local, job-group-local scheduler.
        assertFalse(existingScheduler.isStarted());
    }

    private static StdScheduler doTestGetRegisteredSchedulerStartsScheduler(
            final String inSchedulerName, final boolean inJobGroupLocal, final boolean inLocalScheduler,
            final int inNumberOfJobGroupUtilsCalls) throws Exception {

        // Re-mocked on every call, so each invocation starts with an empty set of expectations.
        PowerMock.mockStatic(JobGroupUtils.class);
        // With a count of 0 nothing is recorded, so any call to a mocked JobGroupUtils method
        // fails the test.
        if (inNumberOfJobGroupUtilsCalls > 0) {
            EasyMock.expect(JobGroupUtils.isJobGroupLocal(inSchedulerName)).andReturn(inJobGroupLocal)
                    .times(inNumberOfJobGroupUtilsCalls);
            // The load balancer scheme is always DEFAULT, so only the two boolean flags vary
            // between cases.
            EasyMock.expect(JobGroupUtils.getJobGroupsLoadBalancerScheme(inSchedulerName)).andReturn(JobGroupLoadBalancerSchemeEnum.DEFAULT)
                    .times(inNumberOfJobGroupUtilsCalls);
        }

        // Switches all mocks from recording to replay. The verifyAll below then checks that each
        // expected call happened the recorded number of times.
        PowerMock.replayAll();
        StdScheduler nonLocalNonJobGroupNonDefaultScheduler;
        try {
            nonLocalNonJobGroupNonDefaultScheduler = QuartzHelper.getRegisteredScheduler(inSchedulerName, inLocalScheduler);
        }
        catch (Exception e) {
            // fail throws, so the return below is never reached; it only satisfies definite
            // assignment of the local variable.
            fail("cannot get RegisteredScheduler, " + e);
            return null;
        }

        PowerMock.verifyAll();
        return nonLocalNonJobGroupNonDefaultScheduler;
    }
}
