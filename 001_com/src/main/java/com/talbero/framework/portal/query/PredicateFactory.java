/*
 * Builds domain query predicates from field ids, values and saved-query verbs, choosing the
 * predicate class from the value: null turns equality into a null test, another field id into a
 * field-to-field comparison, an entity into a comparison on its primary key, and a Calendar into
 * its Date. The predicates write HQL with positional ? placeholders and return the values to bind
 * in placeholder order. Most of them can also test a row in memory against a ValueSource, using
 * compareValues and valuesEqual so that mixed date and number classes compare by value. Date verbs
 * become time ranges in the user's zone.
 */
package com.talbero.framework.portal.query;

import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.business.atoms.RelativeTimeEnum;
import com.talbero.framework.metafields.LetterCase;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Builds the predicates of domain queries. A value that is itself a {@link MetafieldId} compares
 * two fields of the row.
 */
public class PredicateFactory extends PredicateFactoryBase {

  protected PredicateFactory() {
  }

  /**
   * A null value becomes an is-null test because SQL "= null" is never true. An entity value is
   * compared through keyField, so its primary key is bound rather than the entity itself.
   */
  public static PredicateIntf eq(MetafieldId inFieldId, @Nullable Object inValue) {
    if (inValue == null) {
      return isNull(inFieldId);
    }
    if (inValue instanceof MetafieldId) {
      return eqProperty(inFieldId, (MetafieldId) inValue);
    }
    if (inValue instanceof Entity) {
      return new ComparePredicate(keyField(inFieldId), ((Entity) inValue).getPrimaryKey(), " = ");
    }
    return new ComparePredicate(inFieldId, inValue, " = ");
  }

  /**
   * Mirrors eq: null gives is-not-null, and a field value builds the != property predicate
   * directly.
   */
  public static PredicateIntf ne(MetafieldId inFieldId, @Nullable Object inValue) {
    if (inValue == null) {
      return isNotNull(inFieldId);
    }
    if (inValue instanceof MetafieldId) {
      return new ComparePropertyPredicate(inFieldId, (MetafieldId) inValue, " != ");
    }
    if (inValue instanceof Entity) {
      return new ComparePredicate(keyField(inFieldId), ((Entity) inValue).getPrimaryKey(), " != ");
    }
    return new ComparePredicate(inFieldId, inValue, " != ");
  }

  /**
   * A Calendar value passes through toComparable, so it is bound as its Date.
   */
  public static PredicateIntf lt(MetafieldId inFieldId, Object inValue) {
    if (inValue instanceof MetafieldId) {
      return ltProperty(inFieldId, (MetafieldId) inValue);
    }
    return new LtPredicate(inFieldId, toComparable(inValue));
  }

  public static PredicateIntf le(MetafieldId inFieldId, Object inValue) {
    if (inValue instanceof MetafieldId) {
      return new LePropertyPredicate(inFieldId, (MetafieldId) inValue);
    }
    return new LePredicate(inFieldId, toComparable(inValue));
  }

  /**
   * Against another field this is written as the other field being less than this one.
   */
  public static PredicateIntf gt(MetafieldId inFieldId, Object inValue) {
    if (inValue instanceof MetafieldId) {
      return new LtPropertyPredicate((MetafieldId) inValue, inFieldId);
    }
    // In memory ComparePredicate tests > with compareValues and is false when either side is null.
    return new ComparePredicate(inFieldId, toComparable(inValue), " > ");
  }

  /**
   * Against another field this is written as the other field being at most this one.
   */
  public static PredicateIntf ge(MetafieldId inFieldId, Object inValue) {
    if (inValue instanceof MetafieldId) {
      return new LePropertyPredicate((MetafieldId) inValue, inFieldId);
    }
    return new ComparePredicate(inFieldId, toComparable(inValue), " >= ");
  }

  public static PredicateIntf eqProperty(MetafieldId inFieldId, MetafieldId inOtherFieldId) {
    return new ComparePropertyPredicate(inFieldId, inOtherFieldId, " = ");
  }

