package com.talbero.framework.zk.model;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.IRequestContextManager;
import com.talbero.framework.presentation.context.RequestContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.security.context.SecurityContext;
import org.springframework.security.context.SecurityContextHolder;

/**
 * Provides a way to batch Modifications to changing of data in another thread, and to loosly find a common cycle where any updates (all rows, as order is not significant)
 * and addition or removal of data (again order is not significant here as sorting will be done lazily on the client)
 *
 * @param <T> Type of the modified items
 */
public class ModificationBuffer<T> {
    private int _minWaitBetweenAddRemoveBatches;
    private int _minWaitBetweenUpdateBatches;
    private int _lesserOfMinWait;
    /**
     * Both timestamps start at 0, so the first batch of each kind is due at once.
     */
    private long _lastAddRemoveTime = 0;
    private long _lastUpdateTime = 0;
    /**
     * Two queues let update batches be throttled or suspended without holding back additions and
     * removals.
     */
    private Queue<Modification<T>> _addRemoveQueue = new ConcurrentLinkedQueue<>();

    private Queue<Modification<T>> _updateQueue = new ConcurrentLinkedQueue<>();

    private AtomicBoolean _running = new AtomicBoolean(false);
    private final AtomicBoolean _updatesSuspended = new AtomicBoolean(false);
    private final Thread _modificationLoop;
    private final Object _monitor = new Object();
    private Consumer<List<Modification<T>>> _batchAddRemoveCallback;
    private Consumer<List<Modification<T>>> _batchUpdateCallback;
    private final RequestContext _requestContext;
    private final SecurityContext _securityContext;
    private static final Logger LOGGER = Logger.getLogger(ModificationBuffer.class);

    /**
     * @param inMinWaitBetweenAddRemoveBatches Minimum time between batches for addition or removal of entries
     * @param inMinWaitBetweenUpdateBatches    Minimum time between batches for updates of existing values
     * @param inRequestContext                 A non null RequestContext, set on the loop thread
     * @param inSecurityContext                A non null SecurityContext, set on the loop thread
     */
    public ModificationBuffer(
            int inMinWaitBetweenAddRemoveBatches,
            int inMinWaitBetweenUpdateBatches,
            @NotNull RequestContext inRequestContext,
            @NotNull SecurityContext inSecurityContext) {
        _minWaitBetweenAddRemoveBatches = inMinWaitBetweenAddRemoveBatches;
        _minWaitBetweenUpdateBatches = inMinWaitBetweenUpdateBatches;
        // The loop polls at the shorter interval so neither batch kind waits longer than its own
        // minimum, e.g. 500 and 50 give 50 ms.
        _lesserOfMinWait = inMinWaitBetweenAddRemoveBatches < inMinWaitBetweenUpdateBatches ? inMinWaitBetweenAddRemoveBatches : inMinWaitBetweenUpdateBatches;
        _requestContext = inRequestContext;
        _securityContext = inSecurityContext;
        // A Thread can be started only once, so this buffer runs a single loop in its lifetime.
        _modificationLoop = new Thread(this::modificationLoop);
    }


    /**
     * Connects the callbacks that receive the batches of modifications.
     *
     * @param inBatchAddRemoveCallback Batch Callback of Added, Removed and Replaced elements
     * @param inBatchUpdateCallback    Batch Callback of Updated elements
     */
    public void connect(
            Consumer<List<Modification<T>>> inBatchAddRemoveCallback,
            Consumer<List<Modification<T>>> inBatchUpdateCallback) {
        _batchAddRemoveCallback = inBatchAddRemoveCallback;
        _batchUpdateCallback = inBatchUpdateCallback;
    }


    /**
     * Stops the modification loop gracefully.
     */
    public void disconnect() {
        _running.set(false);
        wakeupModificationLoop();
    }

    /**
     * Starts the thread running <code>modificationLoop</code>, unless it is already alive.
     */
    public void startLoop() {
        if (!_modificationLoop.isAlive()) {
            _running.set(true);
            _modificationLoop.start();
        }
    }

