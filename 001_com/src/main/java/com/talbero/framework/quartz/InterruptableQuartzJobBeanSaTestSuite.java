/*
 * Checks that InterruptableQuartzJobBean.execute takes exactly one path. It calls the recovery
 * handler's doSpecialRecovery when isSpecialRecoveryRequested returns true, and executeInternal
 * otherwise. SetExecutionFlagJob overrides createRecoveryHandler to return an EasyMock
 * RecoveryHandler, which is also kept in _recoveryHandler so the test can verify it after the run.
 * Its executeInternal records the regular path in _isRegularJobExecuted.
 */
package com.talbero.framework.quartz;

import com.talbero.framework.test.BaseTestCase;

import org.easymock.EasyMock;
import org.jetbrains.annotations.NotNull;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Test suite for <code>InterruptableQuartzJobBean</code>.
 *
 */
public class InterruptableQuartzJobBeanSaTestSuite extends BaseTestCase {

	private boolean _isRegularJobExecuted;
	private RecoveryHandler _recoveryHandler;

	public InterruptableQuartzJobBeanSaTestSuite(String inS) {
		super(inS);
	}

	public void testExecuteIfSpecialRecoveryIsNotRequested() throws Exception {
		doTestExecute(false);
	}

	public void testExecuteIfSpecialRecoveryIsRequested() throws Exception {
		doTestExecute(true);
	}

	private void doTestExecute(boolean inIsSpecialRecoveryRequested) throws Exception {
		InterruptableQuartzJobBean interruptableJob = new SetExecutionFlagJob(inIsSpecialRecoveryRequested);
		// The context mock expects exactly one getJobDetail call, which matches the single call
		// execute makes to store the interrupt holder in the job data map; verify fails on more or
		// fewer calls.
		final JobExecutionContext jobExecutionContextMock = createJobExecutionContextMock(1);
		interruptableJob.execute(jobExecutionContextMock);
		// With recovery requested, the flag must stay false; without it, executeInternal must have
		// set it to true.
		verifyRegularIsExecuted(!inIsSpecialRecoveryRequested);
		EasyMock.verify(jobExecutionContextMock, _recoveryHandler);
	}

	private void verifyRegularIsExecuted(boolean inIsRegularJobExecuted) {
		assertEquals(inIsRegularJobExecuted, isRegularJobExecuted());
	}

	private RecoveryHandler createRecoveryManagerMock(boolean inSpecialRecoryRequested) {
		final RecoveryHandler recoveryHandler = EasyMock.createMock(RecoveryHandler.class);
		// isSpecialRecoveryRequested must be called exactly once. doSpecialRecovery is expected
		// only when that call returns true, so calling it on the regular path fails as an
		// unexpected mock call.
		EasyMock.expect(recoveryHandler.isSpecialRecoveryRequested()).andReturn(inSpecialRecoryRequested).times(1);
		if (inSpecialRecoryRequested) {
			recoveryHandler.doSpecialRecovery();
			EasyMock.expectLastCall().times(1);
		}
		EasyMock.replay(recoveryHandler);
		_recoveryHandler = recoveryHandler;
		return recoveryHandler;
	}

	private static JobExecutionContext createJobExecutionContextMock(int callsOfGetJobDetail) {
		final JobExecutionContext jobExecutionContext = EasyMock.createMock(JobExecutionContext.class);
		EasyMock.expect(jobExecutionContext.getJobDetail()).andReturn(createQuartzJobDetail()).times(callsOfGetJobDetail);
		EasyMock.replay(jobExecutionContext);
		return jobExecutionContext;
	}

	private static QuartzJobDetail createQuartzJobDetail() {
		QuartzJobDetail quartzJobDetail = new QuartzJobDetail("someJobName", "someJobGroup", SetExecutionFlagJob.class);
		return quartzJobDetail;
	}

	private boolean isRegularJobExecuted() {
		return _isRegularJobExecuted;
	}

	private void setRegularJobExecuted(boolean inIsRegularJobExecuted) {
		_isRegularJobExecuted = inIsRegularJobExecuted;
	}

	/**
	 * A non-static inner class, so its overrides can write the outer test's flag and mock field.
	 */
	private class SetExecutionFlagJob extends InterruptableQuartzJobBean {

		private final boolean _requestSpecialRecovery;

		private SetExecutionFlagJob(boolean inRequestSpecialRecovery) {
			_requestSpecialRecovery = inRequestSpecialRecovery;
		}



		@Override
		protected void executeInternal(JobExecutionContext inContext) throws JobExecutionException {
			setRegularJobExecuted(true);
		}

		@Override
		public boolean isInterruptable(){return true;}

		@Override
		@NotNull
		RecoveryHandler createRecoveryHandler(@NotNull final JobExecutionContext inContext) {
			// Called from execute, so each run creates a fresh mock and replaces _recoveryHandler.
			return createRecoveryManagerMock(_requestSpecialRecovery);
		}

		public boolean isRequestSpecialRecovery() {
			return _requestSpecialRecovery;
		}
	}
}
