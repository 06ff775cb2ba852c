/*
 * Exercises BroadcastTopicDelegate while it is paused and resumed under a steady stream of
 * messages, to check that delivery stops during a pause and starts again after a resume.
 * TestBroadcastPoller runs two single-thread executors: one for its own run loop, which pushes a
 * DEBUG message into the delegate every 50 ms, and one for the delegate itself. Pausing cancels
 * the delegate's task and queues a pause pill on the delegate's executor. Resuming queues a resume
 * pill and then resubmits the delegate on that executor. TestBroadcastConsumer records each
 * delivery keyed by the message timestamp. The tests compare produced and consumed counts after
 * fixed sleeps, so their results depend on timing.
 */
package com.talbero.framework.esb.server;

import com.google.common.util.concurrent.Futures;
import com.talbero.framework.portal.context.server.ResetCacheException;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import junit.framework.TestCase;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.junit.Before;
import org.junit.Test;

public class BroadcastTopicDelegateProcessMissedCacheMessagesSaTestSuite {
  private static final Logger LOGGER = Logger.getLogger(BroadcastTopicDelegateProcessMissedCacheMessagesSaTestSuite.class);
  /**
   * Header key holding the send time in milliseconds; both the poller and the consumer key their
   * maps by this value, so produced and consumed counts can be compared.
   */
  private static final String TIMESTAMP = "timestamp";
  private static final String MAX_BROADCAST_QUEUE_SIZE = "com.talbero.max_broadcast_queue_size";

  private String _originalMaxValue;

  @Before
  public void setup() {
  }

  @Test
  public void testProcessingMissedMessagesAfterPauseResumeAction() throws Exception {
    BroadcastTopicDelegate broadcastTopicDelegate = new BroadcastTopicDelegate();

    // Both pools have one thread, so tasks on the delegate executor run strictly in submission
    // order: pill first, delegate afterwards.
    ExecutorService pollingExecutor = Executors.newFixedThreadPool(1);
    ExecutorService pausableExecutorService = Executors.newFixedThreadPool(1);
    IBroadcastConsumer<Serializable> broadcastConsumer = new TestBroadcastConsumer();

    // Registered before the poller is built, because the constructor already starts the poller and
    // the delegate.
    broadcastTopicDelegate.registerConsumer(broadcastConsumer);

    // Zero stop counts and a false latch flag turn off the latch logic in run(), so the poller
    // only stops when the delegate's queue is full.
    TestBroadcastPoller testBroadcastPoller = new TestBroadcastPoller(broadcastTopicDelegate,
                                                                      pollingExecutor,
                                                                      pausableExecutorService,
                                                                      0,
                                                                      0,
                                                                      false);
    // Gives the delegate about one second of normal consumption before the first pause.
    TimeUnit.SECONDS.sleep(1);

    testBroadcastPoller.pauseBroadcastDelegate();


    LOGGER.warn("Starting to process cache reset ...");
    TimeUnit.SECONDS.sleep(2);

    TestBroadcastConsumer testBroadcastConsumer = (TestBroadcastConsumer) broadcastConsumer;
    int producedDataSize = testBroadcastPoller.getProducedData().size();
    int consumedDataSize = testBroadcastConsumer.getConsumedData().size();

    LOGGER.warn("Produced data size :" + producedDataSize);
    LOGGER.warn("Consumed data size :" + consumedDataSize);

    LOGGER.warn("Finished processing cache reset ...");

    // Clears the consumer's map before resuming, so the final count reflects only deliveries made
    // after this point.
    testBroadcastConsumer.reset();
    testBroadcastPoller.resumeBroadcastDelegate();

    TimeUnit.SECONDS.sleep(10);
    producedDataSize = testBroadcastPoller.getProducedData().size();
    consumedDataSize = testBroadcastConsumer.getConsumedData().size();

    LOGGER.warn("Produced data size :" + producedDataSize);
    LOGGER.warn("Consumed data size :" + consumedDataSize);
    // Ten seconds of running at one message per 50 ms should produce about 200 messages, but the
    // check only requires that at least one was consumed after the resume.
    TestCase.assertTrue(consumedDataSize>0);

    testBroadcastPoller.dispose();
  }


