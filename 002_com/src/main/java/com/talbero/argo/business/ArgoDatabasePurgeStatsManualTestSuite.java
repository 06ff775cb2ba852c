/*
 * Manual, long-running checks of the purge-stats MBean that log at a forced info level so a person
 * can watch the MBean attribute change while they run. One test registers an anonymous
 * ArgoDatabasePurgeStats whose isAnyPurgeJobSuspended returns a shared AtomicBoolean, and flips
 * that flag after every wait. The other seeds data with ArgoDatabasePurgeStatsTestHelper and loads
 * the real MBeans through the MbeanLifecycleService. It then runs the purge bean in a loop and
 * logs the stats values after each pass. Each test unregisters or disposes what it set up in a
 * finally block.
 */
package com.talbero.argo.business;

import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.DefaultServerConfig;
import com.talbero.framework.portal.context.server.service.MbeanLifecycleService;
import com.talbero.framework.util.LogUtils;
import com.talbero.util.diagnostics.jmx.JMXUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Class for manually testing {@link ArgoDatabasePurgeStats}.
 *
 */
public class ArgoDatabasePurgeStatsManualTestSuite extends BaseArgoTestCase {
    public ArgoDatabasePurgeStatsManualTestSuite(@NotNull String inTestName) {
        super(inTestName);
    }

    /**
     * This tests simulates the progressive failure scenario by deployment of that behavior to a fake db purge stats bean.
     *  Each toggled value is to be confirmed via the MBean attribute.
     */
    public void testSimulateProgressiveFailureScenarioUsingFakeMBean() {

        // 30 × 1000 = 30,000 iterations, each waiting 30 × 1000 = 30,000 ms, so a full run takes
        // 900,000,000 ms (900,000 s) unless it is interrupted.
        final int MAX_ITERATIONS = 30 * 1000;
        final long WAIT_MILLIS = 30 * 1000L;


        // Shared between the test thread, which flips it, and whichever thread reads the MBean
        // attribute; it starts false.
        final AtomicBoolean isAnyPurgeJobSuspended = new AtomicBoolean();

        // Only the flag read is overridden, so getValues reports the flag without calling the
        // facade.
        ArgoDatabasePurgeStats fakeArgoDatabasePurgeStats = new ArgoDatabasePurgeStats() {
            @Override
            public boolean isAnyPurgeJobSuspended() {
                return isAnyPurgeJobSuspended.get();
            }

            private void log(@NotNull String inMessage) {
                LogUtils.forceLogAtInfo(LOGGER, String.format("message(%s)", inMessage));
            }
        };

        // The test name goes into the object name, so each test method gets its own registration.
        String mBeanName = fakeArgoDatabasePurgeStats.getMBeanName() + TEST_DBPURGESTATS_MBEAN_NAME + ",test=" + getName();
        try {
            JMXUtils.registerMBean(mBeanName, fakeArgoDatabasePurgeStats);
            LogUtils.forceLogAtInfo(LOGGER, "starting iterations");
            for (int i = 0; (i < MAX_ITERATIONS); i++) {
                pause(WAIT_MILLIS);
                // The flip comes after the wait, so the attribute first reads false for one full
                // wait.
                isAnyPurgeJobSuspended.set(!isAnyPurgeJobSuspended.get());
                LogUtils.forceLogAtInfo(LOGGER, String.format("iteration(%s/%s), AnyPurgeJobSuspended(%s); please confirm now via the MBean attribute", i, MAX_ITERATIONS, isAnyPurgeJobSuspended.get()));
            }
        } finally {
            // Runs even when pause throws, so the fake bean is not left registered.
            JMXUtils.unregisterMBean(mBeanName);
        }

        LogUtils.forceLogAtInfo(LOGGER, "ending");
    }

    /**
     * This tests simulates the progressive failure scenario and uses the real db purge bean behaviors.
     */
    public void testSimulateProgressiveFailureScenarioUsingRealMBean() {

        // 1000 iterations with 1000 ms pauses give at least 1,000 s of pauses, plus the time each
        // purge takes.
        final int MAX_ITERATIONS = 1000;
        final long WAIT_MILLIS = 1000L;

        UserContext testUserContext = getTestUserContextAtCpx11();
        ArgoDatabasePurgeStatsTestHelper testHelper = new ArgoDatabasePurgeStatsTestHelper(testUserContext);
        // Setup already checks that nothing is reported suspended before any MBean is loaded.
        testHelper.setUpTestData();
        LogUtils.forceLogAtInfo(LOGGER, "test data created");
        loadMbeans();
        LogUtils.forceLogAtInfo(LOGGER, "mbeans now loaded");

        try {
            ArgoDatabasePurgeBean purgeBean = (ArgoDatabasePurgeBean) Roastery.getBean("argoDatabasePurgeBean");
            for (int i = 0; (i < MAX_ITERATIONS); i++) {

                // The purge is called directly, without a Quartz job context.
                purgeBean.purgeDatabaseWithoutJobContext(testUserContext, null, null);
                // Logged after each purge, so each line shows the values that pass left behind.
                ArgoDatabasePurgeStatsTestHelper.logStatsForTest(String.format("start of iteration(%s)", i));
                pause(WAIT_MILLIS);
            }
        } finally {
            // Disposes with a newly built config that has the same node name as the one used to
            // initialize.
            unloadMbeans();
        }
    }

    /**
     * An interrupt is logged, the thread's interrupt flag is restored and the run is ended.
     */
    private static void pause(long inPauseTimeMsec) {
        try {
            Thread.sleep(inPauseTimeMsec);
        } catch (InterruptedException e) {
            LOGGER.error("interrupted", e);
            Thread.currentThread().interrupt();
            // Throwing an unchecked exception ends the loop without the test methods having to
            // declare InterruptedException.
            throw new IllegalStateException("interrupted", e);
        }
    }

    @NotNull
    private static MbeanLifecycleService getmBeanLifecycleService() {
        // Looked up fresh on each call instead of being cached.
        return (MbeanLifecycleService) PortalApplicationContext.getBean("mBeanLifecycleService");
    }

    private void loadMbeans() {
        getmBeanLifecycleService().initialize(getTestServerConfig());
    }

    private void unloadMbeans() {
        getmBeanLifecycleService().dispose(getTestServerConfig());
    }

    /**
     * Server config passed to the {@link MbeanLifecycleService}, using the test name as node name.
     *
     * @return the desired server config
     */
    @NotNull
    private DefaultServerConfig getTestServerConfig() {
        return new DefaultServerConfig(ServerModeEnum.STANDALONE_FACELESS) {
            @NotNull
            @Override
            public String getNodeName() {
                // The qualified this reaches the test case's getName from inside the anonymous
                // config class.
                return ArgoDatabasePurgeStatsManualTestSuite.this.getName();
            }
        };
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoDatabasePurgeStatsManualTestSuite.class);
    private static final String TEST_DBPURGESTATS_MBEAN_NAME = "TestArgoDatabasePurgeStats";
}
