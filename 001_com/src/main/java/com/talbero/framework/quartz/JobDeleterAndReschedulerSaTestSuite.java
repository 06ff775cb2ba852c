/*
 * Tests JobDeleterAndRescheduler, the recovery handler that copies a failed job's trigger and job
 * detail under "_recovered_1" names, decides whether special recovery applies, and deletes and
 * reschedules the job. Each test builds EasyMock mocks of JobExecutionContext, Scheduler and
 * triggers whose expectations both feed the handler and limit which calls it may make, then
 * verifies them after the act. PowerMock mocks the static QuartzHelper.deletedJob and
 * BizFailure.create calls, so the delete-and-reschedule path can succeed or fail as each
 * RecoveryError value requires. Shared static constants fix the original job and trigger
 * identities and the message each failure must carry. The isSpecialRecoveryRequested test also
 * writes a JVM-wide system property.
 */
package com.talbero.framework.quartz;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.quartz.triggers.TriggerHelper;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizFailureFake;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Arrays;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import junit.framework.AssertionFailedError;
import junit.framework.TestSuite;

import org.apache.log4j.Logger;
import org.easymock.EasyMock;
import org.easymock.IAnswer;
import org.jetbrains.annotations.NotNull;
import org.powermock.api.easymock.PowerMock;
import org.powermock.core.classloader.annotations.PowerMockIgnore;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerContext;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;
import org.quartz.impl.triggers.AbstractTrigger;

/**
 * The listed packages are left to the system class loader, while QuartzHelper and BizFailure are
 * prepared so their static methods can be mocked; every PowerMock.mockStatic call below depends on
 * this preparation.
 */
@PowerMockIgnore({"javax.management.*", "org.apache.log4j.*"})
@PrepareForTest({QuartzHelper.class, BizFailure.class})
public class JobDeleterAndReschedulerSaTestSuite extends BaseTestCase {

    public JobDeleterAndReschedulerSaTestSuite(String inS) {
        super(inS);
    }

    @SuppressWarnings("deprecation")
    public static TestSuite suite()
            throws Exception {

        // Running the tests through PowerMockSuite gives these JUnit 3 tests PowerMock's class
        // loader; without it, mockStatic would not intercept the static calls.
        return new PowerMockSuite("Unit tests for " + JobDeleterAndReschedulerSaTestSuite.class.getSimpleName(),
                JobDeleterAndReschedulerSaTestSuite.class);
    }

    // createRecoveredTrigger is static and needs no context. The copy must keep every listed
    // property of the original and change only the name, which gains "_recovered_1", so "name"
    // becomes "name_recovered_1".
    public void testCopyOriginalTrigger() throws Exception {

        //Arrange
        String name = "name";
        String group = "group";
        Trigger trigger = TriggerHelper.makeSecondlyTriggerInMillis("name", "group", 1000L);
        // The cast below needs a concrete AbstractTrigger, which is the type
        // createRecoveredTrigger takes.
        assertTrue(trigger instanceof AbstractTrigger);
        AbstractTrigger<?> originalTrigger = (AbstractTrigger<?>) trigger;

        //Act
        AbstractTrigger<?> recoveredTrigger = JobDeleterAndRescheduler.createRecoveredTrigger(originalTrigger);

        //Assert
        assertEquals("name_recovered_1", recoveredTrigger.getName());
        assertEquals(originalTrigger.getGroup(), recoveredTrigger.getGroup());
        assertEquals(originalTrigger.getCalendarName(), recoveredTrigger.getCalendarName());
        assertEquals(originalTrigger.getDescription(), recoveredTrigger.getDescription());
        assertEquals(originalTrigger.getFireInstanceId(), recoveredTrigger.getFireInstanceId());
        assertEquals(originalTrigger.getFullJobName(), recoveredTrigger.getFullJobName());
        assertEquals(originalTrigger.getJobDataMap(), recoveredTrigger.getJobDataMap());
        assertNotSame(originalTrigger.getJobDataMap(), recoveredTrigger.getJobDataMap()); //Should be different
        assertEquals(originalTrigger.getJobGroup(), recoveredTrigger.getJobGroup());
        assertEquals(originalTrigger.getMisfireInstruction(), recoveredTrigger.getMisfireInstruction());
        assertEquals(originalTrigger.getPriority(), recoveredTrigger.getPriority());
        assertEquals(originalTrigger.getStartTime(), recoveredTrigger.getStartTime());
        assertEquals(originalTrigger.getPreviousFireTime(), recoveredTrigger.getPreviousFireTime());
        assertEquals(originalTrigger.getNextFireTime(), recoveredTrigger.getNextFireTime());
        assertEquals(originalTrigger.getFinalFireTime(), recoveredTrigger.getFinalFireTime());
        assertEquals(originalTrigger.getEndTime(), recoveredTrigger.getEndTime());
    }

