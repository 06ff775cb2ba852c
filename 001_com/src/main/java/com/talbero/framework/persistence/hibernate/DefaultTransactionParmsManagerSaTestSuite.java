/*
 * Standalone tests for DefaultTransactionParmsManager that build a fresh manager each time and
 * exercise binding, lookup and the setup/teardown pair against the real thread-bound
 * TransactionParms. The binding outlives a test on the same thread, so setUp and tearDown both
 * clear it, and several tests rely on that instead of unbinding themselves. The teardown test uses
 * Whitebox to set the private _parmsAlreadyBound flag directly, so it can drive both teardown
 * branches without running setup first.
 */
package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollectorFake;

import org.powermock.reflect.Whitebox;

public class DefaultTransactionParmsManagerSaTestSuite extends BaseTestCase {
    /**
     * Shared user context whose identity is checked with assertSame, so tests expect exactly this
     * instance to come back from the bound parms.
     */
    private static final UserContext TEST_USER = new UserContext(1L, "admin");

    public DefaultTransactionParmsManagerSaTestSuite(String inS) {
        super(inS);
    }

    @Override
    public void setUp() throws Exception {
        super.setUp();
        // Clears anything a previous test on this thread left bound, so each test starts with
        // isBound false.
        TransactionParms.unbindIfBound();
    }

    @Override
    public void tearDown() throws Exception {
        super.tearDown();
        // Runs even for tests that leave parms bound, such as testIsBound, so that binding does
        // not carry into the next test.
        TransactionParms.unbindIfBound();
    }

    public void testIsBound() throws Exception {
        final DefaultTransactionParmsManager defaultTransactionParmsManager = new DefaultTransactionParmsManager();
        assertFalse(defaultTransactionParmsManager.isBound());
        defaultTransactionParmsManager.bind(new TransactionParms());
        assertTrue(defaultTransactionParmsManager.isBound());
    }

    public void testCreateTransactionParms() {
        final DefaultTransactionParmsManager defaultTransactionParmsManager = new DefaultTransactionParmsManager();
        assertNotNull(defaultTransactionParmsManager.createTransactionParms());
        // Each call must produce a distinct instance; the second and third calls are compared by
        // identity.
        assertNotSame(defaultTransactionParmsManager.createTransactionParms(), defaultTransactionParmsManager.createTransactionParms());
    }

    public void testBindUnbind() throws Exception {
        DefaultTransactionParmsManager defaultTransactionParmsManager = new DefaultTransactionParmsManager();
        assertFalse(defaultTransactionParmsManager.isBound());

        // bad unbind test
        try {
            // With nothing bound, unbind is expected to fail with an IllegalStateException whose
            // message names the TransactionParms key and the thread.
            defaultTransactionParmsManager.unbind();
            fail("Exception expected, since there are no parms to unbind.");
        } catch (IllegalStateException inE) {
            assertTrue(inE.getMessage().startsWith("No value for key [class com.talbero.framework.util.TransactionParms] bound to thread "));
        }

        final TransactionParms transactionParms = new TransactionParms();
        defaultTransactionParmsManager.bind(transactionParms);
        final TransactionParms boundParms = defaultTransactionParmsManager.getBoundParms();
        assertSame(transactionParms, boundParms);
        assertTrue(defaultTransactionParmsManager.isBound());
        defaultTransactionParmsManager.unbind();
        assertFalse(defaultTransactionParmsManager.isBound());
    }

    public void testGetBoundParmsNoBoundParms() throws Exception {
        final DefaultTransactionParmsManager defaultTransactionParmsManager = new DefaultTransactionParmsManager();
        assertFalse(defaultTransactionParmsManager.isBound());
        // With nothing bound, getBoundParms still returns a non-null object, but the assertions
        // that follow show it does not bind it and that each call yields a new one.
        final TransactionParms boundParms = defaultTransactionParmsManager.getBoundParms();
        assertNotNull(boundParms);
        assertFalse(defaultTransactionParmsManager.isBound());
        final TransactionParms boundParms2 = defaultTransactionParmsManager.getBoundParms();
        assertNotSame(boundParms, boundParms2);
    }

    public void testGetBoundParmsExistingBoundParms() throws Exception {
        final DefaultTransactionParmsManager defaultTransactionParmsManager = new DefaultTransactionParmsManager();
        final TransactionParms transactionParms = new TransactionParms();
        defaultTransactionParmsManager.bind(transactionParms);
        assertTrue(defaultTransactionParmsManager.isBound());
        final TransactionParms boundParms = defaultTransactionParmsManager.getBoundParms();
        assertSame(transactionParms, boundParms);
        final TransactionParms boundParms2 = defaultTransactionParmsManager.getBoundParms();
        assertSame(transactionParms, boundParms2);
    }

