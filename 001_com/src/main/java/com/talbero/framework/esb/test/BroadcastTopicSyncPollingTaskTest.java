/*
 * Reads messages from a durable subscription on an ActiveMQ topic, using one polling thread, and
 * passes each message's string properties and payload to a BroadcastTopicDelegate that runs on its
 * own single-thread executor. init builds the broker URL from the center-node state, starts the
 * delegate first and then this task; dispose sets the stop flag and shuts down both executors,
 * waiting up to ten seconds for each. run reconnects after any exception, and a reset request
 * makes it drop the current durable subscription and subscribe under a new name.
 * pauseSubmitResumeTask places a pause marker, a caller task and a resume marker on the delegate
 * thread, in that order, between two runs of the delegate.
 */
package com.talbero.framework.esb.test;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.esb.server.BroadcastTopicDelegate;
import com.talbero.framework.esb.server.IBroadcastTopicSyncPollingTask;
import com.talbero.framework.esb.server.PauseResumePill;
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
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TopicSubscriber;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQObjectMessage;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.mule.transport.jms.JmsMessageUtils;

/**
 * A BroadcastTopicSyncPollingTask is the polling thread of listening to DurableTopicSubscriber.
 * It runs synchronously to get the most up to date message delivered from ActiveMQ broker before shutdown.
 *
 */
public class BroadcastTopicSyncPollingTaskTest implements IBroadcastTopicSyncPollingTask {
	public static final String JMS_TOPIC_NAME = "esbBroadcastTopic";
	public static final String JMS_QUEUE_NAME = "esbAggregateClusterQueue";


	/**
	 * Port used for the direct tcp broker URL when the config generator reports none.
	 */
	private static final String DEFAULT_AMQ_PORT = "61616";

	private ExecutorService _pollingExecutor;
	private ExecutorService _delegateExecutor;
	private String _brokerUrl;
	private String _baseId;
	/**
	 * Written by init and dispose and read by the polling thread on every loop; volatile, so the
	 * change is seen without holding the lock.
	 */
	private volatile boolean _stop;
	/**
	 * Set by resetBroadcastConsumer and cleared by run, both when a new subscriber starts and when
	 * run acts on the request.
	 */
	private volatile boolean _reset;
	/**
	 * Kept so that dispose and resetBroadcastConsumer can cancel, and so interrupt, the running
	 * submission.
	 */
	private Future<?> _pollingExecutorFuture;
	private Future<?> _delegateExecutorFuture;
	private final BroadcastTopicDelegate _broadcastTopicDelegate;
	private final LiveDataCacheMessageProcessingHelper _liveDataCacheMessageProcessingHelper;
	private final CacheMBeanRegistry _cacheMBeanRegistry;
	private final Supplier<BooleanTriStateEnum> _currentNodeCenterNodeStateSupplier;
	private final Supplier<ESBActiveMQConfigGenerator> _esbActiveMQConfigGeneratorSupplier;
	private final UnaryOperator<String> _failoverUriProviderForCenterNode;
	/**
	 * One-shot flag: when it is true, pauseSubmitResumeTask waits before queuing the resume
	 * marker, then sets it back to false.
	 */
	private volatile boolean _allowQueueBuildup;

	private static final Logger LOGGER = Logger.getLogger(BroadcastTopicSyncPollingTaskTest.class);

	/**
	 * A non-positive or missing system property falls back to 30000 ms; for example, -5 gives
	 * 30000.
	 */
	public static final int MAX_POLLING_TIMEOUT = Integer.getInteger("com.talbero.max_broadcast_polling_timeout", 30000) > 0 ? Integer.getInteger("com.talbero.max_broadcast_polling_timeout", 30000) : 30000;
	/**
	 * Passed as a string to the failover URI provider for center nodes; a non-positive value
	 * becomes 1.
	 */
	private static final int DEFAULT_POLLING_PREFETCH = Integer.getInteger("com.talbero.broadcast_polling_prefetch_size", 1) > 0 ? Integer.getInteger("com.talbero.broadcast_polling_prefetch_size", 1) : 1;

