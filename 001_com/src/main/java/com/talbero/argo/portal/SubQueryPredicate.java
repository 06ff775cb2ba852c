package com.talbero.argo.portal;

import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateIntf;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Compares a correlated subquery's result with a number, for example "(select ... where subu.child
 * = u.parent)>=2.0"; it cannot be used in an in-memory filter.
 */
public class SubQueryPredicate implements PredicateIntf {

  protected final DomainQuery _subQuery;

  protected static final String SUB_ALIAS_PREFIX = "sub";
  protected static final String SUPER_REF = "~";
  protected static final char DOT = '.';
  private final Double _inCompareValue;
  private final MetafieldId _childMatchField;
  private final MetafieldId _parentMatchField;

  /**
   * Null when the five-argument constructor is used; there are then no extra conditions and field
   * values come from the subquery.
   */
  private PredicateVerbEnum _opVerb;
  private KeyValuePair[]  _keyValuePair ;
  /**
   * @param inSubQuery    the query built for the aggregate.
   * @param inVerb        the predicate verb
   * @param inCompareValue the compare value
   */

  public SubQueryPredicate(DomainQuery inSubQuery, PredicateVerbEnum inVerb, Double inCompareValue, MetafieldId inParentMatchField, MetafieldId inChildMatchField) {
    _subQuery = inSubQuery;
    _opVerb = inVerb;
    _inCompareValue = inCompareValue;

    _parentMatchField = inParentMatchField;
    _childMatchField = inChildMatchField;

  }

  public SubQueryPredicate(DomainQuery inSubQuery, PredicateVerbEnum inVerb, Double inCompareValue, MetafieldId inParentMatchField, MetafieldId inChildMatchField, KeyValuePair[] inKeyValuePairs) {
    _subQuery = inSubQuery;
    _opVerb = inVerb;
    _inCompareValue = inCompareValue;

    _parentMatchField = inParentMatchField;
    _childMatchField = inChildMatchField;
    _keyValuePair = inKeyValuePairs;
  }

  @Override
  @NotNull
  public String toHqlString(String inEntityAlias) {
    //include sub- prefix to ensure no naming clashes between super and sub entity.
    String subAlias = SUB_ALIAS_PREFIX + inEntityAlias;

    // With alias "u", verb GE and value 2.0 this ends in ")>=2.0". getOpVerb adds no spaces around
    // the operator.
    StringBuffer hql = new StringBuffer()
            .append('(')
            .append(_subQuery.toHqlSelectString(subAlias))
            .append(_subQuery.toHqlObjectQueryString(subAlias))
            .append(" where ")
            .append(subAlias)
            .append(DOT)
            .append(_childMatchField)
            .append(" = ")
            .append(inEntityAlias).append(".").append(_parentMatchField);
    // Each extra key adds a "?" placeholder in array order, matching the order getFieldValues
    // returns them.
    if(_keyValuePair != null && _keyValuePair.length > 0){
      hql.append(conditionCluase(subAlias));
    }
    hql.append(')')
            .append(getOpVerb())
            .append(_inCompareValue);

    String hqlStr = hql.toString();
    //the subquery may contain references to the super entity: replace them with actual name
    String replace = subAlias + DOT + SUPER_REF;
    // A subquery path written "~.field" points at the outer entity: "subu.~.gkey" becomes
    // "u.gkey".
    hqlStr = StringUtils.replace(hqlStr, replace, inEntityAlias);
    return hqlStr;
  }

  /**
   * Builds " and  subu.k1 = ? and  subu.k2 = ?". An empty array would leave a dangling " and ", so
   * callers call this only when it has entries.
   */
  private StringBuilder conditionCluase(String inSubAlias) {
    StringBuilder condition = new StringBuilder(" and ");
    for (int i = 0; i <  _keyValuePair.length; i++) {
      KeyValuePair kp = _keyValuePair[i];
      condition.append(" ")
              .append(inSubAlias+"."+kp.getKey()).append(" = ").append('?');
      if (i < _keyValuePair.length - 1)
        condition.append(" and ");
    }
    return condition;
  }

  @Override
  public KeyValuePair[] getFieldValues() {
    // Key-pair values replace the subquery's own field values; the two are never combined.
    return _keyValuePair != null && _keyValuePair.length != 0 ? _keyValuePair : _subQuery.getFieldValues();
  }

	/* Builds a readable form of the query; the result does not have to be valid HQL. */

  @Override
  public String toString() {
    // The readable form uses the entity name as the alias and writes the parent field without an
    // outer alias; super references collapse to "~".
    String subAlias = _subQuery.getQueryEntityName();

    StringBuffer str = new StringBuffer()
            .append('(')
            .append(_subQuery.toHqlSelectString(subAlias))
            .append(_subQuery.toHqlObjectQueryString(subAlias))
            .append(" where ")
            .append(subAlias)
            .append(DOT).append(_childMatchField).
                    append(" = ").append(_parentMatchField);
    if(_keyValuePair != null && _keyValuePair.length > 0)
      str.append(conditionCluase(subAlias));
    str.append(')')
            .append(getOpVerb())
            .append(_inCompareValue)
            .toString();
    String string = str.toString();
    string = StringUtils.replace(string, subAlias + DOT + SUPER_REF, SUPER_REF);
    return string;
  }

  /**
   * Only these six verbs map to an operator; any other throws, and only when the HQL or string is
   * built, not at construction.
   */
  public String getOpVerb() {
    if (_opVerb.equals(PredicateVerbEnum.GE)) return ">=";
    if (_opVerb.equals(PredicateVerbEnum.GT)) return ">";
    if (_opVerb.equals(PredicateVerbEnum.LE)) return "<=";
    if (_opVerb.equals(PredicateVerbEnum.LT)) return "<";
    if (_opVerb.equals(PredicateVerbEnum.EQ)) return "=";
    if (_opVerb.equals(PredicateVerbEnum.NE)) return "!=";

    throw new UnsupportedOperationException("Unsupported operation for SubQueryPredicate.");
  }

  /**
   * Because this is an aggregate type of predicate, you can NOT use it in a filter. Filters only deal with values, not aggregate values.
   * This method should never be called.
   *
   * @param inValueSource the object or mapped object to be checked.
   * @return never returns; always throws UnsupportedOperationException
   */
  @Override
  public boolean isSatisfiedBy(ValueSource inValueSource) {
    throw new UnsupportedOperationException("You can not use an aggregate predicate in a filter.");
  }

}
