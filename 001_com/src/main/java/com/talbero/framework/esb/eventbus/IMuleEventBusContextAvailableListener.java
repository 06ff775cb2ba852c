package com.talbero.framework.esb.eventbus;

/**
 * Told when the Mule context of the event bus becomes available or goes away.
 */
public interface IMuleEventBusContextAvailableListener {

  void onMuleContextAvailable(boolean inMuleContextAvailable);
}
