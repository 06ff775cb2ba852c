/*
 * Exercises ModificationBuffer against the shared MockDataCache, whose background thread starts
 * changing items as soon as the class is first used. The first test registers an observer that
 * turns each notified item into an ADDED, UPDATED or REMOVED modification according to its value
 * string and feeds them to the buffer. It then lets the loop run for a minute and checks that both
 * callbacks and the resume path were reached. The second test checks that a buffer disconnected
 * straight after starting refuses later offers.
 */
package com.talbero.framework.zk.model;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.TestRequestContext;
import com.talbero.framework.presentation.context.IRequestContextManager;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.test.BaseTestCase;

import java.util.List;
import java.util.stream.Stream;

import org.springframework.security.context.SecurityContext;
import org.springframework.security.context.SecurityContextHolder;
import org.zkoss.lang.Threads;

/**
 * Simple test suite to ensure that the modification buffer class works properly
 *
 */
public class ModificationBufferSaTestSuite extends BaseTestCase {
    public ModificationBufferSaTestSuite(String inS) {
        super(inS);
    }

    private volatile boolean _handleAddRemoves = false;
    private volatile boolean _resumeUpdate = false;
    private volatile boolean _handleUpdates = false;
    private ModificationBuffer<ValueHolder> buffer;

    public void testModificationBuffer() {
        IRequestContextManager contextManager = (IRequestContextManager) PortalApplicationContext.getBean("requestContextManager");
        assertNotNull(contextManager);
        MockDataCache<ValueHolder> cache = MockDataCache.getValueHolderCache();
        RequestContext rc = new TestRequestContext();
        SecurityContext secureContext = SecurityContextHolder.getContext();
        // Add/remove batches are at least 500 ms apart and update batches at least 50 ms, so the
        // loop sleeps 50 ms whenever either queue still holds entries.
        buffer = new ModificationBuffer<>(500, 50, rc, secureContext);

        buffer.connect(this::handleAddRemoves, this::handleUpdates);
        // Registering calls notify at once with the whole cache, so the first offer holds about
        // 1000 ADDED or UPDATED modifications. Because the last batch time starts at 0, the first
        // add/remove batch is due immediately.
        cache.addObserver(valueHolders ->
                buffer.offerModifications(
                        valueHolders.stream().map(valueHolder -> {
                            //convert a ValueHolder into a Modification by looking at the value alone
                            if ("added".equals(valueHolder.getValue())) {
                                return Modification.added(valueHolder);
                            } else if ("updated".equals(valueHolder.getValue())) {
                                return Modification.updated(valueHolder);
                            } else if ("deleted".equals(valueHolder.getValue())) {
                                return Modification.removed(valueHolder);
                            } else {
                                throw new RuntimeException("wrong value");
                            }
                        })));
        buffer.startLoop();
        // Sixty seconds leaves room for several add/remove batches, each of which suspends updates
        // for 500 ms. The observer is never removed, so after disconnect the cache thread's offers
        // return false.
        Threads.sleep(60000);
        buffer.disconnect();
        assertTrue("_handleAddRemoves didn't get invoked", _handleAddRemoves);
        assertTrue("_resumeUpdate didn't get invoked", _resumeUpdate);
        assertTrue("_handleUpdates didn't get invoked", _handleUpdates);
    }


    public void testDisconnectRightAfterStartLoop() {
        assertNotNull(PortalApplicationContext.getBean("requestContextManager"));
        buffer = new ModificationBuffer<>(500, 50, new TestRequestContext(), SecurityContextHolder.getContext());
        buffer.connect(this::handleAddRemoves, this::handleUpdates);
        buffer.startLoop();
        buffer.disconnect();
        // One second lets the loop thread start, see _running as false and null its queues before
        // the checks below run.
        Threads.sleep(1000);
        // The loop has ended and released its queues, so offers are refused and triggers do nothing.
        assertFalse("the loop still runs after disconnect", buffer.offerModifications(Stream.empty()));
        buffer.triggerAddRemoveBatch();
        buffer.triggerUpdateBatch();
    }


    /**
     * Runs on the loop thread inside the buffer's add/remove batch handling. It suspends updates
     * so the update queue fills up, and a new thread resumes them 500 ms later, which also wakes
     * the loop. Every add/remove batch starts such a thread.
     */
    private synchronized void handleAddRemoves(List<Modification<ValueHolder>> batch) {
        _handleAddRemoves = true;
        buffer.suspendUpdates();
        new Thread(() -> {
            Threads.sleep(500);
            _resumeUpdate = true;
            buffer.resumeUpdates();
        }).start();
    }

    /**
     * Only records that an update batch arrived; the contents of the batch are not checked.
     */
    private synchronized void handleUpdates(List<Modification<ValueHolder>> batch) {
        _handleUpdates = true;
    }


}
