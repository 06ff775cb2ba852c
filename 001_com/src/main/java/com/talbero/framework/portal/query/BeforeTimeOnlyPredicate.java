/*
 * Tests whether a date field's time of day falls before a reference time, both as query text and
 * against in-memory values.
 */
package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.util.DateUtil;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generate this predicate if two metafields should compare with only the time part.
 */
class BeforeTimeOnlyPredicate extends TimeOnlyPredicate {

  BeforeTimeOnlyPredicate(MetafieldId inFieldId,
                                 @Nullable String inFormattedTime,
                                 TimeZone inTimeZone,
                                 ZonedDateTime inLocalDate) {
    super(inFieldId, inFormattedTime, inTimeZone, inLocalDate);
  }

  @Override
  protected String getOp() {
    return " casttime ";
  }

  @Override
  @NotNull
  public String toHqlString(String inEntityAlias) {
    // Appends a strict less-than against one bound parameter to the text built by the parent
    // class.
    return super.toHqlString(inEntityAlias) + " < (?)";
  }

  @Override
  public boolean isSatisfiedBy(ValueSource inValueSource) {

    LocalDateTime localDateTime;
    LocalDateTime compareValue;

    Comparable fieldValue = (Comparable) inValueSource.getFieldValue(getFieldId());
    // A record with no value for the field never matches.
    if (fieldValue == null) {
      return false;
    }
    // The field value is reduced to its time of day in the predicate's time zone, then compared
    // with the stored reference.
    localDateTime = DateUtil.getTimeOnlyFromDate((Date)fieldValue, getTimeZone()).toLocalDateTime();
    compareValue = getRawDate().toLocalDateTime();

    // The comparison is strict, so a field time equal to the reference does not match.
    return (compareValue == null) ? false : localDateTime.compareTo(compareValue) < 0;
  }

  private static final Logger LOGGER = Logger.getLogger(BeforeTimeOnlyPredicate.class);

}
