/*
 * Outcome callback for published bus events that, besides success or failure, can receive a code
 * naming the cause of a failure; because it extends the base handler, it can be passed to
 * IEventBusClient.publish.
 */
package com.talbero.framework.eventbus.api;

import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Like {@link IEventBusResponseHandler}, and also told the reason of a failure when one is known.
 */
public interface IEventBusDetailedResponseHandler extends IEventBusBaseResponseHandler {

  enum DetailedResponseCode {
    OFFLINE_QUEUE_FULL_EVENT_BUMPED_IN_FAVOR_OF_A_MORE_RECENTLY_RECEIVED_ONE,
    MESSAGE_AGGREGATION_FAILED_NOT_ALL_PROCESSOR_MESSAGES_RECEIVED
  }

  /**
   * The detailed code is nullable, so implementations must handle a failure that arrives without a
   * known reason.
   */
  void handle(@NotNull IBusEvent inEvent, @Nullable Map inMsgProperties, @NotNull ResponseState inResponseState,
              @Nullable DetailedResponseCode inDetailedResponseCode, @NotNull MessageCollector inMessageCollector);
}
