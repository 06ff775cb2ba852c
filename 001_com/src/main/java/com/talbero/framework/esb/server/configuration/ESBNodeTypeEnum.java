package com.talbero.framework.esb.server.configuration;

/**
 * The role of this node in the message broker network.
 */
public enum ESBNodeTypeEnum {
  /** A development node running its own broker. */
  DEV,
  /** An application node connected to the center broker. */
  N4,
  /** The node running the center broker. */
  CENTER,
  /** A node bridging to the equipment control system broker. */
  XPS_BRIDGE
}
