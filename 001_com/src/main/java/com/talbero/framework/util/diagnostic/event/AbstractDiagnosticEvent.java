/*
 * Holds the state of one recorded event. The start time is fixed at construction, and the duration
 * stays null until setDuration or endDuration sets it. The message list is guarded by this
 * object's monitor and handed out only as copies. The parent link is transient, so it is lost on
 * serialization. Events order by sequence first and by start time after that.
 */
package com.talbero.framework.util.diagnostic.event;

import com.talbero.framework.util.CarinaUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of diagnostic events: keeps type, start, duration, description, messages, sequence and parent.
 */
public abstract class AbstractDiagnosticEvent implements IDiagnosticEvent {

  private final String _eventType;
  private final Date _eventStartTime;
  private Long _duration;
  private String _description;
  private final List<String> _messages = new ArrayList<String>();
  private Integer _eventSequence;
  /**
   * Being transient, the parent is null on any deserialized copy, so code reading it must handle
   * null even for nested events.
   */
  private transient IDiagnosticEvent _parent;

  protected AbstractDiagnosticEvent(String inEventType, Date inEventStartTime) {
    _eventType = inEventType;
    // A null start falls back to the construction instant, so endDuration and compareTo always
    // have a start time to read.
    _eventStartTime = inEventStartTime == null ? new Date() : inEventStartTime;
  }

  @Override
  public String getEventType() {
    return _eventType;
  }

  @Override
  public Date getEventStartTime() {
    return _eventStartTime;
  }

  @Override
  @Nullable
  public Long getDuration() {
    return _duration;
  }

  @Override
  public void setDuration(long inDurationMillis) {
    _duration = Long.valueOf(inDurationMillis);
  }

  @Override
  public void endDuration() {
    // Wall-clock milliseconds since the start: an event started at 1000 ms and ended at 1250 ms
    // gets 250. A second call overwrites the first value.
    _duration = Long.valueOf(System.currentTimeMillis() - _eventStartTime.getTime());
  }

  @Override
  @Nullable
  public String getDescription() {
    return _description;
  }

  @Override
  public void setDescription(String inDescription) {
    _description = inDescription;
  }

  @Override
  public synchronized void appendMessage(String inMessage) {
    // Synchronized with getMessages so that appends from several threads cannot corrupt the list
    // while it is copied.
    _messages.add(inMessage);
  }

  @Override
  public synchronized List<String> getMessages() {
    // Returns a copy, so callers iterate without holding the lock, and changes to the result never
    // reach the event.
    return new ArrayList<String>(_messages);
  }

  /**
   * Adds the current stack (of the caller) as a message, under the given title.
   */
  @Override
  public void appendStackTrace(String inTitle) {
    appendMessage(inTitle + "\n" + CarinaUtils.getCurrentFormattedThreadStackTrace());
  }

  @Override
  public Integer getEventSequence() {
    return _eventSequence;
  }

  @Override
  public void setEventSequence(int inEventSequence) {
    _eventSequence = Integer.valueOf(inEventSequence);
  }

  @Override
  @Nullable
  public IDiagnosticEvent getParent() {
    return _parent;
  }

  @Override
  public void setParent(@Nullable IDiagnosticEvent inParent) {
    _parent = inParent;
  }

  /**
   * @return the messages, one per line
   */
  @Override
  public String getDetailedDiagnostics() {
    StringBuilder sb = new StringBuilder();
    for (String message : getMessages()) {
      sb.append("   ").append(message).append('\n');
    }
    return sb.toString();
  }

  /**
   * Orders by sequence; events without a sequence come last, in start order.
   */
  @Override
  public int compareTo(@NotNull IDiagnosticEvent inOther) {
    Integer mine = getEventSequence();
    Integer other = inOther.getEventSequence();
    if (mine != null && other != null) {
      return mine.compareTo(other);
    }
    // An event with a sequence sorts before one without: sequence 3 against null gives -1.
    if (mine != null) {
      return -1;
    }
    if (other != null) {
      return 1;
    }
    // This is reached only when neither event has a sequence, so the earlier start sorts first.
    return getEventStartTime().compareTo(inOther.getEventStartTime());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(_eventType);
    if (_duration != null) {
      // For example, "QUERY (250 ms) load units"; an open event omits the duration part.
      sb.append(" (").append(_duration).append(" ms)");
    }
    if (_description != null) {
      sb.append(' ').append(_description);
    }
    return sb.toString();
  }
}
