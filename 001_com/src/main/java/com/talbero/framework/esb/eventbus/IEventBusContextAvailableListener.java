package com.talbero.framework.esb.eventbus;

/**
 * Told when the ESB context of the event bus becomes available or goes away.
 */
public interface IEventBusContextAvailableListener {

  void onESBContextAvailable(boolean inMuleContextAvailable);
}
