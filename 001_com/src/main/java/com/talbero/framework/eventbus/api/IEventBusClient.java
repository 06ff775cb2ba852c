package com.talbero.framework.eventbus.api;

import com.talbero.framework.events.eventbus.IBusEvent;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Publishes events on the event bus; the outcome is reported to the response handler.
 */
public interface IEventBusClient {

  void publish(@NotNull IBusEvent inEvent, @Nullable Map inMsgProperties, @NotNull IEventBusBaseResponseHandler inResponseHandler);
}
