/*
 * Fans a Mule event out to each recipient of an expression-driven recipient list, delivering every
 * copy asynchronously on an ordered thread pool rather than in the calling thread. route sets the
 * correlation group size, wraps each recipient in an OrderedRunnable and hands it to the executor
 * held in an AtomicReference. The task key is the recipient, optionally joined with a group id
 * read from the bus event payload. The lifecycle methods build that executor on initialise or
 * start and shut it down on stop or dispose, so route works only between start and stop. Pool name
 * and size are read only when the executor is built.
 */
package com.talbero.framework.esb.eventbus;

import com.google.common.base.Preconditions;
import com.talbero.framework.esb.eventbus.util.MuleEventUtils;
import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.DateUtil;
import com.talbero.util.concurrent.OrderedRunnable;
import com.talbero.util.concurrent.OrderedThreadPoolExecutor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.mule.DefaultMuleMessage;
import org.mule.api.MuleEvent;
import org.mule.api.MuleException;
import org.mule.api.MuleMessage;
import org.mule.api.endpoint.OutboundEndpoint;
import org.mule.api.lifecycle.InitialisationException;
import org.mule.api.routing.RoutingException;
import org.mule.api.transport.PropertyScope;
import org.mule.routing.CorrelationMode;
import org.mule.routing.outbound.ExpressionRecipientList;

public class MuleEventBusRecipientListRouter extends ExpressionRecipientList {

    /**
     * Returns without waiting for any delivery: each recipient is queued as its own task, so a
     * failed delivery is logged by that task rather than thrown from here.
     */
    public MuleEvent route(@NotNull MuleEvent inEvent) throws RoutingException {
        List<?> recipients = getRecipients(inEvent);
        List<MuleEvent> results = new ArrayList<>();
        MuleMessage message = inEvent.getMessage();

        // Set the correlation group size
        if (enableCorrelation != CorrelationMode.NEVER) {
            // A group size of -1 means none is set yet. With IF_NOT_SET a size already present is
            // kept; any other mode except NEVER overwrites it, so three recipients give a size of
            // 3.
            boolean correlationSet = message.getCorrelationGroupSize() != -1;
            if (correlationSet && enableCorrelation == CorrelationMode.IF_NOT_SET) {
                logger.debug("CorrelationId is already set, not setting Correlation group size");
            } else {
                message.setCorrelationGroupSize(recipients.size());
            }
        }
        // Null before initialise or start, and again after stop or dispose, because
        // disposeExecutor clears the reference.
        OrderedThreadPoolExecutor executor = _executor.get();
        if (executor == null) {
            throw BizFailure.create("Trying to route message when executor has not been initialized " + inEvent);
        }
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(String.format("enqueuing(%s) to(%s)", inEvent, recipients));
        }
        // One task per recipient; a recipient listed twice gets two tasks with the same key.
        for (Object recipient : recipients) {
            executor.execute(newDeliveryTask(inEvent, recipient));
        }

