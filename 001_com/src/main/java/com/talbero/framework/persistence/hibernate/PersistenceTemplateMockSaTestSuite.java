/*
 * Unit-tests PersistenceTemplate against EasyMock mocks. The tests check that the constructor
 * stores its five collaborators, that setUp and teardown each call the transaction-parameter,
 * session and diagnostic-event managers once, that forceRollbackIfNeeded throws only for the right
 * flag and collector state, and that invoke commits or rolls back around the callback. The private
 * doTest helpers hold the shared scenarios, and the public tests choose a branch by passing flags.
 * Each helper records its expectations, calls replay before the method under test and verify
 * afterwards. Once a mock is replayed, an unrecorded call fails at once, and a recorded call that
 * never happens fails at verify.
 */
package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.SevereErrorsInResponseException;
import com.talbero.framework.util.diagnostic.event.IDiagnosticEvent;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFake;
import com.talbero.framework.util.message.MessageLevel;

import java.lang.reflect.Field;
import java.util.function.Supplier;

import junit.framework.TestCase;

import org.easymock.EasyMock;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.powermock.reflect.Whitebox;

public class PersistenceTemplateMockSaTestSuite extends BaseTestCase {

	public PersistenceTemplateMockSaTestSuite(String inS) {
		super(inS);
	}

	public void testFullConstructor() throws Exception {
		// These mocks are never replayed, so any calls the constructor makes on them are only
		// recorded and not checked; this test checks only the stored references.
		Supplier<MessageCollector> messageCollectorSupplier = EasyMock.createMock(Supplier.class);
		ITransactionParmsManager transactionParmsManager = EasyMock.createMock(ITransactionParmsManager.class);
		ISessionManager sessionManager = EasyMock.createMock(ISessionManager.class);
		IDiagnosticEventManager diagnosticEventManager = EasyMock.createMock(IDiagnosticEventManager.class);

		PersistenceTemplate persistenceTemplate =
				new PersistenceTemplate<>(TEST_USER, messageCollectorSupplier, transactionParmsManager, sessionManager,
						diagnosticEventManager);
		// Private fields are read by name through reflection, so renaming a field in
		// PersistenceTemplate breaks this test even if behaviour is unchanged.
		assertFieldValueIsSame(persistenceTemplate, "_userContext", TEST_USER);
		assertFieldValueIsSame(persistenceTemplate, "_messageCollectorSupplier", messageCollectorSupplier);
		assertFieldValueIsSame(persistenceTemplate, "_transactionParmsManager", transactionParmsManager);
		assertFieldValueIsSame(persistenceTemplate, "_sessionManager", sessionManager);
		assertFieldValueIsSame(persistenceTemplate, "_diagnosticEventManager", diagnosticEventManager);
	}

	public void testSetup() {
		// This mock has no expectations but is replayed, so setUp fails this test if it calls any
		// method on the collector it is given; the supplier and diagnostic manager are held to the
		// same rule.
		MessageCollector messageCollector = EasyMock.createMock(MessageCollector.class);

		@SuppressWarnings("unchecked")
		Supplier<MessageCollector> messageCollectorSupplier = EasyMock.createMock(Supplier.class);

		ITransactionParmsManager transactionParmsManager = EasyMock.createMock(ITransactionParmsManager.class);
		// EasyMock requires all arguments to be matchers once one is, so TEST_USER is wrapped in
		// eq; notNull accepts any non-null collector, not only the instance passed to setUp.
		transactionParmsManager.setUpTransactionsParms(EasyMock.eq(TEST_USER), (MessageCollector) EasyMock.notNull());
		EasyMock.expectLastCall().once();

		ISessionManager sessionManager = EasyMock.createMock(ISessionManager.class);
		sessionManager.setUpSession();
		EasyMock.expectLastCall().once();

		IDiagnosticEventManager diagnosticEventManager = EasyMock.createMock(IDiagnosticEventManager.class);

		PersistenceTemplate persistenceTemplate =
				new PersistenceTemplate<>(TEST_USER, messageCollectorSupplier, transactionParmsManager, sessionManager,
						diagnosticEventManager);

		EasyMock.replay(messageCollector, messageCollectorSupplier, transactionParmsManager, sessionManager,
				diagnosticEventManager);
		persistenceTemplate.setUp(messageCollector);
		EasyMock.verify(messageCollector, messageCollectorSupplier, transactionParmsManager, sessionManager,
				diagnosticEventManager);
	}

