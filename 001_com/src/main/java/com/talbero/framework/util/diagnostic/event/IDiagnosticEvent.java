package com.talbero.framework.util.diagnostic.event;

import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import org.jetbrains.annotations.Nullable;

/**
 * One recorded diagnostic event (a query, a request, a security decision ...): its type, start,
 * duration, description and messages, and its place among the recorded events. Events sort by sequence.
 */
public interface IDiagnosticEvent extends IDetailedDiagnostics, Comparable<IDiagnosticEvent>, Serializable {

  String getEventType();

  Date getEventStartTime();

  /**
   * @return the duration in milliseconds, or null while the event is open
   */
  @Nullable
  Long getDuration();

  void setDuration(long inDurationMillis);

  /**
   * Ends the event: its duration becomes the time since its start.
   */
  void endDuration();

  @Nullable
  String getDescription();

  void setDescription(String inDescription);

  void appendMessage(String inMessage);

  List<String> getMessages();

  void appendStackTrace(String inTitle);

  /**
   * @return the order in which the event was recorded
   */
  Integer getEventSequence();

  void setEventSequence(int inEventSequence);

  /**
   * @return the event this one was recorded under, or null for a top level event
   */
  @Nullable
  IDiagnosticEvent getParent();

  void setParent(@Nullable IDiagnosticEvent inParent);
}