  public static PredicateIntf ltProperty(MetafieldId inFieldId, MetafieldId inOtherFieldId) {
    return new LtPropertyPredicate(inFieldId, inOtherFieldId);
  }

  public static PredicateIntf isNull(MetafieldId inFieldId) {
    return new NullPredicate(inFieldId, true);
  }

  public static PredicateIntf isNotNull(MetafieldId inFieldId) {
    return new NullPredicate(inFieldId, false);
  }

  /**
   * A null varargs array is treated as an empty list, which InPredicate writes as 1=0.
   */
  public static PredicateIntf in(MetafieldId inFieldId, Object... inValues) {
    return newInPredicate(inFieldId, inValues == null ? new Object[0] : inValues);
  }

  public static PredicateIntf in(MetafieldId inFieldId, Collection inValues) {
    return newInPredicate(inFieldId, inValues == null ? new Object[0] : inValues.toArray());
  }

  /**
   * Entities among the values are compared by primary key.
   */
  private static PredicateIntf newInPredicate(MetafieldId inFieldId, Object[] inValues) {
    // Only the first element decides: if it is an entity, every entity in the array is replaced by
    // its primary key and the key path of the field is used, while other elements pass through. If
    // the first element is not an entity, later entities are bound as they are.
    if (inValues.length > 0 && inValues[0] instanceof Entity) {
      Object[] keys = new Object[inValues.length];
      for (int i = 0; i < inValues.length; i++) {
        keys[i] = inValues[i] instanceof Entity ? ((Entity) inValues[i]).getPrimaryKey() : inValues[i];
      }
      return new InPredicate(keyField(inFieldId), keys, false);
    }
    return new InPredicate(inFieldId, inValues, false);
  }

  /**
   * The primary key of the entity the association field refers to.
   */
  private static MetafieldId keyField(MetafieldId inAssociationField) {
    // The compound id is the association path followed by MetafieldId.PRIMARY_KEY, so the bound
    // value must be a primary key.
    return MetafieldIdFactory.getCompoundMetafieldId(inAssociationField, MetafieldId.PRIMARY_KEY);
  }

  /**
   * Case blind "in": the upper-cased field among the upper-cased values.
   */
  public static PredicateIntf inUp(MetafieldId inFieldId, Collection inValues) {
    // Collection.toArray returns a new array, so upper-casing in place leaves the caller's
    // collection unchanged. Only String values are upper-cased, and a null collection gives an
    // empty list that writes 1=0.
    Object[] values = inValues == null ? new Object[0] : inValues.toArray();
    for (int i = 0; i < values.length; i++) {
      if (values[i] instanceof String) {
        values[i] = ((String) values[i]).toUpperCase();
      }
    }
    return new InPredicate(inFieldId, values, true);
  }

  /**
   * Both bounds are inclusive in HQL and in memory, so between(f, 1, 5) matches 1 and 5.
   */
  public static PredicateIntf between(MetafieldId inFieldId, Object inLow, Object inHigh) {
    return new BetweenPredicate(inFieldId, toComparable(inLow), toComparable(inHigh));
  }

  /**
   * SQL like: "%" matches any text, "_" one character.
   */
  public static PredicateIntf like(MetafieldId inFieldId, String inPattern) {
    return new LikePredicate(inFieldId, inPattern, false);
  }

  /**
   * Case blind like: the upper-cased field against the upper-cased pattern.
   */
  public static PredicateIntf ilike(MetafieldId inFieldId, String inPattern) {
    // A null pattern stays null; LikePredicate never matches it in memory.
    return new LikePredicate(inFieldId, inPattern == null ? null : inPattern.toUpperCase(), true);
  }

