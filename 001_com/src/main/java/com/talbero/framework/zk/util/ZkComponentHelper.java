/*
 * Merges a datebox's date with the hour and minute of a time field into one Date, with seconds and
 * milliseconds zeroed. The calendars use the time zone of the current request's user, so a ZK
 * request context must be present. The listener factory switches on a widget's has-changed
 * enablers when an event fires.
 */
package com.talbero.framework.zk.util;

import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.form.ICarinaHasChangedEnabler;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.view.ZHourMinuteText;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Timebox;

public final class ZkComponentHelper {
	private ZkComponentHelper() {
	}

	/**
	 * Returns null for an empty datebox; otherwise it uses getCalendar, which sets midnight when
	 * the time field is empty.
	 */
	@Nullable
	public static Date computeDateTime(Datebox inDatebox, ZHourMinuteText inTimebox) {
		if (inDatebox.getValue() != null) {
			Calendar cal = getCalendar(inDatebox, inTimebox);
			return cal.getTime();
		}
		return null;
	}

	/**
	 * Same as {@link #computeDateTime(Datebox, ZHourMinuteText)} for a plain timebox: null when the datebox is
	 * empty; otherwise the date with the timebox's hour and minute (midnight for an empty timebox).
	 */
	@Nullable
	public static Date computeDateTime(Datebox inDatebox, Timebox inTimebox) {
		if (inDatebox.getValue() == null) {
			return null;
		}
		TimeZone timeZone = ZkRequestContextFactory.currentZkRequestContext().getUserContext().getTimeZone();
		Calendar cal = Calendar.getInstance(timeZone);
		cal.setTime(inDatebox.getValue());
		// A null timebox is accepted here and treated like an empty one.
		Date time = inTimebox == null ? null : inTimebox.getValue();
		// Both calendars share the user's zone, so the hour read back is the one the user sees.
		// Example: 5 March with 14:37:52 gives 5 March 14:37:00.000.
		Calendar tboxCal = Calendar.getInstance(timeZone);
		if (time != null) {
			tboxCal.setTime(time);
		}
		cal.set(Calendar.HOUR_OF_DAY, time == null ? 0 : tboxCal.get(Calendar.HOUR_OF_DAY));
		cal.set(Calendar.MINUTE, time == null ? 0 : tboxCal.get(Calendar.MINUTE));
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	/**
	 * The datebox must hold a value and the timebox must be non-null; callers check the date
	 * first. The timebox's hour and minute are copied onto the date, or zeroed when it has no
	 * time.
	 */
	public static Calendar getCalendar(Datebox inDatebox, ZHourMinuteText inTimebox) {
		TimeZone timeZone = ZkRequestContextFactory.currentZkRequestContext().getUserContext().getTimeZone();
		Calendar cal = Calendar.getInstance(timeZone);
		cal.setTime(inDatebox.getValue());
		Calendar tboxCal = Calendar.getInstance(timeZone);
		if (inTimebox.getTimeValue() != null) {
			tboxCal.setTime(inTimebox.getTimeValue());
			cal.set(11, tboxCal.get(11));
			cal.set(12, tboxCal.get(12));
		} else {
			cal.set(11, 0);
			cal.set(12, 0);
		}
		cal.set(13, 0);
		cal.set(14, 0);
		return cal;
	}

	/**
	 * Every enabler is switched on whatever the event is. The list is read when the event fires,
	 * so enablers added after the listener is created are included.
	 */
	public static EventListener getChangeEnablerListener(final CarinaWidget inCarinawidget) {
		return new EventListener() {
			@Override
			public void onEvent(Event inEvent) throws Exception {

				List<ICarinaHasChangedEnabler> hasChangedEnablers = inCarinawidget.getHasChangedEnablers();
				for (int i = 0; i < hasChangedEnablers.size(); i++) {
					ICarinaHasChangedEnabler iCarinaHasChangedEnabler = hasChangedEnablers.get(i);
					iCarinaHasChangedEnabler.setEnabledState(true);
				}
			}
		};
	}

	private static final Logger LOGGER = Logger.getLogger(ZkComponentHelper.class);
}