	public BroadcastTopicSyncPollingTaskTest(@NotNull BroadcastTopicDelegate inBroadcastTopicDelegate,
											 @NotNull LiveDataCacheMessageProcessingHelper inLiveDataCacheMessageProcessingHelper,
											 @NotNull CacheMBeanRegistry inCacheMBeanRegistry,
											 @NotNull final Supplier<BooleanTriStateEnum> inCurrentNodeCenterNodeStateSupplier,
											 @NotNull Supplier<ESBActiveMQConfigGenerator> inEsbActiveMQConfigGeneratorSupplier,
											 @NotNull UnaryOperator<String> inFailoverUriProviderForCenterNode) {
		_broadcastTopicDelegate = inBroadcastTopicDelegate;
		_liveDataCacheMessageProcessingHelper = inLiveDataCacheMessageProcessingHelper;
		_cacheMBeanRegistry = inCacheMBeanRegistry;
		_currentNodeCenterNodeStateSupplier = inCurrentNodeCenterNodeStateSupplier;
		_esbActiveMQConfigGeneratorSupplier = inEsbActiveMQConfigGeneratorSupplier;
		_failoverUriProviderForCenterNode = inFailoverUriProviderForCenterNode;
		// The constructor ends by calling init, so a node that is allowed to process messages
		// starts polling at once.
		init();
	}
	/**
	 * Requests the polling consumer to be recreated with a new durable subscription id.
	 */
	@Override
	public void resetBroadcastConsumer() {
		// Per-instance flag. run reads it only after the next receive returns, by message or by
		// timeout.
		_reset = true;
		// cancel(true) interrupts the polling thread if it is running, which can cut a blocking
		// receive short; a fresh run is queued on the same executor and subscribes under a new name.
		if (_pollingExecutor != null) {
			_pollingExecutorFuture.cancel(true);
			_pollingExecutorFuture = _pollingExecutor.submit(this);
		}
	}

	@Override
	public final synchronized void init() {
		boolean currentNodeAllowedToProcessMessage = _liveDataCacheMessageProcessingHelper.isCurrentNodeAllowedToProcessLdcMessage();
		// If current node is not allowed to process Live Data Cache messages,
		// then make sure that we don't need to create threads to process the broadcast messages.
		if (!currentNodeAllowedToProcessMessage) {
			getLogger().info("Disable the broadcast polling thread." +
					"The current node is not in the subset of nodes to process LiveDataCache updates.");
			// dispose also stops any threads that an earlier init started.
			dispose();
			return;
		}

		// No need to initialize if the polling is already running.
		if ((_pollingExecutor != null) || (_delegateExecutor != null)) {
			return;
		}

		final ESBActiveMQConfigGenerator generator = _esbActiveMQConfigGeneratorSupplier.get();
		final BooleanTriStateEnum center = _currentNodeCenterNodeStateSupplier.get();

		// A NULL state uses a direct URL, host from getN4DevAmqUrl and port from the generator, or
		// 61616 when that is null; true or false uses the failover provider.
		if (BooleanTriStateEnum.NULL.equals(center)) {
			String amqPort = generator.getAmqPort();
			if (amqPort == null)
				amqPort = DEFAULT_AMQ_PORT;
			_brokerUrl = "tcp://" + generator.getN4DevAmqUrl() + ":" + amqPort;
		} else
			_brokerUrl = _failoverUriProviderForCenterNode.apply(String.valueOf(DEFAULT_POLLING_PREFETCH));

		// Used both as the JMS client id on every connection and as the thread-name prefix.
		_baseId = "broadcastConsumer" + "_" + generator.getBrokerName();

		final ThreadFactory consumerThreadFactory =
				new NamedThreadFactory(Executors.defaultThreadFactory(),
						_baseId + "_delegator");
		_delegateExecutor = Executors.newFixedThreadPool(1, consumerThreadFactory);

		// Both stop flags are cleared before any thread is submitted, so a restart after dispose
		// does not exit at once.
		_stop = false;
		_broadcastTopicDelegate.setStop(false);
		// The delegate thread starts before the poller, so it is already running when the first
		// message is accepted.
		_delegateExecutorFuture = _delegateExecutor.submit(_broadcastTopicDelegate);

		final ThreadFactory threadFactory =
				new NamedThreadFactory(Executors.defaultThreadFactory(),
						_baseId);
		_pollingExecutor = Executors.newFixedThreadPool(1, threadFactory);
		_pollingExecutorFuture = _pollingExecutor.submit(this);
	}