    public void testGetBoundUserContext() throws Exception {
        final DefaultTransactionParmsManager defaultTransactionParmsManager = new DefaultTransactionParmsManager();
        // Before anything is bound the user context is null; it stays null for bound parms without
        // a user, and it follows later changes made directly to the bound parms object.
        assertNull(defaultTransactionParmsManager.getBoundUserContext());
        final TransactionParms transactionParms = new TransactionParms();
        defaultTransactionParmsManager.bind(transactionParms);
        assertNull(transactionParms.getUserContext());
        assertNull(defaultTransactionParmsManager.getBoundUserContext());
        transactionParms.setUserContext(TEST_USER);
        assertSame(TEST_USER, defaultTransactionParmsManager.getBoundUserContext());
        defaultTransactionParmsManager.unbind();
        assertNull(defaultTransactionParmsManager.getBoundUserContext());
    }

    public void testGetBoundUserId() throws Exception {
        final DefaultTransactionParmsManager defaultTransactionParmsManager = new DefaultTransactionParmsManager();
        // assertSame checks identity, so this expects the very same placeholder string instance
        // whenever no user context is available, whether nothing is bound or the bound parms have
        // no user.
        assertSame("-unknown-", defaultTransactionParmsManager.getBoundUserId());
        final TransactionParms transactionParms = new TransactionParms();
        defaultTransactionParmsManager.bind(transactionParms);
        assertNull(transactionParms.getUserContext());
        assertSame("-unknown-", defaultTransactionParmsManager.getBoundUserId());
        transactionParms.setUserContext(TEST_USER);
        // Once a user is set on the bound parms, the bound user id is that context's id.
        assertSame(TEST_USER.getUserId(), defaultTransactionParmsManager.getBoundUserId());
        defaultTransactionParmsManager.unbind();
        assertSame("-unknown-", defaultTransactionParmsManager.getBoundUserId());
    }


    public void testTearDownTransactionParms() throws Exception {
        final DefaultTransactionParmsManager defaultTransactionParmsManager = new DefaultTransactionParmsManager();
        // bad tear down test
        try {
            // A new manager has _parmsAlreadyBound false, so teardown takes the unbind path and
            // fails because nothing is bound.
            defaultTransactionParmsManager.tearDownTransactionParms();
            fail("IllegalStateException expected, because there are no bound transaction parms");
        } catch (IllegalStateException inE) {
            assertTrue(inE.getMessage().contains("No value for key [class com.talbero.framework.util.TransactionParms] bound to thread"));
        }
        defaultTransactionParmsManager.bind(new TransactionParms());
        // Forces the borrowed-parms branch: teardown restores the saved collector, still null
        // here, and leaves the parms bound, hence the explicit unbind afterwards.
        Whitebox.setInternalState(defaultTransactionParmsManager, "_parmsAlreadyBound", true);
        defaultTransactionParmsManager.tearDownTransactionParms();
        defaultTransactionParmsManager.unbind();
        defaultTransactionParmsManager.bind(new TransactionParms());
        // Forces the own-parms branch, which unbinds; this succeeds because parms were just bound.
        Whitebox.setInternalState(defaultTransactionParmsManager, "_parmsAlreadyBound", false);
        defaultTransactionParmsManager.tearDownTransactionParms();
    }

    public void testUnbindIfBound() {
        final DefaultTransactionParmsManager defaultTransactionParmsManager = new DefaultTransactionParmsManager();
        assertFalse(defaultTransactionParmsManager.isBound());
        defaultTransactionParmsManager.unbindIfBound();
        assertFalse(defaultTransactionParmsManager.isBound());
        defaultTransactionParmsManager.bind(new TransactionParms());
        assertTrue(defaultTransactionParmsManager.isBound());
        defaultTransactionParmsManager.unbindIfBound();
        assertFalse(defaultTransactionParmsManager.isBound());
    }

    public void testSetUpTransactionParmsBound() throws Exception {
        final DefaultTransactionParmsManager transactionParmsManager = new DefaultTransactionParmsManager();
        final TransactionParms preparedBoundParms = new TransactionParms();
        transactionParmsManager.bind(preparedBoundParms);
        final MessageCollectorFake messageCollectorToBeBound = new MessageCollectorFake();
        // Parms are already bound, so setup must keep that same object and replace only its
        // message collector.
        transactionParmsManager.setUpTransactionsParms(TEST_USER, messageCollectorToBeBound);
        final TransactionParms retrievedBoundParms = transactionParmsManager.getBoundParms();
        assertSame(preparedBoundParms, retrievedBoundParms);
        assertSame(messageCollectorToBeBound, retrievedBoundParms.getMessageCollector());
    }

    public void testSetUpTransactionParmsNotBound() throws Exception {
        final DefaultTransactionParmsManager transactionParmsManager = new DefaultTransactionParmsManager();
        final MessageCollectorFake messageCollectorToBeBound = new MessageCollectorFake();
        // Nothing is bound, so setup must create and bind new parms carrying both the user and the
        // collector.
        transactionParmsManager.setUpTransactionsParms(TEST_USER, messageCollectorToBeBound);
        assertSame(TEST_USER, transactionParmsManager.getBoundParms().getUserContext());
        assertSame(messageCollectorToBeBound, transactionParmsManager.getBoundParms().getMessageCollector());
    }
}
