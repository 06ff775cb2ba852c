/*
 * Deprecated JUnit base class that wraps each test in a Hibernate transaction. setUp looks up the
 * persister and HibernateApi beans from Roastery, makes sure a current session exists and begins a
 * transaction on it. tearDown commits and closes the session, or rolls back and closes it if
 * either step fails. Subclasses use the protected session, transaction and beans in their tests.
 */
package com.talbero.framework.test;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.Persister;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;

import junit.framework.TestCase;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.classic.Session;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

@Deprecated
public class BaseHibernateTestCase extends TestCase {

    // //////////////////////////////////////////////////////////////
    // TEST FRAMEWORK
    // //////////////////////////////////////////////////////////////

    public BaseHibernateTestCase(String inS) {
        super(inS);
    }

    @Override
	protected void setUp() throws Exception {
        super.setUp();
        LOGGER.info("setUp: BaseHibernate");
        LOGGER.info("BaseHibernateTestCase: getting session factory");
        getSessionFactory();
        LOGGER.info("BaseHibernateTestCase: got session factory");
        // Beans are fetched only while the field is null, so a value already assigned is kept.
        if (_persister == null) {
            _persister = (Persister) Roastery.getBean("persister");
        }
        if (_hibernateApi == null) {
            _hibernateApi = (HibernateApi) Roastery.getBean("hibernateApi");
        }

        _hibernateApi.createSessionIfNecessary();
        _currentSession = _hibernateApi.getCurrentSession();
        // Without a session no transaction can be started, so setup stops here with a checked
        // exception.
        if (null == _currentSession) {
            throw new Exception("Current Session is Null");
        }
        try {
            _transaction = _currentSession.beginTransaction();

        } catch (HibernateException ex) {
            // Spring turns the HibernateException into an unchecked DataAccessException subtype.
            throw SessionFactoryUtils.convertHibernateAccessException(ex);
        }

    }

    @Override
	protected void tearDown() throws Exception {
        // With no transaction, the error is logged, nothing is committed or closed, and
        // super.tearDown still runs.
        if (_transaction == null) {
            LOGGER.error("endTransaction: Unexpected state transaction is null");
        } else {
            try {
                _transaction.commit();
                _hibernateApi.closeSessionIfNecessary(true);
            } catch (Exception e) {
                LOGGER.warn("endTransaction: About to rollback transaction\n_ ");
                try {
                    _transaction.rollback();
                } catch (HibernateException hiberE) {
                    LOGGER.error("completeTransaction: Unable to commit or rollback transaction" + hiberE, hiberE);
                    fail("completeTransaction: Unable to commit or rollback transaction" + hiberE);
                } finally {
                    _hibernateApi.closeSession(false);
                }
            }
        }
        super.tearDown();
    }

    public SessionFactory getSessionFactory() {
        return PersistenceUtils.getSessionFactory();
    }

    private static final Logger LOGGER = Logger.getLogger(BaseHibernateTestCase.class);

    protected Session _currentSession;

    protected Transaction _transaction;
    protected Persister _persister;
    protected HibernateApi _hibernateApi;
}
