package com.talbero.framework.upgrade;

import com.talbero.framework.util.LogUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * It runs in its own thread, and it waits for an upgrade action to start running.
 * Once it starts, if takes a break once in a while and issues log messages
 * 1) starting action
 * 2) progress message after every heart beat interval
 * 3) completion message
 */
public class UpgradeTracer implements Runnable {

	private static final Logger LOGGER = Logger.getLogger(UpgradeTracer.class);
	/**
	 * A single worker thread, so run() never executes concurrently; stop() interrupts it through
	 * shutdownNow.
	 */
	private ExecutorService _executorService = Executors.newFixedThreadPool(1);
	/**
	 * Unbounded queue, so offer in track and done never blocks or drops a name.
	 */
	private BlockingQueue<String> _blockingQueue = new LinkedBlockingQueue<String>();
	/**
	 * Default heartbeat interval, 5000 ms between progress messages.
	 */
	private Long _heartBeatSleepDuration = 5000L;

	/**
	 * Start the execution of this runnable inside the executor service
	 */
	public void start() {
		appendLog("Start upgrade tracer");
		_executorService.submit(this);
	}

	/**
	 * Forces the given message out at info level.
	 * @param inMsg
	 */
	void appendLog(String inMsg) {
		LogUtils.forceLogAtInfo(LOGGER, inMsg);
	}

	/**
	 * A new upgrade action is in progress.
	 *
	 * @param inUpgradeActionName
	 */
	public void track(String inUpgradeActionName) {
		_blockingQueue.offer(inUpgradeActionName);
	}

	/**
	 * Upgrade action completed.
	 *
	 * @param inUpgradeActionName
	 */
	public void done(String inUpgradeActionName) {
		// Any queued element ends the heartbeat loop in run(); the name is not compared with the
		// running one.
		_blockingQueue.offer(inUpgradeActionName);
	}

	/**
	 * Element for controlling test of the timing of the heart beat
	 * @param inHeartBeatSleepDuration
	 */
	public void setSleepDurationInMillis(Long inHeartBeatSleepDuration) {
		_heartBeatSleepDuration = inHeartBeatSleepDuration;
	}

	/**
	 * Reads the blocking queue and issues log messages when upgrade actions are running.
	 */
	@Override
	public void run() {
		try {
			while (!Thread.currentThread().isInterrupted()) {
				String currentUa;
				// take blocks until a name arrives, so an idle tracer logs nothing.
				// LinkedBlockingQueue holds no nulls.
				currentUa = _blockingQueue.take();
				if (currentUa != null) {
					appendLog(currentUa + " is running...");
					// wait for a while before appending the message again
					// each time we wait for a while, we check if the finish message arrived
					String ua = _blockingQueue.poll(_heartBeatSleepDuration, TimeUnit.MILLISECONDS);
					// Each poll timeout adds one progress line. For example, a 12 s action with a
					// 5000 ms interval logs "is running..." at 0, 5 and 10 s.
					while (ua == null) {
						appendLog(currentUa + " is running...");
						ua = _blockingQueue.poll(_heartBeatSleepDuration, TimeUnit.MILLISECONDS);
					}
					// The completion message uses the name taken first, not the element that ended
					// the wait.
					appendLog(currentUa + " is done running");
				}
			}
		} catch (InterruptedException e) {
			// shutdownNow interrupts take or poll and ends the loop here; no completion message is
			// written for the current action.
			LOGGER.debug("Upgrade tracer is interrupted, in-progress logs will not be logged");
		}
	}

	/**
	 * Shuts down the executor service immediately
	 */
	public void stop() {
		_executorService.shutdownNow();
	}
}
