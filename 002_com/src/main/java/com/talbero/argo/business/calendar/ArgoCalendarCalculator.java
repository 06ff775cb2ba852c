package com.talbero.argo.business.calendar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * Counts calendar days that fall on no event, with days stepped in the calculator's time zone.
 */
public class ArgoCalendarCalculator {


	/**
	 * Event names treated as free days, but only while a match trail is being recorded.
	 */
	final static String WAIVED_FREE_NOCHARGE = "WAIVED_FREE_NOCHARGE";
	final static String WAIVED_FIXED_PRICE = "WAIVED_FIXED_PRICE";
	final static String GUARANTEED = "GUARANTEED";

	public ArgoCalendarCalculator()
	{
		// Starts with no events, so every day counts as free.
		this(null, TimeZone.getDefault());
	}

	public ArgoCalendarCalculator(List inEvents, TimeZone inTimeZone)
	{
		// Copies the list so later changes by the caller do not reach the calculator; null becomes
		// empty.
		_events = new ArrayList(inEvents == null ? Collections.emptyList() : inEvents);
		_timeZone = inTimeZone;
	}


	public int getMaxLookAhead() {
		return _maxLookAhead;
	}

	public void setMaxLookAhead(int maxLookAhead) {
		_maxLookAhead = maxLookAhead;
	}

	/**
	 * Return the list of events used by the calculator.
	 *
	 * @return A copy of the list of events used by the calculator.
	 */
	public List getEvents()
	{
		return new ArrayList(_events);
	}

	/**
	 * Use the given list of events.
	 *
	 * @param inEvents The list of events to use.
	 */
	public void setEvents(List inEvents)
	{
		_events = new ArrayList(inEvents == null ? Collections.emptyList() : inEvents);
	}

	/**
	 * Return the calendar's timezone.
	 *
	 * @return The timezone.
	 */
	public TimeZone getTimeZone()
	{
		return _timeZone;
	}

	/**
	 * Use the given timezone.
	 *
	 * @param inTimeZone the timezone.
	 */
	public void setTimeZone(TimeZone inTimeZone)
	{
		_timeZone = inTimeZone;
	}

	/**
	 * Given a set of event types, return the list of events of those types
	 *
	 * @param inEventTypesFilter Selected event types
	 * @return The list of filtered ArgoCalendarEvent objects.
	 */
	public List getFilteredEvents(ArgoCalendarEventType[] inEventTypesFilter){
		List filteredEvents = new ArrayList(_events);
		// A null filter array fails here; the public methods handle null by passing all events
		// instead.
		List eventTypesList = Arrays.asList(inEventTypesFilter);

		Iterator iterator = filteredEvents.iterator();
		while (iterator.hasNext()){
			ArgoCalendarEvent event = (ArgoCalendarEvent)iterator.next();
			if(!eventTypesList.contains(event.getArgocalevtEventType())){
				iterator.remove();
			}
		}
		return filteredEvents;
	}


	public boolean matchesEvent(Date inDate, ArgoCalendarEventType[] inEventTypesFilter)
	{
		// A null filter means all events. An empty array removes every event, so no day matches.
		List events = (inEventTypesFilter == null ?
		               getEvents(): getFilteredEvents(inEventTypesFilter));
		boolean matches = matchesEvent(inDate, events);
		return matches;
	}


	/**
	 * Move forward the given number of days that match no event and return the number of calendar days it takes to do so.
	 * If a filter is given, only events of the selected types are considered.
	 *
	 * @param inStart The starting date.
	 * @param inMoveCountInDays The number of days to move forward from the date.
	 * @param inEventTypesFilter Selected event types
	 * @return The number of calendar days moved.
	 */
	public
	int getOffset(Date inStart, int inMoveCountInDays, ArgoCalendarEventType[] inEventTypesFilter)
	{
		// A count of zero returns 0 without checking any day.
		if (inMoveCountInDays < 0)
		{
			throw new IllegalArgumentException("The days to move forward must be >=0 :" + inMoveCountInDays);
		}
		int offset = 0;
		int moved = 0;


		Calendar calendar = Calendar.getInstance(_timeZone);
		calendar.setTimeInMillis(inStart.getTime());

		List events = (inEventTypesFilter == null ?
		               getEvents(): getFilteredEvents(inEventTypesFilter));

		// The start day itself is checked. Example: start day matches, move 2, the next two days
		// are free; the result is offset 3.
		while (moved < inMoveCountInDays) {
			// Checked before each day, so at most _maxLookAhead days are scanned before giving up.
			if (offset >= _maxLookAhead) {
				throw new IllegalStateException("The offset will be more than " + _maxLookAhead + " days in the future.");
			}

			boolean matches = matchesEvent(calendar.getTime(), events);

			if (! matches) {
				++moved;
			}
			++offset;
			calendar.add(Calendar.DAY_OF_YEAR, 1);
		}
		return offset;
	}

