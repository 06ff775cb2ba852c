package com.talbero.framework.esb.eventbus;

/**
 * Source of the unique ids of bus events.
 */
public interface IEventBusGuidGenerator {

  String getGuid();
}
