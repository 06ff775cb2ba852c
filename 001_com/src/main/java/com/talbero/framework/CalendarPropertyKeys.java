/*
 * Declares localizable label keys for a calendar: two-letter weekday names, a Today label and full
 * month names. Each constant pairs a key string with a format string through
 * PropertyKeyFactory.keyWithFormat, and all are created once when the interface is loaded.
 */
package com.talbero.framework;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

/**
 * Provides a List of property keys relating to Calendar labels,
 */
public interface CalendarPropertyKeys {
	/**
	 * Weekdays run from Monday to Sunday; for CALENDAR_DAYS_MO the key is CALENDAR_DAYS_MO and the
	 * format is Mo, and each key string matches its constant name.
	 */
	public static final PropertyKey CALENDAR_DAYS_MO = PropertyKeyFactory.keyWithFormat("CALENDAR_DAYS_MO", "Mo");
	public static final PropertyKey CALENDAR_DAYS_TU = PropertyKeyFactory.keyWithFormat("CALENDAR_DAYS_TU", "Tu");
	public static final PropertyKey CALENDAR_DAYS_WE = PropertyKeyFactory.keyWithFormat("CALENDAR_DAYS_WE", "We");
	public static final PropertyKey CALENDAR_DAYS_TH = PropertyKeyFactory.keyWithFormat("CALENDAR_DAYS_TH", "Th");
	public static final PropertyKey CALENDAR_DAYS_FR = PropertyKeyFactory.keyWithFormat("CALENDAR_DAYS_FR", "Fr");
	public static final PropertyKey CALENDAR_DAYS_SA = PropertyKeyFactory.keyWithFormat("CALENDAR_DAYS_SA", "Sa");
	public static final PropertyKey CALENDAR_DAYS_SU = PropertyKeyFactory.keyWithFormat("CALENDAR_DAYS_SU", "Su");
	/**
	 * TODAY sits with the day keys and shares the CALENDAR_DAYS_ prefix, though its format is the
	 * word Today rather than a weekday abbreviation.
	 */
	public static final PropertyKey CALENDAR_DAYS_TODAY = PropertyKeyFactory.keyWithFormat("CALENDAR_DAYS_TODAY", "Today");
	/**
	 * Month keys follow calendar order from January to December; each format is the full English
	 * month name, so CALENDAR_MONTHS_MAY has the key CALENDAR_MONTHS_MAY and the format May.
	 */
	public static final PropertyKey CALENDAR_MONTHS_JANUARY = PropertyKeyFactory.keyWithFormat("CALENDAR_MONTHS_JANUARY", "January");
	public static final PropertyKey CALENDAR_MONTHS_FEBRUARY = PropertyKeyFactory.keyWithFormat("CALENDAR_MONTHS_FEBRUARY", "February");
	public static final PropertyKey CALENDAR_MONTHS_MARCH = PropertyKeyFactory.keyWithFormat("CALENDAR_MONTHS_MARCH", "March");
	public static final PropertyKey CALENDAR_MONTHS_APRIL = PropertyKeyFactory.keyWithFormat("CALENDAR_MONTHS_APRIL", "April");
	public static final PropertyKey CALENDAR_MONTHS_MAY = PropertyKeyFactory.keyWithFormat("CALENDAR_MONTHS_MAY", "May");
	public static final PropertyKey CALENDAR_MONTHS_JUNE = PropertyKeyFactory.keyWithFormat("CALENDAR_MONTHS_JUNE", "June");
	public static final PropertyKey CALENDAR_MONTHS_JULY = PropertyKeyFactory.keyWithFormat("CALENDAR_MONTHS_JULY", "July");
	public static final PropertyKey CALENDAR_MONTHS_AUGUST = PropertyKeyFactory.keyWithFormat("CALENDAR_MONTHS_AUGUST", "August");
	public static final PropertyKey CALENDAR_MONTHS_SEPTEMBER = PropertyKeyFactory.keyWithFormat("CALENDAR_MONTHS_SEPTEMBER", "September");
	public static final PropertyKey CALENDAR_MONTHS_OCTOBER = PropertyKeyFactory.keyWithFormat("CALENDAR_MONTHS_OCTOBER", "October");
	public static final PropertyKey CALENDAR_MONTHS_NOVEMBER = PropertyKeyFactory.keyWithFormat("CALENDAR_MONTHS_NOVEMBER", "November");
	public static final PropertyKey CALENDAR_MONTHS_DECEMBER = PropertyKeyFactory.keyWithFormat("CALENDAR_MONTHS_DECEMBER", "December");
}
