package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.util.DateUtil;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.TimeZone;

/**
 * Matches field values whose time of day is strictly later than the given time.
 */
class AfterTimeOnlyPredicate extends TimeOnlyPredicate {

  AfterTimeOnlyPredicate(MetafieldId inFieldId, @Nullable String inFormattedTime, TimeZone inTimeZone,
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
    return super.toHqlString(inEntityAlias) + " > (?)";
  }

  @Override
  public boolean isSatisfiedBy(ValueSource inValueSource) {
    Object fieldValue = inValueSource.getFieldValue(getFieldId());
    if (fieldValue == null || getRawDate() == null) {
      return false;
    }
    LocalDateTime localDateTime = DateUtil.getTimeOnlyFromDate((Date) fieldValue, getTimeZone()).toLocalDateTime();
    return localDateTime.compareTo(getRawDate().toLocalDateTime()) > 0;
  }
}
