/*
 * Checks what happens when a session-prohibited persistence template is invoked while a Hibernate
 * session is already bound. Either the callback runs and sees the same bound transaction
 * parameters but a different message collector and a different current session, or the invoke
 * throws a BizFailure, which must carry the session-already-bound key.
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

    public PersistenceTemplateSessionProhibitedSaTestSuite(String inS) {
        super(inS);
    }

    public void testSeparateTransactionInsideProhibitedTemplate() {
        startHibernate();

        // The outer parms, collector and session are captured before the invoke so the callback
        // can compare its own against them.
        final TransactionParms boundParms = TransactionParms.getBoundParms();
        final MessageCollector messageCollector = boundParms.getMessageCollector();
        final Session session = _hibernateApi.getCurrentSession();
        try {
            PersistenceTemplate cb = new PersistenceTemplateSessionProhibited(getTestUser());
            cb.invoke(new CarinaPersistenceCallback() {
                @Override
                protected void doInTransaction() {
                    TransactionParms innerBoundParms = TransactionParms.getBoundParms();
                    TestCase.assertSame(boundParms, innerBoundParms);
                    MessageCollector innerMessageCollector = innerBoundParms.getMessageCollector();
                    // The collector must differ from the outer one even though the parms object is
                    // the same.
                    TestCase.assertNotSame(messageCollector, innerMessageCollector);

                    Session innerSession = _hibernateApi.getCurrentSession();
                    TestCase.assertNotSame(session, innerSession);
                }
            });
        } catch (BizFailure inBizFailure) {
            // This is the other accepted outcome; a failure carrying any other key fails the test.
            assertException(inBizFailure, FrameworkPropertyKeys.FRAMEWORK__SESSION_ALREADY_BOUND);
        }

        // Closes the session opened at the start of the test.
        endHibernate();
    }
}
