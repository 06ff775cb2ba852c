package com.talbero.framework.util.diagnostic.event;

import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import java.io.Serializable;
import java.util.List;
import org.jetbrains.annotations.Nullable;

/**
 * Records the diagnostic events of a user's requests while recording is enabled, up to a maximum.
 */
public interface IDiagnosticRequestManager extends IDetailedDiagnostics {

  void setEnabled(boolean inEnabled);

  boolean isRecordingEnabled();

  void setMaxEvents(Long inMaxEvents);

  Long getMaxEventsAllowed();

  boolean hasReachedMaximumRecords();

  void recordEvent(IDiagnosticEvent inEvent);

  /**
   * Ends the last (hierarchical) event: later events are no longer recorded under it.
   */
  void closeLastEvent();

  void clearEvents();

  /**
   * @return the top level events, newest first
   */
  List<IDiagnosticEvent> getAllEvents();

  /**
   * @return all events, nested ones included, in the order they were recorded
   */
  List<IDiagnosticEvent> getAllEventsIncludingSubEvents();

  List<IDiagnosticEvent> getAllEventsIncludingSubEvents(String inType);

  @Nullable
  IDiagnosticEvent getLastRecordedEvent();

  @Nullable
  IDiagnosticEvent findEvent(DiagnosticEventKey inKey);

  /**
   * @param inPrimaryKeys DiagnosticEventKeys of events
   * @return those events, without the ones whose parent is selected too, in order
   */
  List<IDiagnosticEvent> findTopEventsByKey(Serializable[] inPrimaryKeys);
}
