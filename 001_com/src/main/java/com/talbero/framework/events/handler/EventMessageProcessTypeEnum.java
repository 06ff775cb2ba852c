package com.talbero.framework.events.handler;

/**
 * Whether the sender of a component event waits for the peers to process it.
 */
public enum EventMessageProcessTypeEnum {
  /** The sender waits until the peers have processed the event. */
  RESPONSE_WAIT,
  /** The sender only waits for the peers to acknowledge receipt. */
  RESPONSE_ACK
}