	public void testTearDownOk() {
		doTestTearDown(false);
	}

	public void testTearDownExceptionOccurs() {
		doTestTearDown(true);
	}

	/**
	 * The mocks stay in record state because result handling never touches them; hasResult must be
	 * false before any setResult call.
	 */
	public void testSetGetResult() {
		PersistenceTemplate persistenceTemplate =
				new PersistenceTemplate<>(TEST_USER, EasyMock.createMock(Supplier.class), EasyMock.createMock(ITransactionParmsManager.class),
						EasyMock.createMock(ISessionManager.class), EasyMock.createMock(IDiagnosticEventManager.class));

		assertFalse(persistenceTemplate.hasResult());

		Object result = new Object();
		persistenceTemplate.setResult(result);

		assertSame(result, persistenceTemplate.getResult());
	}

	public void testSetGetRollbackOnSevereErrors() {
		PersistenceTemplate persistenceTemplate =
				new PersistenceTemplate<>(TEST_USER, EasyMock.createMock(Supplier.class), EasyMock.createMock(ITransactionParmsManager.class),
						EasyMock.createMock(ISessionManager.class), EasyMock.createMock(IDiagnosticEventManager.class));

		// The flag defaults to true on a new template.
		assertTrue(persistenceTemplate.isRollbackOnSevereErrors());
		persistenceTemplate.setRollbackOnSevereErrors(false);
		assertFalse(persistenceTemplate.isRollbackOnSevereErrors());
	}

	public void testForceRollbackIfNeededErrorFlagFalseNoErrorInMc() {
		doTestForceRollbackIfNeeded(false, false);
	}

	public void testForceRollbackIfNeededErrorFlagTrueNoErrorInMc() {
		doTestForceRollbackIfNeeded(true, false);
	}

	public void testForceRollbackIfNeededErrorFlagTrueErrorInMc() {
		doTestForceRollbackIfNeeded(true, true);
	}

	public void testForceRollbackIfNeededErrorFlagFalseErrorInMc() {
		doTestForceRollbackIfNeeded(false, true);
	}

	public void testInvokeWithoutException() {
		doTestInvoke(false);
	}

	public void testInvokeWithException() {
		doTestInvoke(true);
	}

	/**
	 * The collector is asked for SEVERE messages only when the flag is set, so with the flag
	 * false, any query on the replayed mock fails the test. For example, flag true and severe
	 * false means one query returning false and no exception.
	 */
	private static void doTestForceRollbackIfNeeded(boolean inErrorFlagSet, boolean inSevereErrorInMessageCollector) {
		PersistenceTemplate persistenceTemplate =
				new PersistenceTemplate<>(TEST_USER, EasyMock.createMock(Supplier.class), EasyMock.createMock(ITransactionParmsManager.class),
						EasyMock.createMock(ISessionManager.class), EasyMock.createMock(IDiagnosticEventManager.class));
		MessageCollector messageCollector = EasyMock.createMock(MessageCollector.class);

		if (inErrorFlagSet) {
			EasyMock.expect(messageCollector.containsMessageLevel(EasyMock.eq(MessageLevel.SEVERE))).andReturn(inSevereErrorInMessageCollector);
		}

		EasyMock.replay(messageCollector);

		persistenceTemplate.setRollbackOnSevereErrors(inErrorFlagSet);

		try {
			persistenceTemplate.forceRollbackIfNeeded(messageCollector);
			// Only the flag=true, severe=true case may throw; reaching this line in that case
			// means the exception was missing.
			if (inErrorFlagSet && inSevereErrorInMessageCollector) {
				fail("Expected SevereErrorsInResponseException not thrown.");
			}
		} catch (SevereErrorsInResponseException inE) {
			if (!inErrorFlagSet || !inSevereErrorInMessageCollector) {
				fail("Should not have thrown exception.");
			}
		}

		// Verify confirms that the SEVERE query happened exactly once whenever the flag was set.
		EasyMock.verify(messageCollector);
	}