  @Test
  public void testMultiplePauseAndResumeActions() throws Exception {
    BroadcastTopicDelegate broadcastTopicDelegate = new BroadcastTopicDelegate();

    ExecutorService pollingExecutor = Executors.newFixedThreadPool(1);
    ExecutorService pausableExecutorService = Executors.newFixedThreadPool(1);

      // The constructor's init() already submits both tasks, so the explicit start calls below
      // return early while those tasks are still running.
      TestBroadcastPoller testBroadcastPoller = new TestBroadcastPoller(broadcastTopicDelegate,
                                                                      pollingExecutor,
                                                                      pausableExecutorService,
                                                                      0,
                                                                      0,
                                                                      false);
    IBroadcastConsumer<Serializable> broadcastConsumer = new TestBroadcastConsumer();
    broadcastTopicDelegate.registerConsumer(broadcastConsumer);
    LOGGER.warn("Starting poller to add elements to the queue");
    testBroadcastPoller.startPollerTask();

    LOGGER.warn("Submitting the delegate task");
    testBroadcastPoller.startDelegateTask();

    TimeUnit.SECONDS.sleep(1);
    LOGGER.warn("First pause for Delegate ");

    TestBroadcastConsumer testBroadcastConsumer = (TestBroadcastConsumer) broadcastConsumer;
    // Snapshot taken just before pausing, so any deliveries during the paused second show up as
    // the difference checked below.
    int consumeCountBeforePause= testBroadcastConsumer.getConsumedData().size();
    testBroadcastPoller.pauseBroadcastDelegate();

    logMessageCounts(testBroadcastPoller,testBroadcastConsumer);

    TimeUnit.SECONDS.sleep(1);
    TestCase.assertTrue(testBroadcastPoller.getProducedData().size()>=testBroadcastConsumer.getConsumedData().size());

    // Allows fewer than 100 deliveries to slip in around the pause, for example messages already
    // being handled when the delegate's task was cancelled.
    TestCase.assertTrue(Math.abs(consumeCountBeforePause- testBroadcastConsumer.getConsumedData().size())<100);


    LOGGER.warn("First resume for Delegate ");

    testBroadcastPoller.resumeBroadcastDelegate();
    TimeUnit.SECONDS.sleep(3);

    LOGGER.warn("Clearing queue for second pause/resume ");
    // Drops messages queued during the last resume window, so each pause starts from an empty
    // in-memory queue.
    broadcastTopicDelegate.clearInMemoryQueue();

    LOGGER.warn("Second pause for Delegate ");
    consumeCountBeforePause= testBroadcastConsumer.getConsumedData().size();
    testBroadcastPoller.pauseBroadcastDelegate();
    logMessageCounts(testBroadcastPoller, testBroadcastConsumer);

    TimeUnit.SECONDS.sleep(1);
    // Compares production with the snapshot taken before pausing, not with the current consumed
    // count as the first and third rounds do.
    TestCase.assertTrue(testBroadcastPoller.getProducedData().size()>=consumeCountBeforePause);
    TestCase.assertTrue(Math.abs(consumeCountBeforePause- testBroadcastConsumer.getConsumedData().size())<100);

    LOGGER.warn("Second resume for Delegate ");

    testBroadcastPoller.resumeBroadcastDelegate();
    TimeUnit.SECONDS.sleep(3);
    logMessageCounts(testBroadcastPoller, testBroadcastConsumer);


    LOGGER.warn("Clearing queue for third pause/resume ");
    broadcastTopicDelegate.clearInMemoryQueue();

    LOGGER.warn("Third pause for Delegate");
    consumeCountBeforePause= testBroadcastConsumer.getConsumedData().size();
    testBroadcastPoller.pauseBroadcastDelegate();
    logMessageCounts(testBroadcastPoller, testBroadcastConsumer);

    TimeUnit.SECONDS.sleep(1);
    TestCase.assertTrue(testBroadcastPoller.getProducedData().size()>=testBroadcastConsumer.getConsumedData().size());
    TestCase.assertTrue(Math.abs(consumeCountBeforePause- testBroadcastConsumer.getConsumedData().size())<100);

    LOGGER.warn("Third resume for Delegate ");

    testBroadcastPoller.resumeBroadcastDelegate();

    // Stops production first and then waits 5 seconds, so the resumed delegate can drain what is
    // left before the final pause and count logging.
    testBroadcastPoller.stopPoller();
    TimeUnit.SECONDS.sleep(5);

    testBroadcastPoller.pauseBroadcastDelegate();

    int producedDataSize = testBroadcastPoller.getProducedData().size();
    int consumedDataSize = testBroadcastConsumer.getConsumedData().size();

    LOGGER.warn("Produced data size :" + producedDataSize);
    LOGGER.warn("Consumed data size :" + consumedDataSize);

    testBroadcastPoller.dispose();
  }