    // createRecoveredJobDetail reads the original detail from the context and must return a copy
    // named "jobName_recovered_1" in the same group, with the same class and execution node and an
    // equal but separate data map.
    public void testCopyJobDetail() throws Exception {

        //Arrange
        String name = "name";
        String group = "group";
        Trigger trigger = TriggerHelper.makeSecondlyTriggerInMillis("name", "group", 1000L);
        assertTrue(trigger instanceof AbstractTrigger);
        AbstractTrigger<?> originalTrigger = (AbstractTrigger<?>) trigger;

        String jobParmId = "jobParmId";
        Object parmValue = new Object();
        // The last argument is the reschedule-if-recovery flag, the same one createQuartzJobDetail
        // passes below.
        QuartzJobDetail originalJobDetail = new QuartzJobDetail("jobName", "jobGroup", EmptyQuartzJob.class, true);
        originalJobDetail.setJobParm(jobParmId, parmValue);
        // The trigger starts without a job key. The assertions after the act show that
        // createRecoveredJobDetail sets it to the recovered detail's key, so the copied trigger
        // points at the copied job.
        assertNull(originalTrigger.getJobKey());

        // The nice mock answers other calls with defaults, but getJobDetail is expected exactly
        // once, and the verify after the act enforces that.
        JobExecutionContext jobExecutionContextMock = createJobExecutionContextMockForCopyJobDetail(originalJobDetail);
        JobDeleterAndRescheduler jobDeleterAndRescheduler = new JobDeleterAndRescheduler(jobExecutionContextMock);

        //Act
        QuartzJobDetail recoveredJobDetail = jobDeleterAndRescheduler.createRecoveredJobDetail(originalTrigger);

        //Assert
        EasyMock.verify(jobExecutionContextMock);

        JobKey triggerJobKey = originalTrigger.getJobKey();
        assertNotNull(triggerJobKey);
        assertEquals(recoveredJobDetail.getKey(), triggerJobKey);
        assertEquals("jobName_recovered_1", recoveredJobDetail.getName());
        assertEquals(originalJobDetail.getGroup(), recoveredJobDetail.getGroup());
        assertNull(originalJobDetail.getTrigger());
        assertNull(recoveredJobDetail.getTrigger());
        assertEquals(originalJobDetail.getExecutionNode(), recoveredJobDetail.getExecutionNode());
        // The copy is a new JobDataMap with equal entries whose values are shared by reference, so
        // parmValue is the same object in both maps.
        assertNotSame(originalJobDetail.getJobDataMap(), recoveredJobDetail.getJobDataMap());
        assertEquals(originalJobDetail.getJobDataMap(), recoveredJobDetail.getJobDataMap());
        assertSame(parmValue, recoveredJobDetail.getJobDataMap().get(jobParmId));
        assertSame(originalJobDetail.getJobDataMap().get(jobParmId), recoveredJobDetail.getJobDataMap().get(jobParmId));
        assertEquals(originalJobDetail.getJobClass(), recoveredJobDetail.getJobClass());
    }

    /**
     * This test case checks the method's result against the expected one for
     * all variations of inputs.
     */
    public void testIsSpecialRecoveryRequestedAllVariations() throws Exception {

        // Arrange
        List<Boolean> primitiveBooleans = Arrays.asList(false, true);
        // The third list adds null, meaning the system property is absent. The nested loops run 2
        // × 2 × 3 × 2 = 24 combinations.
        List<Boolean> objectBooleans = Arrays.asList(false, true, null);

        // Act and assert
        for (Boolean isRecovering : primitiveBooleans) {
            for (Boolean rescheduleIfRecoveryJobFlag : primitiveBooleans) {
                // This loop ends on null, so a run in which every combination passes leaves the
                // property cleared.
                for (Boolean rescheduleIfRecoverySysProp : objectBooleans) {
                    for (Boolean recoveryTriggerExists : primitiveBooleans) {
                        doTestIsSpecialRecoveryRequested(
                                isRecovering
                                ,rescheduleIfRecoveryJobFlag
                                ,rescheduleIfRecoverySysProp
                                ,recoveryTriggerExists);
                    }
                }
            }
        }
    }

    public void testRecoveryTriggerExistsTrue() throws Exception {
        doTestRecoveryTriggerExists(true, false);
    }

    public void testRecoveryTriggerExistsFalse() throws Exception {
        doTestRecoveryTriggerExists(false, false);
    }

    // The scheduler mock throws when asked for the job's triggers. The handler is expected to
    // surface this as a BizFailure whose message names SchedulerException, so the first argument
    // does not matter here.
    public void testRecoveryTriggerExistsSchedulerException() throws Exception {
        doTestRecoveryTriggerExists(false, true);
    }