	/**
	 * calculate the number of days between two dates that match no event
	 * the start date must not be later than the end date
	 * if the inOutCalendarMatches is not null it is logged with the trail of all candidate days
	 * if the inEventTypesFilter is null: all events are checked
	 */
	public int getDelta(Date inStartDate, Date inEndDate, ArgoCalendarEventType[] inEventTypesFilter, ArgoCalendarMatches inOutCalendarMatches){

		// Equal dates are allowed and return 0.
		if (inStartDate.getTime() > inEndDate.getTime()){
			throw new IllegalArgumentException("End date must be later in time than start date");
		}

		Calendar inStartCalendar = Calendar.getInstance(_timeZone);
		inStartCalendar.setTime(inStartDate);
		int delta =0;

		//check list of events for candidates
		List events = (inEventTypesFilter == null ?
		               getEvents(): getFilteredEvents(inEventTypesFilter));

		// Start day included, end instant excluded. Example: Mon 08:00 to Wed 08:00 checks Mon and
		// Tue only; if only Tue matches, delta is 1.
		while (inStartCalendar.getTimeInMillis() < inEndDate.getTime()){

			// With a trail, guaranteed and waived events count as free days. Without one, they
			// count as matches, so the result depends on whether a trail is passed.
			boolean matches = matchesEvent(inStartCalendar.getTime(), events, inOutCalendarMatches);

			if (! matches){
				++delta;
			}

			// Adds one calendar day in the given zone and keeps the time of day, so a step is not
			// always 24 hours.
			inStartCalendar.add(Calendar.DAY_OF_YEAR, 1);
		}
		return delta;
	}

	/**
	 * Return whether a date matches an event in the list of events. The events could represent different calendar
	 * dates (eg. from multiple visits).
	 *
	 * @param inDate The date that we're looking for an event.
	 * @param inEvents The list of events.
	 * @return Whether the date matches an event.
	 */
	private boolean matchesEvent(Date inDate, List inEvents)
	{
		return matchesEvent(inDate, inEvents, null);
	}


	/**
	 * Return whether a date matches an event in the list of events. The events could represent different calendar dates (eg.
	 * from multiple visits).
	 *
	 * @param inDate The date that we're looking for an event.
	 * @param inEvents The list of events.
	 * @param inCalendarMatches the optional parameter to keep machine readable trail of the calculation
	 * @return Whether the date matches an event.
	 */
	private boolean matchesEvent(Date inDate, List inEvents, ArgoCalendarMatches inCalendarMatches)
	{
		// Events are checked in list order, and the first match decides the result.
		for (int i = 0; i < inEvents.size(); i++) {

			ArgoCalendarEvent event = (ArgoCalendarEvent)inEvents.get(i);

			if (event.matches(inDate, _timeZone)) {
				if (inCalendarMatches != null){//matching program must keep track of the list of all candidate days
					inCalendarMatches.logCalendarMatch(event, inDate);
					return !(GUARANTEED.equals(event.getArgocalevtName())
					         || WAIVED_FREE_NOCHARGE.equals(event.getArgocalevtName())
							 ||WAIVED_FIXED_PRICE.equals(event.getArgocalevtName()));//guaranteed and waived days count as not matching
				}
				else {
					//the first associated Calendar Event wins
					return true;
				}
				
			}
		}
		// Days without a match are also recorded, so the trail covers every candidate day.
		if (inCalendarMatches != null){
			inCalendarMatches.logCalendarNoMatch(inDate);
		}
		return false;
	}


	/**
	 * Per instance and can be changed with setMaxLookAhead.
	 */
	private int _maxLookAhead = DEFAULT_MAX_LOOK_AHEAD;	// limit on days scanned by getOffset
	private List _events;
	private TimeZone _timeZone;
	private static final int DEFAULT_MAX_LOOK_AHEAD = 3600;


}