  /**
   * Test harness acting as both the message source and the controller of the delegate's lifecycle.
   * Its run loop is the polling task, and the pause and resume helpers work by swapping what runs
   * on the delegate executor.
   */
  private static class TestBroadcastPoller implements IBroadcastTopicSyncPollingTask {
    private final BroadcastTopicDelegate _broadcastTopicDelegate;

    private final ExecutorService _pollingExecutor;
    private final ExecutorService _delegateExecutor;
    private Future<?> _delegateExecutorTask;
    private Future<?> _pollingFuture;

    /**
     * One-shot latches, used only when _usePauseResumeLatch is true. The pause latch opens when
     * the queue first reaches _firstStopQueueCount. The resume latch opens when the queue later
     * reaches _secondStopQueueCount, and only after the pause latch has opened.
     */
    private final CountDownLatch _pauseLatch;
    private final CountDownLatch _resumeLatch;

    private boolean _usePauseResumeLatch;
    /**
     * Volatile because the test thread writes it through stopPoller while the polling thread reads
     * it in its loop condition.
     */
    private volatile boolean _stopPoller;

    private final int _firstStopQueueCount;
    private final int _secondStopQueueCount;

    /**
     * Written by the polling thread and read by the test thread, hence the synchronized wrapper;
     * getProducedData returns only a read-only view of it.
     */
    private final Map<Long, Serializable> _producedData = Collections.synchronizedMap(new HashMap<>());

    private TestBroadcastPoller(BroadcastTopicDelegate inBroadcastTopicDelegate,
                                ExecutorService inPollingExecutor,
                                ExecutorService inDelegateExecutor,
                                int inFirstStopQueueCount,
                                int inSecondStopQueueCount,
                                boolean inUsePauseResumeLatches) {
      _broadcastTopicDelegate = inBroadcastTopicDelegate;

      _resumeLatch = new CountDownLatch(1);
      _pauseLatch = new CountDownLatch(1);

      _delegateExecutor = inDelegateExecutor;
      _pollingExecutor = inPollingExecutor;

      _firstStopQueueCount = inFirstStopQueueCount;
      _secondStopQueueCount = inSecondStopQueueCount;

      _usePauseResumeLatch = inUsePauseResumeLatches;

      // Starts the poller and the delegate straight away, so the object is already running when
      // the constructor returns.
      init();
    }

    public void startPollerTask() {
      // Skips the submit while an earlier poll task has not finished, so repeated calls never run
      // two producers at once.
      if (_pollingFuture != null && !_pollingFuture.isDone()) {
        return;
      }
      // Clears the stop flag before submitting; otherwise a restarted run loop would exit at once.
      _stopPoller = false;
      _pollingFuture = _pollingExecutor.submit(this);
    }

    public void startDelegateTask() {
      if (_delegateExecutorTask != null && !_delegateExecutorTask.isDone()) {
        return;
      }
      _delegateExecutorTask = _delegateExecutor.submit(_broadcastTopicDelegate);
    }

    @Override
    public void init() {
      startPollerTask();
      startDelegateTask();
    }

    @Override
    public void dispose() {
      // Cancels each task with interruption and shuts down its executor. The run loop sees the
      // interrupt and exits, and an executor that has already terminated is left alone.
      if (!_pollingExecutor.isTerminated()) {
        LOGGER.warn("Terminating poller");
        _pollingFuture.cancel(true);
        _pollingExecutor.shutdownNow();
      }

      if (!_delegateExecutor.isTerminated()) {
        LOGGER.warn("Terminating delegator");
        _delegateExecutorTask.cancel(true);
        _delegateExecutor.shutdownNow();
      }
    }