    // Good path: the context reports recovering and the original trigger's name and group come
    // from the merged data map. The scheduler returns that trigger, QuartzHelper.deletedJob
    // returns true, and scheduleJob must receive a detail and trigger equal to the expected
    // recovered ones.
    public void testDeleteAndRescheduleJob() throws Exception {

        // Arrange
        JobExecutionContext contextMock = createJobExecutionContextMockForDeleteAndRescheduleJob(RecoveryError.NO_ERROR);
        RecoveryHandler recoveryHandler = new JobDeleterAndRescheduler(contextMock);

        // Act
        recoveryHandler.doSpecialRecovery();

        // Assert
        EasyMock.verify(contextMock);
        // Checks the static QuartzHelper expectation recorded through PowerMock.mockStatic; the
        // EasyMock verify above covers only the context.
        PowerMock.verifyAll();
    }

    // The merged data map lacks the original trigger name and group, so the handler must fail
    // before any scheduler lookup.
    public void testDeleteAndRescheduleJobOriginalTriggerInformationNotFound() throws Exception {
        doTestDeleteAndRescheduleJobExceptions(RecoveryError.TRIGGER_INFO_NOT_FOUND);
    }

    public void testDeleteAndRescheduleJobOriginalTriggerIsNull() throws Exception {
        doTestDeleteAndRescheduleJobExceptions(RecoveryError.TRIGGER_NOT_FOUND);
    }

    // The scheduler returns a plain Trigger interface mock, which is not an AbstractTrigger.
    public void testDeleteAndRescheduleJobOriginalTriggerHasInvalidClass() throws Exception {
        doTestDeleteAndRescheduleJobExceptions(RecoveryError.TRIGGER_INVALID_CLASS);
    }

    // The original trigger is in the RECOVERING_JOBS group, so it is itself a recovery trigger and
    // may not be recovered again.
    public void testDeleteAndRescheduleJobNestedRecoveryTrigger() throws Exception {
        doTestDeleteAndRescheduleJobExceptions(RecoveryError.NESTED_RECOVERY);
    }

    public void testDeleteAndRescheduleJobSchedulerException() throws Exception {
        doTestDeleteAndRescheduleJobExceptions(RecoveryError.SCHEDULER_EXCEPTION);
    }

    // Every step up to deletion succeeds, then the mocked QuartzHelper.deletedJob throws.
    public void testDeleteAndRescheduleJobDeleteJobException() throws Exception {
        doTestDeleteAndRescheduleJobExceptions(RecoveryError.DELETE_JOB_EXCEPTION);
    }

    public void testGetOriginalTriggerIsRecovering() throws Exception {
        doTestGetOriginalTrigger(true);
    }

    public void testGetOriginalTriggerIsNotRecovering() throws Exception {
        doTestGetOriginalTrigger(false);
    }

    // No result is asserted. The default context mock rejects any call not expected for the given
    // recovering state, so taking the wrong branch fails the test.
    private static void doTestGetOriginalTrigger(boolean inIsRecovering) throws Exception {
        // Arrange
        JobExecutionContext contextMockForGetOriginalTrigger = createContextMockForGetOriginalTrigger(inIsRecovering);
        JobDeleterAndRescheduler jobDeleterAndRescheduler = new JobDeleterAndRescheduler(contextMockForGetOriginalTrigger);

        // Act
        jobDeleterAndRescheduler.getOriginalTrigger();
    }

    // BizFailure.create is mocked to return a fake built from the ERROR_MESSAGE_MAP text of this
    // error. The message check therefore shows that the handler threw the object returned by the
    // create overload expected for this case.
    private static void doTestDeleteAndRescheduleJobExceptions(RecoveryError inRecoveryError) throws Exception {

        // Arrange
        JobExecutionContext contextMock = createJobExecutionContextMockForDeleteAndRescheduleJob(inRecoveryError);
        RecoveryHandler recoveryHandler = new JobDeleterAndRescheduler(contextMock);

        // Act and assert
        try {
            recoveryHandler.doSpecialRecovery();
            fail("BizFailure expected.");
        } catch (BizFailureFake e) {
            assertTrue(e.getMessage().contains(ERROR_MESSAGE_MAP.get(inRecoveryError)));
        }

        EasyMock.verify(contextMock);
        PowerMock.verifyAll();
    }

