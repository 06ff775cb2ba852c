/*
 * Streams JSON text from reactive sources to the view's web socket session and manages one
 * single-thread scheduler per session for buffered output. The first call to either observer
 * factory records the session id in _webSessionId, and removeWsBufferScheduler later uses that id
 * to find and shut down the scheduler and executor that getWsBufferScheduler created under the
 * same key. Sends lock on the Session object so that the observers in this class never write to
 * one session at the same time. On completion, both observers flag the parent command and dispose
 * the controller.
 */
package com.talbero.framework.presentation.graphic;

import com.codahale.metrics.Meter;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.SharedMetricRegistries;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talbero.carina.rest.constant.CarinaFieldNamingStrategy;
import com.talbero.framework.logging.LdcMessageTracker;
import com.talbero.framework.portal.rx.AbstractCarinaObserver;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.ui.WebSocketMonitor;
import com.talbero.framework.util.BizFailure;

import java.io.IOException;
import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.websocket.Session;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observer;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Implements definitions needed to act as a web socket.
 */
public abstract class AbstractGraphicWsController extends AbstractGraphicController<IGraphicWsView> implements IGraphicWsController {

	private static final Logger LOGGER = Logger.getLogger(AbstractGraphicWsController.class);
	/**
	 * Rx scheduler for each web socket session id, created lazily by getWsBufferScheduler.
	 */
	private final Map<String, Scheduler> _webSocketSchedulers;
	/**
	 * Executor behind each scheduler, under the same key, kept so removeWsBufferScheduler can shut
	 * it down.
	 */
	private final Map<String, ExecutorService> _webSocketExecutors;

	/**
	 * Holds the "ws-sent" meter and the per-session "ws-sent-<id>" meters in the shared registry
	 * named "default".
	 */
	protected final MetricRegistry _metricRegistry = SharedMetricRegistries.getOrCreate("default");

	/**
	 * Set only while null and cleared in removeWsBufferScheduler, so the first observer request
	 * after a removal captures the current session id again.
	 */
	protected AtomicReference<String> _webSessionId = new AtomicReference<>();

	/**
	 * The constant's name is sent as the JSON-RPC method of the warning built in onError.
	 */
	protected enum OutboundMessageType {
		WARNING_MESSAGE
	};


	public AbstractGraphicWsController() {
		_webSocketSchedulers = new ConcurrentHashMap<>();
		_webSocketExecutors = new ConcurrentHashMap<>();
	}


	/**
	 * Returns Observer that can be subscribed to a Data Source.
	 */
	@Override
	public Observer<String> getObserver() {
		// set the sessionId for the controller so that it can be used to look up the scheduler regardless of if
		// the session is accessible during the controller onCompleted
		_webSessionId.compareAndSet(null, getView().getWebSocketSession().getId());

		// Sends each item as its own text frame; a null session drops the item.
		return new AbstractCarinaObserver<String>("WebSocket Observer") {
				@Override
				public void safeOnNext(String inJson) {
					Session wsSession = getView().getWebSocketSession();
					if (wsSession != null) {
						try {
							// The lock is held until result.get() returns, so a second send on
							// this session cannot start before the first async write finishes.
							synchronized (wsSession) {
								if (LdcMessageTracker.getLogger().isDebugEnabled()) {
									LdcMessageTracker.getLogger().debug("AbstractGraphicWsController.sendData(): " + inJson);
								}
								Future<Void> result = wsSession.getAsyncRemote().sendText(inJson);
								result.get();
							}
						} catch (InterruptedException inE) {
							// Restores the interrupt flag before the failure is rethrown to the
							// stream.
							Thread.currentThread().interrupt();
							LOGGER.error("Could not send text to remote endpoint: " + inE.getMessage());
							// Unlike the buffered observer, send failures here propagate as
							// BizFailure instead of being only logged.
							throw BizFailure.wrap(inE);
						} catch (ExecutionException inE) {
							LOGGER.error("Could not send text to remote endpoint: " + inE.getMessage());
							throw BizFailure.wrap(inE);
						}
					}
				}

				@Override
				public void safeOnCompleted() {
					super.safeOnCompleted();

					disposeOnComplete();
				}
		};
	}

