/*
 * Builds predicates that combine or wrap others: junctions, negation, a primary key test and
 * predicates over a subquery. Subquery predicates render the subquery under the alias "sub" plus
 * the outer alias, then let OuterQueryMetafieldId map correlated references back to the outer
 * alias. They only produce HQL; evaluating one in memory throws. Each predicate's getFieldValues
 * lists its bind values in the order their "?" appear in its HQL, so the subquery's values come
 * after any values of the field in front of it and before a trailing count.
 */
package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.portal.KeyValuePair;

/**
 * Predicates that combine others: junctions, negation, subqueries and primary key tests.
 */
public class PredicateFactoryBase {

  /**
   * Subqueries take the alias of the enclosing query with this prefix.
   */
  public static final String SUB_ALIAS_PREFIX = "sub";

  /**
   * Only subclasses can construct this; every factory method here is static.
   */
  protected PredicateFactoryBase() {
  }

  public static Conjunction conjunction() {
    return new Conjunction();
  }

  public static Disjunction disjunction() {
    return new Disjunction();
  }

  public static PredicateIntf not(PredicateIntf inPredicate) {
    return new NotPredicate(inPredicate);
  }

  /**
   * The entity whose primary key is the given key.
   */
  public static PredicateIntf pkEq(Object inPrimaryKey) {
    // Renders "alias.<primary key> = ?" and binds the given key under the primary key's field id.
    return new SimplePredicate(MetafieldId.PRIMARY_KEY, inPrimaryKey) {
      protected String getOp() {
        return " = ";
      }

      public boolean isSatisfiedBy(ValueSource inValueSource) {
        Object value = inValueSource.getFieldValue(MetafieldId.PRIMARY_KEY);
        // A missing key never matches, even when the predicate was built with a null key, and
        // equals is type strict, so an Integer 5 does not match a Long 5.
        return value != null && value.equals(getFieldValue());
      }
    };
  }

  /**
   * The field's value is one of the values the subquery selects.
   */
  public static PredicateIntf subQueryIn(DomainQuery inSubQuery, MetafieldId inFieldId) {
    // The operator carries its own blanks because it is joined directly between the aliased field
    // and the parenthesised subquery.
    return new SubQueryFieldPredicate(inSubQuery, inFieldId, " in ");
  }

  public static PredicateIntf subQueryNotIn(DomainQuery inSubQuery, MetafieldId inFieldId) {
    return new SubQueryFieldPredicate(inSubQuery, inFieldId, " not in ");
  }

  /**
   * The subquery, correlated through {@link OuterQueryMetafieldId}, finds at least one row.
   */
  public static PredicateIntf subQueryExists(DomainQuery inSubQuery) {
    return new SubQueryPredicateBase(inSubQuery) {
      public String toHqlString(String inEntityAlias) {
        return "exists (" + subQueryHql(inEntityAlias) + ")";
      }
    };
  }

  /**
   * The subquery, correlated through {@link OuterQueryMetafieldId}, finds exactly the given number of
   * rows.
   */
  public static PredicateIntf subQueryCountEq(DomainQuery inSubQuery, final long inCount) {
    return new SubQueryPredicateBase(inSubQuery) {
      public String toHqlString(String inEntityAlias) {
        String subAlias = SUB_ALIAS_PREFIX + inEntityAlias;
        // Only the subquery's object query part is used, with "select count(*)" in place of its
        // own select clause, and the result is compared to one trailing "?".
        String hql = "(select count(*) " + _subQuery.toHqlObjectQueryString(subAlias) + ") = ?";
        return OuterQueryMetafieldId.resolveOuterReferences(hql, subAlias, inEntityAlias);
      }

      public KeyValuePair[] getFieldValues() {
        // The count is appended last because its "?" follows all of the subquery's own parameters
        // in the HQL.
        return FieldUtils.getMergedKeyValuePairs(_subQuery.getFieldValues(),
                new KeyValuePair[]{new KeyValuePair("count", Long.valueOf(inCount))});
      }
    };
  }

  /**
   * Base of the predicates made of a subquery; they can only run in the database.
   */
  abstract static class SubQueryPredicateBase implements PredicateIntf {

    /**
     * Shared by every subclass; it supplies both the HQL text and the bind values.
     */
    protected final DomainQuery _subQuery;

    SubQueryPredicateBase(DomainQuery inSubQuery) {
      _subQuery = inSubQuery;
    }

    /**
     * The whole subquery for the given outer alias, with outer references resolved.
     */
    protected String subQueryHql(String inEntityAlias) {
      // For an outer alias "e" the subquery is rendered under "sube", so its alias differs from
      // the outer one.
      String subAlias = SUB_ALIAS_PREFIX + inEntityAlias;
      String hql = _subQuery.toHqlSelectString(subAlias) + _subQuery.toHqlObjectQueryString(subAlias);
      // Both aliases are passed so references that are marked as outer can be rewritten to the
      // outer alias after rendering.
      return OuterQueryMetafieldId.resolveOuterReferences(hql, subAlias, inEntityAlias);
    }

    public KeyValuePair[] getFieldValues() {
      return _subQuery.getFieldValues();
    }

    public boolean isSatisfiedBy(ValueSource inValueSource) {
      // Because test() delegates here, using such a predicate as a java.util.function.Predicate
      // also throws, and so does a NotPredicate wrapped around it.
      throw new UnsupportedOperationException("a subquery predicate can not be evaluated in memory");
    }

    public String toString() {
      return getClass().getSimpleName() + "(" + _subQuery + ")";
    }
  }

  static class SubQueryFieldPredicate extends SubQueryPredicateBase {

    private final MetafieldId _fieldId;
    private final String _op;

    SubQueryFieldPredicate(DomainQuery inSubQuery, MetafieldId inFieldId, String inOp) {
      super(inSubQuery);
      _fieldId = inFieldId;
      _op = inOp;
    }

    public String toHqlString(String inEntityAlias) {
      // For alias "e" this gives "e.<field> in ((<subquery under sube>))".
      return FieldUtils.getAliasedField(inEntityAlias, _fieldId) + _op + "((" + subQueryHql(inEntityAlias) + "))";
    }

    public KeyValuePair[] getFieldValues() {
      // The field's calculated values come first because the field stands before the operator,
      // ahead of the subquery's parameters.
      return FieldUtils.getMergedKeyValuePairs(_fieldId.getCalculatedFieldValues(), _subQuery.getFieldValues());
    }
  }

  static class NotPredicate implements PredicateIntf {

    private final PredicateIntf _predicate;

    NotPredicate(PredicateIntf inPredicate) {
      _predicate = inPredicate;
    }

    public String toHqlString(String inEntityAlias) {
      return "not " + _predicate.toHqlString(inEntityAlias);
    }

    public KeyValuePair[] getFieldValues() {
      return _predicate.getFieldValues();
    }

    public boolean isSatisfiedBy(ValueSource inValueSource) {
      return !_predicate.isSatisfiedBy(inValueSource);
    }

    public String toString() {
      return "not " + _predicate;
    }

    public boolean equals(Object inOther) {
      return inOther instanceof NotPredicate && _predicate.equals(((NotPredicate) inOther)._predicate);
    }

    public int hashCode() {
      // The bitwise complement keeps the hash consistent with equals, since equal wrapped
      // predicates give equal hashes, and it usually differs from the wrapped predicate's own
      // hash.
      return ~_predicate.hashCode();
    }
  }
}
