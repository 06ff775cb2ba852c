package com.talbero.framework.esb.server;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.jetbrains.annotations.NotNull;

/**
 * Task polling the broadcast topic and handing its messages to the broadcast delegate.
 */
public interface IBroadcastTopicSyncPollingTask extends Runnable {

  /**
   * Starts polling.
   */
  void init();

  /**
   * Stops polling and the delegating threads.
   */
  void dispose();

  boolean isStopped();

  /**
   * Makes the poller reconnect and the consumers reset.
   */
  void resetBroadcastConsumer();

  /**
   * Pauses polling, runs the task and resumes polling when it is done.
   */
  @NotNull
  Future<Void> pauseSubmitResumeTask(Callable<Void> inResetTask);
}
