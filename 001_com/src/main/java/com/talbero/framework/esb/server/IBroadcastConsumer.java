package com.talbero.framework.esb.server;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Receives the broadcast messages of one broadcast type.
 */
public interface IBroadcastConsumer<T extends Serializable> {

  /**
   * The broadcast type whose messages this consumer receives.
   */
  @NotNull
  BroadcastTypeEnum supportedType();

  void consume(T inPayload, @NotNull Map<String, Serializable> inMessageHeaders);

  /**
   * Drops any state built from earlier messages (called when the broadcast connection is reset).
   */
  void reset();
}
