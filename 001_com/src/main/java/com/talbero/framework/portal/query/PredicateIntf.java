package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.function.Predicate;

/**
 * A condition on entity fields. It renders itself as HQL (values as positional parameters, given
 * in order by {@link #getFieldValues()}) and can also test values held in memory.
 */
public interface PredicateIntf extends Serializable, Predicate<ValueHolder> {

  /**
   * @param inEntityAlias alias of the entity the fields are read from
   * @return the HQL condition, with a "?" for each value
   */
  String toHqlString(String inEntityAlias);

  /**
   * @return the values to bind, in the order of the "?" in {@link #toHqlString(String)}
   */
  KeyValuePair[] getFieldValues();

  boolean isSatisfiedBy(ValueSource inValueSource);

  @Override
  default boolean test(ValueHolder inValueHolder) {
    return isSatisfiedBy(inValueHolder);
  }
}