    // The expected result follows the formula asserted below. For example, with the property
    // absent, the flag true, not recovering and a recovery trigger present, the result is true and
    // getScheduler is expected once.
    private static void doTestIsSpecialRecoveryRequested(
            boolean inIsRecovering
            , boolean inRescheduleIfRecoveryJobFlag
            , Boolean inRescheduleIfRecoverySysProp
            , boolean inRecoveryTriggerExists) throws SchedulerException {

        // Arrange
        setSystemPropertyRescheduleIfRecovery(inRescheduleIfRecoverySysProp);
        JobExecutionContext contextMock = createContextMockForIsSpecialRecoveryRequested(
                inIsRecovering
                , inRescheduleIfRecoveryJobFlag
                , inRescheduleIfRecoverySysProp
                , inRecoveryTriggerExists);
        RecoveryHandler recoveryHandler = new JobDeleterAndRescheduler(contextMock);

        // Act
        boolean specialRecoveryRequested = recoveryHandler.isSpecialRecoveryRequested();

        // Assert
        EasyMock.verify(contextMock);
        // Note: the condition for returning true is asserted below
        // known example: inRescheduleIfRecoveryJobFlag=false
        //          ->  then isSpecialRecoveryRequested is false
        // known example: inIsRecovering=true && inRecoveryTriggerExists=false
        //          ->  while inIsRecovering is true, we will not do the recovery trigger check
        //              based on inRecoveryTriggerExists
        // known example: inRescheduleIfRecoverySysProp=false
        //          ->  then isSpecialRecoveryRequested is false

        try {
            // With the flag false, or the property "false", the result is false whatever the other
            // inputs are; recovering and a recovery trigger present are alternatives.
            assertEquals(
                    inRescheduleIfRecoveryJobFlag
                    && (inIsRecovering || inRecoveryTriggerExists)
                    && (inRescheduleIfRecoverySysProp == null || inRescheduleIfRecoverySysProp)
                    , specialRecoveryRequested);
        } catch (AssertionFailedError e) {
            // This is reached only when the assertion fails, so the failing combination is logged.
            LOGGER.error("Parameters were: "
                    + "inIsRecovering=" + inIsRecovering
                    + "; inRescheduleIfRecoveryJobFlag=" + inRescheduleIfRecoveryJobFlag
                    + "; inRescheduleIfRecoverySysProp=" + inRescheduleIfRecoverySysProp
                    + "; inRecoveryTriggerExists=" + inRecoveryTriggerExists);
            throw e;
        }
    }

    // When inExpectSchedulerException is true, the scheduler throws and recoveryTriggerExists must
    // raise a BizFailure; otherwise it must return inRecoveryTriggerExists after reading the job
    // detail and scheduler once each.
    private static void doTestRecoveryTriggerExists(
            boolean inRecoveryTriggerExists, boolean inExpectSchedulerException) throws SchedulerException {

        // Arrange
        @NotNull JobExecutionContext contextMock = createContextMockForRecoveryTriggerExists(
                inRecoveryTriggerExists, inExpectSchedulerException);
        JobDeleterAndRescheduler jobDeleterAndRescheduler = new JobDeleterAndRescheduler(contextMock);

        // Act
        try {
            boolean recoveryTriggerExists = jobDeleterAndRescheduler.recoveryTriggerExists();

            // Assert
            if (inExpectSchedulerException) {
                fail("SchedulerException expected.");
            }
            // Verify runs only on the no-exception path, where both context calls must have
            // happened.
            EasyMock.verify(contextMock);
            assertEquals(inRecoveryTriggerExists, recoveryTriggerExists);

        } catch (BizFailure e) {
            if (inExpectSchedulerException) {
                assertTrue(e.getMessage().contains(SchedulerException.class.getName()));
            } else {
                fail("Unexpected BizFailure.");
            }
        }
    }

    // Clearing the property models the unset case, which the expected formula treats the same as
    // "true".
    private static void setSystemPropertyRescheduleIfRecovery(Boolean inRescheduleIfRecoverySysProp) {
        if (inRescheduleIfRecoverySysProp != null) {
            System.setProperty(
                    "com.talbero.framework.quartz.rescheduleIfRecoveryEnabled", String.valueOf(inRescheduleIfRecoverySysProp));
        } else {
            System.clearProperty("com.talbero.framework.quartz.rescheduleIfRecoveryEnabled");
        }
    }

    // getTriggersOfJob is expected with exactly this key, so it must match the name and group of
    // the detail built by createQuartzJobDetail.
    private static final JobKey ORIGINAL_JOB_KEY = JobKey.jobKey("originalJobName", "originalJobGroup");
    private static final String ORIGINAL_JOB_NAME = "originalJobName";
    // The recovered names are the original names with "_recovered_1" added, the same naming the
    // copy tests assert.
    private static final String RECOVERED_JOB_NAME = "originalJobName_recovered_1";
    private static final String ORIGINAL_JOB_GROUP = "originalJobGroup";

    private static final String ORIGINAL_TRIGGER_NAME = "originalTriggerName";
    private static final String RECOVERED_TRIGGER_NAME = "originalTriggerName_recovered_1";
    private static final String ORIGINAL_TRIGGER_GROUP = "originalTriggerGroup";
    // The key the handler must build from the name and group stored in the merged job data map;
    // getTrigger is expected only with this key.
    private static final TriggerKey ORIGINAL_TRIGGER_KEY = TriggerKey.triggerKey("originalTriggerName", "originalTriggerGroup");
    private static final String ORIGINAL_TRIGGER_NOT_FOUND_MESSAGE = "Trigger not found for key: " + ORIGINAL_TRIGGER_KEY;
    // Starts with a space because it is the tail of a longer message; the contains check needs
    // only this tail.
    private static final String TRIGGER_HAS_INVALID_CLASS_MESSAGE = " is not instance of " + AbstractTrigger.class.getName();
    private static final String SCHEDULER_EXCEPTION_MESSAGE = "SchedulerException happened.";
    private static final String DELETE_JOB_EXCEPTION_MESSAGE = "DeleteJobException happened.";

