/*
 * Turns the diagnostic events of the current calling context into value objects for a query
 * response. When the request's finder query carries a primary-key list, the selected events and
 * the events under each one that has its own manager are gathered and sorted; otherwise all events
 * at every level are used. getAllEventsAsVaos then maps each event to a UserDiagnosticEvent value
 * object keyed by its DiagnosticEventKey. Failures are logged, and the response still gets a
 * result, which may be empty.
 */
package com.talbero.framework.util.diagnostic.event;

import com.talbero.framework.DiagnosticBizMetafield;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.PortalBeanUtils;
import com.talbero.framework.portal.context.call.ICallingContext;
import com.talbero.framework.portal.context.call.ICallingContextManager;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.query.common.api.ExecutableQuery;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Facade class to provide the ability for clients interested in the set of events in diagnostics
 */
public class DefaultDiagnosticsEventFacade implements IDiagnosticsEventFacade {

  protected void getAllEventsAsVaos(List<IDiagnosticEvent> inEvents, List<ValueObject> inVaos) {
    for (IDiagnosticEvent event : inEvents) {
      ValueObject vo = new ValueObject("UserDiagnosticEvent");
      vo.setFieldValue(DiagnosticBizMetafield.DEVENT_TYPE, event.getEventType());
      vo.setFieldValue(DiagnosticBizMetafield.DEVENTS_CAPTURE_START_TIME_MILLIS, DateUtil.getMillisecondFormattedDate(event.getEventStartTime()));
      vo.setFieldValue(DiagnosticBizMetafield.DEVENT_DURATION, event.getDuration());
      String desc = event.getDescription();
      // An empty description falls back to the first message, if there is one.
      if (StringUtils.isEmpty(desc)) {
        List<String> messages = event.getMessages();
        if (messages != null && !messages.isEmpty()) {
          desc = messages.get(0);
        }
      }
      vo.setFieldValue(DiagnosticBizMetafield.DEVENT_DESC, desc);
      vo.setFieldValue(DiagnosticBizMetafield.DEVENT_SEQUENCE, event.getEventSequence());
      IDiagnosticEvent parent = event.getParent();
      Integer parentSeq = null;
      if (parent != null) {
        // The parent sequence lets a client rebuild the tree; top-level events carry null.
        parentSeq = parent.getEventSequence();
      }
      vo.setFieldValue(DiagnosticBizMetafield.DEVENT_PARENT_SEQUENCE, parentSeq);
      Integer subEvents = 0;
      // Only events that have their own manager report a count, taken from that manager's
      // include-sub-events list; every other event reports 0.
      if (event instanceof IDiagnosticRequestManagerAware) {
        subEvents = ((IDiagnosticRequestManagerAware) event).getDiagnosticRequestManager().getAllEventsIncludingSubEvents().size();
      }
      vo.setFieldValue(DiagnosticBizMetafield.DEVENT_SUB_EVENTS_COUNT, subEvents);
      DiagnosticEventKey key = DiagnosticEventKey.valueOf(event);

      vo.setEntityPrimaryKey(key);
      inVaos.add(vo);
    }
  }


  @Override
  public List<ValueObject> getCurrentCapturedUserSessionEvents(BizRequest inRequest, BizResponse inOutResponse) {
    List<ValueObject> vos = new ArrayList<>();
    try {
      ICallingContextManager callingContextManager = PortalBeanUtils.getCallingContextManager();

      ICallingContext context = callingContextManager.getContext();
      if (context != null) {
        IDiagnosticRequestManager requestManager = context.getDiagnosticRequestManager();
        if (requestManager != null) {
          List<IDiagnosticEvent> events = null;
          ExecutableQuery query = inRequest.getDataQuery();
          if (query instanceof FinderQuery){
            List<DiagnosticEventKey> eventKeys = (List<DiagnosticEventKey>)((FinderQuery)query).getQueryParameter(PARM_PRIMARY_KEYS);
            // With no key list, events stays null and the code falls through to returning all
            // events.
            if (eventKeys!=null){
              events = new ArrayList<>();
              for (DiagnosticEventKey key : eventKeys) {
                IDiagnosticEvent event = requestManager.findEvent(key);
                if (event == null) {
                  // Keys with no matching event are skipped.
                  continue;
                }
                events.add(event);
                if (event instanceof IDiagnosticRequestManagerAware){
                  // Adds the nested events of a selected event, so that selecting a node also
                  // returns the events beneath it.
                  List<IDiagnosticEvent> childList = ((IDiagnosticRequestManagerAware)event).getDiagnosticRequestManager().getAllEventsIncludingSubEvents();
                  for (IDiagnosticEvent childEvent : childList) {
                    events.add(childEvent);
                  }
                }
              }
              Collections.sort(events);
            }
          }
          if (events == null){
            events = requestManager.getAllEventsIncludingSubEvents();
          }
          getAllEventsAsVaos(events, vos);
        }
      }
    } catch (Throwable t) {
      LOGGER.error(CarinaUtils.getStackTrace(t));
    }
    // The result is set on every path, including after a caught failure.
    inOutResponse.setQueryResult(new QueryResultImpl(vos));
    return vos;
  }


  private static final Logger LOGGER = Logger.getLogger(DefaultDiagnosticsEventFacade.class);
}