        MuleEvent aggratedMuleEvent = resultsHandler.aggregateResults(results, inEvent, muleContext);
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(String.format("aggregated result(%s)", aggratedMuleEvent));
        }

        return aggratedMuleEvent;
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Overridden to initialize our executor.
     */
    @Override
    public void initialise() throws InitialisationException {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format("%x: initialise()", _instanceId));
        }
        // The parent is initialised first, then the executor is built; initExecutor does nothing
        // if one exists, so the later call from start does not create a second pool.
        super.initialise();
        initExecutor();
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Overridden to initialize our executor.
     */
    @Override
    public void start() throws MuleException {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format("%x: start()", _instanceId));
        }
        super.start();
        // Needed because stop discards the executor; a stop followed by start builds a fresh pool
        // from the current name and size.
        initExecutor();
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Overridden to shutdown our executor.
     */
    @Override
    public void stop() throws MuleException {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format("%x: stop()", _instanceId));
        }
        super.stop();
        // The pool is shut down after the parent stops, and queued deliveries get up to the
        // shutdown timeout to drain; a second call finds no pool and returns, so stop then dispose
        // is harmless.
        disposeExecutor();
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Overridden to shutdown our executor.
     */
    @Override
    public void dispose() {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format("%x: dispose()", _instanceId));
        }
        super.dispose();
        disposeExecutor();
    }

    /**
     * Sets the thread pool name.
     *
     * @param inPoolName the thread pool name
     */
    public void setPoolName(@Nullable String inPoolName) {
        // The name is read only when the executor is built, so changing it afterwards is refused
        // with an IllegalStateException.
        Preconditions.checkState(_executor.get() == null, "already initialized");
        _poolName = inPoolName;
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format("%x: setPoolName(%s)", _instanceId, _poolName));
        }
    }

    /**
     * Sets the group ID field, used for message ordering.
     *
     * @param inGroupIdField the group ID metafieldId
     */
    public void setGroupIdField(@Nullable MetafieldId inGroupIdField) {
        // Read each time route creates a task, so a change affects later deliveries without
        // rebuilding the pool.
        _groupIdField = inGroupIdField;
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format("%x: setGroupIdField(%s)", _instanceId, _groupIdField));
        }
    }

    /**
     * Sets the maximum number of threads allowed in this thread pool.
     *
     * @param inPoolSize the maximum number of threads
     */
    public void setPoolSize(@Nullable Integer inPoolSize) {
        // Applied only when the next executor is built, so a running pool keeps its size; null
        // leaves the builder's own thread counts.
        _poolSize = inPoolSize;
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format("%x: setPoolSize(%s)", _instanceId, _poolSize));
        }
    }

    /**
     * @return the thread pool name; either the member variable or using the class name
     */
    @NotNull
    private String getPoolName() {
        if (_poolName != null) {
            return _poolName;
        }
        // Reached only after setPoolName was given null, because the field starts as the simple
        // class name.
        return getClass().getSimpleName();
    }

    /**
     * Initialize the {@link #_executor}.
     */
    private void initExecutor() {
        // Makes the calls from both initialise and start idempotent.
        if (_executor.get() != null) {
            return;
        }
        OrderedThreadPoolExecutor.Builder opeBuilder = new OrderedThreadPoolExecutor.Builder().setName(getPoolName());
        if (_poolSize != null) {
            // Core and maximum thread counts are both set to the configured size.
            opeBuilder.setCoreThreads(_poolSize).setMaxThreads(_poolSize);
        }
        // If two threads get here together, the executor installed first is kept.
        _executor.compareAndSet(null, opeBuilder.build());

    }


    /**
     * Shutdown the {@link #_executor}.
     */
    private void disposeExecutor() {
        // getAndSet(null) hands the executor to exactly one caller, so concurrent stop and dispose
        // shut it down once, and route sees null from here on.
        OrderedThreadPoolExecutor executor = _executor.getAndSet(null);
        if (executor == null) {
            return;
        }

        executor.shutdown();
        try {
            // First comes a graceful wait, for the Mule shutdown timeout in milliseconds, for
            // running and queued tasks to finish.
            if (!executor.awaitTermination(muleContext.getConfiguration().getShutdownTimeout(),
                                           TimeUnit.MILLISECONDS)) {
                // shutdownNow returns the tasks that never started. The warning reports their
                // count, or the word No when there are none.
                List<Runnable> outstanding = executor.shutdownNow();
                LOGGER.warn(MessageFormat.format(
                        "Pool {0} is forcefully terminating; {1} work items were cancelled.",
                        getPoolName(),
                        outstanding.isEmpty() ? "No" : Integer.toString(outstanding.size())));
                // A further 5000 ms is allowed after the forced stop; the outcome is only logged
                // and nothing is retried.
                if (!executor.awaitTermination(FORCED_SHUTDOWN_TIMEOUT, TimeUnit.MILLISECONDS)) {
                    LOGGER.warn(MessageFormat.format("Pool {0} did not terminate in time", getPoolName()));
                }
                else {
                    LOGGER.warn(MessageFormat.format("Pool {0} terminated", getPoolName()));
                }
            }
        }
        catch (InterruptedException ie) {
            LOGGER.warn("interrupted; forcing executor shutdown", ie);
            executor.shutdownNow();
            // Restores the interrupt flag so the caller of stop or dispose can still see the
            // interruption.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Create a new {@link OrderedRunnable delivery task}.
     *
     * @param inEvent     the mule event
     * @param inRecipient the recipient
     *
     * @return a new task
     */
    @NotNull
    private OrderedRunnable newDeliveryTask(@NotNull final MuleEvent inEvent, @NotNull Object inRecipient) {
        // The key defaults to the recipient itself. When a group field is set and its payload
        // value is non-null, the key becomes a string: recipient queueA and value 42 give
        // queueA:42.
        Object keyCandidate = inRecipient;
        if (_groupIdField != null) {
            // Assumes an IBusEvent payload; any other payload type fails this cast while route is
            // creating the task.
            Object fieldValue = ((IBusEvent)inEvent.getMessage().getPayload()).getFieldValue(_groupIdField);
            if (fieldValue != null) {
                //noinspection StringConcatenationMissingWhitespace
                keyCandidate = inRecipient + ":" + fieldValue;
            }
        }
        final Object key = keyCandidate;
        // Captured at enqueue time so run can log how long the task waited in the queue.
        final long creationTimeMillis = System.currentTimeMillis();
        return new OrderedRunnable() {
            @Override
            public Object getKey() {
                return key;
            }

            @Override
            public void run() {
                // Counts tasks running at this moment across the pool; the finally block
                // decrements it even when delivery throws.
                final long rtc = _runningThreadCount.incrementAndGet();
                final long startTimeMillis = System.currentTimeMillis();
                if (LOGGER.isDebugEnabled()) {
                    final long queuedMillis = startTimeMillis - creationTimeMillis;
                    LOGGER.debug(String.format("%x: running; queuedMillis(%s) enqueued(%s) key(%s) rtc(%s)",
                                               _instanceId,
                                               queuedMillis,
                                               DateUtil.getMillisecondFormattedDate(new Date(creationTimeMillis)),
                                               key,
                                               rtc));
                }
                try {
                    routeMessage();
                }
                finally {
                    if (LOGGER.isDebugEnabled()) {
                        final long endTimeMillis = System.currentTimeMillis();
                        final long runMillis = endTimeMillis - startTimeMillis;
                        LOGGER.debug(String.format("%x: id (%s) finished; runMillis(%s) started(%s)",
                                                   _instanceId,
                                                   MuleEventUtils.getBusEventId(inEvent),
                                                   runMillis,
                                                   DateUtil.getMillisecondFormattedDate(new Date(startTimeMillis))));
                    }
                    _runningThreadCount.decrementAndGet();
                }
            }

            private void routeMessage() {
                try {
                    MuleMessage message = inEvent.getMessage();
                    // Each recipient gets its own request built from the original payload and
                    // message, carrying MULE_FORCE_SYNC in both inbound and outbound scope.
                    MuleMessage request = new DefaultMuleMessage(message.getPayload(), message, muleContext);
                    request.setProperty("MULE_FORCE_SYNC", Boolean.TRUE, PropertyScope.INBOUND);
                    request.setProperty("MULE_FORCE_SYNC", Boolean.TRUE, PropertyScope.OUTBOUND);
                    OutboundEndpoint endpoint = getRecipientEndpoint(request, inRecipient);
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("Sending to recipient(" + inRecipient + "): " + request);
                    }
                    // Runs on a pool thread, so the thread that called route is not blocked by the
                    // send.
                    sendRequest(inEvent, request, endpoint, false);
                }
                catch (MuleException e) {
                    // MuleException is logged and swallowed, so a failing recipient neither fails
                    // the task nor affects other recipients; other runtime exceptions still leave
                    // run after the finally block.
                    LOGGER.error(String.format("caught(%s)", e.getDetailedMessage()), e);
                }
            }
        };
    }

//--------------------------- INSTANCE VARIABLES ---------------------------

    private static final Logger                                  LOGGER            = Logger.getLogger(
            MuleEventBusRecipientListRouter.class);
    private static final long                                    FORCED_SHUTDOWN_TIMEOUT = 5000;
    /**
     * Shared by every task of this instance and read only for debug logging.
     */
    private final AtomicLong _runningThreadCount     = new AtomicLong();

    private Integer       _poolSize;
    private MetafieldId   _groupIdField;
    private String       _poolName = getClass().getSimpleName();
    /**
     * The hashCode value, printed in hex at the start of log lines to tell router instances apart.
     */
    private final int             _instanceId     = hashCode();
    /**
     * Null means no pool exists. route and every lifecycle method go through this reference.
     */
    private final AtomicReference<OrderedThreadPoolExecutor> _executor = new AtomicReference<>();

}
