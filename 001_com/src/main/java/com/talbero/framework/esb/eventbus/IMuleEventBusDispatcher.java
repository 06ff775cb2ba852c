/*
 * Sends a bus event with optional message properties and reports outcomes to a response handler.
 * handleFailure receives the same event, properties and handler, plus an optional detailed code
 * and the exception.
 */
package com.talbero.framework.esb.eventbus;

import com.talbero.framework.eventbus.api.IEventBusBaseResponseHandler;
import com.talbero.framework.eventbus.api.IEventBusDetailedResponseHandler;
import com.talbero.framework.events.eventbus.IBusEvent;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sends bus events to the Mule event bus and reports failures to their response handlers.
 */
public interface IMuleEventBusDispatcher {

  /**
   * The event and handler must not be null; the properties may be.
   */
  void dispatch(@NotNull IBusEvent inEvent, @Nullable Map inMsgProperties, @NotNull IEventBusBaseResponseHandler inResponseHandler);

  /**
   * The exception is required but the detailed code is nullable, so a failure can be reported
   * without one.
   */
  void handleFailure(@NotNull IBusEvent inEvent, @Nullable Map inMsgProperties, @NotNull IEventBusBaseResponseHandler inResponseHandler,
                     @Nullable IEventBusDetailedResponseHandler.DetailedResponseCode inDetailedResponseCode, @NotNull Exception inException);
}
