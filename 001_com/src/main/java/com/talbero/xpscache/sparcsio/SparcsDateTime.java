package com.talbero.xpscache.sparcsio;

/**
 * Conversions of SPARCS date-times: an unsigned 32-bit count of seconds since 1904-01-01 00:00 local
 * time, carried in an int.
 */
public class SparcsDateTime {

	/** Seconds from the SPARCS zero (1904-01-01) to the POSIX epoch (1970-01-01). */
	public static final long SPARCS_EPOCH_OFFSET_SECONDS = 2082844800L;

	/** The shift of Pacific daylight time from GMT, in minutes. */
	public static final int TIME_ZONE_SHIFT_PACIFIC_DAYLIGHT_TIME_MINUTES = -7 * 60;

	/** The shift of Pacific standard time from GMT, in minutes. */
	public static final int TIME_ZONE_SHIFT_PACIFIC_STANDARD_TIME_MINUTES = -8 * 60;

	private SparcsDateTime() {
	}

	/**
	 * The Java time (milliseconds since the POSIX epoch, GMT) of the SPARCS time, a local time whose
	 * zone is shifted by the minutes from GMT.
	 */
	public static long sparcsToJavaTime(int inSparcsTime, int inTimeZoneShiftMinutes) {
		long localSeconds = (inSparcsTime & 0xFFFFFFFFL) - SPARCS_EPOCH_OFFSET_SECONDS;
		long gmtSeconds = localSeconds - inTimeZoneShiftMinutes * 60L;
		return gmtSeconds * 1000L;
	}

	/**
	 * The SPARCS time of the Java time in the local zone shifted by the minutes from GMT.
	 */
	public static int javaToSparcsTime(long inJavaMillis, int inTimeZoneShiftMinutes) {
		long localSeconds = inJavaMillis / 1000L + inTimeZoneShiftMinutes * 60L;
		return (int) (localSeconds + SPARCS_EPOCH_OFFSET_SECONDS);
	}
}
