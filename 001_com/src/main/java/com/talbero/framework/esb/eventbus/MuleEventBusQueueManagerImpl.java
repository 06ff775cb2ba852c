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

/**
 *
 * Queue Manager for when the Mule context is down or is otherwise not available to process requests or clear it's offline queue
 * Used to buffer requests that may get lost otherwise
 *TODO this is not highly available & can lead to lost messages if a failover occurs
 */
public class MuleEventBusQueueManagerImpl implements IMuleEventBusQueueManager, IMuleEventBusContextAvailableListener {

    /**
     * Creates a Mule eventbus queue manager with the default queue size
     */
    public MuleEventBusQueueManagerImpl() {
        // The defaults hold up to 100000 events and wait 0 ms on add, so a full queue goes
        // straight to evicting its oldest entry.
        this(DEFAULT_QUEUE_SIZE, DEFAULT_MAX_TIME_TO_BLOCK_ON_QUEUE_ADD_MS, new MuleEventBusDispatcher());
    }

    /**
     * Creates a Mule eventbus queue manager with the specified queue size
     * @param inQueueSize
     */
    public MuleEventBusQueueManagerImpl(int inQueueSize) {
        this(inQueueSize, DEFAULT_MAX_TIME_TO_BLOCK_ON_QUEUE_ADD_MS, new MuleEventBusDispatcher());
    }

    /**
     * Creates a Mule eventbus queue manager with the specified queue size & max time to block a message
     * @param inQueueSize the maximum number of elements in the queue
     * @param inMaxTimeToBlockOnQueueAdd the maximum time to block on the queue before falling back to making room in a full queue
     * @param inDispatcher the dispatcher to use to dispatch events to the actual Mule Server event bus for processing
     */
    public MuleEventBusQueueManagerImpl(int inQueueSize, long inMaxTimeToBlockOnQueueAdd, IMuleEventBusDispatcher inDispatcher) {
        LOGGER.debug("creating offline queue of size " + inQueueSize);
        _queueSize = inQueueSize;
        // The queue is fair, so blocked producers and consumers are served in arrival order.
        _offlineEventQueue = new ArrayBlockingQueue<EventEntry>(inQueueSize, true);
        _maxTimeToBlockOnQueueAdd = inMaxTimeToBlockOnQueueAdd;
        _dispatcher = inDispatcher;
        assert _offlineEventQueue.remainingCapacity() == inQueueSize; //perform an empty-queue sanity check on the remaining capacity using an assertion.
    }

    @Override
    public void onMuleContextAvailable(boolean inMuleContextAvailable) {
        // The flag is set before draining. A concurrent accept that sees true then drains whatever
        // it adds itself.
        _muleContextAvailable = inMuleContextAvailable;
        //dispatch the events in the queue if available
        LOGGER.debug("Mule context change : available ? " + inMuleContextAvailable);
        // Going unavailable only clears the flag. Queued events stay until the next true
        // notification.
        if (_muleContextAvailable) {
            LOGGER.debug("Checking offline queue to drain items. Queue size is currently " + _offlineEventQueue.size());
            dispatchFromQueue();
            LOGGER.debug("Dispatched all remaining items from the offline queue");
        }
    }

    /**
     * Adds an event & associated properties & response handler to the offline queue
     * If the queue is full & the call times out, will remove the oldest event in the queue to make room for the new event & then call the failure handling so the caller knows what's happening.
     * @param inEvent the event to add
     * @param inMsgProperties the associated properties
     * @param inResponseHandler the associated response handler
     */
    @Override
    public void accept(IBusEvent inEvent, Map inMsgProperties, IEventBusBaseResponseHandler inResponseHandler) {
        EventEntry eventEntry = new EventEntry(inEvent, inMsgProperties, inResponseHandler);
        accept(eventEntry);
    }

