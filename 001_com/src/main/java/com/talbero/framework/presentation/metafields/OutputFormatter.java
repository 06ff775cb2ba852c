package com.talbero.framework.presentation.metafields;

import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.util.DateUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Class to take in Date Objects from the business tier, and format them in the right way depending on how the date is
 * meant to be displayed (as a full date/time, only as a date, etc).
 * 
 */
public class OutputFormatter {

   /**
    * Static helpers only, so instances are never created.
    */
   private OutputFormatter() {
      // Intentional for utility class
   }

   /**
    * String date formatter
    * @param inDate the date object to be formatted
    * @param inLocale what locale to use when formatting the date
    * @param inDataSubType will indicate which date format to use
    * @return the formatted String, or null if inDate is null. A String that cannot be parsed
    * is returned unchanged. If the inDate is neither a String, a Date, nor a Calendar, null is returned.
    */
   @Nullable
   public static String objectToDateString(Object inDate, Locale inLocale, GuiWidgetSubtype inDataSubType) {
      // A null input gives null here, while objectToDateTimeString gives "" for the same input.
      if (inDate == null) {
         return null;
      }
      if (inDate instanceof Date) {
         return dateToDateString((Date) inDate, inLocale, inDataSubType);
      }
      if(inDate instanceof Calendar) {
         return calendarToDateString((Calendar)inDate, inLocale, inDataSubType);
      }
      // A String is parsed with DateUtil.xmlDateStringToDate. If parsing fails, the ParseException
      // is swallowed and the String is returned unchanged below.
      if (inDate instanceof String) {
            // Legacy support of some strange 'Xml' Date formatting we once did. Parse back to Date so that we can
            // properly format it.
            try {
               Date date = DateUtil.xmlDateStringToDate((String) inDate);
               DateFormat df = MetafieldPresentationUtils.getDateFormat(inDataSubType, inLocale);
               String formattedValue = df.format(date);
               // This logs at error level even when formatting succeeds, so every String input
               // leaves a log entry.
               LOGGER.error("dateToDateString received string formatted in that goofy 'Xml' format. It should just be a Date object.");
               return formattedValue;

            } catch (ParseException pe) {
         }
      }   else {
         // Any type other than Date, Calendar or String gives null.
         LOGGER.error("Cannot parse date non-string from business tier.");
         return null;
      }
      // Reached only when a String input could not be parsed.
      return (String) inDate;
   }
    /**
    * String date formatter
    * @param inDate the date object to be formatted
    * @param inLocale what locale to use when formatting the date
    * @param inDataSubType will indicate which date format to use
    * @return the formatted String, or if null, "". A String is returned unchanged.
    * If the inDate is neither a String, a Date, nor a Calendar, "" is returned.
    */
   public static String objectToDateTimeString(Object inDate,
                                               Locale inLocale,
                                               GuiWidgetSubtype inDataSubType) {
      // Null input and unsupported types both give "". Only a String is passed through as-is.
      String formattedValue = "";
      if(inDate == null) {
         return formattedValue;
      }
      if (inDate instanceof Date) {
         return dateToDateTimeString((Date) inDate, inLocale, inDataSubType);
      }
      if(inDate instanceof Calendar) {
         return calendarToDateTimeString((Calendar)inDate, inLocale, inDataSubType);
      }
      if( inDate instanceof String ) {
         formattedValue = (String)inDate;
      }
      else {
         LOGGER.error("Cannot parse date <" + inDate + "> non-string from business tier.");
       }
      return formattedValue;
   }

