/*
 * Buffers published events in a bounded, fair FIFO queue and drains them to a dispatcher whenever
 * the Mule context is flagged available. accept first tries a plain offer; if the queue is full,
 * it takes a fair lock, evicts the oldest entry and retries, and reports any evicted or rejected
 * entry to its handler through the dispatcher. dispatchFromQueue holds the same lock while it
 * polls the queue empty, so eviction and draining never overlap. The availability flag is set by
 * onESBContextAvailable or by its setter, and a switch to true drains everything buffered so far.
 */
package com.talbero.framework.esb.eventbus;

import com.talbero.framework.eventbus.api.IEventBusBaseResponseHandler;
import com.talbero.framework.eventbus.api.IEventBusDetailedResponseHandler;
import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.framework.util.BizFailure;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class EventBusQueueManagerImpl implements IEventBusQueueManager, IEventBusContextAvailableListener {
    private static final int DEFAULT_QUEUE_SIZE = 100000;

    /**
     * Zero makes the first offer return at once when the queue is full, so the eviction path is
     * taken without waiting.
     */
    private static final long DEFAULT_MAX_TIME_TO_BLOCK_ON_QUEUE_ADD_MS = 0L;
    /*
     * Fair lock that serializes replacing the oldest entry of a full queue with draining the queue to the dispatcher.
     */
    private final Lock _fairReentrantLock = new ReentrantLock(true);

    /**
     * Volatile so that a change made by the context listener is visible to threads publishing
     * through accept.
     */
    private volatile boolean _muleContextAvailable;

    private long _maxTimeToBlockOnQueueAdd = DEFAULT_MAX_TIME_TO_BLOCK_ON_QUEUE_ADD_MS;

    /**
     * When true, a publisher whose first offer failed sleeps for the time below before it competes
     * for the lock.
     */
    private boolean _sleepOnPublishWhenQueueFullBeforeObtainingLock;

    private long _sleepOnPublishWhenQueueFullBeforeObtainingLockTimeMs;

    private final BlockingQueue<EventEntry> _offlineEventQueue;
    /**
     * Capacity fixed at construction; getQueueSize returns this value, not the number of queued
     * entries.
     */
    private final int _queueSize;
    private static final Logger LOGGER = Logger.getLogger(EventBusQueueManagerImpl.class);
    private final IEventBusDispatcher _dispatcher;

    /**
     * Creates default-sized Queue/default max time to block on queue add for add attempts, of MuleDispatcher type.
     */
    public EventBusQueueManagerImpl() {
        this(DEFAULT_QUEUE_SIZE);
    }

    /**
     * Creates default max time to block on queue add for add attempts, of MuleDispatcher type.
     */
    public EventBusQueueManagerImpl(int inQueueSize) {
        this(inQueueSize, DEFAULT_MAX_TIME_TO_BLOCK_ON_QUEUE_ADD_MS, new MuleEventBusDispatcher());
    }

    /**
     * Creates EventBusQueue Manager with given parameters
     *
     * @param inQueueSize                the maximum number of items that can sit in the queue
     * @param inMaxTimeToBlockOnQueueAdd the maximum time, in milliseconds, to wait for adding items to the queue when the queue is full ; when this value is 0, the operation is considered "non-blocking".
     * @param inDispatcher               the dispatcher used to deliver queued events and report failures
     */
    public EventBusQueueManagerImpl(int inQueueSize, long inMaxTimeToBlockOnQueueAdd, IEventBusDispatcher inDispatcher) {
        LOGGER.debug("creating offline queue of size " + inQueueSize);
        _queueSize = inQueueSize;
        // The fair flag makes threads blocked on the queue proceed in arrival order.
        _offlineEventQueue = new ArrayBlockingQueue<EventEntry>(inQueueSize, true);
        _maxTimeToBlockOnQueueAdd = inMaxTimeToBlockOnQueueAdd;
        _dispatcher = inDispatcher;
        // Runs only when assertions are enabled; a new queue has its full capacity free.
        assert (_offlineEventQueue.remainingCapacity() == inQueueSize);
    }

    @Override
    public void onESBContextAvailable(boolean inMuleContextAvailable) {
        _muleContextAvailable = inMuleContextAvailable;
        LOGGER.debug("Mule context change : available ? " + inMuleContextAvailable);
        if (_muleContextAvailable) {
            LOGGER.debug("Checking offline queue to drain items. Queue size is currently " + _offlineEventQueue.size());
            // Draining here delivers events buffered while the context was unavailable, without
            // waiting for a new publish.
            dispatchFromQueue();
            LOGGER.debug("Dispatched all remaining items from the offline queue");
        }
    }

    @Override
    public void accept(IBusEvent inEvent, Map inMsgProperties, IEventBusBaseResponseHandler inResponseHandler) {
        //Create new event for bus
        EventEntry eventEntry = new EventEntry(inEvent, inMsgProperties, inResponseHandler);
        accept(eventEntry);
    }

    /**
     * Example with capacity 3 holding A, B and C, and D arriving: the zero-wait offer fails, the
     * lock is taken, A is removed, and D is offered, leaving B, C, D; A's handler then gets a
     * failure. added stays true unless another thread's lock-free offer fills the freed slot
     * first, in which case D itself is reported.
     */
    public void accept(EventEntry inEventEntry) {
        boolean errorOccurred = false;
        String errorDesc = null;
        EventEntry oldest = null;
        boolean added = true;
        try {
            // Waits up to _maxTimeToBlockOnQueueAdd ms for space; with the default 0 this is a
            // non-blocking attempt.
            if (_offlineEventQueue.offer(inEventEntry, _maxTimeToBlockOnQueueAdd, TimeUnit.MILLISECONDS)) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Added event to offline queue [event=" + inEventEntry.getEvent().getEventType() +
                            ", response handler = " + inEventEntry.getHandler() + "]");
                }
            } else {
                if(_sleepOnPublishWhenQueueFullBeforeObtainingLock)
                    TimeUnit.MILLISECONDS.sleep(_sleepOnPublishWhenQueueFullBeforeObtainingLockTimeMs);

                //Try to get a lock on the queue
                _fairReentrantLock.lock();
                try {
                    //Retry insertion now that first fit failed
                    if (_offlineEventQueue.remainingCapacity() == 0) {
                        //Remove oldest event
                        oldest = _offlineEventQueue.take();
                    }
                    added = _offlineEventQueue.offer(inEventEntry);
                } finally {
                    _fairReentrantLock.unlock();
                }
                // Eviction is reported after the lock is released, so handler callbacks do not
                // delay draining or other evictions.
                if (null != oldest) {
                    String bumpDesc = "Unable to handle event " + oldest.getEvent().toString()
                            + " because the queue became full & it was bumped in favor of a newer event ("
                            + inEventEntry.getEvent().toString() + ") ; # of queue elements held = "
                            + _offlineEventQueue.size() + " ; queue remaining capacity = " + _offlineEventQueue.remainingCapacity();
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug(bumpDesc);
                    }
                    notifyFailure(oldest, bumpDesc);
                }
                if (!added) {
                    errorOccurred = true;
                    errorDesc = "Unable to add event " + inEventEntry.getEvent().toString() + ", response handler = "
                            + inEventEntry.getHandler() + " to the offline queue because it was full ; # of queue elements held = "
                            + _offlineEventQueue.size() + " ; queue remaining capacity = " + _offlineEventQueue.remainingCapacity();
                }
            }
        } catch (InterruptedException e) {
            // An interrupt during the timed offer or the optional sleep means the new entry was
            // not added, so it is reported as a failure.
            errorOccurred = true;
            errorDesc = "InterruptedException attempting to add event "
                    + inEventEntry.getEvent().toString() + ", response handler = " + inEventEntry.getHandler()
                    + " to the offline queue ; # of queue elements held = "
                    + _offlineEventQueue.size() + " ; queue remaining capacity = " + _offlineEventQueue.remainingCapacity();
        }
        if (errorOccurred) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(errorDesc);
            }

            // Reports the new entry itself, either because the retry after eviction failed or
            // because of the interrupt.
            notifyFailure(inEventEntry, errorDesc);
        }

        if (_muleContextAvailable) {
            // Draining after each publish while the context is available means entries wait in the
            // queue only while it is unavailable.
            dispatchFromQueue();
        }
    }

    /**
     * For detailed handlers, every failure reported here carries the
     * OFFLINE_QUEUE_FULL_EVENT_BUMPED... code, including entries that were rejected or
     * interrupted; other handlers get a null code.
     */
    private void notifyFailure(EventEntry inEntry, String inErrorDesc) {
        if (inEntry.getHandler() instanceof IEventBusDetailedResponseHandler) {
            _dispatcher.handleFailure(inEntry.getEvent(), inEntry.getProperties(), inEntry.getHandler(),
                    IEventBusDetailedResponseHandler.DetailedResponseCode.OFFLINE_QUEUE_FULL_EVENT_BUMPED_IN_FAVOR_OF_A_MORE_RECENTLY_RECEIVED_ONE,
                    BizFailure.create(inErrorDesc));
        } else {
            _dispatcher.handleFailure(inEntry.getEvent(), inEntry.getProperties(), inEntry.getHandler(), null, BizFailure.create(inErrorDesc));
        }
    }

    public int getQueueRemainingCapacity() {
        return _offlineEventQueue.remainingCapacity();
    }

    /**
     * True while at least one more entry fits without evicting.
     */
    public boolean hasQueueRemainingCapacity() {
        return _offlineEventQueue.remainingCapacity() > 0;
    }

    public int getQueueSize() {
        return _queueSize;
    }

    /**
     * EventEntry does not override equals, so this matches only the same instance.
     */
    public boolean queueContains(EventEntry inEntry) {
        return _offlineEventQueue.contains(inEntry);
    }

    /**
     * Discards all buffered entries without notifying their handlers and without taking the fair
     * lock.
     */
    public void clearQueue() {
        LOGGER.debug("clearing offline queue....");
        _offlineEventQueue.clear();
        LOGGER.debug("done clearing offline queue....");
    }

    public EventEntry peekQueue() {
        return _offlineEventQueue.peek();
    }

    public long getMaxTimeToBlockOnQueueAdd() {
        return _maxTimeToBlockOnQueueAdd;
    }

    public boolean isMuleContextAvailable() {
        return _muleContextAvailable;
    }

    /**
     * Sets the flag without draining, unlike onESBContextAvailable(true).
     */
    public void setMuleContextAvailable(boolean inAvailable) {
        _muleContextAvailable = inAvailable;
    }

    public void setSleepOnPublishWhenQueueFullBeforeObtainingLock(boolean inSleepOnPublishWhenQueueFullBeforeObtainingLock) {
        _sleepOnPublishWhenQueueFullBeforeObtainingLock = inSleepOnPublishWhenQueueFullBeforeObtainingLock;
    }

    public void setSleepOnPublishWhenQueueFullBeforeObtainingLockTimeMs(long inSleepOnPublishWhenQueueFullBeforeObtainingLockTimeMs) {
        _sleepOnPublishWhenQueueFullBeforeObtainingLockTimeMs = inSleepOnPublishWhenQueueFullBeforeObtainingLockTimeMs;
    }

    /**
     * The lock is held for the whole drain, so an eviction in accept waits until the drain ends;
     * entries added meanwhile by lock-free offers are also dispatched, because the loop polls
     * until the queue is empty.
     */
    private void dispatchFromQueue() {
        _fairReentrantLock.lock();
        try {
            int count = 0;
            // The emptiness check only skips the debug log when nothing is buffered.
            if (!_offlineEventQueue.isEmpty()) {
                EventEntry entry = _offlineEventQueue.poll();
                while (entry != null) {
                    _dispatcher.dispatch(entry.getEvent(), entry.getProperties(), entry.getHandler());
                    entry = _offlineEventQueue.poll();
                    count++;
                }
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Took & dispatched " + count + " events from offline queue");
                }
            }
        } finally {
            _fairReentrantLock.unlock();
        }
    }

    /**
     * Holds an event with its message properties and response handler until it is dispatched or
     * reported as failed.
     */
    public static class EventEntry {

        public EventEntry(IBusEvent inEvent, @Nullable Map<String, Object> inMsgProperties, IEventBusBaseResponseHandler inResponseHandler) {
            _event = inEvent;
            _properties = inMsgProperties;
            _handler = inResponseHandler;
        }

        public IEventBusBaseResponseHandler getHandler() {
            return _handler;
        }

        public Map getProperties() {
            return _properties;
        }

        public IBusEvent getEvent() {
            return _event;
        }

        private IEventBusBaseResponseHandler _handler;
        private Map<String, Object> _properties;
        private IBusEvent _event;
    }

}