    @Override
    public boolean isStopped() {
      return _stopPoller;
    }

    @Override
    public void resetBroadcastConsumer() {
      _broadcastTopicDelegate.reset();
    }

    private void pauseBroadcastDelegate() {
      // Interrupts the running delegate task, then replaces it with a one-off task that feeds a
      // pause pill into the delegate's queue.
      _delegateExecutorTask.cancel(true);
      addPausePill();
    }

    private void addPausePill() {
      _delegateExecutorTask = _delegateExecutor.submit(() -> {
        LOGGER.warn("Broadcast delegate paused. Adding pause item");
        Date pauseStartDate = new Date();
        HashMap<String, Serializable> pausePill = new HashMap<>();
        // The pill is an ordinary header map whose only key is the PAUSE marker and whose value is
        // the pause start time in milliseconds; the same time is passed as the payload.
        pausePill.put(PauseResumePill.PAUSE.getPill(), pauseStartDate.getTime());
        _broadcastTopicDelegate.accept(pausePill, pauseStartDate.getTime());
      });
    }

    @Override
    @NotNull
    public synchronized Future<Void> pauseSubmitResumeTask(Callable<Void> inReset) {
      if (_delegateExecutor == null || _delegateExecutorTask == null) {
        String message = "Error resuming broadcast delegate as the broadcast delegate is not running";
        return Futures.immediateFailedFuture(new ResetCacheException(message));
      }
      _delegateExecutorTask.cancel(true);

      _delegateExecutor.submit(this::createPausePill);

      Future<Void> resetFuture = _delegateExecutor.submit(inReset);

      resumeBroadcastDelegate();
      return resetFuture;
    }

    void resumeBroadcastDelegate() {
      // The resume pill is submitted before the delegate, so the single executor thread hands the
      // delegate the resume marker first. Only the delegate's future is kept for the next pause to
      // cancel.
      _delegateExecutor.submit(this::createResumePill);
      _delegateExecutorTask = _delegateExecutor.submit(_broadcastTopicDelegate);
    }

    private void createPausePill() {
      LOGGER.debug("Broadcast delegate paused. Adding pause item");
      Date pauseStartDate = new Date();
      HashMap<String, Serializable> pausePill = new HashMap<>();
      pausePill.put(PauseResumePill.PAUSE.getPill(), pauseStartDate.getTime());
      _broadcastTopicDelegate.accept(pausePill, pauseStartDate.getTime());
    }

    private void createResumePill() {
      LOGGER.debug("Resuming Broadcast delegate adding resume item");
      HashMap<String, Serializable> resumePill = new HashMap<>();
      long resumeStartTimeInMillis = System.currentTimeMillis();
      resumePill.put(PauseResumePill.RESUME.getPill(), resumeStartTimeInMillis);
      _broadcastTopicDelegate.accept(resumePill, resumeStartTimeInMillis);
    }

    private void addResumePill() {
        // Same resume pill as createResumePill, but it is submitted as its own task and stored as
        // the current delegate task, so a later pause cancels it.
        _delegateExecutorTask = _delegateExecutor.submit(() -> {
        LOGGER.warn("Starting Broadcast delegate adding resume item");
        HashMap<String, Serializable> resumePill = new HashMap<>();
        long resumeStartTimeInMillis = System.currentTimeMillis();
        resumePill.put(PauseResumePill.RESUME.getPill(), resumeStartTimeInMillis);
        _broadcastTopicDelegate.accept(resumePill, resumeStartTimeInMillis);
      });
    }

    public boolean delegateIsRunning() {
      return !_delegateExecutor.isTerminated();
    }

    public Map<Long, Serializable> getProducedData() {
      return Collections.unmodifiableMap(_producedData);
    }

