package com.talbero.framework.configuration.calendar;

import com.talbero.framework.AppCalendarField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.log4j.Logger;

/**
 * Static helpers for counting and skipping calendar event days, working in a caller-supplied time
 * zone.
 */
public class AppCalendarUtil {
	/**
	 * Returns the start time moved forward by the offset that the calendar events of the given types yield
	 * for the move count
	 * @param inStartTime
	 * @param inTimeZone
	 * @param inMoveCount
	 * @param inCalendarEvents
	 * @param inEventTypes
	 * @return
	 */
	public static Date getEndDate(Date inStartTime, TimeZone inTimeZone,
		int inMoveCount, List inCalendarEvents, AppCalendarEventType[] inEventTypes
	) {
		AppCalendarCalculator calculator = new AppCalendarCalculator(inCalendarEvents, inTimeZone);
		int offset = calculator.getOffset(inStartTime, inMoveCount, inEventTypes);
		// Adding days on a Calendar in the given zone keeps the local time of day across
		// daylight-saving changes, which adding 24h in millis would not; an offset of 0 returns
		// the start instant unchanged.
		Calendar calendar = Calendar.getInstance(inTimeZone);
		calendar.setTimeInMillis(inStartTime.getTime());
		calendar.add(Calendar.DAY_OF_YEAR, offset);
		return calendar.getTime();
	}

	/**
	 * Returns the number of days, start and end day included, without calendar events of the given types;
	 * returns 0 if the start day is after the end day
	 * @param inStartTime
	 * @param inEndTime
	 * @param inTimeZone
	 * @param inCalendarEvents
	 * @param inEventTypes
	 * @return
	 */
	public static int getEventFreeDays(Date inStartTime, Date inEndTime,
		TimeZone inTimeZone, List inCalendarEvents, AppCalendarEventType[] inEventTypes
	) {
		return getEventFreeDays(inStartTime, inEndTime, inTimeZone, inCalendarEvents, inEventTypes, null);
	}

	/**
	 * Returns the number of days, start and end day included, without calendar events of the given types;
	 * returns 0 if the start day is after the end day
	 * @param inStartTime
	 * @param inEndTime
	 * @param inTimeZone
	 * @param inCalendarEvents
	 * @param inEventTypes
	 * @param inOutCalendarMatches InOut: the matched events
	 * @return
	 */
	public static int getEventFreeDays(Date inStartTime, Date inEndTime,
		TimeZone inTimeZone, List inCalendarEvents, AppCalendarEventType[] inEventTypes, AppCalendarMatches inOutCalendarMatches
	) {
		// Both ends are cut to local midnight in inTimeZone so the time of day never changes the
		// count; 0:00 and 23:59 on the same day give one day.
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
		// Compared after truncation, so a same-day end earlier than the start still counts that
		// day instead of returning 0.
		if (startCalendar.getTime().after(endCalendar.getTime())) {
			return 0;
		}
		// move the end one day forward so the end day itself is counted
		endCalendar.add(Calendar.DAY_OF_YEAR, 1);
		// Events are checked over the range from start midnight to the midnight after the end day.
		// With days 1 to 10 and four event days, 10 - 4 = 6.
		AppCalendarCalculator calculator = new AppCalendarCalculator(inCalendarEvents, inTimeZone);
		return calculator.getDelta(startCalendar.getTime(), endCalendar.getTime(), inEventTypes, inOutCalendarMatches);
	}
	
	
	/**
	 * Gets all the calendar events at the login Scope for all the specified types
	 * @param inEventTypes
	 * @param inUserContext
	 * @return
	 */
	public static List getEvents(AppCalendarEventType[] inEventTypes, UserContext inUserContext) {

		// First step is to get the scope coordinates 
		// and then build the clause that finds the events
		ScopeCoordinates inScopeCoordinate = inUserContext.getScopeCoordinate();
		// Matches global-level events, or events whose scope level and gkey both match one level
		// of the user's scope.
		Junction scopePredicate = PredicateFactory.disjunction();
		scopePredicate.add(PredicateFactory.eq(AppCalendarField.APPCALEVT_SCOPE_LEVEL, ScopeCoordinates.GLOBAL_LEVEL));
		// Both bounds are inclusive, so every level from min to max is added.
		for (int i = inScopeCoordinate.getMinScopeLevel(); i <= inScopeCoordinate.getMaxScopeLevel(); i++) {
			Long scopeLevel = ScopeCoordinates.getScopeId(i);
			Long scopeGkey = (Long) inScopeCoordinate.getScopeLevelCoord(i);
			scopePredicate.add(PredicateFactory.conjunction()
				.add(PredicateFactory.eq(AppCalendarField.APPCALEVT_SCOPE_LEVEL, scopeLevel))
				.add(PredicateFactory.eq(AppCalendarField.APPCALEVT_SCOPE_GKEY, scopeGkey)));
		}

		// A null inEventTypes throws NullPointerException here.
		Long[] keys = new Long[inEventTypes.length];
		for (int i = 0; i < inEventTypes.length; i++) {
			AppCalendarEventType eventType = inEventTypes[i];
			keys[i] = eventType.getAppcalevttypeGkey();
		}
		PredicateIntf eventTypesPredicate = PredicateFactory.in(AppCalendarField.APPCALEVT_TYPE, keys);

		DomainQuery domainQuery = QueryUtils.createDomainQuery("AppCalendarEvent")
			.addDqPredicate(scopePredicate)
			.addDqPredicate(eventTypesPredicate);

		// The guard avoids building the query string when debug is off.
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Query to get scoped calendar events: " + domainQuery.toString());
		}
		List events = HibernateApi.getInstance().findEntitiesByDomainQuery(domainQuery);
		return events;
	}

	/**
	 * Only static members; never instantiated.
	 */
	private AppCalendarUtil() {
	}

	private static final Logger LOGGER = Logger.getLogger(AppCalendarUtil.class);
}
