package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.util.DateUtil;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.sql.Time;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.TimeZone;

/**
 * Compares only the time of day of a date field, read in a given time zone, with a time. The HQL
 * form casts the field to a time; subclasses append the comparison with the bound time.
 */
abstract class TimeOnlyPredicate extends AbstractFieldPredicate {

  @Nullable
  private final String _formattedTime;
  private final TimeZone _timeZone;
  private final ZonedDateTime _rawDate;

  protected TimeOnlyPredicate(MetafieldId inFieldId, @Nullable String inFormattedTime, TimeZone inTimeZone,
                              ZonedDateTime inLocalDate) {
    super(inFieldId);
    _formattedTime = inFormattedTime;
    _timeZone = inTimeZone;
    _rawDate = inLocalDate;
  }

  protected String getOp() {
    return " casttime ";
  }

  /**
   * The time part of the field: "cast(alias.field as time)"; subclasses append the comparison.
   */
  @NotNull
  @Override
  public String toHqlString(String inEntityAlias) {
    return "cast(" + FieldUtils.getAliasedField(inEntityAlias, getFieldId()) + " as time)";
  }

  @Override
  public KeyValuePair[] getFieldValues() {
    Object value = _rawDate != null ? Time.valueOf(_rawDate.toLocalTime().withNano(0)) : _formattedTime;
    return FieldUtils.getMergedKeyValuePairs(getFieldId().getCalculatedFieldValues(),
            new KeyValuePair[]{new KeyValuePair(getFieldId().getFieldId(), value)});
  }

  @Nullable
  protected String getFormattedTime() {
    return _formattedTime;
  }

  protected TimeZone getTimeZone() {
    return _timeZone;
  }

  protected ZonedDateTime getRawDate() {
    return _rawDate;
  }

  /**
   * The time of day of the field's value in the time zone; null where the field or the time compared with is
   * missing, which no time predicate matches.
   */
  @Nullable
  protected LocalDateTime getFieldTime(ValueSource inValueSource) {
    Object fieldValue = inValueSource.getFieldValue(getFieldId());
    if (fieldValue == null || _rawDate == null) {
      return null;
    }
    return DateUtil.getTimeOnlyFromDate((Date) fieldValue, _timeZone).toLocalDateTime();
  }

  public String toString() {
    return getFieldId() + getOp() + _formattedTime;
  }
}
