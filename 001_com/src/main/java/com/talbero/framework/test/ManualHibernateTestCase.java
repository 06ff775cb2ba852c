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
    /** The transaction of the session opened by startHibernate: queries flush only within a transaction. */
    private Transaction _sessionTransaction;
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
        releaseWhatEarlierTestsLeft();
        // each test begins as the server does, whatever a test before it left on the thread: deleting an
        // obsoletable entity marks it obsolete
        _hibernateApi.setObsoletableDeleteEnabled(true);
        if (_persister == null && Roastery.containsBean("persister")) {
            _persister = (Persister) Roastery.getBean("persister");
        }
        // the metafield dictionary is built, as a started server has it, before the test counts sessions
        Roastery.getMetafieldDictionary();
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
                if (_sessionTransaction != null && _sessionTransaction.isActive()) {
                    _sessionTransaction.rollback();
                }
                _sessionTransaction = null;
                _hibernateApi.closeSession(false);
                _sessionCreated = false;
            }
            unbindParms();
        } finally {
            super.tearDown();
        }
    }

    /**
     * Rolls back and closes a session that an earlier test of the JVM left bound to the thread (its
     * transaction would hold its row locks) and unbinds the transaction parameters it left, so that
     * this test works in the scope it asks for.
     */
    protected void releaseWhatEarlierTestsLeft() {
        if (_hibernateApi == null) {
            _hibernateApi = Roastery.getHibernateApi();
        }
        Session leftSession = _hibernateApi.getCurrentSession();
        if (leftSession != null) {
            LOGGER.warn("setUp of " + getName() + ": closing a session an earlier test left open");
            try {
                if (leftSession.isOpen() && leftSession.getTransaction().isActive()) {
                    leftSession.getTransaction().rollback();
                }
            } finally {
                _hibernateApi.closeSession(false);
            }
        }
        TransactionParms.unbindIfBound();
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
     * Opens a session and binds it, with TransactionParms for the user, to the thread, and begins
     * the transaction of the session.
     */
    protected void startHibernateWithUser(UserContext inUserContext) {
        if (_sessionCreated) {
            // a session this test opened and did not end is ended first: each start begins a new unit of work that sees
            // what was committed meanwhile
            endHibernate();
        }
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
        if (_hibernateApi.createSessionIfNecessary()) {
            _sessionCreated = true;
            _sessionTransaction = _hibernateApi.getCurrentSession().beginTransaction();
        }
    }

    /**
     * Commits the transaction of the session opened by startHibernate (which flushes it) and closes
     * the session.
     */
    public void endHibernate() {
        if (_sessionCreated) {
            try {
                if (_sessionTransaction != null && _sessionTransaction.isActive()) {
                    _sessionTransaction.commit();
                } else {
                    Session session = _hibernateApi.getCurrentSession();
                    if (session != null && session.isOpen()) {
                        session.flush();
                    }
                }
            } finally {
                _sessionTransaction = null;
                _hibernateApi.closeSession(false);
                _sessionCreated = false;
            }
        }
        unbindParms();
    }

    protected void flushHibernate() {
        if (_hibernateApi == null) {
            _hibernateApi = Roastery.getHibernateApi();
        }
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
                    // what the rolled back transaction changed is not flushed when the session ends
                    _hibernateApi.getCurrentSession().clear();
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