	/**
	 * Teardown is expected to release the transaction parameters and the session, and to close the
	 * diagnostic event, once each, whether or not reading the callback result fails.
	 */
	private static void doTestTearDown(boolean inWithException) {
		MessageCollector messageCollector = EasyMock.createMock(MessageCollector.class);

		@SuppressWarnings("unchecked")
		Supplier<MessageCollector> messageCollectorSupplier = EasyMock.createMock(Supplier.class);

		IDiagnosticEvent diagnosticEvent = EasyMock.createMock(IDiagnosticEvent.class);

		ITransactionParmsManager transactionParmsManager = EasyMock.createMock(ITransactionParmsManager.class);
		transactionParmsManager.tearDownTransactionParms();
		EasyMock.expectLastCall().once();

		ISessionManager sessionManager = EasyMock.createMock(ISessionManager.class);
		sessionManager.tearDownSession();
		EasyMock.expectLastCall().once();

		IDiagnosticEventManager diagnosticEventManager = EasyMock.createMock(IDiagnosticEventManager.class);
		diagnosticEventManager.closeDiagnosticEvent(diagnosticEvent);
		EasyMock.expectLastCall().once();

		PersistenceTemplate persistenceTemplate =
				new PersistenceTemplate<>(TEST_USER, messageCollectorSupplier, transactionParmsManager,
						sessionManager, diagnosticEventManager);

		CarinaPersistenceCallback carinaPersistenceCallback = EasyMock.createMock(CarinaPersistenceCallback.class);
		// anyTimes lets teardown ask hasResult as often as it likes, or not at all.
		EasyMock.expect(carinaPersistenceCallback.hasResult()).andReturn(true).anyTimes();
		Object result = new Object();
		RuntimeException exception = new RuntimeException("Exception during teardown!");
		if (inWithException) {
			// In the failure case, getResult throws and the same exception instance must reach
			// registerExceptions. The exception must not leave teardown, because nothing here
			// catches it.
			EasyMock.expect(carinaPersistenceCallback.getResult()).andThrow(exception).once();
		} else {
			EasyMock.expect(carinaPersistenceCallback.getResult()).andReturn(result).once();
		}

		if (inWithException) {
			messageCollector.registerExceptions(EasyMock.eq(exception));
			EasyMock.expectLastCall().once();
		}

		EasyMock.replay(messageCollector, messageCollectorSupplier, transactionParmsManager, sessionManager,
				diagnosticEventManager, carinaPersistenceCallback);
		persistenceTemplate.teardown(carinaPersistenceCallback, messageCollector, diagnosticEvent);

		// The result is checked only on success, because no result can be copied when getResult
		// throws.
		if (!inWithException) {
			assertSame(result, persistenceTemplate.getResult());
		}
		EasyMock.verify(messageCollector, messageCollectorSupplier, transactionParmsManager, sessionManager,
				diagnosticEventManager, carinaPersistenceCallback);
	}

