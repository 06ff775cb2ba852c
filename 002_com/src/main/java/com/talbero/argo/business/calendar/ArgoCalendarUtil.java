package com.talbero.argo.business.calendar;

import com.talbero.argo.ArgoCalendarField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.Facility;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.log4j.Logger;

/**
* Calendar Utility to pass your list of events to.  Events might just be from a particular calendar, or might be from many calendars.
*/
public class ArgoCalendarUtil {

  /**
   * Static helpers only; never instantiated.
   */
  private ArgoCalendarUtil() {
  }

  /**
   * Compute the end date from an app calendar section.
   *
   * @param inStartTime    The start time
   * @param inTimeZone     The time zone related to the start time
   * @param inMoveCount    The number of work moves in the app
   * @param inCalendarEvents List of events to check
   * @param inEventTypes   The event types to consider
   * @return A calendar time
   */
  public static Date getEndDate(
      Date inStartTime,
      TimeZone inTimeZone,
      int inMoveCount,
      List inCalendarEvents,
      ArgoCalendarEventType[] inEventTypes
  ) {
  	ArgoCalendarCalculator calculator = new ArgoCalendarCalculator(inCalendarEvents, inTimeZone);
    int offset = calculator.getOffset(inStartTime, inMoveCount, inEventTypes);
    Calendar calendar = Calendar.getInstance(inTimeZone);
    calendar.setTimeInMillis(inStartTime.getTime());
    // The offset is counted in days and added in the given zone, keeping the time of day. For
    // example, an offset of 2 from 14:00 on the 3rd gives 14:00 on the 5th.
    calendar.add(Calendar.DAY_OF_YEAR, offset);
    return calendar.getTime();
  }


  /**
   * Compute the number of event dates between the start and end days, both included.
   *
   * @param inStartTime  Start time
   * @param inEndTime    End time
   * @param inTimeZone   Time zone
   * @param inCalendarEvents  List:  events to check
   * @param inEventTypes The event types to collect free time for
   * @return number of event dates
   */
  public static int getEventFreeDays(
      Date inStartTime,
      Date inEndTime,
      TimeZone inTimeZone,
      List inCalendarEvents,
      ArgoCalendarEventType[] inEventTypes
  ) {
    // Passing null means no matches are collected; only the count is returned.
    int eventFreeDays = getEventFreeDays(inStartTime, inEndTime, inTimeZone, inCalendarEvents, inEventTypes, null);
    return eventFreeDays;
  }

  /**
   * Compute the number of event dates between the start and end days, both included.
   *
   * @param inStartTime  Start time
   * @param inEndTime    End time
   * @param inTimeZone   Time zone
   * @param inCalendarEvents  List:  events to check
   * @param inEventTypes The event types to collect free time for
   * @param inOutCalendarMatches   Will be filled with a collection of occurrences of the events in the range
   * @return number of event dates
   */
  public static int getEventFreeDays(
      Date inStartTime,
      Date inEndTime,
      TimeZone inTimeZone,
      List inCalendarEvents,
      ArgoCalendarEventType[] inEventTypes,
      ArgoCalendarMatches inOutCalendarMatches
  ) {
    // Both ends are cut back to midnight in the given zone so that only the calendar day counts.
    // For example, 09:30 and 17:00 on the same day become the same start.
    Calendar startCalendar = Calendar.getInstance(inTimeZone);
    startCalendar.setTime(inStartTime);
    startCalendar.set(Calendar.HOUR_OF_DAY, 0);
    startCalendar.set(Calendar.MINUTE, 0);
    startCalendar.set(Calendar.SECOND, 0);
    startCalendar.set(Calendar.MILLISECOND, 0);

    Calendar endCalendar = Calendar.getInstance(inTimeZone);
    endCalendar.setTime(inEndTime);
    endCalendar.set(Calendar.HOUR_OF_DAY, 0);
    endCalendar.set(Calendar.MINUTE, 0);
    endCalendar.set(Calendar.SECOND, 0);
    endCalendar.set(Calendar.MILLISECOND, 0);

    // A start day later than the end day gives 0 without consulting any event. Equal days still go
    // on and count that single day.
    if (DateUtil.getDSTSafeCalendarTime(startCalendar).after(DateUtil.getDSTSafeCalendarTime(endCalendar))) {
      return 0;
    }
    // The end moves to the following midnight so the end day is covered. For example, start on the
    // 5th and end on the 7th hand the span from the 5th to the 8th to getDelta, which is three
    // days.
    endCalendar.add(Calendar.DAY_OF_YEAR, 1);
    ArgoCalendarCalculator calculator = new ArgoCalendarCalculator(inCalendarEvents, inTimeZone);
    return calculator.getDelta(startCalendar.getTime(), endCalendar.getTime(), inEventTypes, inOutCalendarMatches);
  }

  /**
   * Looks up the specified events from the database.
   *
   * @param inEventTypes Event types to look up.
   * @param inCalendar   Calendar the events belong to.
   * @return List of calendar events.
   */
  public static List getEvents(ArgoCalendarEventType[] inEventTypes, ArgoCalendar inCalendar) {
    // With no facility passed, there is no fallback for system threads.
    return getEvents(inEventTypes, inCalendar,null);
  }

  /**
   * Looks up the specified events from the database.
   *
   * @param inEventTypes Event types to look up.
   * @param inCalendar   Calendar the events belong to.
   * @param inUfvFacility Facility used when the thread has no facility and runs as the system user.
   * @return List of calendar events.
   */
  public static List getEvents(ArgoCalendarEventType[] inEventTypes, ArgoCalendar inCalendar, Facility inUfvFacility) {
    Long[] keys = new Long[inEventTypes.length];
    for (int i = 0; i < inEventTypes.length; i++) {
      ArgoCalendarEventType eventType = inEventTypes[i];
      keys[i] = eventType.getArgocalevttypeGkey();
    }
    PredicateIntf eventTypesPredicate = PredicateFactory.in(ArgoCalendarField.ARGOCALEVT_EVENT_TYPE, keys);

    Facility fcy = ContextHelper.getThreadFacility();
    // Only a system-user thread with no facility of its own uses the passed facility. Any other
    // thread without a facility sees only events that have no facility.
    if(fcy == null && "-system-".equals(ContextHelper.getThreadUserId())) {
      fcy = inUfvFacility;
    }
    DomainQuery domainQuery = QueryUtils.createDomainQuery("ArgoCalendarEvent")
        .addDqPredicate(PredicateFactory.eq(ArgoCalendarField.ARGOCALEVT_CALENDAR, inCalendar.getArgocalGkey()))
        .addDqPredicate(eventTypesPredicate);
    // With a facility, events tied to it and events with no facility both match.
    if(fcy != null) {
      Disjunction nullOrEqualMatch = PredicateFactory.disjunction();
      nullOrEqualMatch.add(PredicateFactory.eq(ArgoCalendarField.ARGOCALEVT_FACILITY, fcy.getFcyGkey()));
      nullOrEqualMatch.add(PredicateFactory.isNull(ArgoCalendarField.ARGOCALEVT_FACILITY));
      domainQuery.addDqPredicate(nullOrEqualMatch);
    }
    else {
      domainQuery.addDqPredicate(PredicateFactory.isNull(ArgoCalendarField.ARGOCALEVT_FACILITY));
    }

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Query to get scoped calendar events: " + domainQuery.toString());
    }
    List events = HibernateApi.getInstance().findEntitiesByDomainQuery(domainQuery);
    return events;
  }

  private static final Logger LOGGER = Logger.getLogger(ArgoCalendarUtil.class);
}
