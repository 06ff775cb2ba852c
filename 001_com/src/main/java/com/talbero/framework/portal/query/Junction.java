/*
 * Groups predicates under one operator, supplied by the subclass, and writes them as a single
 * parenthesised HQL condition. The values to bind are gathered in the same order as the
 * predicates, so they line up with the positional placeholders in the text.
 */
package com.talbero.framework.portal.query;

import com.talbero.framework.portal.KeyValuePair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A group of predicates joined by one operator (see {@link Conjunction} and {@link Disjunction}).
 */
public abstract class Junction implements PredicateIntf {

  /**
   * Insertion order fixes both the HQL text and the order of the bound values; null predicates are
   * never stored.
   */
  private final List<PredicateIntf> _predicates = new ArrayList<PredicateIntf>();

  /**
   * @return the operator, with surrounding blanks, for example " and "
   */
  protected abstract String getOp();

  public Junction add(PredicateIntf inPredicate) {
    if (inPredicate != null) {
      _predicates.add(inPredicate);
    }
    return this;
  }

  public int getPredicateCount() {
    return _predicates.size();
  }

  public Iterator getPredicateIterator() {
    return _predicates.iterator();
  }

  /**
   * An empty junction matches everything.
   */
  @Override
  public String toHqlString(String inEntityAlias) {
    if (_predicates.isEmpty()) {
      return "(1=1)";
    }
    StringBuilder hql = new StringBuilder("(");
    // The operator goes only between entries, so p1 and p2 under " or " give "(p1 or p2)", and a
    // single predicate gives "(p1)".
    for (int i = 0; i < _predicates.size(); i++) {
      if (i > 0) {
        hql.append(getOp());
      }
      hql.append(_predicates.get(i).toHqlString(inEntityAlias));
    }
    return hql.append(')').toString();
  }

  @Override
  public KeyValuePair[] getFieldValues() {
    List<KeyValuePair> values = new ArrayList<KeyValuePair>();
    for (PredicateIntf predicate : _predicates) {
      KeyValuePair[] kvps = predicate.getFieldValues();
      // A predicate that returns null instead of an array adds no values.
      if (kvps != null) {
        for (KeyValuePair kvp : kvps) {
          values.add(kvp);
        }
      }
    }
    return values.toArray(new KeyValuePair[values.size()]);
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("(");
    for (int i = 0; i < _predicates.size(); i++) {
      if (i > 0) {
        sb.append(getOp());
      }
      sb.append(_predicates.get(i));
    }
    return sb.append(')').toString();
  }

  public boolean equals(Object inOther) {
    // Equality needs the same concrete class and the same predicates in the same order, so a
    // conjunction never equals a disjunction of the same predicates.
    return inOther != null && inOther.getClass() == getClass() && _predicates.equals(((Junction) inOther)._predicates);
  }

  public int hashCode() {
    return getClass().hashCode() * 31 + _predicates.hashCode();
  }
}