  /**
   * Like, using what is known of the case the field is stored in: fields stored in one case are
   * matched directly with the pattern in that case; mixed case fields are matched case blind.
   */
  public static PredicateIntf ilike(LetterCase inLetterCase, MetafieldId inFieldId, String inPattern) {
    // With UPPER and the pattern ab%, this becomes "like AB%" on the field as stored, with no
    // upper() around it; MIXED, null or any other case falls through to the case blind ilike.
    if (LetterCase.UPPER.equals(inLetterCase)) {
      return like(inFieldId, inPattern == null ? null : inPattern.toUpperCase());
    } else if (LetterCase.LOWER.equals(inLetterCase)) {
      return like(inFieldId, inPattern == null ? null : inPattern.toLowerCase());
    }
    return ilike(inFieldId, inPattern);
  }

  /**
   * A condition written in HQL, with its parameters in order.
   */
  public static PredicateIntf hql(String inHql, @Nullable KeyValuePair[] inParms) {
    // The text is returned as is whatever entity alias is asked for, so it must name its own
    // alias, and the parameters must follow the order of its placeholders.
    return new HqlPredicate(inHql, inParms == null ? new KeyValuePair[0] : inParms);
  }

  /**
   * Matches nothing; the field only names where the predicate came from.
   */
  public static PredicateIntf alwaysFalse(MetafieldId inFieldId) {
    return new AlwaysFalsePredicate(inFieldId);
  }

  /**
   * The time field lies within the given number of milliseconds before now.
   */
  public static PredicateIntf newerThan(MetafieldId inFieldId, long inMillis) {
    // With inMillis 3600000 this is field > now minus one hour; the cutoff is fixed when the
    // predicate is built, not when the query runs.
    return gt(inFieldId, new Date(System.currentTimeMillis() - inMillis));
  }

  /**
   * The time field lies more than the given number of milliseconds before now.
   */
  public static PredicateIntf olderThan(MetafieldId inFieldId, long inMillis) {
    // As with newerThan, the cutoff is computed once, at build time.
    return lt(inFieldId, new Date(System.currentTimeMillis() - inMillis));
  }

  /**
   * The value the aggregate subquery selects compared with a field of the outer row.
   */
  public static PredicateIntf subQueryAggregateOp(DomainQuery inSubQuery, final CompareOperationType inOp, final MetafieldId inFieldId) {
    // Text is "(subquery) op outer field"; the subquery's values are bound before the field's
    // calculated values because its placeholders come first in the text.
    return new SubQueryPredicateBase(inSubQuery) {
      public String toHqlString(String inEntityAlias) {
        return "(" + subQueryHql(inEntityAlias) + ")" + inOp.toHqlString() + FieldUtils.getAliasedField(inEntityAlias, inFieldId);
      }

      public KeyValuePair[] getFieldValues() {
        return FieldUtils.getMergedKeyValuePairs(_subQuery.getFieldValues(), inFieldId.getCalculatedFieldValues());
      }
    };
  }

  /**
   * The Join constructor is package-private, so code outside this package creates joins here.
   */
  public static Join createJoin(JoinType inJoinType, MetafieldId inFieldId, @Nullable String inAlias) {
    return new Join(inJoinType, inFieldId, inAlias);
  }

  /**
   * Two predicates are equal when they are written the same and bind the same values.
   */
  public static boolean areEqual(@Nullable PredicateIntf inFirst, @Nullable PredicateIntf inSecond) {
    // Identical references, two nulls included, are equal. Otherwise the HQL for the fixed alias
    // "e" and the bound values are compared element by element, so two different predicate classes
    // that write the same text and bind the same values are equal.
    if (inFirst == inSecond) {
      return true;
    }
    if (inFirst == null || inSecond == null) {
      return false;
    }
    return inFirst.toHqlString("e").equals(inSecond.toHqlString("e"))
            && Arrays.equals(inFirst.getFieldValues(), inSecond.getFieldValues());
  }

