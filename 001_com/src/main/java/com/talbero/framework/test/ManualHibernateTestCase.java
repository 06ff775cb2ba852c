package com.talbero.framework.test;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.Persister;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.TransactionParms;

import org.apache.log4j.Logger;
import org.hibernate.Transaction;
import org.hibernate.classic.Session;

/**
 * Base of tests that open and close Hibernate sessions and transactions themselves. A session
 * started by the test is bound to the thread together with TransactionParms for the test user;
 * tearDown closes whatever the test left open.
 */
public abstract class ManualHibernateTestCase extends BaseTestCase {

    protected HibernateApi _hibernateApi;
    protected Persister _persister;
    protected Transaction _transaction;

    private boolean _sessionCreated;
    private boolean _parmsBound;

    public ManualHibernateTestCase() {
    }

    public ManualHibernateTestCase(String inName) {
        super(inName);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        if (_hibernateApi == null) {
            _hibernateApi = Roastery.getHibernateApi();
        }
        if (_persister == null && Roastery.containsBean("persister")) {
            _persister = (Persister) Roastery.getBean("persister");
        }
    }

    @Override
    protected void tearDown() throws Exception {
        try {
            if (_transaction != null && _transaction.isActive()) {
                LOGGER.warn("tearDown: rolling back a transaction left open by " + getName());
                _transaction.rollback();
            }
            _transaction = null;
            if (_sessionCreated) {
                endConnectionWork(false);
                _hibernateApi.closeSession(false);
                _sessionCreated = false;
            }
            unbindParms();
        } finally {
            super.tearDown();
        }
    }

    /**
     * @return the test user; tests that need a user context ask for it under this name too
     */
    public UserContext getTestUserContext() {
        return getTestUser();
    }

    /**
     * Opens a session for the test user and binds it to the thread.
     */
    protected void startHibernate() {
        startHibernateWithUser(getTestUser());
    }

    /**
     * Opens a session and binds it, with TransactionParms for the user, to the thread.
     */
    protected void startHibernateWithUser(UserContext inUserContext) {
        if (!TransactionParms.isBound()) {
            TransactionParms parms = new TransactionParms();
            parms.setUserContext(inUserContext);
            parms.bind();
            _parmsBound = true;
        }
        if (_hibernateApi == null) {
            // tests whose setUp does not call this class's setUp open sessions too
            _hibernateApi = Roastery.getHibernateApi();
        }
        _sessionCreated = _hibernateApi.createSessionIfNecessary() || _sessionCreated;
    }

    /**
     * Closes the session opened by startHibernate, flushing it first.
     */
    public void endHibernate() {
        if (_sessionCreated) {
            Session session = _hibernateApi.getCurrentSession();
            if (session != null && session.isOpen()) {
                session.flush();
            }
            endConnectionWork(true);
            _hibernateApi.closeSession(false);
            _sessionCreated = false;
        }
        unbindParms();
    }

    /**
     * The connections do not commit by themselves: work a test session did outside a transaction of
     * its own is committed when the session ends (or rolled back when it is abandoned), so that it
     * neither gets lost nor stays pending on the pooled connection for whoever takes it next.
     */
    private void endConnectionWork(boolean inCommit) {
        Session session = _hibernateApi.getCurrentSession();
        if (session == null || !session.isOpen() || (_transaction != null && _transaction.isActive())) {
            return;
        }
        try {
            java.sql.Connection connection = session.connection();
            if (!connection.getAutoCommit()) {
                if (inCommit) {
                    connection.commit();
                } else {
                    connection.rollback();
                }
            }
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException("could not end the work of the test session: " + e, e);
        }
    }

    protected void flushHibernate() {
        _hibernateApi.flush();
    }

    /**
     * Begins a transaction on the session of the thread.
     */
    protected void startTransaction() {
        Session session = _hibernateApi.getCurrentSession();
        assertNotNull("startTransaction: no session, call startHibernate first", session);
        _transaction = session.beginTransaction();
    }

    /**
     * Commits (or rolls back) the transaction begun by startTransaction and closes the session.
     */
    protected void endTransactionAndSession(boolean inCommit) {
        try {
            if (_transaction != null && _transaction.isActive()) {
                if (inCommit) {
                    _transaction.commit();
                } else {
                    _transaction.rollback();
                }
            }
        } finally {
            _transaction = null;
            endHibernate();
        }
    }

    /**
     * Commits the transaction begun by startTransaction and closes the session.
     */
    protected void endTransactionAndSession() {
        endTransactionAndSession(true);
    }

    /**
     * @return true while a transaction begun by startTransaction is open
     */
    protected boolean hasTransaction() {
        return _transaction != null && _transaction.isActive();
    }

    private void unbindParms() {
        if (_parmsBound) {
            TransactionParms.unbindIfBound();
            _parmsBound = false;
        }
    }

    private static final Logger LOGGER = Logger.getLogger(ManualHibernateTestCase.class);
}
