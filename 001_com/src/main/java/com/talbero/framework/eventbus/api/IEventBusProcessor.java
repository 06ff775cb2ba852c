package com.talbero.framework.eventbus.api;

import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Processes the bus events of the types it subscribes to, received at its address.
 */
public interface IEventBusProcessor extends IEventBusFilter {

  void initialize();

  void shutdown();

  void process(@NotNull IBusEvent inEvent, @Nullable Map inProperties, @NotNull MessageCollector inOutMessageCollector);

  /**
   * The subscribed event types, each with the entity names it applies to (an empty name for all
   * entities).
   */
  @NotNull
  Map<String, Set<String>> getEvents();

  /**
   * Subscribes to further event types at run time.
   *
   * @return true when the events were registered
   */
  boolean addEvents(@NotNull Map<String, Set<String>> inEventMap);

  /**
   * The endpoint address events for this processor are sent to.
   */
  @Nullable
  String getAddress();
}