  /**
   * The predicate a saved query verb stands for. Date verbs are read in the user's time zone.
   */
  public static PredicateIntf createPredicate(UserContext inUserContext, MetafieldId inFieldId, PredicateVerbEnum inVerb,
                                              @Nullable Object inValue) {
    // Without a user context the JVM default zone is used; only the date and time-only verbs read
    // it.
    TimeZone timeZone = inUserContext != null ? inUserContext.getTimeZone() : TimeZone.getDefault();
    if (PredicateVerbEnum.EQ.equals(inVerb)) {
      return eq(inFieldId, inValue);
    } else if (PredicateVerbEnum.NE.equals(inVerb)) {
      return ne(inFieldId, inValue);
    } else if (PredicateVerbEnum.LT.equals(inVerb) || PredicateVerbEnum.BEFORE.equals(inVerb)) {
      // BEFORE and AFTER are plain lt and gt on the value, without the day rounding used by
      // EQ_DATE and AFTER_DATE.
      return lt(inFieldId, inValue);
    } else if (PredicateVerbEnum.LE.equals(inVerb)) {
      return le(inFieldId, inValue);
    } else if (PredicateVerbEnum.GT.equals(inVerb) || PredicateVerbEnum.AFTER.equals(inVerb)) {
      return gt(inFieldId, inValue);
    } else if (PredicateVerbEnum.GE.equals(inVerb)) {
      return ge(inFieldId, inValue);
    } else if (PredicateVerbEnum.IN.equals(inVerb)) {
      // Accepts a collection, an array or a single value, which is wrapped as a one-element list;
      // a null value gives a list that holds null.
      if (inValue instanceof Collection) {
        return in(inFieldId, (Collection) inValue);
      } else if (inValue instanceof Object[]) {
        return in(inFieldId, (Object[]) inValue);
      }
      return in(inFieldId, new Object[]{inValue});
    } else if (PredicateVerbEnum.MATCHES.equals(inVerb)) {
      // Wildcards * and ? become % and _, so AB*1? gives AB%1_. A null value becomes %, which
      // matches any non-null text, and the match is case blind.
      String pattern = inValue == null ? "%" : String.valueOf(inValue).replace('*', '%').replace('?', '_');
      return ilike(inFieldId, pattern);
    } else if (PredicateVerbEnum.NULL.equals(inVerb)) {
      return isNull(inFieldId);
    } else if (PredicateVerbEnum.NOT_NULL.equals(inVerb)) {
      return isNotNull(inFieldId);
    } else if (PredicateVerbEnum.TRUE.equals(inVerb)) {
      return eq(inFieldId, Boolean.TRUE);
    } else if (PredicateVerbEnum.FALSE.equals(inVerb)) {
      return eq(inFieldId, Boolean.FALSE);
    } else if (PredicateVerbEnum.EQ_DATE.equals(inVerb)) {
      // The value's calendar day in the user's zone becomes the half-open range from its midnight
      // up to, but not including, the next midnight. A value at 14:30 gives that whole day. A
      // value that is neither a Date nor a Calendar, null included, means today.
      ZonedDateTime dayStart = startOfDay(toDate(inValue), timeZone);
      // plusDays works on local date-time, so a day with a clock change still ends at the next
      // local midnight whether it lasts 23 or 25 hours.
      return conjunction().add(ge(inFieldId, Date.from(dayStart.toInstant())))
              .add(lt(inFieldId, Date.from(dayStart.plusDays(1).toInstant())));
    } else if (PredicateVerbEnum.AFTER_DATE.equals(inVerb)) {
      ZonedDateTime dayStart = startOfDay(toDate(inValue), timeZone);
      // The range starts at the midnight after the value's day, so every time on that day itself
      // is excluded.
      return ge(inFieldId, Date.from(dayStart.plusDays(1).toInstant()));
    } else if (PredicateVerbEnum.TIME_IS.equals(inVerb)) {
      ZonedDateTime todayStart = startOfDay(new Date(), timeZone);
      // OLD_1D means older than 24 hours counted back from now; any other value, null included,
      // means today from local midnight to the next.
      if (RelativeTimeEnum.OLD_1D.equals(inValue)) {
        return lt(inFieldId, new Date(System.currentTimeMillis() - ONE_DAY_MILLIS));
      }
      return conjunction().add(ge(inFieldId, Date.from(todayStart.toInstant())))
              .add(lt(inFieldId, Date.from(todayStart.plusDays(1).toInstant())));
    } else if (PredicateVerbEnum.TIME_ONLY_IS.equals(inVerb) || PredicateVerbEnum.TIME_ONLY_BEFORE.equals(inVerb)
            || PredicateVerbEnum.TIME_ONLY_AFTER.equals(inVerb)) {
      // The time of day is pinned to 1970-01-01 in the user's zone and is also passed as text with
      // a two-digit hour, so 9:05 is passed as "09:05".
      ZonedDateTime time = toTimeOnly(inValue, timeZone);
      String formattedTime = time.format(DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH));
      if (PredicateVerbEnum.TIME_ONLY_IS.equals(inVerb)) {
        return new TimeOnlyIsPredicate(inFieldId, formattedTime, timeZone, time);
      } else if (PredicateVerbEnum.TIME_ONLY_BEFORE.equals(inVerb)) {
        return new BeforeTimeOnlyPredicate(inFieldId, formattedTime, timeZone, time);
      }
      return new AfterTimeOnlyPredicate(inFieldId, formattedTime, timeZone, time);
    }
    // Any other verb, null included, fails here rather than producing a predicate.
    throw BizFailure.create("createPredicate: verb " + inVerb + " is not a field predicate verb (field " + inFieldId + ")");
  }

  /**
   * 24 * 60 * 60 * 1000 = 86,400,000 in long arithmetic. It is used only for OLD_1D, so it is a
   * fixed span, not a calendar day.
   */
  private static final long ONE_DAY_MILLIS = 24L * 60L * 60L * 1000L;

  /**
   * Takes the calendar date of the instant in the zone and returns its first moment; atStartOfDay
   * gives the earliest valid time when a clock change skips midnight.
   */
  private static ZonedDateTime startOfDay(Date inDate, TimeZone inTimeZone) {
    ZoneId zone = inTimeZone.toZoneId();
    LocalDate day = inDate.toInstant().atZone(zone).toLocalDate();
    return day.atStartOfDay(zone);
  }

  @NotNull
  private static Date toDate(@Nullable Object inValue) {
    if (inValue instanceof Date) {
      return (Date) inValue;
    } else if (inValue instanceof Calendar) {
      return ((Calendar) inValue).getTime();
    }
    // Any other value, null included, stands for the current moment.
    return new Date();
  }

  /**
   * The time of day of the value as a time on 1970-01-01 in the given zone. Text is read as HH:mm.
   */
  private static ZonedDateTime toTimeOnly(@Nullable Object inValue, TimeZone inTimeZone) {
    ZoneId zone = inTimeZone.toZoneId();
    LocalTime time;
    if (inValue instanceof String) {
      // The text is trimmed and parsed with H:mm, so both "9:05" and "09:05" are read; "9:5" or
      // text with seconds throws DateTimeParseException.
      time = LocalTime.parse(((String) inValue).trim(), DateTimeFormatter.ofPattern("H:mm"));
    } else {
      // Seconds and nanoseconds are dropped, so 09:05:42 becomes 09:05.
      time = toDate(inValue).toInstant().atZone(zone).toLocalTime().withSecond(0).withNano(0);
    }
    // Fixing the date means two times built here differ only in their time of day.
    return LocalDate.of(1970, 1, 1).atTime(time).atZone(zone);
  }

  /**
   * Calendars are compared as dates.
   */
  private static Object toComparable(Object inValue) {
    // Any other value, null included, passes through unchanged.
    return inValue instanceof Calendar ? ((Calendar) inValue).getTime() : inValue;
  }

  /**
   * Compares in memory; dates of different classes (Timestamp, Date) compare by time.
   */
  @SuppressWarnings("unchecked")
  static int compareValues(Object inFieldValue, Object inCompareValue) {
    // Dates compare by getTime in milliseconds, so a Timestamp and a Date at the same millisecond
    // give 0. Numbers of different classes compare as doubles, so Integer 5 and Long 5 give 0.
    // Anything else uses the field value's own compareTo, which throws ClassCastException for
    // unrelated types.
    if (inFieldValue instanceof Date && inCompareValue instanceof Date) {
      return Long.compare(((Date) inFieldValue).getTime(), ((Date) inCompareValue).getTime());
    }
    if (inFieldValue instanceof Number && inCompareValue instanceof Number
            && inFieldValue.getClass() != inCompareValue.getClass()) {
      return Double.compare(((Number) inFieldValue).doubleValue(), ((Number) inCompareValue).doubleValue());
    }
    return ((Comparable) inFieldValue).compareTo(inCompareValue);
  }

  static boolean valuesEqual(Object inFieldValue, Object inCompareValue) {
    // Two nulls are equal, and null is never equal to a value.
    if (inFieldValue == null || inCompareValue == null) {
      return inFieldValue == inCompareValue;
    }
    // Only a date or number field value against a value of another class goes through
    // compareValues, so Long 5 equals Integer 5. A ClassCastException, as with a Date against a
    // Number, means not equal. Same-class values and other types use equals.
    if (inFieldValue instanceof Date || inFieldValue instanceof Number) {
      if (inCompareValue.getClass() != inFieldValue.getClass() && inCompareValue instanceof Comparable) {
        try {
          return compareValues(inFieldValue, inCompareValue) == 0;
        } catch (ClassCastException e) {
          return false;
        }
      }
    }
    return inFieldValue.equals(inCompareValue);
  }

  /**
   * field op ? for =, !=, > and >=.
   */
  static class ComparePredicate extends SimplePredicate {

    private final String _op;

    ComparePredicate(MetafieldId inFieldId, Object inValue, String inOp) {
      super(inFieldId, inValue);
      _op = inOp;
    }

    protected String getOp() {
      return _op;
    }

    public boolean isSatisfiedBy(ValueSource inValueSource) {
      Object fieldValue = inValueSource.getFieldValue(getFieldId());
      Object compareValue = getFieldValue();
      if (" = ".equals(_op)) {
        return valuesEqual(fieldValue, compareValue);
      } else if (" != ".equals(_op)) {
        // != needs a non-null field value, as in SQL, where a comparison with null is not true.
        return fieldValue != null && !valuesEqual(fieldValue, compareValue);
      }
      // Ordering tests are false when either side is null.
      if (fieldValue == null || compareValue == null) {
        return false;
      }
      int comparison = compareValues(fieldValue, compareValue);
      return " > ".equals(_op) ? comparison > 0 : comparison >= 0;
    }
  }

  static class ComparePropertyPredicate extends PropertyPredicate {

    private final String _op;

    ComparePropertyPredicate(MetafieldId inFieldId, MetafieldId inOtherFieldId, String inOp) {
      super(inFieldId, inOtherFieldId);
      _op = inOp;
    }

    protected String getOp() {
      return _op;
    }

    public boolean isSatisfiedBy(ValueSource inValueSource) {
      Object fieldValue = inValueSource.getFieldValue(getFieldId());
      Object otherValue = inValueSource.getFieldValue(getOtherFieldId());
      boolean equal = valuesEqual(fieldValue, otherValue);
      // Both fields must be non-null for = and for !=; any operator other than " = " is tested as
      // inequality.
      return fieldValue != null && otherValue != null && (" = ".equals(_op) ? equal : !equal);
    }
  }

  static class NullPredicate extends AbstractFieldPredicate {

    private final boolean _isNull;

    NullPredicate(MetafieldId inFieldId, boolean inIsNull) {
      super(inFieldId);
      _isNull = inIsNull;
    }

    public String toHqlString(String inEntityAlias) {
      return FieldUtils.getAliasedField(inEntityAlias, getFieldId()) + (_isNull ? " is null" : " is not null");
    }

    /**
     * The null test has no placeholder of its own, so only the field's calculated values are
     * bound.
     */
    public KeyValuePair[] getFieldValues() {
      return getFieldId().getCalculatedFieldValues();
    }

    public boolean isSatisfiedBy(ValueSource inValueSource) {
      return (inValueSource.getFieldValue(getFieldId()) == null) == _isNull;
    }

    public String toString() {
      return getFieldId() + (_isNull ? " is null" : " is not null");
    }

    public boolean equals(Object inOther) {
      return inOther instanceof NullPredicate && ((NullPredicate) inOther)._isNull == _isNull
              && getFieldId().equals(((NullPredicate) inOther).getFieldId());
    }

    public int hashCode() {
      return getFieldId().hashCode() + (_isNull ? 1 : 0);
    }
  }

  static class InPredicate extends AbstractFieldPredicate {

    private final Object[] _values;
    private final boolean _upperCase;

    InPredicate(MetafieldId inFieldId, Object[] inValues, boolean inUpperCase) {
      super(inFieldId);
      _values = inValues;
      _upperCase = inUpperCase;
    }

    /**
     * An empty list matches nothing.
     */
    public String toHqlString(String inEntityAlias) {
      if (_values.length == 0) {
        return "1=0";
      }
      String field = FieldUtils.getAliasedField(inEntityAlias, getFieldId());
      StringBuilder hql = new StringBuilder(_upperCase ? "upper(" + field + ")" : field).append(" in (");
      for (int i = 0; i < _values.length; i++) {
        // One placeholder per value, so three values give "field in (?,?,?)".
        hql.append(i == 0 ? "?" : ",?");
      }
      return hql.append(')').toString();
    }

    public KeyValuePair[] getFieldValues() {
      KeyValuePair[] values = new KeyValuePair[_values.length];
      for (int i = 0; i < _values.length; i++) {
        values[i] = new KeyValuePair(getFieldId().getFieldId(), _values[i]);
      }
      // When the list is empty the text is 1=0 with no placeholders, so the calculated values are
      // left out as well to keep the counts equal.
      return FieldUtils.getMergedKeyValuePairs(_values.length == 0 ? null : getFieldId().getCalculatedFieldValues(), values);
    }

    public boolean isSatisfiedBy(ValueSource inValueSource) {
      Object fieldValue = inValueSource.getFieldValue(getFieldId());
      if (fieldValue == null) {
        return false;
      }
      // Only the field value is upper-cased here; the list values were upper-cased by inUp, the
      // only builder that sets this flag.
      if (_upperCase && fieldValue instanceof String) {
        fieldValue = ((String) fieldValue).toUpperCase();
      }
      for (Object value : _values) {
        if (valuesEqual(fieldValue, value)) {
          return true;
        }
      }
      return false;
    }

    public String toString() {
      return getFieldId() + " in " + Arrays.toString(_values);
    }

    public boolean equals(Object inOther) {
      return inOther instanceof InPredicate && getFieldId().equals(((InPredicate) inOther).getFieldId())
              && Arrays.equals(_values, ((InPredicate) inOther)._values) && _upperCase == ((InPredicate) inOther)._upperCase;
    }

    public int hashCode() {
      return getFieldId().hashCode() * 31 + Arrays.hashCode(_values);
    }
  }

  static class BetweenPredicate extends AbstractFieldPredicate {

    private final Object _low;
    private final Object _high;

    BetweenPredicate(MetafieldId inFieldId, Object inLow, Object inHigh) {
      super(inFieldId);
      _low = inLow;
      _high = inHigh;
    }

    public String toHqlString(String inEntityAlias) {
      return FieldUtils.getAliasedField(inEntityAlias, getFieldId()) + " between ? and ?";
    }

    public KeyValuePair[] getFieldValues() {
      String key = getFieldId().getFieldId();
      return FieldUtils.getMergedKeyValuePairs(getFieldId().getCalculatedFieldValues(),
              new KeyValuePair[]{new KeyValuePair(key, _low), new KeyValuePair(key, _high)});
    }

    public boolean isSatisfiedBy(ValueSource inValueSource) {
      Object fieldValue = inValueSource.getFieldValue(getFieldId());
      // A null field value or a null bound is never in range.
      if (fieldValue == null || _low == null || _high == null) {
        return false;
      }
      return compareValues(fieldValue, _low) >= 0 && compareValues(fieldValue, _high) <= 0;
    }

    public String toString() {
      return getFieldId() + " between " + _low + " and " + _high;
    }
  }

  static class LikePredicate extends AbstractFieldPredicate {

    private final String _pattern;
    private final boolean _caseBlind;
    /**
     * Compiled on the first in-memory test and not serialised; after deserialisation it is null
     * and is compiled again.
     */
    private transient Pattern _regex;

    LikePredicate(MetafieldId inFieldId, String inPattern, boolean inCaseBlind) {
      super(inFieldId);
      _pattern = inPattern;
      _caseBlind = inCaseBlind;
    }

    public String toHqlString(String inEntityAlias) {
      String field = FieldUtils.getAliasedField(inEntityAlias, getFieldId());
      return _caseBlind ? "upper(" + field + ") like upper(?)" : field + " like ?";
    }

    public KeyValuePair[] getFieldValues() {
      return FieldUtils.getMergedKeyValuePairs(getFieldId().getCalculatedFieldValues(),
              new KeyValuePair[]{new KeyValuePair(getFieldId().getFieldId(), _pattern)});
    }

    public boolean isSatisfiedBy(ValueSource inValueSource) {
      Object fieldValue = inValueSource.getFieldValue(getFieldId());
      if (fieldValue == null || _pattern == null) {
        return false;
      }
      if (_regex == null) {
        // SearchUtils turns the SQL wildcards into a regular expression, and matches() requires
        // the whole text to fit, as SQL like does.
        _regex = Pattern.compile(SearchUtils.convertSQLToRegExPattern(_pattern), _caseBlind ? Pattern.CASE_INSENSITIVE : 0);
      }
      // Values that are not text are matched on their String.valueOf form.
      return _regex.matcher(String.valueOf(fieldValue)).matches();
    }

    public String toString() {
      return getFieldId() + (_caseBlind ? " ilike " : " like ") + _pattern;
    }

    public boolean equals(Object inOther) {
      // Patterns are compared through String.valueOf, so two null patterns are equal.
      return inOther instanceof LikePredicate && getFieldId().equals(((LikePredicate) inOther).getFieldId())
              && String.valueOf(_pattern).equals(String.valueOf(((LikePredicate) inOther)._pattern))
              && _caseBlind == ((LikePredicate) inOther)._caseBlind;
    }

    public int hashCode() {
      return getFieldId().hashCode() * 31 + String.valueOf(_pattern).hashCode();
    }
  }

  static class HqlPredicate implements PredicateIntf {

    private final String _hql;
    private final KeyValuePair[] _parms;

    HqlPredicate(String inHql, KeyValuePair[] inParms) {
      _hql = inHql;
      _parms = inParms;
    }

    public String toHqlString(String inEntityAlias) {
      return _hql;
    }

    public KeyValuePair[] getFieldValues() {
      return _parms;
    }

    public boolean isSatisfiedBy(ValueSource inValueSource) {
      // Any in-memory test that reaches an HQL predicate throws, so such predicates suit database
      // queries only.
      throw new UnsupportedOperationException("an HQL predicate can not be evaluated in memory: " + _hql);
    }

    public String toString() {
      return _hql + " " + Arrays.toString(_parms);
    }
  }

  static class AlwaysFalsePredicate extends AbstractFieldPredicate {

    AlwaysFalsePredicate(MetafieldId inFieldId) {
      super(inFieldId);
    }

    /**
     * Writes no placeholders, so it binds no values, not even the field's calculated ones.
     */
    public String toHqlString(String inEntityAlias) {
      return "1=0";
    }

    public KeyValuePair[] getFieldValues() {
      return new KeyValuePair[0];
    }

    public boolean isSatisfiedBy(ValueSource inValueSource) {
      return false;
    }

    public String toString() {
      return "false(" + getFieldId() + ")";
    }
  }
}
