package com.talbero.framework.eventbus.api;

import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Told whether a published bus event was processed, with the messages of its processing.
 */
public interface IEventBusResponseHandler extends IEventBusBaseResponseHandler {

  void handle(@NotNull IBusEvent inEvent, @Nullable Map inMsgProperties, @NotNull ResponseState inResponseState,
              @NotNull MessageCollector inMessageCollector);
}