    @Override
    public void run() {
      // Loops until stopped or interrupted. Each pass sleeps 50 ms and then sends one message.
      while (!_stopPoller && !Thread.currentThread().isInterrupted()) {
        try {
          Thread.sleep(50);
        } catch (InterruptedException e) {
          // Restores the interrupt flag that sleep cleared, so the loop condition sees it and the
          // loop ends.
          Thread.currentThread().interrupt();
          continue;
        }

        // The uniqueKey becomes the message payload, while the header carries only the timestamp
        // and the broadcast type.
        Map<Long, Serializable> tempProducedData = new HashMap<>();
        String uniqueKey = UUID.randomUUID().toString();
        HashMap<String, Serializable> messageHeader = getMessageHeader(uniqueKey);

        // Exact equality with the delegate's maximum: when the queue is exactly full, the poller
        // stops itself and resets the delegate instead of sending more.
        if (_broadcastTopicDelegate.getQueueCounts() == _broadcastTopicDelegate.getMaxCachedQueueSize()) {
          LOGGER.warn("queue full, stopping poller");
          stopPoller();
          _broadcastTopicDelegate.reset();
          continue;
        }

        // Keyed by the millisecond timestamp, so two messages sent in the same millisecond would
        // count as one entry.
        _producedData.put((Long)messageHeader.get(TIMESTAMP), uniqueKey);
        _broadcastTopicDelegate.accept(messageHeader, uniqueKey);

        if (_usePauseResumeLatch) {
          // Each latch is counted down once at most, because the getCount checks fail after the
          // first countDown.
          if (_broadcastTopicDelegate.getQueueCounts() == _firstStopQueueCount &&
              _pauseLatch.getCount() == 1) {
            stopPoller();
            _pauseLatch.countDown();
          }

          if (_broadcastTopicDelegate.getQueueCounts() == _secondStopQueueCount &&
              _pauseLatch.getCount() == 0 &&
              _resumeLatch.getCount() == 1) {
            _resumeLatch.countDown();
            stopPoller();
          }
        }
      }
    }

    public void stopPoller() {
      _stopPoller = true;
    }

    public boolean pollerIsRunning() {
      return !_stopPoller;
    }

    public void awaitPauseLatch(int inTimeout, TimeUnit inSeconds) throws InterruptedException {
      _pauseLatch.await(inTimeout, TimeUnit.SECONDS);
    }

    public void awaitResumeLatch(int inTimeout, TimeUnit inSeconds) throws InterruptedException {
      _resumeLatch.await(inTimeout, TimeUnit.SECONDS);
    }

    @NotNull
    private static HashMap<String, Serializable> getMessageHeader(String inUniqueKey) {
      HashMap<String, Serializable> messageHeader = new HashMap<>();
      messageHeader.put(TIMESTAMP, new Date().getTime());
      messageHeader.put("BroadcastType", Integer.valueOf(BroadcastTypeEnum.DEBUG.getValue()).toString());
      return messageHeader;
    }
  }

  /**
   * Sink that stores each delivered payload under its header timestamp; reset() empties the map,
   * and tests call it between phases.
   */
  private static class TestBroadcastConsumer implements IBroadcastConsumer<Serializable> {
    private final Map<Long, Serializable> _consumedData = Collections.synchronizedMap(new HashMap<>());
    @Override
    @NotNull
    public BroadcastTypeEnum supportedType() {
      return BroadcastTypeEnum.DEBUG;
    }

    @Override
    public void consume(Serializable inPayload, @NotNull Map<String, Serializable> inMessageHeaders) {
      // The header must contain a Long under TIMESTAMP; the poller's getMessageHeader always puts
      // one there.
      _consumedData.put((Long)inMessageHeaders.get(TIMESTAMP), inPayload);
    }

    @Override
    public void reset() {
      _consumedData.clear();
    }

    public Map<Long, Serializable> getConsumedData() {
      return Collections.unmodifiableMap(_consumedData);
    }
  }

  private static void logMessageCounts(TestBroadcastPoller inTestBroadcastPoller, TestBroadcastConsumer inTestBroadcastConsumer) {
    LOGGER.warn("Produced data size :" + inTestBroadcastPoller.getProducedData().size());
    LOGGER.warn("Consumed data size :" + inTestBroadcastConsumer.getConsumedData().size());
  }
}