   public static String objectToTimeString(Object inDate,
                                               Locale inLocale,
                                               GuiWidgetSubtype inDataSubType) {
    // Null is not an instance of any checked type, so a null input logs an error and returns "".
    String formattedValue = "";
    if (inDate instanceof Date) {
        return dateToTimeString((Date) inDate, inLocale, inDataSubType);
     }
    if (inDate instanceof Calendar) {
        // Locale and subtype are ignored for a Calendar; only the zoned time pattern is used.
        return calendarToTimeString((Calendar) inDate);
 }
      if( inDate instanceof String ) {
         formattedValue = (String)inDate;
       }
        else {
           LOGGER.error("Cannot parse date non-string from business tier.");
      }
      return formattedValue;
   }

   public static String dateToDateString(Date inDate, Locale inLocale, GuiWidgetSubtype inDataSubType) {
      DateFormat df = MetafieldPresentationUtils.getDateFormat(inDataSubType, inLocale);
      String formattedValue = df.format(inDate);
      return formattedValue;
   }

   public static String dateToDateTimeString(Date inDate,
                                             Locale inLocale, GuiWidgetSubtype inDataSubType) {
      DateFormat df = MetafieldPresentationUtils.getDateTimeFormat(inDataSubType, inLocale);
      String formattedValue = df.format(inDate);

      return formattedValue;
   }
   
   public static String calendarToDateTimeString(Calendar inCalendar,
                                             Locale inLocale, GuiWidgetSubtype inDataSubType) {
         Date date = inCalendar.getTime();
         DateFormat df = MetafieldPresentationUtils.getDateFormat(inDataSubType, inLocale);
         // The date is rendered in the Calendar's own zone rather than the format's default zone.
         df.setTimeZone(inCalendar.getTimeZone());
      String formattedValue = df.format(date);

      // The time part is appended after the locale-specific date part, e.g. date + " 02:30 PM,
      // PST". The pattern has no locale, so AM/PM and zone names follow the JVM default locale.
      DateFormat timeFormat = new SimpleDateFormat(DEFAULT_ZONED_TIME_PATTERN);
      timeFormat.setTimeZone(inCalendar.getTimeZone());
      String formattedTime = timeFormat.format(inCalendar.getTime());

      // No separator is added here; the leading space in the pattern provides it.
      return formattedValue + formattedTime;
   }

   /**
    * Formats only the time and zone, e.g. " 02:30 PM, PST", including the leading space.
    */
   public static String calendarToTimeString(Calendar inCalendar) {
      DateFormat timeFormat = new SimpleDateFormat(DEFAULT_ZONED_TIME_PATTERN);
      timeFormat.setTimeZone(inCalendar.getTimeZone());
      String formattedTime = timeFormat.format(inCalendar.getTime());
      return formattedTime;
   }
   public static String calendarToDateString(Calendar inCalendar, Locale inLocale, GuiWidgetSubtype inDataSubType) {
      Date date = inCalendar.getTime();
      DateFormat df = MetafieldPresentationUtils.getDateFormat(inDataSubType, inLocale);
      df.setTimeZone(inCalendar.getTimeZone());
      String formattedValue = df.format(date);

      // Appends only the zone, e.g. date + " PST".
      DateFormat timeFormat = new SimpleDateFormat(DEFAULT_ZONED_DATE_PATTERN);
      timeFormat.setTimeZone(inCalendar.getTimeZone());
      String formattedTime = timeFormat.format(inCalendar.getTime());

      return formattedValue + formattedTime;
   }
    public static String dateToTimeString(Date inDate, Locale inLocale, GuiWidgetSubtype inDataSubType) {
      // No zone is set, so the format's own zone is used.
      DateFormat df = MetafieldPresentationUtils.getTimeFormat(inDataSubType, inLocale);
      String formattedValue = df.format(inDate);
      return formattedValue;
   }

   //pattern used with SimpleDateFormat for time zones.
   private static final String DEFAULT_ZONED_TIME_PATTERN = " hh:mm a, z";
   /**
    * The leading space separates the zone from the preceding date text.
    */
   private static final String DEFAULT_ZONED_DATE_PATTERN = " z";
   private static final Logger LOGGER = Logger.getLogger(OutputFormatter.class);
}
