package com.talbero.framework.util.internationalization;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.util.BizViolation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang.time.DateFormatUtils;

/**
 * The default pattern and time zone are fixed at construction. Per-call overloads can override
 * either one.
 */
class DefaultDateConverter implements IDateConverter {

  final TimeZone _defaultTimeZone;

  final String _dateTimeFormat;

  /**
   * Construction parameters are provided and are not sourced from global configuration values.
   *
   * @param inDateTimeFormat  -- The datetime format to apply when calling #getDateTimeString
   * @param inDefaultTimeZone -- The default time zone to apply when calling #getDateTimeString. Typically this will be the
   *                          system default but it can be any arbitrary value.
   */
  DefaultDateConverter(String inDateTimeFormat, TimeZone inDefaultTimeZone) {
    _defaultTimeZone = inDefaultTimeZone;
    _dateTimeFormat = inDateTimeFormat;
  }

  /**
   * {@inheritDoc}
   */
  public String getDateTimeString(TimeZone inTimeZone, Date inDate) {
    return getDateTimeString(inTimeZone, _dateTimeFormat, inDate);
  }

  public String getDateTimeString(TimeZone inTimeZone, String inDateTimeFormat, Date inDate) {
    // The JVM default locale supplies month and day names. Only the pattern and the zone vary per
    // call.
    final String dateString = DateFormatUtils.format(inDate, inDateTimeFormat, inTimeZone);
    return dateString;
  }

  /**
   * {@inheritDoc}
   */
  public String getDateTimeString(Date inDate) {
    return getDateTimeString(_defaultTimeZone, inDate);
  }

  public String getDateTimeString(String inDateTimeFormat, Date inDate) {
    return getDateTimeString(_defaultTimeZone, inDateTimeFormat, inDate);
  }

  /**
   * {@inheritDoc}
   */
  public String getDateOnlyString(TimeZone inTimeZone, Date inDate) {
    // This pattern is fixed and ignores _dateTimeFormat, giving a four-digit year, an abbreviated
    // month name and a two-digit day.
    final String dateString = DateFormatUtils.format(inDate, "yyyy-MMM-dd", inTimeZone);
    return dateString;
  }

  /**
   * {@inheritDoc}
   */
  public Date parseDateTimeString(Locale inLocale, String inDate) throws BizViolation {
    Date date = null;
    try {
      // A new formatter is built on every call because SimpleDateFormat is not thread-safe. It
      // parses in _defaultTimeZone, matching the zone used by #getDateTimeString.
      SimpleDateFormat formatter = new SimpleDateFormat(_dateTimeFormat, inLocale);
      formatter.setTimeZone(_defaultTimeZone);
      date = formatter.parse(inDate);
      return date;
    } catch (ParseException e) {
      // The violation carries both the rejected input and the expected pattern for the user
      // message.
      throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__INVALID_DATE_STRING, null, inDate, new Object[]{_dateTimeFormat});
    }

  }

  /**
   * {@inheritDoc}
   */
  public String getDateTimePattern() {
    return _dateTimeFormat;
  }

}
// END : DefaultDateConverter