    // Each value selects one doSpecialRecovery scenario: NO_ERROR is the success path, and each
    // other value makes one step fail.
    private enum RecoveryError {
        NO_ERROR
        , TRIGGER_INFO_NOT_FOUND
        , TRIGGER_NOT_FOUND
        , TRIGGER_INVALID_CLASS
        , NESTED_RECOVERY
        , SCHEDULER_EXCEPTION
        , DELETE_JOB_EXCEPTION
    }

    // Static initialization runs in textual order, so the message constants this block reads are
    // declared above it. NO_ERROR has no entry, so get returns null for it.
    private static final Map<RecoveryError, String> ERROR_MESSAGE_MAP = new EnumMap<RecoveryError, String>(RecoveryError.class);
    static {
        ERROR_MESSAGE_MAP.put(RecoveryError.TRIGGER_INFO_NOT_FOUND
                , "Trigger name or trigger group not found. This is most likely due to changes in newer version of Quartz library.");
        ERROR_MESSAGE_MAP.put(RecoveryError.TRIGGER_NOT_FOUND, ORIGINAL_TRIGGER_NOT_FOUND_MESSAGE);
        ERROR_MESSAGE_MAP.put(RecoveryError.TRIGGER_INVALID_CLASS, TRIGGER_HAS_INVALID_CLASS_MESSAGE);
        ERROR_MESSAGE_MAP.put(RecoveryError.NESTED_RECOVERY
                , "Recovering a failed recovery trigger is not possible. Original job has to be reviewed and rescheduled manually: ");
        ERROR_MESSAGE_MAP.put(RecoveryError.SCHEDULER_EXCEPTION, SCHEDULER_EXCEPTION_MESSAGE);
        ERROR_MESSAGE_MAP.put(RecoveryError.DELETE_JOB_EXCEPTION, DELETE_JOB_EXCEPTION_MESSAGE);
    }

    // Only the single getJobDetail call is checked; all other calls on this nice mock return
    // defaults.
    private static JobExecutionContext createJobExecutionContextMockForCopyJobDetail(QuartzJobDetail inOriginalJobDetail) {

        JobExecutionContext jobExecutionContextMock
                = EasyMock.createNiceMock(JobExecutionContext.class);

        EasyMock.expect(jobExecutionContextMock.getJobDetail()).andReturn(inOriginalJobDetail).times(1);

        EasyMock.replay(jobExecutionContextMock);

        return jobExecutionContextMock;
    }

    // The nesting mirrors the order the handler is expected to check things: system property, job
    // flag, isRecovering, then the scheduler lookup. Because this default mock rejects unexpected
    // calls, a handler that checks in another order fails.
    private static JobExecutionContext createContextMockForIsSpecialRecoveryRequested(
            boolean inIsRecovering
            , boolean inRescheduleIfRecovery
            , Boolean inRescheduleIfRecoverySysProp
            , boolean inRecoveryTriggerExists) throws SchedulerException {
        JobExecutionContext jobExecutionContextMock
                = EasyMock.createMock(JobExecutionContext.class);

        if (inRescheduleIfRecoverySysProp == null || inRescheduleIfRecoverySysProp) { // if system prop is set to false, don't expect any further calls

            // anyTimes because the handler may read the detail more than once while deciding.
            EasyMock.expect(jobExecutionContextMock.getJobDetail())
                    .andReturn(createQuartzJobDetail(inRescheduleIfRecovery)).anyTimes();

            if (inRescheduleIfRecovery) { // if the job is marked with rescheduleIfRecovery=false, then don't expect any further calls

                // isRecovering is read once, and only after the job flag allowed it.
                EasyMock.expect(jobExecutionContextMock.isRecovering()).andReturn(inIsRecovering).times(1);

                // Only if the job is rescheduleIfRecovery=true and is not recovering, then expect a recovery trigger check
                if (!inIsRecovering) {
                    // No exception is thrown here; the exception case has its own tests.
                    Scheduler schedulerMock = createSchedulerMockForRecoveryTriggerExists(
                            inRecoveryTriggerExists, false);
                    EasyMock.expect(jobExecutionContextMock.getScheduler()).andReturn(schedulerMock).times(1);
                }
            }
        }

        EasyMock.replay(jobExecutionContextMock);

        return jobExecutionContextMock;
    }

    // The handler is expected to read the job detail once, for the job key, and the scheduler
    // once, for the trigger list.
    private static JobExecutionContext createContextMockForRecoveryTriggerExists(
            boolean inRecoveryTriggerExists, boolean inExpectSchedulerException) throws SchedulerException {

        JobExecutionContext jobExecutionContextMock
                = EasyMock.createMock(JobExecutionContext.class);

        Scheduler schedulerMock = createSchedulerMockForRecoveryTriggerExists(inRecoveryTriggerExists, inExpectSchedulerException);

        EasyMock.expect(jobExecutionContextMock.getJobDetail())
                .andReturn(createQuartzJobDetail(true)).times(1);

        EasyMock.expect(jobExecutionContextMock.getScheduler()).andReturn(schedulerMock).times(1);

        EasyMock.replay(jobExecutionContextMock);

        return jobExecutionContextMock;
    }

