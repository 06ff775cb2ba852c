package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.KeyValuePair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.sql.Time;
import java.time.ZonedDateTime;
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

  protected abstract String getOp();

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
    return new KeyValuePair[]{new KeyValuePair(getFieldId().getFieldId(), value)};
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

  public String toString() {
    return getFieldId() + getOp() + _formattedTime;
  }
}
