package com.talbero.framework.events.handler;

import com.talbero.framework.events.cluster.IClusterableComponent;
import com.talbero.framework.events.type.IEventTypeId;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Keeps the clusterable components subscribed to each component event type and hands events to
 * them.
 */
public interface IComponentEventManager {

  void registerEventHandler(@NotNull IEventTypeId inEventTypeId, @NotNull IClusterableComponent inEventSubscriber);

  void unregisterEventHandler(@NotNull IEventTypeId inEventTypeId, @NotNull IClusterableComponent inEventSubscriber);

  /**
   * Hands the event to every enabled subscriber of its type.
   *
   * @return the message collectors of the subscribers that reported errors; empty when none did
   */
  List<MessageCollector> notifyEventHandlers(@NotNull ComponentEventMessage inEventMsg);

  /**
   * Registers every clusterable component bean of the bean factory under its event type.
   */
  void registerHandlers(@NotNull ListableBeanFactory inBeanFactory);

  Set<IClusterableComponent> getEventHandlers(@NotNull IEventTypeId inEventTypeId);

  String getDetailedDiagnostics();
}
