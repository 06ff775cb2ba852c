/*
 * Holds one occurrence of a calendar event together with the start and end dates it covers and a
 * day count that callers can set or raise one at a time. Dates are copied on every set and get, so
 * changing a Date passed in or returned leaves the match unchanged. The name and type are read
 * from the event and come back null when there is no event.
 */
package com.talbero.argo.business.calendar;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

public final class ArgoCalendarMatch {

	private final ArgoCalendarEvent _event;
	private Date _startDate;
	private Date _endDate;
	private int _duration;

	/**
	 * The dates go through the setters so they are copied here exactly as in later calls, and a
	 * null date stays null.
	 */
	public ArgoCalendarMatch(ArgoCalendarEvent inEvent, Date inStartDate, Date inEndDate, int inDuration) {
		_event = inEvent;
		setStartDate(inStartDate);
		setEndDate(inEndDate);
		setDuration(inDuration);
	}

	public ArgoCalendarEvent getEvent() {
		return _event;
	}

	@Nullable
	public Date getStartDate() {
		return _startDate != null ? new Date(_startDate.getTime()) : null;
	}

	public void setStartDate(Date inStartDate) {
		_startDate = inStartDate != null ? new Date(inStartDate.getTime()) : null;
	}

	@Nullable
	public Date getEndDate() {
		return _endDate != null ? new Date(_endDate.getTime()) : null;
	}

	public void setEndDate(Date inEndDate) {
		_endDate = inEndDate != null ? new Date(inEndDate.getTime()) : null;
	}

	public int getDuration() {
		return _duration;
	}

	public void setDuration(int inDuration) {
		_duration = inDuration;
	}

	/**
	 * Adds one day to the count with no upper bound, so the caller decides when to stop counting.
	 */
	public void incrementDuration() {
		_duration++;
	}

	@Nullable
	public String getName() {
		return _event != null ? _event.getArgocalevtName() : null;
	}

	@Nullable
	public ArgoCalendarEventType getType() {
		return _event != null ? _event.getArgocalevtEventType() : null;
	}

	@Override
	public String toString() {
		// With no event, the Event part prints the text null; the dates print through
		// Date.toString in the default time zone.
		return new StringBuffer("AppCalendarMatch[")
				.append(" Event:").append(_event != null ? _event.getArgocalevtName() : null)
				.append(" Start Date:").append(_startDate)
				.append(" End Date:").append(_endDate)
				.append(" Duration:").append(_duration)
				.append(']').toString();
	}
}
