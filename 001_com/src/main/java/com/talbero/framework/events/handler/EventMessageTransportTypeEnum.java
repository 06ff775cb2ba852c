package com.talbero.framework.events.handler;

/**
 * How a component event reaches the other cluster nodes.
 */
public enum EventMessageTransportTypeEnum {
  /** Sent to each peer node by a REST call. */
  REST,
  /** Published through the clustered cache. */
  CLUSTERED_CACHE,
  /** Not sent to other nodes; handled on this node only. */
  NONE
}
