package com.talbero.framework.util;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;

/**
 * Manages all the routines used for adapting the system to local language and formatting rules.
 */
public class InternationalizationUtils {

	/** Default Constructor */
	public InternationalizationUtils() {
	}


	/**
	 * Returns a Calendar instance prefilled with the system calendar set to today and adjusted based on the
	 * passed in language and country code and time zone.
	 * 
	 * @param inLanguage language code used to determine format of express printed date
	 * @param inCountry country code used to determine the format of express printed date
	 * @param inZoneID identifier of the time zone to use for time offset. May be an abbreviation or an ID value which
	 * is in the form 'area/city'.<P>
	 * @return Calendar instance
	 * Note that the abbreviations are ambiguous, and cannot be used to uniquely determine the time zone.
	 * IDs of the latter type can uniquely determine the time zone.
	 */
	public Calendar getCalendar(String inLanguage, String inCountry, String inZoneID) {
		Locale locale = getLocale(inLanguage, inCountry);
		TimeZone timeZone = getTimeZone(inZoneID);
		Calendar cal = Calendar.getInstance(timeZone, locale);
		return cal;
	}



	public static Locale getLocale(String inLanguage, String inCountry) {
	
		Locale locale = null;

		// A null or empty language falls back to the JVM default locale and ignores inCountry. The
		// country is only used together with a language.
		if (StringUtils.isEmpty(inLanguage)) {
			locale = Locale.getDefault();
		}
		else if (StringUtils.isEmpty(inCountry)) {
			locale = new Locale(inLanguage);
		}
		else {
			locale = new Locale(inLanguage, inCountry);
		}

		return locale;
	}



	public static TimeZone getTimeZone(String inZoneID) {
	
		TimeZone timeZone = null;
		// A null or empty ID gives the JVM default zone. An unrecognized ID makes
		// TimeZone.getTimeZone return GMT rather than fail.
		if (StringUtils.isEmpty(inZoneID)) {
			timeZone = TimeZone.getDefault();
		}
		else {
			timeZone = TimeZone.getTimeZone(inZoneID);
		}

		return timeZone;
	}
}
