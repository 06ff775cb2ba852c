/*
 * Records a request's diagnostic events in one insertion-ordered map keyed by event hash, and also
 * keeps a list of top-level events with the newest first. Recording is off until setEnabled(true),
 * and the first recordEvent after the map reaches the maximum turns it off. A deque of
 * sub-recorders handles nesting. When a recorded event has its own manager, that manager goes to
 * the front, and later events go to it until closeLastEvent ends the open event and pops it. The
 * map gets every event at every level, so key lookups and the include-sub-events queries also see
 * nested events.
 */
package com.talbero.framework.util.diagnostic.event;

import com.talbero.framework.FrameworkConfig;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps all events which serves as a base for request diagnostics.
 * <p/>
 * Events are stored in a hash map keyed by their event hash.
 */
public class DefaultDiagnosticEventHolder implements IDiagnosticRequestManager{


  @Override
  public void setMaxEvents(Long maxEvents) {
    _maxEvents = maxEvents;
  }

  @Override
  public Long getMaxEventsAllowed() {
    return _maxEvents;
  }



  @Override
  public boolean isRecordingEnabled() {
    return _isEnabled;
  }

  protected void recordEventToEventList(IDiagnosticEvent inEvent) {
    // Inserting at index 0 keeps the newest top-level event first, which getLastRecordedEvent
    // relies on.
    getInternalEventList().add(0, inEvent);
  }

  private Long getMaxAllowedEvents() {
    // When no limit was set, this logs an error and stores the configured default, so the fallback
    // happens only once.
    if (_maxEvents == null) {
      LOGGER.error("Creator must set maxEvents for the top level diagnostics. Using default.");
      _maxEvents = FrameworkConfig.DIAGNOSTIC_MAX_CAPTURE_USER_EVENTS.getDefaultValue();
    }
    return _maxEvents;
  }

  @Override
  public boolean hasReachedMaximumRecords() {
    // Counts events at every nesting level, not just the top-level ones.
    return _allEventsHash.size() >= getMaxAllowedEvents();
  }


  @Override
  public void recordEvent(IDiagnosticEvent inEvent) {
    if (!_isEnabled) {
      return;
    }
    // Example: with a maximum of 3 and three events stored, the fourth call drops its event and
    // disables recording, and later calls return at the enabled check.
    if (hasReachedMaximumRecords()) {
      LOGGER.error("You have reached the record maximum -" + _maxEvents + ".  Event recording has been disabled. No further events will be recorded");
      _isEnabled = false;
      return;
    }

    // An event whose hash is already present replaces the stored one in place, so the size does
    // not grow.
    _allEventsHash.put(DiagnosticEventKey.valueOf(inEvent).getEventHash(), inEvent);

    // The sequence is the map size after insertion, so the first event gets 1 and a replaced event
    // reuses the current size.
    inEvent.setEventSequence(_allEventsHash.size());
    IDiagnosticRequestManager eventMgr = getSubEventManager();


    if (eventMgr == null) {
      recordEventToEventList(inEvent);
    } else {
      // Hands the event to the innermost open parent's manager, so the event lands beneath that
      // parent.
      eventMgr.recordEvent(inEvent);
    }

    // The push happens after the event itself is stored here, so only the events recorded after it
    // go to its manager.
    if (inEvent instanceof IDiagnosticRequestManagerAware) {
      addSubRecorder(((IDiagnosticRequestManagerAware) inEvent).getDiagnosticRequestManager());
    }
  }


  protected IDiagnosticRequestManager getSubEventManager() {
    if (!_subRecorders.isEmpty()) {
      // The head of the deque is the most recently pushed recorder, which is the innermost open
      // level.
      return _subRecorders.getFirst();
    }
    return null;
  }

  @Override
  public void clearEvents() {
    // Leaves _isEnabled as it is, so a holder disabled by the limit stays disabled after clearing.
    _allEventsHash.clear();
    getInternalEventList().clear();
    _subRecorders.clear();
  }

  @NotNull
  @Override
  public List<IDiagnosticEvent> getAllEvents() {
    return getInternalEventList();
  }

  @Override
  public List<IDiagnosticEvent> getAllEventsIncludingSubEvents() {
    // Returns a copy covering every level, in insertion order.
    return new ArrayList<IDiagnosticEvent>(_allEventsHash.values());
  }

  @Override
  public List<IDiagnosticEvent> getAllEventsIncludingSubEvents(final String inType) {
    List<IDiagnosticEvent> types = new ArrayList<IDiagnosticEvent>();
    for (IDiagnosticEvent event : _allEventsHash.values()) {
      if (StringUtils.equals(inType, event.getEventType())) {
        types.add(event);
      }
    }
    return types;
  }