	@Override
	public synchronized void dispose() {
			getLogger().warn("Stopping polling and delegating threads");
			_stop = true;
			if (_pollingExecutor != null) {
				_pollingExecutorFuture.cancel(true);
				// Waits up to 10 s for the poller to end; the polling thread is stopped before the
				// delegate, so no further accept calls arrive while the delegate shuts down.
				MoreExecutors.shutdownAndAwaitTermination(_pollingExecutor, 10, TimeUnit.SECONDS);
				_pollingExecutor = null;
			}

			if (_delegateExecutor != null) {
				// The delegate is stopped both through its flag and through the interrupt from
				// cancel(true).
				_broadcastTopicDelegate.setStop(true);
				_delegateExecutorFuture.cancel(true);
				MoreExecutors.shutdownAndAwaitTermination(_delegateExecutor, 10, TimeUnit.SECONDS);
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
		// The subscription name is the current millis mod 1000, so "0" to "999"; for example,
		// 1234567 ms gives "567".
		String uniqueID = String.valueOf(new Date().getTime() % 1000);
		String newUniqueId = null;
		// Each pass opens a fresh connection. Any exception, including a reset, goes to finally,
		// and the next pass reconnects.
		while (!_stop && !Thread.currentThread().isInterrupted()) {
			try {
				connection = factory.createConnection();
				// The client id together with the subscription name identifies the durable
				// subscription at the broker.
				connection.setClientID(_baseId);
				session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
				// Only a reset sets newUniqueId; it replaces the name for this pass and is then
				// consumed.
				if (newUniqueId != null) {
					uniqueID = newUniqueId;
					newUniqueId = null;
				}
				subscriber = session.createDurableSubscriber(session.createTopic(JMS_TOPIC_NAME), uniqueID);
				connection.start();
				// A reset requested before this point is dropped, because this subscriber was just
				// created.
				_reset = false;
				while (!_stop) {
					Message message;
					try {
						// Blocks for up to MAX_POLLING_TIMEOUT ms and returns null on timeout.
						message = subscriber.receive(MAX_POLLING_TIMEOUT );
					} catch (javax.jms.IllegalStateException iex) {
						// The closed-consumer case is expected and not logged; other illegal
						// states are logged at debug. The subscriber is then rebuilt on the same
						// session with the same name.
						if (!"The Consumer is closed".equals(iex.getMessage())) {
							LogUtils.forceLogAtDebug(LOGGER, "BroadcastTopicSyncPollingTask: " + iex);
						}
						try {
							subscriber.close();
						} catch (JMSException ex) {
							//do nothing
						}
						subscriber = session.createDurableSubscriber(session.createTopic(JMS_TOPIC_NAME), uniqueID);
						continue;
					}

					// When the topic is idle, a pending reset is noticed here, after a timeout.
					if (message == null) {
						if (LOGGER.isTraceEnabled())
							LOGGER.trace("Broadcast polling timed out.");
						if (_reset) {
							_reset = false;
							// Holds the new name for the next pass; the throw unwinds to finally,
							// which unsubscribes the old name.
							newUniqueId = String.valueOf(new Date().getTime() % 1000);
							throw new BroadcastTopicSyncPollingTaskReset("Request to reset the broadcast polling consumer");
						}
						continue;
					}

					// Every property is read as a string into the header map that is given to the
					// delegate.
					HashMap<String, Serializable> messageHeader = new HashMap<>();
					Enumeration enums = message.getPropertyNames();
					while (enums.hasMoreElements()) {
						String header = (String) enums.nextElement();
						String value = message.getStringProperty(header);
						messageHeader.put(header, value);
					}

					Serializable payload;
					// ActiveMQ object messages are deserialized directly and counted and sized in
					// the MBean registry; other types are converted through JmsMessageUtils with
					// JMS 1.0.2b and UTF-8.
					if (message instanceof ActiveMQObjectMessage) {
						payload = ((ActiveMQObjectMessage) message).getObject();
						_cacheMBeanRegistry.increaseNodeMbeanCount();
						_cacheMBeanRegistry.addMessageSize(((ActiveMQObjectMessage) message).getSize());
					}else
						payload = (Serializable) JmsMessageUtils.toObject(message,"1.0.2b","UTF-8");

					// When the delegate queue is full, the current message is not delivered;
					// dispose sets _stop, so this continue ends both loops, and the delegate's
					// queue is reset.
					if (_broadcastTopicDelegate.isQueueFull()) {
						LOGGER.warn(String.format("Broadcast in-memory topic queue reached max limit of %d.  Clearing the queue and reset topic consumers.   Please increase '-Dcom.navis.max_broadcast_queue_size'. ", _broadcastTopicDelegate.getMaxCachedQueueSize()));
						dispose();
						_broadcastTopicDelegate.reset();
						continue;
					}
					else {
						_broadcastTopicDelegate.accept(messageHeader, payload);
					}

					// Also checked after each delivered message, so a reset still takes effect on
					// a busy topic.
					if (_reset) {
						_reset = false;
						newUniqueId = String.valueOf(new Date().getTime() % 1000);
						throw new BroadcastTopicSyncPollingTaskReset("Request to reset the broadcast polling consumer");
					}
				}

			} catch (Exception e) {
				// Every exception, reset included, is logged at info with its class only; the
				// outer loop then reconnects unless stopped or interrupted.
				LOGGER.info("BroadcastTopicSyncPollingTask is interrupted to close.  Captured exception class: " + e.getClass());
			} finally {
				if (subscriber != null)
					try {
						subscriber.close();
					} catch (JMSException e) {
						// Intentionally blank
					}
				if (session != null)
					try {
						// The subscriber is closed first, because JMS refuses to unsubscribe a
						// durable subscription that still has an active consumer; this removes the
						// subscription under its name at the broker.
						session.unsubscribe(uniqueID);
						session.close();
					} catch (JMSException e) {
						// Intentionally blank
					}
				if (connection != null) {
					try {
						connection.stop();
					} catch (JMSException e) {
						// Intentionally blank
					}
					try {
						connection.close();
					} catch (JMSException e) {
						// Intentionally blank
					}
				}
			}
		}
	}

	@Override
	public synchronized Future<Void> pauseSubmitResumeTask(final Callable<Void> inResetTask){
		// Needs a running delegate; otherwise the caller gets a future that already failed with
		// ResetCacheException.
		if (_delegateExecutor != null && _delegateExecutorFuture != null) {
			// stop the delegate
			_broadcastTopicDelegate.setStop(true);
			_delegateExecutorFuture.cancel(true);

			//pause on messages from the Subscribers in queue
			_delegateExecutor.submit(this::createPausePill);

			//submit reset task
			final Future<Void> resetFuture = _delegateExecutor.submit(inResetTask);
			// Sleeps 10 s while holding this object's lock, so messages pile up in the delegate
			// queue before the resume marker is queued.
			if (_allowQueueBuildup){
				try {
					//wait for queue to build up
					Thread.sleep(10000);
				} catch (final InterruptedException inException) {
					Thread.currentThread().interrupt();
				}
				//reset the queue buildup flag to its original state
				finally {
					_allowQueueBuildup = false;
				}
			}

			//resume the consumption of messages from the queue
			_delegateExecutor.submit(this::createResumePill);

			//resume delegate before returning future
			_delegateExecutorFuture = _delegateExecutor.submit(_broadcastTopicDelegate);

			// Completes when the reset task finishes on the delegate thread.
			return resetFuture;
		}
		else{
			final String message = "Error pausing and resuming broadcast delegate as the broadcast delegate is not running";
			return Futures.immediateFailedFuture(new ResetCacheException(message));
		}
	}

	private void createPausePill(){
		// The pause time is set two seconds before now, then converted through the system zone to
		// epoch millis; for example, now 12:00:10 gives 12:00:08.
		final LocalDateTime pauseLocalDate = LocalDateTime.now().minus(Duration.ofSeconds(2));

		final HashMap<String, Serializable> pausePill = new HashMap<>();

		final Instant pauseStartDate = pauseLocalDate.atZone(ZoneId.systemDefault()).toInstant();

		LOGGER.warn("Pausing delegating messages to consumers. Adding pause message on " + pauseLocalDate);

		final long pauseTimeInMillis = pauseStartDate.toEpochMilli();

		// The marker's key comes from PauseResumePill; both the header value and the payload are
		// the millis.
		pausePill.put(PauseResumePill.PAUSE.getPill(), pauseTimeInMillis);

		_broadcastTopicDelegate.accept(pausePill, pauseTimeInMillis);

	}

	private void createResumePill(){
		final HashMap<String, Serializable> resumePill = new HashMap<>();
		final long resumeStartTimeInMillis = System.currentTimeMillis();

		LOGGER.warn("Resuming delegating messages to consumers. Adding resume message on " + Instant.ofEpochMilli(resumeStartTimeInMillis));

		resumePill.put(PauseResumePill.RESUME.getPill(), resumeStartTimeInMillis);

		_broadcastTopicDelegate.accept(resumePill, resumeStartTimeInMillis);

		// Runs on the delegate thread after the resume marker is accepted and before the delegate
		// is resubmitted, so the restarted delegate does not see a stale stop flag.
		_broadcastTopicDelegate.setStop(false);
	}

	public void setAllowQueueBuildup(final boolean inAllowQueueBuildup){
		_allowQueueBuildup = inAllowQueueBuildup;
	}

	/**
	 * Thrown only inside run, to leave the inner loop, and caught by run's own catch.
	 */
	private static class BroadcastTopicSyncPollingTaskReset extends RuntimeException {
		BroadcastTopicSyncPollingTaskReset(String inMessage) {
			super(inMessage);
		}
	}

	private static Logger getLogger() {
		return LOGGER;
	}
}
