package com.talbero.framework.esb.eventbus;

import java.util.UUID;

/**
 * Gives each call a new random UUID.
 */
public class EventBusGuidGeneratorImpl implements IEventBusGuidGenerator {

  @Override
  public String getGuid() {
    return UUID.randomUUID().toString();
  }
}