    private static JobExecutionContext createContextMockForGetOriginalTrigger(boolean inIsRecovering) throws SchedulerException {

        JobExecutionContext jobExecutionContextMock
                = EasyMock.createMock(JobExecutionContext.class);

        // The data map expectation has no count, so it allows exactly one call.
        prepareJobExecutionContextGetMergedJobDataMap(RecoveryError.NO_ERROR, jobExecutionContextMock);

        EasyMock.expect(jobExecutionContextMock.isRecovering()).andReturn(inIsRecovering).times(1);

        // When recovering, the handler must look the original trigger up by key through the
        // scheduler. Otherwise it must take the context's own trigger.
        if (inIsRecovering) {

            Scheduler schedulerMock = createSchedulerMockForGetOriginalTrigger();

            EasyMock.expect(jobExecutionContextMock.getJobDetail())
                    .andReturn(createQuartzJobDetail(true)).times(1);

            EasyMock.expect(jobExecutionContextMock.getScheduler()).andReturn(schedulerMock).times(1);

        } else {

            EasyMock.expect(jobExecutionContextMock.getTrigger())
                    .andReturn(createTriggerMockForRecoveryTriggerExists(false)).times(1);
        }

        EasyMock.replay(jobExecutionContextMock);

        return jobExecutionContextMock;
    }

    // getTriggersOfJob returns a one-element list whose trigger marks a recovery trigger or a
    // regular one, or it throws once when inThrowException is set.
    private static Scheduler createSchedulerMockForRecoveryTriggerExists(
            boolean inRecoveryTriggerExists, boolean inThrowException) throws SchedulerException {

        Scheduler schedulerMock = EasyMock.createMock(Scheduler.class);

        if (inThrowException) {
            EasyMock.expect(schedulerMock.getTriggersOfJob(ORIGINAL_JOB_KEY))
                    .andThrow(new SchedulerException()).times(1);
        } else {
            AbstractTrigger<?> triggerMock = createTriggerMockForRecoveryTriggerExists(inRecoveryTriggerExists);
            EasyMock.expect(schedulerMock.getTriggersOfJob(ORIGINAL_JOB_KEY))
                    .andReturn((List) Arrays.asList((Trigger)triggerMock)).times(1);
        }

        EasyMock.replay(schedulerMock);

        return schedulerMock;
    }

    // Returns a regular-group trigger for ORIGINAL_TRIGGER_KEY, exactly once.
    private static Scheduler createSchedulerMockForGetOriginalTrigger() throws SchedulerException {

        Scheduler schedulerMock = EasyMock.createMock(Scheduler.class);

        AbstractTrigger<?> triggerMock = createTriggerMockForRecoveryTriggerExists(false);

        EasyMock.expect(schedulerMock.getTrigger(ORIGINAL_TRIGGER_KEY))
                .andReturn(triggerMock).times(1);

        EasyMock.replay(schedulerMock);

        return schedulerMock;
    }

    // getGroup and getKey are each allowed once, and a second call to either fails. True gives the
    // RECOVERING_JOBS group and RECOVERY_TRIGGER_KEY; false gives Scheduler.DEFAULT_GROUP and
    // REGULAR_TRIGGER_KEY.
    private static AbstractTrigger<?> createTriggerMockForRecoveryTriggerExists(final boolean inRecoveryTriggerExists) {

        AbstractTrigger<?> triggerMock = EasyMock.createMock(AbstractTrigger.class);

        EasyMock.expect(triggerMock.getGroup()).andAnswer(new IAnswer<String>() {
            @Override
            public String answer() throws Throwable {
                return inRecoveryTriggerExists
                        ? "RECOVERING_JOBS"
                        : Scheduler.DEFAULT_GROUP;
            }
        }).times(1);
        EasyMock.expect(triggerMock.getKey()).andAnswer(new IAnswer<TriggerKey>() {
            @Override
            public TriggerKey answer() throws Throwable {
                return inRecoveryTriggerExists
                        ? RECOVERY_TRIGGER_KEY
                        : REGULAR_TRIGGER_KEY;
            }
        }).times(1);

        EasyMock.replay(triggerMock);

        return triggerMock;
    }

    // The scheduler is built first because createSchedulerMock records the static expectations and
    // calls PowerMock.replayAll before the context mock exists.
    private static JobExecutionContext createJobExecutionContextMockForDeleteAndRescheduleJob(
            RecoveryError inRecoveryError) {

        Scheduler schedulerMock = createSchedulerMock(inRecoveryError);

        return prepareJobExecutionContext(inRecoveryError, schedulerMock);
    }

