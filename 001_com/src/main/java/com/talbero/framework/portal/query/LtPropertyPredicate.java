/*
 * Checks whether one field of a value source is strictly less than another field of the same
 * source, and returns false when either is null.
 */
package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;

class LtPropertyPredicate extends PropertyPredicate {

  LtPropertyPredicate(final MetafieldId inFieldId, final MetafieldId inOtherFieldId) {
    super(inFieldId, inOtherFieldId);
  }

  protected String getOp() {
    return " < ";
  }
  public boolean isSatisfiedBy(final ValueSource inValueSource) {
    Comparable fieldValue = (Comparable)inValueSource.getFieldValue(getFieldId());
    // The cast throws ClassCastException if the field holds a value that is not Comparable.
    Comparable compareValue = (Comparable)inValueSource.getFieldValue(getOtherFieldId());

    if (fieldValue == null || compareValue == null) {
      return false;
    }
    return fieldValue.compareTo(compareValue) < 0;
  }
}
