package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.KeyValuePair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An explicit join from the query's entity along an association field, with its own alias. The
 * join predicates are written in terms of the join alias; fields of the query's entity are reached
 * through {@link OuterQueryMetafieldId}. They are added to the query's where clause.
 */
public class Join implements Serializable {

  private final JoinType _joinType;
  private final MetafieldId _fieldId;
  @Nullable
  private final String _alias;
  private final List<PredicateIntf> _predicates = new ArrayList<PredicateIntf>();

  Join(@NotNull JoinType inJoinType, @NotNull MetafieldId inFieldId, @Nullable String inAlias) {
    _joinType = inJoinType;
    _fieldId = inFieldId;
    _alias = inAlias;
  }

  public Join addJoinPredicate(PredicateIntf inPredicate) {
    _predicates.add(inPredicate);
    return this;
  }

  public JoinType getJoinType() {
    return _joinType;
  }

  public MetafieldId getFieldId() {
    return _fieldId;
  }

  @Nullable
  public String getAlias() {
    return _alias;
  }

  public List<PredicateIntf> getPredicates() {
    return Collections.unmodifiableList(_predicates);
  }

  /**
   * The join clause, for example "  inner join e.parentField as p  ".
   */
  String toHqlJoinString(String inEntityAlias) {
    StringBuilder hql = new StringBuilder("  ").append(_joinType.toHqlString()).append(' ')
            .append(FieldUtils.getAliasedField(inEntityAlias, _fieldId));
    if (_alias != null) {
      hql.append(" as ").append(_alias);
    }
    return hql.append("  ").toString();
  }

  /**
   * The join predicates as where conditions, each written for the join alias with the outer
   * references resolved to the entity alias.
   */
  List<String> toHqlConditions(String inEntityAlias) {
    List<String> conditions = new ArrayList<String>(_predicates.size());
    String joinAlias = _alias != null ? _alias : FieldUtils.getAliasedField(inEntityAlias, _fieldId);
    for (PredicateIntf predicate : _predicates) {
      conditions.add(OuterQueryMetafieldId.resolveOuterReferences(predicate.toHqlString(joinAlias), joinAlias, inEntityAlias));
    }
    return conditions;
  }

  KeyValuePair[] getFieldValues() {
    KeyValuePair[] values = new KeyValuePair[0];
    for (PredicateIntf predicate : _predicates) {
      values = FieldUtils.getMergedKeyValuePairs(values, predicate.getFieldValues());
    }
    return values;
  }

  Join copy() {
    Join join = new Join(_joinType, _fieldId, _alias);
    join._predicates.addAll(_predicates);
    return join;
  }

  public String toString() {
    return _joinType + " " + _fieldId + (_alias != null ? " as " + _alias : "") + " " + _predicates;
  }
}
