/*
 * Runs a background consumer that reads a durable subscription on the ActiveMQ topic
 * esbBroadcastTopic and passes each message's header map and payload to a BroadcastTopicDelegate,
 * which runs on its own single-thread executor. The constructor calls init. init picks the broker
 * URL, starts the delegate and then submits this object's run loop to a second single-thread
 * executor; dispose stops both. The volatile _stop and _reset flags are shared between calling
 * threads and the polling thread: _stop ends the loops, and _reset makes run drop its subscription
 * and subscribe again under a new name. pauseSubmitResumeTask queues a pause marker, a caller's
 * task and a resume marker on the delegate executor, so they run in that order between two
 * delegate runs.
 */
package com.talbero.framework.esb.server;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.health.mbean.CacheMBeanRegistry;
import com.talbero.framework.portal.cache.LiveDataCacheMessageProcessingHelper;
import com.talbero.framework.portal.context.server.ResetCacheException;
import com.talbero.framework.util.LogUtils;
import com.talbero.util.concurrent.NamedThreadFactory;

import java.io.Serializable;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.TopicSubscriber;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQObjectMessage;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.mule.transport.jms.JmsMessageUtils;

public class BroadcastTopicSyncPollingTask implements IBroadcastTopicSyncPollingTask {
    public static final String JMS_TOPIC_NAME = "esbBroadcastTopic";
    public static final String JMS_QUEUE_NAME = "esbAggregateClusterQueue";
    private static final String DEFAULT_AMQ_PORT = "61616";

    /**
     * Single-thread executor that runs run(). It is null before init and again after dispose, and
     * init and resetBroadcastConsumer use that null to tell whether polling is active.
     */
    private ExecutorService _pollingExecutor;
    /**
     * Single-thread executor for the delegate. Because it has one thread, the tasks queued by
     * pauseSubmitResumeTask run strictly one after another.
     */
    private ExecutorService _delegateExecutor;
    private String _brokerUrl;
    private String _baseId;
    /**
     * Written by init and dispose on calling threads and read by run on the polling thread.
     * Volatile makes the change visible without a lock.
     */
    private volatile boolean _stop;
    /**
     * Set by resetBroadcastConsumer and cleared by run once a subscription is in place. run checks
     * it after a receive timeout and after each delivered message.
     */
    private volatile boolean _reset;

    private Future<?> _pollingExecutorFuture;
    private Future<?> _delegateExecutorFuture;

    private final BroadcastTopicDelegate _broadcastTopicDelegate;
    private final LiveDataCacheMessageProcessingHelper _liveDataCacheMessageProcessingHelper;
    private final CacheMBeanRegistry _cacheMBeanRegistry;
    private final Supplier<BooleanTriStateEnum> _currentNodeCenterNodeStateSupplier;
    private final Supplier<ESBActiveMQConfigGenerator> _esbActiveMQConfigGeneratorSupplier;
    private final UnaryOperator<String> _failoverUriProviderForCenterNode;
    /**
     * A system property value of zero or less falls back to the default. For example, -5 gives
     * 30000 ms.
     */
    public static final int MAX_POLLING_TIMEOUT = Integer.getInteger("com.talbero.max_broadcast_polling_timeout", 30000) > 0 ? Integer.getInteger("com.talbero.max_broadcast_polling_timeout", 30000) : 30000;
    /**
     * Passed as a string to the failover URI provider. With the default this is "1".
     */
    private static final int DEFAULT_POLLING_PREFETCH = Integer.getInteger("com.talbero.broadcast_polling_prefetch_size", 1) > 0 ? Integer.getInteger("com.talbero.broadcast_polling_prefetch_size", 1) : 1;


    public BroadcastTopicSyncPollingTask(@NotNull final BroadcastTopicDelegate inBroadcastTopicDelegate,
                                         @NotNull final LiveDataCacheMessageProcessingHelper inLiveDataCacheMessageProcessingHelper,
                                         @NotNull final CacheMBeanRegistry inCacheMBeanRegistry,
                                         @NotNull final Supplier<BooleanTriStateEnum> inCurrentNodeCenterNodeStateSupplier,
                                         @NotNull final Supplier<ESBActiveMQConfigGenerator> inESBActiveMQConfigGeneratorSupplier,
                                         @NotNull final UnaryOperator<String> inFailoverUriProviderForCenterNode) {
        _broadcastTopicDelegate = inBroadcastTopicDelegate;
        _liveDataCacheMessageProcessingHelper = inLiveDataCacheMessageProcessingHelper;
        _cacheMBeanRegistry = inCacheMBeanRegistry;
        _currentNodeCenterNodeStateSupplier = inCurrentNodeCenterNodeStateSupplier;
        _esbActiveMQConfigGeneratorSupplier = inESBActiveMQConfigGeneratorSupplier;
        _failoverUriProviderForCenterNode = inFailoverUriProviderForCenterNode;
        // Because init runs in the constructor, a node that is allowed to process LiveDataCache
        // messages starts polling as soon as the object is built.
        init();
    }

