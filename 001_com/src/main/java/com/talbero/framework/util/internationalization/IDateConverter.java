package com.talbero.framework.util.internationalization;

import com.talbero.framework.util.BizViolation;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * I know how to format date/times. I don't really do much else.
 *
 */
public interface IDateConverter {

  /**
   * @param inTimeZone -- The time zone to use when formatting the date.
   * @param inDate     -- The date value to format according to our internal date/time format
   * @return The formatted date string
   */
  String getDateTimeString(TimeZone inTimeZone, Date inDate);

  /**
   * Obtain a date string using the default timezone.
   *
   * @param inDate -- The date value to format according to our internal date/time format
   * @return The formatted date string
   */
  String getDateTimeString(Date inDate);


  /**
   * @param inTimeZone -- The time zone to use when formatting the date.
   * @param inDate     -- The date value to format, without the time part
   * @return The formatted date string
   */
  String getDateOnlyString(TimeZone inTimeZone, Date inDate);

  /**
   * @param inLocale -- The locale to use when parsing the date
   * @param inDate   -- The data string to parse.
   * @return The parsed date
   * @throws BizViolation -- if the string does not match the internal date/time format
   */
  Date parseDateTimeString(Locale inLocale, String inDate) throws BizViolation;

  /**
   * @return -- The date/time pattern used internally.
   */
  String getDateTimePattern();

  /**
   * @param inTimeZone       -- The time zone to use when formatting the date.
   * @param inDateTimeFormat -- The date/time pattern to apply
   * @param inDate           -- The date value to format
   * @return The formatted date string
   */
  String getDateTimeString(TimeZone inTimeZone, String inDateTimeFormat, Date inDate);

  /**
   * Obtain a date string using the default timezone.
   *
   * @param inDateTimeFormat -- The date/time pattern to apply
   * @param inDate           -- The date value to format
   * @return The formatted date string
   */
  String getDateTimeString(String inDateTimeFormat, Date inDate);
}