    // Every scenario expects one getContext call, then the trigger lookup when trigger info
    // exists, then either the success expectations or the failure expectations for the given
    // error.
    private static Scheduler createSchedulerMock(RecoveryError inRecoveryError) {

        final SchedulerContext schedulerContextMock = EasyMock.createNiceMock(SchedulerContext.class);

        final Scheduler schedulerMock = EasyMock.createMock(Scheduler.class);

        try {

            //Ensure that the SchedulerContext is loaded
            EasyMock.expect(schedulerMock.getContext()).andAnswer(new IAnswer<SchedulerContext>() {
                @Override
                public SchedulerContext answer() throws Throwable {
                    return schedulerContextMock;
                }
            }).times(1);

            // Without trigger info, the handler must stop before asking the scheduler for the
            // original trigger, so no getTrigger call is expected.
            if (inRecoveryError != RecoveryError.TRIGGER_INFO_NOT_FOUND) {
                prepareOriginalTrigger(inRecoveryError, schedulerMock);
            }

            if (inRecoveryError == RecoveryError.NO_ERROR) {
                prepareForGoodCase(schedulerMock);
            } else {
                prepareForFailure(inRecoveryError);
            }
        } catch (SchedulerException | DeleteJobException e) {
            throw new RuntimeException(e);
        }

        EasyMock.replay(schedulerMock, schedulerContextMock);

        // Switches the PowerMock static mocks to replay. It must follow every mockStatic
        // expectation, all of which are recorded just above.
        PowerMock.replayAll();

        return schedulerMock;
    }

    private static JobExecutionContext prepareJobExecutionContext(RecoveryError inRecoveryError, Scheduler inSchedulerMock) {
        JobExecutionContext jobExecutionContextMock = EasyMock.createMock(JobExecutionContext.class);

        EasyMock.expect(jobExecutionContextMock.getScheduler()).andReturn(inSchedulerMock).anyTimes();

        prepareJobExecutionContextGetMergedJobDataMap(inRecoveryError, jobExecutionContextMock);

        EasyMock.expect(jobExecutionContextMock.getJobDetail())
                .andReturn(createQuartzJobDetail(true)).anyTimes();

        // isRecovering is true exactly once, so doSpecialRecovery is expected to take the
        // recovering branch and read the original trigger from the data map.
        EasyMock.expect(jobExecutionContextMock.isRecovering()).andReturn(true).times(1);

        EasyMock.replay(jobExecutionContextMock);
        return jobExecutionContextMock;
    }

    // The answer returns the same map instance, so the puts made after the expectation is recorded
    // are still seen. These are the keys Quartz uses to record a recovering job's original trigger
    // name and group.
    private static void prepareJobExecutionContextGetMergedJobDataMap(RecoveryError inRecoveryError, JobExecutionContext inJobExecutionContextMock) {
        final JobDataMap jobDataMap = new JobDataMap();
        EasyMock.expect(inJobExecutionContextMock.getMergedJobDataMap()).andAnswer(new IAnswer<JobDataMap>() {
            @Override
            public JobDataMap answer() throws Throwable {
                return jobDataMap;
            }
        });
        if (inRecoveryError != RecoveryError.TRIGGER_INFO_NOT_FOUND) {
            jobDataMap.put("QRTZ_FAILED_JOB_ORIG_TRIGGER_NAME", ORIGINAL_TRIGGER_NAME);
            jobDataMap.put("QRTZ_FAILED_JOB_ORIG_TRIGGER_GROUP", ORIGINAL_TRIGGER_GROUP);
        }
    }

    // Picks the scheduler's answer for ORIGINAL_TRIGGER_KEY: null for TRIGGER_NOT_FOUND, a
    // non-AbstractTrigger mock for TRIGGER_INVALID_CLASS, a thrown SchedulerException for
    // SCHEDULER_EXCEPTION, and otherwise a real trigger, placed in RECOVERING_JOBS for
    // NESTED_RECOVERY.
    private static void prepareOriginalTrigger(RecoveryError inRecoveryError, Scheduler inSchedulerMock) throws SchedulerException {
        final String triggerGroup = inRecoveryError == RecoveryError.NESTED_RECOVERY
                ? "RECOVERING_JOBS"
                : ORIGINAL_TRIGGER_GROUP;
        final Trigger originalTrigger = (inRecoveryError == RecoveryError.TRIGGER_NOT_FOUND)
                ? null
                : (inRecoveryError == RecoveryError.TRIGGER_INVALID_CLASS)
                ? createTriggerMock()
                : TriggerBuilder.newTrigger().withIdentity(ORIGINAL_TRIGGER_NAME, triggerGroup).build();
        if (inRecoveryError == RecoveryError.SCHEDULER_EXCEPTION) {
            EasyMock.expect(inSchedulerMock.getTrigger(ORIGINAL_TRIGGER_KEY))
                    .andThrow(new SchedulerException(SCHEDULER_EXCEPTION_MESSAGE)).times(1);
        } else {
            EasyMock.expect(inSchedulerMock.getTrigger(ORIGINAL_TRIGGER_KEY))
                    .andReturn(originalTrigger).times(1);
        }
    }