    /**
     * Adds an event & associated properties & response handler to the offline queue
     * If the queue is full & the call times out, will remove the oldest event in the queue to make room for the new event & then call the failure handling so the caller knows what's happening.
     * @param inEventEntry eventEntry to add to the queue
     */
    public void accept(EventEntry inEventEntry) {
        boolean errorOccurred = false;
        String errorDesc = null;
        try {
            // With the default 0 ms timeout this is a non-blocking attempt. False means the queue
            // was full for the whole wait.
            if (_offlineEventQueue.offer(inEventEntry, _maxTimeToBlockOnQueueAdd, TimeUnit.MILLISECONDS)) {
                if (LOGGER.isDebugEnabled())
                    LOGGER.debug("Added event to offline queue [event=" + inEventEntry.getEvent().getEventType()+", response handler = " + inEventEntry.getHandler() + "]");
            } else {
                // This stays null unless an entry is actually evicted. Only then is the event
                // reported as bumped.
                EventEntry oldest = null;
                boolean added = true;
                // This optional pause before contending for the lock is off by default (false, 0
                // ms).
                if (_sleepOnPublishWhenQueueFullBeforeObtainingLock)
                {
                    TimeUnit.MILLISECONDS.sleep(_sleepOnPublishWhenQueueFullBeforeObtainingLockTimeMs);
                }

                // The lock makes the capacity check, eviction and add one step relative to other
                // full-queue callers and to dispatchFromQueue. Without it, two callers could each
                // evict an entry for one freed slot.
                _fairReentrantLock.lock();
                try {

                    // Only lock holders remove entries and the queue is full, so take finds an
                    // element without waiting.
                    if (_offlineEventQueue.remainingCapacity() == 0) {
                        // If we have a completely full queue we must free a spot. Remove the head event before adding the incoming event
                        oldest = _offlineEventQueue.take();
                    }
                    // conditionally add to queue to handle the case that the queue may have gained a free spot if additional events are dequeued
                    added = _offlineEventQueue.offer(inEventEntry);
                } finally {
                    _fairReentrantLock.unlock();
                }

                // Size and capacity are read after the new event was offered. With the default size
                // this normally reads 100000 held and 0 remaining.
                if (oldest != null) {
                    String bumpDesc = new StringBuilder().
                            append("Unable to handle event ").
                            append(oldest.getEvent().toString()).
                            append(" because the queue became full & it was bumped in favor of a newer event (").
                            append(inEventEntry.getEvent().toString()).
                            append(")").
                            append(" ; # of queue elements held = ").
                            append(_offlineEventQueue.size()).
                            append(" ; queue remaining capacity = ").
                            append(_offlineEventQueue.remainingCapacity()).
                            toString();
                    if (LOGGER.isDebugEnabled())
                        LOGGER.debug(bumpDesc);
                    notifyFailure(oldest, bumpDesc);
                }
                if (!added) {
                    errorOccurred = true;
                    errorDesc = "Unable to add event " + inEventEntry.getEvent().toString() +
                            ", response handler = " + inEventEntry.getHandler() + " to the offline queue because it was full" +
                            " ; # of queue elements held = " + _offlineEventQueue.size() +
                            " ; queue remaining capacity = " + _offlineEventQueue.remainingCapacity();
                }
            }
        } catch (InterruptedException e) {
            // Every interrupt path (offer, sleep or take) leaves the new event out of the queue.
            errorOccurred = true;
            errorDesc = "InterruptedException attempting to add event " + inEventEntry.getEvent().toString() +
                    ", response handler = " + inEventEntry.getHandler() + " to the offline queue" +
                    " ; # of queue elements held = " + _offlineEventQueue.size() +
                    " ; queue remaining capacity = " + _offlineEventQueue.remainingCapacity();
        }
        if (errorOccurred)
        {
            if (LOGGER.isDebugEnabled())
                LOGGER.debug(errorDesc);
            // Detailed handlers get a response code. Other handlers get a null code with the same
            // BizFailure.
            notifyFailure(inEventEntry, errorDesc);
        }

        // This runs after both success and failure, so while Mule is up the queue only holds
        // events briefly between accepts.
        if (_muleContextAvailable) {
            dispatchFromQueue();
        }
    }

    /**
     * Returns the remaining capacity of the offline queue
     */
    public int getQueueRemainingCapacity() {
        return _offlineEventQueue.remainingCapacity();
    }

   /**
     * Indicated if the queue has room to hold more events
     */
    public boolean hasQueueRemainingCapacity() {
        // This is a snapshot, and concurrent accepts or drains may change it before the caller
        // acts.
        return _offlineEventQueue.remainingCapacity() > 0;
    }

    /**
     * Returns the maximum # of events the queue can hold
     */
    public int getQueueSize() {
        return _queueSize;
    }

    /**
     * Indicated if the queue contains the specified event entry
     */
    public boolean queueContains(EventEntry inEntry) {
        return _offlineEventQueue.contains(inEntry);
    }

    /**
     * Clears the queue
     */
    public void clearQueue() {
        LOGGER.debug("clearing offline queue....");
        // Cleared entries are dropped without notifying their handlers.
        _offlineEventQueue.clear();
        LOGGER.debug("done clearing offline queue....");
    }

    /**
     * Returns the head of the queue without removing it, or null if the queue is empty
     */
    public EventEntry peekQueue() {
        return _offlineEventQueue.peek();
    }

    /**
     * Returns the max time on BlockOnQueueAdd
     */
    public long getMaxTimeToBlockOnQueueAdd() {
        return _maxTimeToBlockOnQueueAdd;
    }

