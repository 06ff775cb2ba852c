package com.talbero.framework.eventbus.api;

import com.talbero.framework.events.eventbus.IBusEvent;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Maps event types and entity names to the addresses of the processors subscribed to them.
 */
public interface IEventTypeRegistry {

  /**
   * The addresses of the processors to send the event to.
   */
  @NotNull
  List<String> getRecipients(@NotNull IBusEvent inEvent);

  boolean isInitialized();

  /**
   * Subscribes the address to the event type for the entity (null or empty for all entities).
   */
  void addRegistryEntry(String inEventType, String inEntityName, String inAddress);
}
