package com.talbero.framework.util.diagnostic.event;

import java.util.Date;

/**
 * A diagnostic event that only has a type, a start and what is set on it.
 */
public class SimpleDiagnosticEvent extends AbstractDiagnosticEvent {

  protected SimpleDiagnosticEvent(String inEventType, Date inEventStartTime) {
    super(inEventType, inEventStartTime);
  }

  /**
   * @return a new event of the type, started now
   */
  public static IDiagnosticEvent createEvent(String inEventType) {
    return new SimpleDiagnosticEvent(inEventType, new Date());
  }
}