    /**
     * Indicates whether this queue manager thinks the Mule context is available or not.
     * Note that it is possible that this queue manager & another average client instance might have different ideas about the status of Mule in the app server (potential race conditions)
     */
    public boolean isMuleContextAvailable() {
        return _muleContextAvailable;
    }

    /**
     * Manually sets whether Mule context is available or not. This will be overridden when the next Mule Context change event occurs.
     * @param inAvailable
     */
    public void setMuleContextAvailable(boolean inAvailable) {
        // Setting true does not drain by itself. Draining waits for the next accept or context
        // notification.
        _muleContextAvailable = inAvailable;
    }

    public void setSleepOnPublishWhenQueueFullBeforeObtainingLock(boolean inSleepOnPublishWhenQueueFullBeforeObtainingLock)
    {
        _sleepOnPublishWhenQueueFullBeforeObtainingLock = inSleepOnPublishWhenQueueFullBeforeObtainingLock;
    }

    public void setSleepOnPublishWhenQueueFullBeforeObtainingLockTimeMs(long inSleepOnPublishWhenQueueFullBeforeObtainingLockTimeMs)
    {
        _sleepOnPublishWhenQueueFullBeforeObtainingLockTimeMs = inSleepOnPublishWhenQueueFullBeforeObtainingLockTimeMs;
    }

    /**
     * Helper method to report a failure to the handler of the given entry
     */
    private void notifyFailure(EventEntry inEntry, String inErrorDesc) {
        if (inEntry.getHandler() instanceof IEventBusDetailedResponseHandler) {
            _dispatcher.handleFailure(inEntry.getEvent(), inEntry.getProperties(), inEntry.getHandler(), IEventBusDetailedResponseHandler.DetailedResponseCode.OFFLINE_QUEUE_FULL_EVENT_BUMPED_IN_FAVOR_OF_A_MORE_RECENTLY_RECEIVED_ONE, BizFailure.create(inErrorDesc));
        } else {
            _dispatcher.handleFailure(inEntry.getEvent(), inEntry.getProperties(), inEntry.getHandler(), null, BizFailure.create(inErrorDesc));
        }
    }

    /**
     * Helper method to clear all events in the queue & dispatch them from element 0 to element _offlineEventsQueue.size()
     */
    private void dispatchFromQueue() {
        //the lock serializes draining with bumping in accept, keeping events dispatched in chronological order
        _fairReentrantLock.lock();
        try {
            int count = 0;
            // The loop polls until null, so events offered by concurrent accepts during the drain
            // are dispatched too.
            if (!_offlineEventQueue.isEmpty()) {
                for (EventEntry entry = _offlineEventQueue.poll(); entry != null; entry = _offlineEventQueue.poll()) {
                     // If dispatch throws, the drain stops, the remaining entries stay queued, and
                     // the lock is still released.
                     _dispatcher.dispatch(entry.getEvent(), entry.getProperties(), entry.getHandler());
                     ++count;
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
     * An entry for the Event Bus offline queue. Consists of the associated event, properties, & response handler
     */
    public static class EventEntry {

        /**
         * Properties may be null and are stored as given.
         */
        public EventEntry(IBusEvent inEvent, @Nullable Map inMsgProperties, IEventBusBaseResponseHandler inResponseHandler) {
            _event = inEvent;
            _properties = inMsgProperties;
            _handler = inResponseHandler;
        }

        /**
         * Gets the associated response handler
         */
        public IEventBusBaseResponseHandler getHandler() {
            return _handler;
        }

        /**
         * Gets the associated properties for the entry
         */
        public Map getProperties() {
            return _properties;
        }

        /**
         * Gets the associated event
         */
        public IBusEvent getEvent() {
            return _event;
        }

        private IEventBusBaseResponseHandler _handler;
        private Map _properties;
        private IBusEvent _event;
    }

    private boolean _sleepOnPublishWhenQueueFullBeforeObtainingLock = false;
    private long _sleepOnPublishWhenQueueFullBeforeObtainingLockTimeMs = 0;

    /**
     * This is volatile so that context notifications are seen by publishing threads without taking
     * the lock.
     */
    private volatile boolean _muleContextAvailable;
    /**
     * The lock is fair, so threads waiting to bump or drain acquire it in arrival order.
     */
    private final Lock _fairReentrantLock = new ReentrantLock(true);
    private long _maxTimeToBlockOnQueueAdd = 0;
    private final BlockingQueue<EventEntry> _offlineEventQueue;
    private final int _queueSize;
    private final IMuleEventBusDispatcher _dispatcher;

    private static final int DEFAULT_QUEUE_SIZE = 100000;

    private static final long DEFAULT_MAX_TIME_TO_BLOCK_ON_QUEUE_ADD_MS = 0;

    private static final Logger LOGGER = Logger.getLogger(MuleEventBusQueueManagerImpl.class);
}
