/*
 * Describes a one-field sort that the query layer reads as a FieldSort and that in-memory code
 * turns into a Comparator through get(). The asc, desc and invert factories build plain orderings.
 * One chain method folds several orderings into a bare comparator; the other wraps two in a
 * private subclass that still reports its first field and direction. The comparator casts every
 * element to ValueSource, so anything sorted with it must be one.
 */
package com.talbero.framework.portal;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.query.common.api.FieldSort;
import com.talbero.framework.query.common.api.SortOrder;
import com.talbero.framework.util.ValueHolder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;
import java.util.Optional;
import java.util.function.Supplier;

/**
 * Sort on one field. As a supplier it gives the comparator that sorts value sources in memory the
 * same way; nulls sort last.
 */
public class Ordering<T> implements FieldSort, Serializable, Supplier<Comparator<T>> {

  private static final long serialVersionUID = 1L;

  private final MetafieldId _fieldId;
  /**
   * This is the only mutable state; a comparator already taken from get keeps the direction it was
   * built with.
   */
  private SortOrder _sortOrder;

  protected Ordering(@NotNull MetafieldId inFieldId, @NotNull SortOrder inSortOrder) {
    _fieldId = inFieldId;
    _sortOrder = inSortOrder;
  }

  /**
   * Copies field and direction only, so copying a chained ordering drops its second ordering.
   */
  public Ordering(@NotNull Ordering inOrdering) {
    this(inOrdering.getFieldId(), inOrdering.getSortOrder());
  }

  public static <T> Ordering<T> asc(MetafieldId inFieldId) {
    return new Ordering<T>(inFieldId, SortOrder.ASCENDING);
  }

  public static <T> Ordering<T> desc(MetafieldId inFieldId) {
    return new Ordering<T>(inFieldId, SortOrder.DESCENDING);
  }

  /**
   * The same field sorted the other way.
   */
  public static <T> Ordering<T> invert(Ordering<T> inOrdering) {
    // Returns a plain ordering, so inverting a chained one keeps just its first field, flipped.
    return new Ordering<T>(inOrdering.getFieldId(), inOrdering.isAscending() ? SortOrder.DESCENDING : SortOrder.ASCENDING);
  }

  /**
   * One comparator applying the orderings in turn; empty when no ordering is given.
   */
  public static Optional<Comparator<ValueHolder>> chain(@Nullable Ordering... inOrderings) {
    // Stays null when the array is null, empty or all nulls, which gives an empty Optional.
    Comparator<ValueHolder> chained = null;
    if (inOrderings != null) {
      for (Ordering ordering : inOrderings) {
        if (ordering == null) {
          continue;
        }
        @SuppressWarnings("unchecked")
        Comparator<ValueHolder> comparator = (Comparator<ValueHolder>) ordering.get();
        // Later orderings only break ties: with asc(a) then desc(b), rows equal on a are ordered
        // by b descending.
        chained = chained == null ? comparator : chained.thenComparing(comparator);
      }
    }
    return Optional.ofNullable(chained);
  }

  /**
   * The first ordering, then the second for entries the first finds equal. As a field sort it stands
   * for its first field.
   */
  public static <T> Ordering<T> chain(@NotNull Ordering<T> inFirst, @NotNull Ordering<T> inSecond) {
    return new ChainedOrdering<T>(inFirst, inSecond);
  }

  @Override
  public MetafieldId getFieldId() {
    return _fieldId;
  }

  public SortOrder getSortOrder() {
    return _sortOrder;
  }

  @Override
  public boolean isAscending() {
    return SortOrder.ASCENDING.equals(_sortOrder);
  }

  public void setAscending(boolean inAscending) {
    _sortOrder = inAscending ? SortOrder.ASCENDING : SortOrder.DESCENDING;
  }

  @Override
  public Comparator<T> get() {
    final MetafieldId fieldId = _fieldId;
    final boolean ascending = isAscending();
    return new Comparator<T>() {
      @Override
      @SuppressWarnings("unchecked")
      public int compare(T inFirst, T inSecond) {
        Object first = ((ValueSource) inFirst).getFieldValue(fieldId);
        Object second = ((ValueSource) inSecond).getFieldValue(fieldId);
        if (first == null || second == null) {
          // Nulls go last in both directions because this return skips the sign flip at the end:
          // (null, 5) gives 1 whether ascending or descending.
          return first == second ? 0 : first == null ? 1 : -1;
        }
        int result;
        if (first instanceof Date && second instanceof Date) {
          // Dates compare by milliseconds, so Date subclasses of different classes are still
          // compared by time alone.
          result = Long.compare(((Date) first).getTime(), ((Date) second).getTime());
        } else if (first instanceof Comparable && first.getClass().isInstance(second)) {
          // Used only when the second value is of the first's class or a subclass, so compareTo
          // gets a type it accepts.
          result = ((Comparable) first).compareTo(second);
        } else if (first instanceof Number && second instanceof Number) {
          // Mixed numeric types, say Integer 3 and Long 4, are compared as doubles: 3.0 against
          // 4.0 gives -1.
          result = Double.compare(((Number) first).doubleValue(), ((Number) second).doubleValue());
        } else {
          // values of incompatible types cannot be compared: this throws ClassCastException
          result = ((Comparable) first).compareTo(second);
        }
        return ascending ? result : -result;
      }
    };
  }

  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    // A chained ordering never equals a plain one, even with the same first field and direction;
    // this keeps equals symmetric with ChainedOrdering's.
    if (!(inOther instanceof Ordering) || inOther instanceof ChainedOrdering) {
      return false;
    }
    Ordering that = (Ordering) inOther;
    return _fieldId.equals(that._fieldId) && _sortOrder == that._sortOrder;
  }

  public int hashCode() {
    return _fieldId.hashCode() * 31 + _sortOrder.hashCode();
  }

  public String toString() {
    return _fieldId + " " + _sortOrder.toHqlString();
  }

  /**
   * An ordering followed by another one.
   */
  private static final class ChainedOrdering<T> extends Ordering<T> {

    private static final long serialVersionUID = 1L;

    private final Ordering<T> _first;
    private final Ordering<T> _then;

    private ChainedOrdering(@NotNull Ordering<T> inFirst, @NotNull Ordering<T> inThen) {
      // Superclass fields take the first ordering's values, so getFieldId, isAscending and the
      // FieldSort view describe the first sort only.
      super(inFirst.getFieldId(), inFirst.getSortOrder());
      _first = inFirst;
      _then = inThen;
    }

    @Override
    public Comparator<T> get() {
      return _first.get().thenComparing(_then.get());
    }

    public boolean equals(Object inOther) {
      if (!(inOther instanceof ChainedOrdering)) {
        return false;
      }
      ChainedOrdering that = (ChainedOrdering) inOther;
      // Both parts count and their order matters, so chain(a, b) differs from chain(b, a).
      return _first.equals(that._first) && _then.equals(that._then);
    }

    public int hashCode() {
      return _first.hashCode() * 31 + _then.hashCode();
    }

    public String toString() {
      return _first + ", " + _then;
    }
  }
}