	/**
	 * Returns Observer that can be subscribed to a Data Source.
	 */
	@Override
	public Observer<List<String>> getBufferedObserver() {
		// set the sessionId for the controller so that it can be used to look up the scheduler regardless of if
		// the session is accessible during the controller onCompleted
		_webSessionId.compareAndSet(null, getView().getWebSocketSession().getId());

		// Joins each batch into one frame with "|", e.g. ["a","b","c"] is sent as "a|b|c" using
		// the blocking basic remote.
		return new AbstractCarinaObserver<List<String>>("WebSocket Observer") {
			@Override
			public void safeOnNext(List<String> inJson) {
				Session wsSession = getView().getWebSocketSession();
				if (wsSession != null) {
					synchronized (wsSession) {
						if (LdcMessageTracker.getLogger().isDebugEnabled()) {
							LdcMessageTracker.getLogger().debug("AbstractGraphicWsController.sendData(): " + inJson);
						}
						try {
							Instant start = Instant.now();
							// Meters count strings, not bytes, and are marked only after a
							// successful send: a batch of 3 marks 3 on both meters.
							Meter meter = _metricRegistry.meter("ws-sent");
							Meter sessionSpecificMeter = _metricRegistry.meter("ws-sent-" + wsSession.getId());
							wsSession.getBasicRemote().sendText(String.join("|", inJson));
							int size = inJson.size();
							meter.mark(size);
							sessionSpecificMeter.mark(size);

						} catch (Exception inE) {
							// Any send failure is logged and swallowed, so later batches are still
							// attempted.
							LOGGER.error("Could not send text to remote endpoint: " + inE.getMessage());
						}
					}
				}
			}

			@Override
			public void safeOnCompleted() {
				super.safeOnCompleted();

				disposeOnComplete();
			}

			// Instead of only ending the stream, tells the client by sending a JSON-RPC 2.0
			// envelope such as
			// {"jsonrpc":"2.0","method":"WARNING_MESSAGE","params":{"payload":...},"id":<view
			// uuid>}.
			@Override
			public void onError(Throwable inThrowable) {
				Session wsSession = getView().getWebSocketSession();
				if (wsSession != null) {
					synchronized (wsSession) {
						try {
							String payload = "Warning: Client Stops Receiving Updates due to Server Exception. Please Reload the Page.";

							//build envelope containing error message.
							Map<String, Object> message = new HashMap<>();
							message.put("jsonrpc", "2.0");
							message.put("method", OutboundMessageType.WARNING_MESSAGE.toString());
							Map<String, Object> params = Maps.newHashMapWithExpectedSize(1);
							params.put("payload", payload);
							message.put("params", params);
							message.put("id", getView().getUuid());

							Gson gson = (new GsonBuilder()).
									setFieldNamingStrategy(CarinaFieldNamingStrategy.UNDERSCORE_FIELD_NAMING_STRATEGY).
									create();
						    String json = gson.toJson(message);

							wsSession.getBasicRemote().sendText(json);
						} catch (IOException inE) {
							LOGGER.error("Could not send text to remote endpoint: " + inE.getMessage());
						}
					}
				}
			}
		};
	}

	/**
	 * computeIfAbsent makes one executor per session id; later calls return the same scheduler, so
	 * all work scheduled through it for a session runs in order on one thread. Needs a non-null
	 * session on the view.
	 */
	@NotNull
	@Override
	public Scheduler getWsBufferScheduler() {
		Scheduler scheduler = _webSocketSchedulers.computeIfAbsent(
				getView().getWebSocketSession().getId(),
				inSession -> {
					ExecutorService executor = Executors.newSingleThreadExecutor();
					_webSocketExecutors.put(getView().getWebSocketSession().getId(), executor);
					return Schedulers.from(executor);
				});
		return scheduler;
	}

	/**
	 * Returns null when no session id was captured or no scheduler exists for it; otherwise
	 * returns the removed scheduler after its executor has been stopped.
	 */
	@Nullable
	@Override
	public Scheduler removeWsBufferScheduler() {
		Scheduler scheduler = null;
		String key = _webSessionId.get();
		if (key != null) {
			scheduler = _webSocketSchedulers.remove(key);
			if (scheduler != null) {
				ExecutorService executor = _webSocketExecutors.remove(key);
				try {
					// stop accepting new tasks so pending ones can drain before the wait below
					executor.shutdown();
					// Waits up to 10 seconds for queued work to finish; on timeout it only logs a
					// warning and continues.
					boolean awaitTermination = executor.awaitTermination(10L, TimeUnit.SECONDS);
					if (!awaitTermination) {
						LOGGER.warn("Timed out waiting for termination on executor for session id: " + key);
					}
				} catch (InterruptedException inE) {
					Thread.currentThread().interrupt();
					LOGGER.error(inE);
				} finally {
					// Runs even after a timeout or interrupt, cancelling any work still running,
					// then drops the per-session meter and clears the captured id.
					executor.shutdownNow();
					_metricRegistry.remove("ws-sent-" + key);
					_webSessionId.set(null);
				}
			}
		}
		return scheduler;
	}


	/**
	 * Marks the parent command, when the initial attributes name one, with disposeOnComplete=true,
	 * then disposes this controller.
	 */
	protected void disposeOnComplete() {
		if (hasInitialAttributes()) {
			IBaseCommand baseCommand = (IBaseCommand)getInitialAttributes().get("parent");

			if (baseCommand != null) {
				baseCommand.setAttribute("disposeOnComplete", true);
			}
		}
		// Reached whether or not a parent command was found.
		dispose();
	}

	@Override
	public void sendData(String inData) {
		Session wsSession = getView().getWebSocketSession();
		// Pushes data through WebSocketMonitor instead of the observers, so this path does not
		// take the session lock used above.
		WebSocketMonitor.sendData(wsSession, inData);
	}


}