    // The handler must first delete the original job through QuartzHelper, then schedule a
    // recovered detail and a trigger named "originalTriggerName_recovered_1" in the original
    // trigger group.
    private static void prepareForGoodCase(Scheduler inSchedulerMock) throws DeleteJobException, SchedulerException {
        PowerMock.mockStatic(QuartzHelper.class);

        EasyMock.expect(QuartzHelper.deletedJob(ORIGINAL_JOB_NAME, ORIGINAL_JOB_GROUP)).andReturn(true);

        QuartzJobDetail recoveredJobDetail = new QuartzJobDetail(RECOVERED_JOB_NAME
                , ORIGINAL_JOB_GROUP, EmptyQuartzJob.class, true);
        Trigger newTrigger = TriggerBuilder.newTrigger()
                                           .withIdentity(RECOVERED_TRIGGER_NAME, ORIGINAL_TRIGGER_GROUP)
                                           .build();
        // eq matching relies on the equals of QuartzJobDetail and of the built trigger, so the
        // handler's copies must be equal to these expected ones.
        EasyMock.expect(inSchedulerMock.scheduleJob(
                EasyMock.eq(recoveredJobDetail), EasyMock.<Trigger>eq(newTrigger))).andReturn(new Date());
    }

    private static void prepareForFailure(RecoveryError inRecoveryError) {

        prepareQuartzHelperForFailure(inRecoveryError);
        prepareBizFailureForFailure(inRecoveryError);
    }

    // Only DELETE_JOB_EXCEPTION reaches deletion, so no deletion expectation is recorded for the
    // other failures.
    private static void prepareQuartzHelperForFailure(RecoveryError inRecoveryError) {
        if (inRecoveryError == RecoveryError.DELETE_JOB_EXCEPTION) {
            PowerMock.mockStatic(QuartzHelper.class);
            try {
                EasyMock.expect(QuartzHelper.deletedJob(ORIGINAL_JOB_NAME, ORIGINAL_JOB_GROUP))
                        .andThrow(new DeleteJobException(DELETE_JOB_EXCEPTION_MESSAGE));
            } catch (DeleteJobException e) {
                throw new RuntimeException(e);
            }
        }
    }

    // Validation failures are expected to use the one-string create overload. SCHEDULER_EXCEPTION
    // and DELETE_JOB_EXCEPTION are expected to use the overload taking a property key and an
    // exception. Either way the fake carries the mapped message as a parameter.
    private static void prepareBizFailureForFailure(RecoveryError inRecoveryError) {
        String expectedMessage = ERROR_MESSAGE_MAP.get(inRecoveryError);
        final BizFailure bizFailureFake = new BizFailureFake(FrameworkPropertyKeys
                .FAILURE__NAVIS, null, new Object[]{expectedMessage});
        PowerMock.mockStatic(BizFailure.class);
        if (inRecoveryError != RecoveryError.SCHEDULER_EXCEPTION && inRecoveryError != RecoveryError.DELETE_JOB_EXCEPTION) {
            EasyMock.expect(BizFailure.create(EasyMock.notNull(String.class))).andReturn(bizFailureFake);
        } else {
            EasyMock.expect(BizFailure.create(EasyMock.<PropertyKey>notNull(),
                    EasyMock.notNull(SchedulerException.class))).andReturn(bizFailureFake);
        }
    }

    // A nice mock of the Trigger interface, so it is not an AbstractTrigger and answers any call
    // with a default.
    private static Trigger createTriggerMock() {
        Trigger trigger = EasyMock.createNiceMock(Trigger.class);
        EasyMock.replay(trigger);
        return trigger;
    }

    // Builds the detail whose name and group form ORIGINAL_JOB_KEY; the flag drives the job-level
    // reschedule-if-recovery check.
    private static QuartzJobDetail createQuartzJobDetail(boolean inRescheduleIfRecovery) {
        QuartzJobDetail quartzJobDetail = new QuartzJobDetail(ORIGINAL_JOB_NAME
                , ORIGINAL_JOB_GROUP, EmptyQuartzJob.class, inRescheduleIfRecovery);
        return quartzJobDetail;
    }

    // These keys are read only inside trigger answers at call time, so they may be declared after
    // their use; static initialization is complete before any test runs.
    private static final String TRIGGER_NAME = "testTriggerName";
    private static final TriggerKey REGULAR_TRIGGER_KEY = TriggerKey.triggerKey(TRIGGER_NAME, Scheduler.DEFAULT_GROUP);
    private static final TriggerKey RECOVERY_TRIGGER_KEY = TriggerKey.triggerKey(TRIGGER_NAME, "RECOVERING_JOBS");
    // Used only to log the inputs of a failing combination in the isSpecialRecoveryRequested loop.
    private static final Logger LOGGER = Logger.getLogger(JobDeleterAndReschedulerSaTestSuite.class);

}