    @Override
    public void resetBroadcastConsumer() {
        // The interrupted polling run closes and unsubscribes; a fresh run is queued on the same
        // executor and subscribes under a new name.
        _reset = true;
        // _pollingExecutorFuture is always set whenever _pollingExecutor is set. If polling is not
        // running, only the flag changes, and the next run clears it after subscribing.
        if (_pollingExecutor != null) {
            _pollingExecutorFuture.cancel(true);
            _pollingExecutorFuture = _pollingExecutor.submit(this);
        }
    }

    @Override
    public final synchronized void init() {
        // This is checked on every call, so a node that is no longer allowed has any running
        // threads stopped by dispose.
        final boolean currentNodeAllowedToProcessMessage = _liveDataCacheMessageProcessingHelper.isCurrentNodeAllowedToProcessLdcMessage();
        if (!currentNodeAllowedToProcessMessage) {
            getLogger().info("Disable the broadcast polling thread.The current node is not in the subset of nodes to process LiveDataCache updates.");
            dispose();
            return;
        }

        // dispose creates and clears both executors together, so calling init again while polling
        // runs does nothing.
        if (_pollingExecutor == null && _delegateExecutor == null) {
            final ESBActiveMQConfigGenerator generator = _esbActiveMQConfigGeneratorSupplier.get();

            final BooleanTriStateEnum center = _currentNodeCenterNodeStateSupplier.get();
            if (BooleanTriStateEnum.NULL.equals(center)) {
                String amqPort = generator.getAmqPort();
                if (amqPort == null) {
                    amqPort = DEFAULT_AMQ_PORT;
                }
                _brokerUrl = "tcp://" + generator.getN4DevAmqUrl() + ":" + amqPort;
            } else {
                String prefetchSize = String.valueOf(DEFAULT_POLLING_PREFETCH);
                _brokerUrl = _failoverUriProviderForCenterNode.apply(prefetchSize);
            }

            // Used as the JMS client id and as the thread-name prefix. The delegate thread adds
            // the suffix "_delegator".
            _baseId = "broadcastConsumer_" + generator.getBrokerName();

            ThreadFactory consumerThreadFactory = new NamedThreadFactory(Executors.defaultThreadFactory(), _baseId + "_delegator");
            _delegateExecutor = Executors.newFixedThreadPool(1, consumerThreadFactory);
            // dispose may have left _stop true, so a restart after dispose clears it here before
            // the threads start.
            _stop = false;
            _broadcastTopicDelegate.setStop(_stop);

            _delegateExecutorFuture = _delegateExecutor.submit(_broadcastTopicDelegate);

            ThreadFactory threadFactory = new NamedThreadFactory(Executors.defaultThreadFactory(), _baseId);
            _pollingExecutor = Executors.newFixedThreadPool(1, threadFactory);
            //Poll in a separate thread so that init() returns immediately.
            _pollingExecutorFuture = _pollingExecutor.submit(this);

        }
    }

    @Override
    public synchronized void dispose() {
        getLogger().warn("Stopping polling and delegating threads");
        _stop = true;

        // Polling is stopped before the delegate. Each shutdown waits at most 10 seconds, and the
        // fields are then nulled so a later init can rebuild them.
        if (_pollingExecutor != null) {
            _pollingExecutorFuture.cancel(true);
            MoreExecutors.shutdownAndAwaitTermination(_pollingExecutor, 10L, TimeUnit.SECONDS);
            _pollingExecutor = null;
        }

        if (_delegateExecutor != null) {
            _broadcastTopicDelegate.setStop(true);
            _delegateExecutorFuture.cancel(true);
            MoreExecutors.shutdownAndAwaitTermination(_delegateExecutor, 10L, TimeUnit.SECONDS);
            _delegateExecutor = null;
        }
    }

    @Override
    public boolean isStopped() {
        return _stop;
    }

