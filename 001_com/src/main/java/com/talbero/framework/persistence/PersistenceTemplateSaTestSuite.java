package com.talbero.framework.persistence;

import com.talbero.carina.diagnostic.persistence.performance.CompositeLogger;
import com.talbero.carina.diagnostic.persistence.performance.QueryLoggingConfigurationUtils;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.DefaultDiagnosticEventManager;
import com.talbero.framework.persistence.hibernate.DefaultTransactionParmsManager;
import com.talbero.framework.persistence.hibernate.ISessionManager;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.server.service.ClusterNodeLifecycleService;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.test.performance.InMemoryLogger;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CheckedRunnable;
import com.talbero.framework.util.DataGenerator;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorSupplier;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.security.SecurityField;
import com.talbero.security.business.user.SecRole;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.easymock.EasyMock;
import org.hibernate.Session;

public class PersistenceTemplateSaTestSuite extends ManualHibernateTestCase {

	private final CompositeLogger _compositelogger;
	private final InMemoryLogger _inMemoryLogger;

	public PersistenceTemplateSaTestSuite(String inS) {
		super(inS);
		// Both beans are looked up by name; the casts fail if the beans have other types.
		_compositelogger = (CompositeLogger)Roastery.getBean("diagnosticEventLogger");
		_inMemoryLogger = (InMemoryLogger)Roastery.getBean("inMemoryLogger");
	}

	public static Test suite() {
		return new TestSuite(PersistenceTemplateSaTestSuite.class);
	}

	public void setUp() throws Exception {
		super.setUp();
		// Logging must be on with a threshold of 0 so that every statement is logged however fast
		// it runs; the exact message counts in the helpers depend on this.
		QueryLoggingConfigurationUtils.getConfiguration().setLoggingEnabled(true);
		QueryLoggingConfigurationUtils.getConfiguration().setThresholdInMillis(0);

		// Fails setup if the composite logger refuses the in-memory logger, for example because it
		// is already attached.
		assertTrue(_compositelogger.addLogger(_inMemoryLogger));
	}

	protected void tearDown() throws Exception {
		// Reset sits in finally so the logging configuration is restored even when super.tearDown
		// or the removeLogger assertion fails.
		try {
			super.tearDown();
			assertTrue(_compositelogger.removeLogger(_inMemoryLogger));
		} finally {
			QueryLoggingConfigurationUtils.getConfiguration().reset();
		}
	}

