/*
 * Compares one field with one value, with the operator supplied by a subclass. The HQL ends in a
 * single "?", and that value is bound after any calculated values of the field, keyed by the
 * field's id. Equality requires exactly the same class, the same field and the same value, with
 * two null values counting as equal.
 */
package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.KeyValuePair;

/**
 * A predicate comparing one field with one value: "alias.field op ?".
 */
public abstract class SimplePredicate extends AbstractFieldPredicate {

  private final Object _value;

  protected SimplePredicate(MetafieldId inFieldId, Object inValue) {
    super(inFieldId);
    _value = inValue;
  }

  /**
   * @return the operator with surrounding blanks, for example " = "
   */
  protected abstract String getOp();

  protected Object getFieldValue() {
    return _value;
  }

  @Override
  public String toHqlString(String inEntityAlias) {
    return FieldUtils.getAliasedField(inEntityAlias, getFieldId()) + getOp() + "?";
  }

  @Override
  public KeyValuePair[] getFieldValues() {
    // The bound value is keyed by the plain field id, for example "status" for a status field, and
    // follows the field's calculated values because the field comes before the "?".
    return FieldUtils.getMergedKeyValuePairs(getFieldId().getCalculatedFieldValues(),
            new KeyValuePair[]{new KeyValuePair(getFieldId().getFieldId(), _value)});
  }

  public String toString() {
    return getFieldId() + getOp() + _value;
  }

  public boolean equals(Object inOther) {
    // Comparing exact classes keeps predicates with different operators apart even when their
    // field and value match.
    if (inOther == null || inOther.getClass() != getClass()) {
      return false;
    }
    SimplePredicate that = (SimplePredicate) inOther;
    return getFieldId().equals(that.getFieldId()) && (_value == null ? that._value == null : _value.equals(that._value));
  }

  public int hashCode() {
    // A null value contributes 0, which matches the null check in equals.
    return getFieldId().hashCode() * 31 + (_value == null ? 0 : _value.hashCode());
  }
}
