/*
 * Buffers broadcast topic messages and fans them out to registered consumers on a separate thread.
 * accept puts header/payload pairs into a bounded queue. run polls that queue, drains batches and
 * hands each message to the consumers whose supported type matches its BroadcastType header. Pause
 * and resume marker headers in the stream open and close a window in which messages stamped at or
 * before the pause time are dropped. A full queue triggers reset, which discards the buffer and
 * resets every consumer, and setStop or dispose ends the loop after the current poll.
 */
package com.talbero.framework.esb.server;

import com.talbero.framework.portal.Tuple;
import com.talbero.framework.util.DateUtil;

import java.io.Serializable;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BroadcastTopicDelegate
		implements Runnable, BiConsumer<HashMap<String, Serializable>, Serializable> {
	public final static String BEAN_ID = "broadcastTopicDelegate";
	private static final String TIMESTAMP = "timestamp";
	/**
	 * Volatile so the run thread sees a stop set from another thread; it is checked only between
	 * polls, so stopping can take up to MAX_WAIT_POLL_TIME seconds.
	 */
	private volatile boolean _stop;

	/**
	 * Copy-on-write, so dispatch iterates a snapshot while other threads register or unregister
	 * consumers.
	 */
	private List<IBroadcastConsumer<Serializable>> _consumers = new CopyOnWriteArrayList<>();

	/**
	 * A missing, zero or negative property falls back to 35000 entries.
	 */
	private static final int MAX_CACHED_QUEUE_SIZE = Integer.getInteger("com.talbero.max_broadcast_queue_size",
			35000) > 0
					? Integer.getInteger("com.talbero.max_broadcast_queue_size", 35000)
					: 35000;

	protected BlockingQueue<Tuple<HashMap<String, Serializable>,Serializable>> _queue = new LinkedBlockingQueue<>(MAX_CACHED_QUEUE_SIZE);

	private static final int MAX_WAIT_POLL_TIME = Integer.getInteger("com.talbero.max_broadcast_max_seconds_in_polling",
			60) > 0
					? Integer.getInteger("com.talbero.max_broadcast_max_seconds_in_polling", 60)
					: 60;

	@Override
	public void accept(HashMap<String, Serializable> inMessageHeader, Serializable inPayload) {
		try {
			// If another thread fills the queue between this check and add, add throws
			// IllegalStateException, which the catch below logs.
			if (!isQueueFull()) {
				_queue.add(Tuple.create(inMessageHeader, inPayload));
			} else {
				LOGGER.warn("Resetting consumers. Queue reached maximum full capacity of " + getMaxCachedQueueSize());
				// The incoming message is dropped here, along with everything already queued.
				reset();
			}
		} catch (Exception inE) {
			LOGGER.warn("Can't accept broadcast topic message: " + inPayload, inE);
		}
	}

	public void reset() {
		clearInMemoryQueue();
		for (IBroadcastConsumer<Serializable> consumer : _consumers) {
			consumer.reset();
		}
	}

	public int getQueueCounts() {
		return _queue.size();
	}

	public int getMaxCachedQueueSize() {
		return MAX_CACHED_QUEUE_SIZE;
	}

	public boolean isQueueFull() {
		return getQueueCounts() >= getMaxCachedQueueSize();
	}

	public void clearInMemoryQueue() {
		_queue.clear();
	}

	@Override
	public void run() {
		Long pauseTimestamp = null;
		while (!_stop && !Thread.currentThread().isInterrupted()) {
			Tuple<HashMap<String, Serializable>,Serializable> element;
			try {
				// Returns null after the timeout, and the loop then checks the stop flag again.
				element = _queue.poll(MAX_WAIT_POLL_TIME, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				// Resetting interrupted status
				Thread.currentThread().interrupt();
				LOGGER.warn("Stopping broadcast delegate as it is interrupted." + e.getMessage());
				return;
			}

			if (element == null) {
				continue;
			}
			
			List<Tuple<HashMap<String, Serializable>, Serializable>> list = new ArrayList<>();
			list.add(element);
			// Caps the batch at the queue capacity, counting the element just polled.
			_queue.drainTo(list, MAX_CACHED_QUEUE_SIZE - 1);
			
			int missedCacheUpdateSize = 0;
			// Index within the current batch only, whereas pauseTimestamp survives across batches;
			// a pause left open from an earlier batch leaves this at 0.
			int pauseMessageIndex = 0;
			for (int i=0;i<list.size();i++) {
				Tuple<HashMap<String, Serializable>,Serializable> tuple = list.get(i);
				HashMap<String, Serializable> tupleFirst = tuple.getFirst();
				if(tuple.getFirst().containsKey(PauseResumePill.PAUSE.getPill())) {
					pauseTimestamp= (Long) tupleFirst.get(PauseResumePill.PAUSE.getPill());
					
					pauseMessageIndex = i;
					LOGGER.warn("Started to process missed cache updates. Cache reset started on timestamp:" + Date.from(Instant.ofEpochMilli(pauseTimestamp)));
				}
				
				if(tuple.getFirst().containsKey(PauseResumePill.RESUME.getPill())) {
					Date resumeDate = new Date((Long) tupleFirst.get(PauseResumePill.RESUME.getPill()));
					// Turns DateUtil's hour difference between the resume stamp and now into
					// seconds, rounded up.
					double finishTimeInSeconds = Math
							.ceil(DateUtil.differenceInHours(resumeDate, new Date()) * 60 * 60);
					// Example: a pause at index 2 and a resume at index 7 give 7 - 2 - 1 = 4
					// messages between the markers.
					missedCacheUpdateSize = i - pauseMessageIndex-1; 
					LOGGER.warn("Finished processing " + missedCacheUpdateSize + " missed cache updates in " + finishTimeInSeconds + " seconds.");
					// Ends filtering for later messages; the marker message itself still goes on
					// to dispatch if it has a BroadcastType.
					pauseTimestamp = null;
				}
				
				if (tuple.getFirst().get("BroadcastType") == null) {
					if (LOGGER.isTraceEnabled()) {
						LOGGER.trace("Invalid message: " + tuple.getSecond());						
					}
				} else {
					processDelegatingToConsumers(pauseTimestamp, tuple);
				}
			}
		}
	}

	private void processDelegatingToConsumers(@Nullable Long inPauseTimestamp, @NotNull Tuple<HashMap<String, Serializable>, Serializable> inMessageTuple) {
		HashMap<String, Serializable> messageHeader = inMessageTuple.getFirst();
		
		// Messages without a timestamp can't be compared with the pause window, so they are
		// skipped.
		if (!messageHeader.containsKey(TIMESTAMP)) {
			if(LOGGER.isDebugEnabled()) {
				LOGGER.debug("Message header is missing timestamp. Ignored message:" + inMessageTuple.getSecond());
			}
			return;
		}
		
		Object mHeader = messageHeader.get(TIMESTAMP);
		// The header must be a Long or a numeric String. Any other value is logged and the
		// message is ignored.
		long msgHeaderTimestamp;
		try {
			msgHeaderTimestamp = mHeader instanceof Long ? (long)mHeader : Long.parseLong((String)mHeader);
		} catch (ClassCastException | NumberFormatException inE) {
			LOGGER.warn("Message header has an invalid timestamp. Ignored message:" + inMessageTuple.getSecond(), inE);
			return;
		}

		LocalDateTime messageTimestamp = Instant.ofEpochMilli(msgHeaderTimestamp)
			    .atZone(ZoneId.systemDefault())
			    .toLocalDateTime();
		LocalDateTime pauseConsumersTimestamp = inPauseTimestamp!=null ? Instant.ofEpochMilli(inPauseTimestamp)
			    .atZone(ZoneId.systemDefault())
			    .toLocalDateTime() : null;
		
		// Drops messages at or before the pause time: with a pause at 1000 ms, a message at 1000
		// is ignored and one at 1001 is dispatched.
		if(inPauseTimestamp!=null && !messageTimestamp.isAfter(pauseConsumersTimestamp)) {

			if(LOGGER.isDebugEnabled()) {
				LOGGER.debug(String.format("Ignored message  %s as it's timestamp is before the cache reset. Message-timestamp:%s, Cache-reset-start-timestamp:%s",inMessageTuple.getSecond(),messageTimestamp,pauseConsumersTimestamp));
			}
		}
		else {

			if(LOGGER.isDebugEnabled()) {
				LOGGER.debug("Got message: " + inMessageTuple.getSecond());
			}
			try {						
				// BroadcastType must be a numeric String; a cast or parse error, or an exception
				// from any consumer, ends dispatch for this message, so consumers later in the
				// list don't receive it.
				_consumers.stream().filter((consumer) -> {
					return consumer.supportedType().getValue() == Integer.parseInt((String)messageHeader.get("BroadcastType"));
				}).forEach((consumer) -> consumer.consume(inMessageTuple.getSecond(), messageHeader));			
			} catch (Exception inE) {
				LOGGER.error("Error in delegating the message to consumers: " + inMessageTuple.getSecond(), inE);
			}
		}
		
	}

	public void registerConsumer(IBroadcastConsumer<Serializable> inConsumer) {
		// Matches by equals, so registering the same consumer again has no effect.
		if (!_consumers.contains(inConsumer)) {
			_consumers.add(inConsumer);
		}
	}
	
	public void unregisterConsumer(IBroadcastConsumer<Serializable> inConsumer) {
		if (inConsumer != null) {
			_consumers.remove(inConsumer);
		}
	}
	
	public void setStop(boolean inStop) {
		this._stop = inStop;
	}
	
	/**
	 * The run loop exits at its next stop check, after the current poll returns; consumers are
	 * cleared without being reset.
	 */
	public void dispose() {		
		LOGGER.warn("Clearing consumers and in-memory queue");
		_stop = true;
		_consumers.clear();
		_queue.clear();	
	}

	private static final Logger LOGGER = Logger.getLogger(BroadcastTopicDelegate.class);

}
