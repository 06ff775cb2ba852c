/*
 * Exercises the upgrade manager in two ways. The first test builds an upgrade manager with its
 * action lookup and tracer replaced, so one test action runs for a module named "test" and every
 * tracer message lands in a list; a latch released by that action's task tells the test the action
 * has run. The second test uses the running program's beans and database: it winds argo's recorded
 * version back one build, runs the upgrade twice, then checks the recorded version and the action
 * history counts.
 */
package com.talbero.framework.upgrade;

import com.talbero.argo.upgrade.actions.ArgoUpgradeAction380036;
import com.talbero.argo.upgrade.actions.ArgoUpgradeAction380037;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Collections;
import java.util.LinkedList;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class UpgradeManagerSaTestSuite extends BaseTestCase {

	public UpgradeManagerSaTestSuite(String inS) {
		super(inS);
	}

	@Override
	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * When an action is run, check that the beginning, progress and completion messages are logged by the executor
	 */
	@Test
	public void testUpdateActionHeartBeatLog() {
		// Released by TestUA.upgradeTask, so the await below returns once the action has run.
		final CountDownLatch latch = new CountDownLatch(1);
		final LinkedList<String> ls = new LinkedList<String>();
		UpgradeManager upgradeManager = new UpgradeManager() {
			// Returns a TreeSet ordered by UpgradeManagerComparator that holds one TestUA only
			// when asked for the "test" module, and is empty for any other module.
			SortedSet<IUpgradeAction> getCurrentActionsForModule(Integer inDbVersionNumber,
																 Integer inCurrentVersionNumber,
																 String inModuleName) {
				SortedSet<IUpgradeAction> actions = new TreeSet<IUpgradeAction>(new UpgradeManagerComparator());
				if ("test".equals(inModuleName)) {
					actions.add(new TestUA(latch));
				}
				return actions;
			}

			// Captures each tracer message in ls in place of logging it, so the assertions can
			// read the messages in order.
			UpgradeTracer createUpgradeTracer() {
				return new UpgradeTracer() {
					@Override
					void appendLog(String inMsg) {
						ls.add(inMsg);
					}
				};
			}
		};

		// TestModuleVerMngr reports module "test" at current version 1 and database version 0,
		// with a schema upgrade required.
		upgradeManager.addModuleVersionManager(new TestModuleVerMngr());
		upgradeManager.setCurrentVersionNumber(1);
		upgradeManager.setDatabaseVersionNumber(10000);
		upgradeManager.setEnabled(true);
		upgradeManager.init(Collections.singleton(new TestUA(latch)));
		upgradeManager.upgradeToCurrent();

		try {
			// Waits up to 10000 seconds; an interrupt fails the test.
			latch.await(10000, TimeUnit.SECONDS);
		} catch (InterruptedException inE) {
			fail("Failed while waiting for upgrade action to complete" + inE);
		}
		// Expects the tracer's start message first, then the running and done messages for the
		// action.
		assertEquals("Start upgrade tracer", ls.get(0).toString());
		assertTrue(ls.get(1).contains("is running..."));
		assertTrue(ls.get(2).contains("is done running"));
	}

	/**
	 * The upgrade of the start, on the program's own beans: the argo actions of the builds after the
	 * one recorded for argo run, then argo's current build is recorded and a second run runs none.
	 */
	public void testUpgradeRunsTheModuleActionsAfterTheRecordedBuild() {
		// Reads and writes the real upgrade tables through the data source of the program's
		// dbHelper bean.
		final JdbcTemplate jdbcTemplate = new JdbcTemplate(((DatabaseHelper) Roastery.getBean("dbHelper")).getDataSource());
		final String countRuns = "select count(*) from frm_upgrade_action_history where upgrade_action_class_name = ?";
		final String lastAction = ArgoUpgradeAction380037.class.getName();
		final String recordedAction = ArgoUpgradeAction380036.class.getName();
		// Counts are taken before the upgrade, so the checks below compare differences and not
		// absolute counts.
		final int runsBefore = jdbcTemplate.queryForInt(countRuns, lastAction);
		final int recordedRunsBefore = jdbcTemplate.queryForInt(countRuns, recordedAction);
		// Records argo at build 380036, so of the two argo actions checked only the 380037 one is
		// due.
		jdbcTemplate.update("update frm_module_version set modver_db_version_number = ? where modver_module_name = ?", 380036, "argo");

		IUpgradeManager upgradeManager = (IUpgradeManager) Roastery.getBean("upgradeManager");
		upgradeManager.init(PortalApplicationContext.getBeanFactory());
		upgradeManager.upgradeToCurrent();
		// The second run must find nothing left to run for argo.
		upgradeManager.upgradeToCurrent();

		// Argo's version moves from 380036 to 380037; the 380037 action gains exactly one history
		// row over two runs, so the second run added none, and the 380036 action gains none.
		assertEquals(380037, jdbcTemplate.queryForInt("select modver_db_version_number from frm_module_version where modver_module_name = ?", "argo"));
		assertEquals(runsBefore + 1, jdbcTemplate.queryForInt(countRuns, lastAction));
		assertEquals(recordedRunsBefore, jdbcTemplate.queryForInt(countRuns, recordedAction));
	}

	/**
	 * Fixed module data for the first test; its setters do nothing.
	 */
	private class TestModuleVerMngr implements IModuleVersionManager {

		@Override
		public Integer getCurrentVersionNumber() {
			return 1;
		}

		@Override
		public void setCurrentVersionNumber(Integer inCurrentVersionNumber) {
		}

		@Override
		public Integer getDbVersionNumber() {
			return 0;
		}

		@Override
		public void setDbVersionNumber(Integer inDbVersionNumber) {
		}

		@Override
		public String getModuleName() {
			return "test";
		}

		@Override
		public void setModuleName(String inModuleName) {
		}

		@Override
		public boolean isSchemaUpgradeRequired() {
			return true;
		}
	}

	/**
	 * Upgrade action at build 2 whose task only releases the shared latch and returns no message
	 * collector.
	 */
	private class TestUA implements IUpgradeAction {

		private CountDownLatch _latch;

		TestUA(CountDownLatch inLatch) {
			_latch = inLatch;
		}

		@Override
		public Integer getBuildNumber() {
			return 2;
		}

		@Override
		public String getDescription() {
			return "test upgrade action";
		}

		@Override
		@Nullable
		public MessageCollector upgradeTask() {
			_latch.countDown();
			return null;
		}

		@Override
		public void setAlwaysRun(boolean inAlwaysRun) {
		}

		@Override
		public boolean alwaysRun() {
			return true;
		}

		@Override
		public boolean isInitialAction() {
			return false;
		}

		@Override
		public void setInitialAction(boolean inInitialAction) {
		}

		@Override
		public String getModuleName() {
			return "Test";
		}

		@Override
		public void setModuleName(String inModuleName) {
		}
	}
}
