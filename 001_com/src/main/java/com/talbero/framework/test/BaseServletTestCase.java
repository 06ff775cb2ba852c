package com.talbero.framework.test;

import com.talbero.framework.portal.BizPortalClient;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import org.apache.cactus.ServletTestCase;
import org.apache.log4j.Logger;

/**
 * This is the Navis Framework base test case. All integration test suites should extend this JUnit test case.
 */
public class BaseServletTestCase extends ServletTestCase {

    protected UserTransaction _ut;

    private static final Logger LOGGER = Logger.getLogger(BaseServletTestCase.class);

    protected long _startTime;

    protected static final String ERROR_NULL_REMOTE = "Remote interface reference is null. It must be created by calling one of the Home interface methods first.";
    protected static final int MAX_OUTPUT_LINE_LENGTH = 300;


    /**
     * Constructor 
     *
     * @param       inName  Name of the test.
     */
    public BaseServletTestCase(String inName) {
        super(inName);
    }


    /**
     * Sets up the fixture.
     * This method is called before a test is executed.
     */
    @Override
    protected void setUp() throws Exception {
        try {
            super.setUp();
        } catch (Exception e) {
            // Failures are logged and then turned into a test failure instead of propagating the
            // exception.
            LOGGER.error("setUp: setUp failed\n" + e);
            fail("setUp: setUp failed\n" + e);
        }
    }


    /**
     * Tears down the fixture. This method is called after a test is executed.
     */
    @Override
    protected void tearDown() throws Exception {
        try {
            super.tearDown();
        } catch (Exception e) {
            LOGGER.error("tearDown: tearDownFailed" + e);
            fail("tearDown: tearDownFailed" + e);
        }
    }


    /**
     * For each test that may alter the database the test must be wrapped in a user transaction and rolled back.
     * This is only necessary if the test is operating at the session or database level and is not using the
     * service methods to interact w the database. Services manage transactions automatically.
     */
    protected void beginTransaction() {
        Context ctx = null;
        try {
            ctx = new InitialContext();
            // Looked up fresh on each call and kept in _ut for endTransaction.
            _ut = (UserTransaction) ctx.lookup("UserTransaction");

            LOGGER.debug("setUp: _ut.getStatus() = " + _ut.getStatus());

            // If we have a rollback marked or an active transaction from the previous run roll it back and start again.
            if (_ut.getStatus() == Status.STATUS_MARKED_ROLLBACK
                || _ut.getStatus() == Status.STATUS_ACTIVE) {
                LOGGER.warn("setUp: Rolling back an old transaction or in process transaction first.");
                _ut.rollback();
            }

            _ut.begin();

        } catch (Exception e) {
            LOGGER.error("beginTransaction: Unable to get user transaction\n" + e);
            fail("beginTransaction: Unable to get user transaction\n" + e);
        } finally {
            if (ctx != null) {
                try {
                    ctx.close();
                } catch (NamingException e) {
                    LOGGER.warn("beginTransaction: Unable to close naming context\n" + e);
                }
            }
        }
    }


    /**
     * Commits the active transaction, or rolls back a transaction in any other state.
     */
    protected void endTransaction() {
        try {
            // Commits only an active transaction; any other state except no transaction is rolled
            // back.
            if (_ut != null && _ut.getStatus() == Status.STATUS_ACTIVE) {
                _ut.commit();
            } else if (_ut != null && _ut.getStatus() != Status.STATUS_NO_TRANSACTION) {
                LOGGER.warn("endTransaction: About to rollback transaction\n" + "_ut.getStatus() = " + _ut.getStatus());
                _ut.rollback();
            } else if (_ut == null) {
                LOGGER.error("endTransaction: Unexpected state transaction is null");
            }
            // Cleared so that a later endTransaction without a beginTransaction logs the
            // null-transaction error.
            _ut = null;

        } catch (Exception e) {
            LOGGER.error("completeTransaction: Unable to commit or rollback transaction" + e, e);
            fail("completeTransaction: Unable to commit or rollback transaction" + e);
        }

    }

    protected Properties getJBossContextProps() {

        String url ="localhost:1099";
        String user = null;
        String password = null;
        Properties properties = null;
        properties = new Properties();
        // Builds the naming properties for a JBoss naming server on localhost port 1099.
        properties.put(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");
        properties.put(Context.PROVIDER_URL, url);
        properties.put("java.naming.factory.url.pkgs", "org.jboss.naming");
        return properties;
   }

    /**
     * Processes the request through a BizPortalClient.
     * @param inRequest - the request object
     * @return BizResponse - the response from the server
     */
    public BizResponse processRequest(BizRequest inRequest) {
        BizResponse response = null;
        try {
            BizPortalClient portal = new BizPortalClient();
            response = portal.processRequest(inRequest);
        } catch (Exception e) {
            // fail throws, so null is returned only when the portal itself returns null.
            fail("Unexpected exception processing request\n" + inRequest + "\n" + e);
        }
        return response;
    }

    protected UserContext getTestUser() {
        return UserContextUtils.createUserContext(2002L, "admin");
    }


}