    @Override
    public void run() {
        ConnectionFactory factory = new ActiveMQConnectionFactory(_brokerUrl);
        TopicSubscriber subscriber = null;
        Connection connection = null;
        Session session = null;
        // The subscription name is the current millisecond time modulo 1000, a value from 0 to
        // 999. A time ending in ...123 gives "123".
        String uniqueID = String.valueOf((new Date().getTime()) % 1000);
        String newUniqueId = null;
        // Each pass opens a new connection, session and subscriber. The finally block tears all of
        // them down before the next pass.
        while (!_stop && !Thread.currentThread().isInterrupted()) {
            try {
                connection = factory.createConnection();
                // Every connection reuses the same client id, which is why the previous connection
                // must already be closed in finally.
                connection.setClientID(_baseId);
                session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
                // A reset stores its new name in newUniqueId, so the next pass subscribes under
                // that name instead of the old one.
                if (newUniqueId != null) {
                    uniqueID = newUniqueId;
                    newUniqueId = null;
                }
                subscriber = session.createDurableSubscriber(session.createTopic(JMS_TOPIC_NAME), uniqueID);
                connection.start();
                // A reset requested before this point is dropped, because the subscription just
                // created is already new.
                _reset = false;
                while (!_stop) {
                    Message message;
                    try {
                        // Blocks for up to MAX_POLLING_TIMEOUT ms and returns null on timeout.
                        message = subscriber.receive(MAX_POLLING_TIMEOUT);

                    } catch (javax.jms.IllegalStateException iex) {
                        // A closed consumer is the expected case and is not logged. In both cases
                        // the subscriber is rebuilt on the same session under the same name.
                        if (!"The Consumer is closed".equals(iex.getMessage())) {
                            LogUtils.forceLogAtDebug(LOGGER, "BroadcastTopicSyncPollingTask: " + iex);
                        }
                        try {
                            subscriber.close();
                        } catch (JMSException e) {
                            // Ignored on purpose
                        }
                        subscriber = session.createDurableSubscriber(
                                session.createTopic(JMS_TOPIC_NAME), uniqueID);
                        continue;
                    }
                    if (message == null) {
                        if (LOGGER.isTraceEnabled()) {
                            LOGGER.trace("Broadcast polling timed out.");
                        }
                        // Resets are handled while idle as well. The thrown exception leaves the
                        // inner loop, the finally block removes the old subscription, and the
                        // outer loop subscribes under newUniqueId.
                        if(_reset){
                            _reset  =false;
                            newUniqueId = String.valueOf((new Date().getTime()) % 1000);
                            throw new BroadcastTopicSyncPollingTaskReset("Request to reset the broadcast polling consumer");
                        }
                        continue;
                    }

                    HashMap<String, Serializable> messageHeader = new HashMap<String, Serializable>();

                    @SuppressWarnings("rawtypes")
                    Enumeration enums = message.getPropertyNames();
                    while (enums.hasMoreElements()) {
                        String header = (String) enums.nextElement();
                        // Every property is read through getStringProperty, so the header map
                        // holds string values even for non-string properties.
                        String value = message.getStringProperty(header);
                        messageHeader.put(header, value);
                    }
                    Serializable payload;
                    // Only ActiveMQ object messages update the message count and size metrics.
                    // Other message types are converted through JmsMessageUtils with spec "1.0.2b"
                    // and UTF-8.
                    if (message instanceof ActiveMQObjectMessage) {
                        payload = ((ActiveMQObjectMessage) message).getObject();
                        _cacheMBeanRegistry.increaseNodeMbeanCount();
                        _cacheMBeanRegistry.addMessageSize(((ActiveMQObjectMessage) message).getSize());

                    } else {
                        payload = (Serializable) JmsMessageUtils.toObject(message, "1.0.2b",
                                "UTF-8");
                    }

                    // The full-queue check runs before accept, so the message that finds the queue
                    // full is never passed on.
                    if(_broadcastTopicDelegate.isQueueFull()){
                        LOGGER.warn(String.format("Broadcast in-memory topic queue reached max limit of %d.  Clearing the queue and reset topic consumers.   Please increase '-Dcom.navis.max_broadcast_queue_size'. ", _broadcastTopicDelegate.getMaxCachedQueueSize()));
                        // dispose sets _stop, so the continue below ends the inner loop. finally
                        // then closes everything and the outer loop ends, which means polling does
                        // not resume by itself.
                        dispose();
                        //Reset the delegate queue
                        _broadcastTopicDelegate.reset();
                        continue;

                    }
                    _broadcastTopicDelegate.accept(messageHeader, payload);
                    // The reset check after accept means the current message is delivered before
                    // the subscription is replaced.
                    if(_reset){
                        _reset  =false;
                        newUniqueId = String.valueOf((new Date().getTime()) % 1000);
                        throw new BroadcastTopicSyncPollingTaskReset("Request to reset the broadcast polling consumer");
                    }

                }
            } catch (Exception e) {
                // Reset exceptions, interruption from cancel(true) and connection failures all end
                // up here. The outer loop condition then decides whether to reconnect.
                LOGGER.info(
                        "BroadcastTopicSyncPollingTask is interrupted to close.  Captured exception class: "
                                + e.getClass());

            } finally {
                if (subscriber != null) {
                    try {
                        subscriber.close();
                    } catch (JMSException e) {
                        // Ignored on purpose
                    }
                }

                if (session != null) {
                    try {
                        // JMS allows unsubscribe only when no consumer is active, so the
                        // subscriber is closed first. unsubscribe deletes the durable subscription
                        // named uniqueID.
                        session.unsubscribe(uniqueID);
                        session.close();
                    } catch (JMSException e) {
                        // Ignored on purpose
                    }
                }

                if (connection != null) {
                    try {
                        connection.stop();
                    } catch (JMSException e1) {
                        // Ignored on purpose
                    }
                    try {
                        connection.close();
                    } catch (JMSException e1) {
                        // Ignored on purpose
                    }
                }

            }
        }

    }