	/**
	 * The anonymous subclass turns setUp, forceRollbackIfNeeded and teardown into no-ops, so only
	 * invoke's own sequence is checked: start the event, run the callback, then commit or roll
	 * back. The collector is a real fake that is never replayed.
	 */
	private static void doTestInvoke(boolean inExceptionInCallback) {
		@SuppressWarnings("unchecked")
		final Supplier<MessageCollector> messageCollectorSupplier = EasyMock.createMock(Supplier.class);
		ITransactionParmsManager transactionParmsManager = EasyMock.createMock(ITransactionParmsManager.class);
		ISessionManager sessionManager = EasyMock.createMock(ISessionManager.class);
		IDiagnosticEventManager diagnosticEventManager = EasyMock.createMock(IDiagnosticEventManager.class);
		IDiagnosticEvent diagnosticEvent = EasyMock.createMock(IDiagnosticEvent.class);
		Exception exceptionDuringCallback = new RuntimeException("exception during callback");
		CarinaPersistenceCallback persistenceCallback = EasyMock.createMock(CarinaPersistenceCallback.class);
		MessageCollector messageCollector = new MessageCollectorFake();

		EasyMock.expect(messageCollectorSupplier.get()).andReturn(messageCollector).once();

		PersistenceTemplate persistenceTemplate = new PersistenceTemplate(TEST_USER, messageCollectorSupplier, transactionParmsManager, sessionManager, diagnosticEventManager) {
			@Override
			void forceRollbackIfNeeded(MessageCollector inMessageCollector) {
			}

			@Override
			void setUp(MessageCollector inMessageCollector) {
				//Do nothing for the test
			}

			@Override
			void teardown(@NotNull CarinaPersistenceCallback inCallback, @NotNull MessageCollector inMessageCollector, @Nullable IDiagnosticEvent inIDiagnosticEvent) {
				// teardown must receive the event that startDiagnosticEvent returned, not null or
				// another instance.
				TestCase.assertSame(diagnosticEvent, inIDiagnosticEvent);
			}
		};

		// Any non-null event name is accepted.
		EasyMock.expect(diagnosticEventManager.startDiagnosticEvent(((String) EasyMock.notNull()))).andReturn(diagnosticEvent).once();

		// With the exception, rollback must get the thrown instance and the collector, and commit
		// must not be called. Without it, commit is expected once and rollback never.
		if (inExceptionInCallback) {
			persistenceCallback.doInTransaction();
			EasyMock.expectLastCall().andThrow(exceptionDuringCallback).once();
			sessionManager.rollback(exceptionDuringCallback, messageCollector);
			EasyMock.expectLastCall().once();
		} else {
			persistenceCallback.doInTransaction();
			EasyMock.expectLastCall().once();
			sessionManager.commit();
			EasyMock.expectLastCall().once();

		}

		// diagnosticEvent is left in record state, so calls on it are neither checked nor failed.
		EasyMock.replay(messageCollectorSupplier, transactionParmsManager, sessionManager,
				diagnosticEventManager, persistenceCallback);
		MessageCollector returnedCollector = persistenceTemplate.invoke(persistenceCallback);
		EasyMock.verify(messageCollectorSupplier, transactionParmsManager, sessionManager,
				diagnosticEventManager, persistenceCallback);

		assertSame(messageCollector, returnedCollector);
		// The fake must report success even after a callback exception, because the mocked
		// rollback records nothing into it. invoke must also not rethrow the exception, or this
		// line is never reached.
		TestUtils.assertTrueResponseSuccess(returnedCollector);
	}

	private static void assertFieldValueIsSame(PersistenceTemplate inPt, String inFieldName, Object inFieldValue)
			throws IllegalAccessException {
		// Whitebox finds the field by name in PersistenceTemplate or its superclasses, and
		// setAccessible is needed to read a private field.
		Field ptField = Whitebox.getField(PersistenceTemplate.class, inFieldName);
		ptField.setAccessible(true);
		assertSame(inFieldValue, ptField.get(inPt));
	}

	/**
	 * This is the shared user for all tests; setUp's expectation matches it with eq, so equality
	 * of this instance matters.
	 */
	private static final UserContext TEST_USER = new UserContext(1L, "testUser");

}
