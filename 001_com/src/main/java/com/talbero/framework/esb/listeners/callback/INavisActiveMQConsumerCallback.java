package com.talbero.framework.esb.listeners.callback;

import java.util.Map;

/**
 * Told about the messages the broker dispatches to consumers and about their acknowledgements.
 * Calls must be lightweight: they run on the broker's dispatch path.
 */
public interface INavisActiveMQConsumerCallback {

  /**
   * A message was dispatched; the map holds its header data.
   */
  void dispatchMessage(Map<String, Object> inMessageHeaderData);

  /**
   * A message of the producer with the given id was acknowledged at the given time (milliseconds).
   */
  void ackMessage(String inMessageId, Long inDate);
}