	public void testUncaughtExceptionStack() {

		PersistenceTemplate template = new PersistenceTemplate(getTestUser());
		// Cleared just before the invoke so the check at the end sees only what this template
		// logged.
		_inMemoryLogger.clearMessages();
		MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				// An Error rather than an Exception, to show the template also captures Errors
				// into its collector instead of letting them propagate.
				throw new Error();
			}
		});
		assertTrue(mc.hasError());
		assertEquals(1, mc.getMessageCount());

		UserMessage msg = mc.getMessages().get(0);
		assertTrue(msg.toString().contains("com.talbero.framework.persistence.PersistenceTemplateSaTestSuite.testUncaughtExceptionStack"));

		// no hiberante messages should be logged for non-hibernate transactions
		assertTrue(getFilteredMessages(_inMemoryLogger.getAllMessages()).isEmpty());
	}

	public void testSeparateTransactionInsideTemplate() {

		startHibernate();

		final TransactionParms boundParms = TransactionParms.getBoundParms();
		final MessageCollector messageCollector = boundParms.getMessageCollector();
		final Session session = _hibernateApi.getCurrentSession();
		PersistenceTemplate cb = new PersistenceTemplate(getTestUser());
		// A plain PersistenceTemplate keeps the bound parms but swaps in its own collector and
		// session, even inside an open Hibernate session.
		MessageCollector mcFromTempalte = cb.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				// Check that parms is preserved
				final TransactionParms innerBoundParms = TransactionParms.getBoundParms();
				assertSame(boundParms, innerBoundParms);

				// Check that message collector from inner transaction has been swapped
				final MessageCollector innerMessageCollector = innerBoundParms.getMessageCollector();
				assertNotSame(messageCollector, innerMessageCollector);

				// Check that the session has been swapped
				final Session innerSession = _hibernateApi.getCurrentSession();
				assertNotSame(session, innerSession);
			}
		});
		// The template returns its own collector, not the one bound outside it.
		assertNotSame(messageCollector, mcFromTempalte);

		endHibernate();
	}

	/**
	 * This test should account for the majority of use cases (with respect to PersistenceSessions).  A
	 * PersistenceSession is used to create many records which are saved to the database, but there is
	 * no guarantees on whether there will be many batches of operations.
	 * 
	 * Whenever this test updates an entrie in the database, we use the HibernateApi
	 * and check the familiar query string logs
	 */
	public void testPreboundSessionTransaction() {
		PersistenceTemplate cb = new PersistenceTemplate(getTestUser());
		// A random name keeps rows from earlier runs out of the prefix counts.
		final String roleName = DataGenerator.getRandomString(false, 5, 10);
		
		// before creating any records, check if there are zero records of this format
		findCountWithRoleName(roleName, 0);
		
		startHibernate();
		startTransaction();
		
		final String outerRoleName1 = "outer TX1 " + DataGenerator.getRandomString(false, 5, 7);
		SecRole role = new SecRole();
		role.setRoleSecName(outerRoleName1);
		saveRoleAndCheckLoggedMessages(role);

		int outerloop = 10;
		int innerloop = 45;
		for (int i = 0; i < outerloop; i++) {
			final String suffix = DataGenerator.getRandomString(false, 3, 4);
			// Each invoke runs in its own transaction, separate from the outer one started above;
			// 10 runs of 45 saves give the 450 rows counted at the end.
			MessageCollector messageCollector = cb.invoke(new CarinaPersistenceCallback() {
				protected void doInTransaction() {
					for (int j = 0; j < innerloop; j++) {
						SecRole role = new SecRole();
						role.setRoleSecName(roleName + suffix + j);
						saveRoleAndCheckLoggedMessages(role);
					}
				}
			});
			assertTrueResponseSuccess(messageCollector);
		}
		
		final String outerRoleName2 = "outer TX2 " + DataGenerator.getRandomString(false, 5, 7);
		SecRole role2 = new SecRole();
		role2.setRoleSecName(outerRoleName2);
		saveRoleAndCheckLoggedMessages(role2);

		// The counts of 1 for the outer names below rely on this ending the outer transaction with
		// a commit.
		endTransactionAndSession(true);
		
		// Now lets check for the proper numbers of objects:
		findCountWithRoleName(roleName, innerloop * outerloop);
		findCountWithRoleName(outerRoleName1, 1);
		findCountWithRoleName(outerRoleName2, 1);
	}

	/**
	 * testing several successful persistencetemplates in a row
	 */
	public void testBatchSuccessfulCreates() {
		PersistenceTemplate cb = new PersistenceTemplate(getTestUser());
		final String roleName = DataGenerator.getRandomString(false, 5, 10);
		
		// before creating any records, check if there are zero records of this format
		findCountWithRoleName(roleName, 0);

		int outerloop = 10;
		int innerloop = 45;
		for (int i = 0; i < outerloop; i++) {
			final int outerIndex = i;
			MessageCollector messageCollector = cb.invoke(new CarinaPersistenceCallback() {
				protected void doInTransaction() {
					for (int j = 0; j < innerloop; j++) {
						SecRole role = new SecRole();
						// For example outerIndex 3 and j 12 give roleName + "312"; every name
						// keeps the roleName prefix, so the prefix count sees all 450.
						role.setRoleSecName(roleName + new Long(outerIndex) + new Long(j));
						saveRoleAndCheckLoggedMessages(role);
					}
				}
			});
			assertTrueResponseSuccess(messageCollector);
		}
		
		// Now lets check for the proper numbers of objects:
		findCountWithRoleName(roleName, innerloop * outerloop);
	}
	
	/**
	 * Testing sequence of create operations in outer hibernate transaction entangled with several job operations in several hibernate templates
	 */
	public void testFailedTemplatesSuccessfulOuterCreates() {

		startHibernate();
		startTransaction();

		final String outerRoleName1 = "outer TX1 " + DataGenerator.getRandomString(false, 5, 7);
		SecRole role = new SecRole();
		role.setRoleSecName(outerRoleName1);
		saveRoleAndCheckLoggedMessages(role);

		// The failed inner templates roll back only their own rows; the outer transaction still
		// commits both outer roles.
		createFailedBatches();

		final String outerRoleName2 = "outer TX2 " + DataGenerator.getRandomString(false, 5, 7);
		SecRole role2 = new SecRole();
		role2.setRoleSecName(outerRoleName2);
		saveRoleAndCheckLoggedMessages(role2);
		
		endTransactionAndSession(true);
		
		// Now lets check for the proper numbers of objects:
		findCountWithRoleName(outerRoleName1, 1);
		findCountWithRoleName(outerRoleName2, 1);
	}
	
	public void testFailedBatches() {
		createFailedBatches();
	}
	
	/**
	 * testing multiple failed persistencetemplates in a row
	 */
	private void createFailedBatches() {
		PersistenceTemplate cb = new PersistenceTemplate(getTestUser());
		final String roleName = DataGenerator.getRandomString(false, 5, 10);
		
		// before creating any records, check if there are zero records of this format
		findCountWithRoleName(roleName, 0);

		int outerloop = 10;
		int innerloop = 20;
		for (int i = 0; i < outerloop; i++) {
			final String suffix = DataGenerator.getRandomString(false, 3, 4);
			// The callback throws after saving up to randomFailure + 1 roles; every one of those
			// rows must be rolled back, which the final count of 0 checks.
			MessageCollector messageCollector = cb.invoke(new CarinaPersistenceCallback() {
				protected void doInTransaction() {
					int randomFailure = DataGenerator.getRandomInteger(0, innerloop);
					for (int j = 0; j < innerloop; j++) {
						SecRole role = new SecRole();
						role.setRoleSecName(roleName + suffix + j);
						saveRoleAndCheckLoggedMessages(role);
						if (j == randomFailure) {
							throw BizFailure.createProgrammingFailure("Testing batch failure");
						}
					}
				}
			});
			assertTrue(messageCollector.containsMessageLevel(MessageLevel.SEVERE));
		}
		
		// Now lets check that no objects exist from this test
		findCountWithRoleName(roleName, 0);
	}

	public void testSuccessfulCommitOverride() {
		PersistenceTemplate cb = new PersistenceTemplate(getTestUser());
		// With rollback on severe errors off, the SEVERE message appended below is only reported,
		// and the role is still committed, so the count is 1.
		cb.setRollbackOnSevereErrors(false);

		final String roleName = "Override" + TimeUtils.getCurrentTimeMillis();
		MessageCollector mcFromTemplate = cb.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				SecRole role = new SecRole();
				role.setRoleSecName(roleName);
				saveRoleAndCheckLoggedMessages(role);

				MessageCollector messageCollector = TransactionParms.getBoundParms().getMessageCollector();
				assertNotNull(messageCollector);
				messageCollector.appendMessage(BizFailure.createProgrammingFailure("Error to test setRollbackOnSevereErrors override"));
			}
		});

		// Check that object was saved
		findCountWithRoleName(roleName, 1);

		// Check that error was reported in the message collector
		assertTrue(mcFromTemplate.containsMessageLevel(MessageLevel.SEVERE));
	}

	public void testFailedCommitOverride() {
		PersistenceTemplate cb = new PersistenceTemplate(getTestUser());
		cb.setRollbackOnSevereErrors(false);

		final String roleName = "Override" + TimeUtils.getCurrentTimeMillis();
		MessageCollector mcFromTemplate = cb.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				SecRole role = new SecRole();
				role.setRoleSecName(roleName);
				saveRoleAndCheckLoggedMessages(role);

				SecRole role2 = new SecRole();
				role2.setRoleSecName(roleName + "x");
				saveRoleAndCheckLoggedMessages(role2);

				// Duplicate the first role's name to cause contraint violation
				role2.setRoleSecName(roleName);

				MessageCollector messageCollector = TransactionParms.getBoundParms().getMessageCollector();
				assertNotNull(messageCollector);

				messageCollector.appendMessage(BizFailure.createProgrammingFailure("Error to test setRollbackOnSevereErrors override"));
			}
		});

		// Check that object was not saved
		findCountWithRoleName(roleName, 0);

		// Check that error was reported in the message collector
		assertTrue(mcFromTemplate.getMessageCount(MessageLevel.SEVERE)>=2);
	}

	public void testPersistenceTemplateInterceptor() {

		PersistenceTemplate cb = new PersistenceTemplate(getTestUser());

		final String roleName = "RequiresNew" + TimeUtils.getCurrentTimeMillis();
		MessageCollector mcFromTemplate = cb.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				SecRole role = new SecRole();
				role.setRoleSecName(roleName);
				saveRoleAndCheckLoggedMessages(role);
				ITranslationContext context = TranslationUtils.getTranslationContext(getTestUser());
				context.getMessageTranslator();
				MessageCollector messageCollector = TransactionParms.getBoundParms().getMessageCollector();
				assertNotNull(messageCollector);
				// This will rollback-only the transaction
				messageCollector.appendMessage(BizFailure.createProgrammingFailure("Error to test setRollbackOnSevereErrors override"));
			}
		});

		// Check that object was not saved
		findCountWithRoleName(roleName, 0);

		// Check that error was reported in the message collector
		assertTrue(mcFromTemplate.hasError());
	}

	/**
	 * Counts roles whose name starts with inRoleName, case-insensitively, in a template of its
	 * own, and requires that exactly this one count statement was logged.
	 */
	private void findCountWithRoleName(final String inRoleName, final int inExpectedCount) {

		// clear the in-memory log before continuing
		_inMemoryLogger.clearMessages();

		final DomainQuery dq = QueryUtils.createDomainQuery("SecRole");
		dq.addDqPredicate(PredicateFactory.ilike(SecurityField.ROLE_SEC_NAME, inRoleName + "%"));
		PersistenceTemplate cb = new PersistenceTemplate(getTestUser());
		MessageCollector messageCollector = cb.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				int count = _hibernateApi.findCountByDomainQuery(dq);
				assertEquals("If you are using mysql, make sure your tables are not defined as MyISAM instead of INNODB", inExpectedCount, count);
			}
		});
		assertTrueResponseSuccess(messageCollector);

		List<String> filteredMessages = getFilteredMessages(_inMemoryLogger.getAllMessages());

		// Let's make sure one statement was logged
		LOGGER.warn(filteredMessages.toString());
		assertEquals("Unexcepted message count. Messages: " + filteredMessages,1, filteredMessages.size());

		// The list has exactly one entry at this point, so this is that statement.
		final String lastLowerCaseMessage = filteredMessages.get(filteredMessages.size() - 1).toLowerCase();
		assertTrue(lastLowerCaseMessage.contains("select count(*) as col_0_0_ from sec_role secrole0_ where upper(secrole0_.role_name) like upper(?)"));

		// check the QueryLoggingCallbackInterceptor: it will append the invocation stack to the query string
		assertTrue(lastLowerCaseMessage.contains("call stack"));

	}

	public void testUncaughtClassExceptionStackWithMesages() {
		final Object classcast = new Long(5);
		PersistenceTemplate template = new PersistenceTemplate(getTestUser());
		MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				// The cast of a Long throws ClassCastException inside the callback; it must come
				// back as a single error whose text names this test method.
				MessageCollector mc = (MessageCollector)classcast;
			}
		});
		assertTrue(mc.hasError());
		assertEquals(1, mc.getMessageCount());

		UserMessage msg = mc.getMessages().get(0);
		LOGGER.error("--"+msg);
		
		assertTrue(msg.toString().contains("com.talbero.framework.persistence.PersistenceTemplateSaTestSuite.testUncaughtClassExceptionStackWithMesages"));		
	}

	public static void main(String[] inArgs) {
		junit.textui.TestRunner.run(suite());
	}

	public void testSameTransactionInsideTemplate() {

		startHibernate();

		final TransactionParms boundParms = TransactionParms.getBoundParms();
		final MessageCollector messageCollector = boundParms.getMessageCollector();
		final Session session = _hibernateApi.getCurrentSession();
		// Unlike PersistenceTemplate, this variant joins the current transaction, so parms,
		// collector and session are all the same objects.
		PersistenceTemplatePropagationRequired cb = new PersistenceTemplatePropagationRequired(getTestUser());
		MessageCollector mcFromTempalte = cb.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				// Check that parms is preserved
				final TransactionParms innerBoundParms = TransactionParms.getBoundParms();
				assertSame(boundParms, innerBoundParms);

				// Check that message collector of the inner transaction is the same one
				final MessageCollector innerMessageCollector = innerBoundParms.getMessageCollector();
				assertSame(messageCollector, innerMessageCollector);

				// Check that the session is the same one
				final Session innerSession = _hibernateApi.getCurrentSession();
				assertSame(session, innerSession);
			}
		});
		assertSame(messageCollector, mcFromTempalte);

		endHibernate();
	}

	public void testTransactionParm() {
		// Ensure boundUserId is initially created and unknown
		assertEquals("-unknown-", TransactionParms.getBoundUserId());

		PersistenceTemplate template = new PersistenceTemplate(getTestUser());
		MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				// Inside the template the bound user is the test user, "admin"; outside it is
				// "-unknown-".
				assertEquals("admin", TransactionParms.getBoundUserId());
			}
		});
		assertTrueResponseSuccess(mc);
	}
	
	@SuppressWarnings("RedundantThrows")
	private void throwCheckedException() throws Exception {
		throw new Exception("test checked exception");
	}
	
	/**
	 * test that persistence template results are accessible
	 */
	public void testInvokeRunnable() {
		PersistenceTemplate pt = new PersistenceTemplate(getTestUser());
		CheckedRunnable checkedRunnable = () -> {
			MessageCollector mc = TransactionParms.getBoundParms().getMessageCollector();
			assertNotNull(mc);
			mc.appendMessage(MessageLevel.INFO, FrameworkPropertyKeys.ERROR__NULL_MESSAGE, null, "invoke");
			throwCheckedException();
		};
		// Without throwIfError the checked exception does not propagate; it is only recorded in
		// the collector.
		pt.invokeRunnable(checkedRunnable);
		assertTrue(pt.getMessageCollector().containsMessage(FrameworkPropertyKeys.ERROR__NULL_MESSAGE));
		// Two messages: the appended INFO one and one for the thrown checked exception.
		assertEquals(2, pt.getMessageCollector().getMessageCount());
		// look for a checked exception
		Exception caughtException = null;
		try {
			pt.invokeRunnable(checkedRunnable).throwIfError();
		} catch (Exception e) {
			caughtException = e;
		}
		assertNotNull(caughtException);
		// verify the right message is in the message collector and that the checked exception message was free
		assertTrue(pt.getMessageCollector().containsMessage(FrameworkPropertyKeys.ERROR__NULL_MESSAGE));
		// Still 2, not 4: each invocation starts a new collector instead of adding to the previous
		// one.
		assertEquals(2, pt.getMessageCollector().getMessageCount());
	}

	/**
	 * test that persistence template results are accessible
	 */
	public void testInvokeCallable() {
		PersistenceTemplate<String> pt = new PersistenceTemplate<>(getTestUser());
		pt.invokeCallable(() -> {
			MessageCollector mc = TransactionParms.getBoundParms().getMessageCollector();
			assertNotNull(mc);
			mc.appendMessage(MessageLevel.INFO, FrameworkPropertyKeys.ERROR__NULL_MESSAGE, null, "invoke");
			return "success";
		});
		assertTrue(pt.getMessageCollector().containsMessage(FrameworkPropertyKeys.ERROR__NULL_MESSAGE));
		assertEquals(1, pt.getMessageCollector().getMessageCount());
		assertEquals("success", pt.getResult());
	}
	
	/**
	 * test that persistence template template messages are propagated
	 */
	public void testInvokeCallablePropagation() {
		PersistenceTemplate<String> pt = new PersistenceTemplate<>(getTestUser());
		pt.invokeCallable(() -> {
			PersistenceTemplatePropagationRequired<String> innerPt = new PersistenceTemplatePropagationRequired<>(getTestUser());
			return innerPt.invokeCallable(() -> {
				MessageCollector mc = TransactionParms.getBoundParms().getMessageCollector();
				assertNotNull(mc);
				mc.appendMessage(MessageLevel.INFO, FrameworkPropertyKeys.ERROR__NULL_MESSAGE, null, "invoke");
				return "success";
			}).getResult();
		}).getResult();
		assertTrue(pt.getMessageCollector().containsMessage(FrameworkPropertyKeys.ERROR__NULL_MESSAGE));
		// The inner template joins the outer one and shares its collector, so the message shows up
		// exactly once in the outer collector.
		assertEquals(1, pt.getMessageCollector().getMessageCount());
		assertEquals("success", pt.getResult());
	}
	
	/**
	 * test the throwIfError method
	 */
	public void testThrowIfError() {
		PersistenceTemplate pt = new PersistenceTemplate(getTestUser());
		Exception caughtException = null;
		try {
			pt.invokeRunnable(() -> {
				MessageCollector mc = TransactionParms.getBoundParms().getMessageCollector();
				assertNotNull(mc);
				mc.appendMessage(MessageLevel.INFO, FrameworkPropertyKeys.ERROR__NULL_MESSAGE, null, "invoke");
				throw new RuntimeException("test exception");
			}).throwIfError();
		} catch (Exception e) {
			caughtException = e;
		}
		assertNotNull(caughtException);
		assertTrue(pt.getMessageCollector().containsMessage(FrameworkPropertyKeys.ERROR__NULL_MESSAGE));
		assertEquals(2, pt.getMessageCollector().getMessageCount());
		pt = new PersistenceTemplate(getTestUser());
		caughtException = null;
		try {
			// Calling throwIfError before invokeRunnable has the same effect as calling it after,
			// so the exception propagates from the invoke itself.
			pt.throwIfError().invokeRunnable(() -> {
				MessageCollector mc = TransactionParms.getBoundParms().getMessageCollector();
				assertNotNull(mc);
				mc.appendMessage(MessageLevel.INFO, FrameworkPropertyKeys.ERROR__NULL_MESSAGE, null, "invoke");
				throw new RuntimeException("test exception");
			});
		} catch (Exception e) {
			caughtException = e;
		}
		assertNotNull(caughtException);
		assertTrue(pt.getMessageCollector().containsMessage(FrameworkPropertyKeys.ERROR__NULL_MESSAGE));
		assertEquals(2, pt.getMessageCollector().getMessageCount());
	}
	
	/**
	 * simple test for getResult
	 */
	public void testGetResult() {
		PersistenceTemplate<String> pt = new PersistenceTemplate<>(getTestUser());
		pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				// A result set inside the callback is what getResult returns afterwards.
				setResult("success");
			}
		});
		assertEquals("success", pt.getResult());
	}
	
	public void testDisableInnerTransactionNeverStarts() throws Throwable {
		// A template that makes any template started inside it fail with a SEVERE "does not allow
		// inner transactions" message.
		PersistenceTemplate outer = PersistenceTemplate.withInnerTransactionsDisabled(getTestUser());
		// A strict mock with no recorded expectations makes any call on the inner session manager
		// an error, so this proves the inner template never opens its own session.
		ISessionManager mockSessionManager = EasyMock.createStrictMock("innerSessionManager", ISessionManager.class);
		PersistenceTemplate inner = new PersistenceTemplate(getTestUser(), new MessageCollectorSupplier(), new DefaultTransactionParmsManager(),
				mockSessionManager, new DefaultDiagnosticEventManager());

		// The mock must be in replay state before the inner template can touch it.
		EasyMock.replay(mockSessionManager);

		outer.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				inner.invokeRunnable(() -> LOGGER.debug("opened template"));
			}
		});

		MessageCollector mc = outer.getMessageCollector();
		assertEquals("unexpected number of messages", 1, mc.getMessageCount());
		assertEquals("unexpected number of SEVERE messages", 1, mc.getMessageCount(MessageLevel.SEVERE));
		assertTrue("unexpected error message: " + mc.getMessages(), mc.getMessages().get(0).toString().contains("does not allow inner transactions"));
		// Calling methods on an EasyMock mock outside of an expectation produces an AssertionError stored as the cause of the exception.
		// Check for it here and throw it so the method can fail.
		Throwable cause = ((Throwable)mc.getMessages().get(0)).getCause();
		if (cause instanceof AssertionError) {
			throw cause;
		}
		
		// Runs after the rethrow, so a stray mock call is reported by its own AssertionError
		// rather than by verify.
		EasyMock.verify(mockSessionManager);
		
	}

	public void testDisableInnerTransactionTwiceInSameOuterSession() {
		// throwIfError is needed here because the template captures a failure inside the callback,
		// even an Error (see testUncaughtExceptionStack), into its collector; without it a failing
		// assertion inside these lambdas would not fail the test.
		PersistenceTemplate outer = new PersistenceTemplate(getTestUser()).throwIfError();

		outer.invokeRunnable((CheckedRunnable)() -> {
			// In a plain template the parm is unset, so null is expected here, while after an
			// inner disabled template it is restored to FALSE rather than back to null.
			assertDisableInnerTransactionValue(null);

			PersistenceTemplate inner1 = PersistenceTemplate.withInnerTransactionsDisabled(getTestUser()).throwIfError();

			//noinspection Duplicates
			inner1.invokeRunnable((CheckedRunnable)() ->assertDisableInnerTransactionValue(Boolean.TRUE));

			// restored to previous nonAllowed value (false)
			assertDisableInnerTransactionValue(Boolean.FALSE);

			PersistenceTemplate inner2 = PersistenceTemplate.withInnerTransactionsDisabled(getTestUser()).throwIfError();

			//noinspection Duplicates
			inner2.invokeRunnable((CheckedRunnable)() -> assertDisableInnerTransactionValue(Boolean.TRUE));

			// restored to previous nonAllowed value (false)
			assertDisableInnerTransactionValue(Boolean.FALSE);
		});
	}

	void assertDisableInnerTransactionValue(Boolean inFlag) {
		TransactionParms parms = TransactionParms.getBoundParms();
		assertEquals("unexpected value for disableInnerTemplate", inFlag, parms.getApplicationParm(DefaultTransactionParmsManager.DISABLE_INNER_TRANSACTION));
	}

	
	/**
	 * saving the input entity object to the database.  Run the inner call
	 * to the database.   Check the messages to ensure that one sql
	 * statement was logged.
	 */
	private void saveRoleAndCheckLoggedMessages(final SecRole inSecRole) {
		// clear the in-memory log before continuing
		_inMemoryLogger.clearMessages();

		// Exactly one statement is expected from the save: a select on frm_carina_dual with an
		// exists subquery on sec_role, not an insert.
		_hibernateApi.save(inSecRole);

		// we will double check the last sql statement, this will also filter out
		// all the messages from the ClusterService operations which query the
		// framework database
		List<String> filteredMessages = getFilteredMessages(_inMemoryLogger.getAllMessages());
		
		// Let's make sure one statements were logged.
		// The last message will be the consequence of the save operation
		assertEquals("Unexcepted message count. Messages: " + filteredMessages, 1, filteredMessages.size());

		String lastLowerCaseMessage = filteredMessages.get(filteredMessages.size() - 1).toLowerCase();
		assertTrue(lastLowerCaseMessage, lastLowerCaseMessage.contains("select carinadual0_.dummy as col_0_0_ from frm_carina_dual carinadual0_ where exists (select secrole1_."));

		// check the QueryLoggingCallbackInterceptor: it will append the invocation stack to the query string
		assertTrue(lastLowerCaseMessage.contains("call stack"));
	}

	/**
	 * Returns a list after filtering out the the messages containing the substring defined in
	 * CLUSTER_SERVICE_FILTER_VALUE (the ClusterNodeLifecycleService class name)
	 */
	private static List<String> getFilteredMessages(List<String> inMessages) {
		// Returns a new list and leaves the input as is; an empty input gives an empty list.
		List<String> filteredMessages = new ArrayList<String>();
		for (String message : inMessages) {
			if (!message.contains(CLUSTER_SERVICE_FILTER_VALUE)) {
				filteredMessages.add(message);
			}
		}
		return filteredMessages;
	}
	
	private static final Logger LOGGER = Logger.getLogger(PersistenceTemplateSaTestSuite.class);
	
	/**
	 * Any logged message containing this class name is dropped by getFilteredMessages.
	 */
	private static final String CLUSTER_SERVICE_FILTER_VALUE = ClusterNodeLifecycleService.class.getName();
}