  @Nullable
  @Override
  public IDiagnosticEvent getLastRecordedEvent() {
    IDiagnosticRequestManager subRequestManager = getSubEventManager();
    // While a sub-recorder that exposes a root event is active, that root is the open event, and
    // it is what closeLastEvent ends.
    if (subRequestManager instanceof IDiagnosticRequestSubEventManager){
      return ((IDiagnosticRequestSubEventManager)subRequestManager).getRootEvent();
    }
    List<IDiagnosticEvent> events = getInternalEventList();
    if (events.isEmpty()) {
      return null;
    }
    return events.get(0);
  }

  @Override
  public IDiagnosticEvent findEvent(final DiagnosticEventKey inKey) {

    final IDiagnosticEvent event  = _allEventsHash.get(inKey.getEventHash());
    return event;
  }

  @Override
  public void closeLastEvent() {
    try {
      IDiagnosticEvent event = getLastRecordedEvent();
      if (event != null) {
        event.endDuration();
        // Ending the event also pops its recorder, so the next recordEvent goes back to the
        // enclosing level; on an empty deque pollFirst just returns null.
        _subRecorders.pollFirst();
      }
    } catch (Throwable t) {
      // Failures are logged and swallowed, so closing does not throw to the caller.
      LOGGER.error(t);
    }
  }

  @Override
  public void setEnabled(boolean inEnabled) {
    _isEnabled = inEnabled;
    if (inEnabled) {
      // Only enabling updates the timestamp; disabling keeps the previous start time.
      _lastEnabled = new Date();
    }
  }

  @NotNull
  protected List<IDiagnosticEvent> getInternalEventList() {
    // Created lazily, so all access should go through this method rather than the field.
    if (_events == null) {
      _events = new ArrayList<IDiagnosticEvent>();
    }
    return _events;
  }

  @Override
  public String toString() {
    return "Request Diagnostics enabled=" + _isEnabled + " with " + getInternalEventList().size() + " events";
  }

  /**
   * Returns the diagnostic event data as a formatted report.
   *
   * @return - a report of the events recorded.
   */
  @Override
  public String getDetailedDiagnostics() {
    return DiagnosticReportUtil.getEventCompleteReport(getInternalEventList());
  }

  /**
   * Puts the given recorder in front of the sub recorders, making it the current one.
   *
   * @param inRecorder - new recorder
   */
  protected void addSubRecorder(IDiagnosticRequestManager inRecorder) {
    _subRecorders.addFirst(inRecorder);
  }


  @Override
  public List<IDiagnosticEvent> findTopEventsByKey(final Serializable[] inPrimaryKeys) {
    List<IDiagnosticEvent> selectedEvents = new ArrayList<IDiagnosticEvent>();
    // Keys that aren't DiagnosticEventKey are skipped without a log; keys with no matching event
    // are only logged.
    for (Serializable key : inPrimaryKeys) {
      if (key instanceof DiagnosticEventKey) {
        DiagnosticEventKey eventKey = (DiagnosticEventKey) key;
        IDiagnosticEvent event = findEvent(eventKey);
        if (event != null) {
          selectedEvents.add(event);
        } else {
          LOGGER.error("Diagnostic event not found for gkey " + key);
        }
      }
    }
    // Drop events whose parent is also selected

    List<IDiagnosticEvent> removeEvents = new ArrayList<IDiagnosticEvent>();
    // Example: if an event and its parent are both selected, only the parent stays. Only the
    // direct parent is checked, so a grandchild whose own parent isn't selected stays.
    for (IDiagnosticEvent event : selectedEvents) {
      IDiagnosticEvent parent = event.getParent();
      if (parent != null && selectedEvents.contains(parent)) {
        removeEvents.add(event);
      }
    }
    selectedEvents.removeAll(removeEvents);
    // Sorting uses the events' natural ordering, so the events must be Comparable.
    Collections.sort(selectedEvents);
    return selectedEvents;

  }

  /**
   * LinkedHashMap keeps recording order for the include-sub-events queries.
   */
  protected Map<Integer, IDiagnosticEvent> _allEventsHash = new LinkedHashMap<Integer, IDiagnosticEvent>();
  /**
   * _subRecorders - sub recorders managers
   *                This is used to build the context of parents. The first entry is a last recorded request manager.
   * _events    - all top level events recorded
   */
  Deque<IDiagnosticRequestManager> _subRecorders = new ArrayDeque<IDiagnosticRequestManager>();
  private List<IDiagnosticEvent> _events;
  /**
   * Maximum number of records allowed to avoid memory issues
   */
  private Long _maxEvents;
  /**
   * If true, then events are recorded
   */
  private boolean _isEnabled;
  /**
   * Timestamp recording last when recording started
   */
  private Date _lastEnabled;


  private static final Logger LOGGER = Logger.getLogger(DefaultDiagnosticEventHolder.class);
}
