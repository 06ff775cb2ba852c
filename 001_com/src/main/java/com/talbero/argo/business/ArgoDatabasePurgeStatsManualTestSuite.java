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
* A ManualTestSuite to observe a simulated scenario over several database purges through the Database Purge MBean.
* This test does not confirm the expected results automatically; the MBean attributes are meant to be watched
* with a JMX tool while the test runs.
*
* {@link #testSimulateProgressiveFailureScenarioUsingFakeMBean()} uses a `FAKE` version of the Database Purge MBean
* whose suspended flag is toggled on every iteration.
* {@link #testSimulateProgressiveFailureScenarioUsingRealMBean()} runs the REAL purge logic against the REAL MBean.
*/
public class ArgoDatabasePurgeStatsManualTestSuite extends BaseArgoTestCase {

	private static final Logger LOGGER = Logger.getLogger(ArgoDatabasePurgeStatsManualTestSuite.class);

	public ArgoDatabasePurgeStatsManualTestSuite(@NotNull String inTestName) {
		super(inTestName);
	}

	public void testSimulateProgressiveFailureScenarioUsingFakeMBean() {
		// Atomic because JMX reads happen on other threads while the test thread toggles the flag.
		final AtomicBoolean isAnyPurgeJobSuspended = new AtomicBoolean();
		ArgoDatabasePurgeStats fakeArgoDatabasePurgeStats = new ArgoDatabasePurgeStats() {
			@Override
			public boolean isAnyPurgeJobSuspended() {
				return isAnyPurgeJobSuspended.get();
			}

			private void log(@NotNull String inMessage) {
				LogUtils.forceLogAtInfo(LOGGER, String.format("message(%s)", inMessage));
			}
		};
		// The test name is appended so this fake bean gets its own name and does not clash with
		// the real MBean or another test's fake.
		final String mBeanName = fakeArgoDatabasePurgeStats.getMBeanName() + TEST_DBPURGESTATS_MBEAN_NAME + ",test=" + getName();

		try {
			JMXUtils.registerMBean(mBeanName, fakeArgoDatabasePurgeStats);

			LogUtils.forceLogAtInfo(LOGGER, "starting iterations");
			// Runs for 30000 iterations of 30 s each, about 250 hours, so the run is stopped by
			// hand.
			int maxIterations = 30000;
			for (int i = 0; i < maxIterations; i++) {
				pause(30000L);
				isAnyPurgeJobSuspended.set(!isAnyPurgeJobSuspended.get());
				LogUtils.forceLogAtInfo(LOGGER, String.format("iteration(%s/%s), AnyPurgeJobSuspended(%s); please confirm now via the MBean attribute", i, maxIterations, isAnyPurgeJobSuspended.get()));
			}
		} finally {
			// Unregistered in finally, so a later run can register the same name again.
			JMXUtils.unregisterMBean(mBeanName);
		}

		LogUtils.forceLogAtInfo(LOGGER, "ending");
	}

	public void testSimulateProgressiveFailureScenarioUsingRealMBean() {
		final UserContext pTestUserContext = getTestUserContextAtCpx11();
		final ArgoDatabasePurgeStatsTestHelper testHelper = new ArgoDatabasePurgeStatsTestHelper(pTestUserContext);

		// Preparations...
		testHelper.setUpTestData();
		LogUtils.forceLogAtInfo(LOGGER, "test data created");
		// The MBeans are loaded after the test data exists, so the real MBean starts against the
		// prepared state.
		loadMbeans();
		LogUtils.forceLogAtInfo(LOGGER, "mbeans now loaded");
		ArgoDatabasePurgeBean purgeBean = (ArgoDatabasePurgeBean) Roastery.getBean("argoDatabasePurgeBean");
		// 1000 purges with a 1 s pause between them, which leaves time to read the attribute
		// between runs.
		for (int i = 0; i < 1000; i++) {

			// run the purge directly, without a job context
			purgeBean.purgeDatabaseWithoutJobContext(pTestUserContext, null, null);

			ArgoDatabasePurgeStatsTestHelper.logStatsForTest(String.format("start of iteration(%s)", i));

			pause(1000L);
		}

		// no cleanup for now
	}

	// --------------------------------------------------------------------------
	/**
	 * Utility
	 */

	private static void pause(long inPauseTimeMsec) {
		try {
			Thread.sleep(inPauseTimeMsec);
		} catch (InterruptedException e) {
			// The interrupt is logged, the thread's interrupt flag is restored and the run is ended.
			LOGGER.error("interrupted", e);
			Thread.currentThread().interrupt();
			throw new IllegalStateException("interrupted", e);
		}
	}

	// --------------------------------------------------------------------------
	/**
	 * Use the MBean lifecycle service, we want to test the real lifecycle and not just the MBean interface.
	 */
	@NotNull
	private static MbeanLifecycleService getmBeanLifecycleService() {
		return (MbeanLifecycleService) PortalApplicationContext.getBean("mBeanLifecycleService");
	}

	private void loadMbeans() {
		getmBeanLifecycleService().initialize(getTestServerConfig());
	}

	private void unloadMbeans() {
		getmBeanLifecycleService().dispose(getTestServerConfig());
	}

	// --------------------------------------------------------------------------
	/**
	 * A minimal server config to be passed to the lifecycle service.
	 * Use just enough to load the MBeans as desired.
	 */
	@NotNull
	private DefaultServerConfig getTestServerConfig() {
		return new DefaultServerConfig(ServerModeEnum.STANDALONE_FACELESS) {
			@Override
			@NotNull
			public String getNodeName() {
				// The node name is the test name, which keeps MBeans loaded by different tests
				// apart.
				return ArgoDatabasePurgeStatsManualTestSuite.this.getName();
			}
		};
	}

	private static final String TEST_DBPURGESTATS_MBEAN_NAME = "TestArgoDatabasePurgeStats";

}
