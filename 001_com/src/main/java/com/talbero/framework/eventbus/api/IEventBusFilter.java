package com.talbero.framework.eventbus.api;

import com.talbero.framework.events.eventbus.IBusEvent;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Decides whether a bus event is to be processed.
 */
public interface IEventBusFilter {

  /**
   * @return true if the event should be processed, false otherwise
   */
  boolean filter(@NotNull IBusEvent inEvent, Map inProperties);
}
