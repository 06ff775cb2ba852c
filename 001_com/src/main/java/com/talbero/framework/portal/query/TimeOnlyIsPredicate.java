/*
 * Tests whether a field's time of day equals a given time, ignoring seconds. In HQL it appends " =
 * (?)" to the expression built by the parent class. In memory a missing field time never matches;
 * otherwise the hour and minute are compared with the local time of the raw date.
 */
package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.TimeZone;

/**
 * Matches field values whose time of day equals the given time (to the minute).
 */
class TimeOnlyIsPredicate extends TimeOnlyPredicate {

  TimeOnlyIsPredicate(MetafieldId inFieldId, @Nullable String inFormattedTime, TimeZone inTimeZone,
                      ZonedDateTime inLocalDate) {
    super(inFieldId, inFormattedTime, inTimeZone, inLocalDate);
  }

  @Override
  @NotNull
  public String toHqlString(String inEntityAlias) {
    return super.toHqlString(inEntityAlias) + " = (?)";
  }

  @Override
  public boolean isSatisfiedBy(ValueSource inValueSource) {
    LocalDateTime localDateTime = getFieldTime(inValueSource);
    if (localDateTime == null) {
      return false;
    }
    // Takes the wall-clock time in the raw date's own zone, so a field value of 14:05:59 matches a
    // raw date of 14:05:00, while 14:06 does not.
    LocalDateTime compareValue = getRawDate().toLocalDateTime();
    return localDateTime.getHour() == compareValue.getHour() && localDateTime.getMinute() == compareValue.getMinute();
  }
}
