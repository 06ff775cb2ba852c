/*
 * Stores appended log4j events in memory as a bounded first-in, first-out list, with the oldest
 * dropped once the cap is passed, and hands out copies for inspection.
 */
package com.talbero.framework.logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

public class MemoryAppender extends AppenderSkeleton {

  final LinkedList<LoggingEvent> _events = new LinkedList<>();
  final int _maxEvents;

  public MemoryAppender() {
    this(Integer.MAX_VALUE);
  }


  public MemoryAppender(int inMaxEvents) {
    _maxEvents = inMaxEvents;
  }

  protected void append(LoggingEvent inEvent) {
    synchronized (_events) {
      _events.add(inEvent);
      // With a cap of 3, a fourth event evicts the oldest, keeping the newest three.
      if(_events.size() > _maxEvents) {
        _events.removeFirst();
      }
    }

  }

  /**
   * The copy is taken under the same lock as append, so callers can iterate it while logging
   * continues.
   */
  public List<LoggingEvent> getEvents() {
    synchronized (_events) {
      return new ArrayList<>(_events);
    }
  }


  public void close() {
    //do nothing
  }

  public boolean requiresLayout() {
    return false;
  }

  @Override
  public String toString() {
    return "MemoryAppender{" + "_maxEvents=" + _maxEvents + '}';
  }
}
