/*
 * Tests QuartzJobDetail without a live scheduler: the reschedule-if-recovery flag across the
 * constructors, what clone() copies, and the debug logging in clone(). The clone tests build one
 * fully populated detail whose scheduled state is fixed by setScheduled(true), so isJobScheduled()
 * never queries the scheduler. The logging tests install a mock logger for QuartzJobDetail and
 * verify it after a single clone() call.
 */
package com.talbero.framework.quartz;

import com.talbero.framework.quartz.triggers.TriggerHelper;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.MockTestUtils;

import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.easymock.EasyMock;
import org.jetbrains.annotations.NotNull;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.Trigger;

@PrepareForTest(QuartzJobDetail.class)
public class QuartzJobDetailSaTestSuite extends BaseTestCase {
    private static final String JOB_PARM_ID = "jobParmId";
    /**
     * A single shared instance, so assertSame can show that the clone gets its own data map while
     * sharing the entry values.
     */
    private static final Object PARM_VALUE = new Object();

    public QuartzJobDetailSaTestSuite(String inS) {
        super(inS);
    }

    public static TestSuite suite() throws Exception {
        return new PowerMockSuite(QuartzJobDetailSaTestSuite.class.getSimpleName(), QuartzJobDetailSaTestSuite.class);
    }

    public void testRescheduleIfRecoveryFlag() {
        QuartzJobDetail quartzJobDetail = new QuartzJobDetail();
        // The no-argument constructor stores no flag, and isRescheduleIfRecovery() returns false
        // when the job parameter is absent.
        assertFalse(quartzJobDetail.isRescheduleIfRecovery());
        quartzJobDetail.setRescheduleIfRecovery(true);
        assertTrue(quartzJobDetail.isRescheduleIfRecovery());
        quartzJobDetail.setRescheduleIfRecovery(false);
        assertFalse(quartzJobDetail.isRescheduleIfRecovery());

        quartzJobDetail = new QuartzJobDetail("jobName", "jobGroup", DummyJob.class);
        // The three-argument constructor passes false to the four-argument one.
        assertFalse(quartzJobDetail.isRescheduleIfRecovery());

        quartzJobDetail = new QuartzJobDetail("jobName", "jobGroup", DummyJob.class, false);
        assertFalse(quartzJobDetail.isRescheduleIfRecovery());

        quartzJobDetail = new QuartzJobDetail("jobName", "jobGroup", DummyJob.class, true);
        assertTrue(quartzJobDetail.isRescheduleIfRecovery());
    }

    public void testClone() {
        MockTestUtils.useLoggerForClass(QuartzJobDetail.class, Logger.getLogger(QuartzJobDetailSaTestSuite.class));

        // Given
        QuartzJobDetail quartzJobDetail = createQuartzJobDetail();
        // When
        final QuartzJobDetail clonedJobDetail = quartzJobDetail.clone();
        // Then
        assertEquals(quartzJobDetail.getName(), clonedJobDetail.getName());
        assertEquals(quartzJobDetail.getGroup(), clonedJobDetail.getGroup());
        // clone() does not copy the trigger, so both details hold the same Trigger instance.
        assertSame(quartzJobDetail.getTrigger(), clonedJobDetail.getTrigger());
        // Both return the cached true set in createQuartzJobDetail, because super.clone() carries
        // the _isScheduled field over.
        assertEquals(quartzJobDetail.isJobScheduled(), clonedJobDetail.isJobScheduled());
        assertEquals(quartzJobDetail.getExecutionNode(), clonedJobDetail.getExecutionNode());
        assertEquals(quartzJobDetail.getDescription(), clonedJobDetail.getDescription());
        assertEquals(quartzJobDetail.isDurable(), clonedJobDetail.isDurable());
        // The clone has its own JobDataMap with equal entries; the next assertion shows that the
        // values are the same objects.
        assertNotSame(quartzJobDetail.getJobDataMap(), clonedJobDetail.getJobDataMap());
        assertEquals(quartzJobDetail.getJobDataMap(), clonedJobDetail.getJobDataMap());
        assertSame(quartzJobDetail.getJobDataMap().get(JOB_PARM_ID),
                clonedJobDetail.getJobDataMap().get(JOB_PARM_ID));
    }

    public void testCloneLoggingDebugEnabled() {
        doTestCloneLoggingWith(true);
    }

    public void testCloneLoggingDebugDisabled() {
        doTestCloneLoggingWith(false);
        createLoggerForClone(true);
    }

    /**
     * The mock allows only the calls recorded in createLoggerForClone, so verify fails if clone()
     * skips the level check or logs while debug is off.
     */
    private static void doTestCloneLoggingWith(final boolean inDebugEnabled) {
        Logger mockLogger = createLoggerForClone(inDebugEnabled);
        QuartzJobDetail quartzJobDetail = createQuartzJobDetail();

        // When
        quartzJobDetail.clone();

        // Then
        EasyMock.verify(mockLogger);
    }

    @NotNull
    private static Logger createLoggerForClone(final boolean inDebugEnabled) {
        return MockTestUtils.createMockLoggerForClass(QuartzJobDetail.class, inlogger -> {
            // Exactly one level check is expected for each clone() call.
            EasyMock.expect(inlogger.isEnabledFor(Level.DEBUG)).andReturn(inDebugEnabled).once();
            if (inDebugEnabled) {
                // Expected only when debug is enabled, because clone() logs the copy only in that
                // case.
                inlogger.debug(EasyMock.notNull());
                EasyMock.expectLastCall().once();
            }
        });
    }

    @NotNull
    private static QuartzJobDetail createQuartzJobDetail() {
        final QuartzJobDetail quartzJobDetail = new QuartzJobDetail();
        final Trigger trigger = TriggerHelper.makeSecondlyTriggerInMillis("testTrigger",
                "testTriggerGroup", 1000);
        quartzJobDetail.setTrigger(trigger);
        quartzJobDetail.setName("testJobName");
        quartzJobDetail.setGroup("testGroupName");
        // Fixes isJobScheduled() to true so that the clone comparisons never reach QuartzHelper.
        quartzJobDetail.setScheduled(true);
        // No listener has been added yet, so setExecutionNode logs no error.
        quartzJobDetail.setExecutionNode("testNode");
        quartzJobDetail.setDescription("testDescription");
        quartzJobDetail.setDurability(true);
        quartzJobDetail.setJobParm(JOB_PARM_ID, PARM_VALUE);
        return quartzJobDetail;
    }

    /**
     * A no-op Job that only serves as the job class passed to the constructors.
     */
    private static final class DummyJob implements Job {
        @Override
        public void execute(final JobExecutionContext inContext) {/* Intentionally left blank */}
    }
}
