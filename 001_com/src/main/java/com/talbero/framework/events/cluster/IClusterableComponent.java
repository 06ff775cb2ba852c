package com.talbero.framework.events.cluster;

import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.events.type.IEventTypeId;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;
import com.talbero.framework.util.message.MessageCollector;

import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * A component that reacts on every cluster node to component events of one type.
 */
public interface IClusterableComponent {

  /**
   * The event type this component handles.
   */
  IEventTypeId getEventTypeId();

  /**
   * Handles the event on this node; problems are reported in the message collector.
   */
  void onEvent(@NotNull ComponentEventMessage inEventMsg, @NotNull MessageCollector inOutMc);

  boolean isEnabled();

  void setEnabled(boolean inEnabled);

  /**
   * The bean factory the component was registered from.
   */
  void setBeanFactory(ListableBeanFactory inBf);

  ListableBeanFactory getBeanFactory();

  BeanFactoryKeyEnum getBeanFactoryKey();

  String getDetailedDiagnostics();
}
