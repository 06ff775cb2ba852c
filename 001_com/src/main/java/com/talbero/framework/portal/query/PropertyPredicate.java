/*
 * Compares two fields of the same row, with the operator supplied by a subclass. No literal value
 * is bound; the only parameters are the calculated field values of the left field and then the
 * right field, in the order the two fields appear in the HQL. Two instances are equal only when
 * they are of exactly the same class and both field ids match, so the same pair of fields under
 * different operators stays distinct.
 */
package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.KeyValuePair;

/**
 * A predicate comparing two fields of the same row: "alias.field op alias.otherField".
 */
public abstract class PropertyPredicate extends AbstractFieldPredicate {

  private final MetafieldId _otherFieldId;

  protected PropertyPredicate(MetafieldId inFieldId, MetafieldId inOtherFieldId) {
    super(inFieldId);
    _otherFieldId = inOtherFieldId;
  }

  protected abstract String getOp();

  protected MetafieldId getOtherFieldId() {
    return _otherFieldId;
  }

  @Override
  public String toHqlString(String inEntityAlias) {
    return FieldUtils.getAliasedField(inEntityAlias, getFieldId()) + getOp()
            + FieldUtils.getAliasedField(inEntityAlias, _otherFieldId);
  }

  @Override
  public KeyValuePair[] getFieldValues() {
    // The left field's values come first to match the order of the fields in toHqlString.
    return FieldUtils.getMergedKeyValuePairs(getFieldId().getCalculatedFieldValues(), _otherFieldId.getCalculatedFieldValues());
  }

  public String toString() {
    return getFieldId() + getOp() + _otherFieldId;
  }

  public boolean equals(Object inOther) {
    // Comparing exact classes keeps two subclasses with different operators unequal, even when
    // they compare the same fields.
    if (inOther == null || inOther.getClass() != getClass()) {
      return false;
    }
    PropertyPredicate that = (PropertyPredicate) inOther;
    return getFieldId().equals(that.getFieldId()) && _otherFieldId.equals(that._otherFieldId);
  }

  public int hashCode() {
    return getFieldId().hashCode() * 31 + _otherFieldId.hashCode();
  }
}