    @Override
    @NotNull
    public synchronized Future<Void> pauseSubmitResumeTask(Callable<Void> inResetTask) {
        // If the delegate is not running, the caller gets a failed future instead of an exception.
        if (_delegateExecutor == null || _delegateExecutorFuture == null) {
            String message = "Error pausing and resuming broadcast delegate as the broadcast delegate is not running";
            return Futures.immediateFailedFuture(new ResetCacheException(
                    "Error pausing and resuming broadcast delegate as the broadcast delegate is not running"));
        } else {
            // The stop flag and the interrupt end the current delegate run. The three tasks after
            // it then run in order on the single delegate thread before the delegate is submitted
            // again.
            _broadcastTopicDelegate.setStop(true);
            _delegateExecutorFuture.cancel(true);
            _delegateExecutor.submit(this::createPausePill);
            Future<Void> resetFuture = _delegateExecutor.submit(inResetTask);
            _delegateExecutor.submit(this::createResumePill);
            _delegateExecutorFuture = _delegateExecutor.submit(_broadcastTopicDelegate);
            // The returned future tracks only the caller's reset task, not the pause or resume
            // markers.
            return resetFuture;
        }
    }

    private void createPausePill() {
        // The pause time is set two seconds before now and converted to epoch millis through the
        // system zone. If now is 10.000 s into a minute, the marker carries 8.000 s.
        LocalDateTime pauseLocalDate = LocalDateTime.now().minus(Duration.ofSeconds(2));
        final HashMap<String, Serializable> pausePill = new HashMap<>();
        final Instant pauseStartDate = pauseLocalDate.atZone(ZoneId.systemDefault()).toInstant();
        LOGGER.warn("Pausing delegating messages to consumers. Adding pause message on " + pauseLocalDate);
        final long pauseTimeInMillis = pauseStartDate.toEpochMilli();
        pausePill.put(PauseResumePill.PAUSE.getPill(), pauseTimeInMillis);
        // The same millisecond value is stored under the PAUSE key in the header map and also sent
        // as the payload.
        _broadcastTopicDelegate.accept(pausePill, pauseTimeInMillis);
    }

    private void createResumePill() {
        final HashMap<String, Serializable> resumePill = new HashMap<>();
        final long resumeStartTimeInMillis = System.currentTimeMillis();
        LOGGER.warn("Resuming delegating messages to consumers. Adding resume message on "
            + Instant.ofEpochMilli(resumeStartTimeInMillis));
        resumePill.put(PauseResumePill.RESUME.getPill(), resumeStartTimeInMillis);
        _broadcastTopicDelegate.accept(resumePill, resumeStartTimeInMillis);
        // This clears the stop flag that pauseSubmitResumeTask set, before the delegate submitted
        // after this task starts running.
        _broadcastTopicDelegate.setStop(false);
    }

    /**
     * Unchecked exception used only inside run to leave the inner receive loop, so that finally
     * removes the old subscription.
     */
    private static class BroadcastTopicSyncPollingTaskReset extends RuntimeException {
        BroadcastTopicSyncPollingTaskReset(final String inMessage) {
            super(inMessage);
        }
    }

    private static Logger getLogger() {
        return LOGGER;
    }

    private static final Logger LOGGER = Logger.getLogger(BroadcastTopicSyncPollingTask.class);
}
