/*
 * Static helpers for saved queries: one builds a SimpleSavedQuery from a value holder, and the
 * other tells whether a predicate verb may take a parameter.
 */
package com.talbero.framework.query.common;

import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.query.business.SimpleSavedQuery;
import com.talbero.framework.query.common.api.ISavedQuery;
import com.talbero.framework.util.ValueObject;

/**
 * Factory for {@code ISavedQuery}.
 *
 */
public class SavedQueryFactory {

  /**
   * Don't allow instantiation.
   */
  private SavedQueryFactory() {

  }

  public static ISavedQuery createSavedQuery(ValueObject inValueHolder) {
    return new SimpleSavedQuery(inValueHolder);
  }

  public  static boolean isPredicateVerbSupportedForParam(PredicateVerbEnum inVerb) {

    // False for null and for NULL, NOT_NULL, AND, OR, FALSE and TIME_IS; any other verb is
    // accepted.
    return (!(inVerb == null ||
              PredicateVerbEnum.NULL.equals(inVerb) ||
              PredicateVerbEnum.NOT_NULL.equals(inVerb) ||
              PredicateVerbEnum.AND.equals(inVerb) ||
              PredicateVerbEnum.OR.equals(inVerb) ||
              PredicateVerbEnum.FALSE.equals(inVerb) ||
              PredicateVerbEnum.TIME_IS.equals(inVerb)));
  }
}
