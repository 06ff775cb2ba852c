/*
 * Resolves field ids given as text through MetafieldIdFactory and delegates to PredicateFactory,
 * keeping its null and entity handling.
 */
package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Shorthands taking field ids as text.
 */
public class Predicate {

  protected Predicate() {
  }

  public static PredicateIntf eq(String inFieldId, Object inValue) {
    return PredicateFactory.eq(MetafieldIdFactory.valueOf(inFieldId), inValue);
  }
}
