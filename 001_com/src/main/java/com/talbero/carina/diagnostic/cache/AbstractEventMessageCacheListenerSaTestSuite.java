/*
 * Checks that the listener runs its processor only while the server is active, for insert, update
 * and delete. A subclass of the listener swaps in a server context that reads the SERVER_ACTIVE
 * flag. It also swaps every processor for one that sets EXECUTED. Each test sets SERVER_ACTIVE,
 * fires one cache callback, and asserts that EXECUTED ended up equal to SERVER_ACTIVE. Both flags
 * are static and shared across tests, so setUp must clear EXECUTED before each run.
 */
package com.talbero.carina.diagnostic.cache;

import com.codahale.metrics.MetricRegistry;
import com.talbero.framework.esb.notification.ClusterNotificationWrapper;
import com.talbero.framework.portal.context.server.DefaultServerContext;
import com.talbero.framework.portal.context.server.IServerContext;
import com.talbero.framework.test.BaseTestCase;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AbstractEventMessageCacheListenerSaTestSuite extends BaseTestCase {

    private AbstractEventMessageCacheListener _cacheListener;
    private ClusterNotificationWrapper _clusterNotificationWrapper;

    public AbstractEventMessageCacheListenerSaTestSuite(String inS) {
        super(inS);
    }

    @Override
    public void setUp() throws Exception {
        super.setUp();
        // Without this reset, a processor run in an earlier test would leave EXECUTED true and
        // make a later not-active test fail.
        EXECUTED.set(false);
        _cacheListener = new TestListener();
        //noinspection ConstantConditions,ContstantConditions
        _clusterNotificationWrapper = new ClusterNotificationWrapper("someMessageQueue", "payload");
    }

    public void testEntryInsertedServerActive() throws Exception {
        doTestEntryInserted(true);
    }

    public void testEntryInsertedServerNotActive() throws Exception {
        doTestEntryInserted(false);
    }

    public void testEntryUpdatedServerActive() throws Exception {
        doTestEntryUpdated(true);
    }

    public void testEntryUpdatedServerNotActive() throws Exception {
        doTestEntryUpdated(false);
    }

    public void testEntryDeletedServerActive() throws Exception {
        doTestEntryDeleted(true);
    }

    public void testEntryDeletedServerNotActive() throws Exception {
        doTestEntryDeleted(false);
    }

    private void doTestEntryInserted(boolean inServerActive) {
        SERVER_ACTIVE.set(inServerActive);
        _cacheListener.entryInserted(1L, _clusterNotificationWrapper);
        checkListenerExecution();
    }

    private void doTestEntryUpdated(boolean inServerActive) {
        SERVER_ACTIVE.set(inServerActive);
        _cacheListener.entryUpdated(1L, _clusterNotificationWrapper);
        checkListenerExecution();
    }

    private void doTestEntryDeleted(boolean inServerActive) {
        SERVER_ACTIVE.set(inServerActive);
        _cacheListener.entryDeleted(1L, _clusterNotificationWrapper);
        checkListenerExecution();
    }

    /**
     * Passes in both directions: active with executed, or inactive with not executed. For example,
     * SERVER_ACTIVE false and EXECUTED false are equal, so the test passes.
     */
    private static void checkListenerExecution() {
        //noinspection RedundantCast,ConstantConditions
        assertEquals((Object)SERVER_ACTIVE.get(), (Object)EXECUTED.get());
    }

    private static final AtomicBoolean SERVER_ACTIVE = new AtomicBoolean();
    private static final AtomicBoolean EXECUTED = new AtomicBoolean();

    private static class ConfirmExecutionProcessor implements AbstractEventMessageCacheListener.EventProcessor {
        @Override
        public void processEvent(@NotNull Long inEventGkey, @Nullable ClusterNotificationWrapper inCachedObject) {
            EXECUTED.set(true);
        }
    }

    /**
     * Only the activity check is overridden, so the flag set by each test decides what
     * processEventIfNecessary sees.
     */
    private static final IServerContext TEST_SERVER_CONTEXT = new DefaultServerContext(new MetricRegistry()) {
        @Override
        public boolean isServerActive() {
            return SERVER_ACTIVE.get();
        }
    };

    /**
     * Overrides the package-private hooks, which is why the suite sits in the listener's package.
     * Returning a new processor on each call is harmless because the observable state lives in
     * EXECUTED.
     */
    private static final class TestListener extends AbstractEventMessageCacheListener {

        @Override
        IServerContext getServerContext() {
            return TEST_SERVER_CONTEXT;
        }

        @Override
        EventProcessor getInsertEventProcessor() {
            return new ConfirmExecutionProcessor();
        }

        @Override
        EventProcessor getUpdateEventProcessor() {
            return new ConfirmExecutionProcessor();
        }

        @Override
        EventProcessor getDeleteEventProcessor() {
            return new ConfirmExecutionProcessor();
        }
    }
}
