/*
 * Checks what happens when a PersistenceTemplateSessionProhibited template is invoked while a
 * Hibernate session is already current. The test passes in either of two ways: the callback runs
 * with the same bound TransactionParms but a different message collector and a different session,
 * or invoke throws a BizFailure, which is then checked for the session-already-bound key.
 */
package com.talbero.argo.persistence;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;

import junit.framework.TestCase;

import org.hibernate.Session;

public class PersistenceTemplateSessionProhibitedSaTestSuite extends ManualHibernateTestCase {

	/**
	 * Constructor.
	 *
	 * @param inS     <code>String</code> name of test case.
	 */
	public PersistenceTemplateSessionProhibitedSaTestSuite(String inS) {
		super(inS);
	}


	/**
	 * The actual test.
	 * In a separate transaction.  This shouldn't even be allowed.
	 */
	public void testSeparateTransactionInsideProhibitedTemplate() {
		startHibernate();
		// The outer parms, collector and session are captured before invoke so the callback can
		// compare object identity against them.
		final TransactionParms boundParms = TransactionParms.getBoundParms();
		final MessageCollector messageCollector = boundParms.getMessageCollector();
		final Session session = _hibernateApi.getCurrentSession();

		try {
			PersistenceTemplate cb = new PersistenceTemplateSessionProhibited(getTestUser());
			cb.invoke(new CarinaPersistenceCallback() {
				protected void doInTransaction() {
					TransactionParms innerBoundParms = TransactionParms.getBoundParms();
					TestCase.assertSame(boundParms, innerBoundParms);
					MessageCollector innerMessageCollector = innerBoundParms.getMessageCollector();
					TestCase.assertNotSame(messageCollector, innerMessageCollector);

					Session innerSession = _hibernateApi.getCurrentSession();
					TestCase.assertNotSame(session, innerSession);
				}
			});

		} catch (BizFailure inBizFailure) {
			// Reached only when invoke throws a BizFailure. The callback's assertions then play no
			// part, and the outcome rests on the exception carrying
			// FRAMEWORK__SESSION_ALREADY_BOUND.
			assertException(inBizFailure, FrameworkPropertyKeys.FRAMEWORK__SESSION_ALREADY_BOUND);
		}
		endHibernate();
	}
}