    public void modificationLoop() {
        // The contexts are installed on the loop thread, so the callbacks run with the caller's
        // request and security context.
        IRequestContextManager contextManager = (IRequestContextManager) PortalApplicationContext.getBean("requestContextManager");
        contextManager.setContext(_requestContext);
        SecurityContextHolder.setContext(_securityContext);
        LOGGER.debug("ENTER update loop:" + this);
        while (_running.get()) {
            handleAddRemoveBatch();
            handleUpdateBatch();
            if (_updateQueue.isEmpty() && _addRemoveQueue.isEmpty()) {
                synchronized (_monitor) {
                    try {
                        // Checked again under the monitor. Offers add to a queue before notifying,
                        // so an offer that lands between the first check and wait() is seen here
                        // instead of its wakeup being lost.
                        if (_updateQueue.isEmpty() && _addRemoveQueue.isEmpty()) {
                            // The timeout bounds the idle wait even if no notify arrives.
                            _monitor.wait(60000);
                        }
                    } catch (InterruptedException e) {
                        LOGGER.error(e);
                    }
                }
            } else {
                try {
                    // Items are waiting but their batch is not yet due, or updates are suspended,
                    // so poll again after the shorter interval.
                    Thread.sleep(_lesserOfMinWait);
                } catch (InterruptedException e) {
                    // don't care
                }
            }
        }
        //cleanup: release the queues and callbacks once the loop has ended
        LOGGER.debug("EXIT update loop:" + this);
        // With the queues nulled, later calls to offerModifications return false.
        synchronized (this) {
            _updateQueue = null;
            _addRemoveQueue = null;
            _batchAddRemoveCallback = null;
            _batchUpdateCallback = null;
        }
    }

    /**
     * Processes the queued add and remove modifications, if a batch is due.
     */
    public void triggerAddRemoveBatch() {
        // Synchronized with the loop, so a trigger from another thread never drains the queue or
        // calls a callback at the same time as the loop.
        handleAddRemoveBatch();
    }

    /**
     * Processes the queued update modifications, if a batch is due and updates are not suspended.
     */
    public void triggerUpdateBatch() {
        handleUpdateBatch();
    }

    private synchronized void handleAddRemoveBatch() {
        if (_addRemoveQueue != null && isAddRemoveDue() && !_addRemoveQueue.isEmpty()) {
            List<Modification<T>> batch = new ArrayList<>(_addRemoveQueue.size());
            // connect must be called before the first batch is due. Items offered while draining
            // may join this batch.
            consumeQueue(_addRemoveQueue, batch::add);
            _batchAddRemoveCallback.accept(batch);
            // The timestamp is taken after the callback returns, so the minimum wait counts from
            // the end of the callback.
            _lastAddRemoveTime = System.currentTimeMillis();
        }
    }

    private synchronized void handleUpdateBatch() {
        if (_updateQueue != null && !_updatesSuspended.get() && isUpdateDue() && !_updateQueue.isEmpty()) {
            List<Modification<T>> batch = new ArrayList<>(_updateQueue.size());
            consumeQueue(_updateQueue, batch::add);
            _batchUpdateCallback.accept(batch);
            _lastUpdateTime = System.currentTimeMillis();
        }
    }


    /**
     * Offers modifications to be batched in and added to be processed in due time
     *
     * @param inModifications a garuanteed non null stream of Modifications
     * @return true if the buffer executed the offering, and false otherwise.
     */
    public boolean offerModifications(Stream<Modification<T>> inModifications) {
        // Returns false only after the loop has ended and released its queues.
        Queue<Modification<T>> updateQueue = _updateQueue;
        Queue<Modification<T>> addRemoveQueue = _addRemoveQueue;
        if (updateQueue != null && addRemoveQueue != null) {
            inModifications.forEach(modification -> {
                // Null elements in the stream are skipped.
                if (modification != null) {
                    switch (modification.getType()) {
                        case UPDATED:
                            updateQueue.add(modification);
                            break;
                        case ADDED:
                        case REMOVED:
                        case REPLACE:
                            addRemoveQueue.add(modification);
                            break;
                        default:
                            // No current enum value reaches this branch. A new ModificationType
                            // must be routed above.
                            throw new IllegalStateException("Unhandled Modification.Type: " + modification.getType());
                    }
                }
            });
            wakeupModificationLoop();
            return true;

        } else {
            return false;
        }
    }


    /**
     * Makes the buffer process Update Batches again
     */
    public void resumeUpdates() {
        _updatesSuspended.set(false);
        wakeupModificationLoop();
    }


    /**
     * Suspends all updates temporarily, so that queues of batches may accumulate without processing.
     */
    public void suspendUpdates() {
        // No wakeup is needed. The loop keeps skipping update batches until resumeUpdates.
        this._updatesSuspended.set(true);
    }


    private boolean isUpdateDue() {
        // Strictly greater, e.g. with 50 ms after a batch at t=1000, the next one is due from
        // t=1051.
        return (System.currentTimeMillis() - _lastUpdateTime) > _minWaitBetweenUpdateBatches;
    }

    private boolean isAddRemoveDue() {
        return (System.currentTimeMillis() - _lastAddRemoveTime) > _minWaitBetweenAddRemoveBatches;
    }

    private void wakeupModificationLoop() {
        synchronized (_monitor) {
            _monitor.notify();
        }
    }

    private <E> void consumeQueue(Queue<E> inQueue, Consumer<E> inConsumer) {
        E item;
        while ((item = inQueue.poll()) != null) {
            inConsumer.accept(item);
        }
    }
}
