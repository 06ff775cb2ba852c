package com.talbero.framework.util.diagnostic.event;

import java.io.Serializable;

/**
 * Identifies a recorded diagnostic event, e.g. as the primary key of a row listing events.
 */
public final class DiagnosticEventKey implements Serializable {

  private final Integer _eventHash;

  private DiagnosticEventKey(Integer inEventHash) {
    _eventHash = inEventHash;
  }

  /**
   * @return the key of the event (the same key for the same event instance)
   */
  public static DiagnosticEventKey valueOf(IDiagnosticEvent inEvent) {
    return new DiagnosticEventKey(Integer.valueOf(System.identityHashCode(inEvent)));
  }

  public Integer getEventHash() {
    return _eventHash;
  }

  @Override
  public boolean equals(Object inObject) {
    return this == inObject || inObject instanceof DiagnosticEventKey && _eventHash.equals(((DiagnosticEventKey) inObject)._eventHash);
  }

  @Override
  public int hashCode() {
    return _eventHash.hashCode();
  }

  @Override
  public String toString() {
    return String.valueOf(_eventHash);
  }
}
